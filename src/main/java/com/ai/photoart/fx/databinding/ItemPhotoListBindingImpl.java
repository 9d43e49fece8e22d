/*
 * Concrete binding for item_photo_list. It keeps the ConstraintLayout root in its own private
 * field because the parent exposes only the image. The constructor maps views into a two-slot
 * array, stores them, clears and sets the root tag, and calls invalidateAll to mark the binding
 * dirty. executeBindings clears the flag again. There is no variable to observe or store.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

public class ItemPhotoListBindingImpl extends ItemPhotoListBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image takes slot 1, since slot 0 is the root.
        sViewsWithIds.put(R.id.siv_image, 1);
    }

    /**
     * Holds bindings[0], the root, for which the parent has no field.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * All bits stay set until invalidateAll runs in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ItemPhotoListBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        // Two slots: the root at index 0 and siv_image at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                sIncludes, sViewsWithIds));
    }

    private ItemPhotoListBindingImpl(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        super(bindingComponent, root, 0,
                (ShapeableImageView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only a nonzero value matters to hasPendingBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to zero ends the pending state; no view is written.
            mDirtyFlags = 0;
        }
    }
}
