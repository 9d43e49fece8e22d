/*
 * Concrete binding for item_generate_record. Its public constructor has mapBindings fill a
 * ten-slot array: slot 0 is the outer CardView and slots 1 to 9 are the ids listed in the static
 * block. The private constructor passes slots 1 to 9 to the superclass in its own argument order
 * and keeps slot 0 in rootCard. A synchronized dirty flag is set by invalidateAll, cleared by
 * executeBindings and checked by hasPendingBindings.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.photoeditor.fx.R;

public class ItemGenerateRecordBindingImpl extends ItemGenerateRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray viewIdArray = new SparseIntArray();

    static {
        // ly_root takes slot 1, not slot 0, because slot 0 is the CardView at the top of the
        // layout.
        viewIdArray.put(R.id.ly_root, 1);
        viewIdArray.put(R.id.iv_img, 2);
        viewIdArray.put(R.id.ly_duration, 3);
        viewIdArray.put(R.id.tv_duration, 4);
        viewIdArray.put(R.id.ly_tips, 5);
        viewIdArray.put(R.id.iv_tips, 6);
        viewIdArray.put(R.id.tv_tips, 7);
        viewIdArray.put(R.id.ly_generating, 8);
        viewIdArray.put(R.id.ly_reload, 9);
    }

    /**
     * Outermost view of the layout, kept here because the superclass has no field for it.
     */
    @NonNull
    private final androidx.cardview.widget.CardView rootCard;
    /**
     * Every bit is set at first; the constructor's invalidateAll call then replaces it.
     */
    private long dirtyFlags = -1L;

    public ItemGenerateRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 10: slot 0 for the card plus the nine ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, viewIdArray));
    }

    private ItemGenerateRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the superclass parameters: for example tipsImage comes from
        // slot 6 (iv_tips) and durationLayout from slot 3 (ly_duration).
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2],
                (android.widget.ImageView) bindings[6], (android.widget.LinearLayout) bindings[3],
                (android.widget.LinearLayout) bindings[8], (android.widget.LinearLayout) bindings[9],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (android.widget.LinearLayout) bindings[5],
                (com.ai.photoart.fx.widget.CustomTextView) bindings[4],
                (com.ai.photoart.fx.widget.CustomTextView) bindings[7]);
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag mapBindings used to locate the card; setRootTag then records this binding
        // on the root view.
        this.rootCard.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until executeBindings runs.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted and cast to CustomGenerateRecord; other ids return false and leave
        // item unchanged.
        if (1 == variableId) {
            setItem((com.ai.photoart.fx.beans.CustomGenerateRecord) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ai.photoart.fx.beans.CustomGenerateRecord Item) {
        this.item = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is ever watched.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flag to 0 without writing any record values into the views.
            this.dirtyFlags = 0;
        }
    }
}
