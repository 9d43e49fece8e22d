package com.velritia.collage.model;

import com.velritia.collage.stickers.info.StickerInfo;

import java.util.ArrayList;

/**
 * A category (tab) of the sticker page: id, key, title, icon and cover, whether it is unlocked by
 * watching an ad, and its stickers.
 */
public class StickerCategory {

    public int id;
    public String key;
    public String title;
    public String icon;
    public String cover;
    public boolean needWatchAd;
    public ArrayList<StickerInfo> stickers = new ArrayList<>();

    public StickerCategory() {
    }
}
