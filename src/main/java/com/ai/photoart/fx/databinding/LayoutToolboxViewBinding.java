/*
 * Abstract data-binding base for R.layout.layout_toolbox_view that exposes three ImageView buttons
 * and a RecyclerView as public final fields. Every inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or the static ViewDataBinding.bind with that layout id. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). Because the
 * class is abstract, the objects handed back are of a subclass such as
 * LayoutToolboxViewBindingImpl.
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
import androidx.recyclerview.widget.RecyclerView;
import com.ai.photoeditor.fx.R;

public abstract class LayoutToolboxViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnMultiPick;

  @NonNull
  public final ImageView btnRecommend;

  @NonNull
  public final ImageView btnSinglePick;

  @NonNull
  public final RecyclerView rvTools;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the four views are stored exactly as
   * passed, with no null checks.
   */
  protected LayoutToolboxViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnMultiPick,
      ImageView btnRecommend,
      ImageView btnSinglePick,
      RecyclerView rvTools) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMultiPick = btnMultiPick;
    this.btnRecommend = btnRecommend;
    this.btnSinglePick = btnSinglePick;
    this.rvTools = rvTools;
  }

  @NonNull
  public static LayoutToolboxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutToolboxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded unchanged, so the library decides whether the new root is added to
    // root. The type argument only fixes the return type.
    return ViewDataBinding.<LayoutToolboxViewBinding>inflateInternal(inflater, R.layout.layout_toolbox_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutToolboxViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutToolboxViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutToolboxViewBinding>inflateInternal(inflater, R.layout.layout_toolbox_view, null, false, component);
  }

  public static LayoutToolboxViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToolboxViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates with this class's layout id, and the cast narrows the library's ViewDataBinding
    // result to this type.
    return (LayoutToolboxViewBinding)bind(component, view, R.layout.layout_toolbox_view);
  }
}
