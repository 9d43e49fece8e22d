/*
 * Sends analytics events to Firebase Analytics, AppsFlyer and several ad-revenue trackers through
 * static helpers. Most public logEvent, track and logEventParam overloads forward to one of the
 * logEventWith* methods. Each of those builds a Bundle, passes every value through
 * putChunkedString, and hands the bundle to FirebaseAnalytics for App.context(). putChunkedString
 * and splitIntoChunks spread strings longer than 100 characters over numbered keys. logPurchase
 * derives an amount and a country from a Purchase2, sends them to AppsFlyer through
 * logAppsFlyerPurchase, and reports the same revenue to AdEventTracker, AdRevenueLogger and
 * CustomUserValueTracker.
 */
package com.ai.photoart.fx.common.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.billing.beans.ProductBase;
import com.ai.photoart.fx.billing.beans.ProductDetail;
import com.ai.photoart.fx.billing.beans.Purchase2;
import com.vellaria.ad.manager.AdEventTracker;
import com.vellaria.ad.manager.AdRevenueLogger;
import com.vellaria.ad.util.customuservalue.CustomUserValueTracker;
import com.quametix.common.utils.DeviceUtils;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.google.android.gms.ads.AdValue;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import config.AppConfig;

public class AnalyticsLogger {

    private static final String analyticsTag = StringDecoder.decode("", "");

    /**
     * Builds a bundle holding one fixed key/value pair, so that logSimpleEvent never sends an
     * event with an empty parameter set.
     */
    private static Bundle buildDefaultBundle() {
        Bundle bundle = new Bundle();

        bundle.putString(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));

