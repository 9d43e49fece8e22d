/*
 * Drives the settings screen and the five-star rate dialog under Robolectric, reading what each
 * click opened from the application shadow's queue of started activities. idle advances the main
 * looper by 300 ms so delayed posts such as showing and dismissing the dialog run. rateDialog
 * finds the dialog among the activity's fragments, or returns null once it has closed. The market
 * test turns on Robolectric's check that some activity resolves each started intent.
 */
package com.ai.photoart.fx.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.settings.LanguageSettingActivity;
import com.ai.photoart.fx.ui.billing.BillingActivity;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Settings and the rate dialog: each settings entry opens what it names; a store link that no app opens reports it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SettingActivityTest {

    /**
     * Starts from every activity in a test land in one queue, which this application's shadow
     * reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        // Advances the main looper's clock by 300 ms, so anything posted with a delay up to then
        // also runs, not only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private String nextOpened() {
        // Takes and removes the oldest recorded start, so each check sees the target of the next
        // click, and fails if nothing was started.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        return next.getComponent().getClassName();
    }

    private static Fragment rateDialog(FragmentActivity activity) {
        // Returns the first FiveRateTipDialogFragment attached to the activity, or null when there
        // is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FiveRateTipDialogFragment) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void settingsEntriesOpenLanguageRateDialogAndPaywall() {
        FragmentActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // a free user sees the upgrade card
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ly_pro_card).getVisibility());

        // Each click is followed by reading the next start, which keeps the queue in step with the
        // clicks.
        settings.findViewById(R.id.ly_language).performClick();
        assertEquals(LanguageSettingActivity.class.getName(), nextOpened());

        settings.findViewById(R.id.btn_upgrade).performClick();
        assertEquals(BillingActivity.class.getName(), nextOpened());

        settings.findViewById(R.id.ly_rate_us).performClick();
        // The rate entry opens a dialog rather than an activity, so the looper is idled and the
        // fragment list is checked instead of the queue.
        idle();
        assertNotNull(rateDialog(settings));
    }

    @Test
    public void marketLinkWithoutAMarketAppReportsTheFailure() {
        // a device where no activity takes the market link
        shadowOf(app).checkActivities(true);
        // With activity checking on, an intent that no activity resolves cannot start. The test
        // expects openMarket to return false rather than let the failure reach it.
        assertFalse(SystemUtils.openMarket(app, "market://details?id=" + app.getPackageName()));
    }

    @Test
    public void rateDialogClosesWithoutAStarAndOpensNothing() {
        FragmentActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // showDialog adds the dialog directly, without a click on the settings entry.
        FiveRateTipDialogFragment.showDialog(settings.getSupportFragmentManager());
        idle();
        Fragment dialog = rateDialog(settings);
        assertNotNull(dialog);
        // no star chosen yet: no submit button, and the close button only closes
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.btn_next).getVisibility());
        // Closing with no star chosen must remove the dialog and start nothing.
        dialog.getView().findViewById(R.id.btn_close).performClick();
        idle();
        assertNull(rateDialog(settings));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void rateDialogFiveStarsLeadToTheStore() {
        FragmentActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        FiveRateTipDialogFragment.showDialog(settings.getSupportFragmentManager());
        idle();
        View page = rateDialog(settings).getView();
        // a tap on the fifth star's centre, as the finger lands on the dialog
        View star5 = page.findViewById(R.id.rate_dialog_star_5);
        // Finds the star's centre in the page's own coordinates by subtracting the page's window
        // position from the star's. For example, a star at window x 300 in a page at x 100, 80 px
        // wide, gives x = 300 - 100 + 40 = 240.
        int[] pageAt = new int[2];
        int[] starAt = new int[2];
        page.getLocationInWindow(pageAt);
        star5.getLocationInWindow(starAt);
        float x = starAt[0] - pageAt[0] + star5.getWidth() / 2f;
        float y = starAt[1] - pageAt[1] + star5.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A single DOWN at that point is sent through the page, which routes it to the star, and
        // that alone must select five stars.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));

        CustomTextView submit = page.findViewById(R.id.btn_next);
        assertEquals(View.VISIBLE, submit.getVisibility());
        // With five stars the submit button shows the rate_us text, and submitting takes the store
        // route.
        assertEquals(settings.getString(R.string.rate_us), submit.getText().toString());
        submit.performClick();
        idle();
        // the store route: the store link opens in a task of its own (4 stars or fewer share the app instead)
        Intent store = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing opened", store);
        // Masking keeps only these three flags, so extra flags on the intent do not fail the check
        // while each of the three must be set.
        int storeFlags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_NEW_TASK;
        assertEquals(storeFlags, store.getFlags() & storeFlags);
        // Submitting also closes the dialog.
        assertNull(rateDialog(settings));
    }
}
