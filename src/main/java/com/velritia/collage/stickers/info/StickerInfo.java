package com.velritia.collage.stickers.info;

/**
 * One sticker: its id, its category, the icon shown in the list and the image (src) put on the
 * photo. Both paths are asset paths for bundled stickers, file paths for downloaded ones.
 */
public class StickerInfo {

    public int resId;
    public int categoryId;
    public String name;
    public String icon;
    public String src;
    /** Remote url of the sticker image, for stickers not bundled. */
    public String url;

    public StickerInfo() {
    }
}
