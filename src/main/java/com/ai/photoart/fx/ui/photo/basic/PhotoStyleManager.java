/*
 * Serves style configuration to the UI from one shared instance that holds the global config in a
 * MutableLiveData and each business type's style list in a HashMap. Both are loaded from
 * ConfigRepository on first request, unless setGlobalConfig or cacheStyles has already put them
 * in. The business list in the global config's main config drives most lookups: finding a
 * business, listing business types, searching style ids across every business and collecting
 * styles by category. A style list can hold both PhotoStyle and PhotoStyleGroup entries, so
 * getPhotoStyles and getGroups filter it by type, and getUploadStyles narrows those results
 * further using each style's extra config.
 */
package com.ai.photoart.fx.ui.photo.basic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.AiAvatarStyle;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.repository.ConfigRepository;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class PhotoStyleManager {
    private final static String DEFAULT_KEY = StringDecoder.decode("", "");
    /**
     * Business type whose photo styles getAiAvatarStyles converts into avatar styles.
     */
    public final static String AI_AVATAR_KEY = StringDecoder.decode("", "");

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static PhotoStyleManager instance;
    /**
     * A null value means the config has not been loaded or set yet, and getGlobalConfig takes that
     * as its cue to load it.
     */
    private final MutableLiveData<GlobalConfig> globalConfigLiveData = new MutableLiveData<>();
    /**
     * Style lists keyed by business type, and a null key is allowed. Entries are only added or
     * replaced, by getStyles and cacheStyles.
     */
    private final HashMap<String, ArrayList<DisplayableStyle>> styleCache = new HashMap<>();

    private PhotoStyleManager() {

    }

    @NonNull
    public ArrayList<DisplayableStyle> getStyles(@Nullable String businessType) {
        // A cache miss loads the list once and stores it, so later calls for the same business
        // type skip the repository.
        ArrayList<DisplayableStyle> styles = styleCache.get(businessType);
        if (styles == null) {
            styles = ConfigRepository.loadStyles(businessType);
            styleCache.put(businessType, styles);
        }
        // Returns a copy, so callers can add, remove or sort without changing the cached list,
        // though the style objects themselves are shared.
        return new ArrayList<>(styles);
    }

    @NonNull
    public GlobalConfig getGlobalConfig() {
        MutableLiveData<GlobalConfig> globalConfigLiveData = getGlobalConfigLiveData();
        GlobalConfig config = globalConfigLiveData.getValue();
        // The first call loads the config and publishes it through setValue, which LiveData only
        // allows on the main thread, so a loading call must run there.
        if (config == null) {
            config = ConfigRepository.loadGlobalConfig();
            globalConfigLiveData.setValue(config);
        }
        return config;
    }

    @NonNull
    public MutableLiveData<GlobalConfig> getGlobalConfigLiveData() {
        return globalConfigLiveData;
    }

    @Nullable
    public PhotoStyleBusiness findBusiness(@Nullable String businessType) {
        // Linear scan in main-config order where the first match wins. A null businessType matches
        // a business whose type is null.
        for (PhotoStyleBusiness business : getBusinessList()) {
            if (Objects.equals(businessType, business.getBusinessType())) {
                return business;
            }
        }
        return null;
    }

    @NonNull
    public ArrayList<PhotoStyleBusiness> getBusinessList() {
        // The main config may be null, and callers then get an empty list instead of null.
        List<PhotoStyleBusiness> businessList = getGlobalConfig().getMainConfig();
        if (businessList != null) {
            return new ArrayList<>(businessList);
        }
        return new ArrayList<>();
    }

    @NonNull
    public ArrayList<String> getBusinessTypes() {
        ArrayList<String> businessTypes = new ArrayList<>();
        // Types come out in main-config order and duplicates are kept.
        for (PhotoStyleBusiness business : getBusinessList()) {
            businessTypes.add(business.getBusinessType());
        }
        return businessTypes;
    }

    @Nullable
    public PhotoStyle findStyle(@Nullable String styleId) {
        // Searches business by business in main-config order and returns the first style with a
        // matching id. Businesses whose styles are not cached yet are loaded during the search.
        for (PhotoStyleBusiness business : getBusinessList()) {
            for (PhotoStyle style : getPhotoStyles(business.getBusinessType())) {
                if (Objects.equals(styleId, style.getStyleId())) {
                    return style;
                }
            }
        }
        return null;
    }

    @NonNull
    public ArrayList<PhotoStyleGroup> getGroups(@Nullable String businessType) {
        ArrayList<PhotoStyleGroup> groups = new ArrayList<>();
        ArrayList<DisplayableStyle> styles = getStyles(businessType);
        for (DisplayableStyle style : styles) {
            if (style instanceof PhotoStyleGroup) {
                groups.add(((PhotoStyleGroup) style));
            }
        }
        return groups;
    }

    public ArrayList<PhotoStyle> getStylesByCategory(int categoryId) {
        ArrayList<PhotoStyle> styles = new ArrayList<>();
        for (PhotoStyleBusiness business : getBusinessList()) {
            // Several businesses can share a category, and all their styles are merged here.
            if (business.getCategoryId() == categoryId) {
                styles.addAll(getPhotoStyles(business.getBusinessType()));
            }
        }
        // List.sort is stable, so styles with equal sort numbers keep business order. For example,
        // sort numbers 3, 1, 3 become 1, 3, 3, with the two 3s left in their original order.
        styles.sort(Comparator.comparingInt(PhotoStyle::getSortNumber));
        return styles;
    }

    @NonNull
    public ArrayList<PhotoStyle> getPhotoStyles(@Nullable String businessType) {
        ArrayList<PhotoStyle> resultStyles = new ArrayList<>();
        ArrayList<DisplayableStyle> styles = getStyles(businessType);
        for (DisplayableStyle style : styles) {
            if (style instanceof PhotoStyle) {
                resultStyles.add(((PhotoStyle) style));
            }
        }
        return resultStyles;
    }

    @NonNull
    public ArrayList<AiAvatarStyle> getAiAvatarStyles() {
        ArrayList<AiAvatarStyle> avatarStyles = new ArrayList<>();
        for (PhotoStyle style : getPhotoStyles(AI_AVATAR_KEY)) {
            AiAvatarStyle avatarStyle = new AiAvatarStyle();
            // The style id becomes the avatar's style type, and the preview, gender and
            // new/hot/pro flags are copied across.
            avatarStyle.setStyleType(style.getStyleId());
            avatarStyle.setPreviewPic(style.getPreviewPic());
            avatarStyle.setGender(style.getGender());
            avatarStyle.setNew(style.isNew());
            avatarStyle.setHot(style.isHot());
            avatarStyle.setPro(style.isPro());
            avatarStyles.add(avatarStyle);
        }
        return avatarStyles;
    }

    /**
     * 返回适用于上传的styles
     *
     * @return 适用于上传的styles
     */
    public ArrayList<PhotoStyle> getUploadStyles(String uploadType, int businessCategoryId) {
        // Category 21 switches on the live-sort filter and the live-sort ordering below.
        boolean isLiveBusiness = 21 == businessCategoryId;

        boolean isAiChatBusiness = 22 == businessCategoryId;
        // Category 22 reads a single fixed business type instead of doing a category lookup, so
        // its styles keep their cached order instead of being sorted by sort number.
        ArrayList<PhotoStyle> businessStyles = isAiChatBusiness ?
                getPhotoStyles(StringDecoder.decode("", "")) :
                getStylesByCategory(businessCategoryId);
        ArrayList<PhotoStyle> filterStyles = new ArrayList<>();
        for (PhotoStyle businessStyle : businessStyles) {
            PhotoStyle.ExtraConfig extraConfig = businessStyle.getExtraConfig();
            // Styles without an extra config can never be uploaded. Skipping them also means
            // liveSortOf never sees a null extra config.
            if (extraConfig == null) {
                continue;
            }
            // For category 21, a live sort of 0 removes the style.
            if (isLiveBusiness && extraConfig.getLiveSort() == 0) {
                continue;
            }
            List<String> typeList = extraConfig.getUploadTypeList();
            // Keeps a style when its upload-type list contains the requested type or a second
            // fixed entry. A null list excludes the style.
            if (typeList != null && (typeList.contains(uploadType) || typeList.contains(StringDecoder.decode("", "")))) {
                filterStyles.add(businessStyle);
            }
        }

        if (isLiveBusiness) {
            // Replaces the sort-number order with ascending live sort. For example, live sorts 5
            // and 2 come out as 2, 5.
            filterStyles.sort(Comparator.comparingInt(PhotoStyleManager::liveSortOf));
        }
        return filterStyles;
    }

    private static int liveSortOf(PhotoStyle photoStyle) {
        // Depends on getUploadStyles having already dropped styles whose extra config is null.
        return photoStyle.getExtraConfig().getLiveSort();
    }

    public void cacheStyles(String businessType, ArrayList<DisplayableStyle> styles) {
        // Stores the caller's list itself, not a copy, so later changes the caller makes to that
        // list show up in getStyles.
        styleCache.put(businessType, styles);
    }

    public void setGlobalConfig(GlobalConfig globalConfig) {
        // Notifies observers of the LiveData and must be called on the main thread.
        getGlobalConfigLiveData().setValue(globalConfig);
    }

    public static PhotoStyleManager getInstance() {
        // Double-checked locking means only the first creation needs the class lock.
        if (instance == null) {
            synchronized (PhotoStyleManager.class) {
                if (instance == null) {
                    instance = new PhotoStyleManager();
                }
            }
        }
        return instance;
    }
}
