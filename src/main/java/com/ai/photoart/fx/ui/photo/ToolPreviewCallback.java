/*
 * Starts an AI repair of the owner's current result when the tool preview dialog closes, after
 * checking the tool's usage limit against the user's VIP type. From checkLimit, 1 waits for
 * billing and then re-runs onClose, 2 charges the tool's credits before repairing, and any other
 * value repairs at once. The repair dialog reports to onRepairResult, which logs the event, stores
 * the repaired path, turns repair on and reloads the owner's result media.
 */
package com.ai.photoart.fx.ui.photo;

import android.util.Pair;

import app.strings.AnalyticsTracker;

import com.ai.photoart.fx.beans.RedrawConfig;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.dialog.ToolPreviewDialogFragment;
import com.ai.photoart.fx.ui.tools.PhotoToolGenerateDialogFragment;
import com.ai.photoart.fx.StringDecoder;

class ToolPreviewCallback implements ToolPreviewDialogFragment.OnCloseListener {

    final PhotoStyleGenerateActivity owner;
    final String businessType;

    ToolPreviewCallback(final PhotoStyleGenerateActivity owner, String businessType) {
        this.owner = owner;
        this.businessType = businessType;
    }

    @Override
    public void onClose() {
        // The owner may have no result or be closing; onRepairResult repeats this guard because
        // the owner can close before that callback fires.
        if (owner.resultParams == null || owner.isDestroyed() || owner.isFinishing()) {
            return;
        }

        final Runnable action = () -> generateRepair(businessType);
        LimitCondition condition = LimitCondition.obtainTool(businessType);
        int checkResult = condition.checkLimit(AppSettings.getVipType(owner));
        switch (checkResult) {
            case 1:
                // Re-entering onClose after billing checks the limit again against the updated VIP
                // type.
                owner.waitForBillingAndRun(BillingUtm.obtain(owner, StringDecoder.decrypt("", ""), businessType),
                        this::onClose);
                break;
            case 2:
                // The credit count is passed negated, so a cost of 3 becomes -3.
                owner.checkCreditsAndRun(-condition.getCreditNum(), BillingUtm.obtain(owner, StringDecoder.decrypt("", ""), businessType), action);
                break;
            default:
                action.run();
        }
    }

    private void generateRepair(String type) {
        // The repair keeps the original style's business type and gender, while type selects the
        // tool that generates it.
        PhotoStyle photoStyle = owner.resultParams.getPhotoStyle();
        RedrawConfig repairConfig = new RedrawConfig();
        repairConfig.setBusinessType(photoStyle.getBusinessType());
        repairConfig.setGender(owner.resultParams.getGender());
        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.AI_REPAIR);
        PhotoToolGenerateDialogFragment.showGenerateDialog(owner.getSupportFragmentManager(),
                new PhotoToolParamsOrigin(type, owner.resultParams.getPhotoPath(), repairConfig), this::onRepairResult);
    }

    private void onRepairResult(PhotoToolParamsResult result) {
        if (owner.resultParams == null || owner.isDestroyed() || owner.isFinishing()) {
            return;
        }
        AnalyticsLogger.logEventWithPairs(StringDecoder.decrypt("", ""),
                new Pair<>(StringDecoder.decrypt("", ""), owner.resultParams.getPhotoStyle().getBusinessType()),
                new Pair<>(StringDecoder.decrypt("", ""), owner.resultParams.getPhotoStyle().getStyleId()),
                new Pair<>(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", "")));
        // Both the path and the flag are set before loadResultMedia refreshes the result.
        owner.resultParams.setAiRepairPhotoPath(result.getPhotoPath());
        owner.resultParams.setAiRepairOn(true);
        owner.loadResultMedia();
    }
}
