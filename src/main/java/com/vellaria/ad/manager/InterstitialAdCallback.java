package com.vellaria.ad.manager;

public interface InterstitialAdCallback {

    /**
     * Call when the interstitial ad has been dismissed.
     */
    public abstract void onAdDismissed();

    /**
     * Call when the interstitial ad is loaded.
     */
    public abstract void onInterstitialAdLoaded();

    /**
     *  Call when the interstitial ad show fail.
     */
    public abstract void onAdShowFailed();

    /**
     * Call when the interstitial ad is show.
     */
    public abstract void onAdShown();

    /**
     * Call when the interstitial ad is clicked
     */
    public abstract void onAdClicked();

}
