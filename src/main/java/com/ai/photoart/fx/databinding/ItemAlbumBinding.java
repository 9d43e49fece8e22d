/*
 * Declares the data-binding holder for the album item layout: a shaped cover image, a count text
 * and a name text, plus a bindable LocalMediaFolder. Every static factory resolves to the
 * library's inflateInternal or bind with R.layout.item_album and casts the result. The overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.luck.picture.lib.entity.LocalMediaFolder;

public abstract class ItemAlbumBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final CustomTextView count;

  @NonNull
  public final CustomTextView name;

  @Bindable
  protected LocalMediaFolder mFolder;

  /**
   * Parameter names do not match field names: ivImg is stored as cover, tvCount as count and
   * tvTitle as name.
   */
  protected ItemAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivImg, CustomTextView tvCount, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = ivImg;
    this.count = tvCount;
    this.name = tvTitle;
  }

  /**
   * Abstract, so the concrete binding decides what storing a folder does. getFolder returns
   * mFolder, which is null until a folder is stored.
   */
  public abstract void setFolder(@Nullable LocalMediaFolder folder);

  @Nullable
  public LocalMediaFolder getFolder() {
    return mFolder;
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAlbumBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the binding the library produces for this view is an ItemAlbumBinding;
    // otherwise it throws ClassCastException.
    return (ItemAlbumBinding)bind(bindingComponent, view, R.layout.item_album);
  }

  @Deprecated
  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment, so the returned binding's root stands on its own.
    return (ItemAlbumBinding)inflateInternal(inflater, R.layout.item_album, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemAlbumBinding)inflateInternal(inflater, R.layout.item_album, root, attachToRoot, bindingComponent);
  }
}
