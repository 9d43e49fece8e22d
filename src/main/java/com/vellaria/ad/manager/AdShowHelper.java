/*
 * Decides which interstitial source to show from: InterstitialAdManager first, then
 * InterstitialAdManager3. Only when neither has an ad does it fall back to InterstitialAdManager2,
 * and only once the per-activity AdShowCounter reaches its hard limit. Each miss increments that
 * counter, reaching the soft limit starts a preload on InterstitialAdManager2, and every show call
 * is preceded by a counter reset. The show methods return the chosen manager's showAd result, or
 * false with a tracker event for the placement. hasReadyAd and canShowAd answer the same question
 * without showing anything.
 */
package com.vellaria.ad.manager;

import android.app.Activity;

import com.ai.photoart.fx.StringDecoder;
import com.vellaria.ad.util.AdLog;
import com.vellaria.ad.util.AdShowCounter;

/**
 * 广告展示帮助类
 */
public final class AdShowHelper {

    // 显示插页广告，依次尝试各个插页广告管理器
    public static boolean showAdOrFallback(final Activity activity, String placement) {
        // Priority order matters: the first loaded source wins and later ones are not consulted,
        // so swapping branches changes which manager serves the placement.
        if (InterstitialAdManager.getInstance().isAdLoaded()) {
            AdLog.logDebugWithTag(StringDecoder.decode("", ""),
                    placement + StringDecoder.decode("", ""));
            // Resetting before the show means the fallback limits count only misses since the last
            // shown ad.
            AdShowCounter.reset(activity);
            return InterstitialAdManager.getInstance().showAd(activity, placement);
        } else if (InterstitialAdManager3.getInstance().hasAd()) {
            AdLog.logDebugWithTag(StringDecoder.decode("", ""),
                    placement + StringDecoder.decode("", ""));
            AdShowCounter.reset(activity);
            return InterstitialAdManager3.getInstance().showAd(activity, placement);
        } else {
            AdLog.logDebugWithTag(StringDecoder.decode("", ""),
                    placement + StringDecoder.decode("", ""));
            // Neither primary source has an ad, so a reload is requested for later calls before
            // the fallback is considered.
            InterstitialAdManager3.getInstance().reload();

            boolean hasAd = false;

            // In debug mode the miss is logged and the counter is left untouched, so the fallback
            // path never runs.
            if (AdManager.debugEnabled) {
                AdEventTracker.logAdClick(placement, StringDecoder.decode("", ""));
                return false;
            }

            AdShowCounter.increment(activity);
            // Preloading at the soft limit gives InterstitialAdManager2 time to load before the
            // hard limit asks for it; if it has not loaded by then, the check below simply finds
            // nothing.
            if (AdShowCounter.hasReachedSoftLimit(activity)) {
                InterstitialAdManager2.getInstance().preloadAd();
            }

            // 达到限制时展示插屏广告
            if (AdShowCounter.hasReachedHardLimit(activity)) {
                // When the hard limit is reached but the fallback ad is not loaded, hasAd stays
                // false and the counter is not reset, so the next miss checks again.
                if (InterstitialAdManager2.getInstance().isAdLoaded()) {
                    AdShowCounter.reset(activity);
                    hasAd = InterstitialAdManager2.getInstance().showAd(activity, placement);
                }
            }

            if (!hasAd) {
                AdEventTracker.logAdClick(placement, StringDecoder.decode("", ""));
            }

            return hasAd;
        }
    }

