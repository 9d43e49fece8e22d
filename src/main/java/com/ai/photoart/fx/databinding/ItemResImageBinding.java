/*
 * Declares the image view of the item_res_image layout and a bindable String item, plus the static
 * factories for the binding. setItem is left abstract for the subclass. getItem reads the
 * protected mItem field that the subclass writes. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind, both with
 * R.layout.item_res_image.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ai.photoeditor.fx.R;

public abstract class ItemResImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @Bindable
  protected String mItem;

  protected ItemResImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setItem(@Nullable String item);

  @Nullable
  public String getItem() {
    return mItem;
  }

  @NonNull
  public static ItemResImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload forwards the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemResImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemResImageBinding>inflateInternal(inflater, R.layout.item_res_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemResImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemResImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is inflated detached and must be added to a container by the caller.
    return ViewDataBinding.<ItemResImageBinding>inflateInternal(inflater, R.layout.item_res_image, null, false, component);
  }

  public static ItemResImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemResImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view's layout being item_res_image.
    return (ItemResImageBinding)bind(component, view, R.layout.item_res_image);
  }
}
