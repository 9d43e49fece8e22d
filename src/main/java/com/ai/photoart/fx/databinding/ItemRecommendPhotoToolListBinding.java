/*
 * Declares the single RecyclerView handle of the item_recommend_photo_tool_list layout and the
 * static ways to obtain a binding for it. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with that layout id, and the non-deprecated ones fill in
 * DataBindingUtil.getDefaultComponent(). The bind overloads wrap a view already inflated from that
 * layout. No variable is declared, so callers only read recyclerView.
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

public abstract class ItemRecommendPhotoToolListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected ItemRecommendPhotoToolListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once from the view the subclass found in the inflated tree; being final, it stays
    // the same view for the binding's life.
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ItemRecommendPhotoToolListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendPhotoToolListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendPhotoToolListBinding>inflateInternal(inflater, R.layout.item_recommend_photo_tool_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendPhotoToolListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendPhotoToolListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns an unattached root that the caller must add to
    // a container.
    return ViewDataBinding.<ItemRecommendPhotoToolListBinding>inflateInternal(inflater, R.layout.item_recommend_photo_tool_list, null, false, component);
  }

  public static ItemRecommendPhotoToolListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendPhotoToolListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecommendPhotoToolListBinding)bind(component, view, R.layout.item_recommend_photo_tool_list);
  }
}
