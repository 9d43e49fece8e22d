/*
 * Annotation type with three String constants, each computed through StringDecoder.a when the type
 * is initialised.
 */
package com.ai.photoart.fx.beans;

import com.ai.photoart.fx.StringDecoder;

public @interface PollingTaskStatus {
    String PROCESSING = StringDecoder.a("", "");
    String SUCCESS = StringDecoder.a("", "");
    String FAILED = StringDecoder.a("", "");
}
