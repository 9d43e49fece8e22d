/*
 * Shows a banner ad from the Google Mobile Ads SDK, using a primary ad unit and a secondary ad
 * unit as fallback. Both AdView objects live in static fields, so a load creates a banner only
 * when none exists; otherwise the existing banner is moved into this view. A failed primary load
 * destroys that banner and starts the secondary load, and a successful secondary load destroys the
 * primary, so at most one banner stays in use. Every load, attach and load callback first checks
 * the ad-free state and canShowAd, and removes or hides the banners instead of showing them.
 * Listeners belong to each instance and are swapped onto the banner whenever a view takes it over,
 * so events reach whichever view holds it now.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoeditor.fx.R;
import com.ai.photoart.fx.StringDecoder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.vellaria.ad.util.AdLog;

public class AdBannerMultiModeView extends FrameLayout {
    private static final String TAG = StringDecoder.decrypt("", "");
    // Banner views are shared by all instances so a loaded ad can move between screens.
    public static AdView primaryAdView = null;
    /**
     * Primary ad unit ID, set from XML or setAId; while it is empty, loadPrimaryAd returns without
     * doing anything and no callback is told.
     */
    private String adId;
    /**
     * Placement name passed with every primary-banner event sent to AdEventTracker.
     */
    private String adPlacement = StringDecoder.decrypt("", "");
    public static AdView secondaryAdView = null;
    /**
     * Secondary ad unit ID; while it is empty, a primary failure has nothing to fall back to.
     */
    private String adId2;
    private String adPlacement2 = StringDecoder.decrypt("", "");
    /**
     * Outer layout that is shown on a successful load and set to GONE on secondary failure,
     * removal or hiding; it stays null until setAdContainer is called, and every use checks for
     * null.
     */
    private RelativeLayout adContainer;
    /**
     * Starts as the standard banner size; each banner creation replaces it with the adaptive size
     * when fullWidth is true, so a size set here is kept only when fullWidth is false.
     */
    private AdSize adSize;
    private AdBannerMultiModeView.AdCallback callback;
    /**
     * Copied into the static sEntrance whenever this view creates or attaches a banner, so
     * impression, click and paid logs carry the entrance of the view that took the banner last.
     */
    private String entrance;
    private boolean fullWidth;
    /**
     * Read once by init at the end of the constructor, after initAttrs has applied the XML value;
     * when false, nothing loads until loadAd is called.
     */
    private boolean autoLoad;
    private boolean canShowAd;
    public static String sEntrance = StringDecoder.decrypt("", "");
    /**
     * One flag for both banners: either success sets it and either failure clears it, so it holds
     * the outcome of the latest load from any instance.
     */
    private static boolean sAdLoaded = false;
    /**
     * Start time of the current primary request, used to compute the load cost; it is reset after
     * each report.
     */
    private long loadStartTime;
    private long loadStartTime2;
    private boolean loading;
    /**
     * Each listener object is created once per instance; onDetachedFromWindow compares the
     * banner's listener by identity to tell whether this view still owns the banner.
     */
    private AdListener adListener;
    private AdListener adListener2;
    private OnPaidEventListener paidListener;
    private OnPaidEventListener paidListener2;


    public AdBannerMultiModeView(Context context) {
        this(context, (AttributeSet)null);
    }

    public AdBannerMultiModeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Steps must run in this order: the defaults first, then the listeners, then initAttrs
     * overrides the defaults from XML, and init last, because init may load a banner and install
     * the listeners built here.
     */
    public AdBannerMultiModeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.adSize = AdSize.BANNER;
        this.entrance = StringDecoder.decrypt("", "");
        this.fullWidth = true;
        this.autoLoad = true;
        this.canShowAd = true;
        this.loadStartTime = 0L;
        this.loadStartTime2 = 0L;
        this.loading = false;
        this.adListener = new AdListener() {
            public void onAdLoaded() {
                AdLog.logDebugWithTag(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", "") + AdBannerMultiModeView.this.adId);
                // The ad-free state is checked again on arrival because a request can finish after
                // the user has gone ad-free; removeAds then drops the shared references as well.
                if (AdManager.isAdFree()) {
                    AdBannerMultiModeView.this.removeAds();
                } else if (!AdBannerMultiModeView.this.canShowAd) {
                    AdBannerMultiModeView.this.hideAds();
                } else {
                    AdBannerMultiModeView.sAdLoaded=true;
                    AdBannerMultiModeView.this.loading = false;
                    if (null != primaryAdView) {
                        // The banner's current height is reserved as the minimum height, so the
                        // slot keeps its size when the banner later moves to another view.
                        AdBannerMultiModeView.this.setMinimumHeight(Math.max(0, primaryAdView.getHeight()));
                        primaryAdView.setVisibility(View.VISIBLE);
                        // The primary banner wins, so the secondary one is dropped.
                        AdBannerMultiModeView.this.destroyAdView(secondaryAdView);
                    }

                    if (null != AdBannerMultiModeView.this.adContainer) {
                        AdBannerMultiModeView.this.adContainer.setVisibility(View.VISIBLE);
                    }

                    if (null != AdBannerMultiModeView.this.callback) {
                        AdBannerMultiModeView.this.callback.onAdLoaded();
                    }

                    try {
                        // The cost is the time since the request started, for example a request
                        // sent at 1000 ms and loaded at 1450 ms gives 450 ms; the start is then
                        // reset so a later callback measures from this report.
                        long loadCost = System.currentTimeMillis() - AdBannerMultiModeView.this.loadStartTime;
                        AdEventTracker.logAdError(primaryAdView.getResponseInfo(), StringDecoder.decrypt("", ""), AdBannerMultiModeView.this.adPlacement, AdBannerMultiModeView.this.adId, loadCost);
                        AdBannerMultiModeView.this.loadStartTime = System.currentTimeMillis();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }

            // The flag is cleared and the primary banner destroyed before the fallback starts, so
            // isAdLoaded reports false while the secondary request runs.
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                AdBannerMultiModeView.sAdLoaded=false;
                AdBannerMultiModeView.this.loading = false;
                AdLog.logDebugWithTag(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", "") + AdBannerMultiModeView.this.adId);
                // The failed banner is dropped so the next load requests a new one; fall back to the secondary ad unit.
                AdBannerMultiModeView.this.destroyAdView(primaryAdView);
                // callback.onAdFailed is reached only from the secondary listener, so when adId2
                // is empty a primary failure ends here without telling the callback.
                AdBannerMultiModeView.this.loadSecondaryAd();

                try {
                    // Any exception from the tracking calls is printed and goes no further, so the
                    // fallback request above has already been sent either way.
                    long loadCost = System.currentTimeMillis() - AdBannerMultiModeView.this.loadStartTime;
                    AdEventTracker.logAdLoadEvent(StringDecoder.decrypt("", ""), AdBannerMultiModeView.this.adPlacement, AdBannerMultiModeView.this.adId, loadAdError.getCode(), loadCost);
                    AdBannerMultiModeView.this.loadStartTime = System.currentTimeMillis();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            public void onAdImpression() {
                try {
                    // Reads the static primary banner at event time; if another path has cleared
                    // it, the resulting exception is caught and printed.
                    AdEventTracker.logAdImpression(AdBannerMultiModeView.primaryAdView.getResponseInfo(), StringDecoder.decrypt("", ""), AdBannerMultiModeView.this.adPlacement, AdBannerMultiModeView.this.adId, AdBannerMultiModeView.sEntrance);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            public void onAdClicked() {
                try {
                    AdEventTracker.logAdLoaded(AdBannerMultiModeView.primaryAdView.getResponseInfo(), StringDecoder.decrypt("", ""), AdBannerMultiModeView.this.adPlacement, AdBannerMultiModeView.this.adId, AdBannerMultiModeView.sEntrance);
                    AdLog.logDebugWithTag(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", "") + AdBannerMultiModeView.this.adId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            public void onAdClosed() {
            }

            public void onAdOpened() {
                AdLog.logDebugWithTag(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", "") + AdBannerMultiModeView.this.adId);
            }
        };
        this.adListener2 = new AdListener() {
            // Mirrors the primary listener but uses the secondary ID, placement and start time.
            public void onAdLoaded() {
                AdLog.logDebugWithTag(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", "") + AdBannerMultiModeView.this.adId2);
                if (AdManager.isAdFree()) {
                    AdBannerMultiModeView.this.removeAds();
                } else if (!AdBannerMultiModeView.this.canShowAd) {
                    AdBannerMultiModeView.this.hideAds();
                } else {
                    if (null != primaryAdView) {
                        // The secondary banner replaces the primary one here, so only one banner
                        // remains in the shared fields after a fallback success.
                        AdBannerMultiModeView.this.destroyAdView(primaryAdView);
                    }

                    AdBannerMultiModeView.sAdLoaded=true ;
                    if (null != AdBannerMultiModeView.secondaryAdView){
                        // Reserves the secondary banner's height so the slot keeps its size when
                        // the banner moves.
                        AdBannerMultiModeView.this.setMinimumHeight(Math.max(0, secondaryAdView.getHeight()));
                        secondaryAdView.setVisibility(View.VISIBLE);
                    }


                    if (null != AdBannerMultiModeView.this.adContainer) {
                        AdBannerMultiModeView.this.adContainer.setVisibility(View.VISIBLE);
                    }

                    if (null != AdBannerMultiModeView.this.callback) {
                        AdBannerMultiModeView.this.callback.onAdLoaded();
                    }

                    try {
                        long loadCost = System.currentTimeMillis() - AdBannerMultiModeView.this.loadStartTime2;
                        AdEventTracker.logAdError(secondaryAdView.getResponseInfo(), StringDecoder.decrypt("", ""), AdBannerMultiModeView.this.adPlacement2, AdBannerMultiModeView.this.adId2, loadCost);
                        AdBannerMultiModeView.this.loadStartTime2 = System.currentTimeMillis();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }

            // End of the fallback chain: the container is hidden and the callback is told about
            // the failure, after the failed banner is destroyed so the next load creates a new
            // one.
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                AdBannerMultiModeView.sAdLoaded=false;
                AdLog.logDebugWithTag(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", "") + AdBannerMultiModeView.this.adId2);
                // The failed banner is dropped so the next load requests a new one.
                AdBannerMultiModeView.this.destroyAdView(secondaryAdView);
                if (null != AdBannerMultiModeView.this.adContainer) {
                    AdBannerMultiModeView.this.adContainer.setVisibility(View.GONE);
                }

                if (null != AdBannerMultiModeView.this.callback) {
                    AdBannerMultiModeView.this.callback.onAdFailed();
                }

                try {
                    long loadCost = System.currentTimeMillis() - AdBannerMultiModeView.this.loadStartTime2;
                    AdEventTracker.logAdLoadEvent(StringDecoder.decrypt("", ""), AdBannerMultiModeView.this.adPlacement2, AdBannerMultiModeView.this.adId2, loadAdError.getCode(), loadCost);
                    AdBannerMultiModeView.this.loadStartTime2 = System.currentTimeMillis();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            public void onAdImpression() {
                try {
                    AdEventTracker.logAdImpression(AdBannerMultiModeView.secondaryAdView.getResponseInfo(), StringDecoder.decrypt("", ""), AdBannerMultiModeView.this.adPlacement2, AdBannerMultiModeView.this.adId2, AdBannerMultiModeView.sEntrance);
                    AdLog.logDebugWithTag(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", "") + AdBannerMultiModeView.this.adId2);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            public void onAdClicked() {
                try {
                    AdEventTracker.logAdLoaded(secondaryAdView.getResponseInfo(), StringDecoder.decrypt("", ""), AdBannerMultiModeView.this.adPlacement2, AdBannerMultiModeView.this.adId2, AdBannerMultiModeView.sEntrance);
                    AdLog.logDebugWithTag(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", "") + AdBannerMultiModeView.this.adId2);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            public void onAdClosed() {
            }

            public void onAdOpened() {
                AdLog.logDebugWithTag(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", "") + AdBannerMultiModeView.this.adId2);
            }
        };
        this.paidListener = new OnPaidEventListener() {
            // Logs the paid event with the primary banner's response info, then the revenue
            // together with the name of the mediation adapter class when response info exists;
            // exceptions are printed and go no further.
            public void onPaidEvent(@NonNull AdValue adValue) {
                try {
                    AdEventTracker.logPaidEvent(AdBannerMultiModeView.primaryAdView.getResponseInfo(), StringDecoder.decrypt("", ""), AdBannerMultiModeView.this.adPlacement, AdBannerMultiModeView.this.adId, AdBannerMultiModeView.sEntrance, adValue);
                    BaseAdView adView = AdBannerMultiModeView.primaryAdView;
                    // The null checks cover a banner that has been cleared or has no response info
                    // yet, and then a fixed fallback string is passed instead of the adapter name.
                    AdEventTracker.logPaidRevenue(adValue, adView != null && adView.getResponseInfo() != null ? AdBannerMultiModeView.primaryAdView.getResponseInfo().getMediationAdapterClassName() : StringDecoder.decrypt("", ""));
                    AdEventTracker.accumulateRevenueValue(adValue, 0.0D);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        };
        this.paidListener2 = new OnPaidEventListener() {
            // Same as the primary paid listener, but reads the secondary banner and uses the
            // secondary ID and placement.
            public void onPaidEvent(@NonNull AdValue adValue) {
                try {
                    AdEventTracker.logPaidEvent(AdBannerMultiModeView.secondaryAdView.getResponseInfo(), StringDecoder.decrypt("", ""), AdBannerMultiModeView.this.adPlacement2, AdBannerMultiModeView.this.adId2, AdBannerMultiModeView.sEntrance, adValue);
                    BaseAdView adView = AdBannerMultiModeView.secondaryAdView;
                    AdEventTracker.logPaidRevenue(adValue, adView != null && adView.getResponseInfo() != null ? AdBannerMultiModeView.secondaryAdView.getResponseInfo().getMediationAdapterClassName() : StringDecoder.decrypt("", ""));
                    AdEventTracker.accumulateRevenueValue(adValue, 0.0D);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        };
        this.initAttrs(attrs);
        this.init();
    }

    /**
     * Needs both the shared flag and a live banner reference; because both are static, a view
     * created after another screen loaded a banner reports true at once.
     */
    public boolean isAdLoaded() {
        return null != primaryAdView && sAdLoaded || null != secondaryAdView && sAdLoaded;
    }

    public void setAId(String aid) {
        this.adId = aid;
    }

    public void setAId2(String aid) {
        this.adId2 = aid;
    }

    /**
     * When this view already has a parent, every child of that parent is removed, not only this
     * view, and the parent is hidden; this frees the view so addView below does not fail because
     * the child already has a parent.
     */
    public void setAdContainer(RelativeLayout adContainer) {
        this.adContainer = adContainer;
        if (null != this.getParent()) {
            ((ViewGroup)this.getParent()).removeAllViews();
            ((ViewGroup)this.getParent()).setVisibility(View.GONE);
        }

        // The container is shown right away only when a banner is already loaded; otherwise it
        // keeps its visibility until a load callback changes it.
        if (this.isAdLoaded()) {
            adContainer.setVisibility(View.VISIBLE);
        }

        // Precondition: adContainer must not be null, since it is used here without a check.
        this.adContainer.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setCallback(AdBannerMultiModeView.AdCallback adCallback) {
        this.callback = adCallback;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    /**
     * The size worked out from the activity is replaced again by the size from the view's context
     * the next time a banner is created, because fullWidth is now true.
     */
    public void setFullWidthAd(Activity activity) {
        this.fullWidth = true;
        this.adSize = getAdaptiveAdSize(activity);
    }

    /**
     * Takes effect at the next load, attach or load callback; a banner already shown is not hidden
     * by this call.
     */
    public void setCanShowAd(boolean canShow) {
        this.canShowAd = canShow;
    }

    /**
     * Applies only to banners created later and only while fullWidth is false; with fullWidth
     * true, creation overwrites it.
     */
    public void setmAdSize(AdSize size) {
        this.adSize = size;
    }

    /**
     * When a shared banner already exists, the load step attaches it and its measured height is
     * reserved here, primary first, so the slot keeps its size while the banner moves in.
     */
    private void init() {
        if (this.autoLoad) {
            loadPrimaryAd();
        }


        if (!AdManager.isAdFree()) {
            if(null!=primaryAdView) {
                this.setMinimumHeight(Math.max(0, primaryAdView.getHeight()));
            }else if(null!=secondaryAdView){
                this.setMinimumHeight(Math.max(0, secondaryAdView.getHeight()));
            }
        }

    }

    /**
     * Public entry point for views with autoLoad set to false; it starts only the primary load,
     * and the secondary one starts only after a primary failure.
     */
    public void loadAd(){
        loadPrimaryAd();
    }

    /**
     * Attributes that are absent keep the constructor defaults, and the three flags default to
     * true; the TypedArray is recycled once all values are read.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.AdBannerMultiModeView);
        if (a.hasValue(R.styleable.AdBannerMultiModeView_entrance)) {
            this.entrance = a.getString(R.styleable.AdBannerMultiModeView_entrance);
        }

        if (a.hasValue(R.styleable.AdBannerMultiModeView_adId)) {
            this.adId = a.getString(R.styleable.AdBannerMultiModeView_adId);
        }

        if (a.hasValue(R.styleable.AdBannerMultiModeView_adPlacement)) {
            this.adPlacement = a.getString(R.styleable.AdBannerMultiModeView_adPlacement);
        }

        if (a.hasValue(R.styleable.AdBannerMultiModeView_adId2)) {
            this.adId2 = a.getString(R.styleable.AdBannerMultiModeView_adId2);
        }

        if (a.hasValue(R.styleable.AdBannerMultiModeView_adPlacement2)) {
            this.adPlacement2 = a.getString(R.styleable.AdBannerMultiModeView_adPlacement2);
        }

        this.fullWidth = a.getBoolean(R.styleable.AdBannerMultiModeView_fullWidth, true);
        this.autoLoad = a.getBoolean(R.styleable.AdBannerMultiModeView_autoLoad, true);
        this.canShowAd = a.getBoolean(R.styleable.AdBannerMultiModeView_canShowAd, true);
        a.recycle();
    }

    /**
     * Checks run in a set order: an empty ID returns, the ad-free state removes the banners, a
     * canShowAd of false hides them, and only then is a banner created or the existing one
     * attached.
     */
    private void loadPrimaryAd() {
        try {
            StringDecoder.decrypt("", "");

            if (TextUtils.isEmpty(this.adId)) {
                return;
            }

            if (AdManager.isAdFree()) {
                this.removeAds();
                return;
            }

            if(!this.canShowAd){
                this.hideAds();
                return;
            }

            if (primaryAdView == null) {
                // The banner is built on the application context because it is kept in a static
                // field that outlives any one screen.
                AdBannerMultiModeView.primaryAdView = new AdView(this.getContext().getApplicationContext());
                AdLog.logDebugWithTag(TAG, StringDecoder.decrypt("", "") + this.adId);
                // The adaptive size is computed again for each new banner so it follows the
                // current screen width and orientation.
                if (this.fullWidth) {
                    this.adSize = getAdaptiveAdSize(this.getContext());
                }

                AdBannerMultiModeView.primaryAdView.setAdSize(this.adSize);
                AdBannerMultiModeView.primaryAdView.setAdUnitId(this.adId);
                AdBannerMultiModeView.primaryAdView.setAdListener(this.adListener);
                AdBannerMultiModeView.primaryAdView.setOnPaidEventListener(this.paidListener);
                AdBannerMultiModeView.primaryAdView.setDescendantFocusability(393216);
                this.addView(AdBannerMultiModeView.primaryAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Entrance, start time and request are set after the banner is added to this view,
                // so the load callbacks find it attached here.
                AdBannerMultiModeView.sEntrance = this.entrance;
                this.loadStartTime = System.currentTimeMillis();
                AdRequest adRequest = (new AdRequest.Builder()).build();
                AdBannerMultiModeView.primaryAdView.loadAd(adRequest);
                AdEventTracker.logSimpleEvent(StringDecoder.decrypt("", ""), this.adPlacement, this.adId);
            }else {
                attachPrimaryAd();
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }

    }

    /**
     * Same steps as loadPrimaryAd, using adId2, adListener2, paidListener2 and loadStartTime2.
     */
    private void loadSecondaryAd() {
        try {
            StringDecoder.decrypt("", "");
            if (TextUtils.isEmpty(this.adId2)) {
                return;
            }

            if (AdManager.isAdFree()) {
                this.removeAds();
                return;
            }

            if(!this.canShowAd){
                this.hideAds();
                return;
            }

            if (null == secondaryAdView) {
                AdLog.logDebug(StringDecoder.decrypt("", "") + this.adId2);
                AdBannerMultiModeView.secondaryAdView = new AdView(this.getContext().getApplicationContext());
                if (this.fullWidth) {
                    // Writes the same adSize field the primary path uses, so both banners get the
                    // adaptive size computed at their own creation.
                    this.adSize = getAdaptiveAdSize(this.getContext());
                }

                AdBannerMultiModeView.secondaryAdView.setAdSize(this.adSize);
                AdBannerMultiModeView.secondaryAdView.setAdUnitId(this.adId2);
                AdBannerMultiModeView.secondaryAdView.setAdListener(this.adListener2);
                AdBannerMultiModeView.secondaryAdView.setOnPaidEventListener(this.paidListener2);
                AdBannerMultiModeView.secondaryAdView.setDescendantFocusability(393216);
                this.addView(AdBannerMultiModeView.secondaryAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                AdBannerMultiModeView.sEntrance = this.entrance;
                this.loadStartTime2 = System.currentTimeMillis();
                AdRequest adRequest = (new AdRequest.Builder()).build();
                AdBannerMultiModeView.secondaryAdView.loadAd(adRequest);
                AdEventTracker.logSimpleEvent(StringDecoder.decrypt("", ""), this.adPlacement2, this.adId2);
            }else {
                attachSecondaryAd();
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }

    }

    private void loadAllAds() {
        loadPrimaryAd();
        loadSecondaryAd();
    }

    /**
     * Turns the screen width in pixels into density-independent pixels, for example 1080 px at
     * density 2.75 gives 392.7, truncated by the cast to 392, and asks the SDK for an anchored
     * adaptive banner of that width in the current orientation.
     */
    private static AdSize getAdaptiveAdSize(Context context) {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        float widthPixels = (float)outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int)(widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    // The shared banners outlive this view's screen: take them out of this view and drop its listeners,
    // so a closed screen is not kept; the next view that shows them attaches them again.
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The identity check makes only the view that attached the banner last let it go; if
        // another view has already taken it over, its listeners stay in place.
        if (null != primaryAdView && primaryAdView.getAdListener() == this.adListener) {
            this.removeView(primaryAdView);
            primaryAdView.setAdListener(null);
            primaryAdView.setOnPaidEventListener(null);
        }
        if (null != secondaryAdView && secondaryAdView.getAdListener() == this.adListener2) {
            this.removeView(secondaryAdView);
            secondaryAdView.setAdListener(null);
            secondaryAdView.setOnPaidEventListener(null);
        }
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        // Becoming visible pulls both shared banners into this view from whichever view held them,
        // so the screen in front shows the banner already loaded.
        if(isVisible) {
            attachPrimaryAd();
            attachSecondaryAd();
        }
    }

    // Moves the shared primary banner from its current parent into this view, with this view's listeners.
    private void attachPrimaryAd() {
        if (AdManager.isAdFree()) {
            this.removeAds();
            return;
        }

        if(!this.canShowAd){
            this.hideAds();
            return;
        }

        try {
            // Skipped when the banner is already a child of this view, so listeners and parent are
            // not reset each time visibility changes.
            if (null != primaryAdView&&primaryAdView.getParent() != this) {
                AdLog.logDebugWithTag(TAG, StringDecoder.decrypt("", "") + this.adId);
                if (AdBannerMultiModeView.primaryAdView.getParent() != null) {
                    ViewGroup parent = (ViewGroup)AdBannerMultiModeView.primaryAdView.getParent();
                    // The old parent keeps the banner's height as its minimum height, so its
                    // layout does not collapse when the banner leaves.
                    parent.setMinimumHeight(Math.max(0, primaryAdView.getHeight()));
                    parent.removeView(primaryAdView);
                }
                // Listeners are switched to this instance so load, impression and paid events use
                // this view's IDs, placements and callback.
                AdBannerMultiModeView.primaryAdView.setAdListener(this.adListener);
                AdBannerMultiModeView.primaryAdView.setOnPaidEventListener(this.paidListener);
                AdBannerMultiModeView.primaryAdView.setDescendantFocusability(393216);
                this.addView(primaryAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                AdBannerMultiModeView.sEntrance = this.entrance;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Moves the shared secondary banner from its current parent into this view, with this view's listeners.
    private void attachSecondaryAd() {
        if (AdManager.isAdFree()) {
            this.removeAds();
            return;
        }

        if(!this.canShowAd){
            this.hideAds();
            return;
        }

        try {
            // Same steps as attachPrimaryAd, for the secondary banner with this view's secondary
            // listeners.
            if (null != secondaryAdView&&secondaryAdView.getParent() != this) {
                AdLog.logDebugWithTag(TAG, StringDecoder.decrypt("", "") + this.adId2);
                if (AdBannerMultiModeView.secondaryAdView.getParent() != null) {
                    ViewGroup parent = (ViewGroup)AdBannerMultiModeView.secondaryAdView.getParent();
                    parent.setMinimumHeight(Math.max(0, secondaryAdView.getHeight()));
                    parent.removeView(AdBannerMultiModeView.secondaryAdView);
                }
                AdBannerMultiModeView.secondaryAdView.setAdListener(this.adListener2);
                AdBannerMultiModeView.secondaryAdView.setOnPaidEventListener(this.paidListener2);
                AdBannerMultiModeView.secondaryAdView.setDescendantFocusability(393216);
                this.addView(AdBannerMultiModeView.secondaryAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                AdBannerMultiModeView.sEntrance = this.entrance;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // Removes the banners and drops the shared references.
    private void removeAds() {
        if (null != this.adContainer) {
            this.adContainer.setVisibility(View.GONE);
        }

        // A shared reference is cleared only when the banner has a parent; a banner without a
        // parent stays referenced, and neither banner is destroyed here.
        if (null != AdBannerMultiModeView.primaryAdView && null != AdBannerMultiModeView.primaryAdView.getParent()) {
            // The reserved minimum height is released so the empty view can shrink to nothing.
            this.setMinimumHeight(0);
            this.removeView(AdBannerMultiModeView.primaryAdView);
            AdBannerMultiModeView.primaryAdView=null;
        }

        if (null != AdBannerMultiModeView.secondaryAdView && null != AdBannerMultiModeView.secondaryAdView.getParent()) {
            this.setMinimumHeight(0);
            this.removeView(AdBannerMultiModeView.secondaryAdView);
            AdBannerMultiModeView.secondaryAdView=null;
        }

    }

    // Removes the banners from this view but keeps them for later reuse.
    private void hideAds() {
        if (null != this.adContainer) {
            this.adContainer.setVisibility(View.GONE);
        }

        // Unlike removeAds, the shared references stay set, so attachPrimaryAd or the load paths
        // can show the same banners again.
        if (null != AdBannerMultiModeView.primaryAdView && null != AdBannerMultiModeView.primaryAdView.getParent()) {
            this.setMinimumHeight(0);
            this.removeView(AdBannerMultiModeView.primaryAdView);
        }

        if (null != AdBannerMultiModeView.secondaryAdView && null != AdBannerMultiModeView.secondaryAdView.getParent()) {
            this.setMinimumHeight(0);
            this.removeView(AdBannerMultiModeView.secondaryAdView);
        }

    }

    /**
     * Precondition: the banner must have a parent, otherwise it is neither destroyed nor cleared;
     * the shared field is picked by comparing the unit ID with this view's IDs while ignoring
     * case, and the primary field wins when both IDs match.
     */
    private  void destroyAdView(AdView view){
        if (null != view && null != view.getParent()) {
            String adUnitId=view.getAdUnitId();
            this.removeView(view);
            view.destroy();

            if(adUnitId.equalsIgnoreCase(this.adId)){
                primaryAdView=null;
            }else if(adUnitId.equalsIgnoreCase(this.adId2)){
                secondaryAdView=null;
            }

        }
    }

    /**
     * Takes the banner out of this view and hides it without destroying it or clearing the shared
     * field.
     */
    private  void detachAdView(AdView view){
        if (null != view && null != view.getParent()) {
            this.removeView(view);
            view.setVisibility(GONE);
        }
    }

    /**
     * onAdLoaded is called after a successful primary or secondary load and onAdFailed only after
     * the secondary load fails; every call is skipped while no callback is set.
     */
    public interface AdCallback {
        void onAdLoaded();

        void onAdShown();

        void onAdFailed();
    }
}
