/*
 * Concrete binding for item_home_tool. It is built from a four-slot array of views and tracks
 * pending rebinds with a lock-guarded flag word. The constructor maps the views, stores them
 * through the parent, tags the root and then calls invalidateAll. executeBindings later clears the
 * flags without touching any view. setVariable routes id 1 to setPhotoTool, which only keeps the
 * reference.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

public class ItemHomeToolBindingImpl extends ItemHomeToolBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so the three child ids use slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_flag, 3);
    }

    /**
     * All bits stay set until the constructor's invalidateAll overwrites them.
     */
    private long mDirtyFlags = -1L;

    public ItemHomeToolBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        // Four slots: the root plus the three registered ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private ItemHomeToolBindingImpl(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // tv_flag is in slot 3 and tv_title in slot 2. So tvFlag gets bindings[3] and tvTitle gets
        // bindings[2], following the parent's parameter order rather than slot order.
        super(bindingComponent, root, 0,
                (ShapeableImageView) bindings[1],
                (ConstraintLayout) bindings[0],
                (CustomTextView) bindings[3],
                (CustomTextView) bindings[2]
        );
        // Clears the root's plain tag before setRootTag records this binding on the root.
        this.lyRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // variable id 1 holds the bound photo tool
        if (1 == variableId) {
            // A value of another type throws ClassCastException; a null is stored as-is.
            setPhotoTool((com.ai.photoart.fx.beans.PhotoToolBusiness) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPhotoTool(@Nullable com.ai.photoart.fx.beans.PhotoToolBusiness photoTool) {
        // Only the field changes; the dirty flags stay as they were.
        this.mPhotoTool = photoTool;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing to zero makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
