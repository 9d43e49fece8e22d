/*
 * Declares the handles for a brush choice item: a color stroke image, the brush image and a shaped
 * selection stroke, plus the BrushInfo it represents. The inflate overloads funnel into
 * inflateInternal with item_brush, either into a given parent or with none. The bind overloads
 * wrap a view already built from that layout. The subclass implements setBrushInfo, and
 * getBrushInfo returns mBrushInfo.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.velritia.collage.model.BrushInfo;

public abstract class ItemBrushBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivColorStroke;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ShapeableImageView ivSelectedStroke;

  /**
   * Set only through setBrushInfo in the subclass and may be null.
   */
  @Bindable
  protected BrushInfo mBrushInfo;

  protected ItemBrushBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivColorStroke,
      ImageView ivImg,
      ShapeableImageView ivSelectedStroke) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivColorStroke = ivColorStroke;
    this.ivImg = ivImg;
    this.ivSelectedStroke = ivSelectedStroke;
  }

  public abstract void setBrushInfo(@Nullable BrushInfo brushInfo);

  @Nullable
  public BrushInfo getBrushInfo() {
    return mBrushInfo;
  }

  @NonNull
  public static ItemBrushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards. attachToRoot decides whether the new view joins
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBrushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBrushBinding>inflateInternal(inflater, R.layout.item_brush, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBrushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBrushBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the returned root view must be added by the caller.
    return ViewDataBinding.<ItemBrushBinding>inflateInternal(inflater, R.layout.item_brush, null, false, component);
  }

  public static ItemBrushBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBrushBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_brush for the cast to this type to hold.
    return (ItemBrushBinding)bind(component, view, R.layout.item_brush);
  }
}
