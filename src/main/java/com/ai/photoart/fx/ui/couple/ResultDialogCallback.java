/*
 * Handles the tertiary action of a result dialog on the couple-generation screen by saving the
 * held task record on an I/O thread and closing the activity, going through the activity's credit
 * check first when the style's credit cost is positive.
 */
package com.ai.photoart.fx.ui.couple;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class ResultDialogCallback implements CommonDialogFragment.ActionListener {
    final AiCoupleGenerateActivity activity;
    final GenerateTaskRecord record;

    ResultDialogCallback(final AiCoupleGenerateActivity activity, final GenerateTaskRecord record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void onTertiary() {
        // The same runnable serves both branches, so paid and free styles end with identical
        // save-and-close behaviour.
        final Runnable finishRunnable = () -> saveRecordAndFinish(record);
        int price = activity.photoStyle.getCreditNum();
        // A price of zero or less skips the credit check and finishes immediately.
        if (price > 0) {
            activity.checkCreditsAndRun(
                    price,
                    BillingUtm.obtain(activity, StringDecoder.get("", ""),
                    StringDecoder.get("", "")),
                    finishRunnable
            );
        } else {
            finishRunnable.run();
        }
    }

    private void saveRecordAndFinish(GenerateTaskRecord record) {
        // The repository update is queued off the main thread while finish() runs at once, so
        // closing never waits for the save to complete.
        ThreadUtils.runOnIoThread(() -> saveRecord(record));
        activity.finish();
    }

    private static void saveRecord(GenerateTaskRecord record) {
        GenerateTaskRepository.getInstance().update(record);
    }
}
