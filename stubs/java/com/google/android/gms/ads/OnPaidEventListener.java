// Stand-in for Google Mobile Ads SDK (play-services-ads, not served by the registry): paid-event callback.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
