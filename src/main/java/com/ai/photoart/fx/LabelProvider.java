/*
 * Picks which of a fixed set of label strings to show, based on flags read from SettingsStore.
 * StringDecoder.decrypt computes each label once, when the class loads, and the getters only
 * choose among these constants or the empty string. Every getter checks SettingsStore.isListed()
 * first, and the context is passed to SettingsStore only when that returns true. Two shapes recur:
 * a two-way choice gated on isDefaultOffPrimaryEnabled, and a three-way choice that also depends
 * on one of the isDefaultOn flags.
 */
package com.ai.photoart.fx;

import android.content.Context;

public class LabelProvider {

    private static final String unsetValue = null;

    /**
     * Computed once during static initialisation, so every getter call returns the same string
     * instance rather than decoding again.
     */
    private static final String labelDefault =
            StringDecoder.decrypt("", "");
    private static final String labelAlternate =
            StringDecoder.decrypt("", "");
    private static final String labelFallback =
            StringDecoder.decrypt("", "");
    private static final String labelAlternateTertiary =
            StringDecoder.decrypt("", "");
    private static final String labelShared =
            StringDecoder.decrypt("", "");
    private static final String labelSpare =
            StringDecoder.decrypt("", "");

    private static final String labelAltC =
            StringDecoder.decrypt("", "");
    private static final String labelAltF =
            StringDecoder.decrypt("", "");

    private static final String labelPremiumA =
            StringDecoder.decrypt("", "");
    private static final String labelPremiumB =
            StringDecoder.decrypt("", "");

    private static final String labelPremiumC =
            StringDecoder.decrypt("", "");

    private static final String labelPremiumD =
            StringDecoder.decrypt("", "");
    private static final String labelPremiumE =
            StringDecoder.decrypt("", "");
    private static final String labelPremiumF =
            StringDecoder.decrypt("", "");
    private static final String labelPremiumH =
            StringDecoder.decrypt("", "");


    private static final String labelStatusC = StringDecoder.decrypt("", "");
    private static final String labelStatusD = StringDecoder.decrypt("", "");
    private static final String labelStatusE = StringDecoder.decrypt("", "");
    private static final String labelStatusF = StringDecoder.decrypt("", "");
    private static final String labelStatusG = StringDecoder.decrypt("", "");

    /**
     * The && short-circuits, so isDefaultOffPrimaryEnabled is read only when isListed() is true;
     * labelPremiumA needs both, and every other case gives labelDefault.
     */
    public static String getPrimaryLabel(Context context) {
        if (SettingsStore.isListed() && SettingsStore.isDefaultOffPrimaryEnabled(context)) {
            return labelPremiumA;
        }
        return labelDefault;
    }

    /**
     * Same two-way rule as getPrimaryLabel, choosing between labelPremiumB and labelAlternate.
     */
    public static String getSecondaryLabel(Context context) {
        if (SettingsStore.isListed() && SettingsStore.isDefaultOffPrimaryEnabled(context)) {
            return labelPremiumB;
        }
        return labelAlternate;
    }

    /**
     * Three outcomes when listed: isDefaultOnPrimaryEnabled off gives ""; on together with
     * isDefaultOffPrimaryEnabled gives labelAltC; on without it falls out of the nested if to
     * labelStatusC, the same result as when not listed. Example: listed, on true, off false leads
     * to labelStatusC; listed, on false leads to "".
     */
    public static String getStatusLabelC(Context context) {
        if (SettingsStore.isListed()) {
            if (SettingsStore.isDefaultOnPrimaryEnabled(context)) {
                if (SettingsStore.isDefaultOffPrimaryEnabled(context)) {
                    return labelAltC;
                }
            } else {
                return "";
            }
        }
        return labelStatusC;
    }

    /**
     * Same three-way rule keyed on isDefaultOnSecondaryEnabled; the listed-and-both-flags case
     * gives labelPremiumD and the fallback is labelStatusE.
     */
    public static String getStatusLabelD(Context context) {
        if (SettingsStore.isListed()) {
            if (SettingsStore.isDefaultOnSecondaryEnabled(context)) {
                if (SettingsStore.isDefaultOffPrimaryEnabled(context)) {
                    return labelPremiumD;
                }
            } else {
                return "";
            }
        }
        return labelStatusE;
    }

    /**
     * Three-way rule keyed on isDefaultOnTertiaryEnabled, giving labelPremiumE, "" or
     * labelStatusG.
     */
    public static String getStatusLabelE(Context context) {
        if (SettingsStore.isListed()) {
            if (SettingsStore.isDefaultOnTertiaryEnabled(context)) {
                if (SettingsStore.isDefaultOffPrimaryEnabled(context)) {
                    return labelPremiumE;
                }
            } else {
                return "";
            }
        }
        return labelStatusG;
    }

    /**
     * Uses the same flags as getStatusLabelC, so for any settings both return "" together;
     * otherwise this one yields labelAltF or labelFallback.
     */
    public static String getStatusLabelF(Context context) {
        if (SettingsStore.isListed()) {
            if (SettingsStore.isDefaultOnPrimaryEnabled(context)) {
                if (SettingsStore.isDefaultOffPrimaryEnabled(context)) {
                    return labelAltF;
                }
            } else {
                return "";
            }
        }
        return labelFallback;
    }


    /**
     * Conditions and premium result match getStatusLabelD exactly; the two differ only in the
     * fallback, which is labelStatusD here.
     */
    public static String getStatusLabelG(Context context) {
        if (SettingsStore.isListed()) {
            if (SettingsStore.isDefaultOnSecondaryEnabled(context)) {
                if (SettingsStore.isDefaultOffPrimaryEnabled(context)) {
                    return labelPremiumD;
                }
            } else {
                return "";
            }
        }
        return labelStatusD;
    }

    /**
     * Two-way rule with labelPremiumH; labelShared is also the fallback of getTertiaryLabel.
     */
    public static String getStatusLabelH(Context context) {
        if (SettingsStore.isListed() && SettingsStore.isDefaultOffPrimaryEnabled(context)) {
            return labelPremiumH;
        }
        return labelShared;
    }

    /**
     * Shares labelPremiumF with getAlternateTertiaryLabel and labelShared with getStatusLabelH.
     */
    public static String getTertiaryLabel(Context context) {
        if (SettingsStore.isListed() && SettingsStore.isDefaultOffPrimaryEnabled(context)) {
            return labelPremiumF;
        }
        return labelShared;
    }

    public static String getAlternateTertiaryLabel(Context context) {
        if (SettingsStore.isListed() && SettingsStore.isDefaultOffPrimaryEnabled(context)) {
            return labelPremiumF;
        }
        return labelAlternateTertiary;
    }

    /**
     * Unlike the other two-way getters, the fallback is the empty string, so the result is
     * labelPremiumC or "".
     */
    public static String getOptionalLabel(Context context) {
        if (SettingsStore.isListed() && SettingsStore.isDefaultOffPrimaryEnabled(context)) {
            return labelPremiumC;
        }
        return "";
    }


    /**
     * Same conditions and premium result as getStatusLabelE; only the fallback, labelStatusF,
     * differs.
     */
    public static String getStatusLabelL(Context context) {
        if (SettingsStore.isListed()) {
            if (SettingsStore.isDefaultOnTertiaryEnabled(context)) {
                if (SettingsStore.isDefaultOffPrimaryEnabled(context)) {
                    return labelPremiumE;
                }
            } else {
                return "";
            }
        }
        return labelStatusF;
    }
}
