/*
 * Exposes the two title views of the tab_title_home layout, tvTitleNormal and tvTitleSelected, as
 * public final fields. Static factories either inflate that layout or bind an already inflated
 * view. Each factory ends in ViewDataBinding's bind or inflateInternal with the tab_title_home id
 * and casts the result to this type. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public abstract class TabTitleHomeBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView tvTitleNormal;

  @NonNull
  public final CustomTextView tvTitleSelected;

  protected TabTitleHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView tvTitleNormal, CustomTextView tvTitleSelected) {
    // The views arrive already looked up by the subclass. Both fields are final, so they are
    // assigned only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitleNormal = tvTitleNormal;
    this.tvTitleSelected = tvTitleSelected;
  }

  public static TabTitleHomeBinding bind(@NonNull View view) {
    // Delegates to the two-argument overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabTitleHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses the tab_title_home id, so the cast assumes view is the root of that layout.
    return (TabTitleHomeBinding)bind(component, view, R.layout.tab_title_home);
  }

  @NonNull
  public static TabTitleHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches inflateInternal through the two-argument overload with a null parent and no
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabTitleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot as given and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabTitleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate path produces a tab_title_home view tree.
    return (TabTitleHomeBinding)inflateInternal(inflater, R.layout.tab_title_home, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TabTitleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned view is not placed in any ViewGroup.
    return (TabTitleHomeBinding)inflateInternal(inflater, R.layout.tab_title_home, null, false, component);
  }
}
