/*
 * Holds three tag key constants, each built by StringDecoder at initialization.
 */
package com.ai.photoart.fx.billing.beans;

import com.ai.photoart.fx.StringDecoder;

public @interface TagKeys {
    String TAG_FIRST = StringDecoder.decode("", "");
    String TAG_SECOND = StringDecoder.decode("", "");
    String TAG_THIRD = StringDecoder.decode("", "");

}
