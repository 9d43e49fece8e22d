/*
 * Implements the text-to-video style item binding. The constructor maps the view tree into four
 * slots, passes them to the base fields, tags the root with this binding and schedules a first
 * bind. The PhotoStyle variable is stored but never applied to views, since executeBindings only
 * clears the dirty flags.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.appsflyer.R;

public class ItemTextToVideoStyleBindingImpl extends ItemTextToVideoStyleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The content id is read from the imported R class, while the other two ids come from the
        // app's R. Slot 0 is kept for the root.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(com.ai.photoeditor.fx.R.id.view_stroke, 2);
        sViewsWithIds.put(com.ai.photoeditor.fx.R.id.iv_done, 3);
    }

    public ItemTextToVideoStyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root CardView plus three mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemTextToVideoStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root CardView in slot 0 becomes lyRoot, so no separate root field is needed.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.view.View) bindings[2]
            );
        // Clears the root's layout tag now that mapping is done; setRootTag then stores this
        // binding on the root view.
        this.lyRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit set by invalidation. setPhotoStyle sets no bit, so calling
                // it never makes hasPendingBindings true.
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
        // Any id other than 1 returns false and leaves mPhotoStyle unchanged.
        if (1 == variableId) {
            setPhotoStyle((com.ai.photoart.fx.beans.PhotoStyle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhotoStyle(@Nullable com.ai.photoart.fx.beans.PhotoStyle PhotoStyle) {
        this.mPhotoStyle = PhotoStyle;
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
