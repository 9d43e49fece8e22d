/*
 * Parses pattern-group JSON into PatternGroupInfo objects, each filled with its parsed PatternInfo
 * items. parsePatternGroups only widens the element type of what parsePatternGroupInfos returns.
 * Parsing is best effort: an exception stops it but keeps the groups already finished. An empty
 * string or a missing groups array gives an empty list.
 */
package com.velritia.collage.ui.lib;

import android.graphics.Color;
import android.text.TextUtils;

import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.GroupBaseInfo;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.model.ResType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the pattern groups of the pattern config (assets/config/json_home_pattern_config.json):
 * {"groups":[{"groupId","groupTitle","isVip","icon","previewUrl","zipUrl","resType",
 * "items":[{"resId","type","color","colors","image","icon"}]}]}. An item with a colour and no
 * type is a colour, one with colours a gradient, one with an image an image pattern.
 */
public class GroupLoader {

    public static List<GroupBaseInfo<? extends BaseResInfo>> parsePatternGroups(String json) {
        // Copies into a new list with the wider element type, because an
        // ArrayList<PatternGroupInfo> is not a List<GroupBaseInfo<...>>.
        return new ArrayList<GroupBaseInfo<? extends BaseResInfo>>(parsePatternGroupInfos(json));
    }

    public static ArrayList<PatternGroupInfo> parsePatternGroupInfos(String json) {
        ArrayList<PatternGroupInfo> groups = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return groups;
        }
        try {
            JSONArray array = new JSONObject(json).optJSONArray("groups");
            if (array == null) {
                return groups;
            }
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws for an entry that is not an object, which ends the loop.
                // Earlier groups are kept and the current one is dropped.
                JSONObject obj = array.getJSONObject(i);
                PatternGroupInfo group = new PatternGroupInfo();
                // A missing groupId gives 0. The same number fills both resId and groupId, and the
                // title and icon are likewise written to two fields each.
                group.resId = obj.optInt("groupId");
                group.groupId = group.resId;
                group.name = obj.optString("groupTitle", "");
                group.groupName = group.name;
                group.isVip = obj.optBoolean("isVip", false);
                group.icon = obj.optString("icon", null);
                group.groupIcon = group.icon;
                group.previewUrl = obj.optString("previewUrl", null);
                group.zipUrl = obj.optString("zipUrl", null);
                // Any resType other than "network" in any case, including a missing one, is
                // treated as an asset.
                group.resType = "network".equalsIgnoreCase(obj.optString("resType")) ? ResType.NETWORK : ResType.ASSET;
                // Every pattern group gets groupType 2.
                group.groupType = 2;
                JSONArray items = obj.optJSONArray("items");
                if (items != null) {
                    for (int j = 0; j < items.length(); j++) {
                        group.items.add(parsePattern(items.getJSONObject(j), group));
                    }
                }
                groups.add(group);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groups;
    }

    private static PatternInfo parsePattern(JSONObject obj, PatternGroupInfo group) {
        PatternInfo info = new PatternInfo();
        info.resId = obj.optInt("resId");
        // Each item inherits the group's id, name and resource type.
        info.groupId = group.resId;
        info.groupName = group.name;
        info.resType = group.resType;
        info.name = obj.optString("name", null);
        info.icon = obj.optString("icon", null);
        info.image = obj.optString("image", null);
        info.imageUrl = obj.optString("imageUrl", null);
        String color = obj.optString("color", null);
        if (!TextUtils.isEmpty(color)) {
            // Color.parseColor throws for a string it cannot read. The exception reaches the outer
            // catch and drops the current group and all later ones.
            info.bgColor = Color.parseColor(color);
        }
        JSONArray colors = obj.optJSONArray("colors");
        if (colors != null) {
            info.gradientColors = new int[colors.length()];
            for (int k = 0; k < colors.length(); k++) {
                // Each gradient entry is parsed the same way, and a missing entry comes back as an
                // empty string, which parseColor rejects.
                info.gradientColors[k] = Color.parseColor(colors.optString(k));
            }
        }
        String type = obj.optString("type", "");
        // An explicit type wins over the inferred one, so an item with "type":"color" and a colors
        // array is still a colour.
        switch (type) {
            case "color":
                info.type = PatternInfo.TYPE_COLOR;
                break;
            case "gradient":
                info.type = PatternInfo.TYPE_GRADIENT;
                break;
            case "mosaic":
                info.type = PatternInfo.TYPE_MOSAIC;
                break;
            case "mosaic_emoji":
                info.type = PatternInfo.TYPE_MOSAIC_EMOJI;
                break;
            case "mosaic_brush":
                info.type = PatternInfo.TYPE_MOSAIC_BRUSH;
                break;
            case "tiled":
                info.type = PatternInfo.TYPE_TILED;
                break;
            case "image":
                info.type = PatternInfo.TYPE_IMAGE;
                break;
            default:
                // Without a known type, a colors array comes first, then a single color, otherwise
                // image. For example, an item with both color and colors but no type becomes a
                // gradient.
                if (colors != null) {
                    info.type = PatternInfo.TYPE_GRADIENT;
                } else if (!TextUtils.isEmpty(color)) {
                    info.type = PatternInfo.TYPE_COLOR;
                } else {
                    info.type = PatternInfo.TYPE_IMAGE;
                }
                break;
        }
        return info;
    }
}
