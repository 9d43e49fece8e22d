/*
 * Annotation type that holds error-kind string constants, each produced by StringDecoder.decode.
 */
package com.ai.photoart.fx.beans;

import com.ai.photoart.fx.StringDecoder;

public @interface DetectTaskErrorType {

    String PROHIBITED_CONTENT = StringDecoder.decode("", "");
    String NO_FACE = StringDecoder.decode("", "");
    String LOCAL_TIMEOUT = StringDecoder.decode("", "");
}
