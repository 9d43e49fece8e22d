/*
 * Handles the buttons of the upload-failed dialog from PhotoGenerateListActivity.onUploadFailed:
 * cancel closes the loading dialog, and retry reopens it and resubmits the failed style with the
 * activity's current result image.
 */
package com.ai.photoart.fx.ui.photo;

import android.util.Pair;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class UploadFailedListener implements CommonDialogFragment.ActionListener {

    final PhotoGenerateListActivity activity;
    final Pair errorPair;

    UploadFailedListener(final PhotoGenerateListActivity activity, final Pair errorPair) {
        this.activity = activity;
        this.errorPair = errorPair;
    }

    @Override
    public void onSecondary() {
        activity.dismissLoadingDialog();
    }

    @Override
    public void onTertiary() {
        activity.showLoadingDialog();
        activity.videoUploadViewModel.submitImage(((PhotoStyle) errorPair.first), activity.paramsResult.getCurrentPhotoPath());
    }
}
