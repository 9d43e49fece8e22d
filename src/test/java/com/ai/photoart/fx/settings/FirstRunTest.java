/*
 * Drives the first-run screens under Robolectric and checks which screens they open. Each flow
 * test starts a screen from a plain host activity, pops its launch intent from the application's
 * record of started activities, and builds the screen from that intent. It then presses the next
 * button until the screen finishes. Every helper reads the same record, so each assertOpens call
 * consumes one intent and the checks must follow the order the test expects. A last test saves the
 * hourly-limit time twice and checks that the second save replaces the first.
 */
package com.ai.photoart.fx.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.ui.billing.BillingActivity;
import com.ai.photoeditor.fx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** First run: the intro pages and the guide lead on to the main screen (the language page stops on a hidden string). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FirstRunTest {

    /**
     * The application's shadow records each activity started in this test, and nextStarted reads
     * that record.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A fully set-up plain activity that serves only as the context the start helpers launch from.
     */
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    private static void idle() {
        // Runs the main-looper work that falls due within 500 ms of simulated time, so delayed
        // posts run before the next step; anything posted further ahead stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private Intent nextStarted() {
        // Removes and returns one recorded start, or null when none is left; assertOpens reports a
        // null with the expected screen's name.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertOpens(Class<? extends Activity> screen, Intent started) {
        assertNotNull("no screen opened, expected " + screen.getSimpleName(), started);
        // Compares full class names from the intent's explicit component.
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void introPagesEndOnMainScreenAndPaywall() {
        IntroActivity.start(from);
        // The screen is built from the intent IntroActivity.start recorded, so its extras reach
        // onCreate; setup runs create, start and resume.
        Activity intro = Robolectric.buildActivity(IntroActivity.class, nextStarted()).setup().get();
        idle();
        int clicks = 0;
        // The post-increment lets at most ten presses through (clicks 0 to 9 pass the check), so
        // the loop ends even if the screen never finishes, and the assertion below reports it.
        while (!intro.isFinishing() && clicks++ < 10) {
            intro.findViewById(R.id.btn_next).performClick();
            idle();
        }
        assertTrue("the intro never finished", intro.isFinishing());
        // the paywall opens over the main screen (the last started comes first)
        assertOpens(BillingActivity.class, nextStarted());
        assertOpens(MainActivity.class, nextStarted());
    }

    @Test
    public void guidePagesEndOnMainScreen() {
        GuideActivity.start(from, false);
        // Unlike the intro test, there is no idle before the first press.
        Activity guide = Robolectric.buildActivity(GuideActivity.class, nextStarted()).setup().get();
        int clicks = 0;
        while (!guide.isFinishing() && clicks++ < 10) {
            guide.findViewById(R.id.btn_next).performClick();
            idle();
        }
        assertTrue("the guide never finished", guide.isFinishing());
        assertOpens(MainActivity.class, nextStarted());
    }

    @Test
    public void aTimeSavedAgainIsTheOneRead() throws InterruptedException {
        AppSettings.HourlyLimit.saveTime(app);
        long first = AppSettings.HourlyLimit.getTime(app);
        // The pause puts the second save at least 20 ms after the first, so a replaced time reads
        // strictly greater than first.
        Thread.sleep(20);

        AppSettings.HourlyLimit.saveTime(app);

        assertTrue("the time saved before is still read", AppSettings.HourlyLimit.getTime(app) > first);
    }
}
