package com.ai.photoart.fx.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.settings.LanguageSettingActivity;
import com.ai.photoart.fx.ui.billing.BillingActivity;
import com.ai.photoeditor.fx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Job 15 (settings) and the rate dialog of job 16: each settings entry opens what it names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SettingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private String nextOpened() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        return next.getComponent().getClassName();
    }

    private static Fragment rateDialog(FragmentActivity activity) {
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

        settings.findViewById(R.id.ly_language).performClick();
        assertEquals(LanguageSettingActivity.class.getName(), nextOpened());

        settings.findViewById(R.id.btn_upgrade).performClick();
        assertEquals(BillingActivity.class.getName(), nextOpened());

        settings.findViewById(R.id.ly_rate_us).performClick();
        idle();
        assertNotNull(rateDialog(settings));
    }

    @Test
    public void rateDialogClosesWithoutAStarAndOpensNothing() {
        FragmentActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        FiveRateTipDialogFragment.showDialog(settings.getSupportFragmentManager());
        idle();
        Fragment dialog = rateDialog(settings);
        assertNotNull(dialog);
        // no star chosen yet: no submit button, and the close button only closes
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.btn_next).getVisibility());
        dialog.getView().findViewById(R.id.btn_close).performClick();
        idle();
        assertNull(rateDialog(settings));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
