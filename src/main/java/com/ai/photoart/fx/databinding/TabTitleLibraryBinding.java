/*
 * Exposes the tab_title_library layout's normal and selected CustomTextView titles as public final
 * fields. Static factories inflate that layout or bind a view already inflated from it. All
 * factories end in ViewDataBinding's bind or inflateInternal with the tab_title_library id and
 * cast the result to this type. Calls without a component use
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

public abstract class TabTitleLibraryBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView tvTitleNormal;

  @NonNull
  public final CustomTextView tvTitleSelected;

  protected TabTitleLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView tvTitleNormal, CustomTextView tvTitleSelected) {
    // The subclass supplies the views it found. The final fields are set once here and stay fixed
    // for the binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitleNormal = tvTitleNormal;
    this.tvTitleSelected = tvTitleSelected;
  }

  public static TabTitleLibraryBinding bind(@NonNull View view) {
    // Delegates to the two-argument overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabTitleLibraryBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by tab_title_library, so the cast assumes view is the root of that
    // layout.
    return (TabTitleLibraryBinding)bind(component, view, R.layout.tab_title_library);
  }

  @NonNull
  public static TabTitleLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates without a parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabTitleLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through as given, adding the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabTitleLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so each inflate overload creates a tab_title_library tree.
    return (TabTitleLibraryBinding)inflateInternal(inflater, R.layout.tab_title_library, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TabTitleLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a view not added to any ViewGroup.
    return (TabTitleLibraryBinding)inflateInternal(inflater, R.layout.tab_title_library, null, false, component);
  }
}
