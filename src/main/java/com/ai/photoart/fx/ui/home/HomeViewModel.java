/*
 * Home-screen view model that starts remote style streams, pushes their results into LiveData
 * fields or into the shared StyleRepository, and lets the UI wait until chosen lists finish
 * loading. Each load that ends through doFinally calls markLoaded, which records its key in the
 * loadedFlags map; awaitStylesLoaded watches that map through a MediatorLiveData. Control runs
 * from loadStreams to loadBusinessStyles on each business-type emission, which then starts the
 * once-only streams in subscribeOnce. Promotion images are downloaded with Glide into the media
 * cache directory. Placeholder getters fill empty repository LiveData with four sized dummy
 * styles.
 */
package com.ai.photoart.fx.ui.home;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.MediaFileUtils;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.ui.photo.basic.StyleRemoteSource;
import com.ai.photoart.fx.ui.photo.basic.StyleRepository;
import com.ai.photoart.fx.ui.photo.basic.StyleStateChecker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quametix.common.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

public class HomeViewModel extends ViewModel {

    /**
     * Decoded once when the class loads and used as the tag for every debug log line here.
     */
    private static final String logTag = StringDecoder.a("", "");

    /**
     * Collects every subscription started in this class so onCleared can end them together; once
     * disposed, any later add is disposed at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set by each emission of StyleRemoteSource.M() in loadStreams.
     */
    private final MutableLiveData<ArrayList<PhotoStyleRecommend>> tabStyles = new MutableLiveData<>();
    /**
     * Set by each emission of StyleRemoteSource.P() in loadStreams.
     */
    private final MutableLiveData<ArrayList<PhotoStyleRecommend>> featuredStyles = new MutableLiveData<>();
    /** Recommended module. */
    private final MutableLiveData<ArrayList<PhotoStyleRecommend>> recommendStyles = new MutableLiveData<>();
    /**
     * Set by StyleRemoteSource.Q(), started once in subscribeOnce.
     */
    private final MutableLiveData<ArrayList<PhotoStyleRecommend>> hotStyles = new MutableLiveData<>();
    /**
     * Set by StyleRemoteSource.N() in loadStreams.
     */
    private final MutableLiveData<ArrayList<PhotoStyleRecommend>> newStyles = new MutableLiveData<>();
    /**
     * Set by StyleRemoteSource.R(), started once in subscribeOnce.
     */
    private final MutableLiveData<ArrayList<PhotoStyleRecommend>> topStyles = new MutableLiveData<>();

    /** Load-finished flag per style list key. */
    private final MutableLiveData<HashMap<String, Boolean>> loadedFlags = new MutableLiveData<>(new HashMap<>());

    /**
     * Guards subscribeOnce, because loadBusinessStyles runs on every business-type emission and on
     * every loadStreams call.
     */
    private boolean initialized = false;

    private final StyleRepository repository;

    public HomeViewModel() {
        // Fetched once here; every cache read and write below goes through this reference.
        repository = StyleRepository.g();
    }

    /**
     * The getters return the mutable objects themselves, so callers can both observe and set them.
     */
    public MutableLiveData<ArrayList<PhotoStyleRecommend>> getRecommendStyles() {
        return recommendStyles;
    }

    public MutableLiveData<ArrayList<PhotoStyleRecommend>> getTabStyles() {
        return tabStyles;
    }

    public MutableLiveData<ArrayList<PhotoStyleRecommend>> getNewStyles() {
        return newStyles;
    }

    public MutableLiveData<ArrayList<PhotoStyleRecommend>> getFeaturedStyles() {
        return featuredStyles;
    }

    public MutableLiveData<ArrayList<PhotoStyleRecommend>> getHotStyles() {
        return hotStyles;
    }

    public MutableLiveData<ArrayList<PhotoStyleRecommend>> getTopStyles() {
        return topStyles;
    }

