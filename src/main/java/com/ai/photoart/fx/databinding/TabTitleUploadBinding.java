/*
 * Abstract data-binding base for R.layout.tab_title_upload with no view fields. Inflation goes
 * through ViewDataBinding.inflateInternal, and attaching to an existing view goes through the
 * static ViewDataBinding.bind, both keyed by that layout id. The overloads without a component use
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
import com.ai.photoeditor.fx.R;

public abstract class TabTitleUploadBinding extends ViewDataBinding {
  /**
   * Forwards all three arguments to ViewDataBinding unchanged.
   */
  protected TabTitleUploadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TabTitleUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabTitleUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated root is attached to root only as attachToRoot directs.
    return ViewDataBinding.<TabTitleUploadBinding>inflateInternal(inflater, R.layout.tab_title_upload, root, attachToRoot, component);
  }

  @NonNull
  public static TabTitleUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false under the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabTitleUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TabTitleUploadBinding>inflateInternal(inflater, R.layout.tab_title_upload, null, false, component);
  }

  public static TabTitleUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabTitleUploadBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to produce, and the cast narrows that result
    // to this type.
    return (TabTitleUploadBinding)bind(component, view, R.layout.tab_title_upload);
  }
}
