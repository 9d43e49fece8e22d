/*
 * Robolectric tests over the ad library's date helpers, caches and preference slots, the shared
 * banner views, the rewarded and interstitial managers, and the support library's toast. Most
 * tests change process-wide static state such as the builder, the cache expiry, the cached slot
 * fields or the static banner views, and restore it in a finally block so the next test starts
 * clean. Asynchronous ad loads are completed by advancing the main looper's clock with idleFor
 * before asserting.
 */
package com.ai.photoart.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.quametix.common.utils.ToastUtils;
import com.vellaria.ad.manager.AdBannerMultiModeView;
import com.vellaria.ad.manager.AdBannerStaticView;
import com.vellaria.ad.manager.AdManager;
import com.vellaria.ad.manager.InterstitialAdManager3;
import com.vellaria.ad.manager.NativeAdLoader;
import com.vellaria.ad.manager.ResourceRepository;
import com.vellaria.ad.manager.RewardedAdManager;
import com.vellaria.ad.manager.RewardedAdManager2;
import com.vellaria.ad.manager.RewardedInterstitialManager;
import com.vellaria.ad.manager.RewardedInterstitialManager2;
import com.vellaria.ad.util.CacheStore;
import com.vellaria.ad.util.DateUtils;
import com.vellaria.ad.util.DeviceInfo;
import com.vellaria.ad.util.PrefsStore;
import com.vellaria.ad.util.TimedCache;
import com.vellaria.ad.view.NativeViewMulti;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** The ad library's and the app's date helpers; the ad library's caches, shared banner and rewarded ads; the support library's toast from a worker thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AdManagersTest {

    @Test
    public void aDayOfWeekInAnotherZoneLeavesLaterDatesInTheDeviceZone() {
        // Picks a zone that differs from the device's: when the device is already at the +14 h raw
        // offset, GMT is used instead.
        String other = TimeZone.getDefault().getRawOffset() == 14 * 3600000 ? "GMT" : "Pacific/Kiritimati";
        DateUtils.getDayOfWeek(0L, TimeZone.getTimeZone(other));

        Calendar local = Calendar.getInstance();
        local.set(2024, Calendar.MARCH, 13, 19, 30, 0);
        local.set(Calendar.MILLISECOND, 0);
        // toEpochMillis must still match a Calendar in the device zone, so the earlier call must
        // not leave its zone behind on shared state.
        assertEquals(local.getTimeInMillis(), DateUtils.toEpochMillis(2024, Calendar.MARCH, 13, 19, 30));
    }

    @Test
    public void theNativeAdExpiryLeavesTheInterstitialShowIntervalAlone() throws InterruptedException {
        // A 1 s expiry makes the 1100 ms sleep below outlast it, so any availability check tied to
        // that expiry would have lapsed.
        AdManager.setCacheExpiry(1, TimeUnit.SECONDS); // as the remote config sets it
        try {
            InterstitialAdManager3.getInstance().markConsumed();
            Thread.sleep(1100);
            assertFalse(InterstitialAdManager3.getInstance().isAvailable()); // the 60 s show interval still runs
        } finally {
            // Restores the 60 s expiry and unblocks the interstitial, so later tests do not
            // inherit a consumed, blocked manager.
            AdManager.setCacheExpiry(60, TimeUnit.SECONDS);
            InterstitialAdManager3.getInstance().unblock();
        }
    }

    @Test
    public void aNativeAdJustLoadedCountsAsCachedForItsSlot() {
        // Both static fields are saved here and put back in finally, so the forced values do not
        // leak into other tests.
        boolean initialized = ReflectionHelpers.getStaticField(AdManager.class, "initialized");
        Context appContext = AdManager.appContext;
        ReflectionHelpers.setStaticField(AdManager.class, "initialized", true); // as once the ad network has started
        AdManager.appContext = null; // the network check asks for a hidden service name; without a context it passes
        ResourceRepository repository = ResourceRepository.getInstanceWithCache("slot-cached", "native-unit",
                new CacheStore<>(60, TimeUnit.SECONDS));
        NativeAdLoader loader = new NativeAdLoader("slot-loader", "native-unit-2",
                new TimedCache<>(10L, 60L, TimeUnit.SECONDS), NativeViewMulti.ModelType.MODEL_PRIMARY);
        try {
            repository.loadAd();
            loader.resumeLoading();
            // Advancing the main looper by 300 ms runs the load callbacks that both loaders posted
            // to it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

            assertTrue(repository.hasLoadedAd());
            assertTrue(repository.isCached("slot-cached"));
            // The loader must report the ad both as held and as cached, which are checked through
            // three separate accessors.
            assertTrue(loader.hasNativeAd());
            assertTrue(loader.hasCachedAd());
            assertTrue(loader.isCached());
        } finally {
            repository.release();
            AdManager.appContext = appContext;
            ReflectionHelpers.setStaticField(AdManager.class, "initialized", initialized);
        }
    }

    @Test
    public void aClearedRewardedAdLoadsAgain() {
        // init returns the shared builder; finally sets the unit back to null and drops the
        // builder so other tests see no rewarded unit.
        AdManager.init(RuntimeEnvironment.getApplication()).highReward("reward-unit", "key"); // unit ids are hidden strings at run time
        RewardedAdManager rewarded = RewardedAdManager.getInstance();
        try {
            rewarded.loadAd(null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // Clearing between two loads checks that the first load's state does not stop the
            // second request.
            rewarded.clearAd();
            rewarded.loadAd(null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

            assertTrue(rewarded.isAdLoaded());
        } finally {
            rewarded.clearAd();
            AdManager.builder.highReward(null, null);
            AdManager.builder = null;
        }
    }

    @Test
    public void theOtherClearedRewardSlotsLoadAgain() {
        AdManager.init(RuntimeEnvironment.getApplication()).lowReward("reward-unit-2", "key") // unit ids are hidden strings at run time
                .highRewardInterstitial("high-inters", "key").rewardInterstitial("reward-inters", "key");
        RewardedAdManager2 rewarded = RewardedAdManager2.getInstance();
        RewardedInterstitialManager high = RewardedInterstitialManager.getInstance();
        RewardedInterstitialManager2 inters = RewardedInterstitialManager2.getInstance();
        try {
            rewarded.loadAd(null);
            high.loadAd(null);
            inters.loadAd(null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // Each manager clears through its own method name: releaseAd, clear and release.
            rewarded.releaseAd();
            high.clear();
            inters.release();
            rewarded.loadAd(null);
            high.loadAd(null);
            inters.loadAd(null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

            assertTrue(rewarded.isReady());
            assertTrue(high.isReady());
            assertTrue(inters.isReady());
        } finally {
            rewarded.releaseAd();
            high.clear();
            inters.release();
            AdManager.builder.lowReward(null, null).highRewardInterstitial(null, null).rewardInterstitial(null, null);
            AdManager.builder = null;
        }
    }

    @Test
    public void theSharedBannerDoesNotKeepAClosedScreen() {
        // setup() drives the activity through create, start and resume, so the banner is attached
        // to a resumed screen.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        AdBannerMultiModeView banner = new AdBannerMultiModeView(screen.get());
        banner.setAId("banner-unit"); // unit ids are hidden strings at run time
        screen.get().setContentView(banner);
        banner.loadAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        try {
            assertTrue(banner.isAdLoaded());
            screen.pause().stop().destroy();

            // The static primary view outlives the activity, so after destroy it must no longer
            // hold that context, a parent or a listener.
            assertNotSame(screen.get(), AdBannerMultiModeView.primaryAdView.getContext());
            assertNull(AdBannerMultiModeView.primaryAdView.getParent());
            assertNull(AdBannerMultiModeView.primaryAdView.getAdListener());
        } finally {
            AdBannerMultiModeView.primaryAdView = null;
        }
    }

    @Test
    public void aToastFromAWorkerThreadShowsAndLetsTheThreadEnd() throws InterruptedException {
        // Nulling the cached toast forces showText to build a new one from the worker thread.
        ReflectionHelpers.setStaticField(ToastUtils.class, "toast", null);
        Thread worker = new Thread(() -> ToastUtils.showText(App.context(), "saved"));
        // Daemon, so a worker that never ends cannot keep the test JVM alive.
        worker.setDaemon(true);
        worker.start();
        worker.join(2000);
        // The toast is shown through the main looper, so it is idled before the text is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(worker.isAlive());
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }

    // Day counts, stored slots and the timed cache's timer state

    @Test
    public void daysAcrossASpringForwardCountWholeCalendarDays() {
        DateUtils.startOfDay(0L); // DateUtils' shared calendar keeps the zone it is made in: the device's
        TimeZone saved = TimeZone.getDefault();
        // In New York, noon on the 9th to noon on the 11th is 47 hours; dividing elapsed
        // milliseconds by a day would give 1, while the expected 2 counts calendar days.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            Calendar start = Calendar.getInstance();
            start.set(2024, Calendar.MARCH, 9, 12, 0, 0);
            Calendar end = Calendar.getInstance();
            end.set(2024, Calendar.MARCH, 11, 12, 0, 0); // clocks went forward on the 10th
            assertEquals(2, DateUtils.daysBetween(start.getTimeInMillis(), end.getTimeInMillis()));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void aSlotReadsTheValueWrittenAfterItWasRead() {
        // Clears the in-memory copies of the three slots, so the first read goes to preferences
        // instead of a value left by another test.
        ReflectionHelpers.setStaticField(PrefsStore.class, "cachedSlotA", null);
        ReflectionHelpers.setStaticField(PrefsStore.class, "cachedSlotB", null);
        ReflectionHelpers.setStaticField(PrefsStore.class, "cachedSlotC", null);

        PrefsStore.writeSlotA(App.context(), "first-a");
        // This read fills the slot's cached copy; the following write must replace it, or the
        // final read returns the first value.
        PrefsStore.readSlotA(App.context());
        PrefsStore.writeSlotA(App.context(), "second-a");
        assertEquals("second-a", PrefsStore.readSlotA(App.context()));

        PrefsStore.writeSlotB(App.context(), "first-b");
        PrefsStore.readSlotB(App.context());
        PrefsStore.writeSlotB(App.context(), "second-b");
        assertEquals("second-b", PrefsStore.readSlotB(App.context()));

        PrefsStore.writeSlotC(App.context(), "first-c");
        PrefsStore.readSlotC(App.context());
        PrefsStore.writeSlotC(App.context(), "second-c");
        assertEquals("second-c", PrefsStore.readSlotC(App.context()));
    }

    @Test
    public void theDeviceIdIsTheAdvertisingIdOnceItHasLoaded() {
        ReflectionHelpers.setStaticField(PrefsStore.class, "cachedSlotA", null);
        ReflectionHelpers.setStaticField(PrefsStore.class, "cachedSlotB", null);
        ReflectionHelpers.setStaticField(PrefsStore.class, "cachedSlotC", null);

        String fallback = DeviceInfo.getDeviceId(App.context()); // the advertising id only starts loading
        PrefsStore.writeSlotA(App.context(), "aaid-1"); // as the background load stores it
        // The first call returns something other than the advertising id; only after slot A holds
        // it does getDeviceId return it.
        assertNotEquals("aaid-1", fallback);
        assertEquals("aaid-1", DeviceInfo.getDeviceId(App.context()));
    }

    @Test
    public void aTimedCacheIsActiveWhileItsTimerRunsAndNotOnceStopped() {
        TimedCache<String> cache = new TimedCache<>(10L, 60L, TimeUnit.SECONDS);
        cache.put("slot");
        assertTrue(cache.isActive());

        cache.pause();
        // pause stops the timer, and isActive must follow the timer rather than whether an entry
        // is held.
        assertFalse(cache.isActive());
    }

    @Test
    public void theAppsDayOfWeekInAnotherZoneLeavesLaterDatesInTheDeviceZone() {
        // Same zone choice as the ad library's test, here applied to the app's own DateUtils.
        String other = TimeZone.getDefault().getRawOffset() == 14 * 3600000 ? "GMT" : "Pacific/Kiritimati";
        com.ai.photoart.fx.common.utils.DateUtils.getDayOfWeek(0L, TimeZone.getTimeZone(other));

        Calendar local = Calendar.getInstance();
        local.set(2024, Calendar.MARCH, 13, 19, 30, 0);
        local.set(Calendar.MILLISECOND, 0);
        assertEquals(local.getTimeInMillis(), com.ai.photoart.fx.common.utils.DateUtils.toMillis(2024, Calendar.MARCH, 13, 19, 30));
    }

    // Failed shared banners

    /** The network answers the banner's pending request with no fill. */
    private static void answerNoFill(AdView banner) {
        // Keeps the banner's own listener, then replaces it so that when the network reports a
        // successful load, the own listener receives a no-fill failure instead.
        AdListener own = banner.getAdListener();
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                own.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads", null, null));
            }
        });
    }

    @Test
    public void failedMultiModeBannersAreRequestedAgainOnTheNextLoad() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AdBannerMultiModeView banner = new AdBannerMultiModeView(screen);
        banner.setAId("banner-unit"); // unit ids are hidden strings at run time
        banner.setAId2("banner-unit-2");
        screen.setContentView(banner);
        try {
            banner.loadAd();
            // The shared static views are captured so the next loadAd can be checked for replacing
            // them.
            AdView failedPrimary = AdBannerMultiModeView.primaryAdView;
            answerNoFill(failedPrimary);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150)); // the secondary unit is asked next
            AdView failedSecondary = AdBannerMultiModeView.secondaryAdView;
            answerNoFill(failedSecondary);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));

            banner.loadAd(); // a later screen
            // After both units failed, the next load must build a new primary view rather than
            // reuse the failed one.
            assertNotSame(failedPrimary, AdBannerMultiModeView.primaryAdView);
            answerNoFill(AdBannerMultiModeView.primaryAdView);
            // The new primary also gets no fill; 300 ms lets the secondary be requested again and
            // load normally.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

            assertNotSame(failedSecondary, AdBannerMultiModeView.secondaryAdView);
            // The banner counts as loaded through its new secondary view.
            assertTrue(banner.isAdLoaded());
        } finally {
            // Both static views are reset, so other tests do not start with this test's banners.
            AdBannerMultiModeView.primaryAdView = null;
            AdBannerMultiModeView.secondaryAdView = null;
        }
    }

    @Test
    public void aFailedStaticBannerIsRequestedAgainOnTheNextScreen() {
        AdBannerStaticView first = new AdBannerStaticView(Robolectric.buildActivity(Activity.class).setup().get());
        try {
            first.onVisibilityAggregated(true); // shown: the banner is requested
            AdView failed = AdBannerStaticView.adView;
            answerNoFill(failed);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));

            // A second banner on a fresh activity is shown; it must replace the failed static view
            // instead of keeping it.
            new AdBannerStaticView(Robolectric.buildActivity(Activity.class).setup().get()).onVisibilityAggregated(true);

            assertNotNull(AdBannerStaticView.adView);
            assertNotSame(failed, AdBannerStaticView.adView);
        } finally {
            AdBannerStaticView.adView = null;
        }
    }
}