    /**
     * Emits true once every requested list that is not yet available has been flagged as loaded.
     */
    public LiveData<Boolean> awaitStylesLoaded(String... styleList) {
        // The start time feeds the wait duration reported once the lists are ready.
        long start = System.currentTimeMillis();
        LogUtils.logTaggedDebug(logTag, StringDecoder.a("", "") + Arrays.toString(styleList));

        ArrayList<String> missingList = new ArrayList<>();
        for (String name : styleList) {
            // A name counts as missing only when both StyleStateChecker.l and StyleStateChecker.p
            // return false; either one returning true skips it.
            if (!StyleStateChecker.l(name) && !StyleStateChecker.p(name)) {
                missingList.add(name);
            }
        }

        // With nothing missing (including an empty argument list), the event is logged right away
        // and an already-true LiveData is returned.
        if (missingList.isEmpty()) {
            String listName = Arrays.toString(styleList);
            // Milliseconds divided by 1000F give seconds, e.g. 1250 ms becomes 1.25.
            float costTime = (System.currentTimeMillis() - start) / 1000F;
            String costFormat = String.format(Locale.ENGLISH, StringDecoder.a("", ""), costTime);
            AnalyticsLogger.logEvent(StringDecoder.a("", ""),
                    new Pair<>(StringDecoder.a("", ""), listName),
                    new Pair<>(StringDecoder.a("", ""), costFormat));
            LogUtils.logTaggedDebug(logTag, StringDecoder.a("", "") + listName + StringDecoder.a("", "") + costFormat);
            return new MutableLiveData<>(true);
        } else {
            // Because loadedFlags holds a map from construction, the source delivers its current
            // value as soon as this result gets an active observer, so lists already flagged
            // resolve without waiting for a new markLoaded.
            MediatorLiveData<Boolean> result = new MediatorLiveData<>();
            result.addSource(loadedFlags, loadedMap -> notifyWhenAllLoaded(missingList, styleList, start, result, loadedMap));
            return result;
        }
    }

    /**
     * Starts loading the home feed streams and the business categories.
     */
    public void loadStreams() {
        // Each call starts a new set of subscriptions alongside any earlier ones in the same
        // container.
        disposables.add(StyleRemoteSource.N()
                .subscribe(newStyles::setValue));

        // Every emission runs loadBusinessStyles, which starts the per-type loads and, the first
        // time, the once-only streams.
        disposables.add(StyleRemoteSource.K()
                .subscribe(this::loadBusinessStyles));

        // doFinally runs when the stream terminates or is disposed, so its key is flagged even
        // when no value arrived.
        disposables.add(StyleRemoteSource.M()
                .doFinally(() -> markDefaultTabFinished())
                .subscribe(tabStyles::setValue));

        disposables.add(StyleRemoteSource.P()
                .doFinally(() -> markOtherTabFinished())
                .subscribe(featuredStyles::setValue));

        disposables.add(StyleRemoteSource.J()
                .subscribe(recommendStyles::setValue));
    }

    /** Reloads one style list into the repository. */
    public void refreshStyles() {
        // Loads the list under a decoded key and hands the result to repository.t.
        disposables.add(StyleRemoteSource.L(StringDecoder.a("", ""))
                .subscribe(repository::t));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing also fires the doFinally callbacks of unfinished loads, so their keys are
        // marked loaded at this point.
        disposables.dispose();
    }

    private void loadBusinessStyles(ArrayList<PhotoStyleBusiness> businessTypes) throws Exception {
        ArrayList<String> strictSourceTypes = new ArrayList<>();
        for (PhotoStyleBusiness business : businessTypes) {
            String businessType = business.getBusinessType();
            // Types whose real tab category equals a decoded constant are deferred to the second
            // loop instead of loading here.
            if (StringDecoder.a("", "").equals(business.getTabCategoryReal())) {
                // Collected here and requested after the one-time streams have started.
                strictSourceTypes.add(businessType);
                continue;
            }
            // When repository.m() already contains the type, no request starts and markLoaded is
            // never called for that key.
            if (!repository.m().contains(businessType)) {
                disposables.add(StyleRemoteSource.L(businessType)
                        .doFinally(() -> markBusinessLoadFinished(businessType))
                        .subscribe(list -> cacheBusinessStyles(businessType, list)));
            }
        }
        // Placed between the two loops so the once-only streams start before the deferred types;
        // on later calls it returns at once.
        subscribeOnce();
        for (String key : strictSourceTypes) {
            if (!repository.m().contains(key)) {
                disposables.add(StyleRemoteSource.L(key)
                        .doFinally(() -> markTabLoadFinished(key))
                        .subscribe(list -> cacheTabStyles(key, list)));
            }
        }
        // Receives the full list, deferred types included, after all requests for it have been
        // started.
        repository.v(businessTypes);
    }

    private void cacheBusinessStyles(String businessType, ArrayList<PhotoStyleRecommend> list) throws Exception {
        // Same call as cacheTabStyles, keyed by business type.
        repository.w(businessType, list);
    }

    private void markBusinessLoadFinished(String key) throws Exception {
        // Separate wrapper so the doFinally lambda can pass the captured business type.
        markLoaded(key);
    }

    private void cacheTabStyles(String tabCategory, ArrayList<PhotoStyleRecommend> list) throws Exception {
        repository.w(tabCategory, list);
    }

    private void markTabLoadFinished(String key) throws Exception {
        markLoaded(key);
    }

    private void markDefaultTabFinished() throws Exception {
        // Marks the decoded key tied to the M() stream that feeds tabStyles.
        markLoaded(StringDecoder.a("", ""));
    }

