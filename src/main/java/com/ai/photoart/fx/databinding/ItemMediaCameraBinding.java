/*
 * Exposes the camera item's button image and its surrounding frame as final fields. Static
 * factories inflate item_media_camera or bind an existing view. The overloads without a component
 * argument fill in the default binding component and forward to deprecated overloads, which call
 * the base class and cast the result to this type.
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
import com.ai.photoeditor.fx.R;

public abstract class ItemMediaCameraBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final FrameLayout layoutCamera;

  /**
   * The subclass constructor passes in both views after finding them by id, and the fields stay
   * fixed afterwards.
   */
  protected ItemMediaCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCamera,
      FrameLayout layoutCamera) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCamera = btnCamera;
    this.layoutCamera = layoutCamera;
  }

  @NonNull
  public static ItemMediaCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and keeps root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMediaCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed straight to the base class along with item_media_camera.
    return ViewDataBinding.<ItemMediaCameraBinding>inflateInternal(inflater, R.layout.item_media_camera, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMediaCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMediaCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller places the result.
    return ViewDataBinding.<ItemMediaCameraBinding>inflateInternal(inflater, R.layout.item_media_camera, null, false, component);
  }

  public static ItemMediaCameraBinding bind(@NonNull View view) {
    // Binds with the default component, so callers pass only the view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMediaCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been built from item_media_camera, the id passed here.
    return (ItemMediaCameraBinding)bind(component, view, R.layout.item_media_camera);
  }
}
