/*
 * Loads the style catalogue from a repository and fills a shared style cache, reporting progress
 * through a LiveData flag. loadStyleConfig cancels any earlier run and fetches the global config.
 * loadStyles then starts one style fetch per business type, in descending category order. Each
 * fetch's doFinally removes its type from loadingTypes; when the set empties, the config is stored
 * and the flag drops to false. Fetched lists are filtered, and optionally shuffled, before
 * caching, while promotion images named in the config are downloaded into the media cache
 * directory unless a file for that URL is already there.
 */
package com.ai.photoart.fx.ui.photo.basic;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.common.utils.MediaFileUtils;
import com.ai.photoart.fx.repository.ConfigRepository;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.danikula.videocache.file.Md5FileNameGenerator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * A singleton to keep the user style data cached.
 */
public class CountdownManager {

    private static final String TAG = StringDecoder.decode("", "");
    private static CountdownManager instance;

    /**
     * Holds every running fetch so cancelLoading can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Business types whose style fetch has started but not yet finished; a load ends only when
     * this set becomes empty.
     */
    private final HashSet<String> loadingTypes = new HashSet<>();
    /**
     * True while a load runs; null before the first load, which isLoading treats as false.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final ConfigRepository styleRepository;
    private final PhotoStyleManager styleCache;

    public CountdownManager() {
        styleRepository = com.ai.photoart.fx.repository.ConfigRepository.getInstance();
        styleCache = PhotoStyleManager.getInstance();
    }

    /**
     * Skips a null list and empty URLs; each promotion can add up to two URLs, its resource and
     * its icon.
     */
    private void cacheLocalPushImages(@Nullable List<PhotoStyleRecommend> localPushList) {
        if (localPushList == null) {
            return;
        }
        List<String> downloadUrls = new ArrayList<>();
        for (PhotoStyleRecommend recommend : localPushList) {
            String imgUrl = recommend.getPromoteRes();
            if (!TextUtils.isEmpty(imgUrl)) {
                downloadUrls.add(imgUrl);
            }
            String iconUrl = recommend.getPromoteIcon();
            if (!TextUtils.isEmpty(iconUrl)) {
                downloadUrls.add(iconUrl);
            }
        }

        // The cache file name is a hash of the URL, so the same URL always maps to the same file,
        // and a file already present is not downloaded again.
        Md5FileNameGenerator videoCacheHashKeyGenerator = new Md5FileNameGenerator();
        final String cacheDirPath = MediaFileUtils.getCacheDirPath();
        for (String url : downloadUrls) {
            File targetFile = new File(cacheDirPath, videoCacheHashKeyGenerator.generate(url));
            if (targetFile.exists()) {
                continue;
            }
            downloadImage(url, targetFile);
        }
    }

    /**
     * Lazily creates the shared instance; the second null check inside the lock stops two threads
     * that both saw null from creating two instances.
     */
    public static CountdownManager getInstance() {
        if (instance == null) {
            synchronized (CountdownManager.class) {
                if (instance == null) {
                    instance = new CountdownManager();
                }
            }
        }
        return instance;
    }

    /**
     * Category 0 is treated as 100, so it sorts ahead of ids below 100. Example: ids 5 and 0
     * become 5 and 100, giving 100 - 5 = 95, so the category-0 business comes first.
     */
    private static int compareByCategory(
            @NonNull PhotoStyleBusiness o1,
            @NonNull PhotoStyleBusiness o2
    ) {
        int c1 = o1.getCategoryId();
        int c2 = o2.getCategoryId();
        final int other = 100;
        c1 = c1 == 0 ? other : c1;
        c2 = c2 == 0 ? other : c2;
        return c2 - c1;
    }

    /**
     * Runs once per started fetch, on completion, error or disposal, so the count in loadingTypes
     * goes down either way.
     */
    private void onBusinessLoadFinished(
            String type,
            GlobalConfig config,
            long startTime
    ) throws Exception {
        loadingTypes.remove(type);
        // Only the last fetch to finish stores the config and clears the flag.
        if (loadingTypes.isEmpty()) {
            styleCache.setGlobalConfig(config);
            if (!isLoading()) {
                // Elapsed time is rounded to whole seconds, e.g. 2600 ms gives 2.6 and rounds to
                // 3.
                int seconds = Math.round((System.currentTimeMillis() - startTime) / 1000f);
                AnalyticsLogger.logEventWithValue(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        seconds + StringDecoder.decode("", "")
                );
            }
            loading.setValue(false);
        }
    }

