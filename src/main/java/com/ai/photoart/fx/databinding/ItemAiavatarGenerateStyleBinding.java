/*
 * Declares the view handles and item slot for an avatar-generation item layout, along with the
 * static ways to obtain a binding for it. Each short inflate overload adds the default component
 * and forwards to a longer form, which calls inflateInternal with item_aiavatar_generate_style.
 * The bind overloads attach to a view already inflated from that layout. A concrete subclass
 * supplies setItem, while getItem simply reads mItem.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ai.photoart.fx.beans.AiAvatarParamsOrigin;
import com.ai.photoeditor.fx.R;

public abstract class ItemAiavatarGenerateStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final FrameLayout layoutFailed;

  @NonNull
  public final FrameLayout layoutGenerating;

  @NonNull
  public final FrameLayout layoutWaiting;

  /**
   * Holds whatever setItem last stored, null included. Within this class only getItem reads it.
   */
  @Bindable
  protected AiAvatarParamsOrigin mItem;

  protected ItemAiavatarGenerateStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnRemove,
      ImageView ivPreview,
      FrameLayout layoutFailed,
      FrameLayout layoutGenerating,
      FrameLayout layoutWaiting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemove = btnRemove;
    this.ivPreview = ivPreview;
    this.layoutFailed = layoutFailed;
    this.layoutGenerating = layoutGenerating;
    this.layoutWaiting = layoutWaiting;
  }

  public abstract void setItem(@Nullable AiAvatarParamsOrigin item);

  @Nullable
  public AiAvatarParamsOrigin getItem() {
    return mItem;
  }

  @NonNull
  public static ItemAiavatarGenerateStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. root may be null, as its
    // annotation allows.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiavatarGenerateStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAiavatarGenerateStyleBinding>inflateInternal(inflater, R.layout.item_aiavatar_generate_style, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAiavatarGenerateStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiavatarGenerateStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned
    // binding's root view in a container itself.
    return ViewDataBinding.<ItemAiavatarGenerateStyleBinding>inflateInternal(inflater, R.layout.item_aiavatar_generate_style, null, false, component);
  }

  public static ItemAiavatarGenerateStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAiavatarGenerateStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_aiavatar_generate_style for the cast to this type to hold.
    return (ItemAiavatarGenerateStyleBinding)bind(component, view, R.layout.item_aiavatar_generate_style);
  }
}
