/*
 * Concrete data binding for the photo-selection layout. A static table maps each view id to a
 * slot, and the constructor lets ViewDataBinding.mapBindings walk the inflated tree into an array.
 * It then passes the array's entries to the abstract parent's fields, binding the included
 * permission layout through its own bind method. The layout has no variables or observable fields,
 * so the dirty-flag cycle does no view updates beyond clearing the flag. invalidateAll arms the
 * flag and executeBindings clears it.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public class ActivityPhotoSelectBindingImpl extends ActivityPhotoSelectBinding  {

    /**
     * Null because the included permission layout is found through its id in sViewsWithIds and
     * bound separately in the constructor, not through the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array; slot 0 is left for the root, so
        // ids take indices 1 to 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_manage_permission, 1);
        sViewsWithIds.put(R.id.include_permission, 2);
        sViewsWithIds.put(R.id.iv_arrow, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.iv_cam_tips, 5);
        sViewsWithIds.put(R.id.iv_switch_portrait, 6);
        sViewsWithIds.put(R.id.layout_albums, 7);
        sViewsWithIds.put(R.id.layout_bottom, 8);
        sViewsWithIds.put(R.id.layout_no_permission, 9);
        sViewsWithIds.put(R.id.layout_recent_faces, 10);
        sViewsWithIds.put(R.id.layout_switch_portrait, 11);
        sViewsWithIds.put(R.id.layout_title, 12);
        sViewsWithIds.put(R.id.rv_albums, 13);
        sViewsWithIds.put(R.id.rv_media, 14);
        sViewsWithIds.put(R.id.rv_photos, 15);
        sViewsWithIds.put(R.id.rv_recent_faces, 16);
        sViewsWithIds.put(R.id.tv_album_name, 17);
        sViewsWithIds.put(R.id.tv_title, 18);
    }

    public ActivityPhotoSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the root slot plus the 18 mapped ids; a new id would need a new index here and in
        // the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityPhotoSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, matching onFieldChange, which ignores every change; the indices
        // read below must match the table above.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , ItemAlbumPermissionBinding.bind((View) bindings[2])
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (FrameLayout) bindings[7]
            , (RelativeLayout) bindings[8]
            , (FrameLayout) bindings[9]
            , (FrameLayout) bindings[10]
            , (FrameLayout) bindings[11]
            , (FrameLayout) bindings[12]
            , (RecyclerView) bindings[13]
            , (RecyclerView) bindings[14]
            , (RecyclerView) bindings[15]
            , (RecyclerView) bindings[16]
            , (TextView) bindings[17]
            , (CustomTextView) bindings[18]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root so that later bind or DataBindingUtil.getBinding calls
        // on the same view return it instead of building another.
        setRootTag(root);
        // Marks bindings dirty so that the first pass through executeBindings runs after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the single flag this layout uses,
                // before a rebind is scheduled.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the writers use, so a concurrent invalidateAll
            // or executeBindings is seen as a whole.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout declares no variables, so this reports false for every variableId and the
        // value is ignored.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to push to the views; clearing the flags makes hasPendingBindings report
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
