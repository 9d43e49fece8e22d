/*
 * Holds the views of the bottom-info recommend-video item layout for
 * ItemRecommendVideoBottomInfoBinding. The public constructor has the data-binding library walk
 * the inflated tree into a 12-slot array. The private constructor then casts slots 1 to 11 into
 * the typed fields. setVariable accepts no variable id, so executeBindings has nothing to write
 * and only clears the dirty flags. mDirtyFlags is read and written under the instance lock by
 * invalidateAll, hasPendingBindings and executeBindings, and the constructor calls invalidateAll
 * last so a rebind is queued once the fields and root tag are in place.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoeditor.fx.R;

public class ItemRecommendVideoBottomInfoBindingImpl extends ItemRecommendVideoBottomInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is mapped to the array slot that mapBindings fills for it. These slot numbers
        // must agree with the casts in the private constructor: R.id.tv_button goes to slot 8 and
        // is cast to TextView. Changing one side alone hands a field the wrong view or throws
        // ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_ai, 1);
        sViewsWithIds.put(R.id.iv_cover, 2);
        sViewsWithIds.put(R.id.iv_image, 3);
        sViewsWithIds.put(R.id.iv_new, 4);
        sViewsWithIds.put(R.id.layout_button, 5);
        sViewsWithIds.put(R.id.layout_card, 6);
        sViewsWithIds.put(R.id.layout_video, 7);
        sViewsWithIds.put(R.id.tv_button, 8);
        sViewsWithIds.put(R.id.tv_intro, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.video_view, 11);
    }

    public ItemRecommendVideoBottomInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 12: slot 0 for the root view plus the 11 ids registered in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemRecommendVideoBottomInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (FrameLayout) bindings[5]
            , (CardView) bindings[6]
            , (FrameLayout) bindings[7]
            , (TextView) bindings[8]
            , (CustomTextView) bindings[9]
            , (CustomTextView) bindings[10]
            , (ExoPlayerVideoView) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        // Slot 0 is the root view, whose layout tag was just cleared. Storing this binding as the
        // root tag lets a later bind on the same view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One nonzero bit is enough to mark the binding dirty because no variable needs
                // its own bit. requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is already true before the constructor runs invalidateAll, because the field
            // initializer sets all 64 bits. It stays true until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // There is no expression to evaluate, so binding only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
