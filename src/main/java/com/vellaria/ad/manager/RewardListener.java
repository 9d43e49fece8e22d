package com.vellaria.ad.manager;

/**
 * Told when the user has earned the reward of a rewarded interstitial ad.
 */
public interface RewardListener {

    void onRewardEarned();
}
