/*
 * Builds the concrete binding for tab_title_library, a FrameLayout root with two CustomTextView
 * titles. The constructor gathers views by id into a slot array and passes the titles to
 * TabTitleLibraryBinding. It then flags itself dirty and requests a pass. Each pass only clears
 * mDirtyFlags, because the layout binds no data.
 */
package com.ai.photoart.fx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.photoeditor.fx.R;

public class TabTitleLibraryBindingImpl extends TabTitleLibraryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is reserved for the root, so the two ids take slots 1 and 2 and the array size
        // below is 3.
        sViewsWithIds.put(R.id.tv_title_selected, 1);
        sViewsWithIds.put(R.id.tv_title_normal, 2);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public TabTitleLibraryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // sIncludes is null, so the array holds only the root and the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TabTitleLibraryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order. Slot 2 (tv_title_normal) goes to tvTitleNormal
        // and slot 1 goes to tvTitleSelected.
        super(bindingComponent, root, 0
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[2]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared once mapping is done, and setRootTag then links root back to
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The all-ones initializer of mDirtyFlags ran after super returned. invalidateAll now sets
        // it to 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the single flag in use. Holding the lock keeps it consistent with
                // hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means pending, so the binding reports work from construction until
            // the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables. The value is ignored for every id, but true is still
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields were registered (count 0), so no change can trigger a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, the pass only sets the flags back to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
