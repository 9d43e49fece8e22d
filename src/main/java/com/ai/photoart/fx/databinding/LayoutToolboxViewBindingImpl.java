/*
 * Concrete binding for the toolbox layout. A static table maps four view ids to slots 1 to 4 of
 * the array that mapBindings fills, and the private constructor casts those slots into the
 * parent's fields. setVariable accepts nothing and executeBindings only clears mDirtyFlags, so a
 * rebind pushes no values into the views; the flag only tracks whether a pass is pending.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ai.photoeditor.fx.R;

public class LayoutToolboxViewBindingImpl extends LayoutToolboxViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers must match the casts in the private constructor. For example, rv_tools
        // maps to 4, and bindings[4] is cast to RecyclerView.
        sViewsWithIds.put(R.id.btn_multi_pick, 1);
        sViewsWithIds.put(R.id.btn_recommend, 2);
        sViewsWithIds.put(R.id.btn_single_pick, 3);
        sViewsWithIds.put(R.id.rv_tools, 4);
    }

    public LayoutToolboxViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the array: slot 0 plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutToolboxViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set mDirtyFlags to all ones. It replaces that
        // value with 1 and requests a rebind.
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
            // Any nonzero value, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The method always returns false, so every variable id is rejected.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the same lock that invalidateAll and hasPendingBindings use
            // keeps reads and writes of it ordered across threads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
