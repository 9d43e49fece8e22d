/*
 * Abstract data-binding base for an item layout holding a CardView and an ImageView, plus one
 * bindable String. A concrete subclass must implement setName, while getName just returns the
 * stored field. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.item_demo_celebrity. The non-deprecated overloads supply DataBindingUtil's default
 * component.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoeditor.fx.R;

public abstract class ItemDemoCelebrityBinding extends ViewDataBinding {
  @NonNull
  public final CardView lyRoot;

  @NonNull
  public final ImageView ivImage;

  @Bindable
  protected String name;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding. The parameters arrive as ivImage then
   * lyRoot, the reverse of the field declaration order, so callers must follow this signature.
   */
  protected ItemDemoCelebrityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, CardView lyRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.lyRoot=lyRoot;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return name;
  }

  @NonNull
  public static ItemDemoCelebrityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDemoCelebrityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDemoCelebrityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDemoCelebrityBinding>inflateInternal(inflater, R.layout.item_demo_celebrity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemDemoCelebrityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDemoCelebrityBinding>inflateInternal(inflater, R.layout.item_demo_celebrity, null, false, component);
  }

  public static ItemDemoCelebrityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDemoCelebrityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_demo_celebrity, the layout id passed in the same
    // call.
    return (ItemDemoCelebrityBinding)bind(component, view, R.layout.item_demo_celebrity);
  }
}
