/*
 * Binds the views of the dialog_photo_tool_generate layout to typed public fields. These include
 * loading indicators, an origin preview with blur and mask images, reward, subscription and
 * watch-ad controls, and an ad container holding a native view. inflate builds the tree and
 * delegates to bind, which walks 27 required ids in a fixed order. bind then returns a populated
 * instance or throws, naming the first id that is absent. rootFrame and the private rootView end
 * up as the same FrameLayout, and every field is final and set once by the private constructor.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.vellaria.ad.view.NativeViewMulti;

public final class DialogPhotoToolGenerateBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view given to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnReward;

  @NonNull
  public final CustomTextView btnRewardCancel;

  @NonNull
  public final CustomTextView btnSubs;

  /**
   * Declared as a Material ShapeableImageView, so its corner shape can be changed through its
   * shape appearance model rather than a plain ImageView API.
   */
  @NonNull
  public final ShapeableImageView ivLoading;

  @NonNull
  public final ImageView ivOriginBlur;

  @NonNull
  public final ImageView ivOriginMask;

  @NonNull
  public final ImageView ivWatchAd;

  @NonNull
  public final ConstraintLayout lyAdLoading;

  /**
   * Typed as plain View, so callers get only View methods through this field; the same holds for
   * recyclerView.
   */
  @NonNull
  public final View lyButton;

  @NonNull
  public final ConstraintLayout lyContainer;

  @NonNull
  public final ConstraintLayout lyLoading;

  @NonNull
  public final LinearLayout lyMain;

  @NonNull
  public final CardView lyOrigin;

  @NonNull
  public final LinearLayout lyRewardInters;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final ConstraintLayout lyUnlock;

  @NonNull
  public final LinearLayout lyUnlockButton;

  /**
   * Uses the native view class from the ad library imported above. bind requires it to be present
   * just like every other child.
   */
  @NonNull
  public final NativeViewMulti nativeView;

  /**
   * Declared as a SeekBar, so loading progress is driven through the SeekBar and ProgressBar
   * methods.
   */
  @NonNull
  public final SeekBar pbLoading;

  @NonNull
  public final View recyclerView;

  /**
   * Not found by a child lookup. bind assigns the root itself here, so rootFrame and rootView are
   * the same reference.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final CustomTextView tvAdLoading;

  @NonNull
  public final CustomTextView tvLoading;

  @NonNull
  public final CustomTextView tvRewardInters;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvWatchAd;

  /**
   * Takes twenty-nine arguments in field declaration order. Only bind calls it, after every lookup
   * succeeded.
   */
  private DialogPhotoToolGenerateBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView btnBack, @NonNull LinearLayout btnReward,
      @NonNull CustomTextView btnRewardCancel, @NonNull CustomTextView btnSubs,
      @NonNull ShapeableImageView ivLoading, @NonNull ImageView ivOriginBlur,
      @NonNull ImageView ivOriginMask, @NonNull ImageView ivWatchAd,
      @NonNull ConstraintLayout lyAdLoading, @NonNull View lyButton,
      @NonNull ConstraintLayout lyContainer, @NonNull ConstraintLayout lyLoading,
      @NonNull LinearLayout lyMain, @NonNull CardView lyOrigin,
      @NonNull LinearLayout lyRewardInters, @NonNull LinearLayout lyTitle,
      @NonNull ConstraintLayout lyUnlock, @NonNull LinearLayout lyUnlockButton,
      @NonNull NativeViewMulti nativeView, @NonNull SeekBar pbLoading, @NonNull View recyclerView,
      @NonNull FrameLayout rootFrame, @NonNull CustomTextView tvAdLoading,
      @NonNull CustomTextView tvLoading, @NonNull CustomTextView tvRewardInters,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvWatchAd) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnBack = btnBack;
    this.btnReward = btnReward;
    this.btnRewardCancel = btnRewardCancel;
    this.btnSubs = btnSubs;
    this.ivLoading = ivLoading;
    this.ivOriginBlur = ivOriginBlur;
    this.ivOriginMask = ivOriginMask;
    this.ivWatchAd = ivWatchAd;
    this.lyAdLoading = lyAdLoading;
    this.lyButton = lyButton;
    this.lyContainer = lyContainer;
    this.lyLoading = lyLoading;
    this.lyMain = lyMain;
    this.lyOrigin = lyOrigin;
    this.lyRewardInters = lyRewardInters;
    this.lyTitle = lyTitle;
    this.lyUnlock = lyUnlock;
    this.lyUnlockButton = lyUnlockButton;
    this.nativeView = nativeView;
    this.pbLoading = pbLoading;
    this.recyclerView = recyclerView;
    this.rootFrame = rootFrame;
    this.tvAdLoading = tvAdLoading;
    this.tvLoading = tvLoading;
    this.tvRewardInters = tvRewardInters;
    this.tvTitle = tvTitle;
    this.tvWatchAd = tvWatchAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoToolGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoToolGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout params from parent
    // while attachment waits for the explicit addView below. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_photo_tool_generate, parent, false);
    if (attachToParent) {
      // Attaches only after full inflation, so the bind that follows runs on a view already inside
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoToolGenerateBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run in alphabetical id order, so when several ids are missing only the earliest one
    // is reported. For example, if both btn_subs and tv_title are absent, the error names
    // btn_subs.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      id = R.id.iv_loading;
      ShapeableImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_origin_blur;
      ImageView ivOriginBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginBlur == null) {
        break missingId;
      }

      id = R.id.iv_origin_mask;
      ImageView ivOriginMask = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginMask == null) {
        break missingId;
      }

      id = R.id.iv_watch_ad;
      ImageView ivWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchAd == null) {
        break missingId;
      }

      id = R.id.ly_ad_loading;
      ConstraintLayout lyAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (lyAdLoading == null) {
        break missingId;
      }

      id = R.id.ly_button;
      // Looked up as View, so a widget of any type with this id passes the check.
      View lyButton = ViewBindings.findChildViewById(rootView, id);
      if (lyButton == null) {
        break missingId;
      }

      id = R.id.ly_container;
      ConstraintLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyContainer == null) {
        break missingId;
      }

      id = R.id.ly_loading;
      ConstraintLayout lyLoading = ViewBindings.findChildViewById(rootView, id);
      if (lyLoading == null) {
        break missingId;
      }

      id = R.id.ly_main;
      LinearLayout lyMain = ViewBindings.findChildViewById(rootView, id);
      if (lyMain == null) {
        break missingId;
      }

      id = R.id.ly_origin;
      CardView lyOrigin = ViewBindings.findChildViewById(rootView, id);
      if (lyOrigin == null) {
        break missingId;
      }

      id = R.id.ly_reward_inters;
      LinearLayout lyRewardInters = ViewBindings.findChildViewById(rootView, id);
      if (lyRewardInters == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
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

      id = R.id.native_view;
      // The generic lookup result is cast to the declared type at assignment. A view with this id
      // but of another class fails with ClassCastException instead of the missing-id error.
      NativeViewMulti nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      SeekBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      View recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast here without any lookup or null check. A root that is not a FrameLayout
      // throws ClassCastException at this point, before the remaining tv_ lookups run.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.tv_ad_loading;
      CustomTextView tvAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      CustomTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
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

      // rootView is cast again for the first argument, so the first argument and the rootFrame
      // argument are the same object.
      return new DialogPhotoToolGenerateBinding((FrameLayout) rootView, adContainer, btnBack,
          btnReward, btnRewardCancel, btnSubs, ivLoading, ivOriginBlur, ivOriginMask, ivWatchAd,
          lyAdLoading, lyButton, lyContainer, lyLoading, lyMain, lyOrigin, lyRewardInters, lyTitle,
          lyUnlock, lyUnlockButton, nativeView, pbLoading, recyclerView, rootFrame, tvAdLoading,
          tvLoading, tvRewardInters, tvTitle, tvWatchAd);
    }
    // Reached only through a break, so id is the first of the 27 looked-up children that was not
    // found, and getResourceName gives its full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the decoded text followed by that full resource name, so a missing
    // tv_watch_ad makes the message end in id/tv_watch_ad.
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
