/*
 * Gives typed access to the dialog_check_facial_feature layout: a LinearLayout root and seven
 * required child views. inflate builds the tree and passes it to bind. bind looks up each id in
 * order and constructs the binding only when all seven exist. Several fields are named differently
 * from the ids they hold, and the constructor fixes that mapping.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public final class DialogCheckFacialFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view found under R.id.btn_continue.
   */
  @NonNull
  public final CustomTextView btnConfirm;

  /**
   * Holds R.id.item_gender_female. btnFirstGender holds R.id.item_gender_male.
   */
  @NonNull
  public final LinearLayout btnSecondGender;

  @NonNull
  public final LinearLayout btnFirstGender;

  /**
   * Holds R.id.item_skin_tone_black. Three holds olive, One holds white and Two holds yellow; the
   * numbering follows the constructor's assignments, not the id names.
   */
  @NonNull
  public final LinearLayout btnSkinToneFour;

  @NonNull
  public final LinearLayout btnSkinToneThree;

  @NonNull
  public final LinearLayout btnSkinToneOne;

  @NonNull
  public final LinearLayout btnSkinToneTwo;

  /**
   * Parameters carry the id-based names and are stored under the field names shown. Because they
   * are positional, reordering them in bind's call would store views in the wrong fields without
   * any error.
   */
  private DialogCheckFacialFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView btnContinue, @NonNull LinearLayout itemGenderFemale,
      @NonNull LinearLayout itemGenderMale, @NonNull LinearLayout itemSkinToneBlack,
      @NonNull LinearLayout itemSkinToneOlive, @NonNull LinearLayout itemSkinToneWhite,
      @NonNull LinearLayout itemSkinToneYellow) {
    this.rootView = rootView;
    this.btnConfirm = btnContinue;
    this.btnSecondGender = itemGenderFemale;
    this.btnFirstGender = itemGenderMale;
    this.btnSkinToneFour = itemSkinToneBlack;
    this.btnSkinToneThree = itemSkinToneOlive;
    this.btnSkinToneOne = itemSkinToneWhite;
    this.btnSkinToneTwo = itemSkinToneYellow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckFacialFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root must be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckFacialFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the LinearLayout root itself, which bind requires.
    // When attaching, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_check_facial_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckFacialFeatureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // The seven lookups run from btn_continue to item_skin_tone_yellow, and only the first missing
    // id is reported.
    missingId: {
      id = R.id.btn_continue;
      CustomTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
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

      // Throws ClassCastException if the root is not a LinearLayout, even though every child
      // lookup passed.
      return new DialogCheckFacialFeatureBinding((LinearLayout) rootView, btnContinue,
          itemGenderFemale, itemGenderMale, itemSkinToneBlack, itemSkinToneOlive, itemSkinToneWhite,
          itemSkinToneYellow);
    }
    // id is left at the failed lookup. If item_skin_tone_olive is absent, the name has the form
    // package:id/item_skin_tone_olive.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringDecoder.decode result followed by that name. Throwing keeps bind
    // from ever returning null.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
