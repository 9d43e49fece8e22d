/*
 * Concrete font-item binding, rooted at a FrameLayout. It maps four view ids to slots, passes the
 * matching views to the base constructor, and tracks pending work in a dirty-flag word. Setting
 * TextFontInfo only stores it, and executeBindings clears the flags without changing a view.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.photoeditor.fx.R;

public class ItemFontBindingImpl extends ItemFontBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the four ids use slots 1 to 4 and mapBindings is sized 5.
        // Example: tv_font is slot 1, which the constructor passes on as tvPreview.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_font, 1);
        sViewsWithIds.put(R.id.iv_font, 2);
        sViewsWithIds.put(R.id.ly_downloading, 3);
        sViewsWithIds.put(R.id.iv_selected_stroke, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemFontBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFontBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The constructor argument order differs from the slot order; each cast picks its slot by
        // index. A view of another class fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the flags nonzero and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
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
        // Variable id 1 is the only one accepted; other ids return false. A value of the wrong
        // type throws ClassCastException.
        if (1 == variableId) {
            setTextFontInfo((com.velritia.collage.ui.custom.text.helpr.TextFontInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextFontInfo(@Nullable com.velritia.collage.ui.custom.text.helpr.TextFontInfo TextFontInfo) {
        // Only stores the value. No flag is set and no rebind is requested.
        this.mTextFontInfo = TextFontInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags and updates no view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
