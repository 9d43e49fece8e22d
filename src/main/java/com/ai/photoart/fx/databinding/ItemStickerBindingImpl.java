/*
 * Finds the root and image view of item_sticker in one tree walk, passes the image to
 * ItemStickerBinding and keeps the root privately. A dirty-flag word, guarded by this object's
 * lock, tells the framework whether a rebind is pending. The constructor sets it and requests a
 * rebind, and executeBindings clears it. StickerInfo is stored when set directly or through
 * setVariable with id 1.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.photoeditor.fx.R;
import com.velritia.collage.stickers.info.StickerInfo;

public class ItemStickerBindingImpl extends ItemStickerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The image takes slot 1 and the root takes slot 0, making the two slots mapBindings is asked
    // for.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_img, 1);
  }

  /**
   * The parent class has no public field for the root, so it is held here so its tag can be
   * cleared.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * All bits stay set until invalidateAll narrows them, so hasPendingBindings is true from the
   * start.
   */
  private long mDirtyFlags = -1L;

  public ItemStickerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemStickerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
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
    boolean variableSet = true;
    // Id 1 is the StickerInfo variable, and any other id is refused with false.
    if (1 == variableId) {
      setStickerInfo((com.velritia.collage.stickers.info.StickerInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStickerInfo(@Nullable StickerInfo StickerInfo) {
    this.mStickerInfo = StickerInfo;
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
      // Bit 0x2 requests a full refresh. requestRebind schedules executeBindings instead of
      // running it now.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
