/*
 * Concrete binding for item_home_discover. It maps the layout's views into an array, passes them
 * to the parent constructor in field order, and tracks pending rebinds with a dirty-flag word
 * guarded by the instance lock. The constructor ends with invalidateAll, which marks the binding
 * dirty and requests a rebind. executeBindings later clears the flags, and hasPendingBindings
 * reports whether that has happened yet. The style can be set by id through setVariable or
 * directly through setPhotoStyle, and both only store the reference.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

public class ItemHomeDiscoverBindingImpl extends ItemHomeDiscoverBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 belongs to the root, so the
        // ten ids take slots 1 through 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_img0, 1);
        sViewsWithIds.put(R.id.iv_img1, 2);
        sViewsWithIds.put(R.id.iv_img2, 3);
        sViewsWithIds.put(R.id.iv_img3, 4);
        sViewsWithIds.put(R.id.iv_img4, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_intro, 7);
        sViewsWithIds.put(R.id.btn_try_it, 8);
        sViewsWithIds.put(R.id.ly_flag, 9);
        sViewsWithIds.put(R.id.tv_flag, 10);
    }

    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it. Any
     * nonzero value means bindings are pending.
     */
    private long mDirtyFlags = -1L;

    public ItemHomeDiscoverBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        // Asks for 11 slots: the root at index 0 plus the 10 registered ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
                sIncludes, sViewsWithIds));
    }

    private ItemHomeDiscoverBindingImpl(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // Slots do not follow parameter order. For example, tv_name was registered as 6 and
        // bindings[6] is the last argument, so it lands in tvName, while bindings[0], the root,
        // becomes lyRoot.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[8],
                (ShapeableImageView) bindings[1],
                (ShapeableImageView) bindings[2],
                (ShapeableImageView) bindings[3],
                (ShapeableImageView) bindings[4],
                (ShapeableImageView) bindings[5],
                (LinearLayout) bindings[9],
                (ConstraintLayout) bindings[0],
                (CustomTextView) bindings[10],
                (CustomTextView) bindings[7],
                (CustomTextView) bindings[6]
        );
        // Clears the root's plain tag, then setRootTag records this binding on the root view.
        this.lyRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The exact value does not matter here; hasPendingBindings only checks that it is
            // nonzero.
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
        // variable id 1 holds the bound photo style
        if (1 == variableId) {
            // A value of another type throws ClassCastException here; a null is stored as-is.
            setPhotoStyle((com.ai.photoart.fx.beans.PhotoStyleBusiness) variable);
        } else {
            // An unknown id leaves the binding unchanged and reports false to the caller.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPhotoStyle(@Nullable com.ai.photoart.fx.beans.PhotoStyleBusiness photoStyle) {
        // Stores the reference only and leaves the dirty flags untouched, so hasPendingBindings
        // does not change.
        this.mPhotoStyle = photoStyle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change is never reported as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flags to zero without writing to any view, which ends the pending state
            // begun by invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
