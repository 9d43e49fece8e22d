/*
 * Exposes the three views of the tab_title_categories_business layout as public final fields: a
 * normal title, a selected title and a dot view. It also offers static factories that either
 * inflate that layout or bind a view that is already inflated. Every factory ends in
 * ViewDataBinding's bind or inflateInternal with this layout's resource id, and casts the result
 * back to this type. The overloads that take no component pass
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

public abstract class TabTitleCategoriesBusinessBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView tvTitleNormal;

  @NonNull
  public final CustomTextView tvTitleSelected;

  @NonNull
  public final View viewDot;

  protected TabTitleCategoriesBusinessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextView tvTitleNormal, CustomTextView tvTitleSelected,
      View viewDot) {
    // Subclasses pass in views they have already found in the layout. Because the fields are
    // final, they are set once here and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitleNormal = tvTitleNormal;
    this.tvTitleSelected = tvTitleSelected;
    this.viewDot = viewDot;
  }

  public static TabTitleCategoriesBusinessBinding bind(@NonNull View view) {
    // Delegates to the two-argument overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabTitleCategoriesBusinessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by the tab_title_categories_business id, so the cast assumes view is the
    // root of that layout.
    return (TabTitleCategoriesBusinessBinding)bind(component, view, R.layout.tab_title_categories_business);
  }

  @NonNull
  public static TabTitleCategoriesBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabTitleCategoriesBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabTitleCategoriesBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload lands here or in the next method. The layout id is fixed, so a caller
    // cannot choose a different layout.
    return (TabTitleCategoriesBusinessBinding)inflateInternal(inflater, R.layout.tab_title_categories_business, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TabTitleCategoriesBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the new view is returned unattached to any
    // ViewGroup.
    return (TabTitleCategoriesBusinessBinding)inflateInternal(inflater, R.layout.tab_title_categories_business, null, false, component);
  }
}
