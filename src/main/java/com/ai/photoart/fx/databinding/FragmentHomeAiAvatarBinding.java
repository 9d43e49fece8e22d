/*
 * Turns the home AI-avatar layout into an object holding typed references to its views. Either
 * inflate overload builds the view tree from the layout resource and passes its root to bind. bind
 * finds twelve child views by id and stops at the first one that is absent, naming it in a
 * NullPointerException; otherwise it hands them all to the private constructor. Instances hold
 * nothing but these references, so callers read the public fields directly and use getRoot as the
 * fragment's content view.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentHomeAiAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCreate;

  @NonNull
  public final ImageView btnSelectPhoto;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final View bubbleTip;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ImageView ivCreate;

  @NonNull
  public final ShapeableImageView ivFace1;

  @NonNull
  public final ShapeableImageView ivFace2;

  @NonNull
  public final ShapeableImageView ivFace3;

  @NonNull
  public final NestedScrollView previewScroll;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final TextView tvCreate;

  /**
   * Private so that bind is the only way in, which guarantees every argument was found and is
   * non-null.
   */
  private FragmentHomeAiAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCreate, @NonNull ImageView btnSelectPhoto, @NonNull ImageView btnSetting, @NonNull View bubbleTip, @NonNull FrameLayout contentContainer, @NonNull ImageView ivCreate, @NonNull ShapeableImageView ivFace1, @NonNull ShapeableImageView ivFace2, @NonNull ShapeableImageView ivFace3, @NonNull NestedScrollView previewScroll, @NonNull FrameLayout topBar, @NonNull TextView tvCreate) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.btnSelectPhoto = btnSelectPhoto;
    this.btnSetting = btnSetting;
    this.bubbleTip = bubbleTip;
    this.contentContainer = contentContainer;
    this.ivCreate = ivCreate;
    this.ivFace1 = ivFace1;
    this.ivFace2 = ivFace2;
    this.ivFace3 = ivFace3;
    this.previewScroll = previewScroll;
    this.topBar = topBar;
    this.tvCreate = tvCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAiAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout parameters have no container to be built against
    // and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAiAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root, not the parent;
    // the parent is still passed so the root gets layout parameters built from it.
    View root = inflater.inflate(R.layout.fragment_home_ai_avatar, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAiAvatarBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so that after a break it still names the view
    // that was not found.
    int id;
    // Each lookup searches the root's descendants; the first null breaks out of this labelled
    // block, skipping the later lookups and the constructor.
    missingId: {
      id = R.id.btn_create;
      ImageView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btn_select_photo;
      ImageView btnSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPhoto == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.bubble_tip;
      View bubbleTip = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTip == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.iv_create;
      ImageView ivCreate = ViewBindings.findChildViewById(rootView, id);
      if (ivCreate == null) {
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

      id = R.id.preview_scroll;
      NestedScrollView previewScroll = ViewBindings.findChildViewById(rootView, id);
      if (previewScroll == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new FragmentHomeAiAvatarBinding((ConstraintLayout) rootView, btnCreate, btnSelectPhoto, btnSetting, bubbleTip, contentContainer, ivCreate, ivFace1, ivFace2, ivFace3, previewScroll, topBar, tvCreate);
    }
    // getResourceName gives the full name of the failing id; for example, if btn_setting is
    // absent, the first two lookups succeed, id is R.id.btn_setting, and the name ends in
    // id/btn_setting.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the decoded prefix followed by that resource name.
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
