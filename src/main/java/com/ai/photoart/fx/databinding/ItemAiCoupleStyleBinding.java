/*
 * Abstract binding for a couple-style list item, exposing a preview image, a selection overlay
 * view and one bindable PhotoStyle item. A concrete subclass supplies the views and implements
 * setItem, and getItem returns whatever that implementation stored in mItem. The inflate and bind
 * overloads all resolve through ViewDataBinding with this layout's resource id, using the default
 * component when none is given.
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
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoeditor.fx.R;

public abstract class ItemAiCoupleStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final View viewSelected;

  /**
   * Stored by the subclass's setItem and read back by getItem; null until an item is set.
   */
  @Bindable
  protected PhotoStyle mItem;

  protected ItemAiCoupleStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPreview,
      View viewSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPreview = ivPreview;
    this.viewSelected = viewSelected;
  }

  /**
   * Implementations decide whether setting an item marks the binding dirty.
   */
  public abstract void setItem(@Nullable PhotoStyle item);

  @Nullable
  public PhotoStyle getItem() {
    return mItem;
  }

  @NonNull
  public static ItemAiCoupleStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiCoupleStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAiCoupleStyleBinding>inflateInternal(inflater, R.layout.item_ai_couple_style, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAiCoupleStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiCoupleStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent, so the root is returned detached.
    return ViewDataBinding.<ItemAiCoupleStyleBinding>inflateInternal(inflater, R.layout.item_ai_couple_style, null, false, component);
  }

  public static ItemAiCoupleStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAiCoupleStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the view using this layout's id and casts it to this class.
    return (ItemAiCoupleStyleBinding)bind(component, view, R.layout.item_ai_couple_style);
  }
}
