/*
 * Gives typed access to the five views of the simple recommendation banner layout: cover and image
 * views, a card container, a video frame and the video view. The static inflate overloads create
 * the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that
 * already exists. Each overload without a component fills in DataBindingUtil.getDefaultComponent()
 * and forwards to the deprecated overload that takes one. A subclass supplies the resolved views
 * through the protected constructor.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoeditor.fx.R;

public abstract class ItemRecommendBannerSimpleBinding extends ViewDataBinding {
  /**
   * Each view field is final and set only in the constructor, so it refers to the same view for as
   * long as the binding lives.
   */
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final CardView layoutCard;

  @NonNull
  public final FrameLayout layoutVideo;

  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * The subclass passes the views in this exact order. Because the two ImageView parameters share
   * a type, swapping them would compile but assign the wrong views.
   */
  protected ItemRecommendBannerSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover,
      ImageView ivImage,
      CardView layoutCard,
      FrameLayout layoutVideo,
      ExoPlayerVideoView videoView) {
    // The parent constructor receives the component, the root and the observable field count
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivImage = ivImage;
    this.layoutCard = layoutCard;
    this.layoutVideo = layoutVideo;
    this.videoView = videoView;
  }

  @NonNull
  public static ItemRecommendBannerSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendBannerSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated. attachToRoot decides whether the result is also
    // added to root.
    return ViewDataBinding.<ItemRecommendBannerSimpleBinding>inflateInternal(inflater, R.layout.item_recommend_banner_simple, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendBannerSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view, so the root element's layout parameters are not resolved
    // against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendBannerSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null and false, so the inflated root is left detached.
    return ViewDataBinding.<ItemRecommendBannerSimpleBinding>inflateInternal(inflater, R.layout.item_recommend_banner_simple, null, false, component);
  }

  public static ItemRecommendBannerSimpleBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendBannerSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the ViewDataBinding bind call is cast to this type, so it must be the binding
    // for R.layout.item_recommend_banner_simple.
    return (ItemRecommendBannerSimpleBinding)bind(component, view, R.layout.item_recommend_banner_simple);
  }
}