        return bundle;
    }

    /**
     * Builds an AppsFlyer event map and sends it asynchronously; the outcome arrives in the
     * listener. isSub selects both the event name and the value of one type field. Any exception
     * while building or sending is caught and only printed, so the caller never sees a failure.
     */
    public static void logAppsFlyerPurchase(boolean isSub, boolean isTrial, String country,
                                            float value,
                                            String orderId, String purchaseToken,
                                            String productId, String eventSuffix) {
        try {
            Map<String, Object> eventValue = new HashMap<>();

            eventValue.put(StringDecoder.decode("", ""), country);
            eventValue.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            eventValue.put(StringDecoder.decode("", ""), value);
            // Two value fields are written: the first always carries value, and this one is forced
            // to 0 for a trial. For example, value 4.99 with isTrial true sends 4.99 and 0.
            float afValue = value;
            if (isTrial) {
                afValue = 0;
            }

            eventValue.put(StringDecoder.decode("", ""), afValue);
            eventValue.put(StringDecoder.decode("", ""), orderId);
            eventValue.put(StringDecoder.decode("", ""), isSub
                        ? StringDecoder.decode("", "")
                        : StringDecoder.decode("", ""));
            eventValue.put(StringDecoder.decode("", ""), purchaseToken);
            eventValue.put(StringDecoder.decode("", ""), productId);

            eventValue.put(StringDecoder.decode("", ""), eventSuffix);

            final String afEvent = isSub
                    ? StringDecoder.decode("", "") : StringDecoder.decode("", ""); // event name
            AppsFlyerLib.getInstance().logEvent(App.context(), afEvent, eventValue, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    StringDecoder.decode("", "");
                    final String logString = afEvent + StringDecoder.decode("", "");
                }

                @Override
                public void onError(int errorCode, @NonNull String errorDesc) {
                    StringDecoder.decode("", "");
                    final String logString = StringDecoder.decode("", "") + errorCode +
                            StringDecoder.decode("", "") + errorDesc;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the four parameters as typed values (string, int, string, boolean) without chunking,
     * and silently drops the event if anything throws.
     */
    public static void logSessionEvent(String entrance, int openCount, String timeString, boolean isRoot) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode("", ""), entrance);
            bundle.putInt(StringDecoder.decode("", ""), openCount);
            bundle.putString(StringDecoder.decode("", ""), timeString);
            bundle.putBoolean(StringDecoder.decode("", ""), isRoot);

            FirebaseAnalytics.getInstance(App.context()).logEvent(StringDecoder.decode("", ""), bundle);
        } catch (Exception e) {

        }
    }


    /**
     * utm getters go through String.valueOf, so a null field is sent as the text "null". keyValues
     * is read as key, value pairs and an odd trailing key is ignored: with length 5 the loop runs
     * for i = 0 and 1, using indexes 0/1 and 2/3 and skipping 4. Unlike the other helpers this
     * method has no try/catch, so exceptions reach the caller.
     */
    public static void logEventWithUtm(@NonNull String eventName,
                                       @Nullable BillingUtm utm,
                                       String... keyValues) {
        Bundle bundle = new Bundle();
        if (utm != null) {
            putChunkedString(bundle, StringDecoder.decode("", ""), String.valueOf(utm.getTag()));
            putChunkedString(bundle, StringDecoder.decode("", ""), String.valueOf(utm.getBusinessType()));
            putChunkedString(bundle, StringDecoder.decode("", ""), String.valueOf(utm.getStyleId()));
            putChunkedString(bundle, StringDecoder.decode("", ""), String.valueOf(utm.getScreenClass()));
        }
        for (int i = 0; i < keyValues.length / 2; i ++) {
            if (keyValues.length > i*2 + 1) {
                putChunkedString(bundle, keyValues[i*2], String.valueOf(keyValues[i*2+1]));
            }
        }
        FirebaseAnalytics.getInstance(App.context()).logEvent(eventName, bundle);
    }

    public static void logSimpleEvent(String event) {
        try {
            FirebaseAnalytics.getInstance(App.context()).logEvent(event, buildDefaultBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * String.valueOf turns a null paramValue into the text "null" before chunking. Any failure
     * drops the event without a trace.
     */
    public static void logEventWithValue(String event, String paramKey, Object paramValue) {
        try {
            Bundle bundle = new Bundle();

            putChunkedString(bundle, paramKey, String.valueOf(paramValue));

            FirebaseAnalytics.getInstance(App.context()).logEvent(event, bundle);
        } catch (Exception e) {

        }
    }

    /**
     * Pairs keys and values by index, driven by valList's size. keyList must therefore be at least
     * as long as valList; otherwise get throws, and the catch drops the whole event silently.
     */
    public static void logEventWithLists(String event, List<String> keyList, List<String> valList) {
        try {
            Bundle bundle = new Bundle();

            for (int i = 0; i < valList.size(); i++) {
                putChunkedString(bundle, keyList.get(i), String.valueOf(valList.get(i)));
            }

            FirebaseAnalytics.getInstance(App.context()).logEvent(event, bundle);
        } catch (Exception e) {

        }
    }

    /**
     * Parameters follow the map's iteration order. A null value is passed on unchanged and is
     * stored as a null string in the bundle.
     */
    public static void logEventWithMap(String event, Map<String, String> values) {
        try {
            Bundle bundle = new Bundle();
            Iterator<Map.Entry<String, String>> entries = values.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, String> entry = entries.next();
                putChunkedString(bundle, entry.getKey(), entry.getValue());
            }
            FirebaseAnalytics.getInstance(App.context()).logEvent(event, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SafeVarargs
    public static void logEventWithPairs(String event, Pair<String, String>... values) {
        try {
            Bundle bundle = new Bundle();
            for (Pair<String, String> pair : values) {
                putChunkedString(bundle, pair.first, pair.second);
            }
            FirebaseAnalytics.getInstance(App.context()).logEvent(event, bundle);
        } catch (Exception e) {

        }
    }

    /**
     * Uses the same even/odd pairing as logEventWithUtm, but catches and prints exceptions instead
     * of propagating them.
     */
    public static void logEventWithKeyValues(String event, String... keyValues) {
        try {

            Bundle bundle = new Bundle();

            for (int i = 0; i < keyValues.length / 2; i ++) {
                if (keyValues.length > i*2 + 1) {
                    putChunkedString(bundle, keyValues[i*2], String.valueOf(keyValues[i*2+1]));
                }
            }

            FirebaseAnalytics.getInstance(App.context()).logEvent(event, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logEvent(String event) {
        logSimpleEvent(event);
    }

    /**
     * Behaves exactly like logSimpleEvent; the context argument has no effect on what is sent.
     */
    public static void logEvent(Context context, String event) {
        logSimpleEvent(event);
    }

    public static void logEvent(String event, String... keyValues) {
        logEventWithKeyValues(event, keyValues);
    }

    @SafeVarargs
    public static void logEvent(String event, Pair<String, ?>... values) {
        logEventWithAnyPairs(event, values);
    }

    public static void logEvent(String event, List<String> keyList, List<String> valList) {
        logEventWithLists(event, keyList, valList);
    }

    public static void logEventParam(String event, String paramKey, Object paramValue) {
        logEventWithValue(event, paramKey, paramValue);
    }

    public static void logCodeEvent(String event, String paramKey, Object code) {
        logEventWithValue(event, paramKey, code);
    }

    @SafeVarargs
    public static void logEventParams(String event, Pair<String, ?>... values) {
        logEventWithAnyPairs(event, values);
    }

    public static void logEventWithParams(String event, String... keyValues) {
        logEventWithKeyValues(event, keyValues);
    }

    @SafeVarargs
    public static void track(String event, Pair<String, ?>... values) {
        logEventWithAnyPairs(event, values);
    }

    /** A screen (page) came to the front. */
    public static void track(Context context, String screenName) {
        trackScreen(context, screenName);
    }

    /**
     * The screen name may be chunked. The screen class is the runtime simple class name of the
     * context (an instance of MainActivity gives "MainActivity") and is omitted when the context
     * is null. The result is sent as Firebase's standard screen_view event.
     */
    public static void trackScreen(Context context, String screenName) {
        try {
            Bundle bundle = new Bundle();
            putChunkedString(bundle, FirebaseAnalytics.Param.SCREEN_NAME, screenName);
            if (context != null) {
                bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, context.getClass().getSimpleName());
            }
            FirebaseAnalytics.getInstance(App.context()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackEvent(Context context, String event) {
        logSimpleEvent(event);
    }

    @SafeVarargs
    private static void logEventWithAnyPairs(String event, Pair<String, ?>... values) {
        try {
            Bundle bundle = new Bundle();
            for (Pair<String, ?> pair : values) {
                putChunkedString(bundle, pair.first, pair.second == null ? null : String.valueOf(pair.second));
            }
            FirebaseAnalytics.getInstance(App.context()).logEvent(event, bundle);
        } catch (Exception e) {

        }
    }

    /**
     * A referrer longer than 100 characters is split up front and sent through logEventWithLists.
     * The key list is built with one entry per chunk, so the sizes always match. A 250-character
     * referrer gives chunks of 100, 100 and 50 under the base key, then the prefix plus 1 and the
     * prefix plus 2. A shorter or null referrer is sent as a single parameter.
     */
    public static void logInstallReferrer(String referrerString) {
        if (referrerString != null && referrerString.length() > 100) {
            ArrayList<String> chunks = splitIntoChunks(referrerString);

            ArrayList<String> keys = new ArrayList<>();
            for (int i = 0; i < chunks.size(); i ++) {
                if (i == 0) {
                    keys.add(StringDecoder.decode("", ""));
                } else {
                    keys.add(StringDecoder.decode("", "") + i);
                }
            }
            logEventWithLists(StringDecoder.decode("", ""), keys, chunks);
        } else {
            logEventWithValue(StringDecoder.decode("", ""),StringDecoder.decode("", ""), referrerString);
        }

    }

    /**
     * Requires non-null purchase, product info and utm, since each is dereferenced with no guard
     * or try/catch. The product's isTagged flag is passed as AppsFlyer's isSub, and isTrial is
     * always false here.
     */
    public static void logPurchase(Purchase2 purchase, BillingUtm utm) {
        ProductDetail productInfo = purchase.getProductInfo();
        String orderId = purchase.getOrderId();
        String purchaseToken = purchase.getPurchaseToken();
        String productId = productInfo.getProductSku();

        ProductBase productBase = productInfo.getProductBase();

        // The origin price is used only when the product is tagged and has no original price;
        // every other combination uses the current price.
        float amount = !(productInfo.isTagged() && !productInfo.hasOriginalPrice())
                ? productBase.getCurrentPrice()
                : productBase.getOriginPrice();

        // Country falls back from the configured user country to the device's country code and
        // then to the default locale. A non-empty result is upper-cased, so "us" is sent as "US".
        String country = AppConfig.getUserCountry();
        if (TextUtils.isEmpty(country)) {
            country = DeviceUtils.getCountryCode(App.context());
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }

        if (!TextUtils.isEmpty(country)) {
            country = country.toUpperCase();
        }

        logAppsFlyerPurchase(productInfo.isTagged(), false, country, amount, orderId, purchaseToken, productId, utm.getTag());

        final double purchaseValue = (double) amount;

        //google admob 收益上报
        AdEventTracker.accumulateRevenueValue(null, purchaseValue);
        // The paid-event report uses the product's currency code and micros price, not the float
        // amount used for the other trackers.
        AdRevenueLogger.getInstance().logPaidEvent(
                AdValue.zza(0, productInfo.getPriceCurrencyCode(),
                        productInfo.getPriceAmountMicros()), "");

        CustomUserValueTracker.reportRevenue(purchaseValue, StringDecoder.decode("", ""));
        // The event name is chosen by isTagged and is also passed as the last argument of
        // dispatchEvent.
        String purchaseEvent = productInfo.isTagged()
                ? StringDecoder.decode("", "")
                : StringDecoder.decode("", "");
        CustomUserValueTracker.dispatchEvent(purchaseEvent, purchaseValue, StringDecoder.decode("", ""), purchaseEvent);


    }

    /**
     * 超过100字符，分段记录firebase event
     */
    private static void putChunkedString(@NonNull Bundle bundle, String key, String value) {
        if (value != null && value.length() > 100) {
            ArrayList<String> chunks = splitIntoChunks(value);
            for (int i = 0; i < chunks.size(); i ++) {
                if (i == 0) {
                    bundle.putString(key, chunks.get(i));
                } else {
                    bundle.putString(key + i, chunks.get(i));
                }
            }
        } else {
            bundle.putString(key, value);
        }
    }

    /**
     * Cuts 100-character prefixes while more than 100 characters remain, then appends any
     * non-empty remainder. A 200-character string loops once and leaves exactly 100 characters, so
     * it yields two chunks. The cur cap stops after 100 full chunks, so input longer than 10,100
     * characters ends with one oversized final chunk.
     */
    private static ArrayList<String> splitIntoChunks(String string) {
        ArrayList<String> chunks = new ArrayList<>();
        int cur = 0;
        try {
            while (string.length() > 100 && cur < 100) {
                chunks.add(string.substring(0, 100));
                string = string.substring(100);
                cur ++;

            }
            if (!TextUtils.isEmpty(string)) {
                chunks.add(string);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chunks;
    }

}
