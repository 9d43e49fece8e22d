/*
 * Builds one-line ad log strings by appending labelled fields in a fixed order to a StringBuilder,
 * with every label text coming from StringDecoder.decode. Both builders are static and keep no
 * state. Each adds the entrance segment last, and only when it is non-empty.
 */
package com.vellaria.ad.manager;

import android.text.TextUtils;

import com.ai.photoart.fx.StringDecoder;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * 构建和广告相关的日志
 */
public class AdLogHelper {

    /**
     * These are resolved once, when the class is initialised, through StringDecoder.decode.
     */
    public static final String LOG_TEXT_A = StringDecoder.decode("", "");
    public static final String LOG_TEXT_B = StringDecoder.decode("", "");
    public static final String LOG_TEXT_C = StringDecoder.decode("", "");
    public static final String LOG_TEXT_D = StringDecoder.decode("", "");
    public static final String LOG_TEXT_E = StringDecoder.decode("", "");
    public static final String LOG_TEXT_F = StringDecoder.decode("", "");
    public static final String LOG_TEXT_G = StringDecoder.decode("", "");
    public static final String LOG_TEXT_H = StringDecoder.decode("", "");
    public static final String LOG_TEXT_I = StringDecoder.decode("", "");
    public static final String LOG_TEXT_J = StringDecoder.decode("", "");
    public static final String LOG_TEXT_K = StringDecoder.decode("", "");
    public static final String LOG_TEXT_L = StringDecoder.decode("", "");
    public static final String LOG_TEXT_M = StringDecoder.decode("", "");
    public static final String LOG_TEXT_N = StringDecoder.decode("", "");
    public static final String LOG_TEXT_O = StringDecoder.decode("", "");
    public static final String LOG_TEXT_P = StringDecoder.decode("", "");
    public static final String LOG_TEXT_Q = StringDecoder.decode("", "");

    /**
     * Appends type, then id, then message, each after its own label. String concatenation turns a
     * null argument into the text "null" instead of throwing.
     */
    public static String buildLogMessage(String adId, String adType, String msg, String entrance) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", "") + adType);
        sb.append(StringDecoder.decode("", "") + adId);
        sb.append(StringDecoder.decode("", "") + msg);

        // TextUtils.isEmpty treats null and "" alike, so either one drops the whole entrance
        // segment, label included.
        if (!TextUtils.isEmpty(entrance)) {
            sb.append(StringDecoder.decode("", "") + entrance);
        }

        return sb.toString();
    }

    /**
     * With no RewardedAd the mediation adapter and unit-id segments are left blank instead of
     * throwing, while adId is still written between them.
     */
    public static String buildRewardedLogMessage(String adId, RewardedAd mRewardedAd, String entrance) {
        StringBuilder sb = new StringBuilder();

        // The adapter name is looked up by AdEventTracker from the ad's response info.
        sb.append(StringDecoder.decode("", "") + (mRewardedAd == null ? "" : String.valueOf(AdEventTracker.getMediationAdapter(mRewardedAd.getResponseInfo()))));
        sb.append(StringDecoder.decode("", "") + adId);
        sb.append(StringDecoder.decode("", "") + (mRewardedAd != null ? String.valueOf(mRewardedAd.getAdUnitId()) : ""));

        if (!TextUtils.isEmpty(entrance)) {
            sb.append(StringDecoder.decode("", "") + entrance);
        }

        return sb.toString();
    }
}
