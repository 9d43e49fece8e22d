/*
 * Handles the upload-failure dialog's buttons for PhotoToVideoUploadActivity: the secondary action
 * closes the activity, while the tertiary one shows loading again and resubmits the current style
 * and image path through the activity's view model.
 */
package com.ai.photoart.fx.ui.photo2video;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class UploadDialogListener implements CommonDialogFragment.ActionListener {

    final PhotoToVideoUploadActivity activity;
    UploadDialogListener(PhotoToVideoUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSecondary() {
        activity.finish();
    }

    @Override
    public void onTertiary() {
        activity.showLoadingDialog();
        activity.viewModel.submitImage(activity.photoStyle, activity.binding.uploadView.getImagePath());
    }
}
