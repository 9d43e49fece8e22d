/*
 * Holds typed references to the views of the fragment_home_faceme layout, so callers need no
 * repeated id lookups. Both inflate methods end in bind, and a caller can also pass an already
 * inflated view straight to bind. bind looks up each required child by id in a fixed order and
 * builds the binding only when every one is found. Otherwise it throws, naming the first id that
 * was missing. The root of the layout must be a ConstraintLayout.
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
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentHomeFacemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnAddFace;

  @NonNull
  public final LinearLayout btnContinue;

  @NonNull
  public final ImageView btnUserProfile;

  @NonNull
  public final ShapeableImageView ivFace0;

  @NonNull
  public final ShapeableImageView ivFace1;

  @NonNull
  public final ShapeableImageView ivFace2;

  @NonNull
  public final ImageView ivMagic;

  @NonNull
  public final ConstraintLayout lyAddBubble;

  @NonNull
  public final LinearLayout lyBg;

  @NonNull
  public final ConstraintLayout lyBottom;

  @NonNull
  public final LinearLayout lyFace;

  @NonNull
  public final FrameLayout lyTitle;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CustomTextView tvContinue;

  @NonNull
  public final CustomTextView tvSelectFace;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the fields are final and never change.
   */
  private FragmentHomeFacemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnAddFace, @NonNull LinearLayout btnContinue,
      @NonNull ImageView btnUserProfile, @NonNull ShapeableImageView ivFace0,
      @NonNull ShapeableImageView ivFace1, @NonNull ShapeableImageView ivFace2,
      @NonNull ImageView ivMagic, @NonNull ConstraintLayout lyAddBubble, @NonNull LinearLayout lyBg,
      @NonNull ConstraintLayout lyBottom, @NonNull LinearLayout lyFace,
      @NonNull FrameLayout lyTitle, @NonNull ConstraintLayout root,
      @NonNull CustomTextView tvContinue, @NonNull CustomTextView tvSelectFace) {
    this.rootView = rootView;
    this.btnAddFace = btnAddFace;
    this.btnContinue = btnContinue;
    this.btnUserProfile = btnUserProfile;
    this.ivFace0 = ivFace0;
    this.ivFace1 = ivFace1;
    this.ivFace2 = ivFace2;
    this.ivMagic = ivMagic;
    this.lyAddBubble = lyAddBubble;
    this.lyBg = lyBg;
    this.lyBottom = lyBottom;
    this.lyFace = lyFace;
    this.lyTitle = lyTitle;
    this.root = root;
    this.tvContinue = tvContinue;
    this.tvSelectFace = tvSelectFace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeFacemeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeFacemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so that inflate returns the layout root rather
    // than parent; attaching, when asked, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_home_faceme, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFacemeBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was not found.
    int id;
    // A labeled block: any failed lookup breaks out to the error path below and skips
    // construction.
    missingId: {
      id = R.id.btn_add_face;
      // findChildViewById searches the descendants of rootView. The first null in this fixed order
      // decides which id is reported; for example, if both btn_add_face and iv_magic are absent,
      // btn_add_face is named.
      FrameLayout btnAddFace = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFace == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      LinearLayout btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_user_profile;
      ImageView btnUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnUserProfile == null) {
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

      id = R.id.iv_magic;
      ImageView ivMagic = ViewBindings.findChildViewById(rootView, id);
      if (ivMagic == null) {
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

      id = R.id.ly_title;
      FrameLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      // The root is not searched for by id; it is rootView itself, and the cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_continue;
      CustomTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_select_face;
      CustomTextView tvSelectFace = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFace == null) {
        break missingId;
      }

      return new FragmentHomeFacemeBinding((ConstraintLayout) rootView, btnAddFace, btnContinue,
          btnUserProfile, ivFace0, ivFace1, ivFace2, ivMagic, lyAddBubble, lyBg, lyBottom, lyFace,
          lyTitle, root, tvContinue, tvSelectFace);
    }
    // Reached only through a break; the message ends with the full resource name of the missing
    // id, as given by getResourceName.
    String missingId = StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
