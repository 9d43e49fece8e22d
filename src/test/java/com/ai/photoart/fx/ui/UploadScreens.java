package com.ai.photoart.fx.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.contract.PhotoActionContract;

/** What the upload-screen tests share: a style of a business and category, and answering the photo picker. */
public final class UploadScreens {

    private UploadScreens() {
    }

    public static PhotoStyle style(String styleId, String businessType, int categoryId, String name) {
        return new PhotoStyle(0, 0, 0, "female", null, "en", "us", styleId, "c1", "g1", businessType, categoryId, 0, 1,
                name, "o.jpg", "p.jpg", "pl.jpg", null, null, null, 100, 100, 1, null, null);
    }

    /** Taps a photo slot and answers the photo picker it opens with a path. */
    public static void pick(Activity activity, View slot, String path) {
        slot.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(PhotoActionContract.resultExtraKey, path));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
