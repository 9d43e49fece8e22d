/*
 * Shows a paged three-column grid of media grouped by album, and passes the tapped item's URI to
 * VideoTrimActivity. onCreate builds the views and, without permission, may ask for media access;
 * onResume and the permission result start album loading once any permission is held. One lazily
 * built PictureSelector loader serves both the album query and the page queries. The album
 * callback resets the grid and opens the first album. Further pages load when scrolling stops near
 * the bottom; loading flags, hasMore and a folder/page check in each result callback keep replies
 * from overlapping or arriving stale.
 */
package com.ai.photoart.fx.ui.custom.basic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.LocalMediaFaceInfo;
import com.ai.photoart.fx.common.utils.AdHelper;
import com.ai.photoart.fx.common.utils.PermissionUtils;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.ActivityVideoSelectBinding;
import com.ai.photoart.fx.databinding.ItemMediaLoadingBinding;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.dialog.CamTipsDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.AlbumsAdapter;
import com.ai.photoart.fx.ui.photo.adapter.MediaAdapter;
import com.ai.photoeditor.fx.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.quametix.common.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.interfaces.OnQueryDataResultListener;

/**
 * 视频选择页面
 */
public class VideoSelectActivity extends BaseActivity {

    /**
     * Used both as the log tag and as the placement name passed to AdHelper.showAdIfReady.
     */
    private static final String TAG = StringDecoder.decode("", "");

    public static final String STORAGE_KEY_1 = StringDecoder.decode("", "");
    public static final String STORAGE_KEY_2 = StringDecoder.decode("", "");
    public static final String STORAGE_KEY_3 = StringDecoder.decode("", "");
    public static final String STORAGE_KEY_4 = StringDecoder.decode("", "");

