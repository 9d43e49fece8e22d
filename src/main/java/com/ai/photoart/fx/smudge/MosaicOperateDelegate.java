package com.ai.photoart.fx.smudge;

import android.graphics.Bitmap;

/**
 * MosaicOperateListener under the names the remove-object tool uses: the exported mask comes to
 * onMaskReady, the undo and redo state to updateNavButtons.
 */
public interface MosaicOperateDelegate extends MosaicOperateListener {

    void onMaskReady(Bitmap bmp);

    void updateNavButtons(boolean canUndo, boolean canRedo);

    @Override
    default void onBitmapReady(Bitmap bitmap) {
        onMaskReady(bitmap);
    }

    @Override
    default void updateUndoRedoState(boolean canPre, boolean canNext) {
        updateNavButtons(canPre, canNext);
    }
}
