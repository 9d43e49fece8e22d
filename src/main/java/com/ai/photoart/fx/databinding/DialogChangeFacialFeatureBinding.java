/*
 * Binds the dialog_change_facial_feature layout to typed, final fields. inflate builds the view
 * tree and hands its root to bind, which looks up thirteen child views by id in a fixed order and
 * passes them to the private constructor. The result keeps the LinearLayout root plus three image
 * buttons, two gender rows, four skin tone rows, three face images and a face row. If any id is
 * absent, bind stops at the first missing one and throws a NullPointerException naming it, so a
 * caller never receives a partly filled binding.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogChangeFacialFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view found under R.id.btn_add_face, not R.id.btn_cancel; the constructor maps layout
   * ids to differently named fields.
   */
  @NonNull
  public final ShapeableImageView btnCancel;

  /**
   * Holds the view found under R.id.btn_cancel.
   */
  @NonNull
  public final ImageView btnClose;

  /**
   * Holds the view found under R.id.btn_ok.
   */
  @NonNull
  public final ImageView btnConfirm;

  /**
   * Holds the row found under R.id.item_gender_female; btnGender1 gets item_gender_male.
   */
  @NonNull
  public final LinearLayout btnGender2;

  @NonNull
  public final LinearLayout btnGender1;

  /**
   * The skin tone rows map as white to btnSkinTone1, yellow to 2, olive to 3 and black to 4.
   */
  @NonNull
  public final LinearLayout btnSkinTone4;

  @NonNull
  public final LinearLayout btnSkinTone3;

  @NonNull
  public final LinearLayout btnSkinTone1;

  @NonNull
  public final LinearLayout btnSkinTone2;

  /**
   * ivFeature1 to ivFeature3 hold iv_face0 to iv_face2 in that order, so each field index is one
   * above its id's index.
   */
  @NonNull
  public final ShapeableImageView ivFeature1;

  @NonNull
  public final ShapeableImageView ivFeature2;

  @NonNull
  public final ShapeableImageView ivFeature3;

  @NonNull
  public final LinearLayout lyFace;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field is set
   * to a real view. Parameters carry layout id names and are stored under field names, for example
   * btnOk into btnConfirm.
   */
  private DialogChangeFacialFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView btnAddFace, @NonNull ImageView btnCancel,
      @NonNull ImageView btnOk, @NonNull LinearLayout itemGenderFemale,
      @NonNull LinearLayout itemGenderMale, @NonNull LinearLayout itemSkinToneBlack,
      @NonNull LinearLayout itemSkinToneOlive, @NonNull LinearLayout itemSkinToneWhite,
      @NonNull LinearLayout itemSkinToneYellow, @NonNull ShapeableImageView ivFace0,
      @NonNull ShapeableImageView ivFace1, @NonNull ShapeableImageView ivFace2,
      @NonNull LinearLayout lyFace) {
    this.rootView = rootView;
    this.btnCancel = btnAddFace;
    this.btnClose = btnCancel;
    this.btnConfirm = btnOk;
    this.btnGender2 = itemGenderFemale;
    this.btnGender1 = itemGenderMale;
    this.btnSkinTone4 = itemSkinToneBlack;
    this.btnSkinTone3 = itemSkinToneOlive;
    this.btnSkinTone1 = itemSkinToneWhite;
    this.btnSkinTone2 = itemSkinToneYellow;
    this.ivFeature1 = ivFace0;
    this.ivFeature2 = ivFace1;
    this.ivFeature3 = ivFace2;
    this.lyFace = lyFace;
  }

  /**
   * Returns the LinearLayout that was passed to bind, the top of the inflated layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static DialogChangeFacialFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeFacialFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes LayoutInflater return the inflated root instead of the
    // parent, while parent can still supply layout params. The root is then attached by hand.
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_change_facial_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root. Another root type fails the cast with a
   * ClassCastException, but only after all thirteen lookups pass.
   */
  @NonNull
  public static DialogChangeFacialFeatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by name.
    int id;
    // The checks run in the order written, and id keeps the last id tried. When several views are
    // missing, only the first one in this order is reported.
    missingId: {
      id = R.id.btn_add_face;
      ShapeableImageView btnAddFace = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFace == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      ImageView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.item_gender_female;
      LinearLayout itemGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (itemGenderFemale == null) {
        break missingId;
      }

      id = R.id.item_gender_male;
      LinearLayout itemGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (itemGenderMale == null) {
        break missingId;
      }

      id = R.id.item_skin_tone_black;
      LinearLayout itemSkinToneBlack = ViewBindings.findChildViewById(rootView, id);
      if (itemSkinToneBlack == null) {
        break missingId;
      }

      id = R.id.item_skin_tone_olive;
      LinearLayout itemSkinToneOlive = ViewBindings.findChildViewById(rootView, id);
      if (itemSkinToneOlive == null) {
        break missingId;
      }

      id = R.id.item_skin_tone_white;
      LinearLayout itemSkinToneWhite = ViewBindings.findChildViewById(rootView, id);
      if (itemSkinToneWhite == null) {
        break missingId;
      }

      id = R.id.item_skin_tone_yellow;
      LinearLayout itemSkinToneYellow = ViewBindings.findChildViewById(rootView, id);
      if (itemSkinToneYellow == null) {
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

      id = R.id.ly_face;
      LinearLayout lyFace = ViewBindings.findChildViewById(rootView, id);
      if (lyFace == null) {
        break missingId;
      }

      return new DialogChangeFacialFeatureBinding((LinearLayout) rootView, btnAddFace, btnCancel,
          btnOk, itemGenderFemale, itemGenderMale, itemSkinToneBlack, itemSkinToneOlive,
          itemSkinToneWhite, itemSkinToneYellow, ivFace0, ivFace1, ivFace2, lyFace);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. This name is
    // appended to the StringDecoder result to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
