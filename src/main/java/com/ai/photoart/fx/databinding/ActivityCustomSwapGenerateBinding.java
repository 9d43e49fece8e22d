/*
 * Maps the custom swap generation layout, rooted in a ConstraintLayout, to seven typed child view
 * references. Callers go through inflate or bind. bind resolves the ids in declaration order and
 * either returns a fully populated binding or throws, naming the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class ActivityCustomSwapGenerateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnGallery;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final FrameLayout layoutPreview;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTip;

  /**
   * Stores the references unchanged; bind has already checked every argument for null.
   */
  private ActivityCustomSwapGenerateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView btnGallery, @NonNull ImageView ivFace, @NonNull ImageView ivPreview, @NonNull FrameLayout layoutPreview, @NonNull TextView tvStatus, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGallery = btnGallery;
    this.ivFace = ivFace;
    this.ivPreview = ivPreview;
    this.layoutPreview = layoutPreview;
    this.tvStatus = tvStatus;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomSwapGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment. The root's layout_ attributes from
    // the XML are then not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomSwapGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself, which is
    // what bind needs. Attachment, if asked for, follows by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_custom_swap_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomSwapGenerateBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the exception below. Only a run that finds
    // all seven views reaches the return.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      ImageView btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      FrameLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // rootView must actually be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new ActivityCustomSwapGenerateBinding((ConstraintLayout) rootView, btnBack, btnGallery, ivFace, ivPreview, layoutPreview, tvStatus, tvTip);
    }
    // For example, a layout lacking tv_tip arrives here with id set to R.id.tv_tip, and the
    // resulting name ends in id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException message ends with that resource name, so the failing view can be
    // identified from the stack trace.
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
