/*
 * Declares the view fields of the camera history list item and the static ways to get a binding
 * for it. Each inflate overload ends in ViewDataBinding.inflateInternal with the
 * item_camera_history_list layout, and each bind overload ends in ViewDataBinding.bind with the
 * same layout id. The shorter overloads only add DataBindingUtil.getDefaultComponent. The
 * constructor stores the views a subclass passes in, so the subclass must pass them in its
 * parameter order.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public abstract class ItemCameraHistoryListBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout defaultLayout;
    @NonNull
    public final android.widget.ImageView defaultIcon;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView imageView;
    @NonNull
    public final CustomTextView defaultDesc;
    @NonNull
    public final CustomTextView demoText;

    /**
     * Parameters keep view id style names while the fields use other names: cyDefault becomes
     * defaultLayout, cyDefaultIcon becomes defaultIcon, sivImage becomes imageView, tvDefaultDesc
     * becomes defaultDesc and tvDemo becomes demoText.
     */
    protected ItemCameraHistoryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout cyDefault, android.widget.ImageView cyDefaultIcon,
        com.google.android.material.imageview.ShapeableImageView sivImage,
        CustomTextView tvDefaultDesc, CustomTextView tvDemo) {
            super(_bindingComponent, _root, _localFieldCount);
            this.defaultLayout = cyDefault;
            this.defaultIcon = cyDefaultIcon;
            this.imageView = sivImage;
            this.defaultDesc = tvDefaultDesc;
            this.demoText = tvDemo;
    }

    @NonNull
    public static ItemCameraHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the Object overload, which inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCameraHistoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCameraHistoryListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,@Nullable Object bindingComponent) {
        // When attachToRoot is true the new layout is added to root, following LayoutInflater.
        return (ItemCameraHistoryListBinding)ViewDataBinding.inflateInternal(inflater
            , R.layout.item_camera_history_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ItemCameraHistoryListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (ItemCameraHistoryListBinding)ViewDataBinding.inflateInternal(inflater
            , R.layout.item_camera_history_list, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from item_camera_history_list; the result is cast to this type.
     */
    public static ItemCameraHistoryListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCameraHistoryListBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
            return (ItemCameraHistoryListBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_camera_history_list);
    }
}
