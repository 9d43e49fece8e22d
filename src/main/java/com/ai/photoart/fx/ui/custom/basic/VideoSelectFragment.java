/*
 * Lets the user pick a video from device storage and opens the chosen one in VideoTrimActivity.
 * The current permission state decides which panels show. Once access is granted, loadFolders asks
 * a PictureSelector media loader for all albums, onFoldersLoaded fills the album list and loads
 * the first album, and loadMedia fetches pages into mediaItems for the three-column grid and its
 * loading footer. Scrolling near the bottom asks for the next page, and choosing an album resets
 * paging. The scroll listener, the loader callback and the footer text all share page,
 * currentFolder, loadingMedia, loadingFolders and hasMore.
 */
package com.ai.photoart.fx.ui.custom.basic;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.LocalMediaFaceInfo;
import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.PermissionUtils;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.FragmentVideoSelectBinding;
import com.ai.photoart.fx.databinding.ItemMediaLoadingBinding;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.dialog.CamTipsDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.AlbumsAdapter;
import com.ai.photoart.fx.ui.photo.adapter.MediaAdapter;
import com.ai.photoeditor.fx.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.quametix.common.utils.LogUtils;

import com.luck.picture.lib.interfaces.OnQueryDataResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoSelectFragment extends BaseFragment {

    private static final String TAG = StringDecoder.lookup("", "");
    /**
     * Sent with requestPermissions when no rationale is due; onRequestPermissionsResult only opens
     * the package URI for this code.
     */
    private static final int REQUEST_CODE_PERMISSION = 100;
    /**
     * Sent when PermissionUtils.shouldShowRationale holds for PERMISSIONS; a denial with this code
     * just refreshes the panels.
     */
    private static final int REQUEST_CODE_PERMISSION_FULL = 200;
    /**
     * Permission set passed to every request; the static block sizes it by API level.
     */
    public static final String[] PERMISSIONS;

    private FragmentVideoSelectBinding binding;
    private AlbumsAdapter albumsAdapter;
    private MediaAdapter mediaAdapter;
    private ItemMediaLoadingBinding loadingBinding;

    private String businessType;
    private PhotoStyle photoStyle;
    @NavigationType
    private int navigationType = 0;
    private boolean fromCamera = false;

    /**
     * Backing list handed to mediaAdapter; pages are appended and it is cleared on each folder
     * switch.
     */
    private final ArrayList<LocalMediaFaceInfo> mediaItems = new ArrayList<>();
    /**
     * One-based page for the next query; reset to 1 on folder change and advanced only by an
     * accepted loader result.
     */
    private int page = 1;
    /**
     * Starts at 60, then is replaced by RemoteConfigHelper's max count the first time loadMedia
     * switches folder.
     */
    private int pageSize = 60;
    /**
     * True from the start of loadMedia until a matching page result arrives; it blocks repeat
     * loads of the same folder and scroll-triggered loads.
     */
    private boolean loadingMedia = false;
    private boolean loadingFolders = false;
    /**
     * Folder whose pages fill the grid; null means no album is chosen, and the grid stays empty.
     */
    private LocalMediaFolder currentFolder = null;
    /**
     * Created lazily by loadFolders or loadMedia, so onResume reads null as "no load started yet".
     */
    private com.luck.picture.lib.loader.IBridgeMediaLoader mediaLoader = null;
    /**
     * Copied from the loader's isEnd flag; the scroll listener needs it true before it fetches
     * another page.
     */
    private boolean hasMore = false;
    /**
     * Set in initViews from businessType; it gates the tips bar, the camera-tips button and the
     * tips dialog.
     */
    private boolean showTips = true;

    static {
        // API 34 and up gets three permission strings, API 33 gets two, and older releases get
        // one.
        PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? new String[]{StringDecoder.lookup("", ""),
                        StringDecoder.lookup("", ""),
                        StringDecoder.lookup("", "")
                } : Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{StringDecoder.lookup("", ""),
                        StringDecoder.lookup("", "")}
                : new String[]{StringDecoder.lookup("", "")};
    }


    private void initExtras() {

    }


    public @interface SelectionState {
        int NONE = 0;
        int FULL = 1;
        int PARTIAL = 2;
    }


    /**
     * Checks are ordered. On API 33+, two granted permissions give FULL. Otherwise, on API 34+, a
     * third grant alone gives PARTIAL. Failing both, a single fallback permission gives FULL. NONE
     * is returned only when every applicable check fails.
     */
    public static @SelectionState int getPermissionState(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionUtils.isPermissionGranted(
                    StringDecoder.lookup("", ""), activity) &&
                    PermissionUtils.isPermissionGranted(StringDecoder.lookup("", ""), activity)) {
                return SelectionState.FULL;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (PermissionUtils.isPermissionGranted(
                    StringDecoder.lookup("", ""), activity)) {
                return SelectionState.PARTIAL;
            }
        }

        if (PermissionUtils.isPermissionGranted(
                StringDecoder.lookup("", ""), activity)) {
            return SelectionState.FULL;
        }

        return SelectionState.NONE;
    }


    private boolean isMediaPermissionGranted() {
        return isPermissionGranted(getActivity());
    }


    /**
     * PARTIAL counts as granted, so a partial grant still lets folders and pages load.
     */
    public static boolean isPermissionGranted(Activity activity) {
        return getPermissionState(activity) != SelectionState.NONE;
    }


    /**
     * If the album list is showing, this closes it; otherwise the back press is passed to the
     * activity.
     */
    private void toggleAlbumList() {
        if (binding.albumListContainer.getVisibility() == View.VISIBLE) {
            hideAlbumList();
        } else {
            requireActivity().onBackPressed();
        }
    }


    private boolean hasAllPermissions() {
        // Returns PermissionUtils.shouldShowRationale for PERMISSIONS, and that result chooses the
        // request code in requestPermissions.
        return PermissionUtils.shouldShowRationale(getActivity(), PERMISSIONS);
    }


    private void refreshPermissionViews() {
        // The fragment can be called back after onDestroyView nulls binding, or while it is
        // detached, so it exits early.
        if (binding == null || getContext() == null || isDetached() || isRemoving()) {
            return;
        }

        @SelectionState int permissionState = getPermissionState(getActivity());

        binding.layoutPartialPermission.setVisibility(permissionState == SelectionState.PARTIAL ? View.VISIBLE : View.GONE);
        binding.layoutPermission.setVisibility(permissionState == SelectionState.NONE ? View.VISIBLE : View.GONE);
        // The tips bar appears only when some access exists and the business type allows tips.
        binding.layoutTips.setVisibility(permissionState != SelectionState.NONE && showTips ? View.VISIBLE : View.GONE);

        if (loadingBinding != null) {
            // The footer gets 48dp of bottom padding when the tips bar is visible and 16dp
            // otherwise, so its text stays uncovered.
            loadingBinding.layoutContainer.setPadding(0, 0, 0,
                    SystemUtils.dpToPx(getContext(),
                            permissionState != SelectionState.NONE && showTips ? 48.0f : 16.0f));
        }
    }


    private void hideAlbumList() {
        // Puts the arrow back to its collapsed angle; showAlbumList turns it to 180.
        binding.ivAlbumArrow.setRotation(0f);

        binding.albumListContainer.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ps_anim_album_dismiss);
        binding.albumListContainer.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }


            @Override
            public void onAnimationEnd(Animation animation) {
                // The container is hidden only after the dismiss animation ends, so the slide-out
                // stays visible.
                binding.albumListContainer.setVisibility(View.GONE);
            }


            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animation.startNow();
    }


    private void initAlbumList() {
        albumsAdapter = new AlbumsAdapter();
        albumsAdapter.setOnItemClickListener(this::onFolderSelected);
        binding.rvAlbums.setAdapter(albumsAdapter);
    }


    private void initMediaList() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The footer spans all three columns, so the loading text fills its own row.
                return mediaAdapter.isFooterPosition(position) ? 3 : 1;
            }
        });
        binding.rvMedia.setLayoutManager(gridLayoutManager);
        binding.rvMedia.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // A next page is requested only when scrolling stops near the bottom, access
                // exists, more data is flagged, and neither folders nor media are loading.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrolledToBottom(recyclerView) &&
                        isMediaPermissionGranted() && hasMore && !loadingFolders && !loadingMedia) {
                    loadMedia(currentFolder);
                }
            }
        });

        mediaAdapter = new MediaAdapter();
        mediaAdapter.setOnItemClickListener(this::onMediaClicked);

        // The footer view is inflated once and kept in loadingBinding, so updateLoadingFooter can
        // change its text in place.
        loadingBinding = ItemMediaLoadingBinding.inflate(getLayoutInflater(), binding.rvMedia, false);
        // INVISIBLE keeps the footer's space until the first updateLoadingFooter call makes it
        // visible.
        loadingBinding.layoutLoading.setVisibility(View.INVISIBLE);
        mediaAdapter.addFooter(new DataBoundViewHolder<>(loadingBinding), true);

        // Disable item animation
        binding.rvMedia.setItemAnimator(null);
        binding.rvMedia.setAdapter(mediaAdapter);
        // Sets the permission panels right away, before any folder has loaded.
        refreshPermissionViews();

        binding.includePermission.tvTitle.setText(R.string.dialog_permission_videos);
        binding.includePermission.tvContent.setText(R.string.dialog_permission_videos_tip);
        binding.includePermission.btnAllow.setOnClickListener(this::onPermissionButtonClick);
        binding.layoutPartialPermission.setOnClickListener(this::onPermissionLinkClick);
    }


    private void initViews() {
        // Tips are turned off when businessType equals any of the seven listed strings. A null
        // businessType matches none of them and leaves tips on.
        showTips = !StringDecoder.lookup("", "").equals(businessType) &&
                !StringDecoder.lookup("", "").equals(businessType) &&
                !StringDecoder.lookup("", "").equals(businessType) &&
                !StringDecoder.lookup("", "").equals(businessType) &&
                !StringDecoder.lookup("", "").equals(businessType) &&
                !StringDecoder.lookup("", "").equals(businessType) &&
                !StringDecoder.lookup("", "").equals(businessType);

        binding.btnCamTips.setVisibility(showTips ? View.VISIBLE : View.GONE);

        binding.btnBack.setOnClickListener(this::onAlbumTitleClick);
        binding.btnCamTips.setOnClickListener(this::onCameraTipClick);
        binding.layoutAlbumTitle.setOnClickListener(this::onAlbumToggleClick);

        initAlbumList();
        initMediaList();

        // With access already granted, only the automatic tips check runs here; onResume starts
        // loading folders.
        if (isMediaPermissionGranted()) {   // Media permission granted
            maybeShowCameraTips(false);
        } else {
            // Only while AppSettings.hasNoCountI holds is the system request shown on open; the
            // counter is then incremented. The in-page prompt is hidden while the system dialog is
            // up.
            if (AppSettings.hasNoCountI(getContext())) {  // First display
                AppSettings.incrementCounterI(getContext());
                requestPermissions();
                binding.layoutPermission.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Loading starts before the list is hidden, so the new folder's title and cleared grid appear
     * at once.
     */
    private void onFolderSelected(LocalMediaFolder folder) {
        loadMedia(folder);
        hideAlbumList();
    }


    private void onMediaClicked(LocalMediaFaceInfo mediaItem) {
        // Every item this fragment adds has type 0, so the check only skips null entries or other
        // kinds.
        if (mediaItem != null && mediaItem.getType() == 0) {
            LocalMedia localMedia = mediaItem.getLocalMedia();
            if (localMedia != null && !TextUtils.isEmpty(localMedia.getPath())) {
                // When SdkVersionUtils.isQ() holds, the stored path is parsed as a URI string;
                // otherwise it is wrapped as a file URI.
                Uri mediaUri = com.luck.picture.lib.utils.SdkVersionUtils.isQ() ?
                        Uri.parse(localMedia.getPath()) : Uri.fromFile(new File(localMedia.getPath()));
                VideoTrimActivity.start(getContext(), mediaUri);
            }
        }
    }


    private void onPermissionButtonClick(View v) {
        requestPermissions();
    }

    private void onPermissionLinkClick(View v) {
        requestPermissions();
    }

    private void onAlbumTitleClick(View v) {
        toggleAlbumList();
    }

    private void onCameraTipClick(View v) {
        maybeShowCameraTips(true);
    }

    private void onAlbumToggleClick(View v) {
        if (binding.albumListContainer.getVisibility() == View.VISIBLE) {
            hideAlbumList();
        } else {
            showAlbumList();
        }
    }


    /**
     * A null list leaves the grid untouched but still clears loadingFolders. loadMedia(null)
     * resets the folder, title and items first, so the next call always counts as a folder change
     * for the first album and starts at page 1.
     */
    private void onFoldersLoaded(List<LocalMediaFolder> folders) {
        if (folders != null) {
            if (albumsAdapter != null) {
                albumsAdapter.submitList(folders);
            }
            loadMedia(null);
            if (folders.size() > 0) {
                loadMedia(folders.get(0));
            }
        }
        loadingFolders = false;
    }

    private void loadFolders() {
        // A second call during a pending album query is ignored; onFoldersLoaded clears the flag.
        if (loadingFolders) return;
        loadingFolders = true;

        if (mediaLoader == null) {
            mediaLoader = com.luck.picture.lib.basic.PictureSelector.create(getContext())
                    .dataSource(2).buildMediaLoader();
        }

        mediaLoader.loadAllAlbum(this::onFoldersLoaded);
    }


    /**
     * Switching folders resets paging and clears the grid, then the current page is queried.
     * Exceptions are logged and reported to Crashlytics instead of being thrown.
     */
    private void loadMedia(LocalMediaFolder folder) {
        try {
            // Only a repeat request for the same folder is dropped while loading; a different
            // folder goes ahead and makes any pending result stale.
            if (loadingMedia && currentFolder == folder) {
                return;
            }
            loadingMedia = true;
            updateLoadingFooter();

            if (mediaLoader == null) {
                mediaLoader = com.luck.picture.lib.basic.PictureSelector.create(getContext())
                        .dataSource(2).buildMediaLoader();
            }

            if (currentFolder != folder) {
                currentFolder = folder;
                page = 1;
                pageSize = RemoteConfigHelper.getInstance().getMaxCount();
                // With no folder, the title falls back to the choose_photo string.
                String currentFolderName = currentFolder != null ? currentFolder.getFolderName() : getString(R.string.choose_photo);

                if (binding != null) {
                    binding.tvAlbumTitle.setText(currentFolderName);
                    binding.rvMedia.scrollToPosition(0);
                }

                if (mediaAdapter != null) {
                    mediaItems.clear();
                    mediaAdapter.setItems(mediaItems);
                }
            }

            if (currentFolder != null) {
                LogUtils.logTaggedDebug(TAG, StringDecoder.lookup("", "") + page);
                // The folder and page are captured at request time so the callback can tell
                // whether the user has moved on.
                LocalMediaFolder forQuery = currentFolder;
                int currentPage = page;
                mediaLoader.loadPageMediaData(currentFolder.getBucketId(), page, pageSize, new OnQueryDataResultListener<LocalMedia>() {
                    @Override
                    public void onComplete(ArrayList<LocalMedia> result, boolean isEnd) {
                        // Results count only if neither the folder nor the page changed since the
                        // request. For example, a page-1 reply for album A that arrives after
                        // album B is chosen is discarded.
                        if (currentFolder == forQuery && currentPage == page) {
                            loadingMedia = false;
                            hasMore = isEnd;
                            // For example, after accepting page 1 with pageSize 60, up to 60 items
                            // are appended and page becomes 2 for the next scroll-triggered query.
                            page += 1;

                            for (LocalMedia media : result) {
                                mediaItems.add(new LocalMediaFaceInfo(0, media));
                            }

                            mediaAdapter.setItems(mediaItems);
                            updateLoadingFooter();
                            LogUtils.logTaggedDebug(StringDecoder.lookup("", ""),
                                    StringDecoder.lookup("",
                                            "") + hasMore);
                        }
                    }
                });
            } else {
                // A null folder has nothing to query, so loading ends at once and the footer is
                // updated.
                loadingMedia = false;
                updateLoadingFooter();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Values are assigned straight to fields, and initViews reads businessType when the view is
     * created.
     */
    public static VideoSelectFragment newInstance(String businessType,
                                                  PhotoStyle photoStyle,
                                                  @NavigationType int navigationType,
                                                  boolean fromCamera) {
        VideoSelectFragment fragment = new VideoSelectFragment();
        fragment.businessType = businessType;
        fragment.photoStyle = photoStyle;
        fragment.navigationType = navigationType;
        fragment.fromCamera = fromCamera;
        return fragment;
    }

    private void requestPermissions() {
        // A rationale state sends REQUEST_CODE_PERMISSION_FULL, and any other state sends
        // REQUEST_CODE_PERMISSION.
        PermissionUtils.requestPermissionsFromFragment(this, hasAllPermissions() ? REQUEST_CODE_PERMISSION_FULL : REQUEST_CODE_PERMISSION,
                PERMISSIONS);
    }

    private void showAlbumList() {
        binding.albumListContainer.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ps_anim_album_show);
        binding.albumListContainer.setAnimation(animation);
        // The container is made visible before the animation starts, unlike hiding, which waits
        // for the animation to end.
        binding.albumListContainer.setVisibility(View.VISIBLE);
        binding.ivAlbumArrow.setRotation(180f);

        animation.startNow();
    }


    private void maybeShowCameraTips(boolean manual) {
        if (!showTips) {
            return;
        }

        // A tap always shows the dialog. An automatic call shows it only while
        // AppSettings.hasNoCountJ holds, and each display increments that counter.
        if (manual || AppSettings.hasNoCountJ(getContext())) {
            AppSettings.incrementCounterJ(getContext());
            CamTipsDialogFragment.showCamTipsForMode(getChildFragmentManager(), true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentVideoSelectBinding.inflate(inflater, container, false);
        // initViews needs binding, so it runs only after inflation.
        initViews();
        initExtras();
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so later callbacks can detect the destroyed view; refreshPermissionViews and
        // loadMedia check for null.
        binding = null;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both request codes share handling: any grant refreshes the panels, loads folders and
        // runs the automatic tips check.
        if (requestCode == REQUEST_CODE_PERMISSION || requestCode == REQUEST_CODE_PERMISSION_FULL) {
            if (isMediaPermissionGranted()) {
                refreshPermissionViews();
                loadFolders();
                maybeShowCameraTips(false);
            } else {
                refreshPermissionViews();
                // After a denial, the package URI is opened only if the request used the
                // non-rationale code and a rationale is still not due.
                if (requestCode != REQUEST_CODE_PERMISSION_FULL && !hasAllPermissions()) {
                    SystemUtils.openPackageUri(getActivity());
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Catches a grant made outside the in-app dialog, such as on returning from elsewhere,
            // by starting the first folder load once.
            if (mediaLoader == null && isMediaPermissionGranted()) {
                refreshPermissionViews();
                loadFolders();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Whether the list is scrolled to within a quarter screen of the bottom
    protected boolean isScrolledToBottom(RecyclerView view) {
        if (view == null) return false;
        int extent = view.computeVerticalScrollExtent();
        int offset = view.computeVerticalScrollOffset();
        int range = view.computeVerticalScrollRange();
        // The threshold is a quarter of screen height. Example: a 2000px screen gives 500; with
        // range 10000, extent 1800 and offset 7800, 400px remain, so this returns true.
        int bottomTh = SystemUtils.getScreenHeight(getContext()) / 4;
        return range - (extent + offset) <= bottomTh;
    }


    private void updateLoadingFooter() {
        // This can run from loader callbacks after the view is gone, so without a context or
        // footer it does nothing.
        if (getContext() == null || loadingBinding == null) return;

        // Text priority is loading first, then more available, then all loaded, and the footer is
        // made visible in every case.
        if (loadingMedia) {
            loadingBinding.tvLoading.setText(getString(R.string.loading));
        } else if (hasMore) {
            loadingBinding.tvLoading.setText(getString(R.string.pull_up_to_load_more));
        } else {
            loadingBinding.tvLoading.setText(getString(R.string.all_loaded));
        }

        loadingBinding.layoutLoading.setVisibility(View.VISIBLE);
        loadingBinding.executePendingBindings();
    }

}
