/*
 * Implements the video style item binding. The constructor maps the view tree into eight slots,
 * keeps the root FrameLayout privately and passes the seven mapped children to the base class,
 * then tags the root and schedules a first bind. setVariable routes only id 1 to setPhotoStyle,
 * which stores the style without marking anything dirty. executeBindings clears the flags without
 * touching any view.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.photoeditor.fx.R;

public class ItemVideoStyleBindingImpl extends ItemVideoStyleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 through 7 hold the mapped ids, and slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_container, 1);
        sViewsWithIds.put(R.id.video_view, 2);
        sViewsWithIds.put(R.id.ly_loading, 3);
        sViewsWithIds.put(R.id.pb_loading, 4);
        sViewsWithIds.put(R.id.tv_loading, 5);
        sViewsWithIds.put(R.id.iv_flag, 6);
        sViewsWithIds.put(R.id.iv_pro, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemVideoStyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemVideoStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base order ivFlag, ivPro, lyLoading, pbLoading, tvLoading,
        // videoContainer, videoView, so the slots read 6, 7, 3, 4, 5, 1, 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.ai.photoart.fx.widget.ExoPlayerVideoView) bindings[2]
            );
        // The root FrameLayout has no base-class field, so it is kept here and its layout tag is
        // cleared after mapping.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets dirty bit 0x2 and requests a rebind; hasPendingBindings returns true until that
        // bind runs.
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
        // Returns true only for id 1; a value of another type there fails the cast to PhotoStyle.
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
            // Resetting to zero is the whole bind, so the stored PhotoStyle has no effect on the
            // views here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
