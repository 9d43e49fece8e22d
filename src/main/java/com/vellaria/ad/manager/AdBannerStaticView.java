/*
 * Hosts one app-wide AdMob banner, kept in a static field, inside whichever AdBannerStaticView
 * last became visible. When an instance becomes visible, attachAd builds and loads the banner if
 * none exists, then moves it out of any other parent into this view. Static listeners log load,
 * impression, click and paid events through AdEventTracker, and pass them to the callback of
 * whichever instance currently parents the banner. Each instance watches a lifecycle only while
 * attached to a window, and may drop or destroy the shared banner on create or when a finishing
 * Activity pauses.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.vellaria.ad.util.AdLog;
import com.ai.photoeditor.fx.R;

public class AdBannerStaticView extends FrameLayout implements DefaultLifecycleObserver {
    private final static String logTag = StringDecoder.decode("", "");

    private final static int DEFAULT_AD_INDEX = 1;
    /**
     * Millisecond timestamp shared by all instances: set when a banner starts loading and reset
     * after each load result, so each logged duration runs from the previous mark.
     */
    private static long loadStartTime = 0;

    /**
     * The single banner shared by every instance; at most one view parents it at a time, and null
     * means the next attachAd builds a new one.
     */
    public static AdView adView = null;

    /**
     * Set true for each newly created banner and cleared by its first impression, so onImpression
     * reaches a callback at most once per banner.
     */
    public static boolean awaitingFirstImpression = false;

    /**
     * Entrance of the instance that last ran attachAd; the static listeners use it to tag click,
     * impression and paid events.
     */
    public static String currentEntrance = StringDecoder.decode("", "");

    private String entrance = StringDecoder.decode("", "");
    /**
     * When true, attachAd reserves the adaptive banner height up front instead of wrapping
     * content.
     */
    private boolean useAdaptiveHeight = false;

    private final static AdListener adListener = new AdListener() {
        @Override
        public void onAdClicked() {
            try {
                AdEventTracker.logAdLoaded(adView.getResponseInfo(), StringDecoder.decode("", ""), AdManager.primaryAccountSecret, AdManager.primaryAccountId, currentEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The owning instance is found through the banner's parent, so only the view holding
            // the banner at click time is notified.
            if (adView != null && adView.getParent() instanceof AdBannerStaticView) {
                AdBannerStaticView adBannerStaticView = (AdBannerStaticView) adView.getParent();
                if (adBannerStaticView.callback != null) {
                    adBannerStaticView.callback.onClick();
                }
            }
        }

        @Override
        public void onAdClosed() {
            // nothing to do
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
            AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + AdManager.primaryAccountId);
            try {
                long loadDuration = System.currentTimeMillis() - AdBannerStaticView.loadStartTime;
                AdEventTracker.logAdLoadEvent(StringDecoder.decode("", ""), AdManager.primaryAccountSecret, AdManager.primaryAccountId, adError.getCode(), loadDuration);

                AdBannerStaticView.setLoadStartTime(System.currentTimeMillis());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The callback must run before releaseAdView, which removes the banner from its parent
            // and would make this lookup find nothing.
            if (adView != null && adView.getParent() instanceof AdBannerStaticView) {
                AdBannerStaticView adBannerStaticView = (AdBannerStaticView) adView.getParent();
                if (adBannerStaticView.callback != null) {
                    adBannerStaticView.callback.onLoadFailed();
                }
            }
            // The failed banner is dropped so the next attach requests a new one.
            releaseAdView(true);
        }

        @Override
        public void onAdImpression() {
            try {
                AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                AdEventTracker.logAdShown(adView.getResponseInfo(), StringDecoder.decode("", ""), AdManager.primaryAccountSecret, AdManager.primaryAccountId, currentEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (adView != null && adView.getParent() instanceof AdBannerStaticView) {
                AdBannerStaticView adBannerStaticView = (AdBannerStaticView) adView.getParent();
                // The flag is only cleared while the banner has an AdBannerStaticView parent, so
                // an impression with no such parent leaves it set for a later one.
                if (awaitingFirstImpression) {
                    awaitingFirstImpression = false;
                    if (adBannerStaticView.callback != null) {
                        adBannerStaticView.callback.onImpression();
                    }
                }
            }
        }

        @Override
        public void onAdLoaded() {
            AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + AdManager.primaryAccountId);
            try {
                long loadDuration = System.currentTimeMillis() - loadStartTime;
                AdEventTracker.logAdError(adView.getResponseInfo(), StringDecoder.decode("", ""), AdManager.primaryAccountSecret, AdManager.primaryAccountId, loadDuration);

                // Resets the shared mark so a later load result on this same banner is timed from
                // now rather than from creation.
                AdBannerStaticView.setLoadStartTime(System.currentTimeMillis());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdOpened() {
        }
    };

    private final static OnPaidEventListener paidEventListener = new OnPaidEventListener() {
        @Override
        public void onPaidEvent(@NonNull AdValue adValue) {
            try {
                AdEventTracker.logPaidEvent(adView.getResponseInfo(), StringDecoder.decode("", ""), AdManager.primaryAccountSecret, AdManager.primaryAccountId, currentEntrance, adValue);

                String adNetwork = StringDecoder.decode("", "");
                // Falls back to the initial adNetwork value when the banner is gone or has no
                // response info yet.
                if (adView != null && adView.getResponseInfo() != null) {
                    adNetwork = adView.getResponseInfo().getMediationAdapterClassName();
                }
                AdEventTracker.logPaidRevenue(adValue, adNetwork);

                AdEventTracker.accumulateRevenueValue(adValue, 0.0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Per-instance callback; it only receives events while this instance is the banner's parent.
     */
    private AdBannerCallback callback;

    public interface AdBannerCallback {
        void onImpression();
        void onClick();
        void onLoadFailed();
    }

    public AdBannerStaticView(Context context) {
        this(context,null);
    }

    public AdBannerStaticView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public AdBannerStaticView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * Returns the value it stores so callers can chain it.
     */
    static long setLoadStartTime(long loadStartTime) {
        AdBannerStaticView.loadStartTime = loadStartTime;
        return loadStartTime;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setCallback(AdBannerCallback callback) {
        this.callback = callback;
    }

    /**
     * Reads the XML attributes; entrance keeps its field default when banner_entrance is absent,
     * and adaptive height defaults to false.
     */
    private void readAttributes(AttributeSet attributeSet) {
        TypedArray ta = getContext().obtainStyledAttributes(attributeSet, R.styleable.AdBannerStaticView);

        if (ta.hasValue(R.styleable.AdBannerStaticView_banner_entrance)) {
            entrance = ta.getString(R.styleable.AdBannerStaticView_banner_entrance);
        }

        useAdaptiveHeight = ta.getBoolean(R.styleable.AdBannerStaticView_banner_adaptive_height, false);

        ta.recycle();
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        if (!hasActivityContext()) {
            releaseAdView(true);
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Only a finishing Activity triggers release. A banner built on AdManager's context is
        // just detached so it can be reused, while one built on a view's context is destroyed.
        if (getContext() instanceof Activity) {
            if (((Activity) getContext()).isFinishing()) {
                if (hasActivityContext()) {
                    // not release view if use activity context
                    releaseAdView(false);
                } else {
                    releaseAdView(true);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registration waits until attach because getLifecycle prefers the parent, which is only
        // known once the view is in the hierarchy.
        registerLifecycleObserver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        unregisterLifecycleObserver();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);

        // Runs every time the view becomes visible. That may create the banner or pull it away
        // from another instance, so the most recently visible instance holds it.
        if (isVisible) {
            attachAd();
        }
    }

    private void registerLifecycleObserver() {
        try {
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterLifecycleObserver() {
        try {
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    private Lifecycle getLifecycle() {
        Lifecycle lifecycle = null;

        // prefer the parent's lifecycle, then the context's
        if (getParent() instanceof LifecycleOwner) {
            lifecycle = ((LifecycleOwner) getParent()).getLifecycle();
        } else if (getContext() instanceof  LifecycleOwner) {
            lifecycle = ((LifecycleOwner) getContext()).getLifecycle();
        }

        return lifecycle;
    }

    private void attachAd() {
        // In debug mode the shared banner is destroyed and no space is reserved, so no banner
        // shows anywhere.
        if (AdManager.isDebugEnabled()) {
            releaseAdView(true);
            setMinimumHeight(0);
            return;
        }

        if (adView == null) {
            StringDecoder.decode("", "");
            createAdView();
        } else {
            StringDecoder.decode("", "");
        }

        // Set on every attach, even when the banner is reused, so later events carry this
        // instance's entrance.
        AdBannerStaticView.currentEntrance = entrance;

        if (useAdaptiveHeight) {
            int height = getAdHeight(getContext());
            // The minimum height keeps the banner's space in the layout before the banner has
            // filled.
            setMinimumHeight(height);
            if (adView != null && adView.getParent() != this) {
                // A View may only have one parent, so the banner is removed from its previous
                // holder before addView; otherwise addView throws IllegalStateException.
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                try {
                    addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, height);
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
                    addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Converts the screen width to dp for the adaptive size request; for example, 1080 px at
     * density 2.75 gives 392 dp.
     */
    private static AdSize getAdSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        int adWidth = (int) (displayMetrics.widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Uses the same width as getAdSize and converts the returned dp height back to pixels,
     * truncating. If the height were 50 dp at density 2.75, the result is 137 px (137.5
     * truncated).
     */
    public static int getAdHeight(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        int adWidth = (int) (displayMetrics.widthPixels / density);

        AdSize adaptiveSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        return (int) (adaptiveSize.getHeight() * density);
    }

    /**
     * Builds the banner on AdManager's context when it has one, otherwise on this view's context,
     * then wires the shared listeners and starts loading at once.
     */
    private void createAdView() {
        Context context = getContext();
        if (hasActivityContext()) {
            context = AdManager.getContext();
        }
        adView = new AdView(context);

        adView.setAdSize(getAdSize(context));
        adView.setAdUnitId(AdManager.primaryAccountId);
        adView.setAdListener(adListener);
        adView.setOnPaidEventListener(paidEventListener);
        // Keeps views inside the banner from taking focus.
        adView.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        // Sets the timing mark and impression flag before loadAd so the listeners see them for
        // this banner.
        loadStartTime = System.currentTimeMillis();
        awaitingFirstImpression = true;

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        AdEventTracker.logSimpleEvent(StringDecoder.decode("", ""), AdManager.primaryAccountSecret, AdManager.primaryAccountId);
        AdLog.logDebugWithTag(logTag, StringDecoder.decode("", "") + AdManager.primaryAccountId);
    }

    /**
     * True whenever AdManager returns a non-null context, whatever kind of context that is.
     */
    private boolean hasActivityContext() {
        return AdManager.getContext() != null;
    }

    /**
     * With release false the banner is only detached from its parent and kept for reuse. With true
     * it is also destroyed and cleared, so the next attachAd builds a fresh one.
     */
    private static void releaseAdView(boolean release) {
        if (adView != null) {
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }

            if (release) {
                adView.destroy();
                adView = null;
            }
        }
    }
}
