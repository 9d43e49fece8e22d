/*
 * Declares the single view field of the filter header item, a CardView, and the static inflate and
 * bind entry points for the item_filter_header layout. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent and forward to the ones that call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. A subclass passes the card into the
 * constructor, which stores it as filterOriginalCard.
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

public abstract class ItemFilterHeaderBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView filterOriginalCard;

    /**
     * btnFilterOriginal is the card view the subclass found in the layout; it is kept under the
     * name filterOriginalCard.
     */
    protected ItemFilterHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.cardview.widget.CardView btnFilterOriginal) {
            super(_bindingComponent, _root, _localFieldCount);
            this.filterOriginalCard = btnFilterOriginal;
    }

    @NonNull
    public static ItemFilterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFilterHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,@Nullable Object bindingComponent) {
        return (ItemFilterHeaderBinding)ViewDataBinding.inflateInternal(inflater
            , R.layout.item_filter_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ItemFilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // A null parent with false for attaching leaves it to the caller to add the returned root.
        return (ItemFilterHeaderBinding)ViewDataBinding.inflateInternal(inflater
            , R.layout.item_filter_header, null, false, bindingComponent);
    }

    public static ItemFilterHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFilterHeaderBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
            // The layout id tells the library which binding to create for the view.
            return (ItemFilterHeaderBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_filter_header);
    }
}
