// Stand-in for Google Mobile Ads SDK (play-services-ads, not served by the registry): an interstitial ad. A load fills after a moment; show() runs the placeholder sequence (shown, impression, dismissed).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInNetwork;


public class InterstitialAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo = StandInNetwork.newResponseInfo();
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected InterstitialAd(String adUnitId) { this.adUnitId = adUnitId; }

    public static void load(Context context, String adUnitId, AdRequest adRequest, final InterstitialAdLoadCallback loadCallback) {
        StandInNetwork.post(() -> { if (loadCallback != null) loadCallback.onAdLoaded(new InterstitialAd(adUnitId)); });
    }

    public String getAdUnitId() { return adUnitId; }
    public ResponseInfo getResponseInfo() { return responseInfo; }
    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.fullScreenContentCallback = callback; }
    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }
    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

    public void show(Activity activity) {
        if (shown) {
            if (fullScreenContentCallback != null) fullScreenContentCallback.onAdFailedToShowFullScreenContent(
                    new com.google.android.gms.ads.AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
            return;
        }
        shown = true;
        StandInNetwork.showFullScreen(activity, fullScreenContentCallback, onPaidEventListener, null);
    }
}
