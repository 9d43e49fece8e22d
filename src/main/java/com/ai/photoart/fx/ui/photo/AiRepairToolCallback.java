package com.ai.photoart.fx.ui.photo;

import android.util.Pair;

import com.ai.photoart.fx.beans.AiRepairConfig;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.dialog.ToolPreviewDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.CategoryFilter;
import com.ai.photoart.fx.ui.tools.PhotoToolGenerateDialogFragment;
import com.ai.photoart.fx.StringLookup;

import tracking.ActionLogger;

class AiRepairToolCallback implements ToolPreviewDialogFragment.ToolPreviewCallback {
    final PhotoGenerateListActivity activity;
    final String businessType;

    AiRepairToolCallback(final PhotoGenerateListActivity activity, final String businessType) {
        this.activity = activity;
        this.businessType = businessType;
    }

    private void onRepairResult(PhotoToolParamsResult result) {
        if (activity.paramsResult == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        EventTracker.logEvent(
                StringLookup.lookup("", ""),
                new Pair<>(StringLookup.lookup("", ""), activity.paramsResult.getPhotoStyle().getBusinessType()),
                new Pair<>(StringLookup.lookup("", ""), activity.paramsResult.getPhotoStyle().getStyleId()),
                new Pair<>(StringLookup.lookup("", ""), StringLookup.lookup("", ""))
        );
        activity.paramsResult.setAiRepairPhotoPath(result.getPhotoPath());
        activity.paramsResult.setAiRepairOn(true);
        activity.showResult(activity.paramsResult);
    }

    private void launchRepairTool(String businessType) {
        EventTracker.logEvent(
                StringLookup.lookup("", ""),
                new Pair<>(StringLookup.lookup("", ""), activity.paramsResult.getPhotoStyle().getBusinessType()),
                new Pair<>(StringLookup.lookup("", ""), activity.paramsResult.getPhotoStyle().getStyleId()),
                new Pair<>(StringLookup.lookup("", ""), StringLookup.lookup("", ""))
        );
        ActionLogger.getInstance().log(ActionLogger.ActionType.GENERATE);
        PhotoStyle photoStyle = activity.paramsResult.getPhotoStyle();
        AiRepairConfig config = new AiRepairConfig();
        config.setBusinessType(photoStyle.getBusinessType());
        config.setGender(activity.paramsResult.getGender());
        PhotoToolGenerateDialogFragment.showToolGenerate(
                activity.getSupportFragmentManager(),
                new PhotoToolParamsOrigin(
                        businessType,
                        activity.paramsResult.getPhotoPath(),
                        config
                ),
                this::onRepairResult
        );
    }

    @Override
    public void onRepairRequested() {
        if (activity.paramsResult == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        final Runnable runAiRepair = () -> launchRepairTool(businessType);
        final LimitCondition limitCondition = CategoryFilter.getLimitCondition(businessType);
        switch (limitCondition.checkLimit(AppSettings.getFreeCount(activity))) {
            case 1:
                activity.checkUnlockAccess(
                        StringLookup.lookup("", ""),
                        businessType,
                        this::onRepairRequested
                );
                break;
            case 2:
                activity.deductCredits(
                        -limitCondition.getCreditNum(),
                        StringLookup.lookup("", ""),
                        StringLookup.lookup("", ""),
                        runAiRepair
                );
                break;
            default:
                runAiRepair.run();
                break;
        }
    }
}
