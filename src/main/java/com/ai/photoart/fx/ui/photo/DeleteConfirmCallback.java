/*
 * Handles the confirm action of the remove-history dialog opened by GenerateRecordDetailActivity.
 * The tertiary action removes the activity's currentRecord from RecordRepository and deletes its
 * result file on an I/O thread, then closes the activity.
 */
package com.ai.photoart.fx.ui.photo;

import android.text.TextUtils;

import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.RecordRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import java.io.File;

class DeleteConfirmCallback implements CommonDialogFragment.ActionListener {

    final GenerateRecordDetailActivity activity;

    DeleteConfirmCallback(GenerateRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTertiary() {
        // Deletion runs off the main thread, and finish() does not wait for it, so the screen
        // closes at once.
        ThreadUtils.runOnIoThread(this::deleteRecordFile);
        activity.finish();
    }

    private void deleteRecordFile() {
        RecordRepository.getInstance().deleteRecord(activity.currentRecord);
        if (activity.currentRecord != null && !TextUtils.isEmpty(activity.currentRecord.getResultFilePath())) {
            new File(activity.currentRecord.getResultFilePath()).delete();
        }
    }
}
