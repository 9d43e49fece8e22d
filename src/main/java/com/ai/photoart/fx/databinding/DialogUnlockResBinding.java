/*
 * Gives typed access to the widgets of the dialog_unlock_res layout, so callers need no
 * findViewById calls of their own. An instance comes only from bind, either directly on an already
 * inflated view or through inflate, which inflates the layout and hands its root to bind. bind
 * resolves all 27 child views in a fixed order. It then either passes them to the private
 * constructor or throws on the first absent one, naming its id. The layout root must be a
 * FrameLayout, and getRoot returns that same view.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogUnlockResBinding implements ViewBinding {
  /**
   * Root view of the layout; it is not looked up by id but is the view passed to bind, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from R.id.btn_close, so the field name differs from the layout id it is bound to.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout btnReward;

  @NonNull
  public final CustomTextView btnRewardCancel;

  @NonNull
  public final CustomTextView btnSubs;

  @NonNull
  public final CardView itemsContainer;

  /**
   * Filled from R.id.iv_banner; like closeButton, itemsRecycler, titleView and watchAdButton, the
   * field name does not follow the id.
   */
  @NonNull
  public final ShapeableImageView bannerView;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final FrameLayout lyAdLoading;

  @NonNull
  public final LinearLayout lyRewardInters;

  @NonNull
  public final ConstraintLayout lyUnlock;

  @NonNull
  public final LinearLayout lyUnlockButton;

  @NonNull
  public final ProgressBar pbWaiting;

  /**
   * Filled from R.id.recycler_view.
   */
  @NonNull
  public final RecyclerView itemsRecycler;

  @NonNull
  public final CustomTextView tvDes;

  @NonNull
  public final CustomTextView tvRewardInters;

  /**
   * Filled from R.id.tv_title.
   */
  @NonNull
  public final CustomTextView titleView;

  /**
   * Filled from R.id.tv_watch_ad.
   */
  @NonNull
  public final CustomTextView watchAdButton;

  @NonNull
  public final TextView descResView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView hintLabel;

  @NonNull
  public final TextView unlockLink;

  @NonNull
  public final LinearLayout contentGroup;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView rewardHint;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final LinearLayout adPrompt;

  @NonNull
  public final ImageView refreshButton;

  /**
   * Called only from bind with every view already checked non-null; each argument is stored
   * unchanged, with btnClose, ivBanner, recyclerView, tvTitle and tvWatchAd going into fields of
   * other names.
   */
  private DialogUnlockResBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout btnReward, @NonNull CustomTextView btnRewardCancel,
      @NonNull CustomTextView btnSubs, @NonNull CardView itemsContainer,
      @NonNull ShapeableImageView ivBanner, @NonNull ImageView ivPro,
      @NonNull FrameLayout lyAdLoading, @NonNull LinearLayout lyRewardInters,
      @NonNull ConstraintLayout lyUnlock, @NonNull LinearLayout lyUnlockButton,
      @NonNull ProgressBar pbWaiting, @NonNull RecyclerView recyclerView,
      @NonNull CustomTextView tvDes, @NonNull CustomTextView tvRewardInters,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvWatchAd,
      @NonNull TextView descResView,
      @NonNull TextView descView,
      @NonNull TextView hintLabel,
      @NonNull TextView unlockLink,
      @NonNull LinearLayout contentGroup,
      @NonNull ProgressBar progressView,
      @NonNull TextView rewardHint,
      @NonNull TextView countdownText,
      @NonNull LinearLayout adPrompt,
      @NonNull ImageView refreshButton) {
    this.rootView = rootView;
    this.closeButton = btnClose;
    this.btnReward = btnReward;
    this.btnRewardCancel = btnRewardCancel;
    this.btnSubs = btnSubs;
    this.itemsContainer = itemsContainer;
    this.bannerView = ivBanner;
    this.ivPro = ivPro;
    this.lyAdLoading = lyAdLoading;
    this.lyRewardInters = lyRewardInters;
    this.lyUnlock = lyUnlock;
    this.lyUnlockButton = lyUnlockButton;
    this.pbWaiting = pbWaiting;
    this.itemsRecycler = recyclerView;
    this.tvDes = tvDes;
    this.tvRewardInters = tvRewardInters;
    this.titleView = tvTitle;
    this.watchAdButton = tvWatchAd;
    this.descResView = descResView;
    this.descView = descView;
    this.hintLabel = hintLabel;
    this.unlockLink = unlockLink;
    this.contentGroup = contentGroup;
    this.progressView = progressView;
    this.rewardHint = rewardHint;
    this.countdownText = countdownText;
    this.adPrompt = adPrompt;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the exact view that was passed to bind, held in the private field.
    return rootView;
  }

  @NonNull
  public static DialogUnlockResBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and nothing is
    // attached; the caller must add getRoot() somewhere to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent; parent, when given, is only used to build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_unlock_res, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockResBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up; after a break it still holds the id that was not
    // found, which the message below reports.
    int id;
    // Labelled block: every failed lookup breaks to the code after it, while success returns from
    // inside, so the lines after the block run only when a view is missing.
    missingId: {
      id = R.id.btn_close;
      // Lookups stop at the first null, so only the first absent id is reported even when several
      // are missing; for example, if btn_close is found but btn_reward is not, the block exits
      // with id equal to R.id.btn_reward. A view that exists under an id but is of another class
      // fails with ClassCastException at the assignment instead.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_reward;
      LinearLayout btnReward = ViewBindings.findChildViewById(rootView, id);
      if (btnReward == null) {
        break missingId;
      }

      id = R.id.btn_reward_cancel;
      CustomTextView btnRewardCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnRewardCancel == null) {
        break missingId;
      }

      id = R.id.btn_subs;
      CustomTextView btnSubs = ViewBindings.findChildViewById(rootView, id);
      if (btnSubs == null) {
        break missingId;
      }

      id = R.id.items_container;
      CardView itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ShapeableImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_pro;
      ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.ly_ad_loading;
      FrameLayout lyAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (lyAdLoading == null) {
        break missingId;
      }

      id = R.id.ly_reward_inters;
      LinearLayout lyRewardInters = ViewBindings.findChildViewById(rootView, id);
      if (lyRewardInters == null) {
        break missingId;
      }

      id = R.id.ly_unlock;
      ConstraintLayout lyUnlock = ViewBindings.findChildViewById(rootView, id);
      if (lyUnlock == null) {
        break missingId;
      }

      id = R.id.ly_unlock_button;
      LinearLayout lyUnlockButton = ViewBindings.findChildViewById(rootView, id);
      if (lyUnlockButton == null) {
        break missingId;
      }

      id = R.id.pb_waiting;
      ProgressBar pbWaiting = ViewBindings.findChildViewById(rootView, id);
      if (pbWaiting == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_des;
      CustomTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_reward_inters;
      CustomTextView tvRewardInters = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardInters == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_watch_ad;
      CustomTextView tvWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAd == null) {
        break missingId;
      }

      id = R.id.desc_res_view;
      TextView descResView = ViewBindings.findChildViewById(rootView, id);
      if (descResView == null) {
        break missingId;
      }

      id = R.id.desc_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.hint_label;
      TextView hintLabel = ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      id = R.id.unlock_link;
      TextView unlockLink = ViewBindings.findChildViewById(rootView, id);
      if (unlockLink == null) {
        break missingId;
      }

      id = R.id.content_group;
      LinearLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.reward_hint;
      TextView rewardHint = ViewBindings.findChildViewById(rootView, id);
      if (rewardHint == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.ad_prompt;
      LinearLayout adPrompt = ViewBindings.findChildViewById(rootView, id);
      if (adPrompt == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; any other root type throws ClassCastException here,
      // after all 27 lookups have succeeded.
      return new DialogUnlockResBinding((FrameLayout) rootView, btnClose, btnReward, btnRewardCancel,
          btnSubs, itemsContainer, ivBanner, ivPro, lyAdLoading, lyRewardInters, lyUnlock,
          lyUnlockButton, pbWaiting, recyclerView, tvDes, tvRewardInters, tvTitle, tvWatchAd, descResView, descView, hintLabel, unlockLink, contentGroup, progressView, rewardHint, countdownText, adPrompt, refreshButton);
    }
    // getResourceName gives the full name in package:type/entry form, so the btn_reward case above
    // yields a string ending in id/btn_reward.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringDecoder.decode result with that resource name appended; throwing
    // here means a layout lacking any bound view fails at bind time, so every public field of a
    // returned binding is non-null.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
