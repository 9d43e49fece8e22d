/*
 * Binds the custom swap save layout to public typed fields for the screen that shows it: a
 * ConstraintLayout root and twenty-five looked-up descendants. Construction always runs through
 * bind, either directly on an existing view or via inflate, which inflates the layout and
 * delegates. bind walks the ids one by one and throws, naming the first absent one, rather than
 * returning a partly filled binding. One field, layoutRoot, is not looked up but is the root view
 * itself, so layoutRoot and getRoot return the same object.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoControlView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityCustomSwapSaveBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns it, and layoutRoot refers to the same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnAddFace;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final CustomButtonView btnGenerate;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView btnSwapAgain;

  @NonNull
  public final CreditView creditsView;

  @NonNull
  public final ImageView ivBubbleTip;

  @NonNull
  public final ImageView ivCreditTag;

  @NonNull
  public final ShapeableImageView ivFace1;

  @NonNull
  public final ShapeableImageView ivFace2;

  @NonNull
  public final ShapeableImageView ivFace3;

  @NonNull
  public final ImageView ivFacePreview;

  @NonNull
  public final ShapeableImageView ivResult;

  @NonNull
  public final FrameLayout layoutBottomBar;

  @NonNull
  public final FrameLayout layoutPreview;

  /**
   * Aliases rootView rather than holding a separate child. bind fills it by casting the root,
   * because findChildViewById never matches the root itself.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final FrameLayout layoutSwapSheet;

  @NonNull
  public final FrameLayout layoutTitleBar;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final TextView tvCostInfo;

  @NonNull
  public final TextView tvGenerate;

  @NonNull
  public final VideoControlView videoControlView;

  @NonNull
  public final ExoPlayerVideoView videoView;

  @NonNull
  public final View viewSheetMask;

  /**
   * Private so that instances exist only through bind; rootView and layoutRoot arrive here as the
   * same reference.
   */
  private ActivityCustomSwapSaveBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnAddFace, @NonNull ImageView btnBack, @NonNull LinearLayout btnDownload, @NonNull CustomButtonView btnGenerate, @NonNull ImageView btnHome, @NonNull ImageView btnShare, @NonNull ImageView btnSwapAgain, @NonNull CreditView creditsView, @NonNull ImageView ivBubbleTip, @NonNull ImageView ivCreditTag, @NonNull ShapeableImageView ivFace1, @NonNull ShapeableImageView ivFace2, @NonNull ShapeableImageView ivFace3, @NonNull ImageView ivFacePreview, @NonNull ShapeableImageView ivResult, @NonNull FrameLayout layoutBottomBar, @NonNull FrameLayout layoutPreview, @NonNull ConstraintLayout layoutRoot, @NonNull FrameLayout layoutSwapSheet, @NonNull FrameLayout layoutTitleBar, @NonNull RecyclerView rvShare, @NonNull TextView tvCostInfo, @NonNull TextView tvGenerate, @NonNull VideoControlView videoControlView, @NonNull ExoPlayerVideoView videoView, @NonNull View viewSheetMask) {
    this.rootView = rootView;
    this.btnAddFace = btnAddFace;
    this.btnBack = btnBack;
    this.btnDownload = btnDownload;
    this.btnGenerate = btnGenerate;
    this.btnHome = btnHome;
    this.btnShare = btnShare;
    this.btnSwapAgain = btnSwapAgain;
    this.creditsView = creditsView;
    this.ivBubbleTip = ivBubbleTip;
    this.ivCreditTag = ivCreditTag;
    this.ivFace1 = ivFace1;
    this.ivFace2 = ivFace2;
    this.ivFace3 = ivFace3;
    this.ivFacePreview = ivFacePreview;
    this.ivResult = ivResult;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutPreview = layoutPreview;
    this.layoutRoot = layoutRoot;
    this.layoutSwapSheet = layoutSwapSheet;
    this.layoutTitleBar = layoutTitleBar;
    this.rvShare = rvShare;
    this.tvCostInfo = tvCostInfo;
    this.tvGenerate = tvGenerate;
    this.videoControlView = videoControlView;
    this.videoView = videoView;
    this.viewSheetMask = viewSheetMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root comes back detached and without layout params derived
   * from a container.
   */
  @NonNull
  public static ActivityCustomSwapSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomSwapSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value stays the layout's root. Attaching afterwards,
    // when requested, requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_custom_swap_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomSwapSaveBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup, so the error path after the block can name whichever one failed.
    int id;
    // Lookups run in field order and stop at the first miss, so when several views are missing
    // only the earliest is reported. Reaching the return means all twenty-five were found.
    missingId: {
      id = R.id.btn_add_face;
      // findChildViewById returns null when no descendant carries this id. A match of the wrong
      // class fails with ClassCastException on this assignment.
      FrameLayout btnAddFace = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFace == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_download;
      LinearLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_generate;
      CustomButtonView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.btn_home;
      ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_swap_again;
      ImageView btnSwapAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnSwapAgain == null) {
        break missingId;
      }

      id = R.id.credits_view;
      CreditView creditsView = ViewBindings.findChildViewById(rootView, id);
      if (creditsView == null) {
        break missingId;
      }

      id = R.id.iv_bubble_tip;
      ImageView ivBubbleTip = ViewBindings.findChildViewById(rootView, id);
      if (ivBubbleTip == null) {
        break missingId;
      }

      id = R.id.iv_credit_tag;
      ImageView ivCreditTag = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditTag == null) {
        break missingId;
      }

      id = R.id.iv_face_1;
      ShapeableImageView ivFace1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace1 == null) {
        break missingId;
      }

      id = R.id.iv_face_2;
      ShapeableImageView ivFace2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace2 == null) {
        break missingId;
      }

      id = R.id.iv_face_3;
      ShapeableImageView ivFace3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace3 == null) {
        break missingId;
      }

      id = R.id.iv_face_preview;
      ImageView ivFacePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivFacePreview == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ShapeableImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.layout_bottom_bar;
      FrameLayout layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      FrameLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      // layoutRoot is taken from the root itself rather than searched for, since findChildViewById
      // looks only at descendants. id is not changed here, and a root that is not a
      // ConstraintLayout throws ClassCastException before the remaining lookups run.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      // Lookups resume after the root cast, so a missing swap sheet is still reported under its
      // own id.
      id = R.id.layout_swap_sheet;
      FrameLayout layoutSwapSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwapSheet == null) {
        break missingId;
      }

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

      id = R.id.tv_cost_info;
      TextView tvCostInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCostInfo == null) {
        break missingId;
      }

      id = R.id.tv_generate;
      TextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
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

      id = R.id.view_sheet_mask;
      View viewSheetMask = ViewBindings.findChildViewById(rootView, id);
      if (viewSheetMask == null) {
        break missingId;
      }

      // Both the first argument and layoutRoot are the same root, cast to ConstraintLayout again.
      return new ActivityCustomSwapSaveBinding((ConstraintLayout) rootView, btnAddFace, btnBack, btnDownload, btnGenerate, btnHome, btnShare, btnSwapAgain, creditsView, ivBubbleTip, ivCreditTag, ivFace1, ivFace2, ivFace3, ivFacePreview, ivResult, layoutBottomBar, layoutPreview, layoutRoot, layoutSwapSheet, layoutTitleBar, rvShare, tvCostInfo, tvGenerate, videoControlView, videoView, viewSheetMask);
    }
    // Converts the failing id to a resource name; for example, the name ends in id/video_view when
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message ends with that resource
    // name.
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
