/*
 * Deletes one failed record when the dialog's tertiary action fires. The repository delete and the
 * file removal are handed to ThreadUtils.runOnIoThread.
 */
package com.ai.photoart.fx.ui.home;

import android.text.TextUtils;

import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.CustomTemplateRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import java.io.File;

class RecordDeleteCallback implements CommonDialogFragment.ActionListener {
    final HomeCustomFragment fragment;
    final CustomTemplateRecord record;

    RecordDeleteCallback(final HomeCustomFragment fragment, final CustomTemplateRecord record) {
        this.fragment = fragment;
        this.record = record;
    }

    @Override
    public void onTertiary() {
        // The work is passed off the calling thread because it touches the repository and storage.
        ThreadUtils.runOnIoThread(() -> {
            deleteRecord(record);
        });
    }

    /**
     * The row is removed first, and a null or empty file path skips the file step.
     */
    private static void deleteRecord(CustomTemplateRecord record) {
        CustomTemplateRepository.getInstance().delete(record);

        if (!TextUtils.isEmpty(record.getFilePath())) {
            new File(record.getFilePath()).delete();
        }
    }
}
