/*
 * Shows a Google Mobile Ads banner sized to whatever space the layout gives this FrameLayout.
 * Loading is lazy: once the view has a size and is visible, attachAdView creates and loads one
 * AdView and moves it under this view. Shared listeners then report load, impression, click and
 * paid events to AdEventTracker and to the BannerCallback of the AdView's parent. While attached,
 * the view observes the nearest lifecycle, so pausing a finishing Activity detaches the ad.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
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

/**
 * The class is both the banner container and a DefaultLifecycleObserver of the owner that
 * getLifecycle finds.
 */
public class AdRectBannerView extends FrameLayout implements DefaultLifecycleObserver {

    private static final String TAG = StringDecoder.decode("", "");
    /**
     * The listeners reach this through the AdView's current parent, and it may stay null, in which
     * case events are only logged.
     */
    private BannerCallback callback;

    public interface BannerCallback {
        void onBannerShown();
        void onBannerClicked();
        void onBannerFailed();
    }

    public void setCallback(BannerCallback callback) {
        this.callback = callback;
    }

    // Banner ad
    public AdView adView = null;
    // Whether need call callback after impression
    public boolean awaitingImpression = false;
    // Entry point for showing the current banner ad
    public String activeEntrance = StringDecoder.decode("", "");
    // Default entry for the banner ad
    private String entrance = StringDecoder.decode("", "");
    // Time recorded at the start of the banner ad loading call
    private long loadStartTime = 0;


    public AdRectBannerView(Context context) {
        this(context, null);
    }


