/*
 * Declares the view handles and the PhotoToolRecommend item of the item_recommend_tool layout, and
 * the static ways to get a binding for it. The inflate overloads funnel into
 * ViewDataBinding.inflateInternal with that layout id, and the non-deprecated ones pass
 * DataBindingUtil.getDefaultComponent(). The bind overloads wrap a view already inflated from that
 * layout. A subclass supplies the container, cover image and title through the protected
 * constructor and implements setItem; getItem reads back what setItem stored.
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
import com.ai.photoart.fx.beans.PhotoToolRecommend;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public abstract class ItemRecommendToolBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout itemContainer;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Holds the last value given to setItem and is null until the first call; nothing else in this
   * type writes it.
   */
  @Bindable
  protected PhotoToolRecommend mItem;

  protected ItemRecommendToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout itemContainer,
      ImageView ivCover,
      CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContainer = itemContainer;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable PhotoToolRecommend item);

  @Nullable
  public PhotoToolRecommend getItem() {
    return mItem;
  }

  @NonNull
  public static ItemRecommendToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendToolBinding>inflateInternal(inflater, R.layout.item_recommend_tool, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root is detached and the caller must add
    // it to a container.
    return ViewDataBinding.<ItemRecommendToolBinding>inflateInternal(inflater, R.layout.item_recommend_tool, null, false, component);
  }

  public static ItemRecommendToolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendToolBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout id.
    return (ItemRecommendToolBinding)bind(component, view, R.layout.item_recommend_tool);
  }
}
