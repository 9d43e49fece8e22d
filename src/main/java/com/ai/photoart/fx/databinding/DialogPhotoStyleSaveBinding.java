/*
 * Binds the photo-style save dialog layout, whose root is a ConstraintLayout, not a LinearLayout.
 * It exposes thirteen child views: action buttons (some image views, some LinearLayouts), preview
 * containers and an image preview, an ExoPlayerVideoView for video playback, and a RecyclerView of
 * share targets. inflate and bind work as a pair: inflate builds the tree, then bind resolves
 * every child in a fixed order and stores it. Any missing child aborts binding with a
 * NullPointerException naming its id, so a caller never gets a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoeditor.fx.R;

/**
 * Every field is final and set once by the private constructor, so the only way to get an instance
 * is through inflate or bind.
 */
public final class DialogPhotoStyleSaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a LinearLayout, so the view with id btn_ai_repair must be a LinearLayout or
   * subclass, not an image view like the other buttons.
   */
  @NonNull
  public final LinearLayout btnAiRepair;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnEdit;

  @NonNull
  public final ImageView btnRemoveWatermark;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final ImageView btnSaveLarge;

  @NonNull
  public final ImageView ivAiRepair;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final FrameLayout layoutImageTools;

  @NonNull
  public final FrameLayout layoutPreview;

  @NonNull
  public final FrameLayout layoutPreviewContainer;

  @NonNull
  public final RecyclerView rvShare;

  /**
   * Holds the custom video view found under video_player. This binding only stores the reference;
   * it does not start, stop or release playback.
   */
  @NonNull
  public final ExoPlayerVideoView videoPlayer;

  private DialogPhotoStyleSaveBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnAiRepair, @NonNull ImageView btnClose, @NonNull LinearLayout btnEdit, @NonNull ImageView btnRemoveWatermark, @NonNull ImageView btnSave, @NonNull ImageView btnSaveLarge, @NonNull ImageView ivAiRepair, @NonNull ImageView ivPreview, @NonNull FrameLayout layoutImageTools, @NonNull FrameLayout layoutPreview, @NonNull FrameLayout layoutPreviewContainer, @NonNull RecyclerView rvShare, @NonNull ExoPlayerVideoView videoPlayer) {
    this.rootView = rootView;
    this.btnAiRepair = btnAiRepair;
    this.btnClose = btnClose;
    this.btnEdit = btnEdit;
    this.btnRemoveWatermark = btnRemoveWatermark;
    this.btnSave = btnSave;
    this.btnSaveLarge = btnSaveLarge;
    this.ivAiRepair = ivAiRepair;
    this.ivPreview = ivPreview;
    this.layoutImageTools = layoutImageTools;
    this.layoutPreview = layoutPreview;
    this.layoutPreviewContainer = layoutPreviewContainer;
    this.rvShare = rvShare;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use
   * constraint-specific APIs without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoStyleSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoStyleSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is created detached; the flag alone decides whether it is added to parent, and true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_photo_style_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoStyleSaveBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the thirteen lookups, so the error path reports exactly the
    // first one that failed. For example, if rv_share is missing, the first eleven lookups
    // succeed, the twelfth breaks out, and video_player is never searched for.
    missingId: {
      id = R.id.btn_ai_repair;
      LinearLayout btnAiRepair = ViewBindings.findChildViewById(rootView, id);
      if (btnAiRepair == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      // btn_edit is also a LinearLayout. A view of another type under this id throws
      // ClassCastException here instead of reaching the missing-id error.
      LinearLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_remove_watermark;
      ImageView btnRemoveWatermark = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveWatermark == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_save_large;
      ImageView btnSaveLarge = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveLarge == null) {
        break missingId;
      }

      id = R.id.iv_ai_repair;
      ImageView ivAiRepair = ViewBindings.findChildViewById(rootView, id);
      if (ivAiRepair == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layout_image_tools;
      FrameLayout layoutImageTools = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageTools == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      FrameLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.layout_preview_container;
      FrameLayout layoutPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreviewContainer == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.video_player;
      // ExoPlayerVideoView is a custom class. The view found under video_player must be of that
      // class or a subclass.
      ExoPlayerVideoView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root cast is to ConstraintLayout. Inflating a layout with a different root type would
      // fail here even if all thirteen children were found.
      return new DialogPhotoStyleSaveBinding((ConstraintLayout) rootView, btnAiRepair, btnClose, btnEdit, btnRemoveWatermark, btnSave, btnSaveLarge, ivAiRepair, ivPreview, layoutImageTools, layoutPreview, layoutPreviewContainer, rvShare, videoPlayer);
    }
    // Only the first missing id is reported; views after it in the order above are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
