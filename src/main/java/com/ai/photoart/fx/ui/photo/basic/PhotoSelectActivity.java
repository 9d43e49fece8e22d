/*
 * Lets the user pick a photo from the device albums, optionally keeping only photos in which ML
 * Kit finds a face, and passes the chosen image on through handleImageResult. onCreate builds the
 * views and ViewModel observers and checks media access; album loading starts from onResume or
 * from a granted permission result. loadMediaPage fetches the folder list, then loadFolderMedia
 * pages through the selected folder. Each page runs as one RxJava sequence on the io scheduler
 * that appends matches to the shared faceInfoList behind the grid. The flags isLoading,
 * isLoadingAlbums and canLoadMore, together with pageIndex and selectedFolder, keep page requests
 * from overlapping or landing in the wrong album.
 */
package com.ai.photoart.fx.ui.photo.basic;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.beans.FaceBean;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.LocalMediaFaceInfo;
import com.ai.photoart.fx.common.utils.AdHelper;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.ImageLoadTask;
import com.ai.photoart.fx.common.utils.PermissionUtils;
import com.ai.photoart.fx.common.utils.MediaFileUtils;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.contract.PhotoAction;
import com.ai.photoart.fx.contract.PhotoPickerActivity;
import com.ai.photoart.fx.databinding.ActivityPhotoSelectBinding;
import com.ai.photoart.fx.databinding.ItemMediaCameraBinding;
import com.ai.photoart.fx.databinding.ItemMediaLoadingBinding;
import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.dialog.CamTipsDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.AlbumsAdapter;
import com.ai.photoart.fx.ui.photo.adapter.MediaAdapter;
import com.ai.photoart.fx.ui.photo.viewmodel.PhotoSelectViewModel;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.loader.IBridgeMediaLoader;
import com.quametix.common.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.luck.picture.lib.interfaces.OnQueryDataResultListener;

/**
 * Implements ImageLoadTask.LoadCallback so that the task started in saveImageFromUri reports back
 * here. An empty bitmap list or an error only dismisses the loading dialog, while a non-empty list
 * is saved and handed on as the result.
 */
public class PhotoSelectActivity extends PhotoPickerActivity implements ImageLoadTask.LoadCallback {

    private static final String TAG = StringDecoder.decode("", "");
    /**
     * Request codes passed to PermissionUtils.requestPermissions. Only the plain code can lead to
     * the app settings screen after a denial; the rationale code never does.
     */
    private static final int REQUEST_PERMISSION = 100;
    private static final int REQUEST_PERMISSION_RATIONALE = 200;

    /**
     * Values returned by getPermissionState. LIMITED can only come from the UPSIDE_DOWN_CAKE
     * branch, and it is the one state that shows the manage-permission button.
     */
    public @interface PermissionState {
        int NONE = 0;
        int FULL = 1;
        int LIMITED = 2;
    }

