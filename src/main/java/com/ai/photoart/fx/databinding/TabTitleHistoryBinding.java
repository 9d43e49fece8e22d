/*
 * Abstract data-binding base for R.layout.tab_title_history with no view fields of its own. Each
 * inflate overload ends in ViewDataBinding.inflateInternal, and each bind overload ends in the
 * static ViewDataBinding.bind, all with that layout id. The overloads without a component pass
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

public abstract class TabTitleHistoryBinding extends ViewDataBinding {
  /**
   * _localFieldCount is passed through to ViewDataBinding without change.
   */
  protected TabTitleHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TabTitleHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabTitleHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the inflated root is added to root is left to the library through attachToRoot.
    return ViewDataBinding.<TabTitleHistoryBinding>inflateInternal(inflater, R.layout.tab_title_history, root, attachToRoot, component);
  }

  @NonNull
  public static TabTitleHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabTitleHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TabTitleHistoryBinding>inflateInternal(inflater, R.layout.tab_title_history, null, false, component);
  }

  public static TabTitleHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabTitleHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding result to this type, which the layout id
    // passed here selects.
    return (TabTitleHistoryBinding)bind(component, view, R.layout.tab_title_history);
  }
}
