package com.ai.photoart.fx.ui.photo;

import android.text.TextUtils;

import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import java.io.File;

class DialogCallback implements CommonDialogFragment.Callback {

    final SimpleCommonSaveActivity activity;

    DialogCallback(final SimpleCommonSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (!TextUtils.isEmpty(activity.filePath)) {
            ShareUtils.shareFile(activity, new File(activity.filePath));
        }
    }
}
