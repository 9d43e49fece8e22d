/*
 * Handles confirmation of the remove-history dialog. It deletes the current item's image file on
 * an IO thread, then removes the history entry through the activity's HistoryViewModel, reading
 * the activity's package-private currentItem and historyViewModel fields directly.
 */
package com.ai.photoart.fx.ui.photo;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import java.io.File;

class DeleteConfirmListener implements CommonDialogFragment.ActionListener {
    final GenerateHistoryDetailActivity activity;

    DeleteConfirmListener(GenerateHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTertiary() {
        ThreadUtils.runOnIoThread(this::deleteImageFile);
    }

    private void deleteImageFile() {
        if (activity.currentItem == null) return;

        File file = new File(activity.currentItem.getImagePath());
        // Because exists() short-circuits, a missing file is never passed to delete. The history
        // entry below is removed whatever this result is.
        boolean isDeleted = file.exists() && file.delete();
        if (isDeleted) {
            // File deleted successfully
            String tag = StringDecoder.decode("", "");
            String message = StringDecoder.decode("", "");
            message += file.getAbsolutePath();
        }
        // 删除历史记录
        activity.historyViewModel.deleteHistory(activity.currentItem);
    }
}
