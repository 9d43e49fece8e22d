// Stand-in for Google Mobile Ads SDK (play-services-ads, not served by the registry): what the full-screen ads
// (app open, interstitial, rewarded, rewarded interstitial) share: unit, response info, callbacks, and show-once.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class StandInFullScreenAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo = StandInNetwork.newResponseInfo();
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected StandInFullScreenAd(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }
    public ResponseInfo getResponseInfo() { return responseInfo; }
    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.fullScreenContentCallback = callback; }
    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }
    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

    /** Runs the placeholder sequence once (reward may be null); a second show fails as the SDK does. */
    protected void showOnce(Activity activity, Runnable reward) {
        if (shown) {
            if (fullScreenContentCallback != null) fullScreenContentCallback.onAdFailedToShowFullScreenContent(
                    new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
            return;
        }
        shown = true;
        StandInNetwork.showFullScreen(activity, fullScreenContentCallback, onPaidEventListener, reward);
    }
}
