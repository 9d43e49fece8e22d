/*
 * Gives typed access to the three image views of the R.layout.item_color row and holds one
 * bindable ColorItem. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_color, and both bind overloads ask the data binding library for the binding of a
 * view that already exists. The forms without a component argument pass
 * DataBindingUtil.getDefaultComponent(). setItem is abstract, so the concrete subclass decides
 * what storing an item does.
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
import com.velritia.collage.view.compose.color.ColorItem;

public abstract class ItemColorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Null until setItem stores a value; getItem returns this field as it is.
   */
  @Bindable
  protected ColorItem mItem;

  /**
   * Views arrive already found, in the fixed order colour, frame, selected, and stay in final
   * fields for the binding's whole life.
   */
  protected ItemColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivColor,
      ImageView ivFrame,
      ImageView ivSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivColor = ivColor;
    this.ivFrame = ivFrame;
    this.ivSelected = ivSelected;
  }

  public abstract void setItem(@Nullable ColorItem item);

  @Nullable
  public ColorItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemColorBinding>inflateInternal(inflater, R.layout.item_color, root, attachToRoot, component);
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the row detached, and its root layout params
    // are not resolved against any parent.
    return ViewDataBinding.<ItemColorBinding>inflateInternal(inflater, R.layout.item_color, null, false, component);
  }

  public static ItemColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.item_color.
    return (ItemColorBinding)bind(component, view, R.layout.item_color);
  }
}
