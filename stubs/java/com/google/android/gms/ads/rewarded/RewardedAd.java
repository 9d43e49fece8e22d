// Stand-in for Google Mobile Ads SDK (play-services-ads, not served by the registry): a rewarded ad. A load fills after a moment; show() runs the placeholder sequence (shown, impression, reward, dismissed).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInFullScreenAd;
import com.google.android.gms.ads.StandInNetwork;


public class RewardedAd extends StandInFullScreenAd {
    protected RewardedAd(String adUnitId) { super(adUnitId); }

    public static void load(Context context, String adUnitId, AdRequest adRequest, final RewardedAdLoadCallback loadCallback) {
        StandInNetwork.post(() -> { if (loadCallback != null) loadCallback.onAdLoaded(new RewardedAd(adUnitId)); });
    }

    public RewardItem getRewardItem() { return RewardItem.DEFAULT_REWARD; }

    public void show(Activity activity, final OnUserEarnedRewardListener rewardListener) {
        showOnce(activity, () -> { if (rewardListener != null) rewardListener.onUserEarnedReward(RewardItem.DEFAULT_REWARD); });
    }
}
