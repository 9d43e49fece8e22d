/*
 * Deletes the records selected in edit mode when the confirm dialog's tertiary action fires, then
 * returns the fragment to normal mode.
 */
package com.ai.photoart.fx.ui.home;

import android.text.TextUtils;

import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.CustomTemplateRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import java.io.File;
import java.util.ArrayList;

class SelectionDeleteCallback implements CommonDialogFragment.ActionListener {
    final HomeCustomFragment fragment;
    final ArrayList<CustomTemplateRecord> selectedRecords;

    SelectionDeleteCallback(final HomeCustomFragment fragment, final ArrayList<CustomTemplateRecord> selectedRecords) {
        this.fragment = fragment;
        this.selectedRecords = selectedRecords;
    }

    @Override
    public void onTertiary() {
        ThreadUtils.runOnIoThread(() -> {
            deleteSelectedRecords(selectedRecords);
        });
    }

    private void refreshList() {
        fragment.exitEditMode();
    }

    private void deleteSelectedRecords(ArrayList<CustomTemplateRecord> selectedRecords) {
        // One bulk repository call removes every row. After that, each record's file is deleted if
        // the record has a non-empty path.
        CustomTemplateRepository.getInstance().deleteAll(selectedRecords);

        for (CustomTemplateRecord record : selectedRecords) {
            if (!TextUtils.isEmpty(record.getFilePath())) {
                new File(record.getFilePath()).delete();
            }
        }

        // Skips the UI step if the fragment is detached, being removed or has no activity.
        // Otherwise exitEditMode runs on the UI thread and subscribes again, so the list drops the
        // deleted rows.
        if (fragment.isDetached() || fragment.isRemoving() || fragment.getActivity() == null) {
            return;
        }

        fragment.getActivity().runOnUiThread(this::refreshList);
    }
}
