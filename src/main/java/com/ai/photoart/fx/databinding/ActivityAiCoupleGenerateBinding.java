/*
 * Binds the couple-generation screen: back and gallery buttons, a background image, two portrait
 * images, a progress SeekBar and two text views. inflate creates the layout, and bind then
 * resolves each child by id in declaration order. The first missing id aborts with
 * NullPointerException, so a binding exists only with every field set.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class ActivityAiCoupleGenerateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnGallery;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final ImageView ivMale;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final TextView tvLeaveTip;

  @NonNull
  public final TextView tvStatus;

  /**
   * Every field is final and set once here, so a binding always refers to the views of a single
   * inflation.
   */
  private ActivityAiCoupleGenerateBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView btnGallery, @NonNull ImageView ivBackground, @NonNull ImageView ivFemale, @NonNull ImageView ivMale, @NonNull SeekBar progressBar, @NonNull TextView tvLeaveTip, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGallery = btnGallery;
    this.ivBackground = ivBackground;
    this.ivFemale = ivFemale;
    this.ivMale = ivMale;
    this.progressBar = progressBar;
    this.tvLeaveTip = tvLeaveTip;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCoupleGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers that set the result as content themselves; no parent is given and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCoupleGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that bind always receives the layout root. Attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_ai_couple_generate, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCoupleGenerateBinding bind(@NonNull View rootView) {
    int id;
    // The id variable follows each lookup, so after a break it still holds the id that was not
    // found.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      ImageView btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_female;
      ImageView ivFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.iv_male;
      ImageView ivMale = ViewBindings.findChildViewById(rootView, id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // findChildViewById is generic, so assigning to SeekBar inserts a cast. A view with this id
      // of another type throws ClassCastException instead of breaking out.
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_leave_tip;
      TextView tvLeaveTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveTip == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // All eight lookups succeeded. rootView is cast to LinearLayout only at this point.
      return new ActivityAiCoupleGenerateBinding((LinearLayout) rootView, btnBack, btnGallery, ivBackground, ivFemale, ivMale, progressBar, tvLeaveTip, tvStatus);
    }
    // Resolves the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
