/*
 * Builds the camera tip binding from a four-slot view array: mapBindings fills slots 1 to 3 from
 * the id table and slot 0 with the root, and the private constructor passes all four to the
 * superclass. With no variable stored, the dirty flag is the only state. invalidateAll sets it to
 * 0x1 and schedules executeBindings, which resets it to zero.
 */
package com.ai.photoart.fx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.photoeditor.fx.R;

public class ItemCameraTipBindingImpl extends ItemCameraTipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.ly_divider, 1);
        viewIdMap.put(R.id.tv_divider_title, 2);
        viewIdMap.put(R.id.album_tips, 3);
    }

    public ItemCameraTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private ItemCameraTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order: slot 3 comes first as the tips text, then slots
        // 1, 0 and 2. Slot 0, the FrameLayout root, becomes rootLayout.
        super(bindingComponent, root, 0
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
