package com.ai.photoart.fx.ui.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.ui.UploadScreens;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoeditor.fx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Baby prediction: Generate stays off until both parents' photos come back from the photo picker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BabyPredictionUploadActivityTest {

    @Test
    public void generateWaitsForMotherAndFatherPhotos() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoStyle style = UploadScreens.style("b1", "baby", 16, "Baby");
        BabyPredictionUploadActivity.start(host, style);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(BabyPredictionUploadActivity.class.getName(), intent.getComponent().getClassName());
        BabyPredictionUploadActivity activity = Robolectric.buildActivity(BabyPredictionUploadActivity.class, intent).setup().get();

        View upload = activity.findViewById(R.id.view_upload);
        View generate = upload.findViewById(R.id.d);
        assertFalse(generate.isEnabled());

        UploadScreens.pick(activity, upload.findViewById(R.id.j), "/photos/mother.jpg");
        assertFalse("one parent is not enough", generate.isEnabled());

        UploadScreens.pick(activity, upload.findViewById(R.id.i), "/photos/father.jpg");
        assertTrue(generate.isEnabled());
    }
}
