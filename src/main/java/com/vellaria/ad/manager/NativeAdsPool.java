/*
 * Buffers loaded native ads in a first-in, first-out queue. configureLoader must run before
 * requestAds, which uses the AdLoader it builds. Each ad the loader delivers is queued and then
 * announced to the listener, and callers take ads with pollAd. Ads can also be queued directly
 * through offerAd.
 */
package com.vellaria.ad.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringDecoder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.concurrent.LinkedBlockingQueue;

public class NativeAdsPool {
    private static final String adUnitId = StringDecoder.decode("", "");

    private final Context context;
    /**
     * Created without a capacity bound, so add does not block and poll returns null instead of
     * waiting when the queue is empty.
     */
    private LinkedBlockingQueue<NativeAd> adQueue = null;
    private AdLoader adLoader;
    public interface NativeAdLoadedListener {
        public void onAdReady();
    }

    public NativeAdsPool(Context context) {
        this.context = context;
        adQueue = new LinkedBlockingQueue<>();
    }

    public void configureLoader(NativeAdLoadedListener listener) {
        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);

        // Video starts with sound on, and custom playback controls are requested.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .setCustomControlsRequested(true)
                .build();

        builder.withNativeAdOptions(new NativeAdOptions.Builder()
                .setMediaAspectRatio(1)
                .setVideoOptions(videoOptions)
                .build());

        // onAdReady runs once per delivered ad, after that ad is queued, so the listener can poll
        // it at once.
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                offerAd(nativeAd);
                listener.onAdReady();
            }
        });

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                StringDecoder.decode("", "");
                loadAdError.toString();
            }
        });

        adLoader = builder.build();
    }

    /**
     * Does not block: returns null when no ad is waiting.
     */
    public NativeAd pollAd() {
        return adQueue.poll();
    }

    public void offerAd(NativeAd ad) {
        adQueue.add(ad);
    }

    /**
     * adLoader is null until configureLoader runs, so calling this first throws
     * NullPointerException; batchSize is passed straight to loadAds.
     */
    public void requestAds(int batchSize) {
        adLoader.loadAds(new AdRequest.Builder().build(), batchSize);
    }


}
