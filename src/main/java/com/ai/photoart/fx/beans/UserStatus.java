/*
 * The three user status strings, each filled in by StringDecoder.decode when the interface first
 * initializes.
 */
package com.ai.photoart.fx.beans;

import com.ai.photoart.fx.StringDecoder;

/**
 * User status.
 */
public @interface UserStatus {
    String FREE = StringDecoder.decode("", "");
    String PREMIUM = StringDecoder.decode("", "");
    String EXPIRED = StringDecoder.decode("", "");
}
