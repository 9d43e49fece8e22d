package com.ai.photoart.fx.ui.couple;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class RetryDialogListener implements CommonDialogFragment.DialogCallback {

    final ToonCoupleGenerateActivity activity;

    RetryDialogListener(final ToonCoupleGenerateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onRetry() {
        activity.startGeneration();
    }
}
