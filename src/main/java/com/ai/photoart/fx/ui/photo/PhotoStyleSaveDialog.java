/*
 * Shows a generated photo or video in a bottom sheet where the user can preview it, save it to the
 * gallery, share it, open it in the editor, switch to an AI-repaired version, and remove the
 * watermark by unlocking through an ad. show() puts styleParams, isVideo and the dismiss listener
 * on the new instance before it is shown. onCreateView then wires the buttons, observes the VIP
 * state and ad load results, and sizes the preview. Image saves and shares run on an IO thread
 * through resolveDisplayPath, then return to the UI thread to report or launch the share. The
 * shared unlocked flag decides whether those files get a watermark.
 */
package com.ai.photoart.fx.ui.photo;

import com.ai.photoart.fx.common.utils.MediaFileUtils;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.beans.RedrawConfig;
import com.ai.photoart.fx.beans.CustomStyle;
import com.ai.photoart.fx.beans.ImageBaseInfo;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.IntentUtils;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.databinding.DialogPhotoStyleSaveBinding;
import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.dialog.AdLoadViewModel;
import com.ai.photoart.fx.ui.dialog.AdLoadingDialogFragment;
import com.ai.photoart.fx.ui.dialog.SaveSuccessDialogFragment;
import com.ai.photoart.fx.ui.dialog.ToolPreviewDialogFragment;
import com.ai.photoart.fx.ui.dialog.UnlockAdDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.photo.basic.VideoZoomActivity;
import com.ai.photoart.fx.ui.setting.FiveRateTipDialogFragment;
import com.ai.photoart.fx.ui.tools.PhotoToolGenerateDialogFragment;
import com.ai.photoart.fx.utils.WatermarkUtils;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.snackbar.Snackbar;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.RewardedAdManager2;
import com.vellaria.ad.manager.InterstitialAdManager3;
import com.vellaria.ad.manager.RewardedAdManager;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quametix.common.utils.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

/**
 * Fields are assigned directly by show() and are not kept in the fragment arguments, so an
 * instance recreated by the framework starts with styleParams null and onCreateView dismisses it.
 */
public class PhotoStyleSaveDialog extends BaseBottomSheetDialogFragment {

    /**
     * Tag passed to every LogUtils call in this dialog.
     */
    private static final String LOG_TAG = StringDecoder.decode("", "");

    /**
     * Only valid from onCreateView on, which every handler below relies on.
     */
    private DialogPhotoStyleSaveBinding binding;

    /**
     * Kept so a VIP change can close the unlock offer; the reference is not cleared after
     * dismissing.
     */
    private UnlockAdDialogFragment unlockAdDialog;
    /**
     * Null whenever no loading dialog is showing, because dismissAdLoadingDialog clears it.
     */
    private AdLoadingDialogFragment adLoadingDialog;

    /**
     * When true, saves and shares use the plain file instead of a watermarked copy. setupViews
     * sets the first value, and after that only onUnlockStateChanged and onAdLoadResult write it,
     * always to true.
     */
    private boolean unlocked = false;
    private boolean isVideo;
    /**
     * Shared with the caller and changed here: aiRepairOn and aiRepairPhotoPath are written by the
     * repair toggle and the repair result.
     */
    private PhotoStyleParamsResult styleParams;

    /**
     * Created in observeViewModels during onCreateView; requestUnlockAd calls it, so that flow
     * depends on the view having been created.
     */
    private AdLoadViewModel adLoadViewModel;

    // path cache
    private final HashMap<Integer,String> pathMap = new HashMap<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated before the null check so that even the dismissing path returns a real root
        // view.
        binding = DialogPhotoStyleSaveBinding.inflate(inflater,container, false);
        if (styleParams == null) {
            LogUtils.logTaggedDebug(LOG_TAG, StringDecoder.decode("", ""));
            dismissAllowingStateLoss();
            return binding.getRoot();
        }
        // setupViews must run first: it computes the first unlocked value and the button states,
        // which the observers registered next may later override.
        setupViews();
        observeViewModels();

