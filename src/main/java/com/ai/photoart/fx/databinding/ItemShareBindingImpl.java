/*
 * Looks up the three views of item_share once, hands them to ItemShareBinding, and keeps a
 * dirty-flag word the binding framework uses to decide whether a rebind is pending. The
 * constructor tags the root, marks the binding dirty and requests a rebind, after which
 * executeBindings clears the flags.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.photoeditor.fx.R;

public class ItemShareBindingImpl extends ItemShareBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 of the bindings array is the root layout, and the icon and text take slots 1 and 2,
    // making the three slots passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.item_icon, 1);
    sViewsWithIds.put(R.id.item_txt, 2);
  }

  /**
   * -1 sets every bit, so the binding reports pending work even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public ItemShareBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemShareBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.ai.photoart.fx.widget.CustomTextView) bindings[2]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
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
    // The layout has no variables, so this returns true for any id without storing anything.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default: return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0x1 is used because there are no variables. requestRebind then schedules
      // executeBindings rather than running it at once.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
