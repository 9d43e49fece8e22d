/*
 * Hosts one adaptive Google Mobile Ads banner inside a FrameLayout and drives its loading, display
 * and teardown from view events. When the view becomes visible and the optional predicate passes,
 * showAd asks loadAd for a request and attaches the AdView as a child. loadAd is gated by the
 * loading and readyToLoad flags, which the AdListener callbacks clear and set as requests finish
 * and impressions occur. Attaching to a window registers the view as an observer of the nearest
 * Lifecycle, and pausing or destroying a finishing Activity detaches the ad. Listener events are
 * reported to AdEventTracker and forwarded to the BannerCallback, and paid events update a static
 * revenue estimate that every banner sends with later requests.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.ai.photoart.fx.StringDecoder;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.vellaria.ad.util.AdLog;
import com.vellaria.ad.view.NativeViewMulti;
import com.vellaria.ad.util.PamGroupHelper;
import com.ai.photoeditor.fx.R;

/**
 * Implements DefaultLifecycleObserver so the owning screen's pause and destroy events can release
 * the banner; only onPause and onDestroy do any work.
 */
public class AdBannerView extends FrameLayout implements DefaultLifecycleObserver {

    private static final String LOG_TAG = StringDecoder.decode("", "");

    /**
     * Static, so a paid event on any banner changes the value sent with every later request from
     * all instances; it stays at -1 until the first paid event arrives.
     */
    private static double estimatedRevenue = -1; // Revenue per thousand impressions

    private BannerCallback callback;

    /**
     * Created lazily by loadAd and kept across reloads; it is set back to null only when releaseAd
     * is called with true, as happens in debug mode.
     */
    public AdView adView = null;

    /**
     * Set when a new AdView is built and cleared by its first onAdImpression, so onFirstImpression
     * fires once per AdView.
     */
    public boolean awaitingFirstImpression = false;

    /**
     * Copied from entrance each time showAd runs, and passed with each click, impression and
     * paid-event report.
     */
    public String activeEntrance = StringDecoder.decode("", ""); // ad entry for tracking
    /**
     * Replaced by the banner_entrance XML attribute when it is present, or later by setEntrance.
     */
    private String entrance = StringDecoder.decode("", "");

    /**
     * Start time of the latest request; the load and failure handlers subtract it to get the
     * elapsed milliseconds and then reset it.
     */
    private long requestStartTime = 0;

    private boolean adaptiveHeight = false;
    /**
     * loading is true from adView.loadAd until onAdLoaded or onAdFailedToLoad. readyToLoad goes
     * false on onAdLoaded and back to true on the next impression or on releaseAd, so a loaded ad
     * is not replaced before it is seen or released.
     */
    private boolean loading = false;
    private boolean refreshEnabled = true;
    private boolean readyToLoad = true;
    /**
     * Optional extra condition checked on every aggregated visibility change; null means
     * visibility alone triggers showAd.
     */
    private NativeViewMulti.Predicate2 predicate;

    public AdBannerView(Context context) {
        this(context, null);
    }

    public AdBannerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Runs when the combined visibility of this view and its ancestors changes; becoming visible
     * reloads and reattaches the ad through showAd, while becoming hidden does nothing.
     */
    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        if (isVisible && (predicate == null || predicate.test())) {
            showAd();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregisterLifecycle on detach, so a view that leaves the window stops
        // receiving pause and destroy events.
        registerLifecycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        unregisterLifecycle();
        super.onDetachedFromWindow();
    }

    // Lifecycle
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    /**
     * Only a finishing Activity releases the banner; ordinary pauses keep it. releaseAd(false)
     * detaches the AdView without destroying it and resets the load flags.
     */
    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (getActivity() != null && getActivity().isFinishing()) {
            releaseAd(false);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Same release as onPause; if onPause already detached the AdView, the parent check in
        // releaseAd skips the removal.
        if (getActivity() != null && getActivity().isFinishing()) {
            releaseAd(false);
        }
    }

