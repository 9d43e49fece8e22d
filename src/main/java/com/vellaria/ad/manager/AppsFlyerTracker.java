/*
 * Lazily created singleton that sends events to AppsFlyer, using the event-name constants and
 * AdManager.appContext, so AdManager.init must have run first. Each log method passes the caller's
 * parameter map unchanged, together with a listener for the asynchronous result. Exceptions thrown
 * by the logging call itself are caught and printed.
 */
package com.vellaria.ad.manager;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringDecoder;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Map;

/**
 * Forwards custom events to the AppsFlyer SDK.
 */
public final class AppsFlyerTracker {

    private static final String PRIMARY_EVENT = StringDecoder.decode("", "");
    private static final String SECONDARY_EVENT = StringDecoder.decode("", "");
    private static final String TERTIARY_EVENT = StringDecoder.decode("", "");
    private static AppsFlyerTracker instance = null;

    private AppsFlyerTracker() {}

    /**
     * The instance is created on the first call under a lock on the class; later calls return the
     * same instance without locking.
     */
    public static AppsFlyerTracker getInstance() {
        if (instance == null) {
            synchronized (AppsFlyerTracker.class) {
                if (instance == null) {
                    instance = new AppsFlyerTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the params under the tertiary event name. The result arrives later through the
     * listener callbacks, and neither callback affects the caller.
     */
    public void logTertiaryEvent(Map<String, Object> params) {
        try {
            AppsFlyerLib.getInstance().logEvent(AdManager.appContext, TERTIARY_EVENT, params, new AppsFlyerRequestListener() {
                @Override
                public void onError(int errorCode, @NonNull String errorDesc) {
                    StringDecoder.decode("", "");
                    new StringBuilder()
                            .append(StringDecoder.decode("",
                            "")).append(errorCode)
                            .append(StringDecoder.decode("", ""))
                            .append(errorDesc);
                }

                @Override
                public void onSuccess() {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("",
                            "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as logTertiaryEvent, but under the secondary event name.
     */
    public void logSecondaryEvent(Map<String, Object> params) {
        try {
            AppsFlyerLib.getInstance().logEvent(AdManager.appContext, SECONDARY_EVENT, params, new AppsFlyerRequestListener() {
                @Override
                public void onError(int errorCode, @NonNull String errorDesc) {
                    StringDecoder.decode("", "");
                    new StringBuilder()
                            .append(StringDecoder.decode("",
                            "")).append(errorCode)
                            .append(StringDecoder.decode("", ""))
                            .append(errorDesc);
                }

                @Override
                public void onSuccess() {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("",
                            "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