    /**
     * Runs the same cascade as showAdOrFallback while InterstitialAdManager3 reports available,
     * except that debug mode is not checked and each show first logs an extra event when its cache
     * is blocked. When it is unavailable, this method always returns false.
     */
    public static boolean showAdIfAllowed(Activity activity, String placement) {
        if (InterstitialAdManager3.getInstance().isAvailable()) {
            if (InterstitialAdManager.getInstance().isAdLoaded()) {
                // The blocked-cache event is only recorded; it does not stop the show that
                // follows.
                if (InterstitialAdManager3.getInstance().isCacheBlocked()) {
                    AdEventTracker.logEventSingleParam(StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
                AdShowCounter.reset(activity);
                AdLog.logDebugWithTag(StringDecoder.decode("", ""),
                        placement + StringDecoder.decode("", ""));
                return InterstitialAdManager.getInstance().showAd(activity, placement);
            } else if (InterstitialAdManager3.getInstance().hasAd()) {
                if (InterstitialAdManager3.getInstance().isCacheBlocked()) {
                    AdEventTracker.logEventSingleParam(StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
                AdShowCounter.reset(activity);
                AdLog.logDebugWithTag(StringDecoder.decode("", ""),
                        placement + StringDecoder.decode("", ""));
                return InterstitialAdManager3.getInstance().showAd(activity, placement);
            }

            AdLog.logDebugWithTag(StringDecoder.decode("", ""),
                    placement + StringDecoder.decode("", ""));
            InterstitialAdManager3.getInstance().reload();
            boolean hasAd = false;
            AdShowCounter.increment(activity);
            // 先检查预加载 再尝试展示
            if (AdShowCounter.hasReachedSoftLimit(activity)) {
                InterstitialAdManager2.getInstance().preloadAd();
            }
            if (AdShowCounter.hasReachedHardLimit(activity)) {
                if (InterstitialAdManager2.getInstance().isAdLoaded()) {
                    if (InterstitialAdManager3.getInstance().isCacheBlocked()) {
                        AdEventTracker.logEventSingleParam(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }
                    AdShowCounter.reset(activity);
                    hasAd = InterstitialAdManager2.getInstance().showAd(activity, placement);
                }
            }
            if (!hasAd) {
                AdEventTracker.logAdClick(placement, StringDecoder.decode("", ""));
            }
            return hasAd;
        }

        // 插页广告不可用
        InterstitialAdManager3.getInstance().unblock();
        AdLog.logDebugWithTag(StringDecoder.decode("", ""),
                placement + StringDecoder.decode("", ""));
        if (AdManager.debugEnabled) {
            AdEventTracker.logAdClick(placement, StringDecoder.decode("", ""));
            return false;
        }
        // A ready primary ad is not shown here and does not advance the counter; only the miss is
        // logged.
        if (InterstitialAdManager.getInstance().isAdLoaded() || InterstitialAdManager3.getInstance().hasAd()) {
            AdEventTracker.logAdClick(placement, StringDecoder.decode("", ""));
            return false;
        }
        // The miss is counted only when nothing is loaded, so the fallback can still be preloaded
        // for a later call.
        AdShowCounter.increment(activity);
        if (AdShowCounter.hasReachedSoftLimit(activity)) {
            InterstitialAdManager2.getInstance().preloadAd();
        }
        AdEventTracker.logAdClick(placement, StringDecoder.decode("", ""));
        return false;
    }

    /**
     * Mirrors the show cascade without side effects; unlike canShowAd, it ignores whether
     * InterstitialAdManager3 is available.
     */
    public static boolean hasReadyAd(Activity activity) {
        return InterstitialAdManager.getInstance().isAdLoaded()
                || InterstitialAdManager3.getInstance().hasAd()
                || (AdShowCounter.hasReachedHardLimit(activity)
                && InterstitialAdManager2.getInstance().isAdLoaded());
    }

    /**
     * Only InterstitialAdManager3 is reloaded here.
     */
    public static void loadAds() {
        InterstitialAdManager3.getInstance().reload();
    }

    /**
     * Works like hasReadyAd but is gated on InterstitialAdManager3 availability. The unavailable
     * branch is not read-only: it logs and unblocks InterstitialAdManager3.
     */
    public static boolean canShowAd(Activity activity) {
        if (InterstitialAdManager3.getInstance().isAvailable()) {
            if (InterstitialAdManager.getInstance().isAdLoaded()) {
                return true;
            } else if (InterstitialAdManager3.getInstance().hasAd()) {
                return true;
            } else return AdShowCounter.hasReachedHardLimit(activity)
                    && InterstitialAdManager2.getInstance().isAdLoaded();
        } else {
            AdLog.logDebugWithTag(StringDecoder.decode("", ""),
                    StringDecoder.decode("",
                            ""));
            InterstitialAdManager3.getInstance().unblock();
            return false;
        }
    }
}
