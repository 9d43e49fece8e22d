/*
 * Hands out random values from one shared Random: an int from 0 to 999 returned as a long, and a
 * coin flip for each style. Each style's flag is stored, so that style gets the same flag for as
 * long as the singleton lives.
 */
package com.ai.photoart.fx.ui.photo.basic;

import com.ai.photoart.fx.beans.DisplayableStyle;

import java.util.HashMap;
import java.util.Random;

public class StyleRandomizer {
    private final Random random = new Random();
    /**
     * Keyed through the style's equals and hashCode, and grows by one entry for each distinct
     * style.
     */
    private final HashMap<DisplayableStyle, Boolean> randomCache = new HashMap<>();

    public long nextRandomValue() {
        return random.nextInt(1000);
    }

    public boolean randomFlagFor(DisplayableStyle style) {
        Boolean flag = randomCache.get(style);
        if (flag != null) {
            return flag;
        }
        // nextFloat returns a value in [0, 1), so the flag is true slightly less than half the
        // time.
        flag = random.nextFloat() > 0.5f;
        randomCache.put(style, flag);
        return flag;
    }

    public static StyleRandomizer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is only initialised on the first getInstance call, and the class loader
     * makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final StyleRandomizer INSTANCE = new StyleRandomizer();
    }
}
