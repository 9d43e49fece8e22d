/*
 * Handles a dialog's secondary and tertiary actions by reading and writing the activity's shared
 * gender and generatedImages state, switching to the other stored result (or closing) or
 * requesting generation again.
 */
package com.ai.photoart.fx.ui.baby;

import android.text.TextUtils;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

final class GenerateRetryCallback implements CommonDialogFragment.ActionListener {
    final BabyPredictionGenerateActivity activity;

    GenerateRetryCallback(BabyPredictionGenerateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSecondary() {
        // 不重试时切换到另一个性别，若没有结果则关闭页面
        BabyPredictionGenerateActivity babyPredictionGenerateActivity = activity;
        // Toggles the gender key: a match with the first decoded value yields the second, any
        // other value yields the third.
        babyPredictionGenerateActivity.gender = StringDecoder.decode("", "").equals(activity.gender) ? StringDecoder.decode("", "") : StringDecoder.decode("", "");
        if (babyPredictionGenerateActivity.generatedImages.containsKey(activity.gender)) {
            activity.refreshUi();
        } else {
            activity.finish();
        }

    }

    @Override
    public void onTertiary() {
        // TextUtils.isEmpty covers both a missing key (null) and an empty path, so an existing
        // result is never regenerated.
        if (TextUtils.isEmpty(activity.generatedImages.get(activity.gender))) {
            activity.requestGeneration();
        }

    }
}
