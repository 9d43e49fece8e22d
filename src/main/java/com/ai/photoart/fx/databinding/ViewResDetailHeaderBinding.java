/*
 * Binds the view_res_detail_header layout, a FrameLayout root holding a FrameLayout, a
 * RoundImageView, two ImageViews, a TextView and two CustomTextViews. bind finds the seven
 * children by id in field order and passes them to the private constructor; inflate builds the
 * tree first and always ends in bind.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.velritia.collage.view.RoundImageView;

public final class ViewResDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout btnDownload;

  @NonNull
  public final RoundImageView ivMainView;

  @NonNull
  public final ImageView ivNewFlag;

  @NonNull
  public final ImageView ivRateFlag;

  @NonNull
  public final CustomTextView tvCount;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final CustomTextView tvName;

  private ViewResDetailHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnDownload, @NonNull RoundImageView ivMainView,
      @NonNull ImageView ivNewFlag, @NonNull ImageView ivRateFlag,
      @NonNull CustomTextView tvCount, @NonNull TextView tvDownload,
      @NonNull CustomTextView tvName) {
    this.root = rootView;
    this.btnDownload = btnDownload;
    this.ivMainView = ivMainView;
    this.ivNewFlag = ivNewFlag;
    this.ivRateFlag = ivRateFlag;
    this.tvCount = tvCount;
    this.tvDownload = tvDownload;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewResDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewResDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching is a separate step so bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.view_res_detail_header, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewResDetailHeaderBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // The seven lookups run in field order and the first null stops the search, so a layout
    // missing both iv_new_flag and tv_name reports only iv_new_flag.
    missingId: {
      id = R.id.btn_download;
      FrameLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.iv_main_view;
      // The generic lookup is cast to RoundImageView on assignment, so a view with this id of
      // another class throws ClassCastException here rather than reaching the missing-id path.
      RoundImageView ivMainView = ViewBindings.findChildViewById(rootView, id);
      if (ivMainView == null) {
        break missingId;
      }

      id = R.id.iv_new_flag;
      ImageView ivNewFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivNewFlag == null) {
        break missingId;
      }

      id = R.id.iv_rate_flag;
      ImageView ivRateFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivRateFlag == null) {
        break missingId;
      }

      id = R.id.tv_count;
      CustomTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only once all seven views are non-null, which is what the NonNull field
      // annotations rely on.
      return new ViewResDetailHeaderBinding((FrameLayout) rootView, btnDownload, ivMainView,
          ivNewFlag, ivRateFlag, tvCount, tvDownload, tvName);
    }
    // Runs only after a break; id then holds the first missing view's id, whose resource name goes
    // into the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
