/*
 * Keeps one native-ad holder per slot key in a static map. Each holder wraps a single loaded
 * NativeAd, a cache store that tracks per-slot expiry and shown state, and flags for loading and
 * pending requests. Callers get a holder through getInstance or getInstanceWithCache, then call
 * loadAd, loadAdIfNeeded, refreshAd or reloadOnForeground, and each of these can reach requestAd,
 * which builds an AdLoader wired to the two listeners made in initListeners. Callbacks update the
 * shared flags and post state events on the bus 100 ms later on the main looper. A holder created
 * before the ad manager is initialized retries its pending request on the first config-changed
 * event, and release destroys the ad and removes the holder from the map.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.ai.photoart.fx.StringDecoder;
import com.vellaria.ad.util.AdLog;
import com.vellaria.ad.util.CacheStore;
import com.vellaria.ad.util.SystemUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * <p>The entry for displaying Native Ads</p>
 */
public final class ResourceRepository {
    /**
     * Shared by all holders; getContext uses it instead of the application context while it is set
     * and not destroyed.
     */
    private static Activity currentActivity;
    /**
     * Keyed by resolveKey, which is the slot id, or a hash of the ad unit id when the slot id is
     * empty; entries are removed only in release.
     */
    private static Map<String, ResourceRepository> instances = new HashMap<>();
    private NativeAd.OnNativeAdLoadedListener adLoadedListener;
    /**
     * Created only when the manager is uninitialized at construction; disposed on the first config
     * event or in release.
     */
    private io.reactivex.disposables.Disposable subscription;
    @NonNull
    private CacheStore<String> cache;

    private AdLoader adLoader = null;
    private NativeAd nativeAd = null;
    private AdListener adListener;
    /**
     * True from a started load until its success or failure callback; requestAd refuses a new load
     * while it is set unless allowIfLoaded is true.
     */
    private boolean loading = false;

    /**
     * Gates dispatch: loadAd and loadAdIfNeeded clear it, while refreshAd, reloadOnForeground and
     * onAdOpened set it.
     */
    private boolean eventsEnabled = true;
    /**
     * Both load callbacks subtract this from the current time to get the elapsed milliseconds of
     * the last request.
     */
    private long loadStartTime = 0L;

    private Handler handler = new Handler(Looper.getMainLooper());

    private String slotId;
    private String tag;
    /**
     * Set at the start of every requestAd call and cleared only by a load success or failure, so
     * it stays true after an early return; onRefreshEvent uses it to retry.
     */
    private boolean reloadPending = false;

    /**
     * Cleared for each newly loaded ad and set on impression; when reloadAfterClose is true, a
     * shown ad lets requestAd(false) replace it before it expires.
     */
    private boolean impressed = true;
    private String adUnitId;
    private boolean reloadAfterClose = true;

    /**
     * Builds the listeners before anything can call requestAd, and subscribes for config changes
     * only if the manager is not yet initialized.
     */
    private ResourceRepository(String slotId, String adUnitId, @NonNull CacheStore<String> cache) {
        this.slotId = slotId;
        this.adUnitId = adUnitId;
        this.cache = cache;
        initListeners();
        if (!AdManager.isInitialized()) {
            if (subscription == null || subscription.isDisposed()) {
                subscription = rxbus.RxBus.getInstance()
                        .toObservable(AdEventFactory.ConfigChangedEvent.class)
                        .compose(rxutil.RxTransformers.transformer())
                        .subscribe(this::onRefreshEvent);
            }
        }
    }

