/*
 * Hosts an anchored adaptive AdMob banner inside a FrameLayout and creates and loads the AdView
 * lazily when the view becomes visible. updateAd is the hub. In debug mode it drops the banner.
 * Otherwise it releases the current AdView when no load is in progress and AdManager.requestCache
 * contains placementKey, creates a new AdView when none exists, and attaches it at full width with
 * either the computed banner height or wrap_content. The listener and paid-event callbacks report
 * load, click, impression and revenue events to AdEventTracker and to an optional Callback. The
 * static currentContext is shared by every instance and supplies both the AdView context and the
 * observed lifecycle.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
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

import java.util.UUID;

import com.ai.photoeditor.fx.R;

/**
 * Collapsible adaptive banner view.
 */
public class AdBannerCollapsibleView extends FrameLayout implements DefaultLifecycleObserver {
    /**
     * Static, so setting it affects all instances. It is used in place of the view's own context
     * for new AdViews, and the view observes a lifecycle only when this value is a LifecycleOwner.
     */
    private static Context currentContext;
    public AdView adView = null;
    private static final String logTag = StringDecoder.decode("", "");
    private static final String placementKey = StringDecoder.decode("", "");
    /**
     * Set to true right after loadAd and cleared by either load result. While it is true, updateAd
     * keeps the current AdView even if requestCache contains placementKey.
     */
    private boolean loading;
    /**
     * Set for each AdView created here and cleared by its first impression, so the Callback
     * impression and the requestCache put happen once per created AdView.
     */
    public boolean impressionPending = false;
    /**
     * Copied from entrance on each updateAd and passed to the click, impression and paid-event
     * trackers.
     */
    public String currentEntrance = StringDecoder.decode("", "");
    private String entrance = StringDecoder.decode("", "");
    /**
     * Read once from the banner_collapsible attribute, defaulting to false.
     */
    private boolean collapsible = false;
    /**
     * Stamped in milliseconds when a load starts. For example, a stamp of 1000 and a result at
     * 1450 log a duration of 450.
     */
    private long loadStartTime = 0;