    private void markOtherTabFinished() throws Exception {
        // Marks the decoded key tied to the P() stream that feeds featuredStyles.
        markLoaded(StringDecoder.a("", ""));
    }

    /** Starts the streams that only need to load once. */
    private void subscribeOnce() {
        if (initialized)
            return;
        // Set before subscribing, so a second call returns immediately.
        initialized = true;
        disposables.add(StyleRemoteSource.R()
                .subscribe(topStyles::setValue));
        disposables.add(StyleRemoteSource.Q()
                .subscribe(hotStyles::setValue));
        // These three loads each use a decoded key and send their list through one of the prepare
        // methods below.
        disposables.add(StyleRemoteSource.L(StringDecoder.a("", ""))
                .subscribe(this::prepareTopStyles));
        disposables.add(StyleRemoteSource.L(StringDecoder.a("", ""))
                .subscribe(this::prepareNewStyles));
        disposables.add(StyleRemoteSource.L(StringDecoder.a("", ""))
                .subscribe(this::prepareHotStyles));
        // Caches promotion images locally.
        disposables.add(StyleRemoteSource.O()
                .subscribe(this::cachePromoteImages));
    }

    /**
     * Shuffles the emitted list in place, so order changes per load, then clears the hot and new
     * flags on every style before passing it to repository.x.
     */
    private void prepareNewStyles(ArrayList<PhotoStyle> styleList) throws Exception {
        Collections.shuffle(styleList);
        for (PhotoStyle style : styleList) {
            style.setHot(false);
            style.setNew(false);
        }
        repository.x(styleList);
    }

    /**
     * Same preparation as prepareNewStyles, ending in repository.s.
     */
    private void prepareHotStyles(ArrayList<PhotoStyle> styleList) throws Exception {
        Collections.shuffle(styleList);
        for (PhotoStyle style : styleList) {
            style.setHot(false);
            style.setNew(false);
        }
        repository.s(styleList);
    }

    /**
     * Same preparation as prepareNewStyles, ending in repository.u.
     */
    private void prepareTopStyles(ArrayList<PhotoStyle> styleList) throws Exception {
        Collections.shuffle(styleList);
        for (PhotoStyle style : styleList) {
            style.setHot(false);
            style.setNew(false);
        }
        repository.u(styleList);
    }

    /**
     * An item with both a preview and an icon adds two URLs; null or empty strings are skipped by
     * TextUtils.isEmpty.
     */
    private void cachePromoteImages(ArrayList<PhotoStyleRecommend> promote) throws Exception {
        ArrayList<String> urls = new ArrayList<>();
        for (PhotoStyleRecommend item : promote) {
            String preview = item.getPromoteRes();
            if (!TextUtils.isEmpty(preview)) {
                urls.add(preview);
            }
            String icon = item.getPromoteIcon();
            if (!TextUtils.isEmpty(icon)) {
                urls.add(icon);
            }
        }

        // The MD5-based name maps the same URL to the same file, so an image already on disk is
        // not downloaded again on later runs.
        com.danikula.videocache.file.Md5FileNameGenerator fileNameGen = new com.danikula.videocache.file.Md5FileNameGenerator();
        String cacheDirPath = MediaFileUtils.getCacheDirPath();
        for (String url : urls) {
            File target = new File(cacheDirPath, fileNameGen.generate(url));
            if (target.exists())
                continue;
            downloadImage(url, target);
        }
    }

