/*
 * Annotation type whose string constants name the kinds of credit change stored in
 * CreditHistoryModel.changeType; each value is produced by StringDecoder.decode when the type is
 * initialized.
 */
package com.ai.photoart.fx.beans;

import com.ai.photoart.fx.StringDecoder;

public @interface CreditChangeType {

    String SUBS_BENEFITS = StringDecoder.decode("", "");

    String PURCHASE_CREDITS = StringDecoder.decode("", "");

    String FAILURE_REFUND = StringDecoder.decode("", "");

    String CUSTOM_VIDEO_SWAP = StringDecoder.decode("", "");

    String CUSTOM_BABY_PREDICTION = StringDecoder.decode("", "");

    String CUSTOM_TOON_COUPLE = StringDecoder.decode("", "");

    String COMMON_AI_STYLE = StringDecoder.decode("", "");

    String COMMON_AI_TOOL = StringDecoder.decode("", "");

}
