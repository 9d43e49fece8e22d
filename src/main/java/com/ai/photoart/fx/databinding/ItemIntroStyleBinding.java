/*
 * Describes the intro style item, whose root is a single ImageView, together with a bindable
 * PhotoStyle. Subclasses store the PhotoStyle through the abstract setStyle, and callers read it
 * back with getStyle. The static inflate and bind overloads supply the default binding component
 * and hand off to deprecated variants. Those variants inflate or bind R.layout.item_intro_style
 * through the base class.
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

public abstract class ItemIntroStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView rootView;

  /**
   * Written only by a subclass through setStyle. getStyle returns the last stored value, or null
   * if nothing has been set.
   */
  @Bindable
  protected PhotoStyle mStyle;

  /**
   * The root ImageView itself is passed in as rootView, because the layout has no other views.
   */
  protected ItemIntroStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
  }

  /**
   * Each subclass decides whether setting the style also triggers a rebind.
   */
  public abstract void setStyle(@Nullable PhotoStyle style);

  @Nullable
  public PhotoStyle getStyle() {
    return mStyle;
  }

  @NonNull
  public static ItemIntroStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntroStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass straight to the base class, along with item_intro_style.
    return ViewDataBinding.<ItemIntroStyleBinding>inflateInternal(inflater, R.layout.item_intro_style, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIntroStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntroStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the caller places the returned ImageView.
    return ViewDataBinding.<ItemIntroStyleBinding>inflateInternal(inflater, R.layout.item_intro_style, null, false, component);
  }

  public static ItemIntroStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIntroStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views built from item_intro_style, whose id is passed along.
    return (ItemIntroStyleBinding)bind(component, view, R.layout.item_intro_style);
  }
}