    /**
     * Category 0 businesses keep only styles whose business type appears among all configured
     * types, including the advanced and featured ones skipped for fetching; other categories keep
     * the whole list. A new ArrayList of the result is what goes into the cache.
     */
    private void filterAndCacheStyles(
            PhotoStyleBusiness business,
            ArrayList<String> businesses,
            String type,
            ArrayList<DisplayableStyle> styles
    ) throws Exception {
        List<DisplayableStyle> filterList = new ArrayList<>();
        if (business.getCategoryId() == 0) {
            for (DisplayableStyle style : styles) {
                if (businesses.contains(style.getBusinessType())) {
                    filterList.add(style);
                }
            }
        } else {
            filterList.addAll(styles);
        }
        if (business.isShuffleDisplay()) {
            Collections.shuffle(filterList);
        }
        styleCache.cacheStyles(type, new ArrayList<>(filterList));
    }

    private void loadStyles(
            String language,
            String countryCode,
            long startTime,
            GlobalConfig config
    ) throws Exception {
        List<PhotoStyleBusiness> businesses = config.getMainConfig();
        if (businesses != null) {
            ArrayList<PhotoStyleBusiness> typeList = new ArrayList<>(businesses);
            // Descending order of categories, category 0 counts as 100
            typeList.sort((o1, o2) -> compareByCategory(o1, o2));
            // Collected from every business before any are skipped, and used as the allowed set in
            // filterAndCacheStyles.
            ArrayList<String> storeTypes = new ArrayList<>();
            for (PhotoStyleBusiness business : typeList) {
                storeTypes.add(business.getBusinessType());
            }
            for (final PhotoStyleBusiness business : typeList) {
                final String type = business.getBusinessType();
                // Advanced and featured businesses get no fetch here and are never added to
                // loadingTypes.
                if (PhotoToolHelper.isAdvancedBusiness(type) ||
                        PhotoToolHelper.isFeaturedBusiness(type)) {
                    continue;
                }

                // Added before subscribing so doFinally has an entry to remove.
                loadingTypes.add(type);
                // By Java precedence this reads as category 10, or category 0 together with a type
                // starting with the given prefix.
                boolean isPro = business.getCategoryId() == 10 ||
                        business.getCategoryId() == 0 &&
                                type.startsWith(StringDecoder.decode("", ""));
                disposables.add(styleRepository
                        .fetchStyles(type, language, countryCode, isPro)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() ->
                                onBusinessLoadFinished(type, config, startTime))
                        .subscribe(styles -> {
                            filterAndCacheStyles(business, storeTypes, type, styles);
                        }));
            }
        }

        // Runs right after the fetches are started, without waiting for them to finish.
        cacheLocalPushImages(config.getLocalPush());
    }

    /**
     * Glide downloads the URL into its own file cache at low priority, then the file is copied to
     * targetFile; a failed copy is only printed.
     */
    private void downloadImage(String webUri, File targetFile) {
        Glide.with(App.context())
                .asFile()
                .load(webUri)
                .priority(Priority.LOW)
                .into(new CustomTarget<File>() {

                    @Override
                    public void onResourceReady(
                            @NonNull File resource,
                            @Nullable Transition<? super File> transition
                    ) {
                        try {
                            FileUtils.copyFile(resource, targetFile);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    // Nothing to release here: the copy was already made in onResourceReady.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    public void reloadCache() {
        if (!isLoading()) {
            return;
        }
        styleCache.setGlobalConfig(ConfigRepository.loadGlobalConfig());
    }

    /**
     * Disposing the subscriptions stops pending callbacks from a previous load from reaching the
     * cache.
     */
    public void cancelLoading() {
        loading.setValue(false);
        disposables.clear();
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public boolean isLoading() {
        Boolean value = loading.getValue();
        return value != null && value;
    }

    /**
     * Language and country are read once and reused for the config fetch and every style fetch of
     * this run. Any earlier run is cancelled first so its callbacks cannot mix with this one, and
     * the start time feeds the duration computed when loading ends.
     */
    public void loadStyleConfig() {
        String language = RemoteConfigHelper.getInstance().getSavedLanguage();
        String countryCode = RemoteConfigHelper.getInstance().getCountryCode();
        cancelLoading();
        loading.setValue(true);
        final long startTime = System.currentTimeMillis();
        // observeOn moves the config to the main thread, where LiveData.setValue must be called.
        disposables.add(styleRepository.fetchGlobalConfig(language, countryCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> {
                    loadStyles(language, countryCode, startTime, config);
                }));
    }
}
