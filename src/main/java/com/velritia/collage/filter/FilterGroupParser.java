/*
 * Turns the filter config JSON into FilterGroupInfo lists using org.json opt* getters, so absent
 * or mistyped fields fall back to defaults instead of throwing. parseGroups walks the groups
 * array, parseGroup fills one group and its items through parseFilter, and each item takes the
 * group's id, folder and resource type. A null config or a missing groups array gives null, an
 * empty array gives an empty list, and entries that are not objects are skipped.
 */
package com.velritia.collage.filter;

import com.velritia.collage.model.ResType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads filter groups from the filter config (assets/config/json_filters_config.json or the remote
 * copy): {"groups":[{"groupId","groupTitle","groupDes","hexColor","icon","isVip","zipUrl","resType",
 * "folder","items":[{"filterId","name","icon","lut","curve","blend","blendType","level"}]}]}.
 * Every group starts with an origin item (no filter), added when the config has none.
 */
public class FilterGroupParser {

    /**
     * Same result as parseGroups, null included.
     */
    public static ArrayList<FilterGroupInfo> parse(JSONObject config) {
        return parseGroups(config);
    }

    public static ArrayList<FilterGroupInfo> parseGroups(JSONObject config) {
        if (config == null) {
            return null;
        }
        JSONArray array = config.optJSONArray("groups");
        if (array == null) {
            return null;
        }
        ArrayList<FilterGroupInfo> groups = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj != null) {
                groups.add(parseGroup(obj, i));
            }
        }
        return groups;
    }

    static FilterGroupInfo parseGroup(JSONObject obj, int index) {
        FilterGroupInfo group = new FilterGroupInfo();
        group.groupId = obj.optInt("groupId");
        group.groupTitle = obj.optString("groupTitle", "");
        // groupName and groupIcon copy title and icon, so code reading either GroupBaseInfo field
        // sees the same values.
        group.groupName = group.groupTitle;
        group.groupDes = obj.optString("groupDes", "");
        // Passing the current hexColor as the fallback keeps the FilterGroupInfo default when the
        // key is absent.
        group.hexColor = obj.optString("hexColor", group.hexColor);
        group.icon = obj.optString("icon", null);
        group.groupIcon = group.icon;
        group.isVip = obj.optBoolean("isVip", false);
        group.isHot = obj.optBoolean("isHot", false);
        group.zipUrl = obj.optString("zipUrl", null);
        // The folder defaults to the group id as text; e.g. groupId 7 gives folder "7". Downloads
        // unpack into this folder.
        group.folderName = obj.optString("folder", String.valueOf(group.groupId));
        // Only "network", in any case, means NETWORK; a missing or other value means ASSET.
        group.resType = "network".equalsIgnoreCase(obj.optString("resType")) ? ResType.NETWORK : ResType.ASSET;
        // Without orderIndex a group takes its position in the array, so config order holds.
        group.orderIndex = obj.optInt("orderIndex", index);
        JSONArray items = obj.optJSONArray("items");
        if (items != null) {
            for (int j = 0; j < items.length(); j++) {
                JSONObject item = items.optJSONObject(j);
                if (item != null) {
                    group.items.add(parseFilter(item, group));
                }
            }
        }
        // Only the first item is checked; e.g. group 3 with no leading origin gets an origin item
        // with filterId 300 at index 0, even if an origin item sits later.
        if (group.items.isEmpty() || !group.items.get(0).isOrigin()) {
            FilterInfo origin = new FilterInfo();
            origin.isOrigin = true;
            origin.groupId = group.groupId;
            origin.filterId = group.groupId * 100;
            origin.setName("Original");
            origin.setResType(group.resType);
            origin.setFolderName(group.folderName);
            group.items.add(0, origin);
        }
        return group;
    }

    static FilterInfo parseFilter(JSONObject item, FilterGroupInfo group) {
        FilterInfo info = new FilterInfo();
        info.filterId = item.optInt("filterId");
        info.groupId = group.groupId;
        info.isOrigin = item.optBoolean("origin", false);
        info.setName(item.optString("name", ""));
        info.setIcon(item.optString("icon", null));
        info.setFolderName(group.folderName);
        info.setResType(group.resType);
        info.lutPath = item.optString("lut", null);
        info.curvePath = item.optString("curve", null);
        info.blendPath = item.optString("blend", null);
        info.blendType = item.optInt("blendType", -1);
        // Without these keys an item gets blendType -1 and level 0.8.
        info.filterLevel = (float) item.optDouble("level", 0.8);
        info.glitchPath = item.optString("glitch", null);
        return info;
    }
}
