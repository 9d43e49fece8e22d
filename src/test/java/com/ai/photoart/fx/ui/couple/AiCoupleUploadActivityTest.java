package com.ai.photoart.fx.ui.couple;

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

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/** Job 6 (AI couple): Generate stays off until both partners' photos come back from the photo picker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AiCoupleUploadActivityTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void generateWaitsForBothPhotos() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoStyle style = new PhotoStyle(0, 0, 0, "female", null, "en", "us", "k1", "c1", "g1", "couple", 17, 0, 1,
                "Couple", "o.jpg", "p.jpg", "pl.jpg", null, null, null, 100, 100, 1, null, null);
        AiCoupleUploadActivity.launchUploadScreen(host, style);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AiCoupleUploadActivity.class.getName(), intent.getComponent().getClassName());
        AiCoupleUploadActivity activity = Robolectric.buildActivity(AiCoupleUploadActivity.class, intent).setup().get();

        View upload = activity.findViewById(R.id.upload_view);
        View generate = upload.findViewById(R.id.btn_generate);
        assertFalse(generate.isEnabled());

        pick(activity, upload.findViewById(R.id.btn_back), "/photos/him.jpg");
        assertFalse("one photo is not enough", generate.isEnabled());

        pick(activity, upload.findViewById(R.id.btn_skip), "/photos/her.jpg");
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
