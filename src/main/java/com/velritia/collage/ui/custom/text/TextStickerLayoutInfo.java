package com.velritia.collage.ui.custom.text;

import com.velritia.collage.model.PatternInfo;

/**
 * The look of a text sticker: its text colour and its background pattern.
 */
public class TextStickerLayoutInfo {

    public int color = 0xFFFFFFFF;
    public PatternInfo bgPattern;

    public TextStickerLayoutInfo() {
    }
}
