/*
 * Listener for the gallery's failure dialog; when the tertiary action is chosen, it deletes the
 * tapped record through the repository on an IO thread.
 */
package com.ai.photoart.fx.ui.gallery;

import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class DeleteRecordCallback implements CommonDialogFragment.ActionListener {
    final ArtGalleryActivity activity;
    final GenerateTaskRecord item;

    DeleteRecordCallback(final ArtGalleryActivity activity, final GenerateTaskRecord item) {
        this.activity = activity;
        this.item = item;
    }

    private static void deleteRecord(GenerateTaskRecord record) {
        GenerateTaskRepository.getInstance().delete(record);
    }

    @Override
    public void onTertiary() {
        // Deletion runs off the main thread, and the dialog does not wait for it to finish.
        ThreadUtils.runOnIoThread(() -> deleteRecord(item));
    }
}
