/*
 * Fills ItemResultStyleBinding's view fields by scanning the inflated tree once, and keeps a
 * dirty-flag word that tells the binding framework whether a rebind is pending. Construction maps
 * the views, tags the root, then marks the binding dirty and requests a rebind; executeBindings
 * later clears the flags. The PhotoStyle variable is stored when set directly or through
 * setVariable with its id.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoeditor.fx.R;

public class ItemResultStyleBindingImpl extends ItemResultStyleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root
   * ConstraintLayout, so slots 1 to 8 plus the root make the nine entries requested in the
   * constructor.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_img, 1);
    sViewsWithIds.put(R.id.ly_loading, 2);
    sViewsWithIds.put(R.id.iv_loading, 3);
    sViewsWithIds.put(R.id.iv_stroke, 4);
    sViewsWithIds.put(R.id.iv_done, 5);
    sViewsWithIds.put(R.id.tv_flag, 6);
    sViewsWithIds.put(R.id.iv_pro, 7);
    sViewsWithIds.put(R.id.ly_upload, 8);
  }

  /**
   * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to one
   * bit.
   */
  private long mDirtyFlags = -1L;

  public ItemResultStyleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root once and returns nine views indexed by the slot numbers above, so
    // each view is found without separate findViewById calls.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ItemResultStyleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (com.ai.photoart.fx.widget.AnimatedShapeImageView) bindings[3]
        , (android.widget.ImageView) bindings[7]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[8]
        , (com.ai.photoart.fx.widget.CustomTextView) bindings[6]
        );
    // Clearing the root layout's tag and then setting the root tag lets the framework find this
    // binding again from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing under the same lock as hasPendingBindings and invalidateAll keeps reads and
      // writes of the flags consistent across threads.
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
    boolean variableSet = true;
    // Id 1 is the PhotoStyle slot. Any other id returns false, so callers can tell the variable
    // does not belong to this layout.
    if (1 == variableId) {
      setPhotoStyle((com.ai.photoart.fx.beans.PhotoStyle) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPhotoStyle(@Nullable PhotoStyle PhotoStyle) {
    this.mPhotoStyle = PhotoStyle;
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
      // Bit 0x2 marks a full refresh. requestRebind then schedules executeBindings rather than
      // running it at once.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
