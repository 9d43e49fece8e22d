/*
 * Routes the retry dialog's buttons back to the generate activity: the secondary action closes it,
 * and the tertiary action reruns startGeneration, which is package-visible so this class can call
 * it.
 */
package com.ai.photoart.fx.ui.couple;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class RetryDialogListener implements CommonDialogFragment.ActionListener {

    final ToonCoupleGenerateActivity activity;

    RetryDialogListener(final ToonCoupleGenerateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSecondary() {
        activity.finish();
    }

    @Override
    public void onTertiary() {
        activity.startGeneration();
    }
}
