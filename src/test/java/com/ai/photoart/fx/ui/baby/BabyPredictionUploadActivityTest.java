package com.ai.photoart.fx.ui.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoeditor.fx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 5 (baby prediction): Generate stays off until both parents' photos come back from the photo picker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BabyPredictionUploadActivityTest {

    @Test
    public void generateWaitsForMotherAndFatherPhotos() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoStyle style = new PhotoStyle(0, 0, 0, "female", null, "en", "us", "b1", "c1", "g1", "baby", 16, 0, 1,
                "Baby", "o.jpg", "p.jpg", "pl.jpg", null, null, null, 100, 100, 1, null, null);
        BabyPredictionUploadActivity.start(host, style);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(BabyPredictionUploadActivity.class.getName(), intent.getComponent().getClassName());
        BabyPredictionUploadActivity activity = Robolectric.buildActivity(BabyPredictionUploadActivity.class, intent).setup().get();

        View upload = activity.findViewById(R.id.view_upload);
        View generate = upload.findViewById(R.id.d);
        assertFalse(generate.isEnabled());

        pick(activity, upload.findViewById(R.id.j), "/photos/mother.jpg");
        assertFalse("one parent is not enough", generate.isEnabled());

        pick(activity, upload.findViewById(R.id.i), "/photos/father.jpg");
        assertTrue(generate.isEnabled());
    }

    /** Taps a photo slot and answers the photo picker it opens with a path. */
    private static void pick(Activity activity, View slot, String path) {
        slot.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(PhotoActionContract.resultExtraKey, path));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
