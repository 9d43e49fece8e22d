/*
 * Decides, when a tool preview dialog closes, whether the AI repair tool may run, then runs it and
 * stores its output on the activity's current result. onClose looks up the limit condition for the
 * stored business type and checks it against the user's VIP type. Depending on the outcome, it
 * waits for billing and re-checks, deducts credits before running, or runs at once. Running logs
 * analytics, builds a redraw config from the current result and opens a generate dialog whose
 * callback writes the repaired path back into the shared paramsResult and redisplays it.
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

class AiRepairToolCallback implements ToolPreviewDialogFragment.OnCloseListener {
    final PhotoGenerateListActivity activity;
    /**
     * Serves two purposes: it picks the limit condition in onClose and is passed as the tool type
     * to the generate dialog.
     */
    final String businessType;

    AiRepairToolCallback(final PhotoGenerateListActivity activity, final String businessType) {
        this.activity = activity;
        this.businessType = businessType;
    }

    private void onRepairResult(PhotoToolParamsResult result) {
        // The generate dialog reports back asynchronously, so the activity may be finishing or its
        // result cleared by then; reading paramsResult without this check could dereference null.
        if (activity.paramsResult == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        AnalyticsLogger.logEvent(
                StringDecoder.lookup("", ""),
                new Pair<>(StringDecoder.lookup("", ""), activity.paramsResult.getPhotoStyle().getBusinessType()),
                new Pair<>(StringDecoder.lookup("", ""), activity.paramsResult.getPhotoStyle().getStyleId()),
                new Pair<>(StringDecoder.lookup("", ""), StringDecoder.lookup("", ""))
        );
        // The path and the on-flag are both set before showResult so that the redisplay already
        // sees the repaired image.
        activity.paramsResult.setAiRepairPhotoPath(result.getPhotoPath());
        activity.paramsResult.setAiRepairOn(true);
        activity.showResult(activity.paramsResult);
    }

    private void launchRepairTool(String businessType) {
        AnalyticsLogger.logEvent(
                StringDecoder.lookup("", ""),
                new Pair<>(StringDecoder.lookup("", ""), activity.paramsResult.getPhotoStyle().getBusinessType()),
                new Pair<>(StringDecoder.lookup("", ""), activity.paramsResult.getPhotoStyle().getStyleId()),
                new Pair<>(StringDecoder.lookup("", ""), StringDecoder.lookup("", ""))
        );
        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.GENERATE);
        PhotoStyle photoStyle = activity.paramsResult.getPhotoStyle();
        // The business type here comes from the result's photo style, not from the tool type
        // passed below.
        RedrawConfig config = new RedrawConfig();
        config.setBusinessType(photoStyle.getBusinessType());
        config.setGender(activity.paramsResult.getGender());
        PhotoToolGenerateDialogFragment.showGenerateDialog(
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
    public void onClose() {
        if (activity.paramsResult == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        final Runnable runAiRepair = () -> launchRepairTool(businessType);
        final LimitCondition limitCondition = PhotoToolHelper.getLimitCondition(businessType);
        // A result of 1 waits for billing and then calls onClose again, so the limit is checked
        // anew after purchase; 2 passes the negated credit count to deduct before running; any
        // other value runs directly.
        switch (limitCondition.checkLimit(AppSettings.getVipType(activity))) {
            case 1:
                activity.waitForBillingAndRun(
                        BillingUtm.obtain(activity, StringDecoder.lookup("", ""),
                        businessType),
                        this::onClose
                );
                break;
            case 2:
                // For example, a credit number of 3 is passed as -3, and the repair only starts
                // through runAiRepair once the check succeeds.
                activity.checkCreditsAndRun(
                        -limitCondition.getCreditNum(),
                        BillingUtm.obtain(activity, StringDecoder.lookup("", ""),
                        StringDecoder.lookup("", "")),
                        runAiRepair
                );
                break;
            default:
                runAiRepair.run();
                break;
        }
    }
}
