/*
 * Abstract data-binding class for the view_btn_see_all layout. Each static inflate and bind
 * overload ends in a ViewDataBinding helper with that layout id, and the data-binding runtime
 * picks the concrete subclass that is returned. The shorter forms fill in DataBindingUtil's
 * default component before they delegate.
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

public abstract class ViewBtnSeeAllBinding extends ViewDataBinding {
  protected ViewBtnSeeAllBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewBtnSeeAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument form, which does the actual inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBtnSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false returns the inflated view detached, with no layout params
    // from any parent.
    return ViewDataBinding.<ViewBtnSeeAllBinding>inflateInternal(inflater, R.layout.view_btn_see_all, null, false, component);
  }

  @NonNull
  public static ViewBtnSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBtnSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBtnSeeAllBinding>inflateInternal(inflater, R.layout.view_btn_see_all, root, attachToRoot, component);
  }

  public static ViewBtnSeeAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBtnSeeAllBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from view_btn_see_all, since that is the layout id used to resolve the
    // binding class that this cast expects.
    return (ViewBtnSeeAllBinding)bind(component, view, R.layout.view_btn_see_all);
  }
}
