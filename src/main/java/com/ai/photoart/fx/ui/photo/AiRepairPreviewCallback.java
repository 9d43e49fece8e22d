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

class AiRepairPreviewCallback implements ToolPreviewDialogFragment.ToolPreviewCallback {

    final PhotoStyleSaveActivity photoStyleActivity;
    final String businessType;

    AiRepairPreviewCallback(final PhotoStyleSaveActivity photoStyleActivity, final String businessType) {
        this.photoStyleActivity = photoStyleActivity;
        this.businessType = businessType;
    }

    @Override
    public void onPreviewConfirmed() {

        if (photoStyleActivity.params == null || photoStyleActivity.isDestroyed() || photoStyleActivity.isFinishing()) {
            return;
        }

        Runnable action = () -> openAiRepairTool(businessType);

        LimitCondition condition = CategoryFilter.getLimitCondition(businessType);
        int limitNum = condition.checkLimit(AppSettings.getUserCredits(photoStyleActivity));
        switch (limitNum) {
            default:

                action.run();
                break;

            case 1:

                photoStyleActivity.showPurchasePage(
                        StringLookup.decode("", ""),
                        businessType,
                        this::onPreviewConfirmed
                );
                break;

            case 2:

                photoStyleActivity.changeCredits(
                        -condition.getCreditNum(), StringLookup.decode("", ""),
                        StringLookup.decode("", ""),
                        action
                );
                break;
        }

    }

    private void openAiRepairTool(String businessType) {

        PhotoStyle photoStyle = photoStyleActivity.params.getPhotoStyle();

        AiRepairConfig config = new AiRepairConfig();
        config.setBusinessType(photoStyle.getBusinessType());
        config.setGender(photoStyleActivity.params.getGender());

        ActionLogger.getInstance().log(ActionLogger.ActionType.SAVE_PAGE);

        PhotoToolGenerateDialogFragment.show(
                photoStyleActivity.getSupportFragmentManager(),
                new PhotoToolParamsOrigin(
                        businessType,
                        photoStyleActivity.params.getPhotoPath(),
                        config
                ),
                this::onRepairResult

        );
    }

    private void onRepairResult(PhotoToolParamsResult result) {
        if (photoStyleActivity.params == null || photoStyleActivity.isDestroyed() || photoStyleActivity.isFinishing()) {
            return;
        }

        EventTracker.logEvent(
                StringLookup.decode("", ""),
                new Pair<>(StringLookup.decode("", ""), photoStyleActivity.params.getPhotoStyle().getBusinessType()),
                new Pair<>(StringLookup.decode("", ""), photoStyleActivity.params.getPhotoStyle().getStyleId()),
                new Pair<>(StringLookup.decode("", ""), StringLookup.decode("", ""))
        );

        photoStyleActivity.params.setAiRepairPhotoPath(result.getPhotoPath());
        photoStyleActivity.params.setAiRepairOn(true);

        photoStyleActivity.refreshPhotoView();
    }
}
