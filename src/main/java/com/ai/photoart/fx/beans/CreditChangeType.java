package com.ai.photoart.fx.beans;

import com.ai.photoart.fx.StringFogUtil;

public @interface CreditChangeType {

    String SUBS_BENEFITS = StringFogUtil.decode("", "");

    String PURCHASE_CREDITS = StringFogUtil.decode("", "");

    String FAILURE_REFUND = StringFogUtil.decode("", "");

    String CUSTOM_VIDEO_SWAP = StringFogUtil.decode("", "");

    String CUSTOM_BABY_PREDICTION = StringFogUtil.decode("", "");

    String CUSTOM_TOON_COUPLE = StringFogUtil.decode("", "");

    String COMMON_AI_STYLE = StringFogUtil.decode("", "");

    String COMMON_AI_TOOL = StringFogUtil.decode("", "");

}
