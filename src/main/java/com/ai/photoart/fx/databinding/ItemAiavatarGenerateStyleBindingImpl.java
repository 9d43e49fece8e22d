/*
 * Binds an avatar-generation item view tree to an AiAvatarParamsOrigin. The constructor pulls five
 * id-tagged children out of the root and hands them to the parent's final fields. It then clears
 * the root's tag, registers the binding on the root and marks it dirty. setItem and setVariable
 * only store the item, and executeBindings only clears the dirty flags. The item stays available
 * through getItem, but no child view is updated from it here.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ai.photoart.fx.beans.AiAvatarParamsOrigin;
import com.ai.photoeditor.fx.R;

public class ItemAiavatarGenerateStyleBindingImpl extends ItemAiavatarGenerateStyleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 receive the five children and slot 0 is the root, which is why mapBindings
        // is asked for an array of 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_remove, 1);
        sViewsWithIds.put(R.id.iv_preview, 2);
        sViewsWithIds.put(R.id.layout_failed, 3);
        sViewsWithIds.put(R.id.layout_generating, 4);
        sViewsWithIds.put(R.id.layout_waiting, 5);
    }

    public ItemAiavatarGenerateStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type in the layout for that id, or construction fails with a
     * ClassCastException.
     */
    private ItemAiavatarGenerateStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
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
        // Only id 1 is accepted. Any other id leaves the item untouched and returns false, so the
        // caller can tell the variable does not belong to this layout.
        if (1 == variableId) {
            setItem((AiAvatarParamsOrigin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable AiAvatarParamsOrigin Item) {
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding passes a local field count of 0 to its parent, so no
        // observable field is ever tracked.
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
