// Stand-in for Google Mobile Ads SDK (play-services-ads, not served by the registry):
// the stand-in ad network. Every load fills after a short moment on the main thread; a full-screen
// show puts a plain placeholder dialog on screen, reports shown/impression, the reward for reward ads,
// then dismissed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

public final class StandInNetwork {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final long FILL_DELAY_MS = 100L;
    static final long SHOW_DURATION_MS = 1000L;
    static final String ADAPTER = "com.google.ads.mediation.admob.AdMobAdapter";

    private StandInNetwork() {}

    public static void post(Runnable r) { MAIN.postDelayed(r, FILL_DELAY_MS); }

    public static ResponseInfo newResponseInfo() { return new ResponseInfo(ADAPTER, "stand-in-" + System.nanoTime()); }

    /** Shows the placeholder over the activity, then runs the show sequence of a full-screen ad. */
    public static void showFullScreen(Activity activity, FullScreenContentCallback callback, OnPaidEventListener paid, Runnable reward) {
        Dialog placeholder = null;
        if (activity != null && !activity.isFinishing()) {
            try {
                placeholder = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                placeholder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View v = new View(activity);
                v.setBackgroundColor(Color.DKGRAY);
                placeholder.setContentView(v);
                placeholder.setCancelable(false);
                Window w = placeholder.getWindow();
                if (w != null) w.setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
                placeholder.show();
            } catch (RuntimeException e) {
                placeholder = null;
            }
        }
        final Dialog shown = placeholder;
        MAIN.post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (paid != null) paid.onPaidEvent(new AdValue(AdValue.PrecisionType.ESTIMATED, "USD", 0L));
        });
        MAIN.postDelayed(() -> {
            if (reward != null) reward.run();
            if (shown != null) {
                try { shown.dismiss(); } catch (RuntimeException ignored) { }
            }
            if (callback != null) callback.onAdDismissedFullScreenContent();
        }, SHOW_DURATION_MS);
    }
}
