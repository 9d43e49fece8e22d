/*
 * Handles the failure dialog's action for the couple generation screen. On the tertiary action it
 * removes the failed task record on an I/O thread and finishes the screen at once, without waiting
 * for the delete.
 */
package com.ai.photoart.fx.ui.couple;

import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class ResultDialogListener implements CommonDialogFragment.ActionListener {

    final AiCoupleGenerateActivity activity;
    final GenerateTaskRecord result;

    ResultDialogListener(final AiCoupleGenerateActivity activity, final GenerateTaskRecord task) {
        this.activity = activity;
        this.result = task;
    }

    @Override
    public void onTertiary() {
        ThreadUtils.runOnIoThread(() -> deleteRecord(result));
        activity.finish();
    }

    private static void deleteRecord(GenerateTaskRecord historyRecord) {
        GenerateTaskRepository.getInstance().delete(historyRecord);
    }
}
