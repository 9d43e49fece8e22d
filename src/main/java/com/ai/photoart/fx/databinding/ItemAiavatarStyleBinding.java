/*
 * Declares the handles for an avatar-style list item: three images, two frame containers, a name
 * label and a selection view, plus the AiAvatarStyle it shows. The four inflate overloads reduce
 * to two calls of inflateInternal with item_aiavatar_style. One call lets the caller pick a parent
 * and whether to attach; the other uses no parent. The two bind overloads wrap a view that is
 * already inflated. A concrete subclass implements setItem, and getItem reads mItem back.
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
import com.ai.photoart.fx.beans.AiAvatarStyle;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public abstract class ItemAiavatarStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final FrameLayout layoutRandom;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final View viewSelected;

  /**
   * Written only through the subclass's setItem and may be null. getItem returns it as is.
   */
  @Bindable
  protected AiAvatarStyle mItem;

  protected ItemAiavatarStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFlag,
      ImageView ivPreview,
      ImageView ivPro,
      FrameLayout layoutContent,
      FrameLayout layoutRandom,
      CustomTextView tvName,
      View viewSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFlag = ivFlag;
    this.ivPreview = ivPreview;
    this.ivPro = ivPro;
    this.layoutContent = layoutContent;
    this.layoutRandom = layoutRandom;
    this.tvName = tvName;
    this.viewSelected = viewSelected;
  }

  public abstract void setItem(@Nullable AiAvatarStyle item);

  @Nullable
  public AiAvatarStyle getItem() {
    return mItem;
  }

  @NonNull
  public static ItemAiavatarStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so callers need not supply one. The component form is kept only
    // for callers that still pass their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiavatarStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAiavatarStyleBinding>inflateInternal(inflater, R.layout.item_aiavatar_style, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAiavatarStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiavatarStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and never attaches, so layout parameters from a parent are not applied at
    // inflate time.
    return ViewDataBinding.<ItemAiavatarStyleBinding>inflateInternal(inflater, R.layout.item_aiavatar_style, null, false, component);
  }

  public static ItemAiavatarStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAiavatarStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from item_aiavatar_style; the result is cast to this binding
    // type.
    return (ItemAiavatarStyleBinding)bind(component, view, R.layout.item_aiavatar_style);
  }
}
