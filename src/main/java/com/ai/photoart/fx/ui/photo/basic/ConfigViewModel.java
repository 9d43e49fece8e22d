/*
 * Holds the loading state for style, banner, category and business configuration fetches. It also
 * saves each fetched list into the shared PhotoStyleRepository. Calling loadAll starts a batch of
 * independent PriorityUtil requests. Before each request starts, its key in businessStates is set
 * to false, and each request's doFinally sets that key to true once it terminates. The
 * business-list result fans out into one extra style request per business type that is not yet
 * stored, and then starts a single promote fetch. All subscriptions go into one
 * CompositeDisposable, which is disposed when the ViewModel is cleared.
 */
package com.ai.photoart.fx.ui.photo.basic;

import com.ai.photoart.fx.common.utils.MediaFileUtils;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.danikula.videocache.file.Md5FileNameGenerator;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ConfigViewModel extends ViewModel {
    private static final String TAG = StringDecoder.decode("", "");

    /**
     * Shared repository singleton that receives every list fetched here.
     */
    private final PhotoStyleRepository styleStore;

    /**
     * Collects every subscription started by this ViewModel so that onCleared can cancel them
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Maps each request key to its state: false while the fetch is in flight, true after it has
     * terminated. It starts as an empty map, so a key that is absent means its fetch has not been
     * started.
     */
    private final MutableLiveData<HashMap<String, Boolean>> businessStates = new MutableLiveData<>(new HashMap<>());
    /**
     * Set by fetchPromotes on its first call, so later calls on this instance return without
     * starting another promote fetch.
     */
    private boolean loading = false;

    public ConfigViewModel() {
        styleStore = PhotoStyleRepository.getInstance();
    }

    /**
     * The mark methods declare Exception so they can be passed as the RxJava Action that doFinally
     * takes.
     */
    private void markStylesLoaded() throws Exception {
        setBusinessLoaded(StringDecoder.decode("", ""));
    }

    /**
     * Downloads every promote resource and promote icon URI that is not empty into the media cache
     * directory. For example, two recommends that each have both fields give four URIs; if one of
     * those files is already cached, only three downloads start.
     */
    private void downloadPromoteFiles(ArrayList<PhotoStyleRecommend> recommends) throws Exception {
        ArrayList<String> promoteUris = new ArrayList<>();
        for (PhotoStyleRecommend photoStyleRecommend : recommends) {
            String promoteRes = photoStyleRecommend.getPromoteRes();
            if (!TextUtils.isEmpty(promoteRes)) {
                promoteUris.add(promoteRes);
            }
            String promoteIcon = photoStyleRecommend.getPromoteIcon();
            if (!TextUtils.isEmpty(promoteIcon)) {
                promoteUris.add(promoteIcon);
            }
        }
        // Each cache file is named by the MD5 of its URI, so the same URI always maps to the same
        // file, and that file's existence marks the URI as already downloaded.
        Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
        String targetDir = MediaFileUtils.getCacheDirPath();
        for (String uri : promoteUris) {
            File targetFile = new File(targetDir, fileNameGenerator.generate(uri));
            if (targetFile.exists()) {
                continue;
            }
            // The download runs asynchronously through Glide, so this loop returns before the
            // files are written.
            downloadImageFile(uri, targetFile);
        }
    }

    private void markTypeFinished() throws Exception {
        setBusinessLoaded(StringDecoder.decode("", ""));
    }

    /**
     * Business style requests use their business type as the state key, so each type gets its own
     * flag.
     */
    private void markBusinessFinished(String businessType) throws Exception {
        setBusinessLoaded(businessType);
    }

    private void markBannersLoaded() throws Exception {
        setBusinessLoaded(StringDecoder.decode("", ""));
    }

    private void saveRecommends(ArrayList<PhotoStyleRecommend> recommends) throws Exception {
        styleStore.saveStyleCollection(StringDecoder.decode("", ""), recommends);
    }

    private void markHotLoaded() throws Exception {
        setBusinessLoaded(StringDecoder.decode("", ""));
    }

    private void saveHotStyles(ArrayList<PhotoStyle> photoStyles) throws Exception {
        styleStore.saveStyleCollection(StringDecoder.decode("", ""), photoStyles);
    }

    private void markNewLoaded() throws Exception {
        setBusinessLoaded(StringDecoder.decode("", ""));
    }

    private void saveNewStyles(ArrayList<PhotoStyle> photoStyles) throws Exception {
        styleStore.saveStyleCollection(StringDecoder.decode("", ""), photoStyles);
    }

    private void markCategoryLoaded() throws Exception {
        setBusinessLoaded(StringDecoder.decode("", ""));
    }

    private void saveCategories(ArrayList categoryList) throws Exception {
        styleStore.saveStyleCollection(StringDecoder.decode("", ""), categoryList);
    }

    private void markStyleLoaded() throws Exception {
        setBusinessLoaded(StringDecoder.decode("", ""));
    }

    private void saveStyles(ArrayList<PhotoStyle> photoStyles) throws Exception {
        styleStore.saveStyleCollection(StringDecoder.decode("", ""), photoStyles);
    }

    /**
     * Stores the list as a per-business list under the business type, rather than as a named
     * collection.
     */
    private void saveBusinessStyles(String businessType, ArrayList<PhotoStyle> photoStyles) throws Exception {
        styleStore.saveStyleList(businessType, photoStyles);
    }

    private void markAvatarLoaded() throws Exception {
        setBusinessLoaded(StringDecoder.decode("", ""));
    }

    private void saveAvatarStyles(ArrayList<PhotoStyle> photoStyles) throws Exception {
        styleStore.saveStyleCollection(StringDecoder.decode("", ""), photoStyles);
    }

    private void markFaceLoaded() throws Exception {
        setBusinessLoaded(StringDecoder.decode("", ""));
    }

    /**
     * Shuffles the list in place, so the caller's list order changes. It clears the hot and new
     * flags on every style before saving.
     */
    private void prepareShuffledStyles(ArrayList<PhotoStyle> shuffledList) throws Exception {
        Collections.shuffle(shuffledList);
        for (PhotoStyle photoStyle : shuffledList) {
            photoStyle.setHot(false);
            photoStyle.setNew(false);
        }
        styleStore.saveStyleList(StringDecoder.decode("", ""), shuffledList);
    }

    private void markPortraitLoaded() throws Exception {
        setBusinessLoaded(StringDecoder.decode("", ""));
    }

    /**
     * Follows the same shuffle-and-clear-flags steps as prepareShuffledStyles, but saves under its
     * own key.
     */
    private void preparePortraitStyles(ArrayList<PhotoStyle> shuffledList) throws Exception {
        Collections.shuffle(shuffledList);
        for (PhotoStyle photoStyle : shuffledList) {
            photoStyle.setHot(false);
            photoStyle.setNew(false);
        }
        styleStore.saveStyleList(StringDecoder.decode("", ""), shuffledList);
    }

    private void markWeddingLoaded() throws Exception {
        setBusinessLoaded(StringDecoder.decode("", ""));
    }

    /**
     * Follows the same shuffle-and-clear-flags steps as prepareShuffledStyles, but saves under its
     * own key.
     */
    private void prepareWeddingStyles(ArrayList<PhotoStyle> shuffledList) throws Exception {
        Collections.shuffle(shuffledList);
        for (PhotoStyle photoStyle : shuffledList) {
            photoStyle.setHot(false);
            photoStyle.setNew(false);
        }
        styleStore.saveStyleList(StringDecoder.decode("", ""), shuffledList);
    }

    /**
     * Updates the same map instance in place and then re-sets it, so observers are notified even
     * though the reference does not change. setValue is the LiveData setter that is meant to run
     * on the main thread.
     */
    private void setBusinessLoaded(String businessType) {
        HashMap<String, Boolean> stateMap = businessStates.getValue();
        if (stateMap == null) {
            stateMap = new HashMap<>();
        }
        stateMap.put(businessType, true);
        businessStates.setValue(stateMap);
    }

    /**
     * Marks a key as in flight, creating the map first if the LiveData holds null.
     */
    private void setBusinessLoading(String businessType) {
        HashMap<String, Boolean> stateMap = businessStates.getValue();
        if (stateMap == null) {
            stateMap = new HashMap<>();
        }
        stateMap.put(businessType, false);
        businessStates.setValue(stateMap);
    }

    /**
     * Glide fetches the URI into its own file cache and hands back that file. The file is then
     * copied to the target path so that the MD5-named cache check finds it later.
     */
    private void downloadImageFile(String webUriString, File file) {
        Glide.with(App.context())
                .asFile()
                .load(webUriString)
                .into(new CustomTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        try {
                            // A failed copy is only printed, so the target file stays absent and
                            // the URI is downloaded again on a later pass.
                            FileUtils.copyFile(resource, file);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * 获取Promote相关信息
     */
    private void fetchPromotes() {
        // Guards against starting the promote fetch more than once from this instance.
        if (loading) {
            return;
        }
        loading = true;
        setBusinessLoading(StringDecoder.decode("", ""));
        // doFinally runs after completion, after an error, or on disposal, so the state key
        // becomes true whatever the outcome.
        disposables.add(PriorityUtil.fetchConfigList(StringDecoder.decode("", ""))
                .doFinally(this::markStylesLoaded)
                .subscribe(this::downloadPromoteFiles)
        );
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing cancels every pending fetch. Because doFinally also runs on disposal, the mark
        // methods still fire for fetches that were cut off.
        disposables.dispose();
    }

    /**
     * Starts every fetch at once, with no ordering between them; each one finishes independently
     * and flips its own state key.
     */
    public void loadAll() {
        setBusinessLoading(StringDecoder.decode("", ""));
        // The business-list result drives loadBusinessStyles, which starts further requests and
        // the promote fetch.
        disposables.add(PriorityUtil.fetchBusinessList(StringDecoder.decode("", ""))
                .doFinally(this::markTypeFinished)
                .subscribe(this::loadBusinessStyles)
        );

        // face
        {
            // Face, portrait and wedding each fetch a style list that is shuffled and stripped of
            // its hot and new flags before it is saved.
            setBusinessLoading(StringDecoder.decode("", ""));
            disposables.add(PriorityUtil.fetchStyleList(StringDecoder.decode("", ""))
                    .doFinally(this::markFaceLoaded)
                    .subscribe(this::prepareShuffledStyles)
            );
        }

        // portrait
        {
            setBusinessLoading(StringDecoder.decode("", ""));
            disposables.add(PriorityUtil.fetchStyleList(StringDecoder.decode("", ""))
                    .doFinally(this::markPortraitLoaded)
                    .subscribe(this::preparePortraitStyles)
            );
        }

        // wedding
        {
            setBusinessLoading(StringDecoder.decode("", ""));
            disposables.add(PriorityUtil.fetchStyleList(StringDecoder.decode("", ""))
                    .doFinally(this::markWeddingLoaded)
                    .subscribe(this::prepareWeddingStyles)
            );
        }

        // start fetch banners (save)
        setBusinessLoading(StringDecoder.decode("", ""));
        // The remaining config fetches save their results as named style collections, each one
        // followed by its own mark method.
        disposables.add(PriorityUtil.fetchConfigList(StringDecoder.decode("", ""))
                .doFinally(this::markBannersLoaded)
                .subscribe(this::saveRecommends)
        );


        // start fetch hot styles
        setBusinessLoading(StringDecoder.decode("", ""));
        disposables.add(PriorityUtil.fetchConfigList(StringDecoder.decode("", ""))
                .doFinally(this::markHotLoaded)
                .subscribe(this::saveHotStyles)
        );

        // start fetch new styles
        setBusinessLoading(StringDecoder.decode("", ""));
        disposables.add(PriorityUtil.fetchConfigList(StringDecoder.decode("", ""))
                .doFinally(this::markNewLoaded)
                .subscribe(this::saveNewStyles)
        );

        // start fetch category
        setBusinessLoading(StringDecoder.decode("", ""));
        disposables.add(PriorityUtil.fetchConfigList(StringDecoder.decode("", ""))
                .doFinally(this::markCategoryLoaded)
                .subscribe(this::saveCategories)
        );

        // start fetch styles
        setBusinessLoading(StringDecoder.decode("", ""));
        disposables.add(PriorityUtil.fetchConfigList(StringDecoder.decode("", ""))
                .doFinally(this::markStyleLoaded)
                .subscribe(this::saveStyles)
        );

        // start fetch styles
        setBusinessLoading(StringDecoder.decode("", ""));
        disposables.add(PriorityUtil.fetchConfigList(StringDecoder.decode("", ""))
                .doFinally(this::markAvatarLoaded)
                .subscribe(this::saveAvatarStyles)
        );

    }

    /**
     * Skips business types whose styles the repository already holds, so only new types trigger a
     * fetch.
     */
    private void loadBusinessStyles(ArrayList<PhotoStyleBusiness> businesses) throws Exception {
        for (PhotoStyleBusiness photoStyleBusiness : businesses) {
            String businessType = photoStyleBusiness.getBusinessType();
            // The known types come from the repository before saveBusinesses runs, so every type
            // in this batch is checked against the previously saved set.
            if (styleStore.getBusinessTypes().contains(businessType)) {
                continue;
            }

            // start fetch business styles
            setBusinessLoading(businessType);
            disposables.add(PriorityUtil.fetchStyleList(businessType)
                    .doFinally(() -> markBusinessFinished(businessType))
                    .subscribe(styles -> saveBusinessStyles(businessType, styles))
            );
        }

        // Promote files are fetched only after the business list has arrived.
        fetchPromotes();

        // The new business list is saved after the per-type requests have started, so the skip
        // check above uses the older set of types.
        styleStore.saveBusinesses(businesses);
    }
}
