/*
 * Binds the home style item layout. The constructor finds the root card and seven views by id,
 * passes them to the base class and marks the binding dirty. A long bitmask, guarded by this
 * object's lock, records pending work: invalidateAll sets it, hasPendingBindings tests it, and
 * executeBindings clears it without writing to any view. setVariable routes id 1 to setPhotoStyle,
 * and both setters only store their argument.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

public class ItemHomeStyleBindingImpl extends ItemHomeStyleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 is kept for the root, so the
        // seven views fill slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.iv_arrow, 3);
        sViewsWithIds.put(R.id.layout_content, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_style_id, 6);
        sViewsWithIds.put(R.id.iv_flag, 7);
    }

    public ItemHomeStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is the root plus the seven views with ids. mapBindings fills the array, and the
        // private constructor then unpacks it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemHomeStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observed fields, which matches onFieldChange returning false. Each index cast
        // must match the slot number given in sViewsWithIds.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ShapeableImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (CustomTextView) bindings[5]
            , (CardView) bindings[0]
            , (TextView) bindings[6]
            , (ImageView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root view after the root's layout tag has been cleared on
        // the line above.
        setRootTag(root);
        // Java applies the mDirtyFlags initializer as soon as the super call returns, so this call
        // replaces that all-ones start value with 0x2.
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
        // Only id 1 is recognised, so setItem can be reached only by a direct call. Any other id
        // returns false and changes nothing.
        if (1 == variableId) {
            setPhotoStyle((PhotoStyle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhotoStyle(@Nullable PhotoStyle PhotoStyle) {
        // Stores the reference only. No dirty bit is set, and executeBindings reads no variable,
        // so the views do not change because of this call.
        this.mPhotoStyle = PhotoStyle;
    }

    @Override
    public void setItem(@Nullable DisplayableStyle item) {
        this.mItem = item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is all a rebind does, so hasPendingBindings returns false
            // afterwards until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
