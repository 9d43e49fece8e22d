package com.velritia.collage.service.material;

import android.content.Context;
import android.text.TextUtils;

import com.ai.photoart.fx.App;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.model.ResType;
import com.velritia.collage.ui.lib.GroupLoader;
import com.velritia.collage.util.io.AssetUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the pattern groups (backgrounds, brushes, mosaics) of the bundled pattern config and knows
 * which of them are available on this device: asset groups always, network groups once their
 * files are downloaded into the group's folder.
 */
public class MaterialManager {

    public static final String PATTERN_CONFIG = "config/json_home_pattern_config.json";

    private static volatile MaterialManager instance;

    private final ArrayList<PatternGroupInfo> patternGroups = new ArrayList<>();
    private boolean initialized;

    public static MaterialManager getInstance() {
        if (instance == null) {
            synchronized (MaterialManager.class) {
                if (instance == null) {
                    instance = new MaterialManager();
                }
            }
        }
        return instance;
    }

    /** Loads the bundled pattern config once. */
    public synchronized void init() {
        if (initialized) {
            return;
        }
        Context context = App.context();
        String json = AssetUtils.readAsset(context, PATTERN_CONFIG);
        if (!TextUtils.isEmpty(json)) {
            patternGroups.clear();
            patternGroups.addAll(GroupLoader.parsePatternGroupInfos(json));
            initialized = true;
        }
    }

    public List<PatternGroupInfo> getPatternGroups() {
        init();
        return patternGroups;
    }

    public PatternGroupInfo getPatternGroup(int groupId) {
        for (PatternGroupInfo group : getPatternGroups()) {
            if (group.resId == groupId) {
                return group;
            }
        }
        return null;
    }

    /** The folder the files of a downloaded group are kept in. */
    public String getGroupFolder(int groupId) {
        return new File(App.context().getFilesDir(), "material/" + groupId).getAbsolutePath();
    }

    public boolean isGroupDownloaded(int groupId) {
        PatternGroupInfo group = getPatternGroup(groupId);
        if (group != null && group.resType == ResType.ASSET) {
            return true;
        }
        File folder = new File(getGroupFolder(groupId));
        String[] files = folder.list();
        return files != null && files.length > 0;
    }

    /** A VIP group counts as unlocked once it has been downloaded (after the unlock). */
    public boolean isUnlocked(int groupId) {
        return isGroupDownloaded(groupId);
    }

    /** The pattern of this id, whether or not its files are on the device. */
    public PatternInfo findPatternInfo(int resId) {
        for (PatternGroupInfo group : getPatternGroups()) {
            for (PatternInfo info : group.getBgInfos()) {
                if (info.resId == resId) {
                    return info;
                }
            }
        }
        return null;
    }

    /** The pattern of this id when it can be used now (its group available), else null. */
    public PatternInfo getDownloadedPattern(int resId) {
        PatternInfo info = findPatternInfo(resId);
        if (info == null || !isGroupDownloaded(info.groupId)) {
            return null;
        }
        return info;
    }
}
