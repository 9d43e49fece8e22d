/*
 * Process-wide tracker, created lazily by getInstance, that holds an optional AdConfigProvider
 * supplied through setConfigProvider.
 */
package com.vellaria.ad.manager;

import com.ai.photoart.fx.StringDecoder;

import java.util.Map;

/**
 * 广告事件追踪器
 *
 */
public class AdEventTracker2 {

    private static final String EVENT_KEY = StringDecoder.decode("", "");
    private static final String PARAM_KEY = StringDecoder.decode("", "");
    private static final String VALUE_KEY = StringDecoder.decode("", "");

    private AdConfigProvider configProvider;
    private static AdEventTracker2 instance = null;

    /**
     * Both accessors default to null, so an implementation may override only the value it actually
     * has.
     */
    public interface AdConfigProvider {
        default String getAdUnitId() {
            return null;
        }

        default String getAdName() {
            return null;
        }
    }


    private AdEventTracker2() {

    }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each building one.
     */
    public static AdEventTracker2 getInstance() {
        if (instance == null) {
            synchronized (AdEventTracker2.class) {
                if (instance == null) {
                    instance = new AdEventTracker2();
                }
            }
        }

        return instance;
    }

    /**
     * Replaces any earlier provider; null is stored as given.
     */
    public void setConfigProvider(AdConfigProvider provider) {
        this.configProvider = provider;
    }

    public void onEvent(Map<String, String> params) {

    }

    public void onRevenue(double amount, String httpRes, Map<String, String> params) {

    }
}
