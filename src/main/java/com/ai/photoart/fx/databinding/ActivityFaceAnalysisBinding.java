/*
 * Binds the activity_face_analysis layout to typed final fields. Its RelativeLayout root holds a
 * crop view, detection animations, a progress control and face-error views. inflate creates the
 * tree, and bind looks up twenty-one ids in order. It throws a NullPointerException naming the
 * first missing id, or else passes all views to the private constructor. Several fields are named
 * unlike their ids, so the constructor is where each id is matched to its field.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.camera.FaceImageUCropView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.airbnb.lottie.LottieAnimationView;
import com.vellaria.ad.manager.AdBannerView;

public final class ActivityFaceAnalysisBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AdBannerView bannerView;

  /**
   * Holds the btn_back view.
   */
  @NonNull
  public final ImageView btnClose;

  /**
   * Holds the btn_submit view.
   */
  @NonNull
  public final CustomTextView btnConfirm;

  /**
   * Holds the iv_face view, typed FaceImageUCropView.
   */
  @NonNull
  public final FaceImageUCropView cropView;

  /**
   * Holds the layout_detect view.
   */
  @NonNull
  public final ConstraintLayout layoutDetecting;

  @NonNull
  public final CardView lottieContainer;

  /**
   * lottieDetecting holds lottie_face and lottieScanning holds lottie_scan; both are
   * LottieAnimationView instances.
   */
  @NonNull
  public final LottieAnimationView lottieDetecting;

  @NonNull
  public final LottieAnimationView lottieScanning;

  @NonNull
  public final FrameLayout lyDetectBottom;

  @NonNull
  public final LinearLayout lyDetectTips;

  /**
   * Holds the ly_loading view.
   */
  @NonNull
  public final FrameLayout viewLoading;

  /**
   * Typed SeekBar; the view under progress_bar must be a SeekBar or a subclass, or bind throws
   * ClassCastException at its lookup.
   */
  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomTextView tvDetectDesc;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final ImageView ivFaceRect;

  @NonNull
  public final LinearLayout layoutFaceError;

  @NonNull
  public final FrameLayout layoutProgress;

  /**
   * A plain TextView, the only text field in this binding that is not a CustomTextView.
   */
  @NonNull
  public final TextView tvFaceError;

  @NonNull
  public final ConstraintLayout viewContainer;

  /**
   * Parameters are positional and named after the layout ids; the first sixteen follow bind's
   * first lookup group and the last five its second.
   */
  private ActivityFaceAnalysisBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull AdBannerView bannerView,
      @NonNull ImageView btnBack, @NonNull CustomTextView btnSubmit,
      @NonNull FaceImageUCropView ivFace, @NonNull ConstraintLayout layoutDetect,
      @NonNull CardView lottieContainer, @NonNull LottieAnimationView lottieFace,
      @NonNull LottieAnimationView lottieScan, @NonNull FrameLayout lyDetectBottom,
      @NonNull LinearLayout lyDetectTips, @NonNull FrameLayout lyLoading,
      @NonNull SeekBar progressBar, @NonNull RelativeLayout topLayout,
      @NonNull CustomTextView tvDetectDesc, @NonNull CustomTextView tvTitle, @NonNull ImageView ivFaceRect, @NonNull LinearLayout layoutFaceError, @NonNull FrameLayout layoutProgress, @NonNull TextView tvFaceError, @NonNull ConstraintLayout viewContainer) {
    // Assignment order here has no effect: the five views bound last are assigned first, and every
    // field is set before the constructor returns.
    this.ivFaceRect = ivFaceRect;
    this.layoutFaceError = layoutFaceError;
    this.layoutProgress = layoutProgress;
    this.tvFaceError = tvFaceError;
    this.viewContainer = viewContainer;
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerView = bannerView;
    this.btnClose = btnBack;
    this.btnConfirm = btnSubmit;
    this.cropView = ivFace;
    this.layoutDetecting = layoutDetect;
    this.lottieContainer = lottieContainer;
    this.lottieDetecting = lottieFace;
    this.lottieScanning = lottieScan;
    this.lyDetectBottom = lyDetectBottom;
    this.lyDetectTips = lyDetectTips;
    this.viewLoading = lyLoading;
    this.progressBar = progressBar;
    this.topLayout = topLayout;
    this.tvDetectDesc = tvDetectDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to the parent only when asked, so bind always receives the
    // layout root; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_face_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceAnalysisBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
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

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      CustomTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_face;
      FaceImageUCropView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.layout_detect;
      ConstraintLayout layoutDetect = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetect == null) {
        break missingId;
      }

      id = R.id.lottie_container;
      CardView lottieContainer = ViewBindings.findChildViewById(rootView, id);
      if (lottieContainer == null) {
        break missingId;
      }

      id = R.id.lottie_face;
      LottieAnimationView lottieFace = ViewBindings.findChildViewById(rootView, id);
      if (lottieFace == null) {
        break missingId;
      }

      id = R.id.lottie_scan;
      LottieAnimationView lottieScan = ViewBindings.findChildViewById(rootView, id);
      if (lottieScan == null) {
        break missingId;
      }

      id = R.id.ly_detect_bottom;
      FrameLayout lyDetectBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyDetectBottom == null) {
        break missingId;
      }

      id = R.id.ly_detect_tips;
      LinearLayout lyDetectTips = ViewBindings.findChildViewById(rootView, id);
      if (lyDetectTips == null) {
        break missingId;
      }

      id = R.id.ly_loading;
      FrameLayout lyLoading = ViewBindings.findChildViewById(rootView, id);
      if (lyLoading == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_detect_desc;
      CustomTextView tvDetectDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Second lookup group; the error still names only the earliest missing id, so a layout
      // lacking tv_title and iv_face_rect reports tv_title.
      id = R.id.iv_face_rect;
      ImageView ivFaceRect = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceRect == null) {
        break missingId;
      }

      id = R.id.layout_face_error;
      LinearLayout layoutFaceError = ViewBindings.findChildViewById(rootView, id);
      if (layoutFaceError == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      FrameLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.tv_face_error;
      TextView tvFaceError = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceError == null) {
        break missingId;
      }

      id = R.id.view_container;
      ConstraintLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // The root is cast unchecked and must be a RelativeLayout; arguments must match the
      // constructor's order.
      return new ActivityFaceAnalysisBinding((RelativeLayout) rootView, adContainer, bannerView,
          btnBack, btnSubmit, ivFace, layoutDetect, lottieContainer, lottieFace, lottieScan,
          lyDetectBottom, lyDetectTips, lyLoading, progressBar, topLayout, tvDetectDesc, tvTitle, ivFaceRect, layoutFaceError, layoutProgress, tvFaceError, viewContainer);
    }
    // Converts the failed id into its package:type/entry resource name, which the exception
    // message ends with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
