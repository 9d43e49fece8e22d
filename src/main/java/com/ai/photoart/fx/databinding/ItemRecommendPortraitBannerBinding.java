/*
 * Declares the view handles of the item_recommend_portrait_banner layout, three ImageViews and one
 * TextView, and the static ways to obtain a binding for it. The three-argument and one-argument
 * inflate overloads fill in DataBindingUtil.getDefaultComponent() and forward to their deprecated
 * component-taking overloads. Those call ViewDataBinding.inflateInternal with the layout id. The
 * bind overloads wrap a view already inflated from that layout. No variable is declared, so a
 * caller sets the views' content directly through these fields.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ai.photoeditor.fx.R;

public abstract class ItemRecommendPortraitBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView aiBadge;

  @NonNull
  public final ImageView newBadge;

  @NonNull
  public final ImageView promoteImage;

  @NonNull
  public final TextView titleText;

  /**
   * The subclass passes each view already found in the inflated tree; each lands in a final field
   * and never changes.
   */
  protected ItemRecommendPortraitBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView aiBadge,
      ImageView newBadge,
      ImageView promoteImage,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiBadge = aiBadge;
    this.newBadge = newBadge;
    this.promoteImage = promoteImage;
    this.titleText = titleText;
  }

  @NonNull
  public static ItemRecommendPortraitBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendPortraitBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root; with false, root only
    // supplies layout params.
    return ViewDataBinding.<ItemRecommendPortraitBannerBinding>inflateInternal(inflater, R.layout.item_recommend_portrait_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendPortraitBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendPortraitBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendPortraitBannerBinding>inflateInternal(inflater, R.layout.item_recommend_portrait_banner, null, false, component);
  }

  public static ItemRecommendPortraitBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendPortraitBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecommendPortraitBannerBinding)bind(component, view, R.layout.item_recommend_portrait_banner);
  }
}
