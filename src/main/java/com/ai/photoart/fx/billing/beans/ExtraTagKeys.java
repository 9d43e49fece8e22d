/*
 * Holds two extra tag key constants, each built by StringDecoder at initialization.
 */
package com.ai.photoart.fx.billing.beans;

import com.ai.photoart.fx.StringDecoder;

public @interface ExtraTagKeys {
    String TAG_EXTRA_FIRST = StringDecoder.decode("", "");
    String TAG_EXTRA_SECOND = StringDecoder.decode("", "");
}
