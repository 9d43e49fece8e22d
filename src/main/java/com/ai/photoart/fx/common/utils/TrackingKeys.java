/*
 * Holds the string constants used as tracking keys, in three groups: EventKeys, ParamKeys and the
 * top-level keys. Each value comes from StringDecoder.decode when its interface is initialized.
 */
package com.ai.photoart.fx.common.utils;

import com.ai.photoart.fx.StringDecoder;

public interface TrackingKeys {

    /**
     * Nested interfaces are implicitly static and their fields implicitly public static final, so
     * each value is decoded once, when a field of EventKeys is first read, and then shared by
     * every caller.
     */
    interface EventKeys {
        /**
         * These initializers are method calls, not constant expressions, so callers read them at
         * run time and are not recompiled with inlined copies when the arguments change.
         */
        String eventKey1 = StringDecoder.decode("", "");
        String eventKey2 = StringDecoder.decode("", "");
        String eventKey3 = StringDecoder.decode("", "");
        String eventKey4 = StringDecoder.decode("", "");
        String eventKey5 = StringDecoder.decode("", "");
        String eventKey6 = StringDecoder.decode("", "");
        String eventKey7 = StringDecoder.decode("", "");
        String eventKey8 = StringDecoder.decode("", "");
        String eventKey9 = StringDecoder.decode("", "");
        String eventKey10 = StringDecoder.decode("", "");
        String eventKey11 = StringDecoder.decode("", "");
        String eventKey12 = StringDecoder.decode("", "");
        String eventKey13 = StringDecoder.decode("", "");
        String eventKey14 = StringDecoder.decode("", "");
    }

    /**
     * ParamKeys has fourteen entries, like EventKeys, but nothing here ties paramKeyN to
     * eventKeyN, so editing one group does not change the other.
     */
    interface ParamKeys {
        String paramKey1 = StringDecoder.decode("", "");
        String paramKey2 = StringDecoder.decode("", "");
        String paramKey3 = StringDecoder.decode("", "");
        String paramKey4 = StringDecoder.decode("", "");
        String paramKey5 = StringDecoder.decode("", "");
        String paramKey6 = StringDecoder.decode("", "");
        String paramKey7 = StringDecoder.decode("", "");
        String paramKey8 = StringDecoder.decode("", "");
        String paramKey9 = StringDecoder.decode("", "");
        String paramKey10 = StringDecoder.decode("", "");
        String paramKey11 = StringDecoder.decode("", "");
        String paramKey12 = StringDecoder.decode("", "");
        String paramKey13 = StringDecoder.decode("", "");
        String paramKey14 = StringDecoder.decode("", "");
    }

    /**
     * These fields belong to TrackingKeys itself and are initialized with it; reading key1 does
     * not initialize EventKeys or ParamKeys, which load separately.
     */
    String key1 = StringDecoder.decode("", "");
    String key2 = StringDecoder.decode("", "");
    String key3 = StringDecoder.decode("", "");
    String key4 = StringDecoder.decode("", "");
    String key5 = StringDecoder.decode("", "");
    String key6 = StringDecoder.decode("", "");
    String key7 = StringDecoder.decode("", "");
    String key8 = StringDecoder.decode("", "");
    String key9 = StringDecoder.decode("", "");
    String key10 = StringDecoder.decode("", "");
    String key11 = StringDecoder.decode("", "");
    String key12 = StringDecoder.decode("", "");
    String key13 = StringDecoder.decode("", "");
    String key14 = StringDecoder.decode("", "");
    String key15 = StringDecoder.decode("", "");
    String key16 = StringDecoder.decode("", "");
    String key17 = StringDecoder.decode("", "");
    String key18 = StringDecoder.decode("", "");
    String key19 = StringDecoder.decode("", "");
    String key20 = StringDecoder.decode("", "");
    String key21 = StringDecoder.decode("", "");
    String key22 = StringDecoder.decode("", "");
    String key23 = StringDecoder.decode("", "");
    String key24 = StringDecoder.decode("", "");
}
