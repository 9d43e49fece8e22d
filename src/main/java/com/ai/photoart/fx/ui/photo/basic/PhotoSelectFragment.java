/*
 * Shows the device's photo albums as a three-column grid, loads the chosen album one page at a
 * time, and turns the picked photo or camera shot into a file that is handed to the next screen.
 * Albums load once media access exists; the first album is then loaded, and scrolling near the
 * bottom asks for the next page. While the portrait switch is on, each page's thumbnails pass
 * through ML Kit face detection and only those with a face box inside the thumbnail reach the
 * grid. A pick runs an ImageLoadTask, saves the first bitmap as a JPEG on an IO thread, then
 * routes the file by navigationType and businessType. The fields mediaLoader, selectedFolder,
 * pageNum, isLoading and hasMore are shared by the load, scroll and album paths.
 */
package com.ai.photoart.fx.ui.photo.basic;

import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.FaceBean;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.LocalMediaFaceInfo;
import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.contract.PhotoAction;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.ImageLoadTask;
import com.ai.photoart.fx.common.utils.MediaFileUtils;
import com.ai.photoart.fx.common.utils.PermissionUtils;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.FragmentPhotoSelectBinding;
import com.ai.photoart.fx.databinding.ItemMediaCameraBinding;
import com.ai.photoart.fx.databinding.ItemMediaLoadingBinding;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.baby.BabyPredictionUploadActivity;
import com.ai.photoart.fx.ui.camera.AnalysisFaceActivity;
import com.ai.photoart.fx.ui.camera.SimpleCameraActivity;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.custom.CustomSwapSaveActivity;
import com.ai.photoart.fx.ui.custom.CustomSwapUploadActivity;
import com.ai.photoart.fx.ui.dialog.CamTipsDialogFragment;
import com.ai.photoart.fx.ui.photo.AiPortraitUploadActivity;
import com.ai.photoart.fx.ui.photo.MultiFaceUploadActivity;
import com.ai.photoart.fx.ui.photo.MultiVideoUploadActivity;
import com.ai.photoart.fx.ui.photo.PhotoResultEditorActivity;
import com.ai.photoart.fx.ui.photo.PhotoStyleGenerateActivity;
import com.ai.photoart.fx.ui.photo.SingleVideoUploadActivity;
import com.ai.photoart.fx.ui.photo.SwapFaceUploadActivity;
import com.ai.photoart.fx.ui.photo.adapter.AlbumsAdapter;
import com.ai.photoart.fx.ui.photo.adapter.MediaAdapter;
import com.ai.photoart.fx.ui.photo.viewmodel.PhotoSelectViewModel;
import com.ai.photoart.fx.ui.tools.ConfigConvertCompressActivity;
import com.ai.photoart.fx.ui.tools.ConfigHdUpscaleActivity;
import com.ai.photoeditor.fx.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.quametix.common.utils.LogUtils;

import com.luck.picture.lib.interfaces.OnQueryDataResultListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ImageLoadTask.LoadCallback so the task started in startImageTask reports back through
 * onLoadFinished and onLoadError, which close the loading dialog or continue to saving.
 */
public class PhotoSelectFragment extends BaseFragment implements ImageLoadTask.LoadCallback {

    private static final String TAG = StringDecoder.lookup("", "");

    /**
     * Request code used when some media permission is still missing; a denial under this code
     * sends the user to the app's settings page.
     */
    private static final int REQUEST_CODE_MEDIA = 100;

    /**
     * Request code chosen when every entry of mediaPermissions is already held, so a denial result
     * under it does not open the settings page.
     */
    private static final int REQUEST_CODE_STORAGE = 200;

    /**
     * Filled once by the static block below, with three entries on API 34 and up, two on API 33
     * and one on older releases.
     */
    public static final String[] mediaPermissions;

