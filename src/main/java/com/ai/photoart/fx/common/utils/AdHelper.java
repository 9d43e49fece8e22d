/*
 * Registers the app's banner and native ad slots with the shared ad builder and decides whether an
 * interstitial may be shown at a given point. Every path is gated on two settings: users with a
 * VIP type never get an interstitial, and until the reminder is due the show methods only warm up
 * the two interstitial managers and return false. Once it is due, both show methods make sure the
 * InterstitialAdManager fallback is loading when InterstitialAdManager3 holds an ad, then hand the
 * final choice to AdShowHelper.
 */
package com.ai.photoart.fx.common.utils;

import android.app.Activity;
import android.content.Context;

import com.ai.photoart.fx.LabelProvider;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoeditor.fx.R;
import com.vellaria.ad.manager.AdManager;
import com.vellaria.ad.manager.AdShowHelper;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.InterstitialAdManager3;

public final class AdHelper {

    public static void loadAdSlots(Context context) {
        // Without a builder there is nowhere to register slots, so the call is a no-op.
        if (null == AdManager.builder) {
            return;
        }

        // Before the reminder is due, the same three native slots and the banner are registered,
        // but an empty string is passed where the label normally goes.
        if (!AppSettings.isReminderDue(context)) {
            AdManager.builder.banner("", context.getString(R.string.slot_banner));
            AdManager.builder.addNative("", context.getString(R.string.slot_native_wall))
                    .addNative("", context.getString(R.string.slot_native_home))
                    .addNative("", context.getString(R.string.slot_native_language));
            return;
        }

        AdManager.builder.banner(LabelProvider.getSecondaryLabel(context), context.getString(R.string.slot_banner))
                .addNative(LabelProvider.getAlternateTertiaryLabel(context), context.getString(R.string.slot_native_wall))
                .addNative(LabelProvider.getStatusLabelH(context), context.getString(R.string.slot_native_home))
                .addNative(LabelProvider.getTertiaryLabel(context), context.getString(R.string.slot_native_language));
    }

    public static boolean showAd(Activity activity, String showLabel) {
        if (AppSettings.hasVipType(activity)) {
            return false;
        }

        // Only one warm-up action runs per call: reload InterstitialAdManager3 if it has no ad,
        // otherwise start the fallback load if that manager has nothing loaded. False is returned
        // either way, so nothing is shown before the reminder is due.
        if (!AppSettings.isReminderDue(activity)) {
            if (!InterstitialAdManager3.getInstance().hasAd()) {
                InterstitialAdManager3.getInstance().reload();
            } else if (!InterstitialAdManager.getInstance().isAdLoaded()) {
                InterstitialAdManager.getInstance().loadFallbackAd();
            }
            return false;
        }

        // The fallback load starts only when InterstitialAdManager3 has an ad and
        // InterstitialAdManager has none, and it is started before showAdOrFallback runs.
        if (!InterstitialAdManager.getInstance().isAdLoaded() && InterstitialAdManager3.getInstance().hasAd()) {
            StringDecoder.decode("", "");
            new StringBuilder().append(showLabel).append(StringDecoder.decode("", ""));
            InterstitialAdManager.getInstance().loadFallbackAd();
        }

        return AdShowHelper.showAdOrFallback(activity, showLabel);
    }

    public static boolean showAdIfReady(Activity activity, String showLabel) {
        if (AppSettings.hasVipType(activity)) {
            return false;
        }

        if (!AppSettings.isReminderDue(activity)) {
            if (!InterstitialAdManager3.getInstance().hasAd()) {
                InterstitialAdManager3.getInstance().reload();
            } else if (!InterstitialAdManager.getInstance().isAdLoaded()) {
                InterstitialAdManager.getInstance().loadFallbackAd();
            }
            return false;
        }

        // Unlike showAd, this also reloads InterstitialAdManager3 when it is not available and
        // neither manager holds an ad, so a later call has something to show.
        if (InterstitialAdManager3.getInstance().isAvailable()) {
            if (!InterstitialAdManager.getInstance().isAdLoaded() && InterstitialAdManager3.getInstance().hasAd()) {
                StringDecoder.decode("", "");
                new StringBuilder().append(showLabel).append(StringDecoder.decode("", ""));
                InterstitialAdManager.getInstance().loadFallbackAd();
            }
        } else if (!InterstitialAdManager.getInstance().isAdLoaded() && !InterstitialAdManager3.getInstance().hasAd()) {
            InterstitialAdManager3.getInstance().reload();
        }

        return AdShowHelper.showAdIfAllowed(activity, showLabel);
    }
}
