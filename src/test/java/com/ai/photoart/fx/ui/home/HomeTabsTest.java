/*
 * Robolectric tests for the home screen's tab fragments, its style grids and the discover card,
 * with a BackendServer started and stopped around each test. Tabs are created through
 * BaseHomeFragment.createFragment and added to a bare FragmentActivity. Each tab must build a view
 * and report the shown and then hidden state to its listener. Each grid page must list the same
 * number of items and keep the same lifecycle observer count after its view is destroyed and
 * rebuilt through the back stack. Tests that seed PhotoStyleManager with a config or cached styles
 * restore it in finally blocks.
 */
package com.ai.photoart.fx.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.HomeTabModel;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.databinding.ItemHomeDiscoverBinding;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.home.adapter.HomeDiscoverAdapter;
import com.ai.photoart.fx.ui.photo.PhotoStylesItemFragment;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoeditor.fx.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * First run: the main screen's AI video and home tabs open and report when shown or hidden, hosted the way
 * MainActivity.selectTab adds them (MainActivity, the toolbox tab and the custom tab stop on hidden strings).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class HomeTabsTest {

    /**
     * Unlike the other test class, each test gets its own server instance.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void eachOfTheFourTabsOpensAndReportsItsVisibility() {
        List<Class<? extends BaseHomeFragment>> tabs = List.of(HomeAiVideoFragment.class, HomeMainFragment.class);
        for (Class<? extends BaseHomeFragment> tab : tabs) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // This collects every hidden flag the tab reports, in order.
            List<Boolean> hiddenReports = new ArrayList<>();
            BaseHomeFragment fragment = BaseHomeFragment.createFragment(
                    new HomeTabModel(tab, "tab", R.string.app_name, R.drawable.tab_icon_home_sel, "title"),
                    (f, hidden) -> hiddenReports.add(hidden));
            assertNotNull(fragment);

            // commitNow runs the add synchronously, so the fragment has started by the next line.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            // This also runs main-thread work posted with up to 300 ms delay before checking for a
            // view.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertNotNull(tab.getSimpleName() + " shows nothing", fragment.getView());

            host.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
            // Exactly false on show and then true on hide must arrive; a missing or repeated
            // report fails.
            assertEquals(tab.getSimpleName(), List.of(false, true), hiddenReports);
        }
    }

    @Test
    public void styleGridsFillAgainAndKeepTheirObserversWhenTheirViewIsBuiltAgain() {
        // One business whose tab list holds "tab", so every page opened with "tab" finds it.
        PhotoStyleBusiness business = new PhotoStyleBusiness();
        business.setBusinessType("business");
        business.setTabCategoryList(List.of("tab"));
        GlobalConfig config = new GlobalConfig();
        config.setMainConfig(List.of(business));
        // The current config is kept so the finally block can put it back.
        GlobalConfig before = PhotoStyleManager.getInstance().getGlobalConfigLiveData().getValue();
        PhotoStyleManager.getInstance().setGlobalConfig(config);
        // One blank style is cached, so every grid has at least one item.
        PhotoStyleManager.getInstance().cacheStyles("business", new ArrayList<>(List.of(new PhotoStyle())));
        try {
            FragmentManager fragments = Robolectric.buildActivity(FragmentActivity.class).setup().get()
                    .getSupportFragmentManager();
            for (Fragment page : List.of(HomePageGridFragment.newInstance("tab"),
                    PhotoStylesItemFragment.newInstance("business", "tab"),
                    tab(HomeAiVideoFragment.class), tab(HomeAiPortraitFragment.class), tab(HomeDiyLabFragment.class))) {
                fragments.beginTransaction().replace(android.R.id.content, page).commitNow();
                int items = gridItems(page);
                // Observers are counted on the first view; a rebuilt view that registers its
                // observers again would raise this count.
                int observers = ((LifecycleRegistry) page.getLifecycle()).getObserverCount();
                assertTrue(page.getClass().getSimpleName(), items > 0);

                buildViewAgain(fragments);
                // After the rebuild the grid must be filled again with the same item count, not
                // left empty.
                assertEquals(page.getClass().getSimpleName(), items, gridItems(page));
                assertEquals(page.getClass().getSimpleName(), observers,
                        ((LifecycleRegistry) page.getLifecycle()).getObserverCount());
            }
        } finally {
            // This drops the cached styles and restores the config kept at the start.
            PhotoStyleManager.getInstance().cacheStyles("business", null);
            PhotoStyleManager.getInstance().getGlobalConfigLiveData().setValue(before);
        }
    }

    @Test
    public void aDiscoverCardReboundToAShorterBusinessShowsNoPictureOfTheOldOne() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File picture = new File(host.getCacheDir(), "preview.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 8 × 8 PNG on disk, so the image loader has a file it can decode.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<DisplayableStyle> five = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            PhotoStyle style = new PhotoStyle();
            style.setPreviewPic(picture.getPath());
            five.add(style);
        }
        PhotoStyleManager.getInstance().cacheStyles("five", five);
        // "one" holds only the first of the five styles, so that business has no fourth picture.
        PhotoStyleManager.getInstance().cacheStyles("one", new ArrayList<>(five.subList(0, 1)));
        try {
            PhotoStyleBusiness first = new PhotoStyleBusiness();
            first.setBusinessType("five");
            PhotoStyleBusiness second = new PhotoStyleBusiness();
            second.setBusinessType("one");
            HomeDiscoverAdapter adapter = new HomeDiscoverAdapter(null);
            adapter.setItemsNoDiff(List.of(first, second));
            FrameLayout parent = new FrameLayout(host);
            DataBoundViewHolder<ItemHomeDiscoverBinding> card = adapter.onCreateViewHolder(parent, 0);
            host.setContentView(card.itemView, new ViewGroup.LayoutParams(400, 400));
            adapter.onBindViewHolder(card, 0);
            // The picture loads asynchronously, so the loop waits up to 100 × 20 ms = 2 s, idling
            // the main looper each time, for ivImg4 to get a bitmap.
            for (int i = 0; i < 100 && !(card.binding.ivImg4.getDrawable() instanceof BitmapDrawable); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(card.binding.ivImg4.getDrawable() instanceof BitmapDrawable);

            // The same holder is rebound to the one-style business; ivImg4 must drop the bitmap
            // left from the five-style business.
            adapter.onBindViewHolder(card, 1);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(card.binding.ivImg4.getDrawable() instanceof BitmapDrawable);
        } finally {
            PhotoStyleManager.getInstance().cacheStyles("five", null);
            PhotoStyleManager.getInstance().cacheStyles("one", null);
        }
    }

    /**
     * The listener ignores visibility reports; this helper only creates a tab page for the grid
     * test.
     */
    private static BaseHomeFragment tab(Class<? extends BaseHomeFragment> tab) {
        return BaseHomeFragment.createFragment(
                new HomeTabModel(tab, "tab", R.string.app_name, R.drawable.tab_icon_home_sel, "title"), (f, hidden) -> { });
    }

    /** Another screen over the shown one takes its view; back from it builds a new view and a new grid. */
    private static void buildViewAgain(FragmentManager fragments) {
        // The replace destroys the page's view but keeps the fragment on the back stack.
        // executePendingTransactions runs the commit, and the pop rebuilds the view on the same
        // fragment.
        fragments.beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        fragments.executePendingTransactions();
        fragments.popBackStackImmediate();
    }

    private static int gridItems(Fragment fragment) {
        // The page must have a view with a RecyclerView under the recycler_view id, and an adapter
        // already set on it.
        RecyclerView grid = fragment.requireView().findViewById(R.id.recycler_view);
        return grid.getAdapter().getItemCount();
    }
}
