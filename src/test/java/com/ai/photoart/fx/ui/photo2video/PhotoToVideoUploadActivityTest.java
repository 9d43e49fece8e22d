/*
 * Opens the photo-to-video upload screen through its start method while a backend server runs for
 * the whole class, then checks three things. The screen's first state, that an error posted by its
 * view model hides the loading dialog, and that a template list dialog does not come back after
 * the screen is recreated. Each test reads the launch intent from the host's next started activity
 * and builds the screen from that intent.
 */
package com.ai.photoart.fx.ui.photo2video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.util.ArrayList;

/** Photo to video: the upload screen opens with the video style and Generate waits for a photo; a failed submission
 * takes the loading dialog down; the template list closes when its screen is recreated. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PhotoToVideoUploadActivityTest {

    /**
     * Shared by all tests: started once before them and stopped after the last one.
     */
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
    public void opensWithTheStyleAndWaitsForAPhoto() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoStyle style = UploadScreens.style("v1", "p2v", 21, "Video");
        PhotoToVideoUploadActivity.start(host, style);
        // start only records the intent with Robolectric, and the screen is then built from that
        // same intent so it sees the same extras.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PhotoToVideoUploadActivity.class.getName(), intent.getComponent().getClassName());
        PhotoToVideoUploadActivity activity = Robolectric.buildActivity(PhotoToVideoUploadActivity.class, intent).setup().get();

        assertFalse(activity.isFinishing());
        // Generate sits inside the upload view and starts disabled, since no photo has been
        // chosen.
        assertFalse(activity.findViewById(R.id.view_upload).findViewById(R.id.btn_generate).isEnabled());
    }

    @Test
    public void aFailedSubmissionTakesTheLoadingDialogDown() {
        PhotoStyle style = UploadScreens.style("v1", "p2v", 21, "Video");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoToVideoUploadActivity.start(host, style);
        Intent intent = shadowOf(host).getNextStartedActivity();
        PhotoToVideoUploadActivity activity = Robolectric.buildActivity(PhotoToVideoUploadActivity.class, intent).setup().get();
        // The dialog is shown directly, so the test starts from the loading state.
        activity.showLoadingDialog();
        assertTrue(UploadScreens.loadingShown(activity));

        // The assertion follows with no looper idling, so the error has to dismiss the dialog
        // within this call.
        activity.viewModel.postError(style, -1);
        assertFalse(UploadScreens.loadingShown(activity));
    }

    @Test
    public void theTemplateListClosesWhenItsScreenIsRecreated() {
        PhotoStyle style = UploadScreens.style("v1", "p2v", 21, "Video");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoToVideoUploadActivity.start(host, style);
        ActivityController<PhotoToVideoUploadActivity> page =
                Robolectric.buildActivity(PhotoToVideoUploadActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // Shows the template list with an empty list and a callback that does nothing.
        AiVideoListDialogFragment.show(page.get().getSupportFragmentManager(), "face.jpg",
                new ArrayList<>(), 2, selected -> { });
        shadowOf(Looper.getMainLooper()).idle();

        // recreate restores fragments from saved state; after idling and running pending
        // transactions, no AiVideoListDialogFragment may be attached.
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        page.get().getSupportFragmentManager().executePendingTransactions();
        assertFalse(page.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof AiVideoListDialogFragment));
    }
}
