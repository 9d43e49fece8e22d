/*
 * Gives typed access to the fourteen id-carrying views of the item_recommend_banner_left_info
 * layout: eight images, including btnTry and the flag images, a button container, a CardView,
 * three texts and an ExoPlayerVideoView. No data variable is declared, so the class serves as a
 * typed view holder whose views callers set up directly. The static inflate overloads build the
 * tree from R.layout.item_recommend_banner_left_info, and bind wraps a view already inflated from
 * that layout. Overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that accept one.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoeditor.fx.R;

/**
 * btnTry is typed as ImageView, not as a button class, so only ImageView methods are available on
 * it.
 */
public abstract class ItemRecommendBannerLeftInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnTry;

  @NonNull
  public final ImageView ivAi;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivFlagAi;

  @NonNull
  public final ImageView ivFlagNew;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final FrameLayout layoutButton;

  @NonNull
  public final CardView layoutCard;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final CustomTextView tvIntro;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * All fourteen views are stored in argument order as final fields, and a subclass must pass them
   * in exactly this sequence; the local field count goes to ViewDataBinding unchanged.
   */
  protected ItemRecommendBannerLeftInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnTry,
      ImageView ivAi,
      ImageView ivCover,
      ImageView ivFlagAi,
      ImageView ivFlagNew,
      ImageView ivImage,
      ImageView ivNew,
      ImageView ivPic,
      FrameLayout layoutButton,
      CardView layoutCard,
      TextView tvButton,
      CustomTextView tvIntro,
      CustomTextView tvTitle,
      ExoPlayerVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTry = btnTry;
    this.ivAi = ivAi;
    this.ivCover = ivCover;
    this.ivFlagAi = ivFlagAi;
    this.ivFlagNew = ivFlagNew;
    this.ivImage = ivImage;
    this.ivNew = ivNew;
    this.ivPic = ivPic;
    this.layoutButton = layoutButton;
    this.layoutCard = layoutCard;
    this.tvButton = tvButton;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @NonNull
  public static ItemRecommendBannerLeftInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendBannerLeftInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root, when given,
    // only supplies layout parameters.
    return ViewDataBinding.<ItemRecommendBannerLeftInfoBinding>inflateInternal(inflater, R.layout.item_recommend_banner_left_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendBannerLeftInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendBannerLeftInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root view has no parent and must be placed
    // by the caller.
    return ViewDataBinding.<ItemRecommendBannerLeftInfoBinding>inflateInternal(inflater, R.layout.item_recommend_banner_left_info, null, false, component);
  }

  public static ItemRecommendBannerLeftInfoBinding bind(@NonNull View view) {
    // Uses the default component, matching the component-free inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendBannerLeftInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view inflated from R.layout.item_recommend_banner_left_info and
    // casts it to this type.
    return (ItemRecommendBannerLeftInfoBinding)bind(component, view, R.layout.item_recommend_banner_left_info);
  }
}
