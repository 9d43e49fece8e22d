/*
 * Declares the data-binding holder for a sticker-category tab layout with two ImageView fields.
 * Each inflate and bind overload ends in a variant that takes a binding component, and uses
 * DataBindingUtil's default component when none is given. Those variants call into
 * ViewDataBinding, which creates the concrete subclass registered for tab_sticker_category and
 * casts it to this type.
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

import com.ai.photoeditor.fx.R;

public abstract class TabStickerCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSecond;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it and the root are
   * passed straight to ViewDataBinding.
   */
  protected TabStickerCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFirst, ImageView ivSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
  }

  /**
   * Uses the default binding component; with attachToRoot true, root receives the inflated view
   * and must be non-null.
   */
  @NonNull
  public static TabStickerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabStickerCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabStickerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the binding's root starts detached.
    return ViewDataBinding.<TabStickerCategoryBinding>inflateInternal(inflater, R.layout.tab_sticker_category, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TabStickerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TabStickerCategoryBinding>inflateInternal(inflater, R.layout.tab_sticker_category, root, attachToRoot, component);
  }

  public static TabStickerCategoryBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabStickerCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (TabStickerCategoryBinding)bind(component, view, R.layout.tab_sticker_category);
  }
}
