/*
 * Binds the baby prediction result layout to typed views: two parent-face images, the result
 * image, gender toggles, a loading panel, title and description text. inflate loads the layout and
 * delegates to bind. bind checks each id in a set order and throws a NullPointerException naming
 * the first missing resource. The root LinearLayout is exposed both through getRoot() and as
 * rootContainer, so both refer to one object.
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
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * An instance exists only after all twelve lookups succeed, so callers can use every field without
 * null checks.
 */
public final class ActivityBabyPredictionGenerateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final ImageView itemGenderFemale;

  @NonNull
  public final ImageView itemGenderMale;

  @NonNull
  public final ShapeableImageView ivFatherFace;

  @NonNull
  public final ShapeableImageView ivMotherFace;

  @NonNull
  public final ShapeableImageView ivResult;

  @NonNull
  public final LinearLayout lyLoading;

  @NonNull
  public final LinearLayout lySwitchGender;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Three ShapeableImageView and four LinearLayout parameters sit next to each other. Swapping two
   * of them in bind would compile but wire the wrong views, for example the father and mother
   * faces.
   */
  private ActivityBabyPredictionGenerateBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView btnBack, @NonNull ImageView btnSave, @NonNull ImageView itemGenderFemale,
      @NonNull ImageView itemGenderMale, @NonNull ShapeableImageView ivFatherFace,
      @NonNull ShapeableImageView ivMotherFace, @NonNull ShapeableImageView ivResult,
      @NonNull LinearLayout lyLoading, @NonNull LinearLayout lySwitchGender,
      @NonNull LinearLayout lyTitle, @NonNull LinearLayout rootContainer,
      @NonNull CustomTextView tvDesc, @NonNull CustomTextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.itemGenderFemale = itemGenderFemale;
    this.itemGenderMale = itemGenderMale;
    this.ivFatherFace = ivFatherFace;
    this.ivMotherFace = ivMotherFace;
    this.ivResult = ivResult;
    this.lyLoading = lyLoading;
    this.lySwitchGender = lySwitchGender;
    this.lyTitle = lyTitle;
    this.rootContainer = rootContainer;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityBabyPredictionGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for activities: no parent and no attach, so the caller sets the
    // result's root as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyPredictionGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag stays false, so attaching happens only through addView below.
    // That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_baby_prediction_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyPredictionGenerateBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Because it is set before each findChildViewById
    // call, the error path knows which view was absent.
    int id;
    // Labeled block used as a forward jump: a single break bypasses all later lookups and the
    // return.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.item_gender_female;
      ImageView itemGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (itemGenderFemale == null) {
        break missingId;
      }

      id = R.id.item_gender_male;
      ImageView itemGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (itemGenderMale == null) {
        break missingId;
      }

      id = R.id.iv_father_face;
      ShapeableImageView ivFatherFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFatherFace == null) {
        break missingId;
      }

      id = R.id.iv_mother_face;
      ShapeableImageView ivMotherFace = ViewBindings.findChildViewById(rootView, id);
      if (ivMotherFace == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ShapeableImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.ly_loading;
      LinearLayout lyLoading = ViewBindings.findChildViewById(rootView, id);
      if (lyLoading == null) {
        break missingId;
      }

      id = R.id.ly_switch_gender;
      LinearLayout lySwitchGender = ViewBindings.findChildViewById(rootView, id);
      if (lySwitchGender == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      // No id lookup is needed because the root is used as is. id keeps the ly_title value, which
      // is overwritten on the next step, and the cast throws ClassCastException if the root is not
      // a LinearLayout.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.tv_desc;
      // tv_desc and tv_title are declared as CustomTextView, so views with those ids must be that
      // class or a subclass, or the implicit cast fails.
      CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityBabyPredictionGenerateBinding((LinearLayout) rootView, btnBack, btnSave,
          itemGenderFemale, itemGenderMale, ivFatherFace, ivMotherFace, ivResult, lyLoading,
          lySwitchGender, lyTitle, rootContainer, tvDesc, tvTitle);
    }
    // Turns the failing id into its resource name, such as one ending in id/tv_desc, so the
    // exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built by concatenating the StringDecoder.decode output with that name.
    throw new NullPointerException(StringDecoder.decode("", "") .concat(missingId));
  }
}
