/*
 * Concrete binding for the adjust item layout. A static table maps seven child view ids to slots
 * 1–7 of the array that mapBindings fills, with the root in slot 0. The private constructor casts
 * each slot into the matching field of ItemAdjustBinding. The only state is a single dirty-flag
 * word guarded by this object's monitor: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero. The item
 * variable is stored, but no view is updated from it.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.PhotoEditorAdjustItem;
import com.ai.photoart.fx.widget.CircleProgressView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public class ItemAdjustBindingImpl extends ItemAdjustBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon_bg, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.cv_select, 3);
        sViewsWithIds.put(R.id.tv_level, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.tv_title_select, 6);
        sViewsWithIds.put(R.id.tv_title_normal, 7);
    }

    public ItemAdjustBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array: the root in slot 0 plus the seven ids registered
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemAdjustBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields. Slot indices match the table:
        // R.id.cv_select was put at 3, so bindings[3] becomes cvSelect, and bindings[0], the root,
        // becomes rootLayout.
        super(bindingComponent, root, 0
            , (CardView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (CircleProgressView) bindings[5]
            , (CustomTextView) bindings[4]
            , (CustomTextView) bindings[7]
            , (CustomTextView) bindings[6]
            );
        // Removes the tag from the root, after which setRootTag stores this binding on the root
        // view and invalidateAll schedules the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, because executeBindings resets the word to
                // 0 without reading individual bits.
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
        // 1 is the id of the layout's single binding variable
        if (1 == variableId) {
            setItem((PhotoEditorAdjustItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable PhotoEditorAdjustItem Item) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so change callbacks never trigger a rebind.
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
