/*
 * Concrete data binding for item_all_style that locates its seven views once and tracks whether a
 * rebind is pending. The public constructor has mapBindings fill a seven-slot array, with slot 0
 * for the root and slots 1 to 6 taken from sViewsWithIds. The private constructor hands these
 * slots to the superclass in its parameter order. pendingFlags, guarded by synchronized(this), is
 * set by invalidateAll and cleared by executeBindings, and hasPendingBindings reports whether it
 * is non-zero.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoeditor.fx.R;

public class ItemAllStyleBindingImpl extends ItemAllStyleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child id to its slot in the bindings array. The root is not listed because it
     * always takes slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_img, 1);
        sViewsWithIds.put(R.id.iv_lottie, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.iv_flag, 4);
        sViewsWithIds.put(R.id.tv_id, 5);
        sViewsWithIds.put(R.id.check_icon, 6);
    }

    public ItemAllStyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemAllStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, means no observable fields are watched, which is why
        // onFieldChange can always return false. The slots are reordered to fit the superclass: 6
        // check_icon, 4 iv_flag, 1 iv_img, 2 iv_lottie, 0 the root card, 5 tv_id, 3 tv_name.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[5]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[3]
            );
        // Clears the root card's tag before setRootTag stores this binding on the root view.
        this.lyRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks bit 0x2 as dirty before scheduling a rebind. executeBindings later resets
                // the value to 0.
                pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled, and its value must be a DisplayableStyle or null, or the
        // cast throws ClassCastException. Any other id returns false and changes nothing.
        if (1 == variableId) {
            setStyle((com.ai.photoart.fx.beans.DisplayableStyle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStyle(@Nullable DisplayableStyle Item) {
        // Stores the reference only. No flag is set and no rebind is requested, so
        // hasPendingBindings does not change.
        this.mStyle = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
    }
    /**
     * The initializer runs after the superclass constructor but before invalidateAll in this
     * class's constructor, so the all-ones value is replaced by 0x2 during construction.
     */
    private  long pendingFlags = 0xffffffffffffffffL;
}
