// Stand-in for Google Mobile Ads SDK (play-services-ads, not served by the registry): the reward of a reward ad.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    RewardItem DEFAULT_REWARD = new RewardItem() {
        @Override public int getAmount() { return 1; }
        @Override public String getType() { return "reward"; }
    };

    int getAmount();
    String getType();
}
