/*
 * Opens the text-to-video upload screen through its start method while a backend server runs for
 * the whole class. RxJava's io work is held on a TestScheduler, so the test decides when
 * background answers arrive. The first test types a prompt before and after the held work runs,
 * showing that Generate waits on the credits answer. The second checks that an error posted by the
 * view model hides the loading dialog.
 */
package com.ai.photoart.fx.ui.text2video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.ui.UploadScreens;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoeditor.fx.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Text/image to video: in text mode a typed prompt unlocks Generate once the credits answer is in, not before; a
 * failed submission takes the loading dialog down. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class TextToVideoUploadActivityTest {

    private static BackendServer backend;
    /**
     * A new scheduler for each test; nothing scheduled on it runs until triggerActions is called.
     */
    private final TestScheduler io = new TestScheduler();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void holdBackgroundWork() {
        // Every Schedulers.io() call during the test returns the held scheduler, including calls
        // made while the screen is being created.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
    }

    @After
    public void releaseBackgroundWork() {
        // Clears every RxJava hook, so later tests get the real schedulers back.
        RxJavaPlugins.reset();
    }

    @Test
    public void promptUnlocksGenerateOnceCreditsAnswer() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoStyle style = UploadScreens.style("t1", "t2v", 19, "Text");
        TextToVideoUploadActivity.start(host, style);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(TextToVideoUploadActivity.class.getName(), intent.getComponent().getClassName());
        TextToVideoUploadActivity activity = Robolectric.buildActivity(TextToVideoUploadActivity.class, intent).setup().get();
        View generate = activity.findViewById(R.id.btn_continue);
        assertEquals("text mode asks for no image", View.GONE, activity.findViewById(R.id.ly_image).getVisibility());

        EditText prompt = activity.findViewById(R.id.et_prompt);
        prompt.setText("a cat surfing at sunset");
        // Idling runs the main-thread work caused by the typed text, yet Generate stays off
        // because the credits request is still held on io.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("no credits answer yet", generate.isEnabled());

        // Runs the held io work, including the credits request to the local backend; the idle that
        // follows delivers its answer to the main thread.
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.viewModel.getCreditsValue() > 0);
        assertTrue(generate.isEnabled());
    }

    @Test
    public void aFailedSubmissionTakesTheLoadingDialogDown() {
        PhotoStyle style = UploadScreens.style("t1", "t2v", 19, "Text");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TextToVideoUploadActivity.start(host, style);
        Intent intent = shadowOf(host).getNextStartedActivity();
        TextToVideoUploadActivity activity = Robolectric.buildActivity(TextToVideoUploadActivity.class, intent).setup().get();
        activity.showLoadingDialog();
        assertTrue(UploadScreens.loadingShown(activity));

        // The error is posted for the same style and checked with no idling, so the dialog has to
        // close within this call.
        activity.viewModel.postError(style, -1);
        assertFalse(UploadScreens.loadingShown(activity));
    }
}
