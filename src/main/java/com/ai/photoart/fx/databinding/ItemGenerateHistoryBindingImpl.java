/*
 * Concrete binding for item_generate_history that puts the inflated views into the parent class's
 * fields and tracks whether a rebind is pending. The public constructor gathers views with
 * mapBindings into a two-slot array and passes them to the superclass: slot 0 is the root layout
 * and slot 1 is the iv_img view. A dirty flag, guarded by synchronizing on the binding, is set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.photoeditor.fx.R;

public class ItemGenerateHistoryBindingImpl extends ItemGenerateHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray viewIdArray = new SparseIntArray();

    static {
        // The iv_img view goes into slot 1, which the private constructor casts to
        // ShapeableImageView.
        viewIdArray.put(R.id.iv_img, 1);
    }

    /**
     * Starts with every bit set, then is replaced when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ItemGenerateHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 2 covers slot 0 for the root and slot 1 for iv_img.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, viewIdArray));
    }

    private ItemGenerateHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.imageview.ShapeableImageView) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        // Clears the tag that mapBindings used to find the root, then setRootTag records this
        // binding on the root view.
        this.root.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true until executeBindings resets
            // it to 0.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 sets the item; any other id returns false and leaves item unchanged.
        if (1 == variableId) {
            setItem((com.ai.photoart.fx.beans.GenerateHistoryModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ai.photoart.fx.beans.GenerateHistoryModel Item) {
        this.item = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is watched and no change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flag to 0; no values are written into the views here.
            this.dirtyFlags = 0;
        }
    }
}
