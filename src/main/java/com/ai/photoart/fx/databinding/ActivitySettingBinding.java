/*
 * Gives typed access to the views of the settings screen layout, whose root is a LinearLayout. The
 * inflate methods inflate the layout and pass the root to bind, and bind can also take a root that
 * is already inflated. bind looks up each required view by id in a fixed order and builds the
 * binding only when none is missing. Otherwise it throws with the resource name of the first id it
 * could not find.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.vellaria.ad.manager.AdBannerView;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AdBannerView bannerView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnTest;

  @NonNull
  public final CustomTextView btnUpgrade;

  @NonNull
  public final ImageView ivHomeTitle;

  @NonNull
  public final LinearLayout lyLanguage;

  @NonNull
  public final LinearLayout lyPrivacy;

  @NonNull
  public final RelativeLayout lyProCard;

  @NonNull
  public final ConstraintLayout lyProContext;

  @NonNull
  public final FrameLayout lyProTitle;

  @NonNull
  public final LinearLayout lyRateUs;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final LinearLayout lyVersion;

  @NonNull
  public final CustomTextView tvFeature1;

  @NonNull
  public final CustomTextView tvFeature2;

  @NonNull
  public final CustomTextView tvFeature3;

  @NonNull
  public final CustomTextView tvProTitle;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvVersion;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull AdBannerView bannerView, @NonNull ImageView btnBack, @NonNull TextView btnTest,
      @NonNull CustomTextView btnUpgrade, @NonNull ImageView ivHomeTitle,
      @NonNull LinearLayout lyLanguage, @NonNull LinearLayout lyPrivacy,
      @NonNull RelativeLayout lyProCard, @NonNull ConstraintLayout lyProContext,
      @NonNull FrameLayout lyProTitle, @NonNull LinearLayout lyRateUs, @NonNull LinearLayout lyTitle,
      @NonNull LinearLayout lyVersion, @NonNull CustomTextView tvFeature1,
      @NonNull CustomTextView tvFeature2, @NonNull CustomTextView tvFeature3,
      @NonNull CustomTextView tvProTitle, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvVersion) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerView = bannerView;
    this.btnBack = btnBack;
    this.btnTest = btnTest;
    this.btnUpgrade = btnUpgrade;
    this.ivHomeTitle = ivHomeTitle;
    this.lyLanguage = lyLanguage;
    this.lyPrivacy = lyPrivacy;
    this.lyProCard = lyProCard;
    this.lyProContext = lyProContext;
    this.lyProTitle = lyProTitle;
    this.lyRateUs = lyRateUs;
    this.lyTitle = lyTitle;
    this.lyVersion = lyVersion;
    this.tvFeature1 = tvFeature1;
    this.tvFeature2 = tvFeature2;
    this.tvFeature3 = tvFeature3;
    this.tvProTitle = tvProTitle;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither given parent LayoutParams nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here, because attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent set to true needs a non-null parent, because addView is
      // called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it identifies the missing view for
    // the error message.
    int id;
    // Any null lookup breaks out of this block and skips the return. Checks run top to bottom, so
    // with both ly_privacy and tv_version absent, ly_privacy is the one reported.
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

      id = R.id.btn_test;
      // This view is looked up as a plain TextView, while most other text views here are
      // CustomTextView. A view with this id of an unrelated class fails with ClassCastException
      // rather than null.
      TextView btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      CustomTextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.iv_home_title;
      ImageView ivHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTitle == null) {
        break missingId;
      }

      id = R.id.ly_language;
      LinearLayout lyLanguage = ViewBindings.findChildViewById(rootView, id);
      if (lyLanguage == null) {
        break missingId;
      }

      id = R.id.ly_privacy;
      LinearLayout lyPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (lyPrivacy == null) {
        break missingId;
      }

      id = R.id.ly_pro_card;
      RelativeLayout lyProCard = ViewBindings.findChildViewById(rootView, id);
      if (lyProCard == null) {
        break missingId;
      }

      id = R.id.ly_pro_context;
      ConstraintLayout lyProContext = ViewBindings.findChildViewById(rootView, id);
      if (lyProContext == null) {
        break missingId;
      }

      id = R.id.ly_pro_title;
      FrameLayout lyProTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyProTitle == null) {
        break missingId;
      }

      id = R.id.ly_rate_us;
      LinearLayout lyRateUs = ViewBindings.findChildViewById(rootView, id);
      if (lyRateUs == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.ly_version;
      LinearLayout lyVersion = ViewBindings.findChildViewById(rootView, id);
      if (lyVersion == null) {
        break missingId;
      }

      id = R.id.tv_feature1;
      CustomTextView tvFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature1 == null) {
        break missingId;
      }

      id = R.id.tv_feature2;
      CustomTextView tvFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature2 == null) {
        break missingId;
      }

      id = R.id.tv_feature3;
      CustomTextView tvFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature3 == null) {
        break missingId;
      }

      id = R.id.tv_pro_title;
      CustomTextView tvProTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      CustomTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root must itself be a LinearLayout, otherwise
      // this cast throws ClassCastException.
      return new ActivitySettingBinding((LinearLayout) rootView, adContainer, bannerView, btnBack,
          btnTest, btnUpgrade, ivHomeTitle, lyLanguage, lyPrivacy, lyProCard, lyProContext,
          lyProTitle, lyRateUs, lyTitle, lyVersion, tvFeature1, tvFeature2, tvFeature3, tvProTitle,
          tvTitle, tvVersion);
    }
    // Turns the failing id into its full resource name. This runs only when a lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the message from the text StringDecoder.decode returns plus the resource name, and
    // throws it as a NullPointerException to the caller of bind or inflate.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
