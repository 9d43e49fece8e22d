/*
 * Loads the app's global configuration and the style list for each business type from a Retrofit
 * service, and keeps a JSON copy of each successful response in a cache file. Each fetch method
 * maps the response and stamps the request's language and country onto it. It then queues a disk
 * write on a separate pool and returns the data. When the response is unsuccessful or carries no
 * data, or the call fails, the same data is read back from the cache file, or from a bundled asset
 * if no cache file exists yet. Style lists are stored in their raw server form and converted into
 * groups or single styles each time they are emitted. Both observables subscribe on a fixed
 * ten-thread pool and deliver on the RxJava io scheduler.
 */
package com.ai.photoart.fx.repository;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.SettingsStore;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.api.StyleConfigApi;
import com.ai.photoart.fx.beans.BaseConfig;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.OriginStyle;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Repository for the remote global configuration and photo styles.
 * Responses are cached as JSON files; the cache (or a bundled asset) is used when the request fails.
 */
public class ConfigRepository {
    public static final int DEFAULT_PAGE_SIZE = 10;
    /**
     * Thread count of ioExecutor, which runs the subscription side of both fetch observables.
     */
    public static final int POOL_SIZE = 10;
    
    private static final String PRIMARY_BASE_URL_KEY = StringDecoder.decode("", "");
    private static final String SECONDARY_BASE_URL_KEY = StringDecoder.decode("", "");
    private static final String TERTIARY_BASE_URL_KEY = StringDecoder.decode("", "");
    /**
     * Directory given to FileUtils.getCacheFile for every cache read and write, so all cached JSON
     * files share one folder.
     */
    private static final String cacheDirectory = StringDecoder.decode("", "");

    /**
     * Up to ten fetches can run their network calls at the same time on this pool.
     */
    private final Executor ioExecutor = Executors.newFixedThreadPool(POOL_SIZE);
    /**
     * Math.max(2, 5) evaluates to 5. This pool only runs the cache-file writes queued after
     * successful responses, which keeps disk work off the network threads.
     */
    private final Executor backgroundExecutor = Executors.newFixedThreadPool(Math.max(2, 5));

    private final StyleConfigApi apiService;

