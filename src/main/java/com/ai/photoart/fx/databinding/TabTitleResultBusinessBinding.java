/*
 * Exposes the tab_title_result_business layout's normal title, selected title and dot view as
 * public final fields. Static factories either inflate that layout or bind an existing view from
 * it. Each factory ends in ViewDataBinding's bind or inflateInternal with the
 * tab_title_result_business id and casts the result to this type. The overloads that take no
 * component pass DataBindingUtil.getDefaultComponent().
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

public abstract class TabTitleResultBusinessBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView tvTitleNormal;

  @NonNull
  public final CustomTextView tvTitleSelected;

  @NonNull
  public final View viewDot;

  protected TabTitleResultBusinessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextView tvTitleNormal, CustomTextView tvTitleSelected,
      View viewDot) {
    // The subclass hands over views it has already looked up. All three fields are final and set
    // only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitleNormal = tvTitleNormal;
    this.tvTitleSelected = tvTitleSelected;
    this.viewDot = viewDot;
  }

  public static TabTitleResultBusinessBinding bind(@NonNull View view) {
    // Delegates to the two-argument overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabTitleResultBusinessBinding bind(@NonNull View view, @Nullable Object component) {
    // Because the lookup is keyed by tab_title_result_business, the cast assumes view is the root
    // of that layout.
    return (TabTitleResultBusinessBinding)bind(component, view, R.layout.tab_title_result_business);
  }

  @NonNull
  public static TabTitleResultBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabTitleResultBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot on unchanged, adding the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabTitleResultBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate path yields a tab_title_result_business tree.
    return (TabTitleResultBusinessBinding)inflateInternal(inflater, R.layout.tab_title_result_business, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TabTitleResultBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the view without adding it to any ViewGroup.
    return (TabTitleResultBusinessBinding)inflateInternal(inflater, R.layout.tab_title_result_business, null, false, component);
  }
}
