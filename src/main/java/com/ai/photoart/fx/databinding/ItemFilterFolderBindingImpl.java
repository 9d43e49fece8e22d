/*
 * Concrete filter-group binding. It resolves six views through a static id-to-slot table, passes
 * them to the base constructor, and keeps a dirty-flag word for pending work. Storing the
 * FilterGroupInfo variable touches no view, and executeBindings only clears the flags. The views
 * are therefore filled by callers through the public fields.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.photoeditor.fx.R;

public class ItemFilterFolderBindingImpl extends ItemFilterFolderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the six ids take slots 1 to 6 and mapBindings is sized 7.
        // Example: tv_flag is slot 4 and reaches the base field ivFlag; cv_loading is slot 6 and
        // reaches viewDownloading.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_img, 1);
        sViewsWithIds.put(R.id.iv_img, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_flag, 4);
        sViewsWithIds.put(R.id.iv_pro, 5);
        sViewsWithIds.put(R.id.cv_loading, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemFilterFolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemFilterFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the layout's view classes, or construction fails with
        // ClassCastException. The local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with a rebind requested, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flag word, which starts with every bit set, and any nonzero value
                // counts as pending.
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
        // Accepts only variable id 1 and returns false for any other. A value that is not a
        // FilterGroupInfo fails with ClassCastException.
        if (1 == variableId) {
            setFilterGroupInfo((com.velritia.collage.filter.FilterGroupInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFilterGroupInfo(@Nullable com.velritia.collage.filter.FilterGroupInfo FilterGroupInfo) {
        // Only stores the value. No flag is raised and no rebind is requested.
        this.mFilterGroupInfo = FilterGroupInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags and writes nothing to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
