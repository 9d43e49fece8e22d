/*
 * The three task status strings, each computed at runtime by StringDecoder.decode, so none is a
 * compile-time constant.
 */
package com.ai.photoart.fx.beans;

import com.ai.photoart.fx.StringDecoder;

/**
 * Task status.
 */
public @interface TaskStatus {
    String PROCESSING = StringDecoder.decode("", "");
    String SUCCESS = StringDecoder.decode("", "");
    String ERROR = StringDecoder.decode("", "");
}
