/*
 * Groups string constants into three nested interfaces, each field set by a call to
 * StringDecoder.decode. Because each initializer is a method call, none of these fields is a
 * compile-time constant, so callers read them at run time instead of having them inlined.
 */
package app.strings;

import com.ai.photoart.fx.StringDecoder;

// String constants, decoded when each interface is initialized
public interface StringResources {
    /**
     * Holds 23 fields, FIRST through TWENTY_THIRD; the first read of any one of them runs all 23
     * decode calls in declaration order.
     */
    interface MainStrings {
        String FIRST = StringDecoder.decode("", "");
        String SECOND = StringDecoder.decode("", "");
        String THIRD = StringDecoder.decode("", "");
        String FOURTH = StringDecoder.decode("", "");
        String FIFTH = StringDecoder.decode("", "");
        String SIXTH = StringDecoder.decode("", "");
        String SEVENTH = StringDecoder.decode("", "");
        String EIGHTH = StringDecoder.decode("", "");
        String NINTH = StringDecoder.decode("", "");
        String TENTH = StringDecoder.decode("", "");
        String ELEVENTH = StringDecoder.decode("", "");
        String TWELFTH = StringDecoder.decode("", "");
        String THIRTEENTH = StringDecoder.decode("", "");
        String FOURTEENTH = StringDecoder.decode("", "");
        String FIFTEENTH = StringDecoder.decode("", "");
        String SIXTEENTH = StringDecoder.decode("", "");
        String SEVENTEENTH = StringDecoder.decode("", "");
        String EIGHTEENTH = StringDecoder.decode("", "");
        String NINETEENTH = StringDecoder.decode("", "");
        String TWENTIETH = StringDecoder.decode("", "");
        String TWENTY_FIRST = StringDecoder.decode("", "");
        String TWENTY_SECOND = StringDecoder.decode("", "");
        String TWENTY_THIRD = StringDecoder.decode("", "");
    }

    /**
     * Holds two fields. Reading them initializes only this interface, not its siblings.
     */
    interface ShortStrings {
        String FIRST = StringDecoder.decode("", "");
        String SECOND = StringDecoder.decode("", "");
    }

    /**
     * Holds 13 fields, FIRST through THIRTEENTH. They are decoded together when any of them is
     * first read, apart from the other two groups.
     */
    interface DialogStrings {
        String FIRST = StringDecoder.decode("","");
        String SECOND = StringDecoder.decode("","");
        String THIRD = StringDecoder.decode("","");
        String FOURTH = StringDecoder.decode("","");
        String FIFTH = StringDecoder.decode("","");
        String SIXTH = StringDecoder.decode("","");
        String SEVENTH = StringDecoder.decode("","");
        String EIGHTH = StringDecoder.decode("","");
        String NINTH = StringDecoder.decode("","");
        String TENTH = StringDecoder.decode("","");
        String ELEVENTH = StringDecoder.decode("","");
        String TWELFTH = StringDecoder.decode("","");
        String THIRTEENTH = StringDecoder.decode("","");
    }
}
