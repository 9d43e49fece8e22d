/*
 * Lazily created singleton that parses the bundled config on the first query and then serves
 * groups and download state from that in-memory list. load, the group queries and
 * addDownloadedGroup are synchronized on the instance, so parsing and updates do not interleave. A
 * group counts as present when it is an asset group or its folder under the filters root is
 * non-empty. A downloaded group replaces the parsed entry with the same id, or is appended.
 */
package com.velritia.collage.filter;

import android.content.Context;
import android.text.TextUtils;

import com.ai.photoart.fx.App;
import com.velritia.collage.model.ResType;
import com.velritia.collage.util.io.AssetUtils;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * Holds the filter groups: the bundled ones of assets/config/json_filters_config.json and the
 * ones downloaded into the filter folder (root/folder of the group).
 */
public class FilterManager {

    public static final String FILTER_CONFIG = "config/json_filters_config.json";

    private static volatile FilterManager instance;

    private final ArrayList<FilterGroupInfo> groupInfos = new ArrayList<>();
    private ResourceLoader resourceLoader;
    private boolean loaded;

    public static FilterManager getInstance() {
        if (instance == null) {
            synchronized (FilterManager.class) {
                if (instance == null) {
                    instance = new FilterManager();
                }
            }
        }
        return instance;
    }

    public synchronized ResourceLoader getResourceLoader() {
        if (resourceLoader == null) {
            Context context = App.context();
            // The root is filesDir/filters; the ResourceLoader constructor creates the folder on
            // first access.
            resourceLoader = new ResourceLoader(new File(context.getFilesDir(), "filters").getAbsolutePath());
        }
        return resourceLoader;
    }

    private synchronized void load() {
        if (loaded) {
            return;
        }
        String json = AssetUtils.readAsset(App.context(), FILTER_CONFIG);
        // loaded stays false when the asset text is empty or null, fails to parse or has no groups
        // array, so the next query tries again.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            ArrayList<FilterGroupInfo> groups = FilterGroupParser.parseGroups(new JSONObject(json));
            if (groups != null) {
                groupInfos.clear();
                groupInfos.addAll(groups);
                loaded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized ArrayList<FilterGroupInfo> getGroupInfos() {
        load();
        // Copying protects the list, not the FilterGroupInfo objects, which callers share with
        // this manager.
        return new ArrayList<>(groupInfos);
    }

    public synchronized FilterGroupInfo getGroupInfo(int groupId) {
        load();
        for (FilterGroupInfo group : groupInfos) {
            if (group.groupId == groupId) {
                return group;
            }
        }
        return null;
    }

    /** Bundled groups are always there; network groups once their folder holds files. */
    public boolean isDownloaded(int groupId) {
        FilterGroupInfo group = getGroupInfo(groupId);
        if (group == null) {
            return false;
        }
        if (group.resType == ResType.ASSET) {
            return true;
        }
        // File.list gives null when the folder is missing, so a network group with no folder or an
        // empty folder is not downloaded.
        String[] files = new File(getResourceLoader().getRootPath(), group.folderName).list();
        return files != null && files.length > 0;
    }

    public boolean isGroupDownloaded(int groupId) {
        return isDownloaded(groupId);
    }

    /** A group is in use (selectable in the editor) once it is on the device. */
    public boolean isGroupUsed(int groupId) {
        return isDownloaded(groupId);
    }

    /** Takes in a group whose files were just downloaded. */
    synchronized void addDownloadedGroup(FilterGroupInfo info) {
        // Loading first puts the bundled groups in place, so the search by id can replace the
        // matching parsed entry.
        load();
        for (int i = 0; i < groupInfos.size(); i++) {
            if (groupInfos.get(i).groupId == info.groupId) {
                groupInfos.set(i, info);
                return;
            }
        }
        groupInfos.add(info);
    }
}