    public AdRectBannerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the XML entrance attribute is read once at creation; with
     * null attrs no value is found and the defaults stay.
     */
    public AdRectBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }


    /**
     * Unregistering on detach stops the lifecycle from calling onPause on a view that has left the
     * window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterLifecycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerLifecycle();
    }

    /**
     * A size change is the first point where width and height are non-zero, which loadAd requires,
     * so a visible view tries to attach here.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (getVisibility() == VISIBLE) {
            attachAdView();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

    }

    /**
     * This covers a view that becomes visible after layout. Repeated calls add no work, because
     * attachAdView loads only while adView is null and re-adds only when the parent differs.
     */
    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        if (isVisible) {
            attachAdView();
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    /**
     * Only a finishing Activity triggers the partial release, which clears the listeners and
     * detaches the view but keeps adView undestroyed.
     */
    @Override
    public void onPause(@NonNull LifecycleOwner owner) {

        if (getActivity() != null && getActivity().isFinishing()) {
            releaseAd(false);
        }
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    /**
     * When banner_entrance is present, it seeds both entrance and activeEntrance; recycle must
     * come after the reads.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AdRectBannerView);
        if (a.hasValue(R.styleable.AdRectBannerView_banner_entrance)) {
            entrance = a.getString(R.styleable.AdRectBannerView_banner_entrance);
            activeEntrance = entrance;
        }
        a.recycle();
    }

    /**
     * The hide check runs first so that no request is made and the space collapses. Then the ad is
     * loaded, and the entrance is copied so that later reports carry the current one. If loadAd
     * returned early because the view has no size, adView stays null and nothing is added until a
     * later size or visibility change.
     */
    private void attachAdView() {
        if (AdManager.shouldHideAds()) {
            releaseAd(true);
            setMinimumHeight(0);
            return;
        }

        if (adView == null) {
            loadAd();
        }

        activeEntrance = entrance;

        // An AdView can have only one parent, so it is taken out of any previous ViewGroup before
        // being added here at full size.
        if (adView != null && adView.getParent() != AdRectBannerView.this) {

            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup)adView.getParent()).removeView(adView);
            }

            try {
                addView(adView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Failures are printed and ignored; without a lifecycle owner, onPause never fires and the
     * release on finish is skipped.
     */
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

    /**
     * Tries the parent, then the context, then the Activity unwrapped from the context, and
     * returns null when none of them is a LifecycleOwner.
     */
    private Lifecycle getLifecycle() {
        if (getParent() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getParent()).getLifecycle();
        } else if (getContext() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getContext()).getLifecycle();
        } else if (getActivity() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getActivity()).getLifecycle();
        } else {
            return null;
        }
    }

    /**
     * Walks the ContextWrapper chain until it reaches an Activity, and returns null if the chain
     * ends without one.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }


    /**
     * With false, the AdView survives but loses its listeners. With true, it is also destroyed and
     * nulled, so the next attachAdView builds a new one.
     */
    private void releaseAd(boolean isFullRelease) {
        try {
            if (adView != null) {
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }

                adView.setAdListener(null);
                adView.setOnPaidEventListener(null);

                if (isFullRelease) {
                    adView.destroy();
                    adView = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadAd() {

        // The ad size is taken from the view, so skip until it has been laid out.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        // The application context from AdManager is preferred, with the view's own context as the
        // fallback.
        Context context = hasAppContext() ? AdManager.getAppContext() : getContext();
        adView = new AdView(context);
        // The size is the view's size in dp, so the banner fills this view.
        adView.setAdSize(createAdSize(context, getWidth(), getHeight()));
        adView.setAdUnitId(AdManager.rectBannerUnitId);
        adView.setAdListener(adListener);
        adView.setOnPaidEventListener(paidEventListener);

        adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // awaitingImpression lets only the first impression after this load call onBannerShown,
        // and loadStartTime is the base for the load-time reports.
        awaitingImpression = true;
        loadStartTime = System.currentTimeMillis();
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        AdEventTracker.logSimpleEvent(StringDecoder.decode("", ""), AdManager.rectBannerName, AdManager.rectBannerUnitId);

        AdLog.logDebugWithTag(TAG, StringDecoder.decode("", "") + AdManager.rectBannerUnitId + StringDecoder.decode("", "") + activeEntrance);
    }

    private static AdSize createAdSize(Context context, int viewWidthPx, int viewHeightPx) {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        float density = outMetrics.density;

        // Pixels are divided by density and truncated: a 900x750 px view at density 3.0 gives a
        // 300x250 dp ad, and a 900 px width at 2.625 gives 342 dp, truncated from 342.857.
        int adWidth = (int) (viewWidthPx / density);
        int adHeight = (int) (viewHeightPx / density);
        return new AdSize(adWidth, adHeight);
    }

    private static AdSize createFixedAdSize(Context context) {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        float density = outMetrics.density;
        int adWidth = (int) (outMetrics.widthPixels /density) / 2;
        return new AdSize(adWidth, adWidth);
    }

    private boolean hasAppContext() {
        return AdManager.getAppContext() != null;
    }


    // 可以在回调中获取各种事件
    private final AdListener adListener = new AdListener() {

        // Reports the time since loadStartTime, then restarts the clock so that the next load
        // result on this AdView is timed from this point; if adView was nulled, the exception is
        // caught and printed.
        @Override
        public void onAdLoaded() {
            AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + AdManager.rectBannerUnitId);
            try {
                long takeTime = System.currentTimeMillis() - loadStartTime;
                AdEventTracker.logAdError(adView.getResponseInfo(), StringDecoder.decode("", ""), AdManager.rectBannerName, AdManager.rectBannerUnitId, takeTime);
                loadStartTime = System.currentTimeMillis();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Logs the error code with the elapsed time, then notifies the callback only while the
        // AdView is still parented by an AdRectBannerView, so a detached ad fails without a
        // callback.
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + AdManager.rectBannerUnitId);

            try {
                long takeTime = System.currentTimeMillis() - loadStartTime;
                AdEventTracker.logAdLoadEvent(StringDecoder.decode("", ""), AdManager.rectBannerName, AdManager.rectBannerUnitId, loadAdError.getCode(), takeTime);
                loadStartTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (adView != null) {
                if (adView.getParent() instanceof AdRectBannerView) {
                    AdRectBannerView parentView = (AdRectBannerView) adView.getParent();
                    if (parentView.callback != null) {
                        parentView.callback.onBannerFailed();
                    }
                }
            }

        }

        @Override
        public void onAdOpened() {

        }

        // Every impression is logged with activeEntrance, but onBannerShown fires at most once per
        // loadAd, since the flag is cleared here and set in this class only by loadAd.
        @Override
        public void onAdImpression() {
            try {
                AdLog.logDebugWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                AdEventTracker.logAdShown(adView.getResponseInfo(), StringDecoder.decode("", ""), AdManager.rectBannerName, AdManager.rectBannerUnitId, activeEntrance);
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            if (adView != null) {
                if (adView.getParent() instanceof AdRectBannerView) {
                    AdRectBannerView parentView = (AdRectBannerView) adView.getParent();
                    if (awaitingImpression) {
                        awaitingImpression = false;
                        if (parentView.callback != null) {
                            parentView.callback.onBannerShown();
                        }
                    }
                }
            }
        }

        // Logs the click with the response info and active entrance, then notifies the parent's
        // callback on every click, not just the first.
        @Override
        public void onAdClicked() {
            try {
                AdEventTracker.logAdLoaded(adView.getResponseInfo(), StringDecoder.decode("", ""), AdManager.rectBannerName, AdManager.rectBannerUnitId, activeEntrance);
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            if (adView != null) {
                if (adView.getParent() instanceof AdRectBannerView) {
                    AdRectBannerView parentView = (AdRectBannerView) adView.getParent();
                    if (parentView.callback != null) {
                        parentView.callback.onBannerClicked();
                    }
                }
            }
        }

        @Override
        public void onAdClosed() {}
    };

    // 可以在回调中获取各种事件
    private final OnPaidEventListener paidEventListener = new OnPaidEventListener() {
        // Each paid event is sent three ways: as a detailed event, as a revenue entry tagged with
        // the mediation adapter class (or fallback text without response info), and as an addition
        // to the accumulated revenue. An exception in one step skips the steps after it.
        @Override
        public void onPaidEvent(@NonNull AdValue adValue) {

            try
            {
                AdEventTracker.logPaidEvent(adView.getResponseInfo(),StringDecoder.decode("", ""),  AdManager.rectBannerName, AdManager.rectBannerUnitId, activeEntrance, adValue);
                AdEventTracker.logPaidRevenue(adValue, adView != null && adView.getResponseInfo() != null ? adView.getResponseInfo().getMediationAdapterClassName() : StringDecoder.decode("", ""));
                AdEventTracker.accumulateRevenueValue(adValue, 0.0);
            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

}
