/*
 * Holds typed references to the views of the item_home_discover layout: a try-it button, five
 * shaped images, a flag row with its text, an intro text and a name text, all inside a
 * ConstraintLayout root. It also holds one bindable PhotoStyleBusiness. Every static inflate and
 * bind method passes R.layout.item_home_discover to ViewDataBinding, and the framework returns the
 * concrete subclass for that layout. Callers inflate or bind first, then hand a style to
 * setPhotoStyle, which the subclass must implement; getPhotoStyle reads back the stored field.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemHomeDiscoverBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout btnTryIt;
    @NonNull
    public final ShapeableImageView ivImg0;
    @NonNull
    public final ShapeableImageView ivImg1;
    @NonNull
    public final ShapeableImageView ivImg2;
    @NonNull
    public final ShapeableImageView ivImg3;
    @NonNull
    public final ShapeableImageView ivImg4;
    @NonNull
    public final LinearLayout lyFlag;
    @NonNull
    public final ConstraintLayout lyRoot;
    @NonNull
    public final CustomTextView tvFlag;
    @NonNull
    public final CustomTextView tvIntro;
    @NonNull
    public final CustomTextView tvName;

    /**
     * Backing field for the bound style. Only the subclass's setPhotoStyle writes it and
     * getPhotoStyle reads it, so it stays null until a style is assigned.
     */
    @Bindable
    protected com.ai.photoart.fx.beans.PhotoStyleBusiness mPhotoStyle;

    /**
     * Each view arrives already resolved and is kept in a final field, while _localFieldCount is
     * passed on to the base class. The views must come in this parameter order, because several
     * share a type and a swap would still compile.
     */
    protected ItemHomeDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout btnTryIt, ShapeableImageView ivImg0,
                                      ShapeableImageView ivImg1, ShapeableImageView ivImg2, ShapeableImageView ivImg3, ShapeableImageView ivImg4,
                                      LinearLayout lyFlag, ConstraintLayout lyRoot, CustomTextView tvFlag, CustomTextView tvIntro, CustomTextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTryIt = btnTryIt;
        this.ivImg0 = ivImg0;
        this.ivImg1 = ivImg1;
        this.ivImg2 = ivImg2;
        this.ivImg3 = ivImg3;
        this.ivImg4 = ivImg4;
        this.lyFlag = lyFlag;
        this.lyRoot = lyRoot;
        this.tvFlag = tvFlag;
        this.tvIntro = tvIntro;
        this.tvName = tvName;
    }

    public abstract void setPhotoStyle(@Nullable com.ai.photoart.fx.beans.PhotoStyleBusiness photoStyle);

    @Nullable
    public com.ai.photoart.fx.beans.PhotoStyleBusiness getPhotoStyle() {
        return mPhotoStyle;
    }

    @NonNull
    public static ItemHomeDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the framework's default component. With attachToRoot false, root only supplies
        // layout parameters and the new view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the new view is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomeDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable Object component) {
        // Every inflate overload ends here or in the next method with the same layout id, so each
        // path yields a binding for item_home_discover.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_home_discover, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemHomeDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_home_discover, null, false, component);
    }

    public static ItemHomeDiscoverBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHomeDiscoverBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_home_discover.
        return (ItemHomeDiscoverBinding) bind(component, view, R.layout.item_home_discover);
    }
}