    private void initListeners(){
        adLoadedListener = new NativeAd.OnNativeAdLoadedListener() {
            // Logs the paid event, the revenue with the mediation adapter class as network name,
            // and adds it to the running total. It logs the ad's icon URL, headline and body once
            // when the value is at least 380000 micros (0.38 currency units), and again when
            // prefetch is ready. Any exception is caught, so logging failures never reach the SDK
            // callback.
            private void handlePaidEvent(NativeAd ad, AdValue value) {

                try {
                    AdEventTracker.logPaidEvent(nativeAd.getResponseInfo(),
                            StringDecoder.decode("", ""),
                            slotId, adUnitId, tag, value);
                    String networkName = ad.getResponseInfo() == null ?
                            StringDecoder.decode("", "") :
                            ad.getResponseInfo().getMediationAdapterClassName();
                    AdEventTracker.logPaidRevenue(value, networkName);

                    AdEventTracker.accumulateRevenueValue(value, 0.0);
                    // Null when the ad has no icon or the icon has no URI.
                    String iconUrl = nativeAd.getIcon() == null || nativeAd.getIcon().getUri() == null ? null : nativeAd.getIcon().getUri().toString();
                    String headline = nativeAd.getHeadline();
                    String body = nativeAd.getBody();
                    if (value.getValueMicros() >= 380000) {
                        AdEventTracker.logEventPairs(
                                StringDecoder.decode("", ""),
                                new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                                new Pair<>(StringDecoder.decode("", ""), iconUrl),
                                new Pair<>(StringDecoder.decode("", ""), headline),
                                new Pair<>(StringDecoder.decode("", ""), body)
                        );
                    }
                    if (AdManager.isPrefetchReady()) {
                        AdEventTracker.logEventPairs(
                                StringDecoder.decode("", ""),
                                new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                                new Pair<>(StringDecoder.decode("", ""), iconUrl),
                                new Pair<>(StringDecoder.decode("", ""), headline),
                                new Pair<>(StringDecoder.decode("", ""), body)
                        );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNativeAdLoaded(@NonNull NativeAd ad) {
                try {
                    String key = resolveKey(slotId, adUnitId);
                    if (!TextUtils.isEmpty(key)) {
                        ResourceRepository repository = instances.get(key);
                        if (repository == null) {
                            ad.destroy();
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // These resets happen only for a kept ad: loads are allowed again, no retry is
                // pending, and the new ad counts as not yet shown.
                loading = false;
                reloadPending = false;
                impressed = false;
                nativeAd = ad;
                try {
                    long costSec = System.currentTimeMillis() - loadStartTime;
                    AdEventTracker.logAdError(nativeAd.getResponseInfo(), StringDecoder.decode("", ""), slotId,  adUnitId, costSec);
                }
                catch (Exception e){
                    e.printStackTrace();
                }

                // Bound per ad, so each loaded ad reports its own revenue through handlePaidEvent.
                nativeAd.setOnPaidEventListener(value -> handlePaidEvent(ad, value));
                // Validity is at least five minutes: a 60000 ms cache duration becomes 300000 ms,
                // while 600000 ms stays as it is.
                long validDur = Math.max(getCacheDuration(), 5 * 60 * 1000);
                cache.markCached(slotId, validDur);
                // Code 2 follows a successful load; failure dispatches 4 and a check on a held ad
                // dispatches 1.
                dispatch(AdEventFactory.AdStateEvent.of(slotId, adUnitId, 2));
            }
        };

        adListener = new AdListener() {
            @Override
            public void onAdClicked() {
                AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + slotId + StringDecoder.decode("", "") + tag);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                dispatch(AdEventFactory.AdClosedEvent.of(adUnitId));
                AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + slotId + StringDecoder.decode("", "") + tag);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Clearing both flags lets the next request start a new load and keeps
                // onRefreshEvent from retrying this failed one.
                super.onAdFailedToLoad(loadAdError);
                loading = false;
                reloadPending = false;
                AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + slotId + StringDecoder.decode("", "")
                        + tag + StringDecoder.decode("", "") + loadAdError.getMessage());
                dispatch(AdEventFactory.AdStateEvent.of(slotId, adUnitId, 4));
                try {
                    long costSec = System.currentTimeMillis() - loadStartTime;
                    AdEventTracker.logAdLoadEvent(StringDecoder.decode("", ""), slotId,  adUnitId, loadAdError.getCode(), costSec);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdImpression() {
                // Marking the slot shown and setting impressed lets the next requestAd(false) or
                // reloadOnForeground replace this ad.
                cache.markShown(slotId);
                impressed = true;
                AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + slotId + StringDecoder.decode("", "") + tag);
                try {
                    AdEventTracker.logAdShown(nativeAd.getResponseInfo(), StringDecoder.decode("", ""), slotId, adUnitId, tag);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAdLoaded() {
                AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + slotId + StringDecoder.decode("", "") + tag);
            }

            @Override
            public void onAdOpened() {
                AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + slotId + StringDecoder.decode("", "") + tag);
                try {
                    AdEventTracker.logAdLoaded(nativeAd.getResponseInfo(), StringDecoder.decode("", ""), slotId, adUnitId, tag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The held ad is dropped and events are re-enabled, so the opened event and the
                // events of the forced replacement load are posted.
                nativeAd = null;
                eventsEnabled = true;
                dispatch(AdEventFactory.AdOpenedEvent.of(adUnitId));
                requestAd(true);
            }
        };
    }

    /**
     * Acts on the first config event only: it disposes the subscription, then retries if a request
     * was left pending.
     */
    private void onRefreshEvent(AdEventFactory.ConfigChangedEvent event) throws Exception {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        if ( subscription != null && !subscription.isDisposed()){
            subscription.dispose();
        }
        if ( reloadPending ){
            reloadPending = false;
            reloadIfPending();
        }
    }

    private static void postEvent(Object event) {
        rxbus.RxBus.getInstance().post(event);
    }

    public static void setActivity(Activity activity) {
        if (currentActivity == activity) {
            return;
        }
        currentActivity = activity;
    }

    /**
     * False in debug mode or without network; each public loader checks this before reaching
     * requestAd.
     */
    private boolean canLoadAd(){
        if (AdManager.isDebugEnabled() ){
            return false;
        }
        if ( !SystemUtils.isNetworkAvailable(AdManager.appContext) ){
            return false;
        }
        return true;
    }

    /**
     * Uses requestAd(false) so a holder that already has a fresh, unseen ad keeps it instead of
     * loading again.
     */
    private void reloadIfPending() {
        if ( !AdManager.isInitialized() ){
            return;
        }
        if ( AdManager.debugEnabled ){
            return ;
        }
        AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + slotId + StringDecoder.decode("", "") + adUnitId);
        requestAd(false);
    }

    private static String resolveKey(String slotId, String adUnitId) {
        // Example: slot "" with ad unit "x" gives "151", because the hash is 31 plus
        // "x".hashCode(), which is 120.
        return TextUtils.isEmpty(slotId) ? String.valueOf(ObjectsCompat.hash(adUnitId)) : slotId;
    }

    public static Context getContext() {
        if (currentActivity == null || currentActivity.isDestroyed()) {
            return AdManager.appContext;
        } else {
            return currentActivity == null ? AdManager.appContext : currentActivity;
        }
    }

    public static ResourceRepository getInstance(String slotId, String adUnitId) {
        return getInstanceWithCache(slotId, adUnitId, null);
    }

    /**
     * The first caller for a key creates the holder, cloning the shared loader cache when none is
     * given, and returns it directly. Later callers change the ad unit id in place without
     * touching the held ad or listeners, and merge a non-null cache into the existing one.
     */
    public static ResourceRepository getInstanceWithCache(String slotId, String adUnitId, CacheStore<String> cache) {
        String key = resolveKey(slotId, adUnitId);
        // Checked again under the class lock so that two callers racing on a new key create only
        // one holder.
        if (instances.get(key) == null) {
            synchronized (ResourceRepository.class) {
                if (instances.get(key) == null) {
                    if (cache == null){
                        cache = AdManager.adLoaderCache.clone();
                    }
                    ResourceRepository repository = new ResourceRepository(slotId, adUnitId, cache);
                    instances.put(key, repository);
                    return repository;
                }
            }
        }

        ResourceRepository repository = instances.get(key);
        if (!Objects.equals(adUnitId, repository.adUnitId)) {
            repository.adUnitId = adUnitId;
        }
        if (repository.cache == null || cache == null) {
            if (repository.cache == null) {
                repository.cache = cache;
            }
        } else {
            repository.cache = repository.cache.merge(cache);
        }
        return repository;
    }

    /**
     * Whether the Ad has been loaded
     *
     * @return loading result
     */
    public boolean hasLoadedAd() {
        // True only while an ad is held and its slot has not expired in the cache.
        return nativeAd != null && !cache.isExpired(slotId);
    }

    public boolean isImpressed() {
        return impressed;
    }

    /**
     * Posts the event with a short delay while events are enabled.
     *
     * @param event events
     */
    public void dispatch(Object event) {
        // While events are disabled, events are dropped, not queued.
        if (eventsEnabled) {
            handler.postDelayed(() -> postEvent(event), 100);
        }
    }

    /**
     * Requests a new ad with events disabled.
     */
    public void loadAd(){
        // Events are turned off before the checks, so even a refused load leaves them off;
        // requestAd(true) then loads even during another load or with an ad held.
        eventsEnabled = false;
        if ( !canLoadAd() ){
            return ;
        }
        StringDecoder.decode("", "");
        new StringBuilder().append(StringDecoder.decode("", "")).append(slotId)
                .append(StringDecoder.decode("", "")).append(tag);
        requestAd(true);
    }

    public void loadAdIfNeeded(boolean requestNow) {
        // With requestNow false, requestAd skips while loading and keeps a held ad that is fresh
        // and unseen.
        eventsEnabled = false;
        if ( !canLoadAd() ){
            return ;
        }
        StringDecoder.decode("", "");
        new StringBuilder().append(StringDecoder.decode("", "")).append(slotId)
                .append(StringDecoder.decode("", "")).append(tag)
                .append(StringDecoder.decode("", "")).append(requestNow);
        requestAd(requestNow);
    }

    /**
     * Check order matters: uninitialized, debug, empty unit id, busy loader, then held-ad
     * freshness. Example: allowIfLoaded false, not loading, ad held, slot not expired, impressed
     * false, so it dispatches state 1 and returns without loading.
     */
    protected void requestAd(boolean allowIfLoaded){
        reloadPending = true;
        AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + slotId
                + StringDecoder.decode("", "") + adUnitId + StringDecoder.decode("", "") + loading + StringDecoder.decode("", "") + allowIfLoaded);
        try {
            if ( !AdManager.isInitialized() ){
                // Not initialized yet: reloadPending stays set, so the ConfigChangedEvent retries the request.
                return ;
            }
            if (AdManager.isDebugEnabled() ){
                return ;
            }
            if (TextUtils.isEmpty(adUnitId)) {
                return;
            }
            boolean canLoad = allowIfLoaded || !loading;
            if (!canLoad) {
                return;
            }
            if ( !allowIfLoaded && nativeAd != null ){
                dispatch(new AdEventFactory.AdStateEvent(slotId, adUnitId, 1));
                // Reload only if the cached ad expired, or it was already shown and reloading is enabled.
                if ( cache.isExpired(slotId) || (reloadAfterClose &&  impressed)){

                }
                else {
                    return ;
                }
            }

            // Recorded before the request so both callbacks measure from here.
            loadStartTime = System.currentTimeMillis();
            adLoader = new AdLoader.Builder(getContext(), adUnitId)
                    .forNativeAd(adLoadedListener)
                    .withAdListener(adListener)
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .setVideoOptions(new VideoOptions.Builder()
                                    .setStartMuted(true)
                                    .build())
                            .build())
                    .build();
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adLoader.loadAd(adRequestBuilder.build());
            // Set only after loadAd returns; the catch resets it so a thrown request does not
            // block later loads.
            loading = true;
            AdEventTracker.logSimpleEvent(StringDecoder.decode("", ""), slotId,  adUnitId);
        }
        catch (Exception e){
            e.printStackTrace();
            loading = false;
        }
    }

    /**
     * Requests a new ad with events enabled.
     */
    public void refreshAd(){
        // Unlike loadAd, events are enabled only after the network and debug check passes.
        if ( !canLoadAd() ){
            return;
        }
        eventsEnabled = true;
        requestAd(true);
    }

    public void setReloadAfterClose(boolean reload) {
        reloadAfterClose = reload;
    }

    public void setCache(CacheStore<String> cache){
        this.cache = cache;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isCached(String slotId){
        return !cache.isExpired(slotId);
    }

    /**
     * Null or unchanged ids are ignored; a new id destroys the held ad and clears loading so the
     * next request is not refused.
     */
    public void setAdUnitId(String adUnitId){
        if (adUnitId !=null && !ObjectsCompat.equals(this.adUnitId, adUnitId)){
            this.adUnitId = adUnitId;
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
            loading = false;
            initListeners();
        }
    }

    /**
     * 销毁
     * @param ad ad
     */
    public void destroyAd(Object ad) {
        try {
            // Only the instance this holder currently holds is destroyed; removing the cache entry
            // makes hasLoadedAd and isCached report false for the slot.
            if (ad instanceof NativeAd && ad == nativeAd) {
                cache.remove(slotId);
                ((NativeAd) ad).destroy();
                nativeAd = null;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * After this, a late load callback for this holder finds no map entry and destroys its ad.
     */
    public void release() {
        try {
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
            if ( subscription != null) {
                if (!subscription.isDisposed()) {
                    subscription.dispose();
                }
                subscription = null;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        try {
            String key = resolveKey(slotId, adUnitId);
            if (instances != null && key != null) {
                instances.remove(key);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onForeground(){
        reloadOnForeground(true, true);
    }

    /**
     * A held ad is kept only while fresh and when the caller's flag, the holder's
     * reloadAfterClose, or an unseen ad says so. Example: a fresh, shown ad with both flags true
     * falls through to requestAd(false), which then reloads because impressed is true.
     */
    public void reloadOnForeground(boolean reloadAfterClose, boolean enabled){
        eventsEnabled = true;
        if ( !canLoadAd() ){
            return ;
        }
        if ( !enabled ){
            return ;
        }

        if (!TextUtils.isEmpty(adUnitId) && nativeAd != null) {
            dispatch(new AdEventFactory.AdStateEvent(slotId, adUnitId, 1));
            if ( !cache.isExpired(slotId) && (!reloadAfterClose || !this.reloadAfterClose || !impressed)){
                return;
            }
        }
        requestAd(false);
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    /**
     * Returns the cache store's configured duration; the load callback raises anything below five
     * minutes to five minutes.
     */
    public long getCacheDuration() {
        return cache.getValidDuration();
    }
}
