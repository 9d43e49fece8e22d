package com.ai.photoart.fx.ui.couple;

import android.text.TextUtils;

import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import java.io.File;

class SaveFileCallback implements CommonDialogFragment.DialogCallback {

    final ToonCoupleSaveActivity activity;

    SaveFileCallback(final ToonCoupleSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (!TextUtils.isEmpty(activity.resultPath)) {
            MediaUtils.insertToGallery(activity, new File(activity.resultPath));
        }
    }
}
