package com.ai.photoart.fx;

import android.content.Context;

public class LabelProvider {

    private static final String unsetValue = null;

    private static final String labelDefault =
            StringFogUtil.decrypt("", "");
    private static final String labelAlternate =
            StringFogUtil.decrypt("", "");
    private static final String labelFallback =
            StringFogUtil.decrypt("", "");
    private static final String labelAlternateTertiary =
            StringFogUtil.decrypt("", "");
    private static final String labelShared =
            StringFogUtil.decrypt("", "");
    private static final String labelSpare =
            StringFogUtil.decrypt("", "");

    private static final String labelAltC =
            StringFogUtil.decrypt("", "");
    private static final String labelAltF =
            StringFogUtil.decrypt("", "");

    private static final String labelPremiumA =
            StringFogUtil.decrypt("", "");
    private static final String labelPremiumB =
            StringFogUtil.decrypt("", "");

    private static final String labelPremiumC =
            StringFogUtil.decrypt("", "");

    private static final String labelPremiumD =
            StringFogUtil.decrypt("", "");
    private static final String labelPremiumE =
            StringFogUtil.decrypt("", "");
    private static final String labelPremiumF =
            StringFogUtil.decrypt("", "");
    private static final String labelPremiumH =
            StringFogUtil.decrypt("", "");


    private static final String labelStatusC = StringFogUtil.decrypt("", "");
    private static final String labelStatusD = StringFogUtil.decrypt("", "");
    private static final String labelStatusE = StringFogUtil.decrypt("", "");
    private static final String labelStatusF = StringFogUtil.decrypt("", "");
    private static final String labelStatusG = StringFogUtil.decrypt("", "");

    public static String getPrimaryLabel(Context context) {
        if (AppPrefs.isListed() && AppPrefs.isFlagI(context)) {
            return labelPremiumA;
        }
        return labelDefault;
    }

    public static String getSecondaryLabel(Context context) {
        if (AppPrefs.isListed() && AppPrefs.isFlagI(context)) {
            return labelPremiumB;
        }
        return labelAlternate;
    }

    public static String getStatusLabelC(Context context) {
        if (AppPrefs.isListed()) {
            if (AppPrefs.isFlagJ(context)) {
                if (AppPrefs.isFlagI(context)) {
                    return labelAltC;
                }
            } else {
                return "";
            }
        }
        return labelStatusC;
    }

    public static String getStatusLabelD(Context context) {
        if (AppPrefs.isListed()) {
            if (AppPrefs.isFlagK(context)) {
                if (AppPrefs.isFlagI(context)) {
                    return labelPremiumD;
                }
            } else {
                return "";
            }
        }
        return labelStatusE;
    }

    public static String getStatusLabelE(Context context) {
        if (AppPrefs.isListed()) {
            if (AppPrefs.isFlagL(context)) {
                if (AppPrefs.isFlagI(context)) {
                    return labelPremiumE;
                }
            } else {
                return "";
            }
        }
        return labelStatusG;
    }

    public static String getStatusLabelF(Context context) {
        if (AppPrefs.isListed()) {
            if (AppPrefs.isFlagJ(context)) {
                if (AppPrefs.isFlagI(context)) {
                    return labelAltF;
                }
            } else {
                return "";
            }
        }
        return labelFallback;
    }


    public static String getStatusLabelG(Context context) {
        if (AppPrefs.isListed()) {
            if (AppPrefs.isFlagK(context)) {
                if (AppPrefs.isFlagI(context)) {
                    return labelPremiumD;
                }
            } else {
                return "";
            }
        }
        return labelStatusD;
    }

    public static String getStatusLabelH(Context context) {
        if (AppPrefs.isListed() && AppPrefs.isFlagI(context)) {
            return labelPremiumH;
        }
        return labelShared;
    }

    public static String getTertiaryLabel(Context context) {
        if (AppPrefs.isListed() && AppPrefs.isFlagI(context)) {
            return labelPremiumF;
        }
        return labelShared;
    }

    public static String getAlternateTertiaryLabel(Context context) {
        if (AppPrefs.isListed() && AppPrefs.isFlagI(context)) {
            return labelPremiumF;
        }
        return labelAlternateTertiary;
    }

    public static String getOptionalLabel(Context context) {
        if (AppPrefs.isListed() && AppPrefs.isFlagI(context)) {
            return labelPremiumC;
        }
        return "";
    }


    public static String getStatusLabelL(Context context) {
        if (AppPrefs.isListed()) {
            if (AppPrefs.isFlagL(context)) {
                if (AppPrefs.isFlagI(context)) {
                    return labelPremiumE;
                }
            } else {
                return "";
            }
        }
        return labelStatusF;
    }
}
