/*
 * Handles the tertiary action of the failed-record dialog by deleting that record through the task
 * repository on an IO thread. Each instance holds the activity and the one record it was built
 * for.
 */
package com.ai.photoart.fx.ui.gallery;

import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class ConfirmDeleteListener implements CommonDialogFragment.ActionListener {
    final ArtGalleryListActivity activity;
    final GenerateTaskRecord record;

    ConfirmDeleteListener(final ArtGalleryListActivity activity, final GenerateTaskRecord record) {
        this.activity = activity;
        this.record = record;
    }

    private static void deleteRecord(GenerateTaskRecord record) {
        GenerateTaskRepository.getInstance().delete(record);
    }

    @Override
    public void onTertiary() {
        // The repository delete is moved off the main thread, and nothing is called back when it
        // finishes.
        ThreadUtils.runOnIoThread(() -> deleteRecord(record));
    }

}
