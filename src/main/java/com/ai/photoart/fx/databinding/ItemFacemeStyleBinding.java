/*
 * Declares the views of the face style item together with a bindable PhotoStyle, plus the static
 * inflate and bind entry points for the item_faceme_style layout. The inflate and bind overloads
 * without a component add DataBindingUtil.getDefaultComponent and forward to the ones that call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The constructor stores eight views
 * handed over by a subclass. mPhotoStyle is written by the subclass's setPhotoStyle and read back
 * through getPhotoStyle.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.widget.AnimatedShapeImageView;
import com.ai.photoeditor.fx.R;

public abstract class ItemFacemeStyleBinding extends ViewDataBinding {
    @Bindable
    protected PhotoStyle mPhotoStyle;
    @NonNull
    public final ImageView previewBlurView;
    @NonNull
    public final ImageView previewMaskView;
    @NonNull
    public final ImageView resultImageView;
    @NonNull
    public final LinearLayout generatingLayout;
    @NonNull
    public final CardView imageCard;
    @NonNull
    public final AnimatedShapeImageView loadingImageView;
    @NonNull
    public final LinearLayout retryLayout;
    @NonNull
    public final ImageView saveImageView;

    /**
     * Parameters use view id style names and map to the fields in order, for example lyImg to
     * imageCard, lyLoading to loadingImageView and lySave to saveImageView.
     */
    protected ItemFacemeStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivPreviewBlur, ImageView ivPreviewMask, ImageView ivResultImg,
        LinearLayout lyGenerating, CardView lyImg, AnimatedShapeImageView lyLoading,
        LinearLayout lyRetry, ImageView lySave) {
            super(_bindingComponent, _root, _localFieldCount);
            this.previewBlurView = ivPreviewBlur;
            this.previewMaskView = ivPreviewMask;
            this.resultImageView = ivResultImg;
            this.generatingLayout = lyGenerating;
            this.imageCard = lyImg;
            this.loadingImageView = lyLoading;
            this.retryLayout = lyRetry;
            this.saveImageView = lySave;
    }

    @NonNull
    public static ItemFacemeStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFacemeStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFacemeStyleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,@Nullable Object bindingComponent) {
        // attachToRoot decides whether the new layout is added to root right away.
        return (ItemFacemeStyleBinding)ViewDataBinding.inflateInternal(inflater
            , R.layout.item_faceme_style, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ItemFacemeStyleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (ItemFacemeStyleBinding)ViewDataBinding.inflateInternal(inflater
            , R.layout.item_faceme_style, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from item_faceme_style; forwards with the default component.
     */
    public static ItemFacemeStyleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFacemeStyleBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
            return (ItemFacemeStyleBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_faceme_style);
    }

    @Nullable
    public PhotoStyle getPhotoStyle() {
        return mPhotoStyle;
    }

    /**
     * Implemented by the subclass, which also reaches it through setVariable.
     */
    public abstract void setPhotoStyle(@Nullable PhotoStyle Item);

}
