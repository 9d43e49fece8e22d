/*
 * Exposes the eight views of the small square recommendation banner layout as final fields. These
 * are four image views, a button frame, a card container, a title text view and a video view.
 * Static inflate overloads create the layout, and bind overloads attach to a view already
 * inflated. The overloads without a component forward with DataBindingUtil.getDefaultComponent()
 * to deprecated versions that call ViewDataBinding.inflateInternal or the inherited bind with
 * R.layout.item_recommend_banner_small_square. A subclass resolves the views and passes them to
 * the protected constructor.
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
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoeditor.fx.R;

public abstract class ItemRecommendBannerSmallSquareBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and final, like the other seven view fields, so the reference
   * never changes after construction.
   */
  @NonNull
  public final ImageView ivAi;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final FrameLayout layoutButton;

  @NonNull
  public final CardView layoutCard;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * The eight view parameters are assigned by position. The first four share the ImageView type,
   * so the compiler cannot catch a caller that passes them out of order.
   */
  protected ItemRecommendBannerSmallSquareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAi,
      ImageView ivCover,
      ImageView ivImage,
      ImageView ivNew,
      FrameLayout layoutButton,
      CardView layoutCard,
      CustomTextView tvTitle,
      ExoPlayerVideoView videoView) {
    // The parent is constructed first, with the observable field count supplied by the subclass,
    // before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAi = ivAi;
    this.ivCover = ivCover;
    this.ivImage = ivImage;
    this.ivNew = ivNew;
    this.layoutButton = layoutButton;
    this.layoutCard = layoutCard;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @NonNull
  public static ItemRecommendBannerSmallSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers of the common overload need none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendBannerSmallSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the small square layout. root provides layout parameters, and attachToRoot controls
    // whether the view is added to it right away.
    return ViewDataBinding.<ItemRecommendBannerSmallSquareBinding>inflateInternal(inflater, R.layout.item_recommend_banner_small_square, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendBannerSmallSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes only the inflater and forwards with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendBannerSmallSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and leaves the root detached, so the caller places it in a
    // container.
    return ViewDataBinding.<ItemRecommendBannerSmallSquareBinding>inflateInternal(inflater, R.layout.item_recommend_banner_small_square, null, false, component);
  }

  public static ItemRecommendBannerSmallSquareBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendBannerSmallSquareBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding's bind, which holds only if the view was bound with this
    // layout id.
    return (ItemRecommendBannerSmallSquareBinding)bind(component, view, R.layout.item_recommend_banner_small_square);
  }
}
