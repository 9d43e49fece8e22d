/*
 * Gives typed access to the card container, cover image, tag text and title views of the
 * item_photo_editor_tool layout, plus a nullable PhotoEditorToolBusiness item. The static inflate
 * overloads create the tree from R.layout.item_photo_editor_tool, while bind wraps a view that was
 * already inflated from it. The component-free overloads forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that accept a component. A
 * subclass supplies setItem and passes the found views to the protected constructor.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ai.photoart.fx.beans.PhotoEditorToolBusiness;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public abstract class ItemPhotoEditorToolBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cardContainer;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Whatever setItem last stored; returned by getItem and null until set.
   */
  @Bindable
  protected PhotoEditorToolBusiness mItem;

  /**
   * The four views are kept exactly as passed, in this argument order, as final fields.
   */
  protected ItemPhotoEditorToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout cardContainer,
      ImageView ivCover,
      TextView tvTag,
      CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.ivCover = ivCover;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable PhotoEditorToolBusiness item);

  @Nullable
  public PhotoEditorToolBusiness getItem() {
    return mItem;
  }

  @NonNull
  public static ItemPhotoEditorToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPhotoEditorToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root; otherwise root, if given, only
    // provides layout parameters.
    return ViewDataBinding.<ItemPhotoEditorToolBinding>inflateInternal(inflater, R.layout.item_photo_editor_tool, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPhotoEditorToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPhotoEditorToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and no attachment, so the caller must add the returned root view to a
    // hierarchy.
    return ViewDataBinding.<ItemPhotoEditorToolBinding>inflateInternal(inflater, R.layout.item_photo_editor_tool, null, false, component);
  }

  public static ItemPhotoEditorToolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhotoEditorToolBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from R.layout.item_photo_editor_tool, cast to this
    // type.
    return (ItemPhotoEditorToolBinding)bind(component, view, R.layout.item_photo_editor_tool);
  }
}
