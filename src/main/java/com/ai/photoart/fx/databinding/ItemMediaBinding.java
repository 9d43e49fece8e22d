/*
 * Exposes the single media thumbnail ImageView of item_media as a final field. Static inflate and
 * bind overloads without a component argument add the default binding component and forward to
 * deprecated overloads. Those overloads call the base class and cast the result to this type.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ai.photoeditor.fx.R;

public abstract class ItemMediaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMedia;

  /**
   * The subclass constructor finds ivMedia by id before calling this, and the field is fixed from
   * then on.
   */
  protected ItemMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMedia) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMedia = ivMedia;
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, keeping root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag pass unchanged into the base inflation of item_media.
    return ViewDataBinding.<ItemMediaBinding>inflateInternal(inflater, R.layout.item_media, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the caller is responsible for adding the root.
    return ViewDataBinding.<ItemMediaBinding>inflateInternal(inflater, R.layout.item_media, null, false, component);
  }

  public static ItemMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from item_media, whose id is passed along.
    return (ItemMediaBinding)bind(component, view, R.layout.item_media);
  }
}
