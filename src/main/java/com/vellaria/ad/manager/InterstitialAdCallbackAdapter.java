/*
 * Gives every InterstitialAdCallback method an empty body, so a subclass overrides only the events
 * it needs.
 */
package com.vellaria.ad.manager;

public abstract class InterstitialAdCallbackAdapter implements InterstitialAdCallback {
    @Override
    public void onAdDismissed() {

    }

    @Override
    public void onInterstitialAdLoaded() {

    }

    @Override
    public void onAdShowFailed() {

    }

    @Override
    public void onAdShown() {

    }

    @Override
    public void onAdClicked() {

    }
}
