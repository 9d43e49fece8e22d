/*
 * Wraps the inflated photo save screen, a ConstraintLayout root, with top and bottom bars, back,
 * home, more, share-more and remove-watermark controls, two image views and a share list. The
 * inflate methods build the tree and pass its root to bind. bind checks ten child ids in a fixed
 * order and takes layoutRoot from the root view itself. It builds the binding only when every
 * lookup succeeds, and otherwise throws naming the first missing id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class ActivitySimplePhotoSaveBinding implements ViewBinding {
  /**
   * Private, so callers use getRoot; it refers to the same object as layoutRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnHome;

  /**
   * Bound as a FrameLayout container, while the other controls here are ImageViews.
   */
  @NonNull
  public final FrameLayout btnMore;

  @NonNull
  public final ImageView btnRemoveWatermark;

  @NonNull
  public final ImageView btnShareMore;

  /**
   * Bound as an ImageView; the lookup casts to this type, so a different view class under this id
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final ImageView imageContainer;

  @NonNull
  public final ImageView ivPreview;

  /**
   * Not looked up by id; bind sets it from the root view, so it equals rootView.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final FrameLayout topBar;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private ActivitySimplePhotoSaveBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bottomLayout, @NonNull ImageView btnBack, @NonNull ImageView btnHome, @NonNull FrameLayout btnMore, @NonNull ImageView btnRemoveWatermark, @NonNull ImageView btnShareMore, @NonNull ImageView imageContainer, @NonNull ImageView ivPreview, @NonNull ConstraintLayout layoutRoot, @NonNull RecyclerView rvShare, @NonNull FrameLayout topBar) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnBack = btnBack;
    this.btnHome = btnHome;
    this.btnMore = btnMore;
    this.btnRemoveWatermark = btnRemoveWatermark;
    this.btnShareMore = btnShareMore;
    this.imageContainer = imageContainer;
    this.ivPreview = ivPreview;
    this.layoutRoot = layoutRoot;
    this.rvShare = rvShare;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimplePhotoSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: null parent and false, so no layout params come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimplePhotoSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so that it returns the inflated root rather than the parent;
    // attaching is done afterwards with addView.
    View root = inflater.inflate(R.layout.activity_simple_photo_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimplePhotoSaveBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup into the error path after a break.
    int id;
    // The order starts with bottom_layout and ends with top_bar; for example, with the first three
    // found and btn_more absent, the block exits with id equal to R.id.btn_more.
    missingId: {
      id = R.id.bottom_layout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_home;
      ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_more;
      FrameLayout btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_remove_watermark;
      ImageView btnRemoveWatermark = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveWatermark == null) {
        break missingId;
      }

      id = R.id.btn_share_more;
      ImageView btnShareMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShareMore == null) {
        break missingId;
      }

      id = R.id.image_container;
      ImageView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // The cast runs mid-sequence; a root that is not a ConstraintLayout throws
      // ClassCastException before rv_share and top_bar are checked.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root appears as both rootView and layoutRoot, matching the constructor's parameter
      // order.
      return new ActivitySimplePhotoSaveBinding((ConstraintLayout) rootView, bottomLayout, btnBack, btnHome, btnMore, btnRemoveWatermark, btnShareMore, imageContainer, ivPreview, layoutRoot, rvShare, topBar);
    }
    // Turns the numeric id into its full resource name, which is appended to the
    // StringDecoder.decode prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