    /**
     * Picks the base URL once per instance. When SettingsStore reports the app as listed, the
     * stored style type chooses between three variants (1, 2, anything else); otherwise a fourth
     * is used. Because getInstance reuses one repository, later changes to these settings do not
     * change the URL of that instance.
     */
    public ConfigRepository() {
        String baseUrl;
        if (SettingsStore.isListed()) {
            int styleType = SettingsStore.getStyleType(App.context());
            switch (styleType) {
                case 1:
                    baseUrl = StringDecoder.decode("", "");
                    break;
                case 2:
                    baseUrl = StringDecoder.decode("", "");
                    break;
                default:
                    baseUrl = StringDecoder.decode("", "");
                    break;
            }
        } else {
            baseUrl = StringDecoder.decode("", "");
        }

        // OkHttp keeps up to 10 idle connections alive for five minutes. Retrofit asks converter
        // factories in the order they are added, so Gson is consulted before the scalars
        // converter.
        apiService = new Retrofit.Builder()
                .client(new OkHttpClient.Builder()
                        .connectionPool(new ConnectionPool(10, 5L, TimeUnit.MINUTES))
                        .build())
                .baseUrl(ApiClient.localBaseUrl(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(StyleConfigApi.class);
    }

    private static final String globalConfigFileName = StringDecoder.decode("", "");
    private static ConfigRepository instance;

    /**
     * Gets singleton instance of ConfigRepository
     */
    public static ConfigRepository getInstance() {
        // Double-checked locking. The outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each building a repository.
        if (instance == null) {
            synchronized (ConfigRepository.class) {
                if (instance == null) {
                    instance = new ConfigRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches global configuration from remote server, falling back to the cached copy
     * @param language Current language code
     * @param country Current country code
     * @return Observable emitting global configuration
     */
    public Observable<GlobalConfig> fetchGlobalConfig(String language, String country) {
        // Unlisted apps send "10". Listed ones send the stored offset plus 10, so an offset of 3
        // becomes "13".
        int sortNum = SettingsStore.isListed() ? SettingsStore.getOffset(App.context()) : 0;
        // handleGlobalConfigResponse falls back to loadGlobalConfig, which returns a new
        // GlobalConfig rather than null, so the filter passes every mapped value. switchIfEmpty
        // therefore only fires if the service completes without emitting. Errors from the call or
        // the mapping are replaced by the cached config.
        return apiService.fetchGlobalConfig(StringDecoder.decode("", ""), String.valueOf(sortNum + 10), language, country)
                .map(response -> handleGlobalConfigResponse(language, country, response))
                .filter(Objects::nonNull)
                .onErrorReturn(ConfigRepository::fallbackGlobalConfig)
                .switchIfEmpty(Observable.create(ConfigRepository::emitGlobalConfig))
                .subscribeOn(Schedulers.from(ioExecutor))
                .observeOn(Schedulers.io());
    }

    /**
     * Uses the server data when the response is successful and has data; otherwise it reads the
     * cached copy. Locale is applied before the save is queued, so the cached JSON carries the
     * same language and country.
     */
    private GlobalConfig handleGlobalConfigResponse(String language, String country, BaseResponse<GlobalConfig> response) throws Exception {
        GlobalConfig globalConfig = null;
        if (response != null && response.isSuccess()) {
            globalConfig = response.getData();
        }
        if (globalConfig != null) {
            applyLocale(globalConfig.getMainConfig(), language, country);
            applyLocale(globalConfig.getHomeBanner(), language, country);
            applyLocale(globalConfig.getPopUps(), language, country);
            applyLocale(globalConfig.getLocalPush(), language, country);
            applyLocale(globalConfig.getDeepLinkUps(), language, country);
            applyLocale(globalConfig.getPortraitBanner(), language, country);
            applyLocale(globalConfig.getDynamicRecommend(), language, country);
            applyLocale(globalConfig.getNewStyleRecommend(), language, country);
            // globalConfig is assigned more than once, so the lambda needs this separate final
            // reference to capture.
            final GlobalConfig configToSave = globalConfig;
            // The write runs on backgroundExecutor while this method returns at once, so
            // subscribers may receive the config before the cache file is updated.
            Schedulers.from(backgroundExecutor).scheduleDirect(() -> saveGlobalConfigInBackground(configToSave));
        } else {
            globalConfig = loadGlobalConfig();
        }
        return globalConfig;
    }

    /**
     * The throwable is ignored, and any failure of the request yields the locally stored config.
     */
    private static GlobalConfig fallbackGlobalConfig(Throwable throwable) throws Exception {
        return loadGlobalConfig();
    }

    /**
     * Emits one config from the cache file or the asset, then completes.
     */
    private static void emitGlobalConfig(ObservableEmitter<GlobalConfig> emitter) throws Exception {
        emitter.onNext(loadGlobalConfig());
        emitter.onComplete();
    }

    private static void saveGlobalConfigInBackground(GlobalConfig globalConfig) {
        saveGlobalConfig(globalConfig);
    }

    /**
     * Fetches photo styles for specific business type, falling back to the cached copy
     * @param businessType Business type identifier
     * @param language Current language code
     * @param country Current country code
     * @param isDiyLab sent to the server as "1" when true, "0" otherwise
     * @return Observable emitting list of displayable styles
     */
    public Observable<ArrayList<DisplayableStyle>> fetchStyles(String businessType, String language, String country, boolean isDiyLab) {
        // isDiyLab is sent as the string "1" or "0". As in fetchGlobalConfig, the mapped list is
        // never null, so an empty style list still passes the filter and reaches subscribers.
        // switchIfEmpty only matters when the service completes without a value.
        return apiService.fetchStyles(businessType,
                        language,
                        country,
                        isDiyLab ? "1" : "0")
                .map(response -> handleStylesResponse(language, country, businessType, response))
                .filter(Objects::nonNull)
                .onErrorReturn(throwable -> fallbackStyles(businessType, throwable))
                .switchIfEmpty(Observable.create(emitter -> emitStyles(businessType, emitter)))
                .subscribeOn(Schedulers.from(ioExecutor))
                .observeOn(Schedulers.io());
    }

    /**
     * Successful data is localized, its raw OriginStyle list is queued for caching under
     * businessType, and the list is converted for display. An unsuccessful response, or one
     * without data, reads the cached list for that businessType instead.
     */
    private ArrayList<DisplayableStyle> handleStylesResponse(String language, String country, String businessType, BaseResponse<List<OriginStyle>> response) throws Exception {
        List<OriginStyle> styles = null;
        if (response != null && response.isSuccess()) {
            styles = response.getData();
        }
        if (styles != null) {
            applyLocale(styles, language, country);
            final List<OriginStyle> stylesToSave = styles;
            // The file name comes from businessType itself, so each business type has its own
            // file, and a newer response overwrites the older one.
            Schedulers.from(backgroundExecutor).scheduleDirect(() -> saveStylesInBackground(businessType, stylesToSave));
            return toDisplayableStyles(styles);
        } else {
            return loadStyles(businessType);
        }
    }

    private static ArrayList<DisplayableStyle> fallbackStyles(String businessType, Throwable throwable) throws Exception {
        return loadStyles(businessType);
    }

    /**
     * Emits one list for businessType, possibly empty, from the cache file or the asset, then
     * completes.
     */
    private static void emitStyles(String businessType, ObservableEmitter emitter) throws Exception {
        emitter.onNext(loadStyles(businessType));
        emitter.onComplete();
    }

    private static void saveStylesInBackground(String businessType, List<OriginStyle> styles) {
        saveStyleList(businessType, styles);
    }

    /**
     * Mutates each config in place. A null list is skipped, so sections missing from the response
     * do not fail the mapping.
     */
    private <T extends BaseConfig> void applyLocale(@Nullable List<T> configs, String language, String country) {
        if (configs != null) {
            for (T config : configs) {
                config.setLanguage(language);
                config.setCountry(country);
            }
        }
    }

    /**
     * Read and parse exceptions are printed and swallowed. A null parse result, which Gson returns
     * for null or empty JSON text, is replaced by a default GlobalConfig, so callers always get a
     * non-null object.
     */
    @NonNull
    public static GlobalConfig loadGlobalConfig() {
        GlobalConfig globalConfig = null;
        try {
            String configJsonStr = readJsonCache(globalConfigFileName);
            globalConfig = new Gson().fromJson(configJsonStr, GlobalConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return globalConfig != null ? globalConfig : new GlobalConfig();
    }

    /**
     * Overwrites the whole cache file with the serialized config. It is also callable from outside
     * this class, not only from the background save.
     */
    public static void saveGlobalConfig(@NonNull GlobalConfig globalConfig) {
        String configJsonStr = new Gson().toJson(globalConfig);
        writeJsonCache(globalConfigFileName, configJsonStr);
    }

    @NonNull
    public static ArrayList<DisplayableStyle> loadStyles(String businessType) {
        ArrayList<DisplayableStyle> displayableStyles = null;
        try {
            String configJsonStr = readJsonCache(businessType);
            ArrayList<OriginStyle> originStyles = new Gson().fromJson(configJsonStr,
                    new TypeToken<ArrayList<OriginStyle>>() {
                    }.getType());
            if (originStyles != null) {
                displayableStyles = toDisplayableStyles(originStyles);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return displayableStyles != null ? displayableStyles : new ArrayList<>();
    }

    // Reads the cached JSON file, or the bundled asset when no cache exists yet
    private static String readJsonCache(String jsonName) {
        // The cache file name is jsonName plus a fixed suffix, and the asset path wraps jsonName
        // in a fixed prefix and suffix. For styles, jsonName is the businessType.
        File jsonFile = FileUtils.getCacheFile(cacheDirectory, jsonName + StringDecoder.decode("", ""));
        if (FileUtils.isFileExists(jsonFile)) {
            return FileUtils.readFile(jsonFile);
        } else {
            return com.quametix.common.utils.FileUtils.readAssetText(App.context(), StringDecoder.decode("", "") + jsonName + StringDecoder.decode("", ""));
        }
    }

    /**
     * Uses the same name rule as readJsonCache, so the file written here is the one the next read
     * finds.
     */
    private static void writeJsonCache(String jsonName, String configJsonStr) {
        File jsonFile = FileUtils.getCacheFile(cacheDirectory, jsonName + StringDecoder.decode("", ""));
        FileUtils.writeFile(jsonFile, configJsonStr);
    }

    /**
     * Stores the raw server list. Conversion to display objects happens again on each load.
     */
    public static void saveStyleList(String businessType, @NonNull List<OriginStyle> styles) {
        String configJsonStr = new Gson().toJson(styles);
        writeJsonCache(businessType, configJsonStr);
    }

    /**
     * An entry with a non-null child list becomes a PhotoStyleGroup holding those children; every
     * other entry becomes a single PhotoStyle. Output order follows input order, and an empty
     * input gives an empty list.
     */
    public static ArrayList<DisplayableStyle> toDisplayableStyles(@NonNull List<OriginStyle> styles) {
        ArrayList<DisplayableStyle> displayableStyles = new ArrayList<>();
        // Gson is created only when some entry has extra config JSON to parse, and is then reused
        // for the rest of the loop.
        Gson gson = null;
        for (OriginStyle originStyle : styles) {
            if (originStyle.getChildList() != null) {
                PhotoStyleGroup photoStyleGroup = new PhotoStyleGroup(originStyle.getIsNew(),
                        originStyle.getIsHot(),
                        originStyle.getIsPro(),
                        originStyle.getGender(),
                        originStyle.getSkinToneList(),
                        originStyle.getLanguage(),
                        originStyle.getCountry(),
                        originStyle.getGroupId(),
                        originStyle.getBusinessType(),
                        originStyle.getCategoryId(),
                        originStyle.getBodyCategory(),
                        originStyle.getCreditNum(),
                        originStyle.getGroupName(),
                        originStyle.getOriginPic(),
                        originStyle.getPreviewPic(),
                        originStyle.getPreviewListPic(),
                        originStyle.getPreviewVideo(),
                        originStyle.getPreviewVideoCover(),
                        originStyle.getPreviewAnimeZip(),
                        originStyle.getWidth(),
                        originStyle.getHeight(),
                        originStyle.getChildList());
                displayableStyles.add(photoStyleGroup);
            } else {
                String extraConfigStr = originStyle.getExtraConfig();
                PhotoStyle.ExtraConfig extraConfig = null;
                // An empty or null extra config string leaves extraConfig null for the resulting
                // PhotoStyle.
                if (!TextUtils.isEmpty(extraConfigStr)) {
                    if (gson == null) {
                        gson = new Gson();
                    }
                    extraConfig = gson.fromJson(extraConfigStr, PhotoStyle.ExtraConfig.class);
                    String uploadType = extraConfig.getUploadType();
                    if (!TextUtils.isEmpty(uploadType)) {
                        // The upload type is split by a fixed separator pattern into a list; a
                        // value holding two separated parts gives a two-element list.
                        // Arrays.asList returns a fixed-size list backed by the split array, so
                        // adding to it later throws.
                        extraConfig.setUploadTypeList(Arrays.asList(uploadType.split(StringDecoder.decode("", ""))));
                    }
                }
                PhotoStyle photoStyle = new PhotoStyle(originStyle.getIsNew(),
                        originStyle.getIsHot(),
                        originStyle.getIsPro(),
                        originStyle.getGender(),
                        originStyle.getSkinToneList(),
                        originStyle.getLanguage(),
                        originStyle.getCountry(),
                        originStyle.getStyleId(),
                        originStyle.getComboId(),
                        originStyle.getGroupId(),
                        originStyle.getBusinessType(),
                        originStyle.getCategoryId(),
                        originStyle.getBodyCategory(),
                        originStyle.getCreditNum(),
                        originStyle.getStyleName(),
                        originStyle.getOriginPic(),
                        originStyle.getPreviewPic(),
                        originStyle.getPreviewListPic(),
                        originStyle.getPreviewVideo(),
                        originStyle.getPreviewVideoCover(),
                        originStyle.getPreviewAnimeZip(),
                        originStyle.getWidth(),
                        originStyle.getHeight(),
                        originStyle.getSortNumber(),
                        originStyle.getMultiFaceList(),
                        extraConfig);
                displayableStyles.add(photoStyle);
            }
        }
        return displayableStyles;
    }
}
