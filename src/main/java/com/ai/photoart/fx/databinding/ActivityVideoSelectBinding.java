/*
 * Declares typed view references for the activity_video_select layout on top of the data binding
 * runtime; its concrete subclass supplies the views mapped during inflation. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout's id. Both bind overloads go
 * through ViewDataBinding's bind with the same id. When no component is given, DataBindingUtil's
 * default component is used.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ai.photoeditor.fx.R;

public abstract class ActivityVideoSelectBinding extends ViewDataBinding {
  @NonNull
  public final View b;

  @NonNull
  public final RecyclerView c;

  @NonNull
  public final TextView f;

  @NonNull
  public final View g;

  @NonNull
  public final View h;

  @NonNull
  public final View j;

  @NonNull
  public final View k;

  @NonNull
  public final View m;

  @NonNull
  public final RecyclerView n;

  @NonNull
  public final View o;

  @NonNull
  public final TextView p;

  /**
   * Holds a nested binding object rather than a view; it is built from a view of the inflated
   * layout.
   */
  @NonNull
  public final ItemAlbumPermissionBinding q;

  /**
   * Protected, so only subclasses create instances; _localFieldCount is passed to the runtime
   * together with the binding component and root.
   */
  protected ActivityVideoSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View b,
      RecyclerView c,
      TextView f,
      View g,
      View h,
      View j,
      View k,
      View m,
      RecyclerView n,
      View o,
      TextView p,
      ItemAlbumPermissionBinding q) {
    super(_bindingComponent, _root, _localFieldCount);
    this.b = b;
    this.c = c;
    this.f = f;
    this.g = g;
    this.h = h;
    this.j = j;
    this.k = k;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
  }

  @NonNull
  public static ActivityVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates the layout, optionally attaches it to root, and returns the binding
    // object it creates for that layout.
    return ViewDataBinding.<ActivityVideoSelectBinding>inflateInternal(inflater, R.layout.activity_video_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller attaches the returned root.
    return ViewDataBinding.<ActivityVideoSelectBinding>inflateInternal(inflater, R.layout.activity_video_select, null, false, component);
  }

  public static ActivityVideoSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime's bind returns a general ViewDataBinding, so it is cast down to this type here.
    return (ActivityVideoSelectBinding)bind(component, view, R.layout.activity_video_select);
  }
}
