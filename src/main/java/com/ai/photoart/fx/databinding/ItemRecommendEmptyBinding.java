/*
 * Binding type for the empty recommendation item layout, which exposes no child views, only the
 * root held by ViewDataBinding. Static inflate overloads create R.layout.item_recommend_empty
 * through ViewDataBinding.inflateInternal, and bind overloads wrap a view that is already
 * inflated. The overloads without a component supply DataBindingUtil.getDefaultComponent() and
 * defer to the deprecated overloads that accept one.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ai.photoeditor.fx.R;

public abstract class ItemRecommendEmptyBinding extends ViewDataBinding {
  /**
   * Takes no view parameters because the layout has no referenced children beyond its root.
   */
  protected ItemRecommendEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemRecommendEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and forwards to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters. The result is added to it only when attachToRoot is true.
    return ViewDataBinding.<ItemRecommendEmptyBinding>inflateInternal(inflater, R.layout.item_recommend_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must insert the root view itself.
    return ViewDataBinding.<ItemRecommendEmptyBinding>inflateInternal(inflater, R.layout.item_recommend_empty, null, false, component);
  }

  public static ItemRecommendEmptyBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was bound with R.layout.item_recommend_empty.
    return (ItemRecommendEmptyBinding)bind(component, view, R.layout.item_recommend_empty);
  }
}
