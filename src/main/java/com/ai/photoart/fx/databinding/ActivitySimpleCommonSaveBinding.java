/*
 * Wraps the inflated common save screen, a ConstraintLayout root, giving typed access to its back,
 * home, more and save controls, preview image, share list and video views. Callers either inflate
 * the layout through one of the inflate methods or pass an already inflated root to bind. bind
 * looks up thirteen children by id in a fixed order and takes layoutRoot from the root itself
 * without a lookup. The binding is built only when all thirteen lookups succeed; otherwise bind
 * throws an exception naming the first id that was not found.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoControlView;
import com.ai.photoeditor.fx.R;

public final class ActivitySimpleCommonSaveBinding implements ViewBinding {
  /**
   * Private, reachable only through getRoot; it refers to the same object as the public layoutRoot
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnHome;

  /**
   * Bound as a FrameLayout container rather than an ImageView, unlike the other buttons, so a
   * click target may hold several children.
   */
  @NonNull
  public final FrameLayout btnMore;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivSaveIcon;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final FrameLayout layoutPreview;

  /**
   * Set from the root view itself in bind, not from a child lookup, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final FrameLayout layoutTitleBar;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final TextView tvSaveLabel;

  /**
   * Bound as the app's VideoControlView class; the lookup's result is cast to it, so changing the
   * view class in the layout makes bind throw ClassCastException.
   */
  @NonNull
  public final VideoControlView videoControlView;

  /**
   * Bound as the app's ExoPlayerVideoView class, with the same cast rule as videoControlView.
   */
  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * Private; bind calls it only after every lookup has returned non-null, so no field of a built
   * binding is null.
   */
  private ActivitySimpleCommonSaveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView btnHome, @NonNull FrameLayout btnMore, @NonNull ImageView btnSave, @NonNull ImageView ivPreview, @NonNull ImageView ivSaveIcon, @NonNull RelativeLayout layoutBottom, @NonNull FrameLayout layoutPreview, @NonNull ConstraintLayout layoutRoot, @NonNull FrameLayout layoutTitleBar, @NonNull RecyclerView rvShare, @NonNull TextView tvSaveLabel, @NonNull VideoControlView videoControlView, @NonNull ExoPlayerVideoView videoView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnHome = btnHome;
    this.btnMore = btnMore;
    this.btnSave = btnSave;
    this.ivPreview = ivPreview;
    this.ivSaveIcon = ivSaveIcon;
    this.layoutBottom = layoutBottom;
    this.layoutPreview = layoutPreview;
    this.layoutRoot = layoutRoot;
    this.layoutTitleBar = layoutTitleBar;
    this.rvShare = rvShare;
    this.tvSaveLabel = tvSaveLabel;
    this.videoControlView = videoControlView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleCommonSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleCommonSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so that inflate returns the layout's root rather than the
    // parent; the parent is still used for layout params.
    View root = inflater.inflate(R.layout.activity_simple_common_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleCommonSaveBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view.
    int id;
    // Lookups run in field order; the first null leaves the block, so if btn_more is absent while
    // btn_back and btn_home exist, the error names btn_more and later ids are never tried.
    missingId: {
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

      id = R.id.btn_save;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_save_icon;
      ImageView ivSaveIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveIcon == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      FrameLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      // Needs no id and no null check because the root was given non-null; a root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.layout_title_bar;
      FrameLayout layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.tv_save_label;
      TextView tvSaveLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveLabel == null) {
        break missingId;
      }

      id = R.id.video_control_view;
      VideoControlView videoControlView = ViewBindings.findChildViewById(rootView, id);
      if (videoControlView == null) {
        break missingId;
      }

      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as layoutRoot, since both fields refer to
      // the same view.
      return new ActivitySimpleCommonSaveBinding((ConstraintLayout) rootView, btnBack, btnHome, btnMore, btnSave, ivPreview, ivSaveIcon, layoutBottom, layoutPreview, layoutRoot, layoutTitleBar, rvShare, tvSaveLabel, videoControlView, videoView);
    }
    // getResourceName turns the numeric id into its full package:id/name form, which is appended
    // to the StringDecoder.decode prefix for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