    /**
     * Values returned by getMediaAccessLevel; updatePermissionViews compares against the raw
     * numbers 0 and 2, so these values must not change.
     */
    public @interface PermissionState {
        int NONE = 0;
        int GRANTED = 1;
        int LIMITED = 2;
    }

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            mediaPermissions = new String[]{
                    StringDecoder.lookup("", ""),
                    StringDecoder.lookup("", ""),
                    StringDecoder.lookup("", "")
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mediaPermissions = new String[]{
                    StringDecoder.lookup("", ""),
                    StringDecoder.lookup("", "")
            };
        } else {
            mediaPermissions = new String[]{
                    StringDecoder.lookup("", "")
            };
        }
    }

    /**
     * Scoped to the host activity, so it is the same instance for anything else in that activity
     * that asks for this ViewModel class.
     */
    private PhotoSelectViewModel viewModel;

    private FragmentPhotoSelectBinding binding;

    private AlbumsAdapter albumsAdapter;

    private MediaAdapter previewAdapter;

    private MediaAdapter recentAdapter;

    private MediaAdapter mediaAdapter;

    private ItemMediaLoadingBinding loadingBinding;

    private Disposable loadDisposable;

    private String businessType;

    private PhotoStyle photoStyle;

    @NavigationType
    private int navigationType = 0;

    private boolean isFromCamera = false;

    /**
     * Backing list of the main grid: onItemLoaded appends to it and a folder change clears it, so
     * it only ever holds items of selectedFolder.
     */
    private final ArrayList<LocalMediaFaceInfo> selectedMedia = new ArrayList<>();

    /**
     * One-based page index within selectedFolder; reset to 1 on a folder change and advanced in
     * onPageLoaded after each page finishes.
     */
    private int pageNum = 1;

    /**
     * Replaced by the remote-config maximum each time the folder changes, so 60 only applies if no
     * folder has been chosen yet.
     */
    private int pageSize = 60;

    /**
     * Set while a page query or its detection pipeline runs; blocks a second load of the same
     * folder and the scroll-triggered load.
     */
    private boolean isLoading = false;

    /**
     * Items emitted for the current page only; a zero count with more pages left makes
     * onPageLoaded fetch the next page at once.
     */
    private int loadedCount = 0;

    private boolean isAlbumLoading = false;

    /**
     * Null means the grid is cleared and no query is made; comparing it with a captured copy
     * detects callbacks that belong to an older folder.
     */
    private LocalMediaFolder selectedFolder = null;

    /**
     * Built lazily by loadAlbums or loadMediaPage; onResume treats null as "albums not loaded
     * yet".
     */
    private com.luck.picture.lib.loader.IBridgeMediaLoader mediaLoader = null;

    private boolean hasMore = false;

    /**
     * False for the business types listed in initViews; it gates the tips dialog, the small-file
     * check in onMediaSelected and the footer padding.
     */
    private boolean tipsEnabled = true;

    /**
     * Loads the next page of folder, or switches to it. A different folder (including null) resets
     * title, scroll, page number and list first; a repeat call for the folder already loading
     * returns early. Example: page 1 of A is loading and the user picks B, so the guard fails, the
     * running pipeline is disposed and B starts at page 1.
     */
    private void loadMediaPage(LocalMediaFolder folder) {
        try {
            if (isLoading && selectedFolder == folder) {
                return;
            }
            isLoading = true;
            // Reset before each page so the count checked in onPageLoaded covers this page alone.
            loadedCount = 0;
            updateLoadingFooter();
            // Disposes the previous page's per-item pipeline so its items stop landing in the list
            // that is about to be reused.
            cancelLoad();
            if (mediaLoader == null) {
                mediaLoader = com.luck.picture.lib.basic.PictureSelector.create(
                        getContext()).dataSource(1)
                        .buildMediaLoader();
            }
            if (selectedFolder != folder) {
                selectedFolder = folder;
                pageNum = 1;
                pageSize = RemoteConfigHelper
                        .getInstance()
                        .getMaxCount();
                String title = selectedFolder != null ? selectedFolder.getFolderName() : getString(R.string.choose_photo);
                if (binding != null) {
                    binding.tvTitle.setText(title);
                    binding.tvAlbumName.setText(title);
                    binding.rvMedia.scrollToPosition(0);
                }
                if (mediaAdapter != null) {
                    selectedMedia.clear();
                    mediaAdapter.setItems(selectedMedia);
                }
            }
            if (selectedFolder != null) {
                LogUtils.logTaggedDebug(TAG, StringDecoder.lookup("", "") + pageNum);
                // Captured so the callback can tell whether the folder or page changed while the
                // query was running.
                final LocalMediaFolder currentFolder = selectedFolder;
                final int currentPage = pageNum;
                mediaLoader.loadPageMediaData(
                        selectedFolder.getBucketId(),
                        pageNum,
                        pageSize,
                        new OnQueryDataResultListener<LocalMedia>() {
                            @Override
                            public void onComplete(ArrayList<LocalMedia> data, boolean hasMore) {
                                // A result for an older folder or page is dropped; the newer
                                // request owns the list and isLoading.
                                if (selectedFolder != currentFolder || pageNum != currentPage) {
                                    return;
                                }
                                cancelLoad();
                                // One source per media item; concatArray subscribes to them one
                                // after another, so grid order follows the loader's order and each
                                // item waits for the previous one's detection to complete.
                                Observable<LocalMediaFaceInfo>[] sources = new Observable[data.size()];
                                for (int i = 0; i < data.size(); i++) {
                                    LocalMedia media = data.get(i);
                                    sources[i] = Observable.create(emitter -> processMedia(media, emitter));
                                }
                                loadDisposable = Observable
                                        .concatArray(sources)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnTerminate(() -> onPageLoaded(hasMore))
                                        .subscribe(this::onItemLoaded);
                            }

                            // With the portrait switch off, every item is emitted as type 0
                            // without detection. Otherwise the rotation is read (from the content
                            // Uri on Android Q and up, from EXIF below, with read failures leaving
                            // 0) and the MINI_KIND thumbnail for the media id is run through
                            // detectFaces. A null thumbnail completes with no item, so that photo
                            // is left out of the grid.
                            private void processMedia(LocalMedia media, ObservableEmitter<LocalMediaFaceInfo> emitter) throws Exception {
                                if (!AppSettings.isSettingEnabled(getContext())) {
                                    emitter.onNext(new LocalMediaFaceInfo(0, media));
                                    emitter.onComplete();
                                    return;
                                }
                                int orientation = 0;
                                if (com.luck.picture.lib.utils.SdkVersionUtils.isQ()) {
                                    orientation = ImageLoadTask.getImageOrientation(
                                            App.context(),
                                            Uri.parse(media.getPath())
                                    );
                                } else {
                                    try {
                                        ExifInterface exifInterface = new ExifInterface(media.getPath());
                                        // Reads the EXIF orientation attribute and turns it into
                                        // degrees with ImageLoadTask.toDegrees so detection sees
                                        // the photo upright.
                                        int orientationAttr = exifInterface.getAttributeInt(StringDecoder.lookup("", ""), ExifInterface.ORIENTATION_NORMAL);
                                        orientation = ImageLoadTask.toDegrees(orientationAttr);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(
                                        App.context()
                                                .getContentResolver(),
                                        media.getId(),
                                        MediaStore.Images.Thumbnails.MINI_KIND,
                                        null
                                );
                                if (bitmap == null) {
                                    emitter.onComplete();
                                    return;
                                }
                                // Thumbnail size is captured here because filterFaces checks face
                                // boxes against these bounds, not against the full image.
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                detectFaces(
                                        bitmap,
                                        orientation,
                                        faces -> filterFaces(width, height, emitter, media, faces),
                                        e -> onFaceDetectFailed(emitter, media, e)
                                );
                            }

                            // Emits the media only when at least one face box lies wholly inside
                            // the thumbnail, then completes either way so concatArray can move on.
                            // Example: in a 512x384 thumbnail a box with left -5 is rejected,
                            // while one spanning 10,20 to 200,300 is kept and the photo is shown.
                            // The FaceBean list is only checked for emptiness here.
                            private void filterFaces(
                                    int width,
                                    int height,
                                    ObservableEmitter<LocalMediaFaceInfo> emitter,
                                    LocalMedia media,
                                    List<Face> faces
                            ) {
                                List<FaceBean> facesList = new ArrayList<>();
                                if (faces != null && !faces.isEmpty()) {
                                    for (Face face : faces) {
                                        Rect bounds = face.getBoundingBox();
                                        // 在图片边界内才是有效的脸部识别
                                        if (bounds.left >= 0 && bounds.right <= width
                                                && bounds.top >= 0 && bounds.bottom <= height) {
                                            FaceBean faceBean = new FaceBean();
                                            faceBean.setFaceRect(face.getBoundingBox());
                                            facesList.add(faceBean);
                                        }
                                    }
                                }
                                if (!facesList.isEmpty()) {
                                    emitter.onNext(new LocalMediaFaceInfo(0, media));
                                }
                                emitter.onComplete();
                            }

                            // A detection failure switches portrait filtering off in persisted
                            // settings and hides the switch, but only while the fragment still has
                            // its view and context. The media is still emitted so the page
                            // continues, and later items of the same page skip detection because
                            // processMedia sees the setting off.
                            private void onFaceDetectFailed(
                                    ObservableEmitter<LocalMediaFaceInfo> emitter,
                                    LocalMedia media,
                                    Exception e
                            ) {
                                if (binding != null
                                        && getContext() != null
                                        && !isDetached()
                                        && !isRemoving()) {
                                    binding.layoutPortraitSwitch.setVisibility(View.GONE);
                                    AppSettings.setSettingEnabled(getContext(), false);
                                }
                                emitter.onNext(new LocalMediaFaceInfo(0, media));
                                emitter.onComplete();
                            }

                            // Counts and appends the item, then notifies only its inserted
                            // position, so existing cells are not rebound for every arrival.
                            private void onItemLoaded(LocalMediaFaceInfo info) throws Exception {
                                loadedCount++;
                                selectedMedia.add(info);
                                if (mediaAdapter != null) {
                                    mediaAdapter.setItemsWithoutNotify(selectedMedia);
                                    mediaAdapter.notifyItemInserted(mediaAdapter.getItemPosition(info));
                                }
                            }

                            // Logs page statistics when filtering is on, then clears isLoading,
                            // records hasMore and advances pageNum. If filtering left this page
                            // empty and more pages exist, the next page is requested right away.
                            // Example: page 1 of 60 thumbnails with no faces and hasMore true
                            // leads to page 2 with no scroll needed. isLoading is cleared first so
                            // the guard in loadMediaPage does not block this call.
                            private void onPageLoaded(boolean pageHasMore) throws Exception {
                                if (AppSettings.isSettingEnabled(getContext())) {
                                    AnalyticsLogger.logEvent(
                                            StringDecoder.lookup("", ""),
                                            new Pair<>(StringDecoder.lookup("", ""), selectedFolder == null
                                                    ? ""
                                                    : selectedFolder.getFolderName()),
                                            new Pair<>(StringDecoder.lookup("", ""), String.valueOf(pageNum)),
                                            new Pair<>(StringDecoder.lookup("", ""), String.valueOf(pageSize)),
                                            new Pair<>(StringDecoder.lookup("", ""), String.valueOf(loadedCount)),
                                            new Pair<>(StringDecoder.lookup("", ""), String.valueOf(pageHasMore))
                                    );
                                    LogUtils.logTaggedInfo(StringDecoder.lookup("", ""), StringDecoder.lookup("", "") + (selectedFolder != null ? selectedFolder.getFolderName() : "") + StringDecoder.lookup("", "") + pageNum + StringDecoder.lookup("", "") + pageSize + StringDecoder.lookup("", "") + loadedCount + StringDecoder.lookup("", "") + pageHasMore);
                                }
                                isLoading = false;
                                hasMore = pageHasMore;
                                pageNum++;
                                if (loadedCount == 0 && pageHasMore && AppSettings.isSettingEnabled(getContext())) {
                                    // 当前页加载完成时，没有人脸，加载下一页
                                    loadMediaPage(selectedFolder);
                                }
                                updateLoadingFooter();
                                LogUtils.logTaggedDebug(StringDecoder.lookup("", ""), StringDecoder.lookup("", "") + hasMore);
                            }
                        }
                );
            } else {
                // A null folder makes no query: the footer simply shows the final state for an
                // empty grid.
                isLoading = false;
                loadedCount = 0;
                updateLoadingFooter();
            }
        } catch (Exception e) {
            // Exceptions are printed and reported to Crashlytics rather than thrown to the caller.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Compares the distance left below the viewport with a quarter of the screen height. Example:
     * range 10000, extent 1800 and offset 7500 leave 700 px; on a 2400 px screen the limit is 600,
     * so the result is false.
     */
    protected boolean isNearBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        int verticalScrollExtent = recyclerView.computeVerticalScrollExtent();
        int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
        int verticalScrollRange = recyclerView.computeVerticalScrollRange();
        int bottomOffset = verticalScrollRange - (verticalScrollExtent + verticalScrollOffset);
        int screenHeight = SystemUtils.getScreenHeight(getContext());
        return bottomOffset <= screenHeight / 4;
    }

    /**
     * Arguments are assigned straight to the new instance's fields rather than to an arguments
     * Bundle.
     */
    public static PhotoSelectFragment newInstance(
            String businessType,
            PhotoStyle photoStyle,
            @NavigationType int navigationType,
            boolean fromCamera
    ) {
        PhotoSelectFragment fragment = new PhotoSelectFragment();
        fragment.businessType = businessType;
        fragment.photoStyle = photoStyle;
        fragment.navigationType = navigationType;
        fragment.isFromCamera = fromCamera;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState
    ) {
        viewModel = new ViewModelProvider(getActivity()).get(PhotoSelectViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_photo_select, container, false);
        // initViews reads viewModel through initMediaList, so the ViewModel must be obtained
        // before it runs.
        initViews();
        observeViewModel();
        return binding.getRoot();
    }

    /**
     * Disposes the face pipeline and drops the binding; callbacks that touch views check binding
     * for null after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelLoad();
        binding = null;
    }

    /**
     * A null mediaLoader means albums were never loaded, which covers access granted in system
     * settings while the fragment was in the background.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (mediaLoader == null && hasMediaAccess()) {
                updatePermissionViews();
                loadAlbums();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On access, panels and albums are refreshed and the tips dialog may show. On denial under the
     * media code with permissions still missing, the app settings page is opened.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_MEDIA || requestCode == REQUEST_CODE_STORAGE) {
            if (hasMediaAccess()) {
                updatePermissionViews();
                loadAlbums();
                showCamTips(false);
            } else {
                updatePermissionViews();
                if (requestCode != REQUEST_CODE_STORAGE && !hasAllMediaPermissions()) {
                    // 取消授权
                    SystemUtils.openPackageUri(getActivity());
                }
            }
        }
    }

    /**
     * Level 2 (limited) shows the limited tip and manage button, any non-zero level shows the
     * portrait switch, and level 0 shows the no-permission panel. The footer gets 48 dp bottom
     * padding when the tips bar is visible and 16 dp otherwise, so the last row is not hidden
     * behind the bar.
     */
    private void updatePermissionViews() {
        if (binding == null || getContext() == null || isDetached() || isRemoving()) return;
        int accessLevel = getMediaAccessLevel(getActivity());
        binding.layoutLimitedTip.setVisibility(accessLevel == 2 ? View.VISIBLE : View.GONE);
        binding.btnManageAccess.setVisibility(accessLevel == 2 ? View.VISIBLE : View.GONE);
        binding.layoutPortraitSwitch.setVisibility(accessLevel != 0 ? View.VISIBLE : View.GONE);
        binding.layoutNoPermission.setVisibility(accessLevel != 0 ? View.GONE : View.VISIBLE);
        binding.layoutTips.setVisibility(accessLevel != 0 && tipsEnabled ? View.VISIBLE : View.GONE);
        if (loadingBinding != null) {
            loadingBinding.layoutContainer.setPadding(
                    0,
                    0,
                    0,
                    SystemUtils.dpToPx(
                            getContext(),
                            accessLevel != 0 && tipsEnabled ? 48.0F : 16.0F
                    )
            );
        }
    }

    /**
     * tipsEnabled is false when businessType matches any of the seven looked-up values. Without
     * access, the permission prompt opens by itself only while the persisted counter checked by
     * hasNoCountI allows, and the no-permission panel stays hidden during that prompt.
     */
    private void initViews() {
        tipsEnabled = !StringDecoder.lookup("", "").equals(businessType)
                && !StringDecoder.lookup("", "").equals(businessType)
                && !StringDecoder.lookup("", "").equals(businessType)
                && !StringDecoder.lookup("", "").equals(businessType)
                && !StringDecoder.lookup("", "").equals(businessType)
                && !StringDecoder.lookup("", "").equals(businessType)
                && !StringDecoder.lookup("", "").equals(businessType);
        binding.btnTips.setVisibility(tipsEnabled ? View.VISIBLE : View.GONE);
        binding.btnBack.setOnClickListener(this::onBackButtonClicked);
        binding.btnTips.setOnClickListener(this::onTipsButtonClicked);
        binding.btnAlbum.setOnClickListener(this::onAlbumButtonClicked);
        initAlbumList();
        initMediaList();
        if (hasMediaAccess()) {
            showCamTips(false);
        } else if (AppSettings.hasNoCountI(getContext())) {
            AppSettings.incrementCounterI(getContext());
            requestMediaPermission();
            binding.layoutNoPermission.setVisibility(View.GONE);
        }
    }

    private void initAlbumList() {
        albumsAdapter = new AlbumsAdapter();
        albumsAdapter.setOnItemClickListener(this::onAlbumChosen);
        binding.rvAlbums.setAdapter(albumsAdapter);
    }

    /**
     * Sets up the preview row from the ViewModel's face list, the recent row, and the main grid
     * with a camera header and a loading footer. Navigation types 902, 903 and 904 hide the recent
     * row.
     */
    private void initMediaList() {
        previewAdapter = new MediaAdapter();
        previewAdapter.setOnItemClickListener(this::onPreviewClicked);
        previewAdapter.setItems(viewModel.getFaceList(businessType).getValue());
        binding.rvPreview.setAdapter(previewAdapter);
        binding.layoutRecent.setVisibility(navigationType == 902
                || navigationType == 903
                || navigationType == 904 ? View.GONE : View.VISIBLE);

        recentAdapter = new MediaAdapter();
        recentAdapter.setOnItemClickListener(this::onRecentClicked);
        binding.rvRecent.setAdapter(recentAdapter);

        binding.ivSwitchPortrait.setImageResource(
                AppSettings.isSettingEnabled(getContext())
                        ? R.drawable.ic_switch_portrait_dn
                        : R.drawable.ic_switch_portrait
        );
        binding.ivSwitchPortrait.setOnClickListener(this::onSwitchPortraitClicked);
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // The header takes a full row when coming from the camera, where its button is hidden, and
        // a single cell otherwise; the footer always takes a full row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mediaAdapter.isHeaderPosition(position)) {
                    return isFromCamera ? 3 : 1;
                }
                if (mediaAdapter.isFooterPosition(position)) {
                    return 3;
                }
                return 1;
            }
        });
        binding.rvMedia.setLayoutManager(layoutManager);
        // When scrolling stops near the bottom, the next page loads only with media access, more
        // pages left and no album or page load in flight.
        binding.rvMedia.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isNearBottom(recyclerView)) {
                    if (!hasMediaAccess() || !hasMore || isAlbumLoading || isLoading) {
                        return;
                    }
                    loadMediaPage(selectedFolder);
                }
            }
        });
        mediaAdapter = new MediaAdapter();
        mediaAdapter.setOnItemClickListener(this::onMediaSelected);

        ItemMediaCameraBinding headerBinding = ItemMediaCameraBinding.inflate(getLayoutInflater(), binding.rvMedia, false);
        headerBinding.btnCamera.setVisibility(isFromCamera ? View.GONE : View.VISIBLE);
        headerBinding.btnCamera.setOnClickListener(this::onCameraButtonClicked);
        mediaAdapter.addHeader(new DataBoundViewHolder<>(headerBinding), true);
        loadingBinding = ItemMediaLoadingBinding.inflate(
                getLayoutInflater(),
                binding.rvMedia,
                false
        );
        loadingBinding.layoutLoading.setVisibility(View.INVISIBLE);
        mediaAdapter.addFooter(new DataBoundViewHolder<>(loadingBinding), true);
        // With no item animator, each notifyItemInserted from onItemLoaded shows the new cell at
        // once.
        binding.rvMedia.setItemAnimator(null);
        binding.rvMedia.setAdapter(mediaAdapter);
        // Called after loadingBinding exists so the footer padding is applied on first display.
        updatePermissionViews();
        binding.layoutPermission.tvTitle.setText(R.string.dialog_permission_photos);
        binding.layoutPermission.tvContent.setText(R.string.dialog_permission_photos_tip);
        binding.layoutPermission.btnAllow.setOnClickListener(this::onPermissionButtonClicked);
        binding.btnManageAccess.setOnClickListener(this::onSettingsButtonClicked);
    }



    /**
     * The recent photo paths feed the recent row, and the ViewModel's result path drives
     * onCameraResult.
     */
    private void observeViewModel() {
        AppSettings.getInstance().liveData.getFacialPhotoPathsLive()
                .observe(this, this::updateRecentPreview);
        viewModel.getResultPath().observe(this, this::onCameraResult);
    }

    /**
     * isAlbumLoading stops a second album query until onAlbumsLoaded clears it.
     */
    private void loadAlbums() {
        if (isAlbumLoading) {
            return;
        }
        isAlbumLoading = true;
        if (mediaLoader == null) {
            mediaLoader = com.luck.picture.lib.basic.PictureSelector.create(getContext()).dataSource(1)
                    .buildMediaLoader();
        }
        mediaLoader.loadAllAlbum(this::onAlbumsLoaded);
    }

    private static void ignoreTaskResult(Task task) {}

    /**
     * A null path shows the loading dialog, a non-empty path is processed like a gallery pick, and
     * an empty string only closes the dialog.
     */
    private void onCameraResult(String path) {
        if (path == null) {
            showLoadingDialog();
        } else if (!TextUtils.isEmpty(path)) {
            AnalyticsLogger.logEvent(
                    StringDecoder.lookup("", ""),
                    new Pair<>(StringDecoder.lookup("", ""), businessType),
                    new Pair<>(StringDecoder.lookup("", ""), StringDecoder.lookup("", ""))
            );
            startImageTask(Uri.fromFile(new File(path)));
        } else {
            dismissLoadingDialog();
        }
    }

    private void openCamera() { //启动Camera页面
        SimpleCameraActivity.launchWithStyle(
                getActivity(),
                1,
                businessType,
                photoStyle,
                navigationType
        );
    }

    /**
     * Picks REQUEST_CODE_STORAGE when every permission is already held and REQUEST_CODE_MEDIA
     * otherwise, which decides how onRequestPermissionsResult treats a denial.
     */
    private void requestMediaPermission() {
        PermissionUtils.requestPermissionsFromFragment(
                this,
                hasAllMediaPermissions() ? REQUEST_CODE_STORAGE : REQUEST_CODE_MEDIA,
                mediaPermissions
        );
    }

    private boolean hasAllMediaPermissions() {
        return PermissionUtils.hasAllPermissions(getActivity(), mediaPermissions);
    }

    private boolean hasMediaAccess() {
        return checkMediaAccess(getActivity());
    }

    public static boolean checkMediaAccess(Activity activity) {
        return getMediaAccessLevel(activity) != PermissionState.NONE;
    }

    /**
     * Checks are ordered: on API 33 and up, two grants give GRANTED; failing that, on API 34 and
     * up, the third grant gives LIMITED; then a single grant gives GRANTED; otherwise NONE. Full
     * access is therefore tested before partial access.
     */
    @PermissionState
    public static int getMediaAccessLevel(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && PermissionUtils.isPermissionGranted(StringDecoder.lookup("", ""), activity)
                && PermissionUtils.isPermissionGranted(StringDecoder.lookup("", ""), activity)) {
            return PermissionState.GRANTED;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                && PermissionUtils.isPermissionGranted(StringDecoder.lookup("", ""), activity)) {
            return PermissionState.LIMITED;
        }
        if (PermissionUtils.isPermissionGranted(StringDecoder.lookup("", ""), activity)) {
            return PermissionState.GRANTED;
        }
        return PermissionState.NONE;
    }

    private void onBackButtonClicked(View v) {
        onBackClicked();
    }

    // 相册列表展开时先收起，否则关闭页面
    private void onBackClicked() {
        if (binding.layoutAlbums.getVisibility() == View.VISIBLE) {
            hideAlbumList();
        } else {
            finishHostActivity();
        }
    }

    /**
     * clearAnimation cancels a hide still running, whose end listener would otherwise set the
     * panel to GONE after it was shown again.
     */
    private void showAlbumList() {
        binding.layoutAlbums.clearAnimation();
        Animation showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.ps_anim_album_show);
        binding.layoutAlbums.setAnimation(showAnim);
        binding.layoutAlbums.setVisibility(View.VISIBLE);
        binding.ivAlbumArrow.setRotation(180);
        showAnim.startNow();
    }

    /**
     * The panel stays VISIBLE while the dismiss animation plays and becomes GONE only in
     * onAnimationEnd.
     */
    private void hideAlbumList() {
        binding.ivAlbumArrow.setRotation(0);
        binding.layoutAlbums.clearAnimation();
        Animation hideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.ps_anim_album_dismiss);
        binding.layoutAlbums.setAnimation(hideAnim);
        hideAnim.setAnimationListener(new Animation.AnimationListener() {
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
        hideAnim.startNow();
    }

    private void onAlbumChosen(LocalMediaFolder album) {
        loadMediaPage(album);
        hideAlbumList();
    }

    /**
     * loadMediaPage(null) clears the selection first, so the call for the first album counts as a
     * folder change even if that album was already selected, restarting at page 1 with an empty
     * list. An empty album list leaves the grid cleared, and isAlbumLoading is reset in every
     * case.
     */
    private void onAlbumsLoaded(List<LocalMediaFolder> albums) {
        if (albums != null) {
            if (albumsAdapter != null) {
                albumsAdapter.submitList(albums);
            }
            loadMediaPage(null);
            if (albums.size() > 0) {
                LocalMediaFolder firstFolder = albums.get(0);
                loadMediaPage(firstFolder);
            }
        }
        isAlbumLoading = false;
    }

    private void onTipsButtonClicked(View v) {
        showCamTips(true);
    }

    /**
     * A tap always opens the dialog; the automatic call opens it only while the persisted counter
     * checked by hasNoCountJ allows, and each display increments that counter.
     */
    private void showCamTips(boolean clicked) {
        if (!tipsEnabled) {
            return;
        }
        if (clicked || AppSettings.hasNoCountJ(getContext())) {
            AppSettings.incrementCounterJ(getContext());
            CamTipsDialogFragment.showCamTips(getChildFragmentManager());
        }
    }

    private void onAlbumButtonClicked(View v) {
        if (binding.layoutAlbums.getVisibility() == View.VISIBLE) {
            hideAlbumList();
        } else {
            showAlbumList();
        }
    }

    /**
     * The footer text follows this order: loading while a page runs, load-more while more pages
     * remain, all-loaded otherwise.
     */
    private void updateLoadingFooter() {
        if (getContext() == null || loadingBinding == null) {
            return;
        }
        if (isLoading) {
            loadingBinding.tvLoading.setText(getString(R.string.loading));
        } else if (hasMore) {
            loadingBinding.tvLoading.setText(getString(R.string.pull_up_to_load_more));
        } else {
            loadingBinding.tvLoading.setText(getString(R.string.all_loaded));
        }
        loadingBinding.layoutLoading.setVisibility(View.VISIBLE);
        loadingBinding.executePendingBindings();
    }

    private void onCameraButtonClicked(View v) {
        openCamera();
    }

    private void onPermissionButtonClicked(View v) {
        requestMediaPermission();
    }

    private void onSettingsButtonClicked(View v) {
        requestMediaPermission();
    }

    /**
     * Only type 0 grid items with a path are handled. On Android Q and up the path is parsed as a
     * Uri, below it is a file path. When tipsEnabled is true, files with a known size below
     * getMaxItems() times 1024 bytes are refused with a toast. Example: a value of 50 refuses
     * anything under 51200 bytes, while size 0 passes.
     */
    private void onMediaSelected(LocalMediaFaceInfo info) {
        if (info == null || info.getType() != 0 || info.getLocalMedia() == null) {
            return;
        }
        LocalMedia media = info.getLocalMedia();
        if (TextUtils.isEmpty(media.getPath())) {
            return;
        }
        Uri uri;
        if (com.luck.picture.lib.utils.SdkVersionUtils.isQ()) {
            uri = Uri.parse(media.getPath());
        } else {
            File file = new File(media.getPath());
            uri = Uri.fromFile(file);
        }
        if (!tipsEnabled) {
            AnalyticsLogger.logEvent(
                    StringDecoder.lookup("", ""),
                    new Pair<>(StringDecoder.lookup("", ""), businessType),
                    new Pair<>(StringDecoder.lookup("", ""), StringDecoder.lookup("", ""))
            );
            startImageTask(uri);
        } else if (media.getSize() > 0
                && media.getSize() < RemoteConfigHelper.getInstance().getMaxItems() * 1024L) {
            Toast.makeText(getContext(), R.string.face_oops_tip_small_photo, Toast.LENGTH_SHORT).show();
            AnalyticsLogger.logEvent(
                    StringDecoder.lookup("", ""),
                    new Pair<>(StringDecoder.lookup("", ""), businessType),
                    new Pair<>(StringDecoder.lookup("", ""), StringDecoder.lookup("", ""))
            );
        } else {
            AnalyticsLogger.logEvent(
                    StringDecoder.lookup("", ""),
                    new Pair<>(StringDecoder.lookup("", ""), businessType),
                    new Pair<>(StringDecoder.lookup("", ""), StringDecoder.lookup("", ""))
            );
            startImageTask(uri);
        }
    }

    /**
     * Flips the persisted portrait filter and reloads the current album from page 1 under the new
     * setting.
     */
    private void onSwitchPortraitClicked(View v) {
        boolean portraitEnabled = !AppSettings.isSettingEnabled(getContext());
        AppSettings.setSettingEnabled(getContext(), portraitEnabled);
        binding.ivSwitchPortrait.setImageResource(
                portraitEnabled
                        ? R.drawable.ic_switch_portrait_dn
                        : R.drawable.ic_switch_portrait
        );
        // Saved before loadMediaPage(null) sets selectedFolder to null.
        LocalMediaFolder currentFolder = selectedFolder;
        loadMediaPage(null); // 清空数据
        loadMediaPage(currentFolder); // 重新加载数据
    }

    /**
     * Recent items (type 2) skip cropping and go straight to openUploadByType with their stored
     * path.
     */
    private void onRecentClicked(LocalMediaFaceInfo info) {
        if (info.getType() == 2) {
            AnalyticsLogger.logEvent(
                    StringDecoder.lookup("", ""),
                    new Pair<>(StringDecoder.lookup("", ""), businessType),
                    new Pair<>(StringDecoder.lookup("", ""), StringDecoder.lookup("", ""))
            );
            openUploadByType(info.getImagePath());
        }
    }

    /**
     * Preview items of type 1 are handed to the ViewModel's prepareDemo instead of being cropped
     * here.
     */
    private void onPreviewClicked(LocalMediaFaceInfo info) {
        if (info.getType() == 1) {
            viewModel.prepareDemo(info.getImagePath());
        }
    }

    /**
     * Shows at most the first three recent paths; the row is hidden when there are none or for
     * navigation types 902 to 904.
     */
    private void updateRecentPreview(ArrayList<String> recentPaths) {
        if (recentAdapter == null) return;
        List<LocalMediaFaceInfo> recentItems = new ArrayList<>();
        for (int i = 0; i < Math.min(recentPaths.size(), 3); i++) {
            recentItems.add(new LocalMediaFaceInfo(2, recentPaths.get(i)));
        }
        recentAdapter.setItems(recentItems);
        binding.layoutRecent.setVisibility(
                navigationType == 902
                        || navigationType == 903
                        || navigationType == 904
                        || recentItems.isEmpty() ? View.GONE : View.VISIBLE
        );
    }

    /**
     * Keeps the task in imageTask so onCroppedFileReady can later read the original source Uri.
     * The longest side is capped by IntroContentFactory.DEFAULT_CANVAS_WIDTH, and a failure to
     * start closes the loading dialog.
     */
    private void startImageTask(Uri uri) {
        showLoadingDialog();
        //启动异步线程
        //屏蔽UI操作
        try {
            ArrayList<Uri> sourceUris = new ArrayList<>();
            sourceUris.add(uri);
            imageTask = new ImageLoadTask();
            imageTask.setDelegate(this);
            imageTask.setSourceItems(sourceUris);
            imageTask.setMaxPixels(IntroContentFactory.DEFAULT_CANVAS_WIDTH);
            imageTask.execute(sourceUris);
        } catch (Exception e) {
            e.printStackTrace(); //出现异常
            dismissLoadingDialog();
        }
    }

    private void cancelLoad() {
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }

    /**
     * The rotation is passed with the bitmap so the detector reads the thumbnail upright; accurate
     * mode is chosen over fast. Results come back only through the two listeners.
     */
    private void detectFaces(
            Bitmap bitmap,
            int rotationDegrees,
            OnSuccessListener<List<Face>> onSuccessListener,
            OnFailureListener onFailureListener
    ) {
        InputImage image = InputImage.fromBitmap(bitmap, rotationDegrees);
        FaceDetectorOptions options = new FaceDetectorOptions.Builder()
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                .build();
        FaceDetection
                .getClient(options)
                .process(image)
                .addOnSuccessListener(onSuccessListener)
                .addOnFailureListener(onFailureListener)
                .addOnCompleteListener(task -> ignoreTaskResult(task));
    }

    /**
     * Routes a prepared image by navigationType: 101 and 1001 open the editor, 902 to 904 start
     * the custom body crop, the listed codes start face analysis, and any other value opens
     * nothing.
     */
    public void openImageByType(String imagePath) {
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }
        new StringBuilder()
                .append(StringDecoder.lookup("", ""))
                .append(imagePath);
        switch (navigationType) {
            case 101:
                PhotoResultEditorActivity.launchWithType(getContext(), imagePath, businessType);
                break;
            case 1001:
                PhotoResultEditorActivity.launch(getContext(), imagePath);
                break;
            case 902:
            case 903:
            case 904:
                PhotoActionContract cropContract = PhotoActionContract.forAction(PhotoAction.CROP_CUSTOM_BODY);
                cropContract.setBusinessType(businessType);
                startActivity(cropContract.createIntent(getContext(), imagePath));
                break;
            case 102:
            case 301:
            case 401:
            case 501:
            case 601:
            case 701:
            case 801:
            case 802:
            case 803:
            case 804:
            case 901:
            case 905:
            case 1101:
            case 1201:
            case 1202:
                PhotoActionContract analysisContract = PhotoActionContract.forAction(PhotoAction.ANALYSIS_FACE);
                analysisContract.setBusinessType(businessType);
                startActivity(analysisContract.createIntent(getContext(), imagePath));
                break;
            default:

                break;
        }
    }

    /**
     * Config tools get both the saved path and the original Uri, and only the two matched business
     * types open a screen; all other types go through openImageByType.
     */
    public void openImageForConfig(String imagePath, Uri originUri) {
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }
        new StringBuilder()
                .append(StringDecoder.lookup("", ""))
                .append(imagePath)
                .append(StringDecoder.lookup("", ""))
                .append(originUri.toString());

        if (PhotoToolHelper.isConfigTool(businessType)) {
            if (StringDecoder.lookup("", "").equals(businessType)) {
                ConfigConvertCompressActivity.start(getContext(), imagePath, originUri);
            } else if (StringDecoder.lookup("", "").equals(businessType)) {
                ConfigHdUpscaleActivity.start(getContext(), imagePath, originUri);
            }
        } else {
            openImageByType(imagePath);
        }
    }

    /**
     * Used for recent items. Several types (401, 501, 601, 701, 1101, 1201, 1202) open their
     * upload screen with photoStyle only and do not pass imagePath on; config tools under 101 and
     * 102 receive a file Uri built from the path.
     */
    public void openUploadByType(String imagePath) {
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }
        new StringBuilder()
                .append(StringDecoder.lookup("", ""))
                .append(imagePath);

        switch (navigationType) {
            case 101:
            case 102: {
                if (PhotoToolHelper.isConfigTool(businessType)) {
                    if (StringDecoder.lookup("", "").equals(businessType)) {
                        ConfigConvertCompressActivity.start(getContext(), imagePath, Uri.fromFile(new File(imagePath)));
                    } else if (StringDecoder.lookup("", "").equals(businessType)) {
                        ConfigHdUpscaleActivity.start(getContext(), imagePath, Uri.fromFile(new File(imagePath)));
                    }
                } else {
                    PhotoResultEditorActivity.launchWithType(getContext(), imagePath, businessType);
                }
            }
            break;
            case 301: {
                PhotoStyleGenerateActivity.start(
                        getContext(),
                        new PhotoStyleParamsOrigin(photoStyle, imagePath)
                );
            }
            break;
            case 401: {
                SwapFaceUploadActivity.start(
                        getContext(),
                        photoStyle
                );
            }
            break;
            case 501: {
                MultiFaceUploadActivity.start(
                        getContext(),
                        photoStyle
                );
            }
            break;
            case 601: {
                SingleVideoUploadActivity.start(
                        getContext(),
                        photoStyle
                );
            }
            break;
            case 701: {
                MultiVideoUploadActivity.start(
                        getContext(),
                        photoStyle
                );
            }
            break;
            case 901: {
                CustomSwapUploadActivity.startWithImagePath(
                        getContext(),
                        imagePath
                );
            }
            break;
            case 905: {
                CustomSwapSaveActivity.startWithBodyImage(
                        getContext(),
                        null,
                        null,
                        imagePath
                );
            }
            break;
            case 1001: {
                PhotoResultEditorActivity.launch(getContext(), imagePath);
            }
            break;
            case 1101: {
                AiPortraitUploadActivity.start(
                        getContext(),
                        null,
                        photoStyle
                );
            }
            break;
            case 1201:
            case 1202: {
                BabyPredictionUploadActivity.start(
                        getContext(),
                        photoStyle
                );
            }
            break;
            case 801:
            case 802:
            case 803:
            case 804: {
                PhotoStyleGenerateActivity.start(
                        getContext(),
                        new PhotoStyleParamsOrigin(photoStyle, imagePath)
                );
            }
            break;
            default:

                break;
        }
    }

    /**
     * A non-empty result is saved off the main thread; an empty one only closes the loading
     * dialog.
     */
    @Override
    public void onLoadFinished(ArrayList<Bitmap> cropedBitmaps, int requestCode) {
        if (cropedBitmaps.size() > 0) {
            ThreadUtils.runOnIoThread(() -> saveCroppedBitmap(cropedBitmaps));
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public void onLoadError(int requestCode) {
        dismissLoadingDialog();
    }

    @Override
    public void onLoadStarted(int requestCode) {}

    /**
     * Saves only the first bitmap as a JPEG, then posts the file back to the UI thread if the
     * fragment still has an activity.
     */
    private void saveCroppedBitmap(ArrayList<Bitmap> cropedBitmaps) {
        //延后执行
        SystemClock.sleep(500);
        //保存裁切后的图片
        final File file = MediaFileUtils.saveBitmapDefault(cropedBitmaps.get(0), ImageMimeType.JPEG);
        if (null != getActivity()) {
            getActivity().runOnUiThread(() -> onCroppedFileReady(file));
        }
    }

    /**
     * Holds the most recently started task; replaced on every startImageTask call.
     */
    ImageLoadTask imageTask;

    /**
     * Prefers the task's first source Uri over the saved file's Uri, so a photo picked as a
     * content Uri reaches config tools in that form. The saved file's Uri is used only when no
     * source is recorded.
     */
    private void onCroppedFileReady(File file) {
        Uri uri = null;
        if (imageTask != null) {
            ArrayList<Uri> sourceUris = imageTask.getSourceItems();
            if (sourceUris != null && !sourceUris.isEmpty()) {
                uri = sourceUris.get(0);
            }
        }
        if (uri == null) {
            uri = Uri.fromFile(file);
        }
        openImageForConfig(file.getAbsolutePath(), uri);
        dismissLoadingDialog();
    }
}
