/*
 * Inflates or wraps the avatar-upload screen and exposes its views as typed final fields: five age
 * options, two gender options, a back button, a generate button and a style list. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order. bind builds an instance
 * only when every lookup succeeds. Callers then reach views through this object instead of doing
 * their own lookups.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoeditor.fx.R;

public final class ActivityAiAvatarUploadBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the passed view to LinearLayout, so a layout with a
   * different root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The age and gender options are typed as plain View, so callers get only View methods on them
   * unless they cast.
   */
  @NonNull
  public final View ageOption1;

  @NonNull
  public final View ageOption2;

  @NonNull
  public final View ageOption3;

  @NonNull
  public final View ageOption4;

  @NonNull
  public final View ageOption5;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CustomButtonView btnGenerate;

  @NonNull
  public final View genderOption1;

  @NonNull
  public final View genderOption2;

  @NonNull
  public final RecyclerView rvStyles;

  private ActivityAiAvatarUploadBinding(@NonNull LinearLayout rootView, @NonNull View ageOption1, @NonNull View ageOption2, @NonNull View ageOption3, @NonNull View ageOption4, @NonNull View ageOption5, @NonNull ImageView btnBack, @NonNull CustomButtonView btnGenerate, @NonNull View genderOption1, @NonNull View genderOption2, @NonNull RecyclerView rvStyles) {
    this.rootView = rootView;
    this.ageOption1 = ageOption1;
    this.ageOption2 = ageOption2;
    this.ageOption3 = ageOption3;
    this.ageOption4 = ageOption4;
    this.ageOption5 = ageOption5;
    this.btnBack = btnBack;
    this.btnGenerate = btnGenerate;
    this.genderOption1 = genderOption1;
    this.genderOption2 = genderOption2;
    this.rvStyles = rvStyles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiAvatarUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAvatarUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so the returned view is
    // the layout's own root and never the parent. Passing parent still lets the inflater build
    // layout params that match it.
    View root = inflater.inflate(R.layout.activity_ai_avatar_upload, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiAvatarUploadBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break the error names the first view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor. The lookup
    // order decides which id is reported when several are absent; with btn_back and rv_styles both
    // missing, btn_back is named.
    missingId: {
      id = R.id.age_option_1;
      View ageOption1 = ViewBindings.findChildViewById(rootView, id);
      if (ageOption1 == null) {
        break missingId;
      }

      id = R.id.age_option_2;
      View ageOption2 = ViewBindings.findChildViewById(rootView, id);
      if (ageOption2 == null) {
        break missingId;
      }

      id = R.id.age_option_3;
      View ageOption3 = ViewBindings.findChildViewById(rootView, id);
      if (ageOption3 == null) {
        break missingId;
      }

      id = R.id.age_option_4;
      View ageOption4 = ViewBindings.findChildViewById(rootView, id);
      if (ageOption4 == null) {
        break missingId;
      }

      id = R.id.age_option_5;
      View ageOption5 = ViewBindings.findChildViewById(rootView, id);
      if (ageOption5 == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_generate;
      CustomButtonView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.gender_option_1;
      View genderOption1 = ViewBindings.findChildViewById(rootView, id);
      if (genderOption1 == null) {
        break missingId;
      }

      id = R.id.gender_option_2;
      View genderOption2 = ViewBindings.findChildViewById(rootView, id);
      if (genderOption2 == null) {
        break missingId;
      }

      id = R.id.rv_styles;
      RecyclerView rvStyles = ViewBindings.findChildViewById(rootView, id);
      if (rvStyles == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The root cast happens last, after
      // every child has been found.
      return new ActivityAiAvatarUploadBinding((LinearLayout) rootView, ageOption1, ageOption2, ageOption3, ageOption4, ageOption5, btnBack, btnGenerate, genderOption1, genderOption2, rvStyles);
    }
    // Converts the numeric id into its package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a decoded prefix followed by that resource name.
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
