/*
 * Builds the face style item binding. mapBindings fills a nine-slot array, with eight slots from
 * the id table plus the ConstraintLayout root at 0, and the private constructor passes eight views
 * to the superclass and keeps the root. The one variable, PhotoStyle, arrives through
 * setPhotoStyle, either directly or through setVariable with id 1. invalidateAll sets the dirty
 * flags to 0x2, and executeBindings only clears them without reading any variable.
 */
package com.ai.photoart.fx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.photoeditor.fx.R;

public class ItemFacemeStyleBindingImpl extends ItemFacemeStyleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.ly_img, 1);
        viewIdMap.put(R.id.iv_preview_blur, 2);
        viewIdMap.put(R.id.iv_preview_mask, 3);
        viewIdMap.put(R.id.iv_result_img, 4);
        viewIdMap.put(R.id.ly_loading, 5);
        viewIdMap.put(R.id.ly_generating, 6);
        viewIdMap.put(R.id.ly_retry, 7);
        viewIdMap.put(R.id.ly_save, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemFacemeStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: indices 1 to 8 come from viewIdMap and index 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }
    private ItemFacemeStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from slot order: slots 2, 3 and 4 are the preview blur,
        // preview mask and result images, slot 6 is the generating layout and slot 1 is the image
        // card.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.ai.photoart.fx.widget.AnimatedShapeImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is handled; any other id leaves the binding unchanged and returns false, so
        // the caller knows it was not taken.
        if (1 == variableId) {
            setPhotoStyle((com.ai.photoart.fx.beans.PhotoStyle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhotoStyle(@Nullable com.ai.photoart.fx.beans.PhotoStyle PhotoStyle) {
        // Stores the reference only, without setting a dirty bit or calling requestRebind.
        this.mPhotoStyle = PhotoStyle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
