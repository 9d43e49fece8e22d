/*
 * Exposes the media loading item's outer container, its loading frame and the loading text as
 * final fields. Static inflate and bind overloads without a component argument add the default
 * binding component and forward to deprecated overloads. Those overloads ask the base class to
 * inflate item_media_loading or bind an existing view, then cast the result to this type.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public abstract class ItemMediaLoadingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final CustomTextView tvLoading;

  /**
   * The subclass constructor supplies all three views after looking them up by id, and the fields
   * are fixed after this assignment.
   */
  protected ItemMediaLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutContainer,
      FrameLayout layoutLoading,
      CustomTextView tvLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContainer = layoutContainer;
    this.layoutLoading = layoutLoading;
    this.tvLoading = tvLoading;
  }

  @NonNull
  public static ItemMediaLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component while keeping the given parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMediaLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag pass unchanged to the base inflation of item_media_loading.
    return ViewDataBinding.<ItemMediaLoadingBinding>inflateInternal(inflater, R.layout.item_media_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMediaLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMediaLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and the root is not attached, so the caller must add it.
    return ViewDataBinding.<ItemMediaLoadingBinding>inflateInternal(inflater, R.layout.item_media_loading, null, false, component);
  }

  public static ItemMediaLoadingBinding bind(@NonNull View view) {
    // Uses the default component, so callers pass only the view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMediaLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view built from item_media_loading, whose id is passed to the
    // base bind.
    return (ItemMediaLoadingBinding)bind(component, view, R.layout.item_media_loading);
  }
}
