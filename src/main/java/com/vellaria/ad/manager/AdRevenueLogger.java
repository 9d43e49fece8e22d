/*
 * Forwards ad revenue from Google Mobile Ads paid events to the Facebook app events logger. A
 * lazily created singleton holds one AppEventsLogger, which is built only once the Facebook SDK
 * reports it is initialized. Each logPaidEvent call first retries that setup and returns silently
 * if the SDK is still not ready. Revenue arrives in micros and is converted to currency units. It
 * is logged as a purchase when rewarded ads are enabled, then as a custom event carrying the
 * currency code and the ad type.
 */
package com.vellaria.ad.manager;

import android.os.Bundle;

import com.ai.photoart.fx.StringDecoder;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdValue;
import com.vellaria.ad.util.AdLog;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * 广告营收打点类
 */
public final class AdRevenueLogger {

    private static final String logTag = StringDecoder.decode("", "");

    /**
     * Created lazily under the class lock in getInstance; the second null check keeps two racing
     * threads from both constructing it.
     */
    private static AdRevenueLogger instance = null;
    /**
     * Stays null until the Facebook SDK is initialized; isLoggerReady retries creating it on every
     * call until it succeeds.
     */
    private AppEventsLogger eventsLogger;

    private AdRevenueLogger() {
        setup();
    }

    public static AdRevenueLogger getInstance() {
        if (instance == null) {
            synchronized (AdRevenueLogger.class) {
                if (instance == null) {
                    instance = new AdRevenueLogger();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化 AppEventsLogger
     */
    private void setup() {
        if (!FacebookSdk.isInitialized()) {
            return;
        }

        eventsLogger = AppEventsLogger.newLogger(AdManager.appContext);
    }

    /**
     * Returns true only when the SDK is initialized and a logger exists. It calls setup again when
     * an earlier attempt ran before the SDK was initialized.
     */
    private boolean isLoggerReady() {
        if (!FacebookSdk.isInitialized()) {
            return false;
        }

        if (eventsLogger == null) {
            setup();
            if (eventsLogger == null) {
                return false;
            }
        }

        return true;
    }

    public void logPaidEvent(AdValue adValue, String adType) {
        try {
            if (!isLoggerReady()) {
                return;
            }

            if (AdManager.isRewardedEnabled()) {
                // Micros to units: 1,500,000 micros becomes 1.5. Currency.getInstance throws on an
                // unknown currency code, and the catch below absorbs it, so the custom event is
                // skipped as well.
                BigDecimal revenue = BigDecimal.valueOf(adValue.getValueMicros() / 1000000.0);
                Currency currency = Currency.getInstance(adValue.getCurrencyCode());
                eventsLogger.logPurchase(revenue, currency);
            }

            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode("", ""), adValue.getCurrencyCode());
            bundle.putString(StringDecoder.decode("", ""), adType);

            // prepare ad impression data
            double revenue = adValue.getValueMicros() / 1000000.0;
            eventsLogger.logEvent(StringDecoder.decode("", ""), revenue, bundle);
            // log
            AdLog.logDebugWithTag(logTag, StringDecoder.decode("", "") + adType +
                    StringDecoder.decode("", "") + adValue);
        } catch (Exception e) {
            // log
            e.printStackTrace();
        }
    }
}
