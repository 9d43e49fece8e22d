/*
 * Keeps an in-memory map from sticker id to StickerInfo for every usable sticker, plus an ordered
 * list of recently used ids. The constructor fills the map from the bundled sticker config and
 * reads the recent ids back from SharedPreferences. addSticker adds downloaded stickers later, and
 * addRecentSticker writes the list back after each change. The public methods are synchronized
 * because downloads register stickers from a background thread while the UI reads the map.
 */
package com.velritia.collage.stickers.helpr;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ai.photoart.fx.App;
import com.velritia.collage.model.StickerCategory;
import com.velritia.collage.stickers.info.StickerInfo;
import com.velritia.collage.util.io.AssetUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The stickers that can be put on a photo now: the bundled ones of the sticker config (their
 * images are in the assets) and the downloaded ones; and the recently used stickers, kept in the
 * app's preferences (most recent first).
 */
public class StickerInfoManager {

    public static final String STICKER_CONFIG = "config/json_home_sticker_config.json";
    private static final String PREFS = "sticker_info";
    private static final String KEY_RECENT = "recent_ids";
    /**
     * Length cap for the recent list; the oldest ids drop off its end.
     */
    private static final int MAX_RECENT = 30;

    private static volatile StickerInfoManager instance;

    private final HashMap<Integer, StickerInfo> stickers = new HashMap<>();
    private final ArrayList<Integer> recentIds = new ArrayList<>();

    public static StickerInfoManager getInstance() {
        if (instance == null) {
            synchronized (StickerInfoManager.class) {
                if (instance == null) {
                    instance = new StickerInfoManager();
                }
            }
        }
        return instance;
    }

    private StickerInfoManager() {
        Context context = App.context();
        String config = AssetUtils.readAsset(context, STICKER_CONFIG);
        if (!TextUtils.isEmpty(config)) {
            try {
                ArrayList<StickerCategory> categories = StickerConfigParser.parseCategories(config);
                if (categories != null) {
                    for (StickerCategory category : categories) {
                        for (StickerInfo info : category.stickers) {
                            // Only stickers with an image path go into the map, so one that has
                            // just a url counts as missing until it is downloaded.
                            if (!TextUtils.isEmpty(info.src)) {
                                stickers.put(info.resId, info);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A malformed config leaves the map empty instead of failing construction.
                e.printStackTrace();
            }
        }
        // The ids are stored as one comma-separated string, most recent first, e.g. "7,5,9".
        String saved = prefs().getString(KEY_RECENT, "");
        for (String id : saved.split(",")) {
            // Splitting the empty default yields one empty piece, which this check skips.
            if (!id.isEmpty()) {
                recentIds.add(Integer.parseInt(id));
            }
        }
    }

    private SharedPreferences prefs() {
        return App.context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized boolean hasSticker(int resId) {
        return stickers.containsKey(resId);
    }

    public synchronized StickerInfo getSticker(int resId) {
        return stickers.get(resId);
    }

    /** Registers a sticker whose files are on the device (downloaded). */
    public synchronized void addSticker(StickerInfo info) {
        if (info != null) {
            stickers.put(info.resId, info);
        }
    }

    public synchronized void addRecentSticker(int resId) {
        // Integer.valueOf makes this remove the id by value, not by index: [5,7,9] with 7 becomes
        // [5,9], then [7,5,9] on the next line.
        recentIds.remove(Integer.valueOf(resId));
        recentIds.add(0, resId);
        while (recentIds.size() > MAX_RECENT) {
            recentIds.remove(recentIds.size() - 1);
        }
        // apply writes the preference in the background, so this call does not block the caller.
        prefs().edit().putString(KEY_RECENT, TextUtils.join(",", recentIds)).apply();
    }

    /** The "recent" category (id 0): the recently used stickers still available. */
    public synchronized StickerCategory getRecentCategory() {
        StickerCategory category = new StickerCategory();
        category.id = 0;
        category.key = "recent";
        category.title = "Recent";
        for (Integer id : recentIds) {
            StickerInfo info = stickers.get(id);
            // Ids not in the map are skipped, so a recent sticker shows only while it is
            // registered here.
            if (info != null) {
                category.stickers.add(info);
            }
        }
        return category;
    }
}
