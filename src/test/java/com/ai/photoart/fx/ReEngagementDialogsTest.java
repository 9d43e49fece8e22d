/*
 * Robolectric tests of the re-engagement dialogs and the deep-link manager. Each dialog is shown
 * through its static show method on a bare FragmentActivity, its buttons are clicked, and the main
 * looper is idled so transactions commit before find checks whether the fragment is still
 * attached. The callbacks append to one list, so each test ends by checking the full order of
 * answers.
 */
package com.ai.photoart.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.DeepLinkManager;
import com.ai.photoart.fx.ui.dialog.AppUpgradeDialogFragment;
import com.ai.photoart.fx.ui.dialog.ExitDialogFragment;
import com.ai.photoeditor.fx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import config.AppConfig;

/** Re-engagement: the update and exit dialogs the main screen shows, and what their buttons answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ReEngagementDialogsTest {

    /**
     * JUnit creates a new test instance for each method, so every test starts with an empty list.
     */
    private final List<String> answers = new ArrayList<>();

    /**
     * Lets pending fragment transactions and dismissals commit before the fragment manager is
     * queried.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Returns the first attached fragment of the type, or null; null is how the tests detect a
     * dismissed dialog.
     */
    private static <T extends Fragment> T find(FragmentActivity host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private final AppUpgradeDialogFragment.UpgradeCallback upgradeCallback = new AppUpgradeDialogFragment.UpgradeCallback() {
        @Override public void onUpgrade() { answers.add("upgrade"); }
        @Override public void onExit() { answers.add("exit"); }
        @Override public void onLater() { answers.add("later"); }
    };

    @Test
    public void updateDialogOffersLaterUnlessForcedAndAForcedUpdateStaysUp() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        AppUpgradeDialogFragment.showAppUpgrade(host.getSupportFragmentManager(), "v1.2.3", false, upgradeCallback);
        idle();
        AppUpgradeDialogFragment optional = find(host, AppUpgradeDialogFragment.class);
        assertNotNull(optional);
        View page = optional.getView();
        assertEquals("v1.2.3", ((TextView) page.findViewById(R.id.tv_new_version)).getText().toString());
        // A non-forced update hides quit; close is its way out and answers later.
        assertEquals(View.GONE, page.findViewById(R.id.btn_quit).getVisibility());
        page.findViewById(R.id.btn_close).performClick();
        idle();
        assertNull(find(host, AppUpgradeDialogFragment.class));

        AppUpgradeDialogFragment.showAppUpgrade(host.getSupportFragmentManager(), "v2", true, upgradeCallback);
        idle();
        View forced = find(host, AppUpgradeDialogFragment.class).getView();
        // A forced update hides close, so only upgrade or quit remain.
        assertEquals(View.GONE, forced.findViewById(R.id.btn_close).getVisibility());
        forced.findViewById(R.id.btn_upgrade).performClick();
        idle();
        // Upgrade answers upgrade but must leave a forced dialog showing, so quit can still be
        // clicked on the same view.
        assertNotNull("a forced update must stay up", find(host, AppUpgradeDialogFragment.class));
        forced.findViewById(R.id.btn_quit).performClick();
        idle();
        assertNull(find(host, AppUpgradeDialogFragment.class));

        // One answer per click, in click order: later from close, then upgrade, then exit from
        // quit.
        assertEquals(List.of("later", "upgrade", "exit"), answers);
    }

    @Test
    public void exitDialogAnswersConfirmOrCancel() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExitDialogFragment.ExitListener listener = new ExitDialogFragment.ExitListener() {
            @Override public void onConfirm() { answers.add("confirm"); }
            @Override public void onCancel() { answers.add("cancel"); }
        };

        ExitDialogFragment.showExit(host.getSupportFragmentManager(), listener);
        idle();
        // Cancel dismisses the dialog and answers cancel; the dialog is shown again for the second
        // button.
        find(host, ExitDialogFragment.class).getView().findViewById(R.id.btn_cancel).performClick();
        idle();
        assertNull(find(host, ExitDialogFragment.class));

        ExitDialogFragment.showExit(host.getSupportFragmentManager(), listener);
        idle();
        find(host, ExitDialogFragment.class).getView().findViewById(R.id.btn_exit).performClick();
        idle();
        assertNull(find(host, ExitDialogFragment.class));

        // The cancel button answers cancel and the exit button answers confirm.
        assertEquals(List.of("cancel", "confirm"), answers);
    }

    @Test
    public void aDeepLinkAfterTheHandledOneIsTakenUp() {
        // the link's query keys are hidden strings, empty at run time
        DeepLinkManager links = DeepLinkManager.getInstance();
        // Handling a link changes AppConfig's code, so the value is saved here and restored below.
        String code = AppConfig.getCode();
        links.handleDeeplink("photoart://open?=first", false);
        links.markConsumed();

        // A second link after the first was consumed must still be taken up rather than ignored.
        links.handleDeeplink("photoart://open?=second", false);
        PhotoStyleRecommend pending = links.getPendingRecommend();
        String promotion = AppConfig.getCode();
        links.markConsumed();
        AppConfig.setCode(code);

        assertNotNull("the second link was dropped", pending);
        assertEquals("second", pending.getBusinessType());
        // The second link's value must also become the code that AppConfig reports.
        assertEquals("second", promotion);
    }
}
