/*
 * Binds the art gallery detail layout to typed view fields. inflate loads the layout resource,
 * attaches it to a parent if asked, and passes the root to bind; bind can also be called directly
 * on a tree that is already inflated. bind looks up each required child by id in a fixed order and
 * stops at the first id with no matching view, throwing a NullPointerException that names that
 * resource. Only a full set of views reaches the private constructor, which stores them in final
 * fields, so each binding refers to one view tree for its whole life.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoControlView;
import com.ai.photoeditor.fx.R;

/**
 * bind calls the private constructor only after every lookup has returned a view, and
 * rootContainer is the non-null root itself, so none of the public fields can be null.
 */
public final class ActivityArtGalleryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnExport;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final FrameLayout btnRemoveWatermark;

  @NonNull
  public final ConstraintLayout lyBottom;

  @NonNull
  public final ConstraintLayout lyContainer;

  @NonNull
  public final CardView lyResult;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final VideoControlView videoControlView;

  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * Some parameters are stored under other names: btnBack goes to ivBack, btnReport (the
   * btn_report view) to btnExport, and btnWatermark to btnRemoveWatermark. Many parameters share
   * the ImageView type, so the compiler cannot catch a swapped argument in bind's call.
   */
  private ActivityArtGalleryDetailBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView btnBack, @NonNull ImageView btnDelete, @NonNull ImageView btnReport,
      @NonNull ImageView btnSave, @NonNull ImageView btnShare, @NonNull FrameLayout btnWatermark,
      @NonNull ConstraintLayout lyBottom, @NonNull ConstraintLayout lyContainer,
      @NonNull CardView lyResult, @NonNull LinearLayout lyTitle, @NonNull ImageView photoView,
      @NonNull LinearLayout rootContainer, @NonNull VideoControlView videoControlView,
      @NonNull ExoPlayerVideoView videoView) {
    this.rootLayout = rootLayout;
    this.ivBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnExport = btnReport;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.btnRemoveWatermark = btnWatermark;
    this.lyBottom = lyBottom;
    this.lyContainer = lyContainer;
    this.lyResult = lyResult;
    this.lyTitle = lyTitle;
    this.photoView = photoView;
    this.rootContainer = rootContainer;
    this.videoControlView = videoControlView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityArtGalleryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtGalleryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here and
    // addView below does the attaching. If attachToParent is true and parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_art_gallery_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArtGalleryDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that failed and can be
    // named in the exception.
    int id;
    // Any break leaves this labeled block, skipping the remaining lookups and the constructor, and
    // lands on the error path below.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_report;
      ImageView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_watermark;
      FrameLayout btnWatermark = ViewBindings.findChildViewById(rootView, id);
      if (btnWatermark == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      ConstraintLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_container;
      ConstraintLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyContainer == null) {
        break missingId;
      }

      id = R.id.ly_result;
      CardView lyResult = ViewBindings.findChildViewById(rootView, id);
      if (lyResult == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.photo_view;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // rootContainer needs no lookup because it is the root view itself, so it and getRoot()
      // return the same object. The cast throws ClassCastException if the layout root is not a
      // LinearLayout.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.video_control_view;
      // findChildViewById is generic, so the assignment casts the result to this variable's type.
      // A view with this id but of another class fails with ClassCastException, not the
      // missing-view error.
      VideoControlView videoControlView = ViewBindings.findChildViewById(rootView, id);
      if (videoControlView == null) {
        break missingId;
      }

      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityArtGalleryDetailBinding((LinearLayout) rootView, btnBack, btnDelete,
          btnReport, btnSave, btnShare, btnWatermark, lyBottom, lyContainer, lyResult, lyTitle,
          photoView, rootContainer, videoControlView, videoView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // missing video_view gives a name ending in id/video_view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the StringDecoder.decode result followed by the resource name.
    throw new NullPointerException(StringDecoder.decode("", "") .concat(missingId));
  }
}
