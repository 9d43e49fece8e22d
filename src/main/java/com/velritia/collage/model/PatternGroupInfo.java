package com.velritia.collage.model;

import android.graphics.Color;

import java.util.ArrayList;

/**
 * A group of patterns (one tab of the background / brush / mosaic pages, one entry of the
 * pattern library). resId and name are the group id and title under the names the pages use.
 */
public class PatternGroupInfo extends GroupBaseInfo<PatternInfo> {

    /** The colours of the built-in colour group that every pattern page starts with. */
    private static final int[] DEFAULT_COLORS = {
            Color.TRANSPARENT, Color.WHITE, Color.BLACK, 0xFFFFD23F, 0xFFE57373, 0xFFF06292, 0xFFBA68C8,
            0xFF64B5F6, 0xFF4DB6AC, 0xFF81C784, 0xFFFFB74D, 0xFFA1887F, 0xFF90A4AE};

    public int resId;
    public String name;
    public String previewUrl;

    public PatternGroupInfo() {
    }

    /** The built-in colour group (group id 0). */
    public static PatternGroupInfo colorInfo() {
        PatternGroupInfo group = new PatternGroupInfo();
        group.resId = 0;
        group.groupId = 0;
        group.name = "Color";
        group.groupName = group.name;
        for (int i = 0; i < DEFAULT_COLORS.length; i++) {
            PatternInfo info = PatternInfo.colorInfo(i + 1, DEFAULT_COLORS[i]);
            info.groupName = group.name;
            group.items.add(info);
        }
        return group;
    }

    public String getName() {
        return name;
    }

    public ArrayList<PatternInfo> getBgInfos() {
        return items;
    }
}
