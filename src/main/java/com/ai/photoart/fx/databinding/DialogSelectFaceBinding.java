/*
 * Inflates and binds the face-selection dialog layout and exposes its views as final fields. These
 * include a confirm button, add and none face buttons, three face thumbnails inside a horizontal
 * scroll area arranged by a ConstraintLayout Flow helper, a preview image, a bottom bar, a
 * recent-faces layout and a prompt text. bind finds all thirteen children by id in a fixed order
 * and builds the binding only if every lookup succeeds. Otherwise it throws a NullPointerException
 * naming the first missing id. Several fields are stored under names that differ from the layout
 * ids they come from.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogSelectFaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.btn_continue, not from an id named btn_ok.
   */
  @NonNull
  public final CustomButtonView btnOk;

  @NonNull
  public final ShapeableImageView btnFaceAdd;

  @NonNull
  public final ShapeableImageView btnFaceNone;

  @NonNull
  public final ConstraintLayout facesContainer;

  @NonNull
  public final HorizontalScrollView facesScrollView;

  /**
   * Flow is a ConstraintLayout virtual-layout helper. It is itself a View, so bind can find it by
   * id like the other children.
   */
  @NonNull
  public final Flow flow;

  /**
   * Fixed thumbnail slots from the layout. This class creates no face views of its own, so the
   * number of slots is set by the layout.
   */
  @NonNull
  public final ShapeableImageView ivFace0;

  @NonNull
  public final ShapeableImageView ivFace1;

  @NonNull
  public final ShapeableImageView ivFace2;

  /**
   * Filled from R.id.iv_preview_img.
   */
  @NonNull
  public final ShapeableImageView previewImage;

  @NonNull
  public final ConstraintLayout lyBottom;

  /**
   * Filled from R.id.ly_recent_faces.
   */
  @NonNull
  public final ConstraintLayout recentFacesLayout;

  /**
   * Filled from R.id.tv_select_face.
   */
  @NonNull
  public final CustomTextView selectFaceText;

  /**
   * The parameters are named after the layout ids and are renamed on assignment: btnContinue to
   * btnOk, faceFlow to flow, ivPreviewImg to previewImage, lyRecentFaces to recentFacesLayout, and
   * tvSelectFace to selectFaceText.
   */
  private DialogSelectFaceBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButtonView btnContinue, @NonNull ShapeableImageView btnFaceAdd,
      @NonNull ShapeableImageView btnFaceNone, @NonNull ConstraintLayout facesContainer,
      @NonNull HorizontalScrollView facesScrollView, @NonNull Flow faceFlow,
      @NonNull ShapeableImageView ivFace0, @NonNull ShapeableImageView ivFace1,
      @NonNull ShapeableImageView ivFace2, @NonNull ShapeableImageView ivPreviewImg,
      @NonNull ConstraintLayout lyBottom, @NonNull ConstraintLayout lyRecentFaces,
      @NonNull CustomTextView tvSelectFace) {
    this.rootView = rootView;
    this.btnOk = btnContinue;
    this.btnFaceAdd = btnFaceAdd;
    this.btnFaceNone = btnFaceNone;
    this.facesContainer = facesContainer;
    this.facesScrollView = facesScrollView;
    this.flow = faceFlow;
    this.ivFace0 = ivFace0;
    this.ivFace1 = ivFace1;
    this.ivFace2 = ivFace2;
    this.previewImage = ivPreviewImg;
    this.lyBottom = lyBottom;
    this.recentFacesLayout = lyRecentFaces;
    this.selectFaceText = tvSelectFace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The parent, if given, only provides layout params, and
    // addView below needs it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectFaceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each of the thirteen lookups breaks out on null with id still set to that view. For example,
    // a layout lacking iv_face1 fails there, and the throw reports iv_face1 even if later views
    // are also missing.
    missingId: {
      id = R.id.btn_continue;
      CustomButtonView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_face_add;
      ShapeableImageView btnFaceAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnFaceAdd == null) {
        break missingId;
      }

      id = R.id.btn_face_none;
      ShapeableImageView btnFaceNone = ViewBindings.findChildViewById(rootView, id);
      if (btnFaceNone == null) {
        break missingId;
      }

      id = R.id.faces_container;
      ConstraintLayout facesContainer = ViewBindings.findChildViewById(rootView, id);
      if (facesContainer == null) {
        break missingId;
      }

      id = R.id.faces_scroll_view;
      HorizontalScrollView facesScrollView = ViewBindings.findChildViewById(rootView, id);
      if (facesScrollView == null) {
        break missingId;
      }

      // The local faceFlow is what the constructor stores in the flow field.
      id = R.id.flow;
      Flow faceFlow = ViewBindings.findChildViewById(rootView, id);
      if (faceFlow == null) {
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

      id = R.id.iv_preview_img;
      ShapeableImageView ivPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewImg == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      ConstraintLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_recent_faces;
      ConstraintLayout lyRecentFaces = ViewBindings.findChildViewById(rootView, id);
      if (lyRecentFaces == null) {
        break missingId;
      }

      id = R.id.tv_select_face;
      CustomTextView tvSelectFace = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFace == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's positional order. Several share the types
      // ShapeableImageView and ConstraintLayout, so a reordering would compile but bind the wrong
      // views. The cast requires a LinearLayout root.
      return new DialogSelectFaceBinding((LinearLayout) rootView, btnContinue, btnFaceAdd,
          btnFaceNone, facesContainer, facesScrollView, faceFlow, ivFace0, ivFace1, ivFace2,
          ivPreviewImg, lyBottom, lyRecentFaces, tvSelectFace);
    }
    // getResourceName converts the failing id to package:type/entry text, which the thrown message
    // ends with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
