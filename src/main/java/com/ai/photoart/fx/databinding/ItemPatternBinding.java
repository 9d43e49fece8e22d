/*
 * Gives typed access to the six id-carrying views of the item_pattern layout and to a nullable
 * PatternInfo item. Callers get an instance from the static inflate overloads, which build the
 * view tree from R.layout.item_pattern, or from bind, which wraps a view already inflated from
 * that layout. A concrete subclass fills the final view fields through the protected constructor
 * and supplies setItem. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take one.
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
import com.ai.photoeditor.fx.R;
import com.velritia.collage.model.PatternInfo;

public abstract class ItemPatternBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivColorFrame;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final FrameLayout layoutEmpty;

  @NonNull
  public final View viewDownloading;

  /**
   * Holds whatever the subclass's setItem stores; getItem hands it back, and it stays null until
   * an item is set.
   */
  @Bindable
  protected PatternInfo mItem;

  /**
   * The local field count goes straight to ViewDataBinding, and each view argument is stored as
   * given without any check that it matches the layout.
   */
  protected ItemPatternBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivColorFrame,
      ImageView ivIcon,
      ImageView ivSelected,
      FrameLayout layoutContent,
      FrameLayout layoutEmpty,
      View viewDownloading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivColorFrame = ivColorFrame;
    this.ivIcon = ivIcon;
    this.ivSelected = ivSelected;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.viewDownloading = viewDownloading;
  }

  public abstract void setItem(@Nullable PatternInfo item);

  @Nullable
  public PatternInfo getItem() {
    return mItem;
  }

  @NonNull
  public static ItemPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters, as with LayoutInflater.
    return ViewDataBinding.<ItemPatternBinding>inflateInternal(inflater, R.layout.item_pattern, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPatternBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root view has no parent.
    return ViewDataBinding.<ItemPatternBinding>inflateInternal(inflater, R.layout.item_pattern, null, false, component);
  }

  public static ItemPatternBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPatternBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view inflated from R.layout.item_pattern and casts it to this
    // type.
    return (ItemPatternBinding)bind(component, view, R.layout.item_pattern);
  }
}
