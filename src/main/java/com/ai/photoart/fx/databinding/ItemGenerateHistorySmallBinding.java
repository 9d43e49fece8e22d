/*
 * Abstract data binding for the item_generate_history_small layout. It exposes a shaped image, a
 * second image for the video case, their ConstraintLayout and a bindable HistoryDisplayModel item.
 * The overloads without a component parameter substitute DataBindingUtil's default component and
 * forward to the deprecated ones. The deprecated overloads inflate or bind through ViewDataBinding
 * using this layout's resource id. ItemGenerateHistorySmallBindingImpl provides the views through
 * the protected constructor and implements setItem.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.HistoryDisplayModel;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Role: 生成记录历史展示布局视图绑定
 * <p>
 * File: ItemGenerateHistorySmallBinding
 * <p>
 */
public abstract class ItemGenerateHistorySmallBinding extends ViewDataBinding {

    /**
     * Taken by ItemGenerateHistorySmallBindingImpl from the bindings slot mapped to iv_img.
     */
    @NonNull
    public final ShapeableImageView image;

    /**
     * Taken by ItemGenerateHistorySmallBindingImpl from the bindings slot mapped to iv_video.
     */
    @NonNull
    public final ImageView videoImage;

    /**
     * In ItemGenerateHistorySmallBindingImpl this is the layout's outermost view, from slot 0.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Holds whatever setItem last stored; getItem returns null before that.
     */
    @Bindable
    protected HistoryDisplayModel item;

    /**
     * The three views arrive already cast by the subclass; _localFieldCount passes through to
     * ViewDataBinding unchanged.
     */
    protected ItemGenerateHistorySmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              ShapeableImageView image, ImageView videoImage,
                                              ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.videoImage = videoImage;
        this.root = root;
    }

    /**
     * ItemGenerateHistorySmallBindingImpl implements this by assigning the item field only.
     */
    public abstract void setItem(@Nullable HistoryDisplayModel item);

    @Nullable
    public HistoryDisplayModel getItem() {
        return item;
    }

    public static ItemGenerateHistorySmallBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGenerateHistorySmallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGenerateHistorySmallBinding bind(@NonNull View view) {
        // The view must come from item_generate_history_small, since binding is keyed on that
        // layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGenerateHistorySmallBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_generate_history_small and returns the library's binding
        // for it, typed to this class.
        return ViewDataBinding.<ItemGenerateHistorySmallBinding>inflateInternal(inflater,
                R.layout.item_generate_history_small, root, attachToRoot, component);
    }

    @Deprecated
    public static ItemGenerateHistorySmallBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        return ViewDataBinding.<ItemGenerateHistorySmallBinding>inflateInternal(inflater,
                R.layout.item_generate_history_small, null, false, component);
    }

    @Deprecated
    public static ItemGenerateHistorySmallBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, which depends on the view having been inflated from
        // item_generate_history_small.
        return (ItemGenerateHistorySmallBinding) bind(component, view,
                R.layout.item_generate_history_small);
    }
}