    private void registerLifecycle() {
        // Exceptions from finding or changing the Lifecycle are printed and swallowed, so
        // attaching the view does not fail because of observer registration.
        try {
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void unregisterLifecycle() {
        try {
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it reaches an Activity; it
     * returns null once the chain reaches a context that is not a wrapper.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Checks a LifecycleOwner parent first, then the view's own context, then the unwrapped
     * Activity; null means no lifecycle events are observed.
     */
    private Lifecycle getLifecycle() {
        if (getParent() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getParent()).getLifecycle();
        }
        if (getContext() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getContext()).getLifecycle();
        }
        if (getActivity() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getActivity()).getLifecycle();
        }
        return null;
    }

    private void showAd() {
        // In debug mode the AdView is destroyed and the minimum height cleared, so no banner space
        // is reserved.
        if (AdManager.isDebugEnabled()) {
            releaseAd(true);
            setMinimumHeight(0);
        } else {
            // Without refresh, an existing AdView is shown as is. With refresh, every call goes to
            // loadAd, which still drops the request while one is in flight or while the last
            // loaded ad has not made an impression.
            if (adView == null || refreshEnabled) {
                loadAd(getContext());
            }
            activeEntrance = entrance;

            // Reserves the banner height before the ad arrives, so the space is held even while
            // the AdView is still empty.
            if (adaptiveHeight) {
                int height = getAdHeight(getContext());
                setMinimumHeight(height);
                // A view can have only one parent and addView throws if it already has one, so the
                // AdView is first removed from any earlier parent.
                if (adView != null && adView.getParent() != this) {
                    if (adView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    try {
                        addView(adView, FrameLayout.LayoutParams.MATCH_PARENT, height);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                if (adView != null && adView.getParent() != this) {
                    if (adView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    try {
                        addView(adView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Converts the screen width from pixels to dp because the adaptive size call takes a width in
     * dp; for example, 1080 px at density 2.625 gives 411 dp.
     */
    private static AdSize getAdSize(Context context) {
        // Determine the screen width to use for the ad width.
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        float widthPixels = outMetrics.widthPixels;

        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Uses the same dp width as getAdSize, then scales the returned dp height back to pixels for
     * setMinimumHeight; if the SDK returned 50 dp at density 3.0, the result is 150 px.
     */
    public static int getAdHeight(Context context) {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        int widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidthPx = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidthPx);
        return (int) (adSize.getHeight() * density);
    }

    private void loadAd(Context context) {
        // With no ad unit configured, no AdView is built and no request is sent.
        if (TextUtils.isEmpty(AdManager.primaryAccountId)) {
            return;
        }

        // Drops the call while a request is in flight or while a loaded ad still awaits its
        // impression.
        if (loading || !readyToLoad) {
            return;
        }

        // When AdManager holds a context, the AdView is built with it instead of this view's
        // context.
        if (hasOverrideContext()) {
            context = AdManager.getContext();
        }

        // Size, unit id and listeners are set only on creation, so a reused AdView keeps the size
        // computed for the screen width at that time.
        if (adView == null) {
            adView = new AdView(context);
            adView.setAdSize(getAdSize(context));
            adView.setAdUnitId(AdManager.primaryAccountId);
            adView.setAdListener(adListener);
            adView.setOnPaidEventListener(paidEventListener);
            adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            awaitingFirstImpression = true;
        }

        requestStartTime = System.currentTimeMillis();

        // The request carries a network extras bundle built from the shared revenue estimate; when
        // the helper returns null, a plain request is sent.
        AdRequest adRequest = new AdRequest.Builder().build();
        Bundle groupBundle = PamGroupHelper.buildGroupBundle(estimatedRevenue, 0);
        if (groupBundle != null) {
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, groupBundle)
                    .build();
        }

        adView.loadAd(adRequest);
        // Set only after the request is issued, and cleared by onAdLoaded or onAdFailedToLoad.
        loading = true;

        // Logs each issued request with the account secret and ad unit id.
        AdEventTracker.logSimpleEvent(StringDecoder.decode("", ""),
                AdManager.primaryAccountSecret, AdManager.primaryAccountId);

        AdLog.logDebugWithTag(LOG_TAG, StringDecoder.decode("", "") + AdManager.primaryAccountId
                + StringDecoder.decode("", "") + activeEntrance);
    }

    // Read XML attributes
    private void readAttributes(AttributeSet attrs) {
        // Defaults are adaptive height off and refresh on; entrance keeps its initial value unless
        // the attribute is present. recycle must be called once reading is done, and the array
        // must not be used afterwards.
        TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.AdBannerView);

        if (styledAttrs.hasValue(R.styleable.AdBannerView_banner_entrance)) {
            entrance = styledAttrs.getString(R.styleable.AdBannerView_banner_entrance);
        }
        adaptiveHeight = styledAttrs.getBoolean(R.styleable.AdBannerView_banner_adaptive, false);
        refreshEnabled = styledAttrs.getBoolean(R.styleable.AdBannerView_banner_refresh, true);

        styledAttrs.recycle();
    }

    private boolean hasOverrideContext() {
        return AdManager.getContext() != null;
    }

    /**
     * Listeners are cleared only when the AdView had a parent, and the AdView is destroyed and
     * dropped only when release is true. Both paths reset loading and readyToLoad so the next
     * showAd can request again; any exception is printed and ignored.
     */
    private void releaseAd(boolean release) {
        try {
            if (adView != null) {
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                    adView.setAdListener(null);
                    adView.setOnPaidEventListener(null);
                }
                if (release) {
                    adView.destroy();
                    adView = null;
                }
                loading = false;
                readyToLoad = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setCallback(BannerCallback callback) {
        this.callback = callback;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    // the screen's condition for showing the banner on its own (e.g. the screen is resumed)
    public void setPredicate(NativeViewMulti.Predicate2 predicate) {
        this.predicate = predicate;
    }

    // load (or reload) and show the banner now
    public void loadAd() {
        showAd();
    }

    /**
     * Takes the same path as loadAd(); whether a new request goes out depends on refreshEnabled
     * and on the loading gates.
     */
    public void refreshAd() {
        showAd();
    }

    /**
     * Each handler reports to AdEventTracker inside a try so a logging failure cannot skip the
     * rest. It then finds the hosting AdBannerView through the AdView's parent and stops if the
     * AdView is null or detached.
     */
    private final AdListener adListener = new AdListener() {
        @Override
        public void onAdClicked() {
            try {
                AdEventTracker.logAdLoaded(adView.getResponseInfo(),
                        StringDecoder.decode("", ""),
                        AdManager.primaryAccountSecret,
                        AdManager.primaryAccountId,
                        activeEntrance);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (adView == null || !(adView.getParent() instanceof AdBannerView)) {
                return;
            }

            AdBannerView parent = (AdBannerView) adView.getParent();

            if (parent.callback != null) {
                parent.callback.onBannerClicked();
            }

            // After a click with refresh on, asks for a new ad, still subject to the loading and
            // readyToLoad gates in loadAd.
            if (getContext() != null && refreshEnabled) {
                loadAd(AdBannerView.this.getContext());
            }
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + AdManager.primaryAccountId);

            // Clearing loading lets the next showAd retry at once.
            loading = false;

            try {
                // Elapsed time for this request; for example, a request sent at 1000 ms that fails
                // at 1850 ms logs 850.
                long adDuration = System.currentTimeMillis() - requestStartTime;
                // Log the failed ad request.
                AdEventTracker.logAdLoadEvent(
                        StringDecoder.decode("", ""),
                        AdManager.primaryAccountSecret,
                        AdManager.primaryAccountId,
                        error.getCode(),
                        adDuration);

                requestStartTime = System.currentTimeMillis();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (adView == null || !(adView.getParent() instanceof AdBannerView)) {
                return;
            }

            AdBannerView parent = (AdBannerView) adView.getParent();

            if (parent.callback != null) {
                parent.callback.onLoadFailed();
            }
        }

        @Override
        public void onAdImpression() {
            try {
                // An impression reopens the gate that onAdLoaded closed, so the next showAd or
                // click may replace this ad.
                readyToLoad = true;
                AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                AdEventTracker.logAdShown(adView.getResponseInfo(),
                        StringDecoder.decode("", "")
                                , AdManager.primaryAccountSecret,
                        AdManager.primaryAccountId,
                        activeEntrance);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (adView == null || !(adView.getParent() instanceof AdBannerView)) {
                return;
            }

            AdBannerView parent = (AdBannerView) adView.getParent();

            // Notify only on the first impression of a newly created view
            if (awaitingFirstImpression) {
                awaitingFirstImpression = false;
                if (parent.callback != null) {
                    parent.callback.onFirstImpression();
                }
            }
        }

        @Override
        public void onAdLoaded() {
            AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + AdManager.primaryAccountId
                    + StringDecoder.decode("", "") + activeEntrance);

            // Closes the gate until this ad makes an impression, so repeated showAd calls do not
            // replace an unseen ad.
            readyToLoad = false;
            loading = false;
            try {
                long adDuration = System.currentTimeMillis() - requestStartTime;

                AdEventTracker.logAdError(
                        adView.getResponseInfo(),
                        StringDecoder.decode("", "")
                                , AdManager.primaryAccountSecret,
                        AdManager.primaryAccountId,
                        adDuration);
                requestStartTime = System.currentTimeMillis();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onAdOpened() {
        }
    };

    private final OnPaidEventListener paidEventListener = new OnPaidEventListener() {
        @Override
        public void onPaidEvent(@NonNull AdValue adValue) {
            try {
                // Convert the micro-unit value to currency units, then to a per-thousand value.
                estimatedRevenue = adValue.getValueMicros() / 1000000.0d;
                // For 1,500 micros: 1500 / 1,000,000 = 0.0015, and times 1000 = 1.5, which later
                // requests pass to PamGroupHelper.
                estimatedRevenue = estimatedRevenue * 1000.0d;

                AdEventTracker.logPaidEvent(adView.getResponseInfo(),
                        StringDecoder.decode("", "")
                                , AdManager.primaryAccountSecret,
                        AdManager.primaryAccountId,
                        activeEntrance, adValue);

                // Passes the mediation adapter class name of the current response, or a fixed
                // fallback string when the AdView or its response info is null.
                AdEventTracker.logPaidRevenue(adValue,
                        adView != null && adView.getResponseInfo() != null ?
                                adView.getResponseInfo().getMediationAdapterClassName() : StringDecoder.decode("", ""));
                AdEventTracker.accumulateRevenueValue(adValue, 0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


    };

    /**
     * Each method is called on the AdBannerView that currently parents the AdView:
     * onFirstImpression once per new AdView, onBannerClicked on each click, and onLoadFailed on
     * each failed request.
     */
    public interface BannerCallback {
        void onFirstImpression();

        void onBannerClicked();

        void onLoadFailed();
    }

}
