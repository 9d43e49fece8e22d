/*
 * Binds a layout with a text view and eight shapeable image views under a root ConstraintLayout,
 * with no variables or expressions. The static id map and the constructor resolve the views once
 * into a ten-slot array. After that, the dirty-flag methods run the usual rebind cycle, which here
 * only clears the flags.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.photoeditor.fx.R;

public class ViewAiAvatarMoreResultBindingImpl extends ViewAiAvatarMoreResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Slot 0 of the bindings array holds the root layout, so the child ids start at slot 1.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_more_result, 1);
        viewIdMap.put(R.id.iv_img_1, 2);
        viewIdMap.put(R.id.iv_img_2, 3);
        viewIdMap.put(R.id.iv_img_3, 4);
        viewIdMap.put(R.id.iv_img_4, 5);
        viewIdMap.put(R.id.iv_img_5, 6);
        viewIdMap.put(R.id.iv_img_6, 7);
        viewIdMap.put(R.id.iv_img_7, 8);
        viewIdMap.put(R.id.iv_img_8, 9);
    }

    public ViewAiAvatarMoreResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }
    private ViewAiAvatarMoreResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match viewIdMap: slots 2 to 9 are the image views, 0 is the root and 1
        // is the text view. The 0 argument is the count of observed fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        // setRootTag attaches this binding to the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 marks one pending rebind; requestRebind schedules executeBindings, which
                // resets it.
                mDirtyFlags = 0x1L;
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
        // Stores nothing and reports every variable id as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions, the only binding work is clearing the flags so that
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
