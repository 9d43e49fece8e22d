/*
 * The two result-format strings, computed by StringDecoder.decode at interface initialization.
 */
package com.ai.photoart.fx.beans;

import com.ai.photoart.fx.StringDecoder;

/**
 * Task result formats.
 */
public @interface TaskFormat {
    String URL = StringDecoder.decode("", "");
    String BASE64 = StringDecoder.decode("", "");
}
