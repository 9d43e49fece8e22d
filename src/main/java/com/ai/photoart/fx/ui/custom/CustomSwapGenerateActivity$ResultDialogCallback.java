package com.ai.photoart.fx.ui.custom;

import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class ResultDialogCallback implements CommonDialogFragment.ActionListener {

    final CustomSwapGenerateActivity activity;
    final GenerateTaskRecord result;

    ResultDialogCallback(CustomSwapGenerateActivity activity, GenerateTaskRecord result) {
        this.activity = activity;
        this.result = result;
    }

    private static void saveRecord(GenerateTaskRecord record) {
        GenerateTaskRepository.getInstance().insert(record);
    }

    @Override
    public void onTertiary() {
        ThreadUtils.runOnIoThread(() -> saveRecord(result));
        activity.finish();
    }
}
