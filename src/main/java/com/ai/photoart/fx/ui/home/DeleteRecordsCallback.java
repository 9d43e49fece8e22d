/*
 * Deletes the selected custom template records after the dialog's tertiary action. On an IO thread
 * it removes them from the repository and deletes each record's file, then has the home fragment
 * leave edit mode on the UI thread.
 */
package com.ai.photoart.fx.ui.home;

import android.text.TextUtils;

import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.CustomTemplateRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import java.io.File;
import java.util.ArrayList;

class DeleteRecordsCallback implements CommonDialogFragment.ActionListener {
    final ArrayList selectedItems;
    final HomeCustomFragment homeFragment;

    DeleteRecordsCallback(final HomeCustomFragment homeFragment, final ArrayList selectedItems) {
        this.homeFragment = homeFragment;
        this.selectedItems = selectedItems;
    }

    @Override
    public void onTertiary() {
        ThreadUtils.runOnIoThread(() -> deleteFiles(selectedItems));
    }

    private void finishDeletion() {
        homeFragment.exitEditMode();
    }

    private void deleteFiles(ArrayList<CustomTemplateRecord> selectedRecords) {
        CustomTemplateRepository.getInstance().deleteAll(selectedRecords);
        for (CustomTemplateRecord record : selectedRecords) {
            // Only records with a non-empty path have a file to delete.
            if (!TextUtils.isEmpty(record.getFilePath())) {
                new File(record.getFilePath()).delete();
            }
        }

        // The fragment may have been detached while the IO work ran, so exitEditMode is posted
        // only while it is attached and has an activity.
        if (!homeFragment.isDetached() &&!homeFragment.isRemoving() && homeFragment.getActivity() != null) {
            (homeFragment.getActivity()).runOnUiThread(this::finishDeletion);
        }
    }
}
