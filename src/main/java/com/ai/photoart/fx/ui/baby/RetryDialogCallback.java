/*
 * Handles the retry dialog opened after a failed generation, acting directly on the activity's
 * gender, generatedImages, refreshUi and requestGeneration.
 */
package com.ai.photoart.fx.ui.baby;

import android.text.TextUtils;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class RetryDialogCallback implements CommonDialogFragment.ActionListener{

    final BabyPredictionGenerateActivity activity;


    RetryDialogCallback(BabyPredictionGenerateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSecondary() {
        // Switch to the other gender; leave the page if it has no result yet
        activity.gender = StringDecoder.decode("", "").equals(activity.gender) ? StringDecoder.decode("", "") : StringDecoder.decode("", "");
        // Unlike the isEmpty checks elsewhere, containsKey counts any stored entry as a result.
        if (activity.generatedImages.containsKey(activity.gender)) {
            activity.refreshUi();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onTertiary() {
        // Asks again only when the current gender has no non-empty path; otherwise nothing
        // happens.
        if (TextUtils.isEmpty(activity.generatedImages.get(activity.gender))) {

            activity.requestGeneration();
        }
    }
}
