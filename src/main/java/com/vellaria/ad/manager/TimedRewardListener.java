/*
 * Adds a countdown tick callback to the events of InterstitialAdCallback.
 */
package com.vellaria.ad.manager;

public interface TimedRewardListener extends InterstitialAdCallback {

    void onCountdownTick(long countDown);
}
