/*
 * Handles the tertiary action of a dialog shown by PhotoToVideoGenerateActivity: it deletes the
 * given task record from the repository on an I/O thread and finishes the activity, first going
 * through the activity's credit check when the photo style's credit number is positive.
 */
package com.ai.photoart.fx.ui.photo2video;

import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.StringDecoder;

class ResultDialogListener implements CommonDialogFragment.ActionListener {

    final PhotoToVideoGenerateActivity activity;
    final GenerateTaskRecord record;

    ResultDialogListener(final PhotoToVideoGenerateActivity activity, final GenerateTaskRecord record) {
        this.activity = activity;
        this.record = record;
    }

    private static void deleteRecord(GenerateTaskRecord record) {
        GenerateTaskRepository.getInstance().delete(record);
    }

    private void deleteRecordAndFinish(GenerateTaskRecord record) {
        // The delete is queued on the I/O thread, so finish() runs right away without waiting for
        // it to complete.
        ThreadUtils.runOnIoThread(() -> deleteRecord(record));
        activity.finish();
    }

    // Styles that cost credits go through the credits dialog before the failed record is removed.
    @Override
    public void onTertiary() {
        Runnable check = () -> deleteRecordAndFinish(record);
        int needCredits = activity.photoStyle.getCreditNum();
        // A credit number of zero or below runs the deletion at once; a value such as 3 hands the
        // runnable to checkCreditsAndRun instead.
        if (needCredits > 0) {
            activity.checkCreditsAndRun(
                    needCredits,
                    BillingUtm.obtain(activity, StringDecoder.decrypt("", ""),
                    StringDecoder.decrypt("", "")),
                    check
            );
        } else {
            check.run();
        }
    }
}
