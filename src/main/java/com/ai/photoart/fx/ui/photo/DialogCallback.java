/*
 * Handles the report dialog's tertiary action by sharing the activity's result file, and does
 * nothing when no path is set. It reads the activity's filePath at tap time, so it sees the
 * current value.
 */
package com.ai.photoart.fx.ui.photo;

import android.text.TextUtils;

import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import java.io.File;

class DialogCallback implements CommonDialogFragment.ActionListener {

    final SimpleCommonSaveActivity activity;

    DialogCallback(final SimpleCommonSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTertiary() {
        if (!TextUtils.isEmpty(activity.filePath)) {
            ShareUtils.shareFile(activity, new File(activity.filePath));
        }
    }
}
