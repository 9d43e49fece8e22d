/*
 * Delete action for a failed generate record's dialog. The tertiary button passes the work to
 * ThreadUtils.runOnIoThread, which first removes the record through RecordRepository and then
 * deletes its result file.
 */
package com.ai.photoart.fx.ui.photo;

import android.text.TextUtils;

import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.RecordRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import java.io.File;

class DeleteRecordListener implements CommonDialogFragment.ActionListener {
    final GenerateRecordListFragment fragment;
    final CustomGenerateRecord record;
    DeleteRecordListener(final GenerateRecordListFragment fragment, final CustomGenerateRecord record) {
        this.fragment = fragment;
        this.record = record;
    }
    @Override
    public void onTertiary() {
        ThreadUtils.runOnIoThread(() -> deleteRecordFile(record));
    }
    private static void deleteRecordFile(CustomGenerateRecord record) {
        RecordRepository.getInstance().deleteRecord(record);
        // A record with no result path has no file on disk, so only its repository entry is
        // removed.
        if (!TextUtils.isEmpty(record.getResultFilePath())) {
            File rootFile = new File(record.getResultFilePath());
            rootFile.delete();
        }
    }
}
