/*
 * Exposes the four views of the home styles grid item as final fields, with static inflate and
 * bind entry points. The overloads without a component argument fill in DataBindingUtil's default
 * component and delegate to a deprecated overload. That overload asks the base class to inflate
 * R.layout.item_home_styles_grid or to attach to an existing view, then returns the result typed
 * as this class.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public abstract class ItemHomeStylesGridBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnMore;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * The subclass constructor locates the views before calling this, and each field is assigned
   * once here and is final afterwards.
   */
  protected ItemHomeStylesGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnMore,
      ImageView ivFlag,
      RecyclerView recyclerView,
      CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMore = btnMore;
    this.ivFlag = ivFlag;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemHomeStylesGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot pass unchanged to the base class inflation, together with the layout id
   * of this item.
   */
  @NonNull
  @Deprecated
  public static ItemHomeStylesGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStylesGridBinding>inflateInternal(inflater, R.layout.item_home_styles_grid, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStylesGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStylesGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, which leaves the caller to add the returned
    // root view to a hierarchy.
    return ViewDataBinding.<ItemHomeStylesGridBinding>inflateInternal(inflater, R.layout.item_home_styles_grid, null, false, component);
  }

  public static ItemHomeStylesGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStylesGridBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from item_home_styles_grid, whose layout id is passed to
    // the base bind.
    return (ItemHomeStylesGridBinding)bind(component, view, R.layout.item_home_styles_grid);
  }
}
