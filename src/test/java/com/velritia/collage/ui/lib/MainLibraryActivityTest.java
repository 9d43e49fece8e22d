/*
 * Opens MainLibraryActivity the way the editor and the filter page do: it captures the intent that
 * their launch methods record on the shadow activity and builds the library from that intent.
 * Before each build, the style manager is given an empty GlobalConfig. shownPage takes the resumed
 * fragment as the tab on screen, so the tests can check which page a tool type or a launch
 * selects. The last test carries a result from GroupInfoDetailActivity back into the library by
 * hand and checks the result the library then returns to the editor.
 */
package com.velritia.collage.ui.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoeditor.fx.R;
import com.velritia.collage.filter.FilterManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Editor's library: the tool type the editor passes opens its tab, and the filter page's own launch opens the filter tab;
 * a filter group picked there goes back to the editor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MainLibraryActivityTest {

    private static MainLibraryActivity openLibrary(String type) {
        AppCompatActivity editor = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // startForResult records its intent on the editor's shadow, and getNextStartedActivity
        // hands that intent back for building the library.
        MainLibraryActivity.startForResult(editor, type, -1);
        Intent intent = shadowOf(editor).getNextStartedActivity();
        // The rows of both pages (effect rows per business, filter rows loaded 200 ms later) are data-binding
        // layouts that the mapper matches by a hidden tag: they do not inflate (see README). So no catalogue is
        // loaded and the clock is not moved on.
        PhotoStyleManager.getInstance().setGlobalConfig(new GlobalConfig());
        return Robolectric.buildActivity(MainLibraryActivity.class, intent).setup().get();
    }

    private static Fragment shownPage(MainLibraryActivity library) {
        for (Fragment fragment : library.getSupportFragmentManager().getFragments()) {
            // The first resumed fragment is taken as the page on screen; if none is resumed, the
            // helper fails the test.
            if (fragment.isResumed()) {
                return fragment;
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void eachToolTypeOpensItsTab() {
        assertTrue(shownPage(openLibrary("border")) instanceof BackgroundLibFragment);
        assertTrue(shownPage(openLibrary("effect")) instanceof EffectLibFragment);
        assertTrue(shownPage(openLibrary("filter")) instanceof FilterMaterialFragment);
    }

    @Test
    public void theFilterPageLaunchOpensTheLibraryOnItsFilterTab() {
        AppCompatActivity editor = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Both launch methods must start the library for a result; only the second intent is built
        // into an activity.
        FilterMaterialFragment.launch(editor);
        assertEquals(MainLibraryActivity.class.getName(),
                shadowOf(editor).getNextStartedActivityForResult().intent.getComponent().getClassName());

        FilterMaterialFragment.launchFromSource(editor, true);
        Intent intent = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MainLibraryActivity.class.getName(), intent.getComponent().getClassName());
        PhotoStyleManager.getInstance().setGlobalConfig(new GlobalConfig());
        MainLibraryActivity library = Robolectric.buildActivity(MainLibraryActivity.class, intent).setup().get();
        assertTrue(shownPage(library) instanceof FilterMaterialFragment);
    }

    @Test
    public void aFilterGroupPickedInItsDetailGoesBackToTheEditor() {
        MainLibraryActivity library = openLibrary("filter");
        // Group 101 comes from the filter manager's bundled config, so its detail can be opened
        // directly.
        GroupInfoDetailActivity.start(library, FilterManager.getInstance().getGroupInfo(101), true);

        ShadowActivity.IntentForResult detailIntent = shadowOf(library).getNextStartedActivityForResult();
        assertEquals(GroupInfoDetailActivity.REQUEST_CODE, detailIntent.requestCode);
        GroupInfoDetailActivity detail = Robolectric.buildActivity(GroupInfoDetailActivity.class, detailIntent.intent).setup().get();
        detail.findViewById(R.id.btn_download_group).performClick();
        // Idling the main looper runs whatever the click posted, after which the detail must be
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());

        // The detail's result code and intent are delivered back to the library by hand, as they
        // would be when the detail closes.
        shadowOf(library).receiveResult(detailIntent.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());

        assertTrue(library.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(library).getResultCode());
        // The library must finish with OK and pass both the tool type and the picked group's id,
        // 101, on to the editor.
        assertEquals("filter", shadowOf(library).getResultIntent().getStringExtra("RESULT_KEY_EDITOR_TOOL"));
        assertEquals(101, shadowOf(library).getResultIntent().getIntExtra("RESULT_KEY_INFO", -1));
    }
}
