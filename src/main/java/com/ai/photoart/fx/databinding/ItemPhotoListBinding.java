/*
 * Holds the single ShapeableImageView of the item_photo_list layout and offers the usual inflate
 * and bind entry points. It has no bindable variable, so its only own state is the sivImage
 * reference passed up from the concrete subclass. Each overload forwards to ViewDataBinding with
 * R.layout.item_photo_list and uses the default component when none is given.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemPhotoListBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView sivImage;

    /**
     * sivImage must already be resolved. The root view itself is not exposed as a field here.
     */
    protected ItemPhotoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ShapeableImageView sivImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sivImage = sivImage;
    }

    @NonNull
    public static ItemPhotoListBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; otherwise root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent for layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPhotoListBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both deprecated overloads pass the same layout id, so each path builds item_photo_list.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_photo_list, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemPhotoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_photo_list, null, false, component);
    }

    public static ItemPhotoListBinding bind(@NonNull View view) {
        // Uses an already-inflated view instead of creating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPhotoListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_photo_list.
        return (ItemPhotoListBinding) bind(component, view, R.layout.item_photo_list);
    }
}
