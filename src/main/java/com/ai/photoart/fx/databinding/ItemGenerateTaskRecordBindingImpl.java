/*
 * Concrete binding for a generation task row. The static table maps eight child ids to slots of a
 * ten-slot array, and the constructor passes those slots, plus slot 0 for lyItem, to the parent
 * class. It then tags the root with this binding and requests a rebind. setItem and setVariable
 * only store the GenerateTaskRecord, and executeBindings only clears the dirty flag.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public class ItemGenerateTaskRecordBindingImpl extends ItemGenerateTaskRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_error, 1);
        sViewsWithIds.put(R.id.iv_image, 2);
        // No id is mapped to slot 4, and the constructor takes no view from it.
        sViewsWithIds.put(R.id.ly_failed, 3);
        sViewsWithIds.put(R.id.ly_processing, 5);
        sViewsWithIds.put(R.id.ly_video_duration, 6);
        sViewsWithIds.put(R.id.tv_duration, 7);
        sViewsWithIds.put(R.id.tv_failed, 8);
        sViewsWithIds.put(R.id.tv_processing, 9);
    }

    public ItemGenerateTaskRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array length, covering slots 0 to 9 even though slot 4 is never filled from
        // this table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemGenerateTaskRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // lyItem is taken from slot 0, the root itself, so the ly_item FrameLayout is the root of
        // the layout; a root of another type would throw ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[0]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[6]
            , (CustomTextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            );
        ((View) bindings[0]).setTag(null);
        // Runs after the root's plain tag is cleared, so the root now carries this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value, here 0x2, keeps hasPendingBindings true until executeBindings
                // runs.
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
        // Id 1 is the only variable handled. Other ids return false, and a value that is not a
        // GenerateTaskRecord throws ClassCastException.
        if (1 == variableId) {
            setItem((GenerateTaskRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable GenerateTaskRecord Item) {
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; the nine views are not updated from mItem here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
