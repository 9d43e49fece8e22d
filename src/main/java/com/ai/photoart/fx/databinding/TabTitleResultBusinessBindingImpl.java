/*
 * Builds the concrete binding for tab_title_result_business, a FrameLayout root holding two
 * CustomTextView titles and a dot view. The constructor maps the views by id into a slot array and
 * passes them to TabTitleResultBusinessBinding's final fields. It then marks itself dirty and
 * requests a pass. A pass only clears mDirtyFlags, since the layout has no variables or
 * expressions.
 */
package com.ai.photoart.fx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.photoeditor.fx.R;

public class TabTitleResultBusinessBindingImpl extends TabTitleResultBusinessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root's, so the three ids occupy slots 1 to 3 and mapBindings is given 4.
        sViewsWithIds.put(R.id.tv_title_selected, 1);
        sViewsWithIds.put(R.id.tv_title_normal, 2);
        sViewsWithIds.put(R.id.view_dot, 3);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public TabTitleResultBusinessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // sIncludes is null, so no included layout extends the 4 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TabTitleResultBusinessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters. Slot 2 (tv_title_normal) becomes
        // tvTitleNormal, slot 1 becomes tvTitleSelected, and slot 3 becomes viewDot.
        super(bindingComponent, root, 0
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[2]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then ties the binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer left mDirtyFlags at all ones. invalidateAll resets it to 1 and
        // requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag bit 0 is ever set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so the value is dropped for every id and true is returned
        // anyway.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no field change ever schedules a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to apply to the views, the pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
