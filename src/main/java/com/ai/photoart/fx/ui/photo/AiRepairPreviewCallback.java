/*
 * When the tool-preview dialog closes, this listener gates the AI repair tool behind a limit check
 * on the given business type. A check result of 1 waits for billing and then re-runs onClose, 2
 * charges credits before running, and any other value opens the tool at once. The tool opens a
 * generate dialog on the activity's current photo. Its result is written back into the activity's
 * shared styleParams, the repair flag is turned on and the activity refreshes its image.
 */
package com.ai.photoart.fx.ui.photo;

import android.util.Pair;

import com.ai.photoart.fx.beans.RedrawConfig;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.dialog.ToolPreviewDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.ui.tools.PhotoToolGenerateDialogFragment;
import com.ai.photoart.fx.StringDecoder;

import app.strings.AnalyticsTracker;

class AiRepairPreviewCallback implements ToolPreviewDialogFragment.OnCloseListener {

    final PhotoStyleSaveActivity photoStyleActivity;
    final String businessType;

    AiRepairPreviewCallback(final PhotoStyleSaveActivity photoStyleActivity, final String businessType) {
        this.photoStyleActivity = photoStyleActivity;
        this.businessType = businessType;
    }

    @Override
    public void onClose() {

        // With no style params, or with the activity going away, there is nothing to build the
        // tool request from or show it on, so the close is ignored.
        if (photoStyleActivity.styleParams == null || photoStyleActivity.isDestroyed() || photoStyleActivity.isFinishing()) {
            return;
        }

        Runnable action = () -> openAiRepairTool(businessType);

        LimitCondition condition = PhotoToolHelper.getLimitCondition(businessType);
        int limitNum = condition.checkLimit(AppSettings.getVipType(photoStyleActivity));
        // The result comes from the VIP type read at this moment, so the same close can take a
        // different case once billing has changed that type.
        switch (limitNum) {
            default:

                action.run();
                break;

            case 1:

                // Passing this::onClose rather than the action means the guard and the limit check
                // both run again after billing, instead of opening the tool unchecked.
                photoStyleActivity.waitForBillingAndRun(
                        BillingUtm.obtain(photoStyleActivity, StringDecoder.decode("", ""),
                        businessType),
                        this::onClose
                );
                break;

            case 2:

                // The credit number is negated before use, so a condition needing 3 credits passes
                // -3. The action is handed over here rather than run directly.
                photoStyleActivity.checkCreditsAndRun(
                        -condition.getCreditNum(), BillingUtm.obtain(photoStyleActivity, StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")),
                        action
                );
                break;
        }

    }

    private void openAiRepairTool(String businessType) {

        PhotoStyle photoStyle = photoStyleActivity.styleParams.getPhotoStyle();

        RedrawConfig config = new RedrawConfig();
        // The config takes the business type of the current photo style, while the origin params
        // below use the businessType given to this callback, so the two can differ.
        config.setBusinessType(photoStyle.getBusinessType());
        config.setGender(photoStyleActivity.styleParams.getGender());

        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.SAVE_PAGE);

        PhotoToolGenerateDialogFragment.showGenerateDialog(
                photoStyleActivity.getSupportFragmentManager(),
                new PhotoToolParamsOrigin(
                        businessType,
                        photoStyleActivity.styleParams.getPhotoPath(),
                        config
                ),
                this::onRepairResult

        );
    }

    /**
     * The generate dialog can finish after the activity has started closing, so the same guard as
     * onClose is repeated before touching styleParams.
     */
    private void onRepairResult(PhotoToolParamsResult result) {
        if (photoStyleActivity.styleParams == null || photoStyleActivity.isDestroyed() || photoStyleActivity.isFinishing()) {
            return;
        }

        AnalyticsLogger.logEvent(
                StringDecoder.decode("", ""),
                new Pair<>(StringDecoder.decode("", ""), photoStyleActivity.styleParams.getPhotoStyle().getBusinessType()),
                new Pair<>(StringDecoder.decode("", ""), photoStyleActivity.styleParams.getPhotoStyle().getStyleId()),
                new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        );

        // The path and flag are set before the refresh so that refreshAiRepairImage reads the new
        // repair state.
        photoStyleActivity.styleParams.setAiRepairPhotoPath(result.getPhotoPath());
        photoStyleActivity.styleParams.setAiRepairOn(true);

        photoStyleActivity.refreshAiRepairImage();
    }
}
