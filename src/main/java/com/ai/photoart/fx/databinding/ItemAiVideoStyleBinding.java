/*
 * Abstract binding for a video-style list item: a card, a preview container, a title text view, a
 * selection overlay, and one bindable PhotoStyle item. Concrete subclasses pass the found views to
 * the constructor and implement setItem, while getItem returns the stored mItem. All inflate
 * overloads go through ViewDataBinding.inflateInternal with this layout's id, and all bind
 * overloads go through ViewDataBinding.bind. DataBindingUtil's default component fills in whenever
 * no component is passed.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public abstract class ItemAiVideoStyleBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardItem;

  @NonNull
  public final FrameLayout layoutPreview;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final View viewSelected;

  /**
   * Set by the subclass's setItem and read by getItem; null until an item is set.
   */
  @Bindable
  protected PhotoStyle mItem;

  protected ItemAiVideoStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardItem,
      FrameLayout layoutPreview,
      CustomTextView tvTitle,
      View viewSelected) {
    // _localFieldCount is forwarded unchanged, and the four views are kept as final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardItem = cardItem;
    this.layoutPreview = layoutPreview;
    this.tvTitle = tvTitle;
    this.viewSelected = viewSelected;
  }

  /**
   * Implementations decide whether setting an item updates the views.
   */
  public abstract void setItem(@Nullable PhotoStyle item);

  @Nullable
  public PhotoStyle getItem() {
    return mItem;
  }

  @NonNull
  public static ItemAiVideoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiVideoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAiVideoStyleBinding>inflateInternal(inflater, R.layout.item_ai_video_style, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAiVideoStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiVideoStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the root comes back detached.
    return ViewDataBinding.<ItemAiVideoStyleBinding>inflateInternal(inflater, R.layout.item_ai_video_style, null, false, component);
  }

  public static ItemAiVideoStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAiVideoStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view with the layout id and casts it to this class.
    return (ItemAiVideoStyleBinding)bind(component, view, R.layout.item_ai_video_style);
  }
}
