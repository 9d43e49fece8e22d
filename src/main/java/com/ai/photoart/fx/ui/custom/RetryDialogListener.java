/*
 * Handles the failed-upload dialog: the secondary action finishes the activity, and the tertiary
 * action shows its loading dialog and resubmits the swap with the activity's current face and
 * template.
 */
package com.ai.photoart.fx.ui.custom;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

/** Closes the screen on cancel, re-submits the upload on retry. */
class RetryDialogListener implements CommonDialogFragment.ActionListener {

    final CustomSwapSaveActivity activity;

    RetryDialogListener(CustomSwapSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSecondary() {
        activity.finish();
    }

    @Override
    public void onTertiary() {
        activity.showLoadingDialog();
        activity.uploadViewModel.submitSwap(activity.selectedFacePath, activity.bodyTemplate);
    }
}
