/*
 * Describes what a user needs in order to use a feature: VIP membership, credits, or nothing. For
 * a given item style it turns that into one of NONE, VIP or CREDIT. Instances come from obtain, or
 * from PhotoToolHelper through obtainStyle, obtainVideoSwap and obtainTool, and they cannot change
 * once built.
 */
package com.ai.photoart.fx.beans;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.settings.ItemStyle;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;

public class LimitCondition {
    // Unlimited
    public static final int NONE = 0;
    // VIP members only
    public static final int VIP = 1;
    // VIP or credits
    public static final int CREDIT = 2;
    /**
     * obtain treats any count of 0 or below as needing no credits, so a creditNum of -1 gives
     * needCredit false.
     */
    public static final int UNKNOWN_CREDIT = -1;
    private final boolean needVip;
    private final boolean needCredit;
    private final int creditNum;

    private LimitCondition(boolean needVip, boolean needCredit, int creditNum) {
        this.needVip = needVip;
        this.needCredit = needCredit;
        this.creditNum = creditNum;
    }

    /**
     * Needing credits implies needing VIP, so creditNum alone can set both flags. For example,
     * obtain(false, 3) gives needVip true and needCredit true, obtain(true, 0) gives needVip true
     * and needCredit false, and obtain(false, 0) needs neither.
     */
    public static LimitCondition obtain(boolean isPro, int creditNum) {
        boolean needCredit = creditNum > 0;
        boolean needVip = isPro || needCredit;
        LimitCondition limitCondition = new LimitCondition(needVip, needCredit, creditNum);
        return limitCondition;
    }


    public static LimitCondition obtainStyle(@Nullable PhotoStyle photoStyle) {
        return PhotoToolHelper.getStyleLimitCondition(photoStyle);
    }

    public static LimitCondition obtainVideoSwap(long videoDuration) {
        return PhotoToolHelper.getDurationLimitCondition(videoDuration);
    }

    public static LimitCondition obtainTool(@Nullable String businessType) {
        LimitCondition limitCondition = PhotoToolHelper.getLimitCondition(businessType);
        return limitCondition;
    }

    /**
     * With a nonzero vipType, only a condition that needs credits returns CREDIT; with vipType 0,
     * any VIP need returns VIP. For example, obtain(true, 0) returns NONE for vipType 1 and VIP
     * for 0, while obtain(false, 3) returns CREDIT for 1 and VIP for 0.
     */
    @LimitType
    public int checkLimit(@ItemStyle int vipType) {
        if (vipType != 0 && needCredit) {
            // 点数或会员都可使用
            return CREDIT;
        } else if (vipType == 0 && needVip) {
            // 仅会员可使用
            return VIP;
        } else {
            return NONE;
        }
    }

    public int getCreditNum() {
        return creditNum;
    }

    public boolean isNeedCredit() {
        return needCredit;
    }

    public boolean isNeedVip() {
        return needVip;
    }

    public @interface LimitType {
    }
}
