package com.vellaria.ad.manager;

import android.text.TextUtils;

import com.ai.photoart.fx.StringFogUtil;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * 构建和广告相关的日志
 */
public class AdLogHelper {

    public static final String LOG_TEXT_A = StringFogUtil.decode("", "");
    public static final String LOG_TEXT_B = StringFogUtil.decode("", "");
    public static final String LOG_TEXT_C = StringFogUtil.decode("", "");
    public static final String LOG_TEXT_D = StringFogUtil.decode("", "");
    public static final String LOG_TEXT_E = StringFogUtil.decode("", "");
    public static final String LOG_TEXT_F = StringFogUtil.decode("", "");
    public static final String LOG_TEXT_G = StringFogUtil.decode("", "");
    public static final String LOG_TEXT_H = StringFogUtil.decode("", "");
    public static final String LOG_TEXT_I = StringFogUtil.decode("", "");
    public static final String LOG_TEXT_J = StringFogUtil.decode("", "");
    public static final String LOG_TEXT_K = StringFogUtil.decode("", "");
    public static final String LOG_TEXT_L = StringFogUtil.decode("", "");
    public static final String LOG_TEXT_M = StringFogUtil.decode("", "");
    public static final String LOG_TEXT_N = StringFogUtil.decode("", "");
    public static final String LOG_TEXT_O = StringFogUtil.decode("", "");
    public static final String LOG_TEXT_P = StringFogUtil.decode("", "");
    public static final String LOG_TEXT_Q = StringFogUtil.decode("", "");

    public static String buildLogMessage(String adId, String adType, String msg, String entrance) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringFogUtil.decode("", "") + adType);
        sb.append(StringFogUtil.decode("", "") + adId);
        sb.append(StringFogUtil.decode("", "") + msg);

        if (!TextUtils.isEmpty(entrance)) {
            sb.append(StringFogUtil.decode("", "") + entrance);
        }

        return sb.toString();
    }

    public static String buildRewardedLogMessage(String adId, RewardedAd mRewardedAd, String entrance) {
        StringBuilder sb = new StringBuilder();

        sb.append(StringFogUtil.decode("", "") + (mRewardedAd == null ? "" : String.valueOf(AdEventTracker.getNetworkName(mRewardedAd.getResponseInfo()))));
        sb.append(StringFogUtil.decode("", "") + adId);
        sb.append(StringFogUtil.decode("", "") + (mRewardedAd != null ? String.valueOf(mRewardedAd.getAdUnitId()) : ""));

        if (!TextUtils.isEmpty(entrance)) {
            sb.append(StringFogUtil.decode("", "") + entrance);
        }

        return sb.toString();
    }
}
