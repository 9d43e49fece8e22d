package com.ai.photoart.fx.ui.text2video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.ui.UploadScreens;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoeditor.fx.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/** Job 8 (text/image to video): a typed prompt does not unlock Generate while the user has no credits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class TextToVideoUploadActivityTest {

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
    public void promptWithoutCreditsKeepsGenerateOff() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoStyle style = UploadScreens.style("t1", "t2v", 18, "Text");
        TextToVideoUploadActivity.start(host, style);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(TextToVideoUploadActivity.class.getName(), intent.getComponent().getClassName());
        TextToVideoUploadActivity activity = Robolectric.buildActivity(TextToVideoUploadActivity.class, intent).setup().get();

        EditText prompt = activity.findViewById(R.id.et_prompt);
        prompt.setText("a cat surfing at sunset");
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.findViewById(R.id.btn_continue).isEnabled());
    }
}
