/*
 * Turns the sticker config JSON into StickerCategory objects, each holding StickerInfo entries
 * stamped with their category's id. Missing fields fall back to defaults instead of failing; only
 * malformed JSON or array items that are not objects throw JSONException.
 */
package com.velritia.collage.stickers.helpr;

import com.velritia.collage.model.StickerCategory;
import com.velritia.collage.stickers.info.StickerInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads sticker categories from the sticker config (assets/config/json_home_sticker_config.json or
 * the remote copy): {"categories":[{"categoryId","key","name","icon","cover","needWatchAd",
 * "stickers":[{"resId","name","icon","src","url"}]}]}. A sticker without an icon uses its image.
 */
public class StickerConfigParser {

    public static ArrayList<StickerCategory> parseCategories(String config) throws JSONException {
        JSONArray array = new JSONObject(config).optJSONArray("categories");
        if (array == null) {
            // Returns null, not an empty list, when the "categories" array is absent, so callers
            // must check for it.
            return null;
        }
        ArrayList<StickerCategory> categories = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            StickerCategory category = new StickerCategory();
            category.id = obj.optInt("categoryId");
            // Without a "key" the category id is used as text, e.g. id 12 gives key "12".
            category.key = obj.optString("key", String.valueOf(category.id));
            category.title = obj.optString("name", "");
            category.icon = obj.optString("icon", null);
            category.cover = obj.optString("cover", null);
            category.needWatchAd = obj.optBoolean("needWatchAd", false);
            JSONArray stickers = obj.optJSONArray("stickers");
            if (stickers != null) {
                for (int j = 0; j < stickers.length(); j++) {
                    JSONObject s = stickers.getJSONObject(j);
                    StickerInfo info = new StickerInfo();
                    info.resId = s.optInt("resId");
                    info.categoryId = category.id;
                    info.name = s.optString("name", "");
                    info.src = s.optString("src", null);
                    // Defaulting to the src read just above means a sticker without "icon" shows
                    // its full image in the list; with neither field, both stay null.
                    info.icon = s.optString("icon", info.src);
                    info.url = s.optString("url", null);
                    category.stickers.add(info);
                }
            }
            categories.add(category);
        }
        return categories;
    }
}
