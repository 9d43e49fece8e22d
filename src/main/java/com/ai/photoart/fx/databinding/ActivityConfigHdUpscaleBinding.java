/*
 * Binds the views of the activity_config_hd_upscale layout to typed final fields, so callers reach
 * them without doing their own lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required id in a fixed order and throws at the first one it
 * cannot find. If all are found, it passes them to the private constructor. The only state is
 * these references, set once.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.vellaria.ad.manager.AdBannerView;

public final class ActivityConfigHdUpscaleBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts its argument to ConstraintLayout to fill it,
   * so that argument must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view with id ad_container; the field name does not match the id, so the constructor
   * is where the two are tied together.
   */
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final AdBannerView bannerView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Holds the btn_continue view, not a view with an id named after this field.
   */
  @NonNull
  public final CustomTextView btnConfirm;

  /**
   * Holds the iv_origin_img view.
   */
  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final ConstraintLayout lyContainer;

  @NonNull
  public final CardView lyOriginImg;

  @NonNull
  public final LinearLayout lyTitle;

  /**
   * tvFormat, tvSize and tvResolution hold tv_origin_mime, tv_origin_size and tv_origin_wh
   * respectively, as assigned in the constructor.
   */
  @NonNull
  public final CustomTextView tvFormat;

  @NonNull
  public final CustomTextView tvSize;

  @NonNull
  public final CustomTextView tvResolution;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so instances only come from bind, which passes a non-null view for every parameter;
   * parameters follow the layout ids and are mapped onto differently named fields.
   */
  private ActivityConfigHdUpscaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull AdBannerView bannerView,
      @NonNull ImageView btnBack, @NonNull CustomTextView btnContinue,
      @NonNull ImageView ivOriginImg, @NonNull LinearLayout lyBottom,
      @NonNull ConstraintLayout lyContainer, @NonNull CardView lyOriginImg,
      @NonNull LinearLayout lyTitle, @NonNull CustomTextView tvOriginMime,
      @NonNull CustomTextView tvOriginSize, @NonNull CustomTextView tvOriginWh,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.bannerContainer = adContainer;
    this.bannerView = bannerView;
    this.btnBack = btnBack;
    this.btnConfirm = btnContinue;
    this.ivPreview = ivOriginImg;
    this.lyBottom = lyBottom;
    this.lyContainer = lyContainer;
    this.lyOriginImg = lyOriginImg;
    this.lyTitle = lyTitle;
    this.tvFormat = tvOriginMime;
    this.tvSize = tvOriginSize;
    this.tvResolution = tvOriginWh;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigHdUpscaleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-derived layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigHdUpscaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand, so bind always gets the layout root
    // rather than the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_config_hd_upscale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigHdUpscaleBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it holds the id whose view was not found.
    int id;
    // Breaking out of this labeled block is the only path to the throw below; running through it
    // returns a binding.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.banner_view;
      AdBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      CustomTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_origin_img;
      ImageView ivOriginImg = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginImg == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_container;
      ConstraintLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyContainer == null) {
        break missingId;
      }

      id = R.id.ly_origin_img;
      CardView lyOriginImg = ViewBindings.findChildViewById(rootView, id);
      if (lyOriginImg == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.tv_origin_mime;
      CustomTextView tvOriginMime = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginMime == null) {
        break missingId;
      }

      id = R.id.tv_origin_size;
      CustomTextView tvOriginSize = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginSize == null) {
        break missingId;
      }

      id = R.id.tv_origin_wh;
      CustomTextView tvOriginWh = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginWh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Unchecked cast: a root of any other type throws ClassCastException here.
      return new ActivityConfigHdUpscaleBinding((ConstraintLayout) rootView, adContainer,
          bannerView, btnBack, btnContinue, ivOriginImg, lyBottom, lyContainer, lyOriginImg,
          lyTitle, tvOriginMime, tvOriginSize, tvOriginWh, tvTitle);
    }
    // Converts the numeric id into its package:type/entry resource name, so the error identifies
    // the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
