/*
 * Binds the activity_custom_swap_upload layout to typed final fields. The layout is a FrameLayout
 * root holding ad, face-selection, body-upload, video-preview, credit and generate views. Either
 * inflate overload creates the tree and passes it to bind. bind checks thirty-three ids one after
 * another and stops at the first missing one with a NullPointerException that names it. Otherwise
 * it feeds every found view to the private constructor in a fixed positional order. Each field
 * matches the id with the same words in snake case, and the references are set once and never
 * reassigned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoControlView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.vellaria.ad.manager.AdBannerView;

public final class ActivityCustomSwapUploadBinding implements ViewBinding {
  /**
   * The layout root, obtained by casting the view given to bind, so that view must be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AdBannerView bannerView;

  @NonNull
  public final FrameLayout btnAddFace;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CustomTextView btnOk;

  /**
   * Typed ConstraintLayout: the view under btn_upload_body must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout btnUploadBody;

  @NonNull
  public final ShapeableImageView ivBody;

  /**
   * ivFace0 to ivFace2 are bound in the first group of lookups and ivFace3 in the second; they are
   * four separate fields with no array, so code that works on a face by index must pick the field
   * itself.
   */
  @NonNull
  public final ShapeableImageView ivFace0;

  @NonNull
  public final ShapeableImageView ivFace1;

  @NonNull
  public final ShapeableImageView ivFace2;

  @NonNull
  public final ImageView ivUploadBody;

  @NonNull
  public final ConstraintLayout lyAddBubble;

  @NonNull
  public final LinearLayout lyBg;

  /**
   * In this layout lyBottom is a ConstraintLayout, unlike the LinearLayout field of the same name
   * in ActivityConfigHdUpscaleBinding, so code shared between the screens cannot treat the two
   * alike.
   */
  @NonNull
  public final ConstraintLayout lyBottom;

  @NonNull
  public final LinearLayout lyFace;

  @NonNull
  public final ConstraintLayout lyMain;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final CustomTextView tvSelectBody;

  @NonNull
  public final CustomTextView tvSelectFace;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUploadBody;

  /**
   * Fields from here down form the second group: bind looks them up after tv_upload_body, and the
   * constructor takes them after the first twenty-one views.
   */
  @NonNull
  public final LinearLayout btnGenerate;

  @NonNull
  public final ImageView btnPickPhoto;

  @NonNull
  public final ImageView ivAddFaceTip;

  @NonNull
  public final ShapeableImageView ivFace3;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LinearLayout layoutCostTip;

  @NonNull
  public final FrameLayout layoutPreview;

  @NonNull
  public final CustomTextView tvCostTip;

  @NonNull
  public final CustomTextView tvGenerate;

  /**
   * videoControl and videoView are found like any other view; bind does not connect them to each
   * other, so any link between them is up to the caller.
   */
  @NonNull
  public final VideoControlView videoControl;

  @NonNull
  public final ExoPlayerVideoView videoView;

  @NonNull
  public final CreditView viewCredits;

  /**
   * Thirty-four parameters taken by position: the root, then the views in bind's lookup order.
   * Many share a type, such as the seven CustomTextView and five ShapeableImageView parameters, so
   * swapping two of the same type compiles but binds the wrong views.
   */
  private ActivityCustomSwapUploadBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull AdBannerView bannerView,
      @NonNull FrameLayout btnAddFace, @NonNull ImageView btnBack, @NonNull CustomTextView btnOk,
      @NonNull ConstraintLayout btnUploadBody, @NonNull ShapeableImageView ivBody,
      @NonNull ShapeableImageView ivFace0, @NonNull ShapeableImageView ivFace1,
      @NonNull ShapeableImageView ivFace2, @NonNull ImageView ivUploadBody,
      @NonNull ConstraintLayout lyAddBubble, @NonNull LinearLayout lyBg,
      @NonNull ConstraintLayout lyBottom, @NonNull LinearLayout lyFace,
      @NonNull ConstraintLayout lyMain, @NonNull LinearLayout lyTitle,
      @NonNull CustomTextView tvSelectBody, @NonNull CustomTextView tvSelectFace,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvUploadBody,
      @NonNull LinearLayout btnGenerate,
      @NonNull ImageView btnPickPhoto,
      @NonNull ImageView ivAddFaceTip,
      @NonNull ShapeableImageView ivFace3,
      @NonNull ImageView ivPreview,
      @NonNull LinearLayout layoutCostTip,
      @NonNull FrameLayout layoutPreview,
      @NonNull CustomTextView tvCostTip,
      @NonNull CustomTextView tvGenerate,
      @NonNull VideoControlView videoControl,
      @NonNull ExoPlayerVideoView videoView,
      @NonNull CreditView viewCredits) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerView = bannerView;
    this.btnAddFace = btnAddFace;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.btnUploadBody = btnUploadBody;
    this.ivBody = ivBody;
    this.ivFace0 = ivFace0;
    this.ivFace1 = ivFace1;
    this.ivFace2 = ivFace2;
    this.ivUploadBody = ivUploadBody;
    this.lyAddBubble = lyAddBubble;
    this.lyBg = lyBg;
    this.lyBottom = lyBottom;
    this.lyFace = lyFace;
    this.lyMain = lyMain;
    this.lyTitle = lyTitle;
    this.tvSelectBody = tvSelectBody;
    this.tvSelectFace = tvSelectFace;
    this.tvTitle = tvTitle;
    this.tvUploadBody = tvUploadBody;
    this.btnGenerate = btnGenerate;
    this.btnPickPhoto = btnPickPhoto;
    this.ivAddFaceTip = ivAddFaceTip;
    this.ivFace3 = ivFace3;
    this.ivPreview = ivPreview;
    this.layoutCostTip = layoutCostTip;
    this.layoutPreview = layoutPreview;
    this.tvCostTip = tvCostTip;
    this.tvGenerate = tvGenerate;
    this.videoControl = videoControl;
    this.videoView = videoView;
    this.viewCredits = viewCredits;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomSwapUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomSwapUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind gets the layout root itself; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_custom_swap_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomSwapUploadBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so the throw below reports the id that failed.
    int id;
    missingId: {
      // Each lookup assigns into a typed local, so a view of the wrong class fails here with
      // ClassCastException rather than returning null.
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.banner_view;
      AdBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.btn_add_face;
      FrameLayout btnAddFace = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFace == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      CustomTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_upload_body;
      ConstraintLayout btnUploadBody = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadBody == null) {
        break missingId;
      }

      id = R.id.iv_body;
      ShapeableImageView ivBody = ViewBindings.findChildViewById(rootView, id);
      if (ivBody == null) {
        break missingId;
      }

      id = R.id.iv_face0;
      ShapeableImageView ivFace0 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace0 == null) {
        break missingId;
      }

      id = R.id.iv_face1;
      ShapeableImageView ivFace1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace1 == null) {
        break missingId;
      }

      id = R.id.iv_face2;
      ShapeableImageView ivFace2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace2 == null) {
        break missingId;
      }

      id = R.id.iv_upload_body;
      ImageView ivUploadBody = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadBody == null) {
        break missingId;
      }

      id = R.id.ly_add_bubble;
      ConstraintLayout lyAddBubble = ViewBindings.findChildViewById(rootView, id);
      if (lyAddBubble == null) {
        break missingId;
      }

      id = R.id.ly_bg;
      LinearLayout lyBg = ViewBindings.findChildViewById(rootView, id);
      if (lyBg == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      ConstraintLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_face;
      LinearLayout lyFace = ViewBindings.findChildViewById(rootView, id);
      if (lyFace == null) {
        break missingId;
      }

      id = R.id.ly_main;
      ConstraintLayout lyMain = ViewBindings.findChildViewById(rootView, id);
      if (lyMain == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_body;
      CustomTextView tvSelectBody = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBody == null) {
        break missingId;
      }

      id = R.id.tv_select_face;
      CustomTextView tvSelectFace = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFace == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_body;
      CustomTextView tvUploadBody = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadBody == null) {
        break missingId;
      }

      id = R.id.btn_generate;
      LinearLayout btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.btn_pick_photo;
      ImageView btnPickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPickPhoto == null) {
        break missingId;
      }

      id = R.id.iv_add_face_tip;
      ImageView ivAddFaceTip = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFaceTip == null) {
        break missingId;
      }

      // Order only affects the error: when several ids are missing, the exception names the
      // earliest one in this sequence, so a layout lacking both iv_face2 and iv_face3 reports
      // iv_face2.
      id = R.id.iv_face3;
      ShapeableImageView ivFace3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace3 == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layout_cost_tip;
      LinearLayout layoutCostTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutCostTip == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      FrameLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.tv_cost_tip;
      CustomTextView tvCostTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCostTip == null) {
        break missingId;
      }

      id = R.id.tv_generate;
      CustomTextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.video_control;
      VideoControlView videoControl = ViewBindings.findChildViewById(rootView, id);
      if (videoControl == null) {
        break missingId;
      }

      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_credits;
      CreditView viewCredits = ViewBindings.findChildViewById(rootView, id);
      if (viewCredits == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; the root is cast
      // unchecked and throws ClassCastException if it is not a FrameLayout.
      return new ActivityCustomSwapUploadBinding((FrameLayout) rootView, adContainer, bannerView,
          btnAddFace, btnBack, btnOk, btnUploadBody, ivBody, ivFace0, ivFace1, ivFace2,
          ivUploadBody, lyAddBubble, lyBg, lyBottom, lyFace, lyMain, lyTitle, tvSelectBody,
          tvSelectFace, tvTitle, tvUploadBody, btnGenerate, btnPickPhoto, ivAddFaceTip, ivFace3, ivPreview, layoutCostTip, layoutPreview, tvCostTip, tvGenerate, videoControl, videoView, viewCredits);
    }
    // Converts the failed id into its package:type/entry resource name, which the exception
    // message ends with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
