/*
 * Shows the edited image at the given path and lets the user zoom it, save it, or share it through
 * a list of share targets, while handling banner and watermark-removal ads for non-VIP users.
 * start passes the path as an intent extra, and onCreate finishes at once if it is missing.
 * Otherwise onCreate wires the click handlers, subscribes to the VIP state and to the ad-load view
 * model, and sizes the preview. The showAd flag is shared state: it starts true for non-VIP users,
 * is cleared by a VIP change or by an ad result other than NO_AD, and is passed to
 * prepareResultPath on every save and share. Back and home both go through a discard confirmation
 * dialog.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.common.utils.AdHelper;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.ActivityPhotoEditorSaveBinding;
import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseResultActivity;
import com.ai.photoart.fx.ui.dialog.AdLoadViewModel;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.RewardedAdManager;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.InterstitialAdManager3;
import com.vellaria.ad.manager.RewardedAdManager2;
import com.quametix.common.utils.LogUtils;

public class PhotoEditorSaveActivity extends BaseResultActivity {

    private static final String TAG = StringDecoder.decrypt("", "");
    /**
     * Intent extra key that start writes and onCreate reads; both sides must use this constant for
     * the path to arrive.
     */
    public static final String EXTRA_IMAGE_PATH = StringDecoder.decrypt("", "");
    private ActivityPhotoEditorSaveBinding binding;
    private AdLoadViewModel adViewModel;
    private String imagePath;
    /**
     * True while the result is still treated as ad-supported (non-VIP user, watermark not yet
     * removed). It is forwarded to prepareResultPath on every save and share.
     */
    private boolean showAd;

    /**
     * The path is the only input and must be non-null, or the new screen closes itself in
     * onCreate.
     */
    public static void start(Context context, String imagePath) {
        Intent intent = new Intent(context, PhotoEditorSaveActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back is intercepted so that leaving always asks for confirmation; with false, confirming
        // only finishes this activity instead of opening the main screen.
        showExitDialog(false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPhotoEditorSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
        // Without a path there is nothing to preview or save, so the activity finishes before any
        // click handler or observer is wired.
        if (imagePath == null) {
            LogUtils.logTaggedError(TAG, StringDecoder.decrypt("", ""));
            finish();
            return;
        }

        // initViews runs first so that showAd and the watermark button are set before the VIP and
        // ad observers can override them.
        initViews();
        observeViewModel();
        loadPreviewImage();
        // The banner receives a check that is true only while the lifecycle is RESUMED.
        binding.bannerAdView.setPredicate(this::isResumedState);
    }

    @Override
    public void onResume() {
        super.onResume();

        AdHelper.showAdIfReady(this, TAG);

        // Banner refreshes are skipped for VIP users.
        if (binding != null && !AppSettings.hasVipType(this)) {
            binding.bannerAdView.refreshAd();
        }
    }

    /**
     * 监听VIP状态变化
     */
    private void observeViewModel() {
        // The observer is bound to this activity's lifecycle, so updates arrive only while it is
        // active and stop once it is destroyed.
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::onVipStateChanged);

        // The view model is scoped to this activity. preloadAds starts loading at once, so a
        // result may already exist when the user taps the watermark button.
        adViewModel = new ViewModelProvider(this).get(AdLoadViewModel.class);
        adViewModel.getLoadResult().observe(this, this::onAdLoadResult);
        adViewModel.preloadAds(this);
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnHome.setOnClickListener(this::onCloseClick);

        // The watermark-removal button is offered only to non-VIP users, and showAd mirrors that
        // visibility.
        showAd = !AppSettings.hasVipType(this);
        binding.btnWatermark.setVisibility(showAd ? View.VISIBLE : View.GONE);
        binding.btnWatermark.setOnClickListener(this::onWatchAdClick);

        // Tapping the preview opens the zoomed view, while btnSave runs the save path through
        // prepareResultPath.
        binding.layoutPreview.setOnClickListener(this::onSaveClick);
        binding.btnSave.setOnClickListener(this::onShareClick);

        // Each share target first prepares the result file, then shares it using that item's type.
        ShareAdapter shareAdapter = new ShareAdapter();
        shareAdapter.setOnItemClickListener(this::onShareItemClick);
        shareAdapter.setItemsNoDiff(IntroContentFactory.shareItems());
        shareAdapter.setItemsEnabled(true);
        binding.rvShare.setAdapter(shareAdapter);
    }

    /**
     * VIP状态变化回调
     */
    private void onVipStateChanged(Integer vipType) {
        // Any non-zero VIP type counts as VIP: the ad container, the watermark button and any open
        // unlock dialog are removed, and showAd is cleared. A value of 0 leaves the current state
        // untouched.
        if (vipType != 0) {
            binding.adContainer.setVisibility(View.GONE);
            binding.btnWatermark.setVisibility(View.GONE);
            showAd = false;
            dismissUnlockAdDialog();
        }
    }

    private void retryLoadAd() {
        showLoadingDialog();
        // Offered as the retry action of the unlock dialog after a failed load; the loading dialog
        // stays up until onAdLoadResult dismisses it.
        adViewModel.loadAd(this, 1);
    }

    /**
     * 广告预加载结果回调
     */
    private void onAdLoadResult(Integer result) {
        // Every result, success or failure, closes the loading dialog opened by retryLoadAd or
        // reloadAd.
        dismissLoadingDialog();

        // Any result other than NO_AD counts as the watermark being earned: the button hides and
        // showAd becomes false, so later saves and shares pass false. On NO_AD the unlock dialog
        // reopens with retry wired in, and a failure toast is shown.
        if (result != AdLoadViewModel.AdLoadResult.NO_AD) {
            AnalyticsLogger.logEventWithValue(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""), null);
            binding.btnWatermark.setVisibility(View.GONE);
            showAd = false;
        } else {
            showUnlockAdDialog(this::retryLoadAd);
            Toast.makeText(this, R.string.ad_load_failure, Toast.LENGTH_SHORT).show();
        }

        // The same code also picks the ad to show. 1 and 2 show interstitials, 3 and 4 show
        // rewarded ads, -1 and 0 only log, and other values do nothing here.
        switch (result) {
            case -1:
                LogUtils.logTaggedDebug(TAG, StringDecoder.decrypt("", ""));
                break;
            case 0:
                LogUtils.logTaggedDebug(TAG, StringDecoder.decrypt("", ""));
                break;
            case 1: {
                LogUtils.logTaggedDebug(TAG, StringDecoder.decrypt("", ""));
                InterstitialAdManager.getInstance().showAd(this, StringDecoder.decrypt("", ""));
                break;
            }
            case 2: {
                LogUtils.logTaggedDebug(TAG, StringDecoder.decrypt("", ""));
                InterstitialAdManager3.getInstance().showAd(this, StringDecoder.decrypt("", ""));
                break;
            }
            case 3: {
                LogUtils.logTaggedDebug(TAG, StringDecoder.decrypt("", ""));
                RewardedAdManager.getInstance().show(this, StringDecoder.decrypt("", ""), null);
                break;
            }
            case 4: {
                LogUtils.logTaggedDebug(TAG, StringDecoder.decrypt("", ""));
                RewardedAdManager2.getInstance().showAd(this, StringDecoder.decrypt("", ""), null);
                break;
            }
        }

    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onCloseClick(View v) {
        showExitDialog(true);
    }

    private void reloadAd() {
        showLoadingDialog();
        adViewModel.loadAd(this, 1);
    }

    private void onWatchAdClick(View v) {
        // Logs the tap, then opens the unlock dialog whose confirm action starts a fresh ad load.
        AnalyticsLogger.logEventWithValue(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""), null);
        showUnlockAdDialog(this::reloadAd);
    }

    private void onSaveClick(View v) {
        openZoomPreview(imagePath, binding.layoutPreview);
    }

    private void onShareClick(View v) {
        // The current showAd value goes to prepareResultPath together with the source path, and
        // saveResult receives the string it produces.
        prepareResultPath(imagePath, showAd, this::saveResult);
    }

    private void onShareItemClick(ShareItemModel item) {
        prepareResultPath(imagePath, showAd, s -> shareResultFile(s, item.getType()));
    }

    private boolean isResumedState() {
        return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }

    private void loadPreviewImage() {
        // Skips the work when the activity is already closing.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // The file is decoded here only to read its dimensions, and Glide loads it again for
        // display. If decoding fails, the preview keeps its layout size and nothing is loaded.
        Bitmap bitmap = BitmapUtils.decodeFileSafely(imagePath);
        if (bitmap == null) {
            return;
        }
        float ratio = bitmap.getWidth() * 1.0f / bitmap.getHeight();

        // The available width is the screen width minus 32dp of margin.
        float viewWidth = SystemUtils.getScreenWidth(this) - SystemUtils.dpToPx(this, 32.0f);
        float viewHeight;

        //使用控件外围的宽高配比
        if (ratio >= 0.8f) {
            viewHeight = viewWidth / ratio;
        } else {
            viewHeight = viewWidth / 0.8f;
            viewWidth = ratio * viewHeight;
        }
        ViewGroup.LayoutParams params = binding.layoutPreview.getLayoutParams();
        params.width = (int) viewWidth;
        params.height = (int) viewHeight;
        binding.layoutPreview.setLayoutParams(params);
        // Glide decodes at exactly the box size rather than full resolution, with a black
        // placeholder shown while it loads.
        Glide.with(this)
                .load(imagePath)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .override(params.width, params.height)
                .into(binding.ivPreview);
    }

    private void showExitDialog(boolean toMain) {
        // Only the tertiary action is handled here. toMain true (home button) launches
        // MainActivity; false (back) just finishes this screen.
        CommonDialogFragment.showDiscardPhoto(getSupportFragmentManager(), new CommonDialogFragment.ActionListener() {
            @Override
            public void onTertiary() {
                if (toMain) {
                    MainActivity.launch(PhotoEditorSaveActivity.this);
                } else {
                    finish();
                }
            }
        });
    }

}
