/*
 * Runs against a BackendServer started before and stopped after each test. The first test follows
 * data through ConfigRepository, the PhotoStyleManager singleton and StyleNavigator: global
 * config, then the first business's styles, cached in the manager and looked up again, then the
 * first style clicked from a plain activity. Two tests use InMemoryCookieJar directly without
 * calling the backend, and the last fetches styles online, waits for the stored copy, stops the
 * backend and fetches again.
 */
package com.ai.photoart.fx.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ai.photoart.fx.StyleNavigator;
import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.api.InMemoryCookieJar;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.ui.photo.SwapFaceUploadActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Browse styles: the global config and style lists come from the backend and open the style's screen; the api's
 * cookie jar keeps the newest value of a cookie and sends it only to the host that set it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ConfigRepositoryTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // A backend per test, so one test stopping it leaves the others unaffected.
        backend = BackendServer.start(0);
    }

    @After
    public void stopBackend() {
        // The offline test stops the backend itself and nulls the field, so it is not stopped
        // twice.
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void backendCatalogueIsBrowsedAndAStyleOpensItsUploadScreen() {
        ConfigRepository repository = new ConfigRepository();
        // blockingFirst waits for the first emitted value and rethrows any error, so a failing
        // backend call fails the test here.
        GlobalConfig config = repository.fetchGlobalConfig("en", "US").blockingFirst();
        List<PhotoStyleBusiness> businesses = config.getMainConfig();
        assertNotNull(businesses);
        assertFalse(businesses.isEmpty());
        assertEquals("en", businesses.get(0).getLanguage());

        // The first business's type drives the rest of the chain: its styles are fetched, cached
        // and clicked.
        String businessType = businesses.get(0).getBusinessType();
        ArrayList<DisplayableStyle> styles = repository.fetchStyles(businessType, "en", "US", false).blockingFirst();
        assertFalse(styles.isEmpty());

        // The manager is a shared singleton; the config and styles are put in first because the
        // lookups below read from what was cached.
        PhotoStyleManager manager = PhotoStyleManager.getInstance();
        manager.setGlobalConfig(config);
        manager.cacheStyles(businessType, styles);
        assertEquals(businessType, manager.findBusiness(businessType).getBusinessType());
        PhotoStyle style = manager.getPhotoStyles(businessType).get(0);
        // Looking a style up by its id must give back the same style the list holds.
        assertEquals(style, manager.findStyle(style.getStyleId()));

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        StyleNavigator.onStyleClicked(home, null, style, "home");
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertNotNull(opened);
        // The first style of the first business leads to the face-swap upload screen.
        assertEquals(SwapFaceUploadActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aRefreshedCookieReplacesTheStoredOne() {
        HttpUrl url = HttpUrl.get("http://127.0.0.1/");
        InMemoryCookieJar jar = new InMemoryCookieJar();
        // Both cookies share name, host and path, so the second replaces the first and only the
        // value 2 is sent.
        jar.saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "session=1")));
        jar.saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "session=2")));
        List<Cookie> sent = jar.loadForRequest(url);
        assertEquals(1, sent.size());
        assertEquals("2", sent.get(0).value());
    }

    @Test
    public void aCookieGoesOnlyToTheHostThatSetIt() {
        HttpUrl url = HttpUrl.get("http://127.0.0.1/");
        InMemoryCookieJar jar = new InMemoryCookieJar();
        jar.saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "session=1")));
        assertTrue(jar.loadForRequest(HttpUrl.get("http://example.com/")).isEmpty());
        assertEquals(1, jar.loadForRequest(url).size());
    }

    @Test
    public void stylesFallBackToTheCachedCopyWhenTheBackendIsDown() throws Exception {
        ArrayList<DisplayableStyle> online = new ConfigRepository()
                .fetchStyles("multi_face", "en", "US", false).blockingFirst();
        assertFalse(online.isEmpty());
        // the copy is written in the background
        long end = System.currentTimeMillis() + 10000;
        // Polls up to 10 s of wall time for the stored copy; if it never appears the loop just
        // ends and the offline comparison below shows it.
        while (ConfigRepository.loadStyles("multi_face").isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }

        // With the backend stopped and the field nulled, the next fetch cannot reach the backend
        // and @After has nothing left to stop.
        backend.stop();
        backend = null;
        ArrayList<DisplayableStyle> offline = new ConfigRepository()
                .fetchStyles("multi_face", "en", "US", false).blockingFirst();
        // The offline list must match the online one in size and first style id; the casts rely on
        // the first entries being PhotoStyle objects.
        assertEquals(online.size(), offline.size());
        assertEquals(((PhotoStyle) online.get(0)).getStyleId(), ((PhotoStyle) offline.get(0)).getStyleId());
    }
}
