// Stand-in for Google Mobile Ads SDK (play-services-ads, not served by the registry): load callback of RewardedAd.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
