/*
 * Turns a pair of Base64 strings into a plain string. decode Base64-decodes both arguments with
 * flag 0 and passes the two byte arrays to one shared StringFogDecryptor. Every other method is an
 * alias that returns decode(s, k) unchanged.
 */
package com.ai.photoart.fx;

public final class StringDecoder {

    /**
     * Created once when the class loads and reused by every call.
     */
    private final static StringFogDecryptor decoder = new StringFogDecryptor();

    public static String decode(String s, String k) {
        return decoder.decrypt(
                com.github.megatronking.stringfog.Base64.decode(s, 0),
                com.github.megatronking.stringfog.Base64.decode(k, 0));
    }

    public static String decrypt(String s, String k) {
        return decode(s, k);
    }

    public static String a(String s, String k) {
        return decode(s, k);
    }

    public static String get(String s, String k) {
        return decode(s, k);
    }

    public static String getString(String s, String k) {
        return decode(s, k);
    }

    public static String getText(String s, String k) {
        return decode(s, k);
    }

    public static String join(String s, String k) {
        return decode(s, k);
    }

    public static String value(String s, String k) {
        return decode(s, k);
    }

    public static String lookup(String s, String k) {
        return decode(s, k);
    }

    public static String resolve(String s, String k) {
        return decode(s, k);
    }
}
