package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityAiAvatarGenerateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnChangePhoto;

  @NonNull
  public final ImageView btnCustomSwap;

  @NonNull
  public final CustomButtonView btnGenerate;

  @NonNull
  public final LinearLayout btnReward;

  @NonNull
  public final ImageView btnWatchAd;

  @NonNull
  public final ImageView ivAdBadge;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChangePhoto;

  @NonNull
  public final ShapeableImageView ivPhoto;

  @NonNull
  public final FrameLayout layoutActions;

  @NonNull
  public final FrameLayout layoutAdLoading;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final FrameLayout layoutOptions;

  @NonNull
  public final FrameLayout layoutPopupCard;

  @NonNull
  public final FrameLayout layoutRewardPopup;

  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final RecyclerView rvResults;

  @NonNull
  public final TextView tvRewardCount;

  @NonNull
  public final TextView tvUnlockPro;

  private ActivityAiAvatarGenerateBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnChangePhoto, @NonNull ImageView btnCustomSwap, @NonNull CustomButtonView btnGenerate, @NonNull LinearLayout btnReward, @NonNull ImageView btnWatchAd, @NonNull ImageView ivAdBadge, @NonNull ImageView ivBack, @NonNull ImageView ivChangePhoto, @NonNull ShapeableImageView ivPhoto, @NonNull FrameLayout layoutActions, @NonNull FrameLayout layoutAdLoading, @NonNull FrameLayout layoutContent, @NonNull FrameLayout layoutLoading, @NonNull FrameLayout layoutOptions, @NonNull FrameLayout layoutPopupCard, @NonNull FrameLayout layoutRewardPopup, @NonNull FrameLayout layoutRoot, @NonNull FrameLayout layoutTitle, @NonNull RecyclerView rvResults, @NonNull TextView tvRewardCount, @NonNull TextView tvUnlockPro) {
    this.rootView = rootView;
    this.btnChangePhoto = btnChangePhoto;
    this.btnCustomSwap = btnCustomSwap;
    this.btnGenerate = btnGenerate;
    this.btnReward = btnReward;
    this.btnWatchAd = btnWatchAd;
    this.ivAdBadge = ivAdBadge;
    this.ivBack = ivBack;
    this.ivChangePhoto = ivChangePhoto;
    this.ivPhoto = ivPhoto;
    this.layoutActions = layoutActions;
    this.layoutAdLoading = layoutAdLoading;
    this.layoutContent = layoutContent;
    this.layoutLoading = layoutLoading;
    this.layoutOptions = layoutOptions;
    this.layoutPopupCard = layoutPopupCard;
    this.layoutRewardPopup = layoutRewardPopup;
    this.layoutRoot = layoutRoot;
    this.layoutTitle = layoutTitle;
    this.rvResults = rvResults;
    this.tvRewardCount = tvRewardCount;
    this.tvUnlockPro = tvUnlockPro;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiAvatarGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAvatarGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_avatar_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiAvatarGenerateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_change_photo;
      ImageView btnChangePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePhoto == null) {
        break missingId;
      }

      id = R.id.btn_custom_swap;
      ImageView btnCustomSwap = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomSwap == null) {
        break missingId;
      }

      id = R.id.btn_generate;
      CustomButtonView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.btn_reward;
      LinearLayout btnReward = ViewBindings.findChildViewById(rootView, id);
      if (btnReward == null) {
        break missingId;
      }

      id = R.id.btn_watch_ad;
      ImageView btnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAd == null) {
        break missingId;
      }

      id = R.id.iv_ad_badge;
      ImageView ivAdBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivAdBadge == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_change_photo;
      ImageView ivChangePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivChangePhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ShapeableImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.layout_actions;
      FrameLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.layout_ad_loading;
      FrameLayout layoutAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdLoading == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_options;
      FrameLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.layout_popup_card;
      FrameLayout layoutPopupCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopupCard == null) {
        break missingId;
      }

      id = R.id.layout_reward_popup;
      FrameLayout layoutRewardPopup = ViewBindings.findChildViewById(rootView, id);
      if (layoutRewardPopup == null) {
        break missingId;
      }

      FrameLayout layoutRoot = (FrameLayout) rootView;

      id = R.id.layout_title;
      FrameLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.rv_results;
      RecyclerView rvResults = ViewBindings.findChildViewById(rootView, id);
      if (rvResults == null) {
        break missingId;
      }

      id = R.id.tv_reward_count;
      TextView tvRewardCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardCount == null) {
        break missingId;
      }

      id = R.id.tv_unlock_pro;
      TextView tvUnlockPro = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockPro == null) {
        break missingId;
      }

      return new ActivityAiAvatarGenerateBinding((FrameLayout) rootView, btnChangePhoto, btnCustomSwap, btnGenerate, btnReward, btnWatchAd, ivAdBadge, ivBack, ivChangePhoto, ivPhoto, layoutActions, layoutAdLoading, layoutContent, layoutLoading, layoutOptions, layoutPopupCard, layoutRewardPopup, layoutRoot, layoutTitle, rvResults, tvRewardCount, tvUnlockPro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
