/*
 * Exposes the tab_title_view layout's ad ImageView and its normal and selected CustomTextView
 * titles as public final fields. Static factories either inflate that layout or bind a view
 * already built from it. Every factory ends in ViewDataBinding's bind or inflateInternal with the
 * tab_title_view id and casts the result to this type. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public abstract class TabTitleViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final CustomTextView tvTitleNormal;

  @NonNull
  public final CustomTextView tvTitleSelected;

  protected TabTitleViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAd, CustomTextView tvTitleNormal, CustomTextView tvTitleSelected) {
    // The views come already looked up by the subclass. The final fields are assigned once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAd = ivAd;
    this.tvTitleNormal = tvTitleNormal;
    this.tvTitleSelected = tvTitleSelected;
  }

  public static TabTitleViewBinding bind(@NonNull View view) {
    // Delegates to the two-argument overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabTitleViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by tab_title_view, so the cast assumes view is the root of that layout.
    return (TabTitleViewBinding)bind(component, view, R.layout.tab_title_view);
  }

  @NonNull
  public static TabTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot on unchanged and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so each inflate path builds a tab_title_view tree.
    return (TabTitleViewBinding)inflateInternal(inflater, R.layout.tab_title_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TabTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the view without adding it to a ViewGroup.
    return (TabTitleViewBinding)inflateInternal(inflater, R.layout.tab_title_view, null, false, component);
  }
}
