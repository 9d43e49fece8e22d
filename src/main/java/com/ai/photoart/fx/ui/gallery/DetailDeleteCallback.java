/*
 * Delete-confirmation listener for the detail page: it removes the viewed record from the
 * repository and its result file from disk, then closes the page.
 */
package com.ai.photoart.fx.ui.gallery;

import android.text.TextUtils;

import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import java.io.File;

class DetailDeleteCallback implements CommonDialogFragment.ActionListener {

    final ArtGalleryDetailActivity activity;

    DetailDeleteCallback(final ArtGalleryDetailActivity activity) {
        this.activity = activity;
    }

    private void deleteResultFile() {
        // The repository delete runs before the null check and receives the record as is; the file
        // is removed only when the record has a non-empty result path.
        GenerateTaskRepository.getInstance().delete(activity.taskRecord);
        if (null != activity.taskRecord
                && !TextUtils.isEmpty(activity.taskRecord.getResultPath())) {
            new File(activity.taskRecord.getResultPath()).delete();
        }
    }

    @Override
    public void onTertiary() {
        // The activity finishes at once without waiting; the background task still reads
        // taskRecord through the activity reference.
        ThreadUtils.runOnIoThread(this::deleteResultFile);
        activity.finish();
    }
}
