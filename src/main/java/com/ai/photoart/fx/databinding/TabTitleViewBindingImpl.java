/*
 * Builds the concrete binding for tab_title_view, a FrameLayout root with two CustomTextView
 * titles and an ImageView found by iv_ad. The constructor maps the views by id into a slot array
 * and passes them to TabTitleViewBinding's final fields. It then sets a dirty flag and requests a
 * pass. Passes only clear mDirtyFlags, since the layout binds no data.
 */
package com.ai.photoart.fx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.photoeditor.fx.R;

public class TabTitleViewBindingImpl extends TabTitleViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is held for the root, so the three ids use slots 1 to 3 and the array size below
        // is 4.
        sViewsWithIds.put(R.id.tv_title_selected, 1);
        sViewsWithIds.put(R.id.tv_title_normal, 2);
        sViewsWithIds.put(R.id.iv_ad, 3);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public TabTitleViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // sIncludes is null, so no included layout adds slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TabTitleViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from the slot order. Slot 3 (iv_ad) becomes ivAd, slot 2
        // becomes tvTitleNormal, and slot 1 becomes tvTitleSelected.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[2]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared once the views are mapped, and setRootTag then links root to
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // After super returned, the initializer set mDirtyFlags to all ones. invalidateAll sets it
        // to 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, written under the lock that hasPendingBindings also
                // takes.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag value, the initial all-ones included, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables. Every id is accepted, the value is not kept, and true
        // is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were declared, so nothing is observed and no change triggers a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so the pass only resets the flags to 0, ending
            // the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
