/*
 * Static helpers for converting, testing and transforming strings, most of which accept null or
 * empty input. The parse helpers catch failures and return a fixed default (0, 0.0, false or a
 * given value) instead of throwing; toInt routes through toString and toIntOrDefault. Separators,
 * patterns and replacements come from StringDecoder on every call, and each regex is compiled anew
 * per call. The random helpers use Math.random and build new collections, except that
 * randomSubList can return the caller's own list.
 */
package com.quametix.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.ai.photoart.fx.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {
    private StringUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode("", ""));
    }

    /**
     * Any parse failure, including null or a value outside long range, yields 0, so a failure
     * cannot be told apart from a real "0".
     */
    public static long toLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Maps an ASCII space to the ideographic space U+3000 and each printable ASCII char from 0x21
     * to 0x7E to its fullwidth form by adding 0xFEE0, e.g. 'A' (0x41) becomes U+FF21. Other chars
     * keep their value, and null or empty input is returned as is.
     */
    public static String toFullWidth(String input) {
        if (isEmpty(input)) {
            return input;
        }
        char[] c = input.toCharArray();
        for (int i = 0, len = c.length; i < len; i++) {
            if (c[i] == ' ') {
                c[i] = 0x3000;
            } else if (c[i] >= 0x21 && c[i] <= 0x7e) {
                c[i] = (char) (c[i] + 0xfee0);
            } else {
                c[i] = c[i];
            }
        }
        return new String(c);
    }

    /**
     * A lower-case first char has 0x20 subtracted, which turns 'a' (0x61) into 'A' (0x41).
     * Otherwise, or for null or empty input, s comes back unchanged.
     */
    public static String capitalize(String s) {
        if (isEmpty(s)) {
            return s;
        }
        if (Character.isLowerCase(s.charAt(0))) {
            char[] arr = s.toCharArray();
            arr[0] -= (char) 0x20;
            return String.valueOf(arr[0]) + s.substring(1);
        } else {
            return s;
        }
    }

    /**
     * Lower-cases each entry and appends the StringDecoder separator after it, then deletes the
     * final character to drop the trailing separator. A null or empty list gives "".
     */
    public static String joinToLowerCase(List<String> sources) {
        StringBuilder sb = new StringBuilder();
        if (sources != null && sources.size() > 0) {
            for (String s : sources) {
                sb.append(s.toLowerCase());
                sb.append(StringDecoder.decode("", ""));
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * setPrimaryClip runs after setText and replaces that clip with one whose text is content,
     * with a null label and null HTML.
     */
    public static void copyToClipboard(Context context, String content) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode("", ""));
        clipboard.setText(content);
        clipboard.setPrimaryClip(ClipData.newHtmlText(null, content, null));
    }

    /**
     * The same instance or two nulls give true, and a single null gives false. Lengths are
     * compared before any chars. Two Strings defer to String.equals, while other CharSequence
     * types are compared char by char, so "ab" and a StringBuilder holding "ab" are equal.
     */
    public static boolean contentEquals(CharSequence cs1, CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }

        if (cs1 == null || cs2 == null) {
            return false;
        }

        int length = cs1.length();
        if (length != cs2.length()) {
            return false;
        }

        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        }

        for (int i = 0; i < length; i++) {
            if (cs1.charAt(i) != cs2.charAt(i)) {
                return false;
            }
        }

        return true;
    }

    public static boolean equalsIgnoreCaseNullSafe(String sourceStr, String desStr) {
        if (sourceStr == null) {
            /**sourceStr为null时，desStr也必须为null，否则返回false*/
            return desStr == null;
        }
        // When sourceStr is non-null, equalsIgnoreCase returns false for a null desStr.
        return sourceStr.equalsIgnoreCase(desStr);
    }

    public static String replaceByPattern(String source) {
        if (null != source) {
            String buffer = StringDecoder.decode("", "");
            // Flag 66 is Pattern.CASE_INSENSITIVE (2) plus Pattern.UNICODE_CASE (64).
            Pattern pattern = Pattern.compile(buffer, 66);
            Matcher matcher = pattern.matcher(source);
            // Without a match the source is returned untouched, and a null source passes straight
            // through.
            if (matcher.find()) {
                String replaceStr =
                        StringDecoder.decode("", "");
                source = matcher.replaceAll(replaceStr);
            }
        }
        return source;
    }

    /**
     * Null or empty input returns null, not "". Otherwise every match is removed and surrounding
     * whitespace is trimmed.
     */
    public static String removeMatches(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        return Pattern.compile(StringDecoder.decode("", "")).matcher(text).replaceAll("").trim();
    }

    /**
     * Math.random() * maxVal lies in [0, maxVal), so adding 1 and truncating gives 1..maxVal; with
     * maxVal 10 the draws are 1 to 10. The loop repeats while a draw was a duplicate or the set is
     * still smaller than needNum, so even a needNum of 0 or 1 leaves one value.
     */
    public static Set<Integer> randomUniqueInts(int needNum, int maxVal) {
        Set<Integer> ran = new HashSet<>();
        while (!ran.add((int) (Math.random() * maxVal + 1)) || ran.size() < needNum) {
        }
        return ran;
    }


    /**
     * Returns the input list itself, not a copy, when it has randomCount entries or fewer; a null
     * or empty list gives a new empty list. Otherwise it draws positions, keeps the taken ones as
     * keys of randIndexMap, and adds each new pick to randomList in the order drawn.
     */
    public static List<String> randomSubList(List<String> list, int randomCount) {
        Map<Integer, String> randIndexMap = new HashMap<>();
        List<String> randomList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            if (list.size() <= randomCount) {
                return list;
            }
            while (randIndexMap.size() < randomCount) {
                int pos = (int) (Math.random() * list.size());
                if (!randIndexMap.containsKey(pos)) {
                    randIndexMap.put(pos, "");
                    randomList.add(list.get(pos));
                }
            }
        }
        return randomList;
    }

    /**
     * The blocks include CJK and general punctuation and fullwidth forms as well as ideographs, so
     * an em dash or a fullwidth 'Ａ' also counts.
     */
    private static boolean isCjkChar(char input) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(input);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }

    /**
     * Tests one UTF-16 char at a time and stops at the first hit; input must be non-null.
     */
    public static boolean containsCjk(String input) {
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++)
            if (isCjkChar(chars[i]))
                return true;
        return false;
    }


    /**
     * Null or empty input returns false before any pattern is built, and matches() requires the
     * whole string to match.
     */
    public static boolean isNonEmptyPatternMatch(String inputStr) {
        if (isEmpty(inputStr)) {
            return false;
        }
        String regex = StringDecoder.decode("", "");
        return Pattern.compile(regex).matcher(inputStr).matches();
    }

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * Has no empty guard, so input must be non-null; matches() requires the whole string to match.
     */
    public static boolean isPatternMatch(String inputStr) {
        String regex = StringDecoder.decode("", "");
        return Pattern.compile(regex).matcher(inputStr).matches();
    }

    public static boolean isBlank(String cs) {
        if (cs == null) {
            return true;
        }
        int strLen = cs.length();
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmptyTrimmed(String cs) {
        return cs == null || cs.trim().length() == 0;
    }

    public static int length(CharSequence cs) {
        return cs == null ? 0 : cs.length();
    }

    /**
     * An upper-case first char has 0x20 added, e.g. 'A' (0x41) becomes 'a' (0x61).
     */
    public static String decapitalize(String s) {
        if (isEmpty(s)) {
            return s;
        }
        if (Character.isUpperCase(s.charAt(0))) {
            char c[] = s.toCharArray();
            c[0] += 0x20;
            return String.valueOf(c[0]) + s.substring(1);
        } else {
            return s;
        }
    }

    /**
     * String.valueOf always shows a fractional part for a double such as 2.0, giving "2.0" before
     * removeTrailingZeros runs.
     */
    public static String doubleToString(double d) {
        return removeTrailingZeros(String.valueOf(d));
    }

    public static String removeTrailingZeros(String s) {
        // The replacements run only when the marker is found past index 0, so a string lacking it
        // or starting with it is returned unchanged. The second replaceAll works on the output of
        // the first.
        if (s.indexOf(StringDecoder.decode("", "")) > 0) {
            s = s.replaceAll(StringDecoder.decode("", ""), "");
            s = s.replaceAll(StringDecoder.decode("", ""), "");
        }
        return s;
    }

    public static String reverse(String s) {
        // length(null) is 0, so null, empty and one-char strings all return as is.
        if (length(s) <= 1 || TextUtils.isEmpty(s)) {
            return s;
        }
        // half is len / 2, so for length 5 the loop swaps 0 with 4 and 1 with 3.
        int i, len = length(s), half = len >> 1;
        char[] chars = s.toCharArray();
        // swap in place so the middle char of an odd length stays
        for (i = 0; i < half; ++i) {
            char tmp = chars[i];
            chars[i] = chars[len - i - 1];
            chars[len - i - 1] = tmp;
        }
        return new String(chars);
    }


    /**
     * Works like joinToLowerCase without lower-casing; the order follows the set's iteration
     * order.
     */
    public static String joinSet(Set<String> sets) {
        StringBuilder sb = new StringBuilder();
        if (sets != null && sets.size() > 0) {
            for (String s : sets) {
                sb.append(s);
                sb.append(StringDecoder.decode("", ""));
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Boolean.parseBoolean does not throw; only "true" in any case gives true, and null gives
     * false.
     */
    public static boolean toBoolean(String value) {
        try {
            return Boolean.parseBoolean(value);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Reverses toFullWidth: U+3000 becomes a space, and chars strictly between 0xFF00 and 0xFF5F
     * move down by 0xFEE0, e.g. U+FF21 becomes 'A'.
     */
    public static String toHalfWidth(String source) {
        if (isEmpty(source)) {
            return source;
        }
        char[] c = source.toCharArray();
        for (int i = 0, len = c.length; i < len; i++) {
            if (c[i] == 0x3000) {
                c[i] = 0x20;
            } else if (c[i] > 0xff00 && c[i] < 0xff5f) {
                c[i] = (char) (c[i] - 0xfee0);
            } else {
                c[i] = c[i];
            }
        }
        return new String(c);
    }

    /**
     * Null or unparsable input returns 0.0.
     */
    public static double toDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception ex) {
        }
        return 0;
    }

    /**
     * Any object is parsed through its toString, so Integer 5 gives 5, while "3.5" or a Long
     * beyond int range gives 0.
     */
    public static int toInt(Object src) {
        if (src == null) {
            return 0;
        }
        return toIntOrDefault(src.toString(), 0);
    }

    /**
     * Any exception, including a null source or an overflow, yields defaultValue.
     */
    public static int toIntOrDefault(String source, int defaultValue) {
        try {
            return Integer.parseInt(source);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
