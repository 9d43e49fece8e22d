/*
 * Gives typed access to the RecyclerView in the new style list item layout. Static inflate
 * overloads create R.layout.item_recommend_new_style_list through ViewDataBinding.inflateInternal,
 * and bind overloads attach to a view already inflated. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated overloads that take one. A
 * subclass resolves the RecyclerView and passes it to the protected constructor.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ai.photoeditor.fx.R;

public abstract class ItemRecommendNewStyleListBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor, so the list view reference is fixed for the binding's
   * lifetime.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass supplies the resolved RecyclerView along with the root and the observable field
   * count.
   */
  protected ItemRecommendNewStyleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    // The parent is initialised before the RecyclerView field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ItemRecommendNewStyleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendNewStyleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the list item layout. It is added to root only when attachToRoot is true, and root
    // is otherwise used only for layout parameters.
    return ViewDataBinding.<ItemRecommendNewStyleListBinding>inflateInternal(inflater, R.layout.item_recommend_new_style_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendNewStyleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendNewStyleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and leaves the root detached for the caller to place.
    return ViewDataBinding.<ItemRecommendNewStyleListBinding>inflateInternal(inflater, R.layout.item_recommend_new_style_list, null, false, component);
  }

  public static ItemRecommendNewStyleListBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendNewStyleListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's binding for this layout id is of this type.
    return (ItemRecommendNewStyleListBinding)bind(component, view, R.layout.item_recommend_new_style_list);
  }
}
