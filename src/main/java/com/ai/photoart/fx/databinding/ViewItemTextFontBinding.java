/*
 * View binding for view_item_text_font, a FrameLayout root holding two images, a progress bar, a
 * TextView and a plain View used as a flag. inflate creates the view detached, adds it to the
 * parent on request, and binds it. bind resolves the five children in order and throws
 * NullPointerException naming the first one it cannot find.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class ViewItemTextFontBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final TextView tvTextFont;

  @NonNull
  public final View viewSelectFlag;

  private ViewItemTextFontBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivOnline,
      @NonNull ImageView ivPreview, @NonNull ProgressBar pbDownload, @NonNull TextView tvTextFont,
      @NonNull View viewSelectFlag) {
    this.rootView = rootView;
    this.ivOnline = ivOnline;
    this.ivPreview = ivPreview;
    this.pbDownload = pbDownload;
    this.tvTextFont = tvTextFont;
    this.viewSelectFlag = viewSelectFlag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemTextFontBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemTextFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_text_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemTextFontBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so it always names the view being searched; if
      // pb_download is missing, for example, the exception names pb_download and tv_text_font and
      // view_select_flag are never checked.
      id = R.id.iv_online;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.pb_download;
      ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.tv_text_font;
      TextView tvTextFont = ViewBindings.findChildViewById(rootView, id);
      if (tvTextFont == null) {
        break missingId;
      }

      id = R.id.view_select_flag;
      // Typed as a plain View, so a widget of any class with this id is accepted.
      View viewSelectFlag = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectFlag == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewItemTextFontBinding((FrameLayout) rootView, ivOnline, ivPreview, pbDownload,
          tvTextFont, viewSelectFlag);
    }
    // Joins the decoded prefix with the resource name of the id left in the local.
    throw new NullPointerException(StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id)));
  }
}
