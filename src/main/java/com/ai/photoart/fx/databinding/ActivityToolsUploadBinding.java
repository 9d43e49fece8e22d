/*
 * Wraps the activity_tools_upload layout, whose root is a LinearLayout, in a binding with one
 * typed, non-null field per required child view. The inflate overloads inflate the layout and call
 * bind on its root. bind checks the seven children one by one and builds the instance only when
 * all are present. A missing child makes bind throw a NullPointerException naming that child's
 * resource.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public final class ActivityToolsUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCrop;

  @NonNull
  public final CustomTextView btnNext;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private; instances come only from bind, once every child view has been found.
   */
  private ActivityToolsUploadBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bannerContainer, @NonNull ImageView btnBack, @NonNull ImageView btnCrop, @NonNull CustomTextView btnNext, @NonNull ImageView ivPreview, @NonNull FrameLayout previewContainer, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.btnBack = btnBack;
    this.btnCrop = btnCrop;
    this.btnNext = btnNext;
    this.ivPreview = ivPreview;
    this.previewContainer = previewContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolsUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent; the caller must attach the root it gets from getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolsUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater, so bind always gets the layout's own root; when
    // attachToParent is true, it is added to parent afterwards, so parent must be non-null.
    View root = inflater.inflate(R.layout.activity_tools_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolsUploadBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id left at the id that failed; for example, a missing
    // btn_crop leaves id as R.id.btn_crop.
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_crop;
      ImageView btnCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnCrop == null) {
        break missingId;
      }

      id = R.id.btn_next;
      CustomTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.preview_container;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so it throws ClassCastException if the layout's root is
      // of another type.
      return new ActivityToolsUploadBinding((LinearLayout) rootView, bannerContainer, btnBack, btnCrop, btnNext, ivPreview, previewContainer, tvTitle);
    }
    // Looks up the resource name of the failed id so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