    /**
     * Glide fetches into its own cache and onResourceReady copies that file to the target; a
     * failed load calls no method overridden here, so nothing is written.
     */
    private void downloadImage(String url, File target) {
        // The application context ties the request to the application lifecycle rather than to a
        // screen.
        Glide.with(App.context())
                .asFile().load(url)
                .into(new CustomTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        try {
                            FileUtils.copyFile(resource, target);
                        } catch (Exception e) {
                            // A copy failure is printed and dropped, leaving the target absent so
                            // a later run tries again.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * Uses setValue, so it must be called on the main thread; four 400x500 dummy styles are set
     * only when repository.d() holds no value.
     */
    public MutableLiveData<ArrayList<PhotoStyle>> getDefaultPlaceholders() {
        MutableLiveData<ArrayList<PhotoStyle>> defaultStyles = repository.d();
        if (defaultStyles.getValue() == null) {
            ArrayList<PhotoStyle> mockStyles = new ArrayList<>();
            int mockCount = 4;
            for (int i = 0; i < mockCount; i++) {
                PhotoStyle mockStyle = new PhotoStyle();
                mockStyle.setWidth(400);
                mockStyle.setHeight(500);
                mockStyles.add(mockStyle);
            }
            defaultStyles.setValue(mockStyles);
        }
        return defaultStyles;
    }

    /**
     * Same pattern for repository.i(); the local name shadows the recommendStyles field.
     */
    public MutableLiveData<ArrayList<PhotoStyle>> getTabPlaceholders() {
        MutableLiveData<ArrayList<PhotoStyle>> recommendStyles = repository.i();
        if (recommendStyles.getValue() == null) {
            ArrayList<PhotoStyle> mockStyles = new ArrayList<>();
            int mockCount = 4;
            for (int i = 0; i < mockCount; i++) {
                PhotoStyle mockStyle = new PhotoStyle();
                mockStyle.setWidth(400);
                mockStyle.setHeight(500);
                mockStyles.add(mockStyle);
            }
            recommendStyles.setValue(mockStyles);
        }
        return recommendStyles;
    }

    public MutableLiveData<ArrayList<PhotoStyleBusiness>> getBusinessTypes() {
        return repository.l();
    }

    public MutableLiveData<ArrayList<PhotoStyle>> getCategoryPlaceholders(String businessType) {
        MutableLiveData<ArrayList<PhotoStyle>> cacheStyles = repository.o(businessType);
        if (cacheStyles.getValue() == null) {
            PhotoStyleBusiness business = repository.j(businessType);
            // A null business counts as not large; e.g. entryType 4 gives four 450x800 entries,
            // entryType 2 or an unknown type gives 400x500.
            boolean isLargePic = business != null && (business.getEntryType() == 4 || business.getEntryType() == 5);
            ArrayList<PhotoStyle> mockStyles = new ArrayList<>();
            int mockCount = 4;
            for (int i = 0; i < mockCount; i++) {
                PhotoStyle mockStyle = new PhotoStyle();
                mockStyle.setWidth(isLargePic ? 450 : 400);
                mockStyle.setHeight(isLargePic ? 800 : 500);
                mockStyles.add(mockStyle);
            }
            cacheStyles.setValue(mockStyles);
        }
        return cacheStyles;
    }

    /**
     * Always fills an empty repository.q() with 450x800 entries, the same size as the large case
     * above.
     */
    public MutableLiveData<ArrayList<PhotoStyle>> getLargePlaceholders() {
        MutableLiveData<ArrayList<PhotoStyle>> cacheStyles = repository.q();
        if (cacheStyles.getValue() == null) {
            ArrayList<PhotoStyle> mockStyles = new ArrayList<>();
            int mockCount = 4;
            for (int i = 0; i < mockCount; i++) {
                PhotoStyle mockStyle = new PhotoStyle();
                mockStyle.setWidth(450);
                mockStyle.setHeight(800);
                mockStyles.add(mockStyle);
            }
            cacheStyles.setValue(mockStyles);
        }
        return cacheStyles;
    }

    /**
     * Sets true on the result once every missing list is flagged as loaded, and reports the wait time.
     */
    private void notifyWhenAllLoaded(ArrayList<String> missingList,
                                     String[] styleList, long start,
                                     MediatorLiveData<Boolean> result, HashMap<String, Boolean> loadedMap) {
        boolean allLoaded = true;
        for (String name : missingList) {
            Boolean loadedFlag = loadedMap.get(name);
            // A key absent from the map reads as null and counts as not loaded; the loop stops at
            // the first such name.
            if (loadedFlag == null || !loadedFlag) {
                allLoaded = false;
                break;
            }
        }
        if (allLoaded) {
            String listName = Arrays.toString(styleList);
            float costTime = (System.currentTimeMillis() - start) / 1000F;
            String costFormat = String.format(Locale.ENGLISH, StringDecoder.a("", ""), costTime);
            AnalyticsLogger.logEvent(StringDecoder.a("", ""),
                    new Pair<>(StringDecoder.a("", ""), listName),
                    new Pair<>(StringDecoder.a("", ""), costFormat));
            LogUtils.logTaggedDebug(logTag, StringDecoder.a("", "") + listName + StringDecoder.a("", "") + costFormat);

            // Removing the source first means later markLoaded calls no longer re-run this check,
            // so the result is set true only once.
            result.removeSource(loadedFlags);
            result.setValue(true);
        }
    }

    private void markLoaded(String key) {
        // The field starts with an empty map, so the null branch only covers a cleared value.
        HashMap<String, Boolean> tempFlags = loadedFlags.getValue();
        if (tempFlags == null) {
            tempFlags = new HashMap<>();
        }
        // Flags are only ever set to true and never removed, so a later wait for the same key
        // succeeds as soon as it is observed.
        tempFlags.put(key, true);
        // Setting the same map instance still notifies observers, because LiveData bumps its
        // version on every setValue.
        loadedFlags.setValue(tempFlags);
    }
}
