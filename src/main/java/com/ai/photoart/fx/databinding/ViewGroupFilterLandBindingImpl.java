/*
 * Concrete binding for view_group_filter_land. A static table gives seven view ids their slots,
 * and mapBindings fills an eight-element array with the root in slot 0. The constructor then casts
 * each slot into the matching field of the parent class. The FilterGroupInfo variable is stored
 * but not written into any view: executeBindings only clears the dirty flags, and onFieldChange
 * tracks nothing.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.velritia.collage.filter.FilterGroupInfo;

public class ViewGroupFilterLandBindingImpl extends ViewGroupFilterLandBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because slot 0 is the root ConstraintLayout, whose tag the constructor
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_banner, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_des, 3);
        sViewsWithIds.put(R.id.items_container, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.btn_download, 6);
        sViewsWithIds.put(R.id.tv_download, 7);
    }

    public ViewGroupFilterLandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 is the root plus the seven ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewGroupFilterLandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index follows the table; for example, btn_download was put at 6, so
        // bindings[6] becomes downloadButton, and bindings[0] becomes rootLayout.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (CardView) bindings[4]
            , (ShapeableImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[5]
            , (CustomTextView) bindings[3]
            , (CustomTextView) bindings[7]
            , (CustomTextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 rather than clearing the flags, so hasPendingBindings stays true until
                // executeBindings runs.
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
        // variable id 1 is the filter group info
        if (1 == variableId) {
            // A variable of any other type makes this cast throw ClassCastException; null passes
            // through and clears the stored info.
            setFilterGroupInfo((FilterGroupInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFilterGroupInfo(@Nullable FilterGroupInfo FilterGroupInfo) {
        // Only stores the value; no dirty bit is set and no rebind is requested, so this call does
        // not update the views.
        this.mFilterGroupInfo = FilterGroupInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all pending bits, which is what makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
