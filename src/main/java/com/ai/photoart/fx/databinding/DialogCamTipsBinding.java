/*
 * Binds the views of the dialog_cam_tips layout to typed fields so callers reach them without
 * their own lookups. The one-argument inflate delegates to the three-argument one, which inflates
 * the layout and hands the root to bind. bind finds five child views by id and builds an instance
 * around the LinearLayout root, or throws a NullPointerException naming the first id it cannot
 * find. Each field is final and set once in the private constructor, so an instance is made only
 * through bind.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public final class DialogCamTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view that bind finds under id btn_ok.
   */
  @NonNull
  public final CustomTextView btnClose;

  @NonNull
  public final LinearLayout warningLayout;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final LinearLayout lyVideoTips;

  @NonNull
  public final LinearLayout lyPhotoTips;

  private DialogCamTipsBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView okButton,
      @NonNull LinearLayout warningLayout, @NonNull CustomTextView titleText,
      @NonNull LinearLayout lyVideoTips, @NonNull LinearLayout lyPhotoTips) {
    this.rootView = rootView;
    this.btnClose = okButton;
    this.warningLayout = warningLayout;
    this.titleText = titleText;
    this.lyVideoTips = lyVideoTips;
    this.lyPhotoTips = lyPhotoTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCamTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCamTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent to build the root's layout params
    // while the attach is left to the next step; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_cam_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCamTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id holding the first view, in this
    // order, that is missing, and no later lookups run.
    missingId: {
      id = R.id.btn_ok;
      CustomTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.ly_warning;
      LinearLayout warningLayout = ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ly_video_tips;
      LinearLayout lyVideoTips = ViewBindings.findChildViewById(rootView, id);
      if (lyVideoTips == null) {
        break missingId;
      }

      id = R.id.ly_photo_tips;
      LinearLayout lyPhotoTips = ViewBindings.findChildViewById(rootView, id);
      if (lyPhotoTips == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the root view itself to be
      // a LinearLayout, otherwise it throws ClassCastException.
      return new DialogCamTipsBinding((LinearLayout) rootView, okButton, warningLayout, titleText,
          lyVideoTips, lyPhotoTips);
    }
    // Turns the numeric id into its resource name so the message says which view the layout lacks;
    // if only ly_photo_tips is absent, the name ends in ly_photo_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
