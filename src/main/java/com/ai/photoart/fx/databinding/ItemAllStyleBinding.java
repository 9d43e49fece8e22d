/*
 * Declares the views and the bound DisplayableStyle of the item_all_style layout for the data
 * binding library. The constructor receives views that a subclass has already located. The static
 * inflate and bind methods ask ViewDataBinding to create or attach the binding for
 * R.layout.item_all_style and cast the result to this type. setStyle is abstract, so the subclass
 * supplies how a new style is stored.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.airbnb.lottie.LottieAnimationView;

public abstract class ItemAllStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LottieAnimationView ivLottie;

  @NonNull
  public final CardView lyRoot;

  @NonNull
  public final CustomTextView tvId;

  @NonNull
  public final CustomTextView title;

  /**
   * Written by the subclass's setStyle and returned by getStyle; it stays null until a style is
   * set.
   */
  @Bindable
  protected DisplayableStyle mStyle;

  /**
   * _localFieldCount tells the superclass how many observable fields this binding watches.
   */
  protected ItemAllStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkIcon, ImageView ivFlag, ImageView ivImg, LottieAnimationView ivLottie, CardView lyRoot,
      CustomTextView tvId, CustomTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.ivFlag = ivFlag;
    // The view passed as ivImg is exposed as image, and tvName is exposed below as title.
    this.image = ivImg;
    this.ivLottie = ivLottie;
    this.lyRoot = lyRoot;
    this.tvId = tvId;
    this.title = tvName;
  }

  public abstract void setStyle(@Nullable DisplayableStyle style);

  @Nullable
  public DisplayableStyle getStyle() {
    return mStyle;
  }

  @NonNull
  public static ItemAllStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component from DataBindingUtil and no parent, so the item is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAllStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAllStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_all_style and returns the binding the library maps to that
    // layout. The cast assumes that binding is of this type.
    return (ItemAllStyleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_all_style, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAllStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with no parent and no attaching.
    return (ItemAllStyleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_all_style, null, false, component);
  }

  public static ItemAllStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAllStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view instead of inflating one, so the view must be the root of
    // item_all_style.
    return (ItemAllStyleBinding)ViewDataBinding.bind(component, view, R.layout.item_all_style);
  }
}
