/*
 * getField looks the field up and makes it accessible on every call, and getFieldValue turns any
 * failure into -1, so resetFieldValueIfZero writes only after a successful read of exactly zero.
 */
package com.ai.photoart.fx.utils;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringDecoder;

import java.lang.reflect.Field;

// 通过反射读取ValueAnimator的一个静态浮点字段，值为零时将其重置为1。
public class ValueAnimatorFieldUtils {

    private static float getFieldValue() {
        try {
            // The field is static, so the instance argument is null.
            return getField().getFloat(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1f;
    }

    @NonNull
    private static Field getField() throws NoSuchFieldException {
        Field field = ValueAnimator.class.getDeclaredField(StringDecoder.decode("", ""));
        field.setAccessible(true);
        return field;
    }

    public static void resetFieldValue() {
        try {
            // Writes 1 whatever the current value is.
            getField().setFloat(null, 1f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void resetFieldValueIfZero() {
        float value = getFieldValue();
        if (value == 0f) {
            resetFieldValue();
        }
    }
}