    /**
     * Chosen once at class load by API level: three entries on 34 and up, two on 33, one below.
     * The same array is used for the request and for the rationale check.
     */
    public static final String[] PERMISSIONS;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            PERMISSIONS = new String[]{
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PERMISSIONS = new String[]{
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
            };
        } else {
            PERMISSIONS = new String[]{
                    StringDecoder.decode("", "")
            };
        }
    }

    /**
     * Permission results carrying this code may send the user to the system app settings page when
     * denied.
     */
    private static final int REQUEST_CODE_STORAGE = 100;
    /**
     * Used when a rationale should be shown; a denial with this code never opens the app settings
     * page.
     */
    private static final int REQUEST_CODE_MEDIA_SETTINGS = 200;

    private ActivityVideoSelectBinding binding;
    private ItemMediaLoadingBinding loadingBinding;
    private final ArrayList<LocalMediaFaceInfo> mediaItems = new ArrayList<>();
    private AlbumsAdapter albumsAdapter;
    private MediaAdapter mediaAdapter;
    /**
     * One-based number of the next page to request. It is reset to 1 on a folder change and
     * advanced only when the matching page result arrives.
     */
    private int pageNumber = 1;

    /**
     * Starts at 60 and is replaced by the remote config value on every folder change.
     */
    private int pageSize = 60;

    /**
     * Set for the whole page query; cleared in the result callback or when no folder is selected.
     */
    private boolean isLoadingMedia = false;
    /**
     * Stays set from loadAlbums until onAlbumsLoaded runs, blocking repeat album queries and
     * scroll paging.
     */
    private boolean isLoadingAlbums = false;

    /**
     * Null means no album is selected. Folders are compared by reference, not by content.
     */
    private LocalMediaFolder currentFolder = null;
    /**
     * Built on first use; onResume treats null as "albums never loaded" and starts the first load.
     */
    private com.luck.picture.lib.loader.IBridgeMediaLoader albumLoader = null;
    /**
     * Copied from each page result; drives both the footer text and whether scrolling loads
     * another page.
     */
    private boolean hasMore = false;

    /**
     * Assigned only in onCreate, so it records whether permission was held at creation. onResume
     * shows the ad only when it is true.
     */
    private boolean hasPermission = true;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VideoSelectActivity.class));
    }

    public @interface PermissionState {
        int NONE = 0;

        int PARTIAL = 1;

        int FULL = 2;
    }

    /**
     * With permission already held, nothing loads here; the onResume that follows sees albumLoader
     * null and loads albums. Without permission, the automatic request happens only while
     * AppSettings.hasNoCountI is true, and each such request is counted.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        if (hasAnyPermission()) {
            hasPermission = true;
            showTips(false);
        } else {
            hasPermission = false;
            // 请求权限
            if (AppSettings.hasNoCountI(this)) {
                AppSettings.incrementCounterI(this);
                requestMediaPermission();
                binding.o.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both request codes get the same handling on grant; they differ only in the denial
        // branch.
        if (requestCode == REQUEST_CODE_STORAGE || requestCode == REQUEST_CODE_MEDIA_SETTINGS) {
            if (hasAnyPermission()) {
                // 已授予权限
                updateEmptyState();
                loadAlbums();
                showTips(false);
            } else {
                // 没有授予权限 ----
                // 更新EmptyView状态
                updateEmptyState();
                // 非说明后的请求且不再需要展示说明时，前往系统应用设置页
                if (requestCode != REQUEST_CODE_MEDIA_SETTINGS && !shouldShowRationale()) {
                    SystemUtils.openPackageUri(this);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasAnyPermission()) {
            if (hasPermission) {
                AdHelper.showAdIfReady(this, TAG);
            }
            if (albumLoader == null) {
                updateEmptyState();
                loadAlbums();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (binding.b.getVisibility() == View.VISIBLE) {
            hideAlbumPanel();
        } else {
            super.onBackPressed();
        }
    }

    private void initViews() {
        // 返回按钮
        binding.g.setOnClickListener(this::onBackClick);
        // 顶部提示
        binding.h.setOnClickListener(this::onTipsClick);
        // 授权缺省页 ---
        // 文案
        binding.q.tvTitle.setText(R.string.dialog_permission_videos);
        binding.q.tvContent.setText(R.string.dialog_permission_videos_tip);
        // 点击
        binding.q.btnAllow.setOnClickListener(this::onPermissionRequestClick);
        // 相册面板切换
        binding.f.setOnClickListener(this::onAlbumToggleClick);
        // 初始化列表
        setupAlbumList();
        setupMediaList();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onTipsClick(View view) {
        showTips(true);
    }

    private void onPermissionRequestClick(View view) {
        requestMediaPermission();
    }

    private void onAlbumToggleClick(View view) {
        if (binding.b.getVisibility() == View.VISIBLE) {
            hideAlbumPanel();
        } else {
            showAlbumPanel();
        }
    }

    /**
     * Loading starts before the panel hides; loadMedia resets the grid itself when the folder
     * differs from the current one.
     */
    private void onFolderSelected(LocalMediaFolder folder) {
        loadMedia(folder);
        hideAlbumPanel();
    }

    /**
     * Only entries of type 0 that carry a LocalMedia are opened. From Android Q the path is parsed
     * as a URI string; below it is wrapped as a file.
     */
    private void onMediaClicked(LocalMediaFaceInfo info) {
        if (info != null && info.getType() == 0 && info.getLocalMedia() != null) {
            // 选中媒体
            LocalMedia media = info.getLocalMedia();
            if (!TextUtils.isEmpty(media.getPath())) {
                VideoTrimActivity.start(this, com.luck.picture.lib.utils.SdkVersionUtils.isQ() ? Uri.parse(media.getPath()) : Uri.fromFile(new File(media.getPath())));
            }
        }
    }

    private void onPermissionButtonClick(View view) {
        // 授权按钮
        requestMediaPermission();
    }

    /**
     * Runs as the loader's callback. The flag is cleared even when folders is null, so a later
     * load is not blocked.
     */
    private void onAlbumsLoaded(List<LocalMediaFolder> folders) {
        if (folders != null) {
            // 相册列表
            if (albumsAdapter != null) {
                albumsAdapter.submitList(folders);
            }
            // 重置当前相册
            loadMedia(null);
            // 相册中选中第一个相册 -----
            if (folders.size() > 0) {
                loadMedia(folders.get(0));
            }
        }
        isLoadingAlbums = false;
    }

    private void loadAlbums() {
        if (isLoadingAlbums) {
            return;
        }
        isLoadingAlbums = true;
        // Shares the same lazily created loader as loadMedia, whichever runs first.
        if (albumLoader == null) {
            albumLoader = com.luck.picture.lib.basic.PictureSelector.create(this)
                    .dataSource(2)
                    .buildMediaLoader();
        }
        // 视频相册列表
        albumLoader.loadAllAlbum(this::onAlbumsLoaded);
    }

    /**
     * A repeat call for the same folder while a query is running is ignored. A call for another
     * folder goes ahead and supersedes the pending reply. Exceptions are printed and recorded to
     * Crashlytics instead of being thrown.
     */
    private void loadMedia(LocalMediaFolder folder) {
        try {
            if (isLoadingMedia && currentFolder == folder) {
                // 正在加载相同相册的资源
                return;
            }
            isLoadingMedia = true;
            updateLoadingFooter();
            if (albumLoader == null) {
                albumLoader = com.luck.picture.lib.basic.PictureSelector.create(this)
                        .dataSource(2)
                        .buildMediaLoader();
            }
            // On a folder change, paging restarts, the title updates, the grid scrolls to the top
            // and the list is emptied before the first page arrives.
            if (currentFolder != folder) {
                currentFolder = folder;
                pageNumber = 1;
                // 每页加载数量
                pageSize = RemoteConfigHelper.getInstance().getTimeoutSeconds();
                // 更新相册文件夹名称
                String folderName = currentFolder != null ? currentFolder.getFolderName() : getString(R.string.choose_photo);
                if (binding != null) {
                    binding.p.setText(folderName);
                    binding.n.scrollToPosition(0);
                }
                if (mediaAdapter != null) {
                    mediaItems.clear();
                    mediaAdapter.setItems(mediaItems);
                }
            }
            if (currentFolder != null) {
                // Captures the page and folder so the callback can recognise its own request.
                int currentPage = pageNumber;
                LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", "") + pageNumber);
                LocalMediaFolder targetFolder = currentFolder;
                albumLoader.loadPageMediaData(targetFolder.getBucketId(), currentPage, pageSize, new OnQueryDataResultListener<LocalMedia>() {
                    @Override
                    public void onComplete(ArrayList<LocalMedia> result, boolean hasMore) {
                        // Stale replies are dropped. For example, page 2 of album A is requested
                        // and the user then picks B; currentFolder becomes B with pageNumber 1, so
                        // A's reply fails this check and adds nothing.
                        if (currentFolder == targetFolder && pageNumber == currentPage) {
                            isLoadingMedia = false;
                            VideoSelectActivity.this.hasMore = hasMore;
                            pageNumber++;
                            // Results are appended to the shared list, and the whole list is
                            // handed back to the adapter.
                            for (LocalMedia localMedia : result) {
                                mediaItems.add(new LocalMediaFaceInfo(0, localMedia));
                            }
                            mediaAdapter.setItems(mediaItems);
                            updateLoadingFooter();
                            LogUtils.logTaggedDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + VideoSelectActivity.this.hasMore);
                        }
                    }
                });
            } else {
                // 未选中任何相册文件夹 ----
                isLoadingMedia = false;
                updateLoadingFooter();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Request media permission
     */
    private void requestMediaPermission() {
        // Uses the settings request code when a rationale is due, so that a denial from this
        // request does not also open the app settings page.
        PermissionUtils.requestPermissions(this, shouldShowRationale() ? REQUEST_CODE_MEDIA_SETTINGS : REQUEST_CODE_STORAGE, PERMISSIONS);
    }

    /**
     * Show album panel
     */
    private void showAlbumPanel() {
        // Clearing first stops any animation still running on the panel before the show animation
        // is attached.
        binding.b.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.ps_anim_album_show);
        binding.b.setAnimation(animation);
        binding.b.setVisibility(View.VISIBLE);
        binding.j.setRotation(180);
        animation.startNow();
    }

    /**
     * Hide album panel
     */
    private void hideAlbumPanel() {
        // The panel stays visible until the dismiss animation ends and the listener hides it. A
        // Back press during the animation therefore sees it visible and hides it again.
        binding.j.setRotation(0);
        binding.b.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.ps_anim_album_dismiss);
        binding.b.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.b.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animation.startNow();
    }

    /**
     * 展示用户提示
     *
     * @param isClick 用户主动点击，忽略展示次数限制
     */
    private void showTips(boolean isClick) {
        // Automatic showings are limited by the counter J. A user click bypasses the limit but
        // still increments the counter.
        if (isClick || AppSettings.hasNoCountJ(this)) {
            AppSettings.incrementCounterJ(this);
            CamTipsDialogFragment.showCamTipsForMode(getSupportFragmentManager(), true);
        }
    }

    /**
     * Setup media list
     */
    private void setupMediaList() {
        // 列表布局 ----
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Footer rows take all three columns; headers and media items take one each.
                return mediaAdapter.isHeaderPosition(position) ? 1 : mediaAdapter.isFooterPosition(position) ? 3 : 1;
            }
        });
        binding.n.setLayoutManager(layoutManager);
        // 滑动监听 ----
        binding.n.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging is checked only when scrolling stops, and only if no album or page query
                // is running and the last result reported more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrolledToBottom(recyclerView)) {
                    // 已有权限且还有更多数据时加载下一页
                    if (hasAnyPermission() && hasMore && !isLoadingAlbums && !isLoadingMedia) {
                        loadMedia(currentFolder);
                    }
                }
            }
        });
        // 适配器 ---
        mediaAdapter = new MediaAdapter();
        mediaAdapter.setOnItemClickListener(this::onMediaClicked);
        // Inflated against the grid without attaching, then added as the adapter footer. It stays
        // invisible until updateLoadingFooter first shows it.
        loadingBinding = ItemMediaLoadingBinding.inflate(getLayoutInflater(),  binding.n, false);
        loadingBinding.layoutLoading.setVisibility(View.INVISIBLE);
        mediaAdapter.addFooter(new DataBoundViewHolder<>(loadingBinding), true);
        binding.n.setItemAnimator(null);
        binding.n.setAdapter(mediaAdapter);
        updateEmptyState();
        binding.k.setOnClickListener(this::onPermissionButtonClick);
    }

    /**
     * Check whether recycler view is scrolled close to bottom
     *
     * @param recyclerView RecyclerView instance
     * @return True if close to bottom, otherwise false
     */
    protected boolean isScrolledToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        final int extent = recyclerView.computeVerticalScrollExtent();
        final int offset = recyclerView.computeVerticalScrollOffset();
        final int range = recyclerView.computeVerticalScrollRange();
        // Near-bottom means the distance left to scroll is at most a quarter of the screen width.
        // For example, range 5000, extent 1800 and offset 2950 leave 250 px; on a 1080 px wide
        // screen the threshold is 270, so the result is true.
        return range - (extent + offset) <= SystemUtils.getScreenWidth(this) / 4;
    }

    /**
     * Setup album list
     */
    private void setupAlbumList() {
        albumsAdapter = new AlbumsAdapter();
        albumsAdapter.setOnItemClickListener(this::onFolderSelected);
        binding.c.setAdapter(albumsAdapter);
    }

    /**
     * Text priority: a running query shows loading, then more pages available shows pull-up,
     * otherwise all loaded. The footer becomes visible on the first call.
     */
    private void updateLoadingFooter() {
        if (loadingBinding != null) {
            if (isLoadingMedia) {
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

    /**
     * Has any media permission granted
     *
     * @return True if has any, otherwise false
     */
    private boolean hasAnyPermission() {
        return getPermissionState() != PermissionState.NONE;
    }

    /**
     * 是否应展示权限请求说明
     *
     * @return True if need show rationale, otherwise false
     */
    private boolean shouldShowRationale() {
        return PermissionUtils.shouldShowRationale(this, PERMISSIONS);
    }

    /**
     * Update empty state
     */
    private void updateEmptyState() {
        // Skipped once the activity is finishing or destroyed. Visibility depends on the three
        // permission states, and the footer padding is 16 dp without permission and 48 dp
        // otherwise.
        if (binding != null && !isDestroyed() && !isFinishing()) {
            @PermissionState int permState = getPermissionState();
            // 授权按钮
            binding.k.setVisibility(permState == PermissionState.FULL ? View.VISIBLE : View.GONE);
            // 缺省页 -----
            binding.o.setVisibility(permState == PermissionState.NONE ? View.VISIBLE : View.GONE);
            // 列表 ---
            binding.m.setVisibility(permState != PermissionState.NONE ? View.VISIBLE : View.GONE);
            if (loadingBinding != null) {
                // 调整加载器位置
                loadingBinding.layoutContainer.setPadding(0, 0, 0, SystemUtils.dpToPx(this, permState == PermissionState.NONE ? 16.0F : 48.0F));
            }
        }
    }

    /**
     * Get permission state
     *
     * @return Result
     */
    @PermissionState
    public int getPermissionState() {
        // Checks run in order and the first match wins. On 33 and up, holding both of the first
        // two permissions returns PARTIAL before the 34-and-up check is reached. FULL comes back
        // only on 34 and up, when that pair is not both held but the third permission is.
        // Otherwise the final single permission yields PARTIAL on any level, and NONE when nothing
        // matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && PermissionUtils.isPermissionGranted(StringDecoder.decode("", ""), this)
                && PermissionUtils.isPermissionGranted(StringDecoder.decode("", ""), this)) {
            return PermissionState.PARTIAL;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                && PermissionUtils.isPermissionGranted(StringDecoder.decode("", ""), this)) {
            return PermissionState.FULL;
        }
        if (PermissionUtils.isPermissionGranted(StringDecoder.decode("", ""), this)) {
            return PermissionState.PARTIAL;
        }
        return PermissionState.NONE;
    }
}
