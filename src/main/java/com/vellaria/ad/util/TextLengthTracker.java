/*
 * Sums the lengths of the strings in a lazily created list into a cached total, where -1 marks a
 * total that is not yet known. The two private ensure methods compute that total on demand and
 * pass it, or the sum, on to logValue and logLabeledValue.
 */
package com.vellaria.ad.util;

import android.text.TextUtils;

import com.ai.photoart.fx.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class TextLengthTracker {
    private List<String> lines;
    /**
     * Holds -1 until a positive sum is found, so while every line is empty the total stays -1 and
     * each ensure call sums the list again.
     */
    private long totalLength = -1;

    private List<String> getLines() {
        if (lines == null) {
            lines = new ArrayList<>();
        }
        return lines;
    }

    /**
     * Null and empty strings both count as 0 through TextUtils.isEmpty, so null entries in the
     * list add nothing.
     */
    private long lengthOf(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        return s.length();
    }

    private void ensureLength() {
        if (totalLength < 0) {
            long sum = 0;
            List<String> currentLines = getLines();
            for (String line : currentLines) {
                sum += lengthOf(line);
            }
            // For example, lines "ab" and null sum to 2, so totalLength becomes 2 and later calls
            // skip the loop; a sum of 0 leaves it at -1.
            if (sum > 0) {
                totalLength = sum;
            }
        }
        if (totalLength < 0) {
            String tag = StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            logValue(totalLength);
        }
    }

    private void ensureLengthAndReport() {
        if (totalLength < 0) {
            long sum = 0;
            List<String> currentLines = getLines();
            for (String line : currentLines) {
                sum += lengthOf(line);
            }
            if (sum > 0) {
                totalLength = sum;
            }
            // Passes the raw sum even when it is 0, unlike totalLength, which keeps -1 in that
            // case.
            logValue(sum);
            logLabeledValue(StringDecoder.decode("", ""), sum);
        }
        if (totalLength < 0) {
            String tag = StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            logValue(totalLength);
        }
    }

    /**
     * Empty or null input passes 8.0 and then 16.0; any other input passes only 16.0.
     */
    private void reportEmpty(String s) {
        if (TextUtils.isEmpty(s)) {
            logValue(8.0f);
        }
        logValue(16.0f);
    }

    public void logValue(float value) {
        String tag = StringDecoder.decode("", "");
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        sb.append(value);
    }

    public void logLabeledValue(String prefix, float value) {
        String tag = StringDecoder.decode("", "");
        StringBuilder sb = new StringBuilder();
        sb.append(prefix).append(StringDecoder.decode("", ""));
        sb.append(value);
    }
}
