/*
 * Abstract data binding for the item_generate_history layout, exposing a shaped image, its
 * ConstraintLayout and a bindable GenerateHistoryModel item. The overloads without a component
 * parameter fill in DataBindingUtil's default component and delegate to the deprecated overloads.
 * Those overloads call into ViewDataBinding with this layout's resource id. A concrete subclass
 * such as ItemGenerateHistoryBindingImpl supplies the views through the constructor and implements
 * setItem.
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

import com.ai.photoart.fx.beans.GenerateHistoryModel;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Role: 生成记录历史展示布局视图绑定
 * <p>
 * File: ItemGenerateHistoryBinding
 * <p>
 */
public abstract class ItemGenerateHistoryBinding extends ViewDataBinding {

    /**
     * Image view handed in by the subclass; ItemGenerateHistoryBindingImpl takes it from the slot
     * it maps to iv_img.
     */
    @NonNull
    public final ShapeableImageView image;

    /**
     * ConstraintLayout handed in by the subclass; in ItemGenerateHistoryBindingImpl it is the
     * layout's outermost view.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Model last passed to setItem, read back by getItem; it stays null until the subclass stores
     * one.
     */
    @Bindable
    protected GenerateHistoryModel item;

    /**
     * _localFieldCount goes straight to ViewDataBinding; ItemGenerateHistoryBindingImpl passes 0.
     */
    protected ItemGenerateHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ShapeableImageView image, ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.root = root;
    }

    /**
     * Subclasses decide what storing the item does; ItemGenerateHistoryBindingImpl only assigns
     * the field.
     */
    public abstract void setItem(@Nullable GenerateHistoryModel item);

    @Nullable
    public GenerateHistoryModel getItem() {
        return item;
    }

    public static ItemGenerateHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument inflate, with DataBindingUtil's default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGenerateHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must have been inflated from item_generate_history, because the deprecated overload
     * binds it against that layout id.
     */
    public static ItemGenerateHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGenerateHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_generate_history and returns the binding the data binding
        // library creates for it, typed to this class.
        return ViewDataBinding.<ItemGenerateHistoryBinding>inflateInternal(inflater,
                R.layout.item_generate_history, root, attachToRoot, component);
    }

    @Deprecated
    public static ItemGenerateHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
        // Inflates with no parent and no attach, leaving the caller to add the root to a
        // hierarchy.
        return ViewDataBinding.<ItemGenerateHistoryBinding>inflateInternal(inflater,
                R.layout.item_generate_history, null, false, component);
    }

    @Deprecated
    public static ItemGenerateHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The general bind result is cast to this type; this relies on the view belonging to
        // item_generate_history.
        return (ItemGenerateHistoryBinding) bind(component, view, R.layout.item_generate_history);
    }
}
