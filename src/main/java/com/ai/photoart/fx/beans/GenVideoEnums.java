/*
 * Gathers the values used to request a generated video: durations in seconds, aspect-ratio strings
 * and resolution strings. Each group has a marker annotation.
 */
package com.ai.photoart.fx.beans;

import com.ai.photoart.fx.StringDecoder;

public class GenVideoEnums {

    public static final int DUR_5S = 5;
    public static final int DUR_8S = 8;
    /**
     * This annotation and the two after it declare no members and no list of allowed values. They
     * only label a parameter or field and do not by themselves restrict its value.
     */
    public @interface Duration {
    }

    public static final String AR_16_9
            = StringDecoder.decode("", "");
    public static final String AR_4_3
            = StringDecoder.decode("", "");
    public static final String AR_1_1
            = StringDecoder.decode("", "");
    public static final String AR_3_4
            = StringDecoder.decode("", "");
    public static final String AR_9_16
            = StringDecoder.decode("", "");
    public @interface AspectRatio {
    }

    public static final String RS_540P
            = StringDecoder.decode("", "");
    public static final String RS_720P
            = StringDecoder.decode("", "");
    public static final String RS_1080P
            = StringDecoder.decode("", "");
    public @interface Resolution {
    }

}
