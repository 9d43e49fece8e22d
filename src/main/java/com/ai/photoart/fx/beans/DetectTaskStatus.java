/*
 * Annotation type that holds three task status string constants, each produced by
 * StringDecoder.decode.
 */
package com.ai.photoart.fx.beans;

import com.ai.photoart.fx.StringDecoder;

public @interface DetectTaskStatus {

    String PROCESSING = StringDecoder.decode("", "");

    String SUCCESS = StringDecoder.decode("", "");

    String FAILED = StringDecoder.decode("", "");
}
