/*
 * Shows toasts through one static Toast shared by every method. The resource and format variants
 * build the message with getText or String.format and then end in showToast. The first call
 * creates the Toast with its context and duration. Later calls only replace its text and show it
 * again, so repeated messages reuse one Toast instead of creating a new one each time.
 */
package com.quametix.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ai.photoart.fx.StringDecoder;

public class ToastUtils {
    static Toast toast;

    private ToastUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode("", ""));
    }

    /**
     * getText keeps any styling in the resource text, unlike getString in the formatted variants.
     */
    public static void showResource(Context context, int id) {
        showToast(context, context.getResources().getText(id), Toast.LENGTH_SHORT);
    }

    public static void showResourceWithDuration(Context context, int id, int duration) {
        showToast(context, context.getResources().getText(id), duration);
    }

    /**
     * String.format fills the resource string's placeholders using the default locale.
     */
    public static void showResourceFormattedWithDuration(Context context, int id, int duration, Object... args) {
        showToast(context, String.format(context.getResources().getString(id), args), duration);
    }

    public static void showResourceFormatted(Context context, int id, Object... args) {
        showToast(context, String.format(context.getResources().getString(id), args), Toast.LENGTH_SHORT);
    }

    public static void showText(Context context, CharSequence message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence message, int duration) {
        try {
            if (toast != null) {
                toast.setText(message);
            } else {
                toast = Toast.makeText(context, message, duration);
            }
            toast.show();
        } catch (Exception e) {
            // If creating or showing fails, as Toast.makeText does on a thread without a Looper, a
            // fresh Toast is posted to the main looper. This fallback does not touch the shared
            // field.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, duration).show());
        }
    }

    public static void showFormattedStringWithDuration(Context context, String formatString, int duration, Object... args) {
        showToast(context, String.format(formatString, args), duration);
    }

    public static void showFormattedString(Context context, String formatString, Object... args) {
        showToast(context, String.format(formatString, args), Toast.LENGTH_SHORT);
    }
}
