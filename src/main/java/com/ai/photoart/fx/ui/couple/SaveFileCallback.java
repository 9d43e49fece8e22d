/*
 * Connects a dialog's tertiary action to copying the save screen's result image into the device
 * pictures collection. It reads the activity's resultPath at click time and does nothing when that
 * path is empty.
 */
package com.ai.photoart.fx.ui.couple;

import android.text.TextUtils;

import com.ai.photoart.fx.common.utils.MediaFileUtils;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import java.io.File;

class SaveFileCallback implements CommonDialogFragment.ActionListener {

    final ToonCoupleSaveActivity activity;

    SaveFileCallback(final ToonCoupleSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTertiary() {
        if (!TextUtils.isEmpty(activity.resultPath)) {
            MediaFileUtils.saveFileToPictures(activity, activity.resultPath);
        }
    }
}
