/*
 * Report-dialog action whose tertiary button shares the activity's current result file through
 * ShareUtils.shareFile, and does nothing when the record or its path is missing.
 */
package com.ai.photoart.fx.ui.photo;

import android.text.TextUtils;

import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import java.io.File;

class ShareFileListener implements CommonDialogFragment.ActionListener {
    final GenerateRecordSaveActivity activity;

    ShareFileListener(final GenerateRecordSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTertiary() {
        if (null == activity.record || TextUtils.isEmpty(activity.record.getResultFilePath())) {
            return;
        }
        ShareUtils.shareFile(activity, new File(activity.record.getResultFilePath()));
    }
}
