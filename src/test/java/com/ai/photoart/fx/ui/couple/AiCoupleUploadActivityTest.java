/*
 * Tests the couple upload screens against a BackendServer started once for the class. The AI
 * couple upload screen is launched from a host activity and built from the recorded intent.
 * UploadScreens.pick then answers the photo picker for each slot, and the test watches Generate's
 * enabled state. Another test shows the loading dialog by hand, then posts an error through the
 * screen's view model to check the dialog goes down. For toon couples, generate is called directly
 * on the save and upload screens, and the recorded start must target ToonCoupleGenerateActivity.
 */
package com.ai.photoart.fx.ui.couple;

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

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/** AI couple: Generate stays off until both partners' photos come back from the photo picker; a failed submission
 * takes the loading dialog down. Toon couple: a free user's Generate opens the generate screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AiCoupleUploadActivityTest {

    /**
     * Static because it is started in the class setup and shared by every test.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        // Stopped once, after every test in the class has run.
        backend.stop();
    }

    @Test
    public void generateWaitsForBothPhotos() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoStyle style = UploadScreens.style("k1", "couple", 17, "Couple");
        AiCoupleUploadActivity.launchUploadScreen(host, style);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Checks that launchUploadScreen targets the upload screen before the screen is built from
        // that intent.
        assertEquals(AiCoupleUploadActivity.class.getName(), intent.getComponent().getClassName());
        AiCoupleUploadActivity activity = Robolectric.buildActivity(AiCoupleUploadActivity.class, intent).setup().get();

        View upload = activity.findViewById(R.id.upload_view);
        // The two slots below use ids btn_back and btn_skip, as they stand.
        View generate = upload.findViewById(R.id.btn_generate);
        assertFalse(generate.isEnabled());

        UploadScreens.pick(activity, upload.findViewById(R.id.btn_back), "/photos/him.jpg");
        assertFalse("one photo is not enough", generate.isEnabled());

        UploadScreens.pick(activity, upload.findViewById(R.id.btn_skip), "/photos/her.jpg");
        assertTrue(generate.isEnabled());
    }

    @Test
    public void aFailedSubmissionTakesTheLoadingDialogDown() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoStyle style = UploadScreens.style("k1", "couple", 17, "Couple");
        AiCoupleUploadActivity.launchUploadScreen(host, style);
        Intent intent = shadowOf(host).getNextStartedActivity();
        AiCoupleUploadActivity activity = Robolectric.buildActivity(AiCoupleUploadActivity.class, intent).setup().get();
        // Shows the loading dialog directly instead of through a real submission.
        activity.showLoadingDialog();
        // loadingShown idles and runs pending transactions first, so the dialog added just now is
        // counted.
        assertTrue(UploadScreens.loadingShown(activity));

        // Posts an error with code -1 for this style through the screen's own view model; the
        // dialog must be gone once pending changes run.
        activity.viewModel.postError(style, -1);
        assertFalse(UploadScreens.loadingShown(activity));
    }

    @Test
    public void aFreeUsersToonCoupleGenerateOpensTheGenerateScreen() {
        // Built without a launch intent; generate is called on it directly with two photo paths.
        ToonCoupleSaveActivity save = Robolectric.buildActivity(ToonCoupleSaveActivity.class).setup().get();
        save.generate("/photos/him.jpg", "/photos/her.jpg");
        assertEquals(ToonCoupleGenerateActivity.class.getName(),
                shadowOf(save).getNextStartedActivity().getComponent().getClassName());

        // created only: its page-open count and the intro flag share one hidden preference key, so resuming stops
        ToonCoupleUploadActivity upload = Robolectric.buildActivity(ToonCoupleUploadActivity.class).create().get();
        // The start is read from this activity's shadow, since generate is called on it directly.
        upload.generate("/photos/him.jpg", "/photos/her.jpg");
        assertEquals(ToonCoupleGenerateActivity.class.getName(),
                shadowOf(upload).getNextStartedActivity().getComponent().getClassName());
    }
}
