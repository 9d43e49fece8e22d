/*
 * Exposes the single image view of item_sticker and a bindable StickerInfo variable, with static
 * inflate and bind factories. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * the item_sticker layout id, and each bind overload ends in ViewDataBinding.bind. Both use
 * DataBindingUtil's default component when none is passed. A subclass supplies the view and the
 * setter.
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
import com.velritia.collage.stickers.info.StickerInfo;

public abstract class ItemStickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  /**
   * Protected so the subclass setter can write it. getStickerInfo returns it unchanged, so it is
   * null until a value is set.
   */
  @Bindable
  protected StickerInfo mStickerInfo;

  protected ItemStickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  /**
   * Stores the sticker this item shows; the concrete binding implements it.
   */
  public abstract void setStickerInfo(@Nullable StickerInfo stickerInfo);

  @Nullable
  public StickerInfo getStickerInfo() {
    return mStickerInfo;
  }

  @NonNull
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inside an adapter, pass the parent with attachToRoot false. Layout params then come from the
   * parent while attaching the view stays with the adapter.
   */
  @NonNull
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStickerBinding>inflateInternal(inflater, R.layout.item_sticker, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStickerBinding>inflateInternal(inflater, R.layout.item_sticker, null, false, component);
  }

  /**
   * Accepts only a view inflated from item_sticker, since the lookup uses that layout id.
   */
  public static ItemStickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStickerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemStickerBinding)bind(component, view, R.layout.item_sticker);
  }
}
