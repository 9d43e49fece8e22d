/*
 * Retries a failed text-to-video generation from a dialog, or closes the owning
 * TextToVideoSaveActivity, using the state that activity already holds.
 */
package com.ai.photoart.fx.ui.text2video;

import android.util.Pair;

import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

/** Closes the screen on cancel, retries the generation with the failed style on retry. */
class RetryListener implements CommonDialogFragment.ActionListener {

    final TextToVideoSaveActivity activity;
    /**
     * Only first, the style, is read; the error code in second is not used here.
     */
    final Pair<PhotoStyle, ErrorCode> pair;

    RetryListener(TextToVideoSaveActivity activity, Pair<PhotoStyle, ErrorCode> pair) {
        this.activity = activity;
        this.pair = pair;
    }

    @Override
    public void onSecondary() {
        activity.finish();
    }

    @Override
    public void onTertiary() {
        activity.showLoadingDialog();
        // Every request value except the style is read from the activity when the button is
        // pressed.
        activity.viewModel.startGeneration(pair.first, activity.imagePath, activity.prompt,
                activity.aspectRatio, activity.resolution, activity.duration);
    }
}
