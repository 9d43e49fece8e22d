// Stand-in for Google Mobile Ads SDK (play-services-ads, not served by the registry): a native ad. The stand-in's ad carries a short headline and no images.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import java.util.Collections;
import java.util.List;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
        public abstract Uri getUri();
        public double getScale() { return 1.0; }
    }

    private final ResponseInfo responseInfo;
    private final AdListener adListener;
    private OnPaidEventListener paidListener;
    private boolean destroyed;
    private boolean impressed;

    public NativeAd(ResponseInfo responseInfo, AdListener adListener) {
        this.responseInfo = responseInfo;
        this.adListener = adListener;
    }

    /**
     * Fixed values: headline "Ad", other text assets, icon and star rating null, no images; the
     * SDK returns the served ad's assets.
     */
    public String getHeadline() { return "Ad"; }
    public String getBody() { return null; }
    public String getCallToAction() { return null; }
    public String getAdvertiser() { return null; }
    public String getStore() { return null; }
    public String getPrice() { return null; }
    public Double getStarRating() { return null; }
    public Image getIcon() { return null; }
    public List<Image> getImages() { return Collections.emptyList(); }

    /**
     * Each call builds new 16:9 grey-image content without video, unlike the SDK's media of the
     * served ad.
     */
    public MediaContent getMediaContent() {
        return new MediaContent() {
            @Override public float getAspectRatio() { return 16f / 9f; }
            @Override public boolean hasVideoContent() { return false; }
            @Override public Drawable getMainImage() { return new ColorDrawable(Color.LTGRAY); }
        };
    }

    public ResponseInfo getResponseInfo() { return responseInfo; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { this.paidListener = listener; }
    public void destroy() { destroyed = true; }

    /** Called by NativeAdView when the ad is put on screen: reports the impression once. */
    void recordImpression() {
        if (destroyed || impressed) return;
        impressed = true;
        if (adListener != null) adListener.onAdImpression();
        if (paidListener != null) paidListener.onPaidEvent(AdValue.zza(AdValue.PrecisionType.ESTIMATED, "USD", 0L));
    }
}
