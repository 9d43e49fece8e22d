/*
 * Holds typed references to the four views of the item_home_tool layout: an icon image, a flag
 * text, a title text and their ConstraintLayout root. It also holds one bindable
 * PhotoToolBusiness. Each static inflate and bind overload passes R.layout.item_home_tool to
 * ViewDataBinding, and the framework's concrete subclass implements setPhotoTool. The tool stays
 * null until that setter runs, and getPhotoTool returns whatever was last stored.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemHomeToolBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView ivIcon;
    @NonNull
    public final ConstraintLayout lyRoot;
    @NonNull
    public final CustomTextView tvFlag;
    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Written by the subclass's setPhotoTool, which is why it is protected rather than private.
     */
    @Bindable
    protected com.ai.photoart.fx.beans.PhotoToolBusiness mPhotoTool;

    /**
     * Views arrive already resolved and are kept in final fields. The two text views share a type,
     * so the subclass must pass them in exactly this order.
     */
    protected ItemHomeToolBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeableImageView ivIcon, ConstraintLayout lyRoot,
                                  CustomTextView tvFlag, CustomTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.lyRoot = lyRoot;
        this.tvFlag = tvFlag;
        this.tvTitle = tvTitle;
    }

    public abstract void setPhotoTool(@Nullable com.ai.photoart.fx.beans.PhotoToolBusiness photoTool);

    @Nullable
    public com.ai.photoart.fx.beans.PhotoToolBusiness getPhotoTool() {
        return mPhotoTool;
    }

    @NonNull
    public static ItemHomeToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. attachToRoot decides whether the new view is added
        // to root or only takes layout parameters from it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeToolBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomeToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable Object component) {
        // Both deprecated inflate overloads pass the same layout id, so every path builds
        // item_home_tool.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_home_tool, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemHomeToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_home_tool, null, false, component);
    }

    public static ItemHomeToolBinding bind(@NonNull View view) {
        // Wraps an existing view rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHomeToolBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from item_home_tool.
        return (ItemHomeToolBinding) bind(component, view, R.layout.item_home_tool);
    }
}
