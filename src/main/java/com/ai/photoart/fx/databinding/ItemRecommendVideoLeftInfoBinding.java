/*
 * Declares typed references to the views of the left-info recommend-video item layout, plus the
 * static entry points that create a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_recommend_video_left_info. Both bind
 * overloads pass an existing view to ViewDataBinding.bind with that same layout id, and the
 * library then builds the concrete subclass, which calls the protected constructor. The overloads
 * without a component forward DataBindingUtil.getDefaultComponent() to the deprecated ones that
 * take it. No bindable variable is declared, so an instance only holds eleven view fields.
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

public abstract class ItemRecommendVideoLeftInfoBinding extends ViewDataBinding {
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
  public final FrameLayout layoutVideo;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final CustomTextView tvIntro;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * The parameter order is the contract with the subclass, which passes views in its own slot
   * order. Swapping two parameters of the same type, such as ivCover and ivImage, would compile
   * yet point the fields at the wrong views.
   */
  protected ItemRecommendVideoLeftInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAi,
      ImageView ivCover,
      ImageView ivImage,
      ImageView ivNew,
      FrameLayout layoutButton,
      CardView layoutCard,
      FrameLayout layoutVideo,
      TextView tvButton,
      CustomTextView tvIntro,
      CustomTextView tvTitle,
      ExoPlayerVideoView videoView) {
    // _localFieldCount is passed straight to ViewDataBinding, which sizes its observed-field
    // tracking from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAi = ivAi;
    this.ivCover = ivCover;
    this.ivImage = ivImage;
    this.ivNew = ivNew;
    this.layoutButton = layoutButton;
    this.layoutCard = layoutCard;
    this.layoutVideo = layoutVideo;
    this.tvButton = tvButton;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @NonNull
  public static ItemRecommendVideoLeftInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was registered through DataBindingUtil, and it is null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendVideoLeftInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding the library builds for it,
    // cast to this type.
    return ViewDataBinding.<ItemRecommendVideoLeftInfoBinding>inflateInternal(inflater, R.layout.item_recommend_video_left_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendVideoLeftInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendVideoLeftInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and false means the returned root has no container yet, and the caller
    // must add it to one.
    return ViewDataBinding.<ItemRecommendVideoLeftInfoBinding>inflateInternal(inflater, R.layout.item_recommend_video_left_info, null, false, component);
  }

  public static ItemRecommendVideoLeftInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendVideoLeftInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's root was inflated from item_recommend_video_left_info,
    // because ViewDataBinding.bind chooses the binding class from that layout id.
    return (ItemRecommendVideoLeftInfoBinding)bind(component, view, R.layout.item_recommend_video_left_info);
  }
}
