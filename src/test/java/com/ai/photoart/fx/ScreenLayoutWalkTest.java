package com.ai.photoart.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.HomeTabModel;
import com.ai.photoart.fx.settings.IntroActivity;
import com.ai.photoart.fx.ui.billing.BillingActivity;
import com.ai.photoart.fx.ui.home.BaseHomeFragment;
import com.ai.photoart.fx.ui.home.HomeAiVideoFragment;
import com.ai.photoart.fx.ui.home.HomeMainFragment;
import com.ai.photoeditor.fx.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * First run on a phone of 360 x 740 dp, by touch from the first screen the app shows on a first run (the intro; the
 * splash stops on a hidden preference, see README): the intro pages, the paywall over the main screen, the home and
 * AI video tabs hosted as MainActivity.selectTab adds them (MainActivity stops on a hidden preference), what the AI
 * video tab's two buttons open, and the first style of the home list when one shows. Each screen is saved under target/screens; a control or text that is 0 px, off the screen,
 * covered, without its word or in its background's colour fails, and so does a touch that its control does not take.
 * Preferences are emptied before each screen: their keys are hidden, so one screen's value stops the next (README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h740dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenLayoutWalkTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> faults = new ArrayList<>();
    private BackendServer backend;
    private int screens;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void eachScreenWithinThreeTouchesIsUsable() throws Exception {
        IntroActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        Activity intro = next(IntroActivity.class);
        for (int page = 0; !intro.isFinishing() && page < 10; page++) {
            check(intro);
            // with the intro video the page shows Continue at the top, else Next at the bottom
            View next = intro.findViewById(R.id.btn_next);
            touch(next.isShown() ? next : intro.findViewById(R.id.btn_continue));
        }
        assertTrue("the intro never finished", intro.isFinishing());

        Activity paywall = next(BillingActivity.class);
        check(paywall);
        touch(paywall.findViewById(R.id.iv_back));
        assertTrue("the paywall's back did not close it", paywall.isFinishing());

        for (Class<? extends BaseHomeFragment> tab : List.of(HomeMainFragment.class, HomeAiVideoFragment.class)) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            BaseHomeFragment fragment = BaseHomeFragment.createFragment(
                    new HomeTabModel(tab, "tab", R.string.app_name, R.drawable.tab_icon_home_sel, "title"), null);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            ScreenWalker.settle(1500);
            check(host);
            if (tab == HomeAiVideoFragment.class) {
                follow(host, host.findViewById(R.id.ly_image_to_video));
                follow(host, host.findViewById(R.id.ly_text_to_video));
            } else {
                // the home list's pages stop on a hidden data-binding tag (README): a style shows only when one loads
                View style = firstItem(host.getWindow().getDecorView());
                if (style != null) {
                    follow(host, style);
                }
            }
        }
        if (!faults.isEmpty()) {
            fail(String.join("\n", faults));
        }
    }

    /**
     * Preference keys are hidden ("" at run time): a value the last screen stored under "" would stop the next one on
     * reading another type (README); each screen starts from empty preferences, as the other tests do.
     */
    private void emptyPreferences() {
        app.getSharedPreferences("", 0).edit().clear().commit();
    }

    private Activity next(Class<? extends Activity> screen) {
        emptyPreferences();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing opened, expected " + screen.getSimpleName(), started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return ScreenWalker.open(started);
    }

    /** Touches the control and checks what it opens: a screen, or a dialog over the host. */
    private void follow(Activity host, View control) throws Exception {
        touch(control);
        Intent opened = shadowOf(app).getNextStartedActivity();
        if (opened != null) {
            emptyPreferences();
            check(ScreenWalker.open(opened));
        } else {
            check(host);
        }
    }

    /** Keeps the faults of the screen's controls and texts: the views a user touches or reads. */
    private void check(Activity activity) throws Exception {
        ScreenWalker.snapshot(activity, 200 + ++screens);
        String screen = activity.getClass().getSimpleName();
        for (View window : ScreenWalker.windows(activity)) {
            List<String> found = ScreenWalker.faults(window);
            for (String fault : found) {
                faults.add(screen + ": " + fault);
            }
            if (!found.isEmpty()) {
                ScreenWalker.dump(window, "");
            }
        }
    }

    private void touch(View control) {
        assertNotNull("no control to touch", control);
        if (!ScreenWalker.tap(control)) {
            faults.add(ScreenWalker.name(control) + " was not reached by a touch");
            control.performClick();
        }
        ScreenWalker.settle(300);
    }

    /** The first shown item of the first list on screen. */
    private static View firstItem(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0 && view.isShown()) {
            return ((RecyclerView) view).getChildAt(0);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View item = firstItem(((ViewGroup) view).getChildAt(i));
                if (item != null) {
                    return item;
                }
            }
        }
        return null;
    }
}
