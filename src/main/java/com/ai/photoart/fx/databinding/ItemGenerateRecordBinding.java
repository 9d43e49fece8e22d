/*
 * Abstract data binding for the item_generate_record layout. It exposes an image, a duration
 * badge, a tips row with icon and text, and generating and reload layouts, plus a bindable
 * CustomGenerateRecord item. The overloads without a component parameter use DataBindingUtil's
 * default component and forward to the deprecated overloads. Those overloads inflate or bind
 * through ViewDataBinding with this layout's id. ItemGenerateRecordBindingImpl casts each view
 * from its bindings array into the protected constructor and implements setItem.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

/**
 * Role: 生成记录布局视图绑定
 * <p>
 * File: ItemGenerateRecordBinding
 * <p>
 */
public abstract class ItemGenerateRecordBinding extends ViewDataBinding {

    /**
     * Filled from the slot ItemGenerateRecordBindingImpl maps to iv_img.
     */
    @NonNull
    public final ImageView image;

    /**
     * Filled from the iv_tips slot; it sits inside tipsLayout together with tipsText.
     */
    @NonNull
    public final ImageView tipsImage;

    /**
     * Filled from the ly_duration slot; durationText is the text view mapped to tv_duration.
     */
    @NonNull
    public final LinearLayout durationLayout;

    /**
     * Filled from the ly_generating slot.
     */
    @NonNull
    public final LinearLayout generatingLayout;

    /**
     * Filled from the ly_reload slot.
     */
    @NonNull
    public final LinearLayout reloadLayout;

    /**
     * Despite its name, in ItemGenerateRecordBindingImpl this is the inner ly_root
     * ConstraintLayout from slot 1. The layout's outermost view is a separate CardView.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Filled from the ly_tips slot.
     */
    @NonNull
    public final LinearLayout tipsLayout;

    /**
     * Filled from the tv_duration slot.
     */
    @NonNull
    public final CustomTextView durationText;

    /**
     * Filled from the tv_tips slot.
     */
    @NonNull
    public final CustomTextView tipsText;

    /**
     * Record last passed to setItem; null until one is stored.
     */
    @Bindable
    protected CustomGenerateRecord item;

    /**
     * Arguments arrive in this field order, which differs from the slot order in
     * ItemGenerateRecordBindingImpl; the subclass matches them by index.
     */
    protected ItemGenerateRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ImageView image, ImageView tipsImage, LinearLayout durationLayout,
                                        LinearLayout generatingLayout, LinearLayout reloadLayout,
                                        ConstraintLayout root, LinearLayout tipsLayout, CustomTextView durationText,
                                        CustomTextView tipsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.tipsImage = tipsImage;
        this.durationLayout = durationLayout;
        this.generatingLayout = generatingLayout;
        this.reloadLayout = reloadLayout;
        this.root = root;
        this.tipsLayout = tipsLayout;
        this.durationText = durationText;
        this.tipsText = tipsText;
    }

    /**
     * ItemGenerateRecordBindingImpl implements this by assigning the field only.
     */
    public abstract void setItem(@Nullable CustomGenerateRecord item);

    @Nullable
    public CustomGenerateRecord getItem() {
        return item;
    }

    public static ItemGenerateRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, with DataBindingUtil's default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGenerateRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the caller must place the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGenerateRecordBinding bind(@NonNull View view) {
        // The view must have been inflated from item_generate_record, because binding is keyed on
        // that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGenerateRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_generate_record and returns the library's binding for it,
        // typed to this class.
        return ViewDataBinding.<ItemGenerateRecordBinding>inflateInternal(inflater,
                R.layout.item_generate_record, root, attachToRoot, component);
    }

    @Deprecated
    public static ItemGenerateRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        return ViewDataBinding.<ItemGenerateRecordBinding>inflateInternal(inflater,
                R.layout.item_generate_record, null, false, component);
    }

    @Deprecated
    public static ItemGenerateRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view belonging to item_generate_record.
        return (ItemGenerateRecordBinding) bind(component, view, R.layout.item_generate_record);
    }
}
