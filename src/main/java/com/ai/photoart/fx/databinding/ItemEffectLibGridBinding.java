/*
 * Gives typed access to the RecyclerView and title of R.layout.item_effect_lib_grid and holds one
 * bindable list of PhotoStyle entries. Every inflate path reaches ViewDataBinding.inflateInternal
 * with that layout id, and bind asks the library for the binding of an already inflated view. The
 * overloads without a component use DataBindingUtil.getDefaultComponent(). setStyles is abstract;
 * getStyles returns whatever list reference the subclass last stored, which can be null.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import java.util.ArrayList;

public abstract class ItemEffectLibGridBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Typed as ArrayList rather than List, so a setter caller must supply that concrete class.
   */
  @Bindable
  protected ArrayList<PhotoStyle> mStyles;

  /**
   * Views arrive in the order recycler view, then title.
   */
  protected ItemEffectLibGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  public abstract void setStyles(@Nullable ArrayList<PhotoStyle> styles);

  @Nullable
  public ArrayList<PhotoStyle> getStyles() {
    return mStyles;
  }

  @NonNull
  public static ItemEffectLibGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEffectLibGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated root is added to root only when attachToRoot is true.
    return ViewDataBinding.<ItemEffectLibGridBinding>inflateInternal(inflater, R.layout.item_effect_lib_grid, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEffectLibGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEffectLibGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the grid detached, without parent layout params.
    return ViewDataBinding.<ItemEffectLibGridBinding>inflateInternal(inflater, R.layout.item_effect_lib_grid, null, false, component);
  }

  public static ItemEffectLibGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEffectLibGridBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.item_effect_lib_grid.
    return (ItemEffectLibGridBinding)bind(component, view, R.layout.item_effect_lib_grid);
  }
}
