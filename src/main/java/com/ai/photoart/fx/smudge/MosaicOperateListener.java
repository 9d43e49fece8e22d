package com.ai.photoart.fx.smudge;

import android.graphics.Bitmap;

/**
 * Callbacks of MosaicGLSurfaceView. Its users know the two callbacks under two names each
 * (onBitmapReady / onPosterSaved for the exported bitmap, updateUndoRedoState / onNavigationChanged
 * for the undo and redo state); the view calls the first name, which hands on to the second.
 */
public interface MosaicOperateListener {

    /** The bitmap asked for with exportResult. */
    default void onBitmapReady(Bitmap bitmap) {
        onPosterSaved(bitmap);
    }

    default void onPosterSaved(Bitmap bitmap) {
    }

    /** Whether a step can be undone / redone. */
    default void updateUndoRedoState(boolean canPre, boolean canNext) {
        onNavigationChanged(canPre, canNext);
    }

    default void onNavigationChanged(boolean canBack, boolean canForward) {
    }
}