    /**
     * Built once per process from the SDK level: three entries from UPSIDE_DOWN_CAKE on, two from
     * TIRAMISU, one below. The same array is used both to request access and to check whether a
     * rationale should be shown.
     */
    public static final String[] PERMISSIONS;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            PERMISSIONS = new String[]{StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")};
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PERMISSIONS = new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")};
        } else {
            PERMISSIONS = new String[]{StringDecoder.decode("", "")};
        }
    }

    private ActivityPhotoSelectBinding binding;
    private PhotoSelectViewModel viewModel;

    private AlbumsAdapter albumsAdapter;
    private MediaAdapter mediaAdapter;
    private MediaAdapter recentFacesAdapter;

    private MediaAdapter gridAdapter;

    /**
     * The backing list for gridAdapter. It is cleared when the album changes and grows by one item
     * per emitted match, so it always holds the current folder's matches in load order.
     */
    private final ArrayList<LocalMediaFaceInfo> faceInfoList = new ArrayList<>();
    /**
     * One-based page number for the current folder. It is reset to 1 on a folder change and
     * incremented after each page's sequence terminates.
     */
    private int pageIndex = 1;
    private int pageSize = 60;
    private boolean isLoading = false;
    /**
     * Number of items emitted for the page being processed. A value of zero, together with more
     * pages and the face filter on, makes onSequenceFinished fetch the next page on its own.
     */
    private int matchedCount = 0;
    /**
     * True while loadMediaPage waits for the folder list. It blocks re-entry and stops
     * scroll-triggered paging during that time.
     */
    private boolean isLoadingAlbums = false;
    // Current loading album
    private LocalMediaFolder selectedFolder = null;
    /**
     * Built lazily by loadMediaPage or loadFolderMedia. onResume treats null as "media never
     * loaded yet".
     */
    private IBridgeMediaLoader mediaLoader = null;

    /**
     * Holds the hasMore flag of the last finished page. It gates scroll paging and picks the
     * footer text.
     */
    private boolean canLoadMore = false;

    // Whether media access was already granted in onCreate
    private boolean hadAccessOnCreate = true;

    /**
     * Set once in setupViews. It controls the portrait switch, the camera tips, the bottom layout
     * and the file-size check on grid clicks.
     */
    private boolean faceRequired = false;

    private ItemMediaLoadingBinding loadingBinding;
    /**
     * The subscription for the current page's detection sequence. It is disposed before a new page
     * starts, when a newer page result arrives, and in onDestroy.
     */
    private Disposable loadDisposable;
    /**
     * Kept after execution so onImageSaved can read back the source URI that was loaded.
     */
    ImageLoadTask imageLoadTask;


    @Override
    @NonNull
    public String getActivityTag() {
        return TAG;
    }

    /**
     * Checks run in order and the first match wins. From TIRAMISU on, two granted permissions give
     * FULL. From UPSIDE_DOWN_CAKE on, a third one alone gives LIMITED. On any SDK, the remaining
     * single permission gives FULL. Otherwise the result is NONE.
     */
    @PermissionState
    public int getPermissionState() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU
                && PermissionUtils.isPermissionGranted(StringDecoder.decode("", ""), this)
                && PermissionUtils.isPermissionGranted(StringDecoder.decode("", ""), this)) {
            return PermissionState.FULL;
        }
        if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                && PermissionUtils.isPermissionGranted(StringDecoder.decode("", ""), this)) {
            return PermissionState.LIMITED;
        }
        if (PermissionUtils.isPermissionGranted(StringDecoder.decode("", ""), this)) {
            return PermissionState.FULL;
        }
        return PermissionState.NONE;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViews();
        bindViewModel();
        // Media is not loaded here. onResume loads it because mediaLoader is still null, so
        // onCreate only records whether access existed at creation.
        if (hasMediaAccess()) {
            hadAccessOnCreate = true;
            showCameraTips(false);
        } else {
            hadAccessOnCreate = false;
            // Without access, the system prompt is only requested automatically while
            // AppSettings.hasNoCountI is true, and the counter is incremented before asking. The
            // no-permission layout is hidden while that prompt is up.
            if (AppSettings.hasNoCountI(this)) {
                AppSettings.incrementCounterI(this);
                requestStoragePermission();
                binding.layoutNoPermission.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the pending page sequence stops further items from being emitted into the
        // adapter after the activity is gone.
        cancelPendingLoad();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After a grant, the views are refreshed, the albums are loaded and the camera tips may
        // show. After a denial, the app settings screen opens only for a plain request where the
        // system no longer shows a rationale, which means its dialog can no longer be offered.
        if (requestCode == REQUEST_PERMISSION || requestCode == REQUEST_PERMISSION_RATIONALE) {
            if (hasMediaAccess()) {
                updatePermissionViews();
                loadMediaPage();
                showCameraTips(false);
            } else {
                updatePermissionViews();
                if (requestCode != REQUEST_PERMISSION_RATIONALE && !shouldShowRequestPermissionRationale()) {
                    SystemUtils.openPackageUri(this);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasMediaAccess()) {
            // The ad helper runs on every resume, but only if access was already present in
            // onCreate. A grant obtained later does not trigger it.
            if (hadAccessOnCreate) {
                AdHelper.showAdIfReady(this, TAG);
            }
            // A null mediaLoader means loadMediaPage has never run. Returning from settings with a
            // new grant therefore loads once, and later resumes do not reload.
            if (mediaLoader == null) {
                updatePermissionViews();
                loadMediaPage();
            }
        }
    }

    @Override
    public void onLoadStarted(int requestCode) {

    }

    @Override
    public void onLoadFinished(ArrayList<Bitmap> cropedBitmapList, int requestCode) {
        // Saving runs on an IO thread. An empty list means nothing to save, so only the dialog is
        // dismissed.
        if (cropedBitmapList.size() > 0) {
            ThreadUtils.runOnIoThread(() -> saveCroppedBitmap(cropedBitmapList));
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public void onLoadError(int requestCode) {
        dismissLoadingDialog();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open album panel first and leaves the screen only when the panel is
        // hidden.
        if (binding.layoutAlbums.getVisibility() == View.VISIBLE) {
            hideAlbumList();
        } else {
            super.onBackPressed();
        }
    }

    private boolean hasMediaAccess() {
        return getPermissionState() != PermissionState.NONE;
    }

    private void setupViews() {
        if (getPendingActions() != null) {
            // Faces are required when any of the six listed pending actions is present. Without
            // pending actions, navigation types 1 and 2 require them.
            faceRequired = getPendingActions().contains(PhotoAction.obtain(StringDecoder.decode("", ""))) ||
                    getPendingActions().contains(PhotoAction.obtain(StringDecoder.decode("", ""))) ||
                    getPendingActions().contains(PhotoAction.obtain(StringDecoder.decode("", ""))) ||
                    getPendingActions().contains(PhotoAction.obtain(StringDecoder.decode("", ""))) ||
                    getPendingActions().contains(PhotoAction.obtain(StringDecoder.decode("", ""))) ||
                    getPendingActions().contains(PhotoAction.obtain(StringDecoder.decode("", "")));
        } else {
            faceRequired = Arrays.asList(1, 2).contains(getNavigationType());
        }

        binding.ivBack.setOnClickListener(this::onBackClick);

        binding.ivCamTips.setVisibility(faceRequired ? View.VISIBLE : View.GONE);
        binding.ivCamTips.setOnClickListener(this::onCameraTipsClick);
        binding.layoutSwitchPortrait.setVisibility(faceRequired ? View.VISIBLE : View.GONE);

        binding.includePermission.tvTitle.setText(R.string.dialog_permission_photos);
        binding.includePermission.tvContent.setText(R.string.dialog_permission_photos_tip);
        binding.includePermission.btnAllow.setOnClickListener(this::onPermissionButtonClick);

        binding.layoutTitle.setOnClickListener(this::onAlbumToggleClick);
        setupAlbumList();

        setupMediaList();
    }

    private void setupAlbumList() {
        albumsAdapter = new AlbumsAdapter();
        albumsAdapter.setOnItemClickListener(this::onAlbumSelected);
        binding.rvAlbums.setAdapter(albumsAdapter);
    }

    private void setupMediaList() {
        mediaAdapter = new MediaAdapter();
        mediaAdapter.setOnItemClickListener(this::onSelectedImageClick);
        binding.rvMedia.setAdapter(mediaAdapter);

        recentFacesAdapter = new MediaAdapter();
        recentFacesAdapter.setOnItemClickListener(this::onLocalPhotoClick);
        binding.rvRecentFaces.setAdapter(recentFacesAdapter);

        // The icon mirrors the persisted AppSettings flag that processMedia reads to decide
        // whether face detection filters the grid.
        binding.ivSwitchPortrait.setImageResource(AppSettings.isSettingEnabled(this) ? R.drawable.ic_switch_portrait_dn : R.drawable.ic_switch_portrait);
        binding.ivSwitchPortrait.setOnClickListener(this::onSwitchPortraitClick);

        // Three columns. The span lookup makes the footer span all three columns, while the camera
        // header and media items take one cell each.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return gridAdapter.isHeaderPosition(position) ? 1 : gridAdapter.isFooterPosition(position) ? 3 : 1;
            }
        });
        binding.rvPhotos.setLayoutManager(gridLayoutManager);
        binding.rvPhotos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging needs an idle scroll near the bottom, media access, another page
                // available, and no album or page load in progress. Without the last two checks,
                // the same page could be requested twice.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isNearBottom(recyclerView) &&
                        hasMediaAccess() &&
                        canLoadMore && !isLoadingAlbums && !isLoading) {
                    loadFolderMedia(selectedFolder);
                }
            }
        });
        gridAdapter = new MediaAdapter();
        gridAdapter.setOnItemClickListener(this::onMediaItemClick);
        // The camera tile is the header and the loading text is the footer. The footer starts
        // invisible until updateLoadingState first runs.
        ItemMediaCameraBinding cameraBinding = ItemMediaCameraBinding.inflate(getLayoutInflater(), binding.rvPhotos, false);
        cameraBinding.layoutCamera.setOnClickListener(this::onCameraClick);
        gridAdapter.addHeader(new DataBoundViewHolder<>(cameraBinding), true);
        loadingBinding = ItemMediaLoadingBinding.inflate(getLayoutInflater(), binding.rvPhotos, false);
        loadingBinding.layoutLoading.setVisibility(View.INVISIBLE);
        gridAdapter.addFooter(new DataBoundViewHolder<>(loadingBinding), true);
        // Items are inserted one by one through notifyItemInserted, and with no item animator
        // those inserts appear without animation.
        binding.rvPhotos.setItemAnimator(null);
        binding.rvPhotos.setAdapter(gridAdapter);

        updatePermissionViews();

        binding.btnManagePermission.setOnClickListener(this::onPermissionRequestClick);
    }

    private void bindViewModel() {
        // Recent facial photo paths fill the recent row, the ViewModel's face list for this
        // business type fills mediaAdapter, and the result path drives the loading dialog and
        // saving.
        AppSettings.getInstance().liveData.getFacialPhotoPathsLive().observe(this, this::updateRecentFaces);
        viewModel = new ViewModelProvider(this).get(PhotoSelectViewModel.class);
        viewModel.getFaceList(getBusinessType()).observe(this, this::updateMediaList);
        viewModel.getResultPath().observe(this, this::onImagePathChanged);
    }

    private void updateRecentFaces(ArrayList<String> recentFaces) {
        if (recentFacesAdapter != null) {
            List<LocalMediaFaceInfo> recentItems = new ArrayList<>();
            // At most three recent faces are shown; for five stored paths only the first three
            // appear. Items use type 2, which onLocalPhotoClick accepts, and an empty list hides
            // the section.
            final int maxFaces = 3;
            for (int i = 0; i < Math.min(recentFaces.size(), maxFaces); i++) {
                recentItems.add(new LocalMediaFaceInfo(2, recentFaces.get(i)));
            }
            recentFacesAdapter.setItems(recentItems);
            binding.layoutRecentFaces.setVisibility(recentItems.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    private void updateMediaList(ArrayList<LocalMediaFaceInfo> list) {
        mediaAdapter.setItems(list);
    }

    private void onImagePathChanged(String path) {
        // Three states: null shows the loading dialog, a non-empty path is logged and loaded
        // through ImageLoadTask, and an empty string dismisses the dialog.
        if (path == null) {
            showLoadingDialog();
        } else if (!TextUtils.isEmpty(path)) {
            AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""), new Pair<>(StringDecoder.decode("", ""), getBusinessType()), new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
            saveImageFromUri(Uri.fromFile(new File(path)));
        } else {
            dismissLoadingDialog();
        }
    }

    /**
     * Save cropped images
     */
    private void saveCroppedBitmap(ArrayList<Bitmap> cropedBitmapList) {
        // Runs on an IO thread and waits half a second before saving. Only the first bitmap is
        // written, as a JPEG.
        SystemClock.sleep(500L);
        File savedFile = MediaFileUtils.saveBitmapDefault(cropedBitmapList.get(0), ImageMimeType.JPEG);
        runOnUiThread(() -> onImageSaved(savedFile));
    }

    private void onImageSaved(File file) {
        // The URI the task was fed is preferred as the source. When no task or source is
        // available, the saved file's own URI is used.
        ArrayList<Uri> sourceUris = imageLoadTask != null ? imageLoadTask.getSourceItems() : null;
        Uri srcUri = sourceUris != null && !sourceUris.isEmpty() ? sourceUris.get(0) : null;
        if (srcUri == null) {
            srcUri = Uri.fromFile(file);
        }
        handleImageResult(file.getAbsolutePath(), srcUri);
        dismissLoadingDialog();
    }

    /**
     * The loading dialog shown here is dismissed by onLoadFinished with an empty list, by
     * onLoadError, by onImageSaved, or by the catch block if starting the task throws.
     */
    private void saveImageFromUri(Uri uri) {
        showLoadingDialog();
        try {
            ArrayList<Uri> list = new ArrayList<>();
            list.add(uri);
            // Save the image
            imageLoadTask = new ImageLoadTask();
            imageLoadTask.setDelegate(this);
            imageLoadTask.setSourceItems(list);
            imageLoadTask.setMaxPixels(IntroContentFactory.DEFAULT_CANVAS_WIDTH);
            imageLoadTask.execute(list);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoadingDialog();
        }
    }

    private void onSelectedImageClick(LocalMediaFaceInfo info) {
        // Only type 1 items are prepared through the ViewModel. The result comes back through
        // getResultPath into onImagePathChanged.
        if (info.getType() == 1) {
            viewModel.prepareDemo(info.getImagePath());
        }
    }

    private void onLocalPhotoClick(LocalMediaFaceInfo info) {
        // Type 2 recent faces skip ImageLoadTask and are handed on directly with a file URI built
        // from their stored path.
        if (info.getType() == 2) {
            AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""), new Pair<>(StringDecoder.decode("", ""), getBusinessType()), new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
            handleImageResult(info.getImagePath(), Uri.fromFile(new File(info.getImagePath())));
        }
    }

    /**
     * Loads the album list, then the first album.
     */
    private void loadMediaPage() {
        // A second call while the folder list is still loading is dropped.
        if (isLoadingAlbums) {
            return;
        }
        isLoadingAlbums = true;
        if (mediaLoader == null) {
            mediaLoader = com.luck.picture.lib.basic.PictureSelector.create(this).dataSource(1).buildMediaLoader();
        }
        // onMediaPageLoaded receives the folders. A null list only clears isLoadingAlbums.
        mediaLoader.loadAllAlbum(this::onMediaPageLoaded);
    }

    private void onMediaPageLoaded(List<LocalMediaFolder> folders) {
        if (folders == null) {
            isLoadingAlbums = false;
            return;
        }
        if (albumsAdapter != null) {
            albumsAdapter.submitList(folders);
        }
        // Calling with null first makes selectedFolder null. The following call with the first
        // folder then always counts as an album change, so paging, title and grid are reset even
        // when that folder was already selected.
        loadFolderMedia(null);
        if (folders.size() > 0) {
            loadFolderMedia(folders.get(0));
        }
        isLoadingAlbums = false;
    }

    /**
     * Loads the next page of the album's media
     */
    private void loadFolderMedia(LocalMediaFolder folder) {
        try {
            // A repeat request for the folder already loading is ignored. A different folder
            // proceeds and cancels the older sequence below.
            if (isLoading && selectedFolder == folder) {
                return;
            }
            isLoading = true;
            // The match count is per page, so it restarts on every request.
            matchedCount = 0;
            updateLoadingState();

            // Cancelling first ensures the old page's remaining items cannot be appended after the
            // new page begins.
            cancelPendingLoad();
            if (mediaLoader == null) {
                mediaLoader = com.luck.picture.lib.basic.PictureSelector.create(this).dataSource(1).buildMediaLoader();
            }
            // Reset paging when the album changes
            if (selectedFolder != folder) {
                selectedFolder = folder;
                pageIndex = 1;
                // On each folder change the page size is read from
                // RemoteConfigHelper.getTimeoutSeconds, replacing the initial 60.
                pageSize = RemoteConfigHelper.getInstance().getTimeoutSeconds();
                String currentAlbumName = selectedFolder != null ? selectedFolder.getFolderName() : getString(R.string.choose_photo);
                if (binding != null) {
                    binding.tvAlbumName.setText(currentAlbumName);
                    binding.tvTitle.setText(currentAlbumName);
                    binding.rvPhotos.scrollToPosition(0);
                }
                if (gridAdapter != null) {
                    faceInfoList.clear();
                    gridAdapter.setItems(faceInfoList);
                }
            }
            if (selectedFolder != null) {
                LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", "") + pageIndex);
                // The folder and page are captured so that a result arriving after the user has
                // switched albums or advanced pages can be recognised and dropped.
                LocalMediaFolder currentFolder = selectedFolder;
                int currentPage = pageIndex;
                mediaLoader.loadPageMediaData(currentFolder.getBucketId(), currentPage, pageSize, new OnQueryDataResultListener<LocalMedia>() {
                    @Override
                    public void onComplete(ArrayList<LocalMedia> result, boolean hasMore) {
                        // Filter requests that are not from the current album
                        if (selectedFolder != currentFolder || pageIndex != currentPage) {
                            return;
                        }
                        // Clean up the loading task of the old album
                        cancelPendingLoad();
                        // Each LocalMedia becomes its own Observable. concatArray subscribes to
                        // them one at a time, so matches arrive in loader order and each detection
                        // completes before the next starts. An empty result completes at once and
                        // still reaches onSequenceFinished through doOnTerminate, which also fires
                        // on error.
                        Observable<LocalMediaFaceInfo>[] observables = new Observable[result.size()];
                        for (int i = 0; i < result.size(); i++) {
                            LocalMedia media = result.get(i);
                            observables[i] = Observable.create(emitter -> processMedia(media, emitter));
                        }
                        loadDisposable = Observable.concatArray(observables)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnTerminate(() -> onSequenceFinished(hasMore))
                                .subscribe(this::onFaceInfoEmitted);
                    }

                    private void processMedia(LocalMedia media, ObservableEmitter<LocalMediaFaceInfo> emitter) throws Exception {
                        // With the face filter off, every item is emitted unchecked as type 0.
                        boolean isCheckFace = AppSettings.isSettingEnabled(PhotoSelectActivity.this);
                        if (!isCheckFace) {
                            emitter.onNext(new LocalMediaFaceInfo(0, media));
                            emitter.onComplete();
                            return;
                        }
                        // The rotation is passed to the detector. From Android Q it is read
                        // through the content URI; below Q it comes from the file's EXIF attribute
                        // converted to degrees. Any failure leaves 0.
                        int orientation = 0;
                        if (com.luck.picture.lib.utils.SdkVersionUtils.isQ()) {
                            orientation = ImageLoadTask.getImageOrientation(App.context(), Uri.parse(media.getPath()));
                        } else {
                            try {
                                ExifInterface exif = new ExifInterface(media.getPath());
                                int orientationAttr = exif.getAttributeInt(
                                        StringDecoder.decode("", ""), ExifInterface.ORIENTATION_NORMAL);
                                orientation = ImageLoadTask.toDegrees(orientationAttr);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // A null MINI_KIND thumbnail completes the item without emitting, so that
                        // photo is left out of the grid.
                        Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(App.context().getContentResolver(), media.getId(),
                                MediaStore.Images.Thumbnails.MINI_KIND, null);
                        if (bitmap == null) {
                            emitter.onComplete();
                            return;
                        }
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // The emitter is completed only inside these callbacks, and concatArray
                        // waits for that before starting the next photo.
                        detectFaces(bitmap, orientation, faces -> onFacesDetected(width, height, emitter, media, faces),
                                e -> onFaceDetectError(emitter, media, e));
                    }

                    private void onFacesDetected(int imageWidth, int imageHeight, ObservableEmitter<LocalMediaFaceInfo> emitter, LocalMedia media, List<Face> faces) {
                        List<FaceBean> faceBeans = new ArrayList<>();
                        if (faces != null && !faces.isEmpty()) {
                            for (Face face : faces) {
                                Rect rect = face.getBoundingBox();
                                // Faces whose box extends outside the thumbnail are skipped. For a
                                // 512x384 thumbnail, a box with right edge 520 is ignored. The
                                // photo is emitted only if at least one face lies fully inside.
                                if (rect.left < 0 || rect.right > imageWidth ||
                                        rect.top < 0 || rect.bottom > imageHeight) {
                                    continue;
                                }
                                FaceBean faceBean = new FaceBean();
                                faceBean.setFaceRect(face.getBoundingBox());
                                faceBeans.add(faceBean);
                            }
                        }
                        if (!faceBeans.isEmpty()) {
                            emitter.onNext(new LocalMediaFaceInfo(0, media));
                        }
                        emitter.onComplete();
                    }

                    private void onFaceDetectError(ObservableEmitter<LocalMediaFaceInfo> emitter, LocalMedia media, Exception e) {
                        // A detection failure turns the face filter off in the stored settings and
                        // hides the switch, when the activity is still alive. The photo is then
                        // emitted anyway so it is not lost.
                        if (binding != null && !PhotoSelectActivity.this.isDestroyed() && !PhotoSelectActivity.this.isFinishing()) {
                            binding.layoutSwitchPortrait.setVisibility(View.GONE);
                            AppSettings.setSettingEnabled(PhotoSelectActivity.this, false);
                        }
                        emitter.onNext(new LocalMediaFaceInfo(0, media));
                        emitter.onComplete();
                    }

                    private void onFaceInfoEmitted(LocalMediaFaceInfo mediaFaceInfo) throws Exception {
                        // Runs on the main thread. The shared list is set on the adapter without a
                        // full refresh, and only the new item's position is announced.
                        matchedCount++;
                        faceInfoList.add(mediaFaceInfo);
                        if (gridAdapter != null) {
                            gridAdapter.setItemsWithoutNotify(faceInfoList);
                            gridAdapter.notifyItemInserted(gridAdapter.getItemPosition(mediaFaceInfo));
                        }
                    }

                    private void onSequenceFinished(boolean hasMore) throws Exception {
                        // Analytics and the summary log are written only while the face filter is
                        // on.
                        if (AppSettings.isSettingEnabled(PhotoSelectActivity.this)) {
                            AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""), new Pair<>(StringDecoder.decode("", ""), selectedFolder == null ? "" : selectedFolder.getFolderName()), new Pair<>(StringDecoder.decode("", ""), String.valueOf(pageIndex)), new Pair<>(StringDecoder.decode("", ""), String.valueOf(pageSize)), new Pair<>(StringDecoder.decode("", ""), String.valueOf(matchedCount)), new Pair<>(StringDecoder.decode("", ""), String.valueOf(hasMore)));
                            LogUtils.logTaggedMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + (selectedFolder != null ? selectedFolder.getFolderName() : "") + StringDecoder.decode("", "") + pageIndex + StringDecoder.decode("", "") + pageSize + StringDecoder.decode("", "") + matchedCount + StringDecoder.decode("", "") + hasMore);
                        }

                        // Clearing isLoading and advancing pageIndex here, after the sequence
                        // ends, is what lets the scroll listener request the next page.
                        isLoading = false;
                        canLoadMore = hasMore;
                        pageIndex++;
                        // With the filter on, a page that yields no faces while more exist chains
                        // straight to the next page. For example, if page 3 has no faces, page 4
                        // loads with no scrolling.
                        if (matchedCount == 0 && hasMore && AppSettings.isSettingEnabled(PhotoSelectActivity.this)) {
                            // Nothing matched on this page, load the next one
                            loadFolderMedia(selectedFolder);
                        }
                        updateLoadingState();
                        LogUtils.logTaggedDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + canLoadMore);
                    }
                });
            } else {
                // With no folder selected, nothing is queried and the footer shows the idle state.
                isLoading = false;
                matchedCount = 0;
                updateLoadingState();
            }
        } catch (Exception e) {
            // Failures while starting a query are printed and reported to Crashlytics instead of
            // being thrown to the caller.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * A detector in accurate mode is created for each photo. Results come back through the Task
     * listeners, and without an executor Play services runs them on the main thread.
     */
    private void detectFaces(Bitmap bitmap, int orientation, OnSuccessListener<List<Face>> onSuccessListener, OnFailureListener onFailureListener) {
        InputImage image = InputImage.fromBitmap(bitmap, orientation);
        FaceDetectorOptions options =
                new FaceDetectorOptions.Builder()
                        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                        .build();
        FaceDetector detector = FaceDetection.getClient(options);
        detector.process(image)
                .addOnSuccessListener(onSuccessListener)
                .addOnFailureListener(onFailureListener)
                .addOnCompleteListener(PhotoSelectActivity::onFaceTaskComplete);
    }

    private static void onFaceTaskComplete(Task<List<Face>> task) {
    }

    /**
     * The footer shows loading while a page runs, then the more-to-load or all-loaded text
     * depending on canLoadMore. It is made visible on every update.
     */
    private void updateLoadingState() {
        if (loadingBinding != null) {
            if (isLoading) {
                loadingBinding.tvLoading.setText(getString(R.string.loading));
            } else {
                if (canLoadMore) {
                    loadingBinding.tvLoading.setText(getString(R.string.pull_up_to_load_more));
                } else {
                    loadingBinding.tvLoading.setText(getString(R.string.all_loaded));
                }
            }
            loadingBinding.layoutLoading.setVisibility(View.VISIBLE);
            loadingBinding.executePendingBindings();
        }
    }

    private void onAlbumSelected(LocalMediaFolder folder) {
        loadFolderMedia(folder);
        hideAlbumList();
    }

    /**
     * Near the bottom means the remaining scroll distance is at most a quarter of the screen
     * width. With range 5000, extent 1800 and offset 2900, 300 px remain; on a 1080 px wide screen
     * the limit is 270 px, so this returns false.
     */
    protected boolean isNearBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        int extent = recyclerView.computeVerticalScrollExtent();
        int offset = recyclerView.computeVerticalScrollOffset();
        int range = recyclerView.computeVerticalScrollRange();
        return range - (extent + offset) <= SystemUtils.getScreenWidth(this) / 4;
    }

    private void onMediaItemClick(LocalMediaFaceInfo info) {
        // Only type 0 grid items with a non-empty path are acted on. The camera header is handled
        // by its own listener.
        if (info != null && info.getType() == 0 && info.getLocalMedia() != null) {
            LocalMedia localMedia = info.getLocalMedia();
            if (TextUtils.isEmpty(localMedia.getPath())) {
                return;
            }
            Uri srcUri;
            // From Android Q the path is parsed as a URI string; below Q it is treated as a file
            // path.
            if (com.luck.picture.lib.utils.SdkVersionUtils.isQ()) {
                srcUri = Uri.parse(localMedia.getPath());
            } else {
                srcUri = Uri.fromFile(new File(localMedia.getPath()));
            }
            // Without the face requirement every pick is loaded. With it, a size of zero or less
            // (unknown) or at least batchSize*1024 bytes passes; with batchSize 100, a 50000-byte
            // photo gets the too-small toast. The long literal keeps the product from overflowing
            // int.
            if (!faceRequired) {
                AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""), new Pair<>(StringDecoder.decode("", ""), getBusinessType()), new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
                saveImageFromUri(srcUri);
            } else if (localMedia.getSize() <= 0 || localMedia.getSize() >= RemoteConfigHelper.getInstance().getBatchSize() * 1024l) {
                AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""), new Pair<>(StringDecoder.decode("", ""), getBusinessType()), new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
                saveImageFromUri(srcUri);
            } else {
                Toast.makeText(this, R.string.face_oops_tip_small_photo, Toast.LENGTH_SHORT).show();
                AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""), new Pair<>(StringDecoder.decode("", ""), getBusinessType()), new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
            }
        }
    }

    private void onCameraClick(View v) {
        // Clicking the camera header opens entry 1.
        launchEntry(1);
    }

    private void cancelPendingLoad() {
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }


    private boolean shouldShowRequestPermissionRationale() {
        return PermissionUtils.shouldShowRationale(this, PERMISSIONS);
    }

    private void requestStoragePermission() {
        // The request code is chosen from the rationale state at request time, and
        // onRequestPermissionsResult later reads it back.
        PermissionUtils.requestPermissions(this, shouldShowRequestPermissionRationale() ? REQUEST_PERMISSION_RATIONALE : REQUEST_PERMISSION, PERMISSIONS);
    }

    private void showAlbumList() {
        // Any running animation is cleared before the show animation starts, and the arrow flips
        // to 180 degrees to show the panel is open.
        binding.layoutAlbums.clearAnimation();
        Animation animationShow = AnimationUtils.loadAnimation(this, R.anim.ps_anim_album_show);
        binding.layoutAlbums.setAnimation(animationShow);
        binding.layoutAlbums.setVisibility(View.VISIBLE);
        binding.ivArrow.setRotation(180);
        animationShow.startNow();
    }

    private void hideAlbumList() {
        binding.ivArrow.setRotation(0);
        binding.layoutAlbums.clearAnimation();
        // Visibility becomes GONE only when the dismiss animation ends. During the animation, back
        // and toggle still see the panel as visible.
        Animation animationDismiss = AnimationUtils.loadAnimation(this, R.anim.ps_anim_album_dismiss);
        binding.layoutAlbums.setAnimation(animationDismiss);
        animationDismiss.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.layoutAlbums.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animationDismiss.startNow();
    }

    private void showCameraTips(boolean direct) {
        if (!faceRequired) {
            return;
        }
        // The tips button passes direct=true and always shows the dialog. Otherwise it shows only
        // while hasNoCountJ is true. Each showing increments the counter, and nothing shows when
        // faces are not required.
        if (direct || AppSettings.hasNoCountJ(this)) {
            AppSettings.incrementCounterJ(this);
            CamTipsDialogFragment.showCamTips(getSupportFragmentManager());
        }
    }

    private void updatePermissionViews() {
        if (binding == null || isDestroyed() || isFinishing()) {
            return;
        }
        int permissionState = getPermissionState();

        // The manage button appears only for LIMITED. The switch and bottom bar need access and
        // the face requirement. The footer gets 48dp bottom padding when the bottom bar shows and
        // 16dp otherwise.
        binding.btnManagePermission.setVisibility(permissionState == PermissionState.LIMITED ? View.VISIBLE : View.GONE);
        binding.layoutSwitchPortrait.setVisibility(faceRequired && permissionState != PermissionState.NONE ? View.VISIBLE : View.GONE);
        binding.layoutNoPermission.setVisibility(permissionState != PermissionState.NONE ? View.GONE : View.VISIBLE);
        binding.layoutBottom.setVisibility(permissionState == PermissionState.NONE || !faceRequired ? View.GONE : View.VISIBLE);
        if (loadingBinding != null) {
            loadingBinding.layoutContainer.setPadding(0, 0, 0, SystemUtils.dpToPx(this, permissionState == PermissionState.NONE || !faceRequired ? 16F : 48F));
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onCameraTipsClick(View view) {
        showCameraTips(true);
    }

    private void onAlbumToggleClick(View view) {
        if (binding.layoutAlbums.getVisibility() == View.VISIBLE) {
            hideAlbumList();
        } else {
            showAlbumList();
        }
    }

    private void onPermissionRequestClick(View view) {
        requestStoragePermission();
    }

    private void onPermissionButtonClick(View view) {
        requestStoragePermission();
    }

    private void onSwitchPortraitClick(View view) {
        // Toggles the persisted filter flag that processMedia reads. The null-then-folder reload
        // forces a reset, so the current album is reloaded from page 1 under the new setting.
        boolean enabled = !AppSettings.isSettingEnabled(this);
        AppSettings.setSettingEnabled(this, enabled);
        binding.ivSwitchPortrait.setImageResource(enabled ? R.drawable.ic_switch_portrait_dn : R.drawable.ic_switch_portrait);
        LocalMediaFolder currentFolder = selectedFolder;
        loadFolderMedia(null);
        loadFolderMedia(currentFolder);
    }
}
