/*
 * Holds typed references to the views of the simple camera layout so callers avoid repeated id
 * lookups. inflate builds the view tree from the layout resource and passes its root to bind. bind
 * finds each child by id, binds the included permission layout through its own binding class, and
 * hands everything to the private constructor. If an expected child is absent, bind stops at the
 * first missing one and throws with that view's resource name. All fields are final and set once,
 * so an instance reflects exactly one inflated tree.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.vellaria.ad.manager.AdBannerView;

/**
 * Implements ViewBinding so generic code can reach the inflated root through getRoot.
 */
public final class ActivitySimpleCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AdBannerView bannerView;

  @NonNull
  public final ImageView btnGallery;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCamSwitch;

  @NonNull
  public final FrameLayout btnShutter;

  @NonNull
  public final CustomTextView btnEnable;

  @NonNull
  public final View fillSpace;

  @NonNull
  public final ImageView btnTips;

  @NonNull
  public final ImageView ivFaceShape;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutCamera;

  @NonNull
  public final LinearLayout layoutPermission;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final ImageView btnClose;

  /**
   * Refers to the same RelativeLayout as rootView; this is the public handle to it.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  /**
   * Nested binding for the included permission layout, created from the include's root view rather
   * than looked up as a plain view.
   */
  @NonNull
  public final LayoutCameraPermissionBinding includePermission;

  /**
   * Parameter names follow the layout ids while fields use other names: btnAlbum becomes
   * btnGallery, btnCapture becomes btnShutter, ivCamTip becomes btnTips, lyCameraContainer becomes
   * layoutCamera, lyPermission becomes layoutPermission, and titleLayout becomes layoutTop.
   */
  private ActivitySimpleCameraBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull AdBannerView bannerView, @NonNull ImageView btnAlbum, @NonNull ImageView btnBack,
      @NonNull ImageView btnCamSwitch, @NonNull FrameLayout btnCapture,
      @NonNull CustomTextView btnEnable, @NonNull View fillSpace, @NonNull ImageView ivCamTip,
      @NonNull ImageView ivFaceShape, @NonNull RelativeLayout layoutBottom,
      @NonNull ConstraintLayout lyCameraContainer, @NonNull LinearLayout lyPermission,
      @NonNull PreviewView previewView, @NonNull RelativeLayout titleLayout,
      @NonNull CustomTextView tvTitle, @NonNull ImageView btnClose, @NonNull LayoutCameraPermissionBinding includePermission) {
    this.btnClose = btnClose;
    // The root is stored twice, here and in rootView, so getRoot and layoutRoot return one object.
    this.layoutRoot = rootView;
    this.includePermission = includePermission;
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerView = bannerView;
    this.btnGallery = btnAlbum;
    this.btnBack = btnBack;
    this.btnCamSwitch = btnCamSwitch;
    this.btnShutter = btnCapture;
    this.btnEnable = btnEnable;
    this.fillSpace = fillSpace;
    this.btnTips = ivCamTip;
    this.ivFaceShape = ivFaceShape;
    this.layoutBottom = layoutBottom;
    this.layoutCamera = lyCameraContainer;
    this.layoutPermission = lyPermission;
    this.previewView = previewView;
    this.layoutTop = titleLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind cast and passed in, the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static ActivitySimpleCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a given parent is only used to generate layout
    // params. Attaching is done by addView below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_simple_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The labeled block lets each failed lookup break out with id still holding the missing view's
    // id. The code after the block runs only on that failure path, since success returns from
    // inside it. Lookups run in a fixed order, so when several views are missing, only the first
    // in this order is reported.
    missingId: {
      id = R.id.ad_container;
      // findChildViewById searches the root's descendants for this id and returns null when none
      // matches, which triggers the break.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.banner_view;
      AdBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.btn_album;
      ImageView btnAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnAlbum == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cam_switch;
      ImageView btnCamSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnCamSwitch == null) {
        break missingId;
      }

      id = R.id.btn_capture;
      FrameLayout btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btn_enable;
      CustomTextView btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.fill_space;
      View fillSpace = ViewBindings.findChildViewById(rootView, id);
      if (fillSpace == null) {
        break missingId;
      }

      id = R.id.iv_cam_tip;
      ImageView ivCamTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCamTip == null) {
        break missingId;
      }

      id = R.id.iv_face_shape;
      ImageView ivFaceShape = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceShape == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.ly_camera_container;
      ConstraintLayout lyCameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyCameraContainer == null) {
        break missingId;
      }

      id = R.id.ly_permission;
      LinearLayout lyPermission = ViewBindings.findChildViewById(rootView, id);
      if (lyPermission == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.include_permission;
      // Looked up as a plain View because the include's contents are typed by its own binding
      // class.
      View includePermission = ViewBindings.findChildViewById(rootView, id);
      if (includePermission == null) {
        break missingId;
      }
      // Binding the nested layout here means its own lookups can throw before this binding is
      // built.
      LayoutCameraPermissionBinding binding_includePermission = LayoutCameraPermissionBinding.bind(includePermission);

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // throws ClassCastException.
      return new ActivitySimpleCameraBinding((RelativeLayout) rootView, adContainer, bannerView,
          btnAlbum, btnBack, btnCamSwitch, btnCapture, btnEnable, fillSpace, ivCamTip, ivFaceShape,
          layoutBottom, lyCameraContainer, lyPermission, previewView, titleLayout, tvTitle, btnClose, binding_includePermission);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, for example
    // ending in include_permission if only the include was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the resource name appended to the StringDecoder.join result; the exception
    // type marks that a required view was null.
    throw new NullPointerException(StringDecoder.join("", "")
        .concat(missingId));
  }
}
