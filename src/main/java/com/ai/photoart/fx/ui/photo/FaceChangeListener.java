/*
 * Relays ChangeFaceDialog outcomes to a FacemeGenerateActivity: cancel opens the photo picker with
 * request code 211, while confirm writes the new image path, gender and skin tone into the
 * activity, then rebuilds its style queue and restarts generation.
 */
package com.ai.photoart.fx.ui.photo;

import com.ai.photoart.fx.ui.dialog.ChangeFaceDialog;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;

class FaceChangeListener implements ChangeFaceDialog.ChangeFaceCallback {

    final FacemeGenerateActivity activity;

    FaceChangeListener(final FacemeGenerateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        PhotoSelectActivity.launch(activity, 0, null, 211);
    }

    @Override
    public void onConfirm(String imagePath, String gender, String skinTone) {
        activity.imagePath = imagePath;
        activity.gender = gender;
        activity.skinTone = skinTone;
        activity.reloadStyles();
        activity.startGeneration();
    }
}
