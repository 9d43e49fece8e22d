/*
 * Annotation type declaring three String constants, each produced by calling StringDecoder.a.
 */
package com.ai.photoart.fx.beans;

import com.ai.photoart.fx.StringDecoder;

public @interface FaceSwapTaskErrorType {
    String PROHIBITED_CONTENT = StringDecoder.a("", "");
    String NO_FACE = StringDecoder.a("", "");
    String LOCAL_TIMEOUT = StringDecoder.a("", "");
}
