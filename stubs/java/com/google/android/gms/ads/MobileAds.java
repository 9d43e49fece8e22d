// Stand-in for Google Mobile Ads SDK (play-services-ads, not served by the registry): SDK start-up; reports every adapter ready.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;
import java.util.Map;

public class MobileAds {
    private static volatile boolean initialized;

    /**
     * Reports one READY adapter on the main thread; the SDK starts its mediation adapters and
     * reports their real states.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        long start = System.currentTimeMillis();
        StandInNetwork.MAIN.post(() -> {
            initialized = true;
            final int latency = (int) (System.currentTimeMillis() - start);
            final Map<String, AdapterStatus> map = Collections.singletonMap(StandInNetwork.ADAPTER,
                    new AdapterStatus(AdapterStatus.State.READY, "stand-in", latency));
            if (listener != null) listener.onInitializationComplete(() -> map);
        });
    }

    public static boolean isInitialized() { return initialized; }
}