        // Runs last because it needs both the bound views and styleParams.
        updatePreviewLayout();
        return binding.getRoot();
    }

    private void observeViewModels() {
        // Any VIP state other than 0 unlocks the dialog through onUnlockStateChanged.
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::onUnlockStateChanged);

        // The ViewModel is scoped to this dialog; preloading starts as soon as the sheet opens,
        // ahead of any unlock request.
        adLoadViewModel = new ViewModelProvider(this).get(AdLoadViewModel.class);
        adLoadViewModel.getLoadResult().observe(this, this::onAdLoadResult);
        adLoadViewModel.preloadAds(getContext());
    }

    private void requestStoragePermission() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // requestEach emits one Permission per requested name, and each goes to
        // onPermissionResult, which saves on grant or shows a snackbar.
        rxPermissions.requestEach(StringDecoder.decode("", ""))
                .subscribe(this::onPermissionResult, PhotoStyleSaveDialog::onPermissionError);
    }

    private void dismissUnlockAdDialog() {
        if (unlockAdDialog != null) {
            // Exceptions from dismissing are caught and printed, so a VIP change after the offer
            // is already gone does not crash.
            try {
                unlockAdDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void dismissAdLoadingDialog() {
        if (adLoadingDialog != null) {
            adLoadingDialog.dismissAllowingStateLoss();
            // Clearing the field makes a second call a no-op, which lets showAdLoading call this
            // freely before showing a new one.
            adLoadingDialog = null;
        }
    }

    private void setupViews() {
        binding.btnClose.setOnClickListener(this::onCloseClicked);
        binding.layoutPreview.setOnClickListener(this::onPreviewClicked);

        // Videos and CustomStyle results start unlocked, so the remove-watermark button is hidden
        // for them from the start.
        unlocked = isVideo || styleParams.getPhotoStyle() instanceof CustomStyle;
        binding.btnRemoveWatermark.setVisibility(unlocked ? View.GONE : View.VISIBLE);
        binding.btnRemoveWatermark.setOnClickListener(this::onUnlockClicked);

        if (isVideo) {
            // Videos get only the plain save button; the image tools row, including edit and AI
            // repair, is hidden.
            binding.layoutImageTools.setVisibility(View.GONE);
            binding.btnSave.setVisibility(View.VISIBLE);
        } else {
            binding.layoutImageTools.setVisibility(View.VISIBLE);
            // True when the business type matches neither of the two decoded values; only then are
            // the small save button and the AI repair toggle offered, otherwise a single large
            // save button replaces both.
            boolean maskStyle = !StringDecoder.decode("", "").equals(styleParams.getPhotoStyle().getBusinessType())
                    && !StringDecoder.decode("", "").equals(styleParams.getPhotoStyle().getBusinessType());
            if (maskStyle) {
                binding.btnSave.setVisibility(View.VISIBLE);
                binding.btnAiRepair.setVisibility(View.VISIBLE);
                binding.btnSaveLarge.setVisibility(View.GONE);
            } else {
                binding.btnSave.setVisibility(View.GONE);
                binding.btnAiRepair.setVisibility(View.GONE);
                binding.btnSaveLarge.setVisibility(View.VISIBLE);
            }
        }

        binding.btnEdit.setOnClickListener(this::onEditClicked);
        binding.btnAiRepair.setOnClickListener(this::onAiRepairToggleClicked);
        // Both save buttons end in checkStoragePermissionAndSave, so save behaviour does not
        // depend on which layout is shown.
        binding.btnSaveLarge.setOnClickListener(this::onSaveClicked);
        binding.btnSave.setOnClickListener(this::onSaveButtonClicked);

        ShareAdapter shareAdapter = new ShareAdapter();
        // A tapped share item passes only its type to shareByType, which picks the video or image
        // path.
        shareAdapter.setOnItemClickListener(this::onShareItemClicked);
        shareAdapter.submitList(IntroContentFactory.shareItems());
        shareAdapter.setItemsEnabled(true);
        binding.rvShare.setAdapter(shareAdapter);
    }

    private void onUnlockStateChanged(Integer state) {
        // Only a non-zero state acts, so dropping back to 0 never re-locks a dialog that is
        // already unlocked.
        if (state != 0) {
            binding.btnRemoveWatermark.setVisibility(View.GONE);
            unlocked = true;
            dismissUnlockAdDialog();
        }
    }

    private void onAdLoadResult(Integer result) {
        // The loading dialog is closed first for every result, including failure.
        dismissAdLoadingDialog();
        // Any result other than NO_AD unlocks at once, before the ad below is shown, not when it
        // finishes.
        if (result != AdLoadViewModel.AdLoadResult.NO_AD) {
            AnalyticsLogger.logEvent(StringDecoder.decode("", ""),
                    new Pair<>(StringDecoder.decode("", ""), styleParams.getPhotoStyle().getBusinessType()),
                    new Pair<>(StringDecoder.decode("", ""), styleParams.getPhotoStyle().getStyleId()));
            binding.btnRemoveWatermark.setVisibility(View.GONE);
            unlocked = true;
        } else {
            // On NO_AD the unlock offer is shown again so the user can retry, along with a failure
            // toast.
            showUnlockAd();
            Toast.makeText(getContext(), R.string.ad_load_failure, Toast.LENGTH_SHORT).show();
        }

        // Codes 1 and 2 show an interstitial and 3 and 4 a rewarded ad, each with a null callback;
        // -1, 0 and unknown codes are only logged or ignored. Example: result 3 sets unlocked to
        // true, hides the button, then calls RewardedAdManager.show.
        switch (result) {
            case -1:
                LogUtils.logTaggedInfo(LOG_TAG, StringDecoder.decode("", ""));
                break;
            case 0:
                LogUtils.logTaggedInfo(LOG_TAG, StringDecoder.decode("", ""));
                break;
            case 1:
                LogUtils.logTaggedInfo(LOG_TAG, StringDecoder.decode("", ""));
                InterstitialAdManager.getInstance().showAd(getActivity(), StringDecoder.decode("", ""));
                break;
            case 2:
                LogUtils.logTaggedInfo(LOG_TAG, StringDecoder.decode("", ""));
                InterstitialAdManager3.getInstance().showAd(getActivity(), StringDecoder.decode("", ""));
                break;
            case 3:
                LogUtils.logTaggedInfo(LOG_TAG, StringDecoder.decode("", ""));
                RewardedAdManager.getInstance().show(getActivity(), StringDecoder.decode("", ""), null);
                break;
            case 4:
                LogUtils.logTaggedInfo(LOG_TAG, StringDecoder.decode("", ""));
                RewardedAdManager2.getInstance().showAd(getActivity(), StringDecoder.decode("", ""), null);
                break;
            default:
                break;
        }
    }

    private void onPermissionRetryClicked(View view) {
        // Used as the snackbar action while the system still shows the rationale, so asking again
        // can still bring up the prompt.
        requestStoragePermission();
    }

    private void openAppSettings(View view) {
        // Used when Android no longer shows the prompt, after "don't ask again", so the user has
        // to grant the permission from the app's settings page.
        SystemUtils.openPackageUri(getContext());
    }

    private void onPermissionResult(Permission permission) throws Exception {
        // A grant goes straight to saveFile, so the save continues without a second tap.
        if (permission.granted) {
            saveFile();
        } else {
            if (permission.shouldShowRequestPermissionRationale) {
                Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                        .setAction(android.R.string.ok, this::onPermissionRetryClicked)
                        .show();
            } else {
                Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                        .setAction(android.R.string.ok, this::openAppSettings)
                        .show();
            }
        }
    }

    private static void onPermissionError(Throwable throwable) throws Exception {

    }

    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }

    private void onPreviewClicked(View view) {

        // The zoom view always gets the plain file, never a watermarked copy; for images it
        // follows the current repair toggle.
        if (isVideo) {
            VideoZoomActivity.start(getActivity(), binding.layoutPreview, styleParams.getPhotoPath());
        } else {
            PictureZoomActivity.start(getActivity(), binding.layoutPreview, styleParams.isAiRepairOn() ? styleParams.getAiRepairPhotoPath() : styleParams.getPhotoPath());
        }
    }

    private void onUnlockClicked(View view) {
        // The tap is logged with business type and style id before the unlock offer is shown.
        AnalyticsLogger.logEvent(StringDecoder.decode("", ""),
                new Pair<>(StringDecoder.decode("", ""), styleParams.getPhotoStyle().getBusinessType()),
                new Pair<>(StringDecoder.decode("", ""), styleParams.getPhotoStyle().getStyleId()));

        showUnlockAd();
    }

    private void onEditClicked(View view) {
        AnalyticsLogger.logEvent(StringDecoder.decode("", ""),
                new Pair<>(StringDecoder.decode("", ""), styleParams.getPhotoStyle().getBusinessType()),
                new Pair<>(StringDecoder.decode("", ""), styleParams.getPhotoStyle().getStyleId()));
        // The editor, like the zoom view, receives the unwatermarked image for the current toggle
        // state.
        app.strings.AnalyticsTracker.getInstance().track(app.strings.AnalyticsTracker.TrackEvent.RESULT_TOOL_OPEN);
        PhotoResultEditorActivity.launch(getContext(),styleParams.isAiRepairOn() ? styleParams.getAiRepairPhotoPath() : styleParams.getPhotoPath());
    }

    private void onAiRepairResult(PhotoToolParamsResult result) {
        AnalyticsLogger.logEvent(StringDecoder.decode("", ""),
                new Pair<>(StringDecoder.decode("", ""), styleParams.getPhotoStyle().getBusinessType()),
                new Pair<>(StringDecoder.decode("", ""), styleParams.getPhotoStyle().getStyleId()),
                new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", "")));

        // Storing the path and turning the toggle on before updatePreviewLayout makes that call
        // take its repaired branch and set the "on" icon.
        styleParams.setAiRepairPhotoPath(result.getPhotoPath());
        styleParams.setAiRepairOn(true);
        updatePreviewLayout();
    }

    private void showAiRepairGenerator() {
        PhotoStyle photoStyle = styleParams.getPhotoStyle();
        // The repair request carries the style's business type and the user's gender from
        // styleParams.
        RedrawConfig repairParams = new RedrawConfig();
        repairParams.setBusinessType(photoStyle.getBusinessType());
        repairParams.setGender(styleParams.getGender());
        app.strings.AnalyticsTracker.getInstance().track(app.strings.AnalyticsTracker.TrackEvent.RESULT_TOOL_OPEN);
        // The generator always starts from the original photo path, and its result comes back
        // through onAiRepairResult.
        PhotoToolGenerateDialogFragment.showGenerateDialog(getChildFragmentManager(),
                new PhotoToolParamsOrigin(StringDecoder.decode("", ""), styleParams.getPhotoPath(), repairParams),
                this::onAiRepairResult);
    }

    private void onAiRepairToggleClicked(View view) {
        // With no repaired image yet, the tap first shows a tool preview whose confirm action runs
        // showAiRepairGenerator; the toggle itself is left unchanged.
        if (TextUtils.isEmpty(styleParams.getAiRepairPhotoPath())) {

            AnalyticsLogger.logEvent(StringDecoder.decode("", ""),
                    new Pair<>(StringDecoder.decode("", ""), styleParams.getPhotoStyle().getBusinessType()),
                    new Pair<>(StringDecoder.decode("", ""), styleParams.getPhotoStyle().getStyleId()),
                    new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", "")));

            ToolPreviewDialogFragment.showDialog(getChildFragmentManager(), StringDecoder.decode("", ""), this::showAiRepairGenerator);
            return;
        }
        // Flips between the original and repaired image and reloads the preview. The aspect ratio
        // is not recalculated; it was taken from the original photo in updatePreviewLayout.
        if (styleParams.isAiRepairOn()) {
            styleParams.setAiRepairOn(false);
            binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_off);
            Glide.with(this)
                    .load(styleParams.getPhotoPath())
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_900)
                    .into(binding.ivPreview);
        } else {
            styleParams.setAiRepairOn(true);
            binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_on);
            Glide.with(this)
                    .load(styleParams.getAiRepairPhotoPath())
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_900)
                    .into(binding.ivPreview);
        }
    }

    private void onSaveClicked(View view) {
        checkStoragePermissionAndSave();
    }

    private void onSaveButtonClicked(View v) {
        checkStoragePermissionAndSave();
    }

    private void onShareItemClicked(ShareItemModel item) {
        shareByType(item.getType());
    }

    private void onImageSaved() {

        // The event is logged before the attachment check, so it is recorded even if the dialog
        // closed while saving.
        AnalyticsLogger.logEvent(StringDecoder.decode("", ""),
                new Pair<>(StringDecoder.decode("", ""), styleParams.getPhotoStyle().getBusinessType()),
                new Pair<>(StringDecoder.decode("", ""), styleParams.getPhotoStyle().getStyleId()));

        // Runs from the IO thread's post back to the UI thread, by which time the dialog may
        // already be detached.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        SaveSuccessDialogFragment.showSaveSuccessDialog(getChildFragmentManager());
        // Schedules the rating tip or the product link on top of the success dialog.
        showSaveSuccess();
    }

    private void saveImageToGallery() {
        // Runs on the IO thread from saveImage; resolveDisplayPath may decode and watermark a
        // bitmap here. A null result from saveFileToPictures shows nothing at all.
        String path = resolveDisplayPath();
        String savedPath = MediaFileUtils.saveFileToPictures(getContext(), path);
        if (savedPath != null && getActivity() != null) {
            getActivity().runOnUiThread(this::onImageSaved);
        }
    }

    private void onVideoSaved() {
        AnalyticsLogger.logEvent(StringDecoder.decode("", ""),
                new Pair<>(StringDecoder.decode("", ""), styleParams.getPhotoStyle().getBusinessType()),
                new Pair<>(StringDecoder.decode("", ""), styleParams.getPhotoStyle().getStyleId()));

        if (!isAdded() || getActivity() == null) {
            return;
        }
        SaveSuccessDialogFragment.showSaveSuccessDialog(getChildFragmentManager());
        showSaveSuccess();
    }

    private void saveVideoToGallery() {
        // Videos are saved from the original path with no watermark or repair step; success is
        // reported only when saveVideoToMediaStore returns true.
        File videoFile = new File(styleParams.getPhotoPath());
        if (MediaFileUtils.saveVideoToMediaStore(getContext(), videoFile) && getActivity() != null) {
            getActivity().runOnUiThread(this::onVideoSaved);
        }
    }

    private void shareFileUri(String path, int type) {
        Uri imageUri = Uri.fromFile(new File(path));
        shareToApp(imageUri, type);
    }

    private void shareImageAfterPrepare(int type) {
        // Called on the IO thread so watermarking stays off the UI thread; only the share launch
        // is posted back.
        String path = resolveDisplayPath();
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> shareFileUri(path, type));
        }
    }

    private void showFiveRateTip() {
        // Checked again because this runs 1500 ms after the save, when the dialog may be gone.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        FiveRateTipDialogFragment.showDialog(getChildFragmentManager());
    }

    private void showPromoDialog() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        // Opens a product link through IntentUtils with a decoded identifier; this runs for VIP
        // users 200 ms after a save.
        IntentUtils.openProductLink(getActivity(), StringDecoder.decode("", ""));
    }

    private void requestUnlockAd() {
        // The loading dialog stays up until onAdLoadResult closes it, for success and failure
        // alike.
        showAdLoading();
        adLoadViewModel.loadAd(getContext(), 1);
    }

    private void updatePreviewLayout() {
        // A detached or removing fragment cannot load into its views, so the layout pass is
        // skipped.
        if (isDetached() || isRemoving()) {
            return;
        }

        // Default width/height ratios are 0.8 for images and 0.5625 for videos; each is kept when
        // the real size is unknown or not positive.
        float whRatio = 0.8f;
        String path = styleParams.getPhotoPath();
        if (isVideo) {
            whRatio = 0.5625f;
            // Bad metadata or a parse failure is caught and keeps the default ratio, and the
            // retriever is released in finally either way. Example: a 1080x1920 video gives 1080 /
            // 1920 = 0.5625.
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            try {
                retr.setDataSource(path);
                String w = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String h = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                if (!TextUtils.isEmpty(w) && !TextUtils.isEmpty(h)) {
                    final int width = Integer.parseInt(w);
                    final int height = Integer.parseInt(h);
                    if (width > 0 && height > 0) {
                        whRatio = width * 1.0f / height;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    retr.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Example: a 1024x1536 image gives 1024 / 1536 ≈ 0.667; a zero size keeps 0.8.
            ImageBaseInfo imageBaseInfo = BitmapUtils.getImageInfoFromPath(path);
            if (imageBaseInfo.getWidth() > 0 && imageBaseInfo.getHeight() > 0) {
                whRatio = imageBaseInfo.getWidth() * 1.0f / imageBaseInfo.getHeight();
            }
        }

        // The container height is fixed at 80% of the screen width, 864 px on a 1080 px screen,
        // while the ratio sizes the preview inside it.
        float screenWidth = SystemUtils.getScreenWidth(getContext());
        float maxHeight = screenWidth * 0.8f;
        FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams) binding.layoutPreviewContainer.getLayoutParams();
        flParams.height = (int) maxHeight;
        binding.layoutPreviewContainer.setLayoutParams(flParams);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.layoutPreview.getLayoutParams();
        // Locale.US keeps the formatting of whRatio the same on every device locale.
        layoutParams.dimensionRatio = String.format(Locale.US, StringDecoder.decode("", ""), whRatio);
        binding.layoutPreview.setLayoutParams(layoutParams);


        if (isVideo) {
            // Videos start playing as soon as the layout is sized.
            binding.videoPlayer.setVideoUri(path);
            binding.videoPlayer.prepare();
            binding.videoPlayer.play();
        } else {
            String repairPath = styleParams.getAiRepairPhotoPath();
            // With no repaired path the toggle is forced off and shown with its neutral icon, so a
            // stale on flag cannot pick an empty path later.
            if (TextUtils.isEmpty(repairPath)) {
                styleParams.setAiRepairOn(false);
                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair);
                Glide.with(this)
                        .load(path)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivPreview);
            } else if (styleParams.isAiRepairOn()) {
                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_on);
                Glide.with(this)
                        .load(repairPath)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivPreview);
            } else {
                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_off);
                Glide.with(this)
                        .load(path)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivPreview);
            }
        }
    }

    /**
     * Picks the file to save or share and caches it in pathMap by SaveSourceType. Unlocked picks
     * the repaired path when repair is on (REPAIRED), otherwise the original (ORIGINAL). Locked
     * picks the same source but as REPAIRED_WATERMARKED or ORIGINAL_WATERMARKED. Example: locked
     * with repair off, the first share decodes the photo, watermarks it, writes a new file and
     * caches it under 2, and a later save reuses that file.
     */
    private String resolveDisplayPath() {
        String path = styleParams.getPhotoPath();
        int pathKey = SaveSourceType.ORIGINAL;
        if (unlocked) {
            if (styleParams.isAiRepairOn()) {
                path = styleParams.getAiRepairPhotoPath();
                pathKey = SaveSourceType.REPAIRED;
            }
        } else {
            if (styleParams.isAiRepairOn()) {
                path = styleParams.getAiRepairPhotoPath();
                pathKey = SaveSourceType.REPAIRED_WATERMARKED;
            } else {
                pathKey = SaveSourceType.ORIGINAL_WATERMARKED;
            }

        }
        // Each key is built at most once for the dialog's lifetime. The repaired source path is
        // only set while it is empty, so a cached repaired key always refers to the same file.
        if (pathMap.get(pathKey) == null) {
            if (pathKey == SaveSourceType.ORIGINAL_WATERMARKED || pathKey == SaveSourceType.REPAIRED_WATERMARKED) {
                Bitmap bitmap = BitmapUtils.decodeFileSafely(path);
                if (bitmap != null) {
                    // The watermark is decoded from a drawable and drawn onto the bitmap, and the
                    // result is written with the same mime type as the source file.
                    Bitmap watermark = WatermarkUtils.addWatermark(getContext(), bitmap, BitmapFactory.decodeResource(getResources(), R.drawable.img_photo_watermark));
                    File outputFile = MediaFileUtils.saveBitmapDefault(watermark, BitmapUtils.filePathMimeType(path));
                    pathMap.put(pathKey, outputFile.getPath());
                } else {
                    // If decoding fails, the unwatermarked source path is cached for that key
                    // instead.
                    pathMap.put(pathKey, path);
                }
            } else {
                pathMap.put(pathKey, path);
            }
        }
        return pathMap.get(pathKey);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The caller's listener runs after the framework's own dismiss handling.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    private void checkStoragePermissionAndSave() {
        try {
            // On API 29 (Q) and below the save needs the decoded permission, requested first if
            // missing; on newer releases the save starts directly.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                boolean hasPermission = rxPermissions.isGranted(StringDecoder.decode("", ""));
                if (hasPermission) {
                    saveFile();
                } else {
                    requestStoragePermission();
                }
            } else {
                saveFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveImage() {
        // Moved to an IO thread because watermarking and copying the image are too heavy for the
        // UI thread.
        ThreadUtils.runOnIoThread(this::saveImageToGallery);
    }

    private void saveFile() {
        if (isVideo) {
            saveVideo();
        } else {
            saveImage();
        }
    }

    private void saveVideo() {
        // The copy into MediaStore also runs on an IO thread, and onVideoSaved is posted back.
        ThreadUtils.runOnIoThread(this::saveVideoToGallery);
    }

    private void shareToApp(Uri uri, int type) {
        // Every share logs the event first; type 10 goes to shareToThirdApp, 11 to
        // shareToSecondApp, 13 to shareToFourthApp, and 12, 14 and 15 to the generic shareFile.
        // Other types are logged but launch nothing.
        if (null != uri) {
            AnalyticsLogger.logEvent(StringDecoder.decode("", ""),
                    new Pair<>(StringDecoder.decode("", ""), styleParams.getPhotoStyle().getBusinessType()),
                    new Pair<>(StringDecoder.decode("", ""), styleParams.getPhotoStyle().getStyleId()));
            switch (type) {
                case 10:
                    ShareUtils.shareToThirdApp(getActivity(), uri, null, null);
                    break;
                case 11:
                    ShareUtils.shareToSecondApp(getActivity(), uri, null, null);
                    break;
                case 12:
                    ShareUtils.shareFile(getActivity(), uri);
                    break;
                case 13:
                    ShareUtils.shareToFourthApp(getActivity(), uri, null, null);
                    break;
                case 14:
                    ShareUtils.shareFile(getActivity(), uri);
                    break;
                case 15:
                    ShareUtils.shareFile(getActivity(), uri);
                    break;
                default:
                    break;
            }
        }
    }

    private void shareImage(int type) {
        // Image shares are prepared on the IO thread, like saves, because resolveDisplayPath may
        // need to write a watermarked copy.
        ThreadUtils.runOnIoThread(() -> shareImageAfterPrepare(type));
    }

    private void shareByType(int type) {
        if (isVideo) {
            shareVideo(type);
        } else {
            shareImage(type);
        }
    }

    private void shareVideo(int type) {
        // Video shares run on the calling thread and use the original file with no watermark.
        File videoFile = new File(styleParams.getPhotoPath());
        Uri uri = Uri.fromFile(videoFile);
        if (null != uri) {
            shareToApp(uri, type);
        }
    }

    private void showSaveSuccess() {
        // Non-VIP users get the rating tip after 1500 ms; VIP users get the product link after 200
        // ms.
        if (!AppSettings.hasVipType(getContext())) {
            ThreadUtils.runOnMainThreadDelayed(this::showFiveRateTip, 1500L);
        } else {
            ThreadUtils.runOnMainThreadDelayed(this::showPromoDialog, 200L);
        }
    }

    private void showUnlockAd() {
        // The offer's confirm action is requestUnlockAd; the returned dialog is stored so a VIP
        // change can dismiss it.
        unlockAdDialog = UnlockAdDialogFragment.showUnlockAd(getChildFragmentManager(), this::requestUnlockAd);
    }

    private void showAdLoading() {
        // Closes any earlier loading dialog first so at most one is tracked, then skips showing a
        // new one if the dialog has detached.
        dismissAdLoadingDialog();
        if (!isAdded() || getActivity() == null) {
            return;
        }
        adLoadingDialog = AdLoadingDialogFragment.showAdLoading(getChildFragmentManager());
    }

    /**
     * Optional; set only through show() and called from onDismiss.
     */
    private OnDismissListener dismissListener;

    /**
     * Lets the caller react once the sheet closes, whatever the reason.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    public static void show(FragmentManager fragmentManager, PhotoStyleParamsResult styleParams, boolean isVideo, OnDismissListener listener) {
        try {
            PhotoStyleSaveDialog dialog = new PhotoStyleSaveDialog();
            // Set before show() commits the fragment, so the values are there when onCreateView
            // runs. Any exception from showing, such as a commit after the state is saved, is
            // caught and printed.
            dialog.styleParams = styleParams;
            dialog.isVideo = isVideo;
            dialog.dismissListener = listener;
            dialog.show(fragmentManager, StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Its int constants are the pathMap keys in resolveDisplayPath, one for each pairing of source
     * image (original or repaired) with watermarking (needed or not).
     */
    public @interface SaveSourceType {
        int ORIGINAL = 1;
        int ORIGINAL_WATERMARKED = 2;
        int REPAIRED = 3;
        int REPAIRED_WATERMARKED = 4;
    }
}
