/*
 * Reset-confirm listener: on the tertiary action it puts the activity back to its original bitmap
 * and path, empties both history stacks, clears the effects flag and selections, and hides the HD
 * badge.
 */
package com.ai.photoart.fx.ui.photo;

import android.view.View;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class ResetEditCallback implements CommonDialogFragment.ActionListener {
    final PhotoResultEditorActivity owner;

    ResetEditCallback(PhotoResultEditorActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onTertiary() {
        owner.currentBitmap = owner.originBitmap;
        owner.currentPath = owner.originPath;
        owner.showBitmap(owner.currentBitmap);
        owner.undoStack.clear();
        owner.redoStack.clear();
        owner.updateUndoRedoButtons();
        owner.fromEffects = false;
        owner.commitActiveTools();
        owner.binding.ivHd.setVisibility(View.INVISIBLE);
    }
}
