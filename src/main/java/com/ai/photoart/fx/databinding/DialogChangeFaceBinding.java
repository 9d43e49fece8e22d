/*
 * Maps the dialog_change_face layout, a LinearLayout root, to typed fields. It covers an add-face
 * image, three face image slots inside a face row, cancel and OK images, two gender rows and five
 * skin-tone rows. inflate creates the tree from the layout resource and delegates to bind. bind
 * resolves the fourteen children by id one after another and builds the binding only if every one
 * is found. Otherwise it throws a NullPointerException naming the first id that failed. Callers
 * then work through the public final fields, which never change after construction.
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

public final class DialogChangeFaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ShapeableImageView, like the three face slots, so bind's lookup must find that class
   * or a subclass under this id.
   */
  @NonNull
  public final ShapeableImageView btnAddFace;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnOk;

  @NonNull
  public final LinearLayout itemGenderFemale;

  @NonNull
  public final LinearLayout itemGenderMale;

  /**
   * The five skin-tone rows and two gender rows are plain LinearLayout containers; bind treats
   * each as required, so removing any from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout itemSkinToneBlack;

  @NonNull
  public final LinearLayout itemSkinToneOlive;

  @NonNull
  public final LinearLayout itemSkinToneRandom;

  @NonNull
  public final LinearLayout itemSkinToneWhite;

  @NonNull
  public final LinearLayout itemSkinToneYellow;

  /**
   * face0Image, face1Image and face2Image map to iv_face0, iv_face1 and iv_face2 in that order.
   */
  @NonNull
  public final ShapeableImageView face0Image;

  @NonNull
  public final ShapeableImageView face1Image;

  @NonNull
  public final ShapeableImageView face2Image;

  @NonNull
  public final LinearLayout faceLayout;

  private DialogChangeFaceBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView btnAddFace, @NonNull ImageView btnCancel,
      @NonNull ImageView btnOk, @NonNull LinearLayout itemGenderFemale,
      @NonNull LinearLayout itemGenderMale, @NonNull LinearLayout itemSkinToneBlack,
      @NonNull LinearLayout itemSkinToneOlive, @NonNull LinearLayout itemSkinToneRandom,
      @NonNull LinearLayout itemSkinToneWhite, @NonNull LinearLayout itemSkinToneYellow,
      @NonNull ShapeableImageView face0Image, @NonNull ShapeableImageView face1Image,
      @NonNull ShapeableImageView face2Image, @NonNull LinearLayout faceLayout) {
    this.rootView = rootView;
    this.btnAddFace = btnAddFace;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.itemGenderFemale = itemGenderFemale;
    this.itemGenderMale = itemGenderMale;
    this.itemSkinToneBlack = itemSkinToneBlack;
    this.itemSkinToneOlive = itemSkinToneOlive;
    this.itemSkinToneRandom = itemSkinToneRandom;
    this.itemSkinToneWhite = itemSkinToneWhite;
    this.itemSkinToneYellow = itemSkinToneYellow;
    this.face0Image = face0Image;
    this.face1Image = face1Image;
    this.face2Image = face2Image;
    this.faceLayout = faceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than the parent, and
    // so bind below receives the LinearLayout it casts.
    View root = inflater.inflate(R.layout.dialog_change_face, parent, false);
    // Attaching is a separate step; a true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeFaceBinding bind(@NonNull View rootView) {
    int id;
    // The order below sets which missing view is reported. id is overwritten just before each
    // lookup, so a break leaves it on the current one. For example, if the first ten views resolve
    // but iv_face1 does not, id equals R.id.iv_face1 when control reaches the throw. Checks after
    // that point, iv_face2 and ly_face, are never run.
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

      id = R.id.item_skin_tone_random;
      LinearLayout itemSkinToneRandom = ViewBindings.findChildViewById(rootView, id);
      if (itemSkinToneRandom == null) {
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
      ShapeableImageView face0Image = ViewBindings.findChildViewById(rootView, id);
      if (face0Image == null) {
        break missingId;
      }

      id = R.id.iv_face1;
      ShapeableImageView face1Image = ViewBindings.findChildViewById(rootView, id);
      if (face1Image == null) {
        break missingId;
      }

      id = R.id.iv_face2;
      ShapeableImageView face2Image = ViewBindings.findChildViewById(rootView, id);
      if (face2Image == null) {
        break missingId;
      }

      // ly_face is looked up under the root like the others, so it is not required to be the
      // parent of the three face slots by this code.
      id = R.id.ly_face;
      LinearLayout faceLayout = ViewBindings.findChildViewById(rootView, id);
      if (faceLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is of another type; it only
      // happens after all fourteen lookups succeed.
      return new DialogChangeFaceBinding((LinearLayout) rootView, btnAddFace, btnCancel, btnOk,
          itemGenderFemale, itemGenderMale, itemSkinToneBlack, itemSkinToneOlive, itemSkinToneRandom,
          itemSkinToneWhite, itemSkinToneYellow, face0Image, face1Image, face2Image, faceLayout);
    }
    // The exception text joins a decoded prefix with the resource name from getResourceName, which
    // resolves because id came from R.
    String missingId = StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
