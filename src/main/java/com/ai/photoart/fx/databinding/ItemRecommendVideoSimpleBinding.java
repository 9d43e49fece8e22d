/*
 * Declares typed references to the five views of the simple recommend-video item layout (two
 * images, a card, a frame and the video view), plus the static factories for it. The inflate
 * overloads funnel into ViewDataBinding.inflateInternal with R.layout.item_recommend_video_simple.
 * The bind overloads hand an existing view to ViewDataBinding.bind with that id, and the library
 * then builds the concrete subclass. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ItemRecommendVideoSimpleBinding extends ViewDataBinding {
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
   * The subclass supplies the views in this exact order. Since ivCover and ivImage share a type,
   * swapping them would compile and silently mix the two images.
   */
  protected ItemRecommendVideoSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover,
      ImageView ivImage,
      CardView layoutCard,
      FrameLayout layoutVideo,
      ExoPlayerVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivImage = ivImage;
    this.layoutCard = layoutCard;
    this.layoutVideo = layoutVideo;
    this.videoView = videoView;
  }

  @NonNull
  public static ItemRecommendVideoSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is handed through unchanged to the layout inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendVideoSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendVideoSimpleBinding>inflateInternal(inflater, R.layout.item_recommend_video_simple, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendVideoSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendVideoSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is inflated with no parent and not attached, so the caller adds it to a container
    // later.
    return ViewDataBinding.<ItemRecommendVideoSimpleBinding>inflateInternal(inflater, R.layout.item_recommend_video_simple, null, false, component);
  }

  public static ItemRecommendVideoSimpleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendVideoSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class from this layout id, so the cast fails for a
    // view from a different layout.
    return (ItemRecommendVideoSimpleBinding)bind(component, view, R.layout.item_recommend_video_simple);
  }
}
