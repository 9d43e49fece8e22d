/*
 * Concrete binding for the photo selection layout. The constructor asks
 * ViewDataBinding.mapBindings to walk the view tree once and fill a 20-slot array, where slot 0 is
 * the root and slots 1 to 19 hold the views whose ids are listed in sViewsWithIds. Those slots are
 * cast and passed to the parent constructor in the same order. A single dirty-flag word tracks
 * pending work, which executeBindings clears without touching any view.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public class FragmentPhotoSelectBindingImpl extends FragmentPhotoSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; the slot numbers must match the
        // casts in the private constructor, e.g. R.id.rv_media at 15 is cast to RecyclerView as
        // the fifteenth view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_album, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.btn_manage_access, 3);
        sViewsWithIds.put(R.id.btn_tips, 4);
        sViewsWithIds.put(R.id.iv_album_arrow, 5);
        sViewsWithIds.put(R.id.iv_switch_portrait, 6);
        sViewsWithIds.put(R.id.layout_albums, 7);
        sViewsWithIds.put(R.id.layout_limited_tip, 8);
        sViewsWithIds.put(R.id.layout_no_permission, 9);
        sViewsWithIds.put(R.id.layout_permission, 10);
        sViewsWithIds.put(R.id.layout_portrait_switch, 11);
        sViewsWithIds.put(R.id.layout_recent, 12);
        sViewsWithIds.put(R.id.layout_tips, 13);
        sViewsWithIds.put(R.id.rv_albums, 14);
        sViewsWithIds.put(R.id.rv_media, 15);
        sViewsWithIds.put(R.id.rv_preview, 16);
        sViewsWithIds.put(R.id.rv_recent, 17);
        sViewsWithIds.put(R.id.tv_album_name, 18);
        sViewsWithIds.put(R.id.tv_title, 19);
    }

    public FragmentPhotoSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots are the root at index 0 plus the 19 mapped ids; no included layouts are
        // declared, so sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentPhotoSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed; slot 10 is wrapped in
        // ItemAlbumPermissionBinding rather than cast to a view.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[9]
            , ItemAlbumPermissionBinding.bind((View) bindings[10])
            , (FrameLayout) bindings[11]
            , (FrameLayout) bindings[12]
            , (FrameLayout) bindings[13]
            , (RecyclerView) bindings[14]
            , (RecyclerView) bindings[15]
            , (RecyclerView) bindings[16]
            , (RecyclerView) bindings[17]
            , (TextView) bindings[18]
            , (CustomTextView) bindings[19]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so later lookups on that view can find it.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variables exist; any non-zero value means a rebind
                // is pending.
                mDirtyFlags = 0x1L;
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
        // No variable id is recognised, so every call returns false.
        boolean variableSet = true;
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
            // Clears the pending state; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
