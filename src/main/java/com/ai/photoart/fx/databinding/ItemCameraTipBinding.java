/*
 * Declares the four view fields of the camera tip item and the static inflate and bind entry
 * points for the item_camera_tip layout. Each shorter overload fills in
 * DataBindingUtil.getDefaultComponent and forwards to an overload that calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout. A subclass supplies
 * the views through the constructor, and the parameter order decides which view lands in which
 * field.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public abstract class ItemCameraTipBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView albumTipsText;
    @NonNull
    public final android.widget.LinearLayout dividerLayout;
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @NonNull
    public final CustomTextView dividerTitle;

    /**
     * Parameter names differ from the fields: albumTips is stored as albumTipsText, lyDivider as
     * dividerLayout and tvDividerTitle as dividerTitle, while rootLayout keeps its name.
     */
    protected ItemCameraTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomTextView albumTips, android.widget.LinearLayout lyDivider,
        android.widget.FrameLayout rootLayout, CustomTextView tvDividerTitle) {
            super(_bindingComponent, _root, _localFieldCount);
            this.albumTipsText = albumTips;
            this.dividerLayout = lyDivider;
            this.rootLayout = rootLayout;
            this.dividerTitle = tvDividerTitle;
    }

    @NonNull
    public static ItemCameraTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCameraTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCameraTipBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,@Nullable Object bindingComponent) {
        return (ItemCameraTipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_camera_tip
            , root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ItemCameraTipBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Passes a null parent and false for attaching, so the caller must add the returned root
        // to a view hierarchy itself.
        return (ItemCameraTipBinding)ViewDataBinding.inflateInternal(inflater
            , R.layout.item_camera_tip, null, false, bindingComponent);
    }

    public static ItemCameraTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCameraTipBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
            // The layout id tells the library which binding to build for the view.
            return (ItemCameraTipBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_camera_tip);
    }
}
