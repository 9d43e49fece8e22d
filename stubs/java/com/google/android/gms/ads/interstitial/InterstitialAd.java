// Stand-in for Google Mobile Ads SDK (play-services-ads, not served by the registry): an interstitial ad. A load fills after a moment; show() runs the placeholder sequence (shown, impression, dismissed).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.StandInFullScreenAd;
import com.google.android.gms.ads.StandInNetwork;


public class InterstitialAd extends StandInFullScreenAd {
    protected InterstitialAd(String adUnitId) { super(adUnitId); }

    public static void load(Context context, String adUnitId, AdRequest adRequest, final InterstitialAdLoadCallback loadCallback) {
        StandInNetwork.post(() -> { if (loadCallback != null) loadCallback.onAdLoaded(new InterstitialAd(adUnitId)); });
    }

    public void show(Activity activity) {
        showOnce(activity, null);
    }
}
