package app.strings;

import com.ai.photoart.fx.StringFogUtil;

// String constants, decoded when each interface is initialized
public interface StringResources {
    interface MainStrings {
        String FIRST = StringFogUtil.decode("", "");
        String SECOND = StringFogUtil.decode("", "");
        String THIRD = StringFogUtil.decode("", "");
        String FOURTH = StringFogUtil.decode("", "");
        String FIFTH = StringFogUtil.decode("", "");
        String SIXTH = StringFogUtil.decode("", "");
        String SEVENTH = StringFogUtil.decode("", "");
        String EIGHTH = StringFogUtil.decode("", "");
        String NINTH = StringFogUtil.decode("", "");
        String TENTH = StringFogUtil.decode("", "");
        String ELEVENTH = StringFogUtil.decode("", "");
        String TWELFTH = StringFogUtil.decode("", "");
        String THIRTEENTH = StringFogUtil.decode("", "");
        String FOURTEENTH = StringFogUtil.decode("", "");
        String FIFTEENTH = StringFogUtil.decode("", "");
        String SIXTEENTH = StringFogUtil.decode("", "");
        String SEVENTEENTH = StringFogUtil.decode("", "");
        String EIGHTEENTH = StringFogUtil.decode("", "");
        String NINETEENTH = StringFogUtil.decode("", "");
        String TWENTIETH = StringFogUtil.decode("", "");
        String TWENTY_FIRST = StringFogUtil.decode("", "");
        String TWENTY_SECOND = StringFogUtil.decode("", "");
        String TWENTY_THIRD = StringFogUtil.decode("", "");
    }

    interface ShortStrings {
        String FIRST = StringFogUtil.decode("", "");
        String SECOND = StringFogUtil.decode("", "");
    }

    interface DialogStrings {
        String FIRST = StringFogUtil.decode("","");
        String SECOND = StringFogUtil.decode("","");
        String THIRD = StringFogUtil.decode("","");
        String FOURTH = StringFogUtil.decode("","");
        String FIFTH = StringFogUtil.decode("","");
        String SIXTH = StringFogUtil.decode("","");
        String SEVENTH = StringFogUtil.decode("","");
        String EIGHTH = StringFogUtil.decode("","");
        String NINTH = StringFogUtil.decode("","");
        String TENTH = StringFogUtil.decode("","");
        String ELEVENTH = StringFogUtil.decode("","");
        String TWELFTH = StringFogUtil.decode("","");
        String THIRTEENTH = StringFogUtil.decode("","");
    }
}
