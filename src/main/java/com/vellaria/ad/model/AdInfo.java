/*
 * Immutable value types that describe an ad placement: an AdInfo joins a placement string, a
 * Settings2 of five flags and an origin Placement key/value pair. Each class defines equals and
 * hashCode over all of its fields, and AdInfo and Placement use the null-tolerant ObjectsCompat
 * helpers. Equal instances therefore hash alike and work as keys in hash-based collections.
 */
package com.vellaria.ad.model;

import androidx.core.util.ObjectsCompat;

import com.ai.photoart.fx.StringDecoder;

public class AdInfo {

    public final String placement;
    public final Settings2 settings;
    public final Placement origin;

    public AdInfo(String placement, Settings2 settings, Placement origin) {
        this.placement = placement;
        this.settings = settings;
        this.origin = origin;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The instanceof test also returns false for null before the cast.
        if (!(obj instanceof AdInfo)) return false;
        AdInfo adInfo = (AdInfo) obj;
        // Fields that are null count as equal only to null in the other instance.
        return ObjectsCompat.equals(placement, adInfo.placement)
                && ObjectsCompat.equals(settings, adInfo.settings)
                && ObjectsCompat.equals(origin, adInfo.origin);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal instances give equal hashes.
        return ObjectsCompat.hash(placement, settings, origin);
    }

    /**
     * Five independent flags that are compared by value.
     */
    public static class Settings2 {
        public final boolean option1;
        public final boolean option2;
        public final boolean option3;
        public final boolean option4;
        public final boolean option5;

        public Settings2(boolean option1, boolean option2, boolean option3, boolean option4, boolean option5) {
            this.option1 = option1;
            this.option2 = option2;
            this.option3 = option3;
            this.option4 = option4;
            this.option5 = option5;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Settings2)) return false;
            Settings2 settings2 = (Settings2) obj;
            return option1 == settings2.option1
                    && option2 == settings2.option2
                    && option3 == settings2.option3
                    && option4 == settings2.option4
                    && option5 == settings2.option5;
        }

        @Override
        public int hashCode() {
            // Boxes the five booleans, so two instances with the same flags hash alike.
            return ObjectsCompat.hash(option1, option2, option3, option4, option5);
        }

        @Override
        public String toString() {
            // Alternates decoded label strings with the flag values and closes with '}'.
            return StringDecoder.decode("", "")
                    + option1 + StringDecoder.decode("", "")
                    + option2 + StringDecoder.decode("", "")
                    + option3 + StringDecoder.decode("", "")
                    + option4 + StringDecoder.decode("", "")
                    + option5 + '}';
        }
    }

    /**
     * A key/value pair, compared by both strings and tolerant of nulls.
     */
    public static class Placement {
        public final String key;
        public final String value;

        public Placement(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Placement)) return false;
            Placement placement = (Placement) obj;
            return ObjectsCompat.equals(key, placement.key) && ObjectsCompat.equals(value, placement.value);
        }

        @Override
        public int hashCode() {
            return ObjectsCompat.hash(key, value);
        }

        @Override
        public String toString() {
            // Wraps the key and the value in single quotes between decoded labels and closes with
            // '}'.
            return StringDecoder.decode("", "") + key + '\'' + StringDecoder.decode("", "") + value + '\'' + '}';
        }
    }
}
