/*
 * Wraps the divider category title layout, whose single referenced view is the title text view.
 * The static inflate overloads build R.layout.item_recommend_divider_category_title through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view that already exists.
 * The overloads without a component supply DataBindingUtil.getDefaultComponent() and defer to the
 * deprecated overloads that accept one.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public abstract class ItemRecommendDividerCategoryTitleBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so it names the same view for the binding's
   * lifetime.
   */
  @NonNull
  public final CustomTextView tvTitle;

  /**
   * The subclass passes the title view along with the root and a local field count, which is 0 in
   * the concrete binding.
   */
  protected ItemRecommendDividerCategoryTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemRecommendDividerCategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendDividerCategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the title layout. Its root is added to root only when attachToRoot is true.
    return ViewDataBinding.<ItemRecommendDividerCategoryTitleBinding>inflateInternal(inflater, R.layout.item_recommend_divider_category_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendDividerCategoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendDividerCategoryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and has no parent-derived
    // layout parameters.
    return ViewDataBinding.<ItemRecommendDividerCategoryTitleBinding>inflateInternal(inflater, R.layout.item_recommend_divider_category_title, null, false, component);
  }

  public static ItemRecommendDividerCategoryTitleBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendDividerCategoryTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the binding for this view and layout id is of this type.
    return (ItemRecommendDividerCategoryTitleBinding)bind(component, view, R.layout.item_recommend_divider_category_title);
  }
}