    /**
     * Every callback that reaches the host Callback finds it through adView's parent. Such
     * callbacks fire only while the AdView sits inside an AdBannerCollapsibleView.
     */
    private final AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            // Clearing loading lets the next updateAd replace this AdView once requestCache
            // contains placementKey.
            loading = false;
            AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + AdManager.tertiaryAccountId);

            try {
                long currentTime = System.currentTimeMillis();
                long loadDurationMillis = currentTime - loadStartTime;

                AdEventTracker.logAdError(adView.getResponseInfo(),
                        StringDecoder.decode("", ""),
                        AdManager.tertiaryAccountSecret, AdManager.tertiaryAccountId,
                        loadDurationMillis);
                // Restamps so that a later measurement on the same AdView starts from this result
                // and not from the original request.
                loadStartTime = System.currentTimeMillis();

                AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adView.isCollapsible());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            loading = false;
            AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + AdManager.tertiaryAccountId);

            try {
                long currentTime = System.currentTimeMillis();
                long loadDurationMillis = currentTime - loadStartTime;
                AdEventTracker.logAdLoadEvent(StringDecoder.decode("", ""),
                        AdManager.tertiaryAccountSecret, AdManager.tertiaryAccountId,
                        loadAdError.getCode(), loadDurationMillis);
                loadStartTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A load failure is reported to the Callback only when the AdView is still attached to
            // an AdBannerCollapsibleView.
            if (adView != null && adView.getParent() instanceof AdBannerCollapsibleView) {
                AdBannerCollapsibleView adBannerCollapsibleView = (AdBannerCollapsibleView) adView.getParent();
                if (adBannerCollapsibleView.callback != null) {
                    adBannerCollapsibleView.callback.onFailed();
                }
            }
        }

        @Override
        public void onAdOpened() {

        }

        @Override
        public void onAdClicked() {
            try {
                AdEventTracker.logAdLoaded(adView.getResponseInfo(),
                        StringDecoder.decode("", ""),
                        AdManager.tertiaryAccountSecret, AdManager.tertiaryAccountId,
                        currentEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (adView != null && adView.getParent() instanceof AdBannerCollapsibleView) {
                AdBannerCollapsibleView adBannerCollapsibleView = (AdBannerCollapsibleView) adView.getParent();
                if (adBannerCollapsibleView.callback != null) {
                    adBannerCollapsibleView.callback.onClick();
                }
            }
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdImpression() {
            try {
                AdEventTracker.logAdShown(adView.getResponseInfo(),
                        StringDecoder.decode("", ""),
                        AdManager.tertiaryAccountSecret, AdManager.tertiaryAccountId,
                        currentEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (adView != null && adView.getParent() instanceof AdBannerCollapsibleView) {
                AdBannerCollapsibleView adBannerCollapsibleView = (AdBannerCollapsibleView) adView.getParent();
                // The check-and-clear keeps repeated impressions of one AdView from reaching the
                // Callback or the cache more than once.
                if (impressionPending) {
                    impressionPending = false;

                    if (adBannerCollapsibleView.callback != null) {
                        adBannerCollapsibleView.callback.onImpression();
                    }
                    // Adds an entry to AdManager.requestCache, which updateAd consults through
                    // contains(placementKey) to decide whether to release and recreate the AdView.
                    if (AdManager.requestCache != null) {
                        AdManager.requestCache.put(StringDecoder.decode("", ""));
                    }
                }
            }
        }
    };

    private final OnPaidEventListener paidEventListener = new OnPaidEventListener() {
        @Override
        public void onPaidEvent(@NonNull AdValue adValue) {
            try {
                AdEventTracker.logPaidEvent(adView.getResponseInfo(),
                        StringDecoder.decode("", ""),
                        AdManager.tertiaryAccountSecret, AdManager.tertiaryAccountId,
                        currentEntrance, adValue);

                // Uses a constant fallback when adView or its response info is null.
                String adapter = adView != null && adView.getResponseInfo() != null ? adView.getResponseInfo().getMediationAdapterClassName() : StringDecoder.decode("", "");
                AdEventTracker.logPaidRevenue(adValue, adapter);
                AdEventTracker.accumulateRevenueValue(adValue, 0.0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public AdBannerCollapsibleView(Context context) {
        this(context, null);
    }

    public AdBannerCollapsibleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBannerCollapsibleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read only here, so a later entrance can come only from setEntrance.
        readAttributes(attrs);
    }

    private static AdSize getAdSize(Context context) {
        // Determine the screen width (less decorations) to use for the ad width.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // Converts pixels to dp. For example, 1080 px at density 2.625 gives 411 dp after
        // truncation.
        int adWidth = (int) (widthPixels / density);
        // Return the anchored adaptive banner size
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    public static int getAdHeight(Context context) {
        // Determine the screen width (less decorations) to use for the ad width.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        int adWidth = (int) (widthPixels / density);
        // Height of the anchored adaptive banner size, in pixels
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        // Converts the dp height back to pixels. For example, 60 dp at density 2.625 gives 157.5,
        // which truncates to 157 px.
        return (int) (adSize.getHeight() * displayMetrics.density);
    }

    private void readAttributes(AttributeSet attrs) {
        // entrance keeps its default when the attribute is absent. recycle must come after every
        // read from the TypedArray.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.BannerStyleable);
        if (attributes.hasValue(R.styleable.BannerStyleable_banner_entrance)) {
            entrance = attributes.getString(R.styleable.BannerStyleable_banner_entrance);
        }
        collapsible = attributes.getBoolean(R.styleable.BannerStyleable_banner_collapsible, false);
        attributes.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with unregisterLifecycle in onDetachedFromWindow, so the view observes a lifecycle
        // only while it is attached.
        registerLifecycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterLifecycle();
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
    }

    /**
     * Only a finishing Activity releases the ad, so an ordinary pause keeps the loaded banner for
     * when the user returns.
     */
    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (getContext() instanceof Activity) {
            if (((Activity) getContext()).isFinishing()) {
                releaseAd(true);
            }
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        // Loading is driven by visibility: each time the view becomes visible, updateAd runs, and
        // hiding the view does nothing.
        if (isVisible) {
            updateAd();
        }
    }

    private boolean isConfigured() {
        return AdManager.getContext() != null;
    }

    private void updateAd() {
        // In debug mode no banner is shown, and the minimum height is reset so the empty view
        // collapses.
        if (AdManager.isDebugEnabled()) {
            releaseAd(true);
            setMinimumHeight(0);
            return;
        }
        // The AdView is released only when no load is in flight. A banner that is still loading is
        // never destroyed here, even when requestCache contains placementKey.
        if (!loading && AdManager.requestCache != null && AdManager.requestCache.contains(placementKey)) {
            AdLog.logDebugWithTag(logTag, StringDecoder.decode("", ""));
            releaseAd(true);
        } else {
            AdLog.logDebugWithTag(logTag, StringDecoder.decode("", ""));
        }

        // An AdView released above, or never created, is rebuilt and a new load starts.
        if (adView == null) {
            AdLog.logDebugWithTag(logTag, StringDecoder.decode("", ""));
            createAdView();
        } else {
            AdLog.logDebugWithTag(logTag, StringDecoder.decode("", ""));
        }
        currentEntrance = this.entrance;
        if (collapsible) {
            // The height is reserved before the ad loads, so the layout does not jump when the
            // banner arrives.
            int adHeight = getAdHeight(getContext());
            setMinimumHeight(adHeight);
            // An AdView can have only one parent, so it is removed from any previous ViewGroup
            // before addView, and addView errors are caught and printed.
            if (adView != null && adView.getParent() != this) {
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                try {
                    addView(adView, LayoutParams.MATCH_PARENT, adHeight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (adView != null && adView.getParent() != this) {
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                try {
                    addView(adView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void createAdView() {
        // currentContext takes priority over this view's context. That matters when several
        // banners share one Activity context.
        Context context = null != currentContext ? currentContext : getContext();
        adView = new AdView(context);
        adView.setAdSize(getAdSize(context));

        String adId = AdManager.tertiaryAccountId;
        adView.setAdUnitId(adId);
        adView.setAdListener(adListener);
        adView.setOnPaidEventListener(paidEventListener);
        // Stops the banner's child views from taking focus.
        adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        loadStartTime = System.currentTimeMillis();
        // Arms the one-time impression handling in onAdImpression for this new AdView.
        impressionPending = true;
        Bundle googleAdmobExtra = new Bundle();
        googleAdmobExtra.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // A fresh random UUID is attached to each request.
        googleAdmobExtra.putString(StringDecoder.decode("", ""), UUID.randomUUID().toString());

        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, googleAdmobExtra)
                .build();
        adView.loadAd(request);

        AdEventTracker.logSimpleEvent(StringDecoder.decode("", ""), AdManager.tertiaryAccountSecret, AdManager.tertiaryAccountId);

        // Set after loadAd, so a synchronous listener result that clears the flag would be
        // overwritten by this line.
        loading = true;
        AdLog.logDebugWithTag(logTag, StringDecoder.decode("", ""));
    }

    private void registerLifecycle() {
        try {
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterLifecycle() {
        try {
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Lifecycle getLifecycle() {
        // Only the static currentContext is consulted, and the view's own context is never used
        // for lifecycle observation.
        if (currentContext instanceof LifecycleOwner) {
            return ((LifecycleOwner) currentContext).getLifecycle();
        }
        return null;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Listeners are detached only when the AdView has a ViewGroup parent. With release true, the
     * AdView is destroyed and set to null so the next updateAd creates a new one, while false only
     * detaches it. Every call shown passes true.
     */
    private void releaseAd(boolean release) {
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
        }
    }

    /**
     * Affects all instances, including the contexts of AdViews created later and the lifecycles
     * registered on later attaches.
     */
    public static void setCurrentContext(Context context) {
        AdBannerCollapsibleView.currentContext = context;
    }

    /**
     * Called from the AdView listener: onImpression once per created AdView, onClick on each
     * click, and onFailed on each load failure.
     */
    public interface Callback {

        void onImpression();

        void onClick();

        void onFailed();
    }

    /**
     * Optional, and every use is checked for null.
     */
    private Callback callback;
}
