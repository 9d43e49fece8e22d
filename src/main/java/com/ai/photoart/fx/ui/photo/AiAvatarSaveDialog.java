/*
 * Bottom-sheet dialog that shows a generated avatar and lets the user save it to the gallery,
 * share it, view it zoomed or open it in an editor. While the result is locked, saved and shared
 * files come from a watermarked copy built on an IO thread and cached, so it is made at most once.
 * Unlocking comes either from the VIP state LiveData or from an ad started when the unlock dialog
 * closes, with the ad outcome delivered through AdLoadViewModel's LiveData. Saving and sharing
 * both do file work on an IO thread and then post back to the UI thread. Instances must come from
 * showDialog, which sets the result data that onCreateView requires.
 */
package com.ai.photoart.fx.ui.photo;

import com.ai.photoart.fx.common.utils.MediaFileUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.beans.AiAvatarParamsResult;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.databinding.DialogAiAvatarSaveBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.dialog.AdLoadViewModel;
import com.ai.photoart.fx.ui.dialog.AdLoadingDialogFragment;
import com.ai.photoart.fx.ui.dialog.SaveSuccessDialogFragment;
import com.ai.photoart.fx.ui.dialog.UnlockAdDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.setting.FiveRateTipDialogFragment;
import com.ai.photoart.fx.utils.WatermarkUtils;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.vellaria.ad.manager.RewardedAdManager2;
import com.vellaria.ad.manager.InterstitialAdManager3;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.RewardedAdManager;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quametix.common.utils.LogUtils;
import app.strings.AnalyticsTracker;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

/**
 * AI Avatar Save Dialog
 * User can save the result or share it to social media or edit it
 */
public class AiAvatarSaveDialog extends BaseBottomSheetDialogFragment {

    private static final String TAG = StringDecoder.decode("", "");

    private DialogAiAvatarSaveBinding binding;

    /**
     * Kept so a VIP state change can close the unlock prompt from outside it.
     */
    private UnlockAdDialogFragment unlockAdDialog;
    /**
     * Kept so the loading dialog can be closed once the ad result arrives; null when none is
     * showing.
     */
    private AdLoadingDialogFragment adLoadingDialog;
    private AdLoadViewModel adLoadViewModel;

    /**
     * Chooses the cache key in getWatermarkedPhotoPath, so flipping it to true makes later saves
     * and shares use the original photo instead of the watermarked copy.
     */
    private boolean unlocked = false;

    // 缓存不同类型的文件路径（1=原图,2=水印图）
    private final HashMap<Integer, String> savedPathCache = new HashMap<>();

    private AiAvatarParamsResult paramsResult;
    private SaveCallback callback;

    private void onUnlockClick(View v) {
        AnalyticsLogger.logEvent(StringDecoder.decode("", ""), new Pair(StringDecoder.decode("", ""), paramsResult.getAiAvatarParamsOrigin().getGender()), new Pair(StringDecoder.decode("", ""), paramsResult.getAiAvatarParamsOrigin().getSkinTone()), new Pair(StringDecoder.decode("", ""), paramsResult.getAiAvatarParamsOrigin().getStyle().getStyleType()));
        this.showUnlockAd();
    }

    private void onEditClick(View v) {
        AnalyticsLogger.logEvent(StringDecoder.decode("", ""), new Pair(StringDecoder.decode("", ""), paramsResult.getAiAvatarParamsOrigin().getGender()), new Pair(StringDecoder.decode("", ""), paramsResult.getAiAvatarParamsOrigin().getSkinTone()), new Pair(StringDecoder.decode("", ""), paramsResult.getAiAvatarParamsOrigin().getStyle().getStyleType()));
        PhotoStyle photoStyle = new PhotoStyle();
        photoStyle.setBusinessType(StringDecoder.decode("", ""));
        AnalyticsTracker.getInstance().record(AnalyticsTracker.TrackEvent.AVATAR_EDIT);

        // The editor gets the original photo path, never the watermarked copy.
        PhotoResultEditorActivity.launch(getContext(), paramsResult.getPhotoPath());
    }

    private void onSaveClick(View v) {
        checkStoragePermissionAndSave();
    }

    private void handleAdResult(Integer result) {
        // The loading dialog is closed first on both the success and failure branches.
        dismissAdLoading();
        if (result != AdLoadViewModel.AdLoadResult.NO_AD) {
            // load success
            AnalyticsLogger.logEvent(StringDecoder.decode("", ""), new Pair(StringDecoder.decode("", ""), paramsResult.getAiAvatarParamsOrigin().getGender()), new Pair(StringDecoder.decode("", ""), paramsResult.getAiAvatarParamsOrigin().getSkinTone()), new Pair(StringDecoder.decode("", ""), paramsResult.getAiAvatarParamsOrigin().getStyle().getStyleType()));
            // A loaded ad counts as the unlock: the watermark button is hidden and later saves and
            // shares skip the watermark.
            binding.btnWatermark.setVisibility(View.GONE);
            unlocked = true;
        } else {
            // On failure the unlock prompt is shown again, so the user can retry and go back
            // through onUnlockAdDismissed.
            this.showUnlockAd();
            Toast.makeText(getContext(), R.string.ad_load_failure, Toast.LENGTH_SHORT).show();
        }
        // Each result code picks which ad manager shows an ad; codes without a case only produce
        // the branch above.
        switch (result) {
            case -1:
                LogUtils.logTaggedMessage(TAG, StringDecoder.decode("", ""));
                break;
            case 0:
                LogUtils.logTaggedMessage(TAG, StringDecoder.decode("", ""));
                break;
            case 1:
                LogUtils.logTaggedMessage(TAG, StringDecoder.decode("", ""));
                InterstitialAdManager.getInstance().showAd(getActivity(), StringDecoder.decode("", ""));
                break;
            case 2:
                LogUtils.logTaggedMessage(TAG, StringDecoder.decode("", ""));
                InterstitialAdManager3.getInstance().showAd(getActivity(), StringDecoder.decode("", ""));
                break;
            case 3:
                LogUtils.logTaggedMessage(TAG, StringDecoder.decode("", ""));
                RewardedAdManager.getInstance().show(getActivity(), StringDecoder.decode("", ""), null);
                break;
            case 4:
                LogUtils.logTaggedMessage(TAG, StringDecoder.decode("", ""));
                RewardedAdManager2.getInstance().showAd(getActivity(), StringDecoder.decode("", ""), null);
                break;
        }
    }

    // need have the permission
    private void saveWithPermission() {
        saveInBackground();
    }

    private void saveInBackground() {
        // Runs on an IO thread because getWatermarkedPhotoPath may decode, draw and write a
        // bitmap.
        ThreadUtils.runOnIoThread(this::saveToGalleryAndNotify);
    }

    private void onPreviewClick(View v) {
        // The result card is passed as the view the zoom screen opens from, together with the
        // original photo path.
        PictureZoomActivity.start(getActivity(), binding.resultCard, paramsResult.getPhotoPath());
    }

    private void requestPermission() {
        // requestEach emits one Permission per requested name; only one name is requested here, so
        // onPermissionResult runs once per request.
        new RxPermissions(getActivity()).requestEach(StringDecoder.decode("", "")).subscribe(this::onPermissionResult, AiAvatarSaveDialog::onPermissionError);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogAiAvatarSaveBinding.inflate(inflater, container, false);

        // paramsResult is set only by showDialog and is not stored in the fragment arguments, so
        // an instance the framework recreates arrives with it null and closes itself instead of
        // crashing later.
        if (paramsResult == null) {
            LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", ""));
            dismissAllowingStateLoss();
            return binding.getRoot();
        }

        // observeViewModels must run before any unlock click, because onUnlockAdDismissed uses the
        // adLoadViewModel it creates.
        setupViews();
        observeViewModels();
        setupPreviewLayout();

        return binding.getRoot();
    }

    public interface SaveCallback {
        void onComplete();
    }

    private void onPermissionResult(Permission permission) throws Exception {
        if (permission.granted) {
            // the permission is granted
            saveWithPermission();
        } else {
            // The rationale flag is set after an ordinary denial, so the snackbar's OK asks again;
            // otherwise asking again would show no prompt, so OK calls SystemUtils.openPackageUri.
            if (permission.shouldShowRequestPermissionRationale) {
                Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT).setAction(android.R.string.ok, this::onRequestPermissionClick).show();
            } else {
                Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT).setAction(android.R.string.ok, this::onOpenSettingsClick).show();
            }
        }
    }

    private void onRequestPermissionClick(View view) {
        requestPermission();
    }

    private void onOpenSettingsClick(View view) {
        SystemUtils.openPackageUri(getContext());
    }

    private static void onPermissionError(Throwable throwable) throws Exception {
    }

    private void checkStoragePermissionAndSave() {
        try {
            // Storage permission is checked only on Android 10 (Q) and below; on newer versions
            // the save runs directly. Any exception during the check is printed and the save is
            // dropped.
            if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && !new RxPermissions(getActivity()).isGranted(StringDecoder.decode("", ""))) {
                requestPermission();
            } else {
                saveWithPermission();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    private void onSaveSuccess() {
        AnalyticsLogger.logEvent(StringDecoder.decode("", ""), new Pair(StringDecoder.decode("", ""), paramsResult.getAiAvatarParamsOrigin().getGender()), new Pair(StringDecoder.decode("", ""), paramsResult.getAiAvatarParamsOrigin().getSkinTone()), new Pair(StringDecoder.decode("", ""), paramsResult.getAiAvatarParamsOrigin().getStyle().getStyleType()));
        // The check matters because this runs after the background save and the dialog may have
        // been closed meanwhile.
        if (isAdded() && getActivity() != null) {
            SaveSuccessDialogFragment.showSaveSuccessDialog(getChildFragmentManager());
            scheduleRateTip();
        }
    }

    private void saveToGalleryAndNotify() {
        String path = getWatermarkedPhotoPath();
        // The file to copy is the original or the watermarked copy, depending on unlocked; a null
        // return means the copy failed, and then no success UI is shown.
        String filePath = MediaFileUtils.saveFileToPictures(getContext(), path);
        // getActivity can be null if the fragment detached while the IO work ran.
        if (filePath != null && getActivity() != null) {
            getActivity().runOnUiThread(this::onSaveSuccess);
        }
    }

    private void onShareItemClick(ShareItemModel itemModel) {
        shareByType(itemModel.getType());
    }

    private void shareByType(int type) {
        shareInBackground(type);
    }

    private void shareInBackground(int type) {
        // The file path is resolved on an IO thread for the same reason as saving, because the
        // watermarked copy may have to be written first.
        ThreadUtils.runOnIoThread(() -> shareOnUiThread(type));
    }

    private void shareOnUiThread(int type) {
        String path = getWatermarkedPhotoPath();
        getActivity().runOnUiThread(() -> shareFileWithType(path, type));
    }

    private void shareFileWithType(String path, int type) {
        // A plain file Uri is built from whichever path getWatermarkedPhotoPath returned.
        Uri uri = Uri.fromFile(new File(path));
        shareUriByType(uri, type);
    }

    private void shareUriByType(Uri sharedUri, int type) {
        if (sharedUri != null) {
            // The share event is logged for every type, even one that matches no case below and
            // therefore shares nothing.
            AnalyticsLogger.logEvent(StringDecoder.decode("", ""), new Pair(StringDecoder.decode("", ""), paramsResult.getAiAvatarParamsOrigin().getGender()), new Pair(StringDecoder.decode("", ""), paramsResult.getAiAvatarParamsOrigin().getSkinTone()), new Pair(StringDecoder.decode("", ""), paramsResult.getAiAvatarParamsOrigin().getStyle().getStyleType()));
            switch (type) {
                // Type 0 goes to shareToFirstApp and type 2 to shareToThirdApp; types 1, 3 and 4
                // all use the generic shareFile.
                case 0:
                    ShareUtils.shareToFirstApp(getActivity(), sharedUri, null, null);
                    break;
                case 2:
                    ShareUtils.shareToThirdApp(getActivity(), sharedUri, null, null);
                    break;
                case 1:
                    ShareUtils.shareFile(getActivity(), sharedUri);
                    break;
                case 4:
                    ShareUtils.shareFile(getActivity(), sharedUri);
                    break;
                case 3:
                    ShareUtils.shareFile(getActivity(), sharedUri);
                    break;
            }
        }
    }

    private void showRateTip() {
        // Rechecked because this runs 1500 ms later, when the dialog may be gone.
        if (isAdded() && getActivity() != null) {
            FiveRateTipDialogFragment.showDialog(getChildFragmentManager());
        }
    }

    private void scheduleRateTip() {
        // The rating prompt is scheduled only while the flag is false, 1.5 seconds after the
        // success dialog.
        if (!AppSettings.ChanceFlags.isFlagB(getContext())) {
            ThreadUtils.runOnMainThreadDelayed(this::showRateTip, 1500);
        }
    }

    private void showUnlockAd() {
        // onUnlockAdDismissed is given as the close callback, so closing the prompt starts the ad
        // load.
        unlockAdDialog = UnlockAdDialogFragment.showUnlockAd(getChildFragmentManager(), this::onUnlockAdDismissed);
    }

    private void onUnlockAdDismissed() {
        this.showAdLoading();
        // The outcome is not returned here; it arrives later through the LiveData observed in
        // observeViewModels and goes to handleAdResult.
        adLoadViewModel.loadAd(getContext(), 1);
    }

    private void showAdLoading() {
        // An earlier loading dialog is closed first, so at most one is tracked in adLoadingDialog.
        dismissAdLoading();
        if (isAdded() && getActivity() != null) {
            adLoadingDialog = AdLoadingDialogFragment.showAdLoading(getChildFragmentManager());
        }
    }

    // observe vip state
    private void observeViewModels() {
        // Both observers are bound to this fragment's lifecycle, so callbacks stop once it is
        // destroyed.
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::onUnlockStateChanged);

        adLoadViewModel = new ViewModelProvider(this).get(AdLoadViewModel.class);
        adLoadViewModel.getLoadResult().observe(this, this::handleAdResult);
        // Ads are preloaded as soon as the dialog opens, before any unlock click.
        adLoadViewModel.preloadAds(this.getContext());
    }

    private void setupViews() {
        binding.btnClose.setOnClickListener(this::onCloseClick);
        binding.resultCard.setOnClickListener(this::onPreviewClick);
        binding.btnWatermark.setVisibility(View.VISIBLE);
        binding.btnWatermark.setOnClickListener(this::onUnlockClick);
        binding.btnEdit.setVisibility(View.VISIBLE);
        binding.btnEdit.setOnClickListener(this::onEditClick);
        binding.btnSave.setOnClickListener(this::onSaveClick);

        ShareAdapter shareAdapter = new ShareAdapter();
        shareAdapter.setOnItemClickListener(this::onShareItemClick);
        shareAdapter.submitList(IntroContentFactory.shareItems());
        shareAdapter.setItemsEnabled(true);
        binding.shareRecyclerView.setAdapter(shareAdapter);
    }

    // vip state changed
    private void onUnlockStateChanged(Integer proState) {
        // Any nonzero VIP type counts as unlocked; zero leaves the state as it is, so an earlier
        // unlock is never undone here.
        if (proState != 0) {
            // vip state
            binding.btnWatermark.setVisibility(View.GONE);
            unlocked = true;
            dismissUnlockAd();
        }
    }

    private void setupPreviewLayout() {
        // Skips layout work if the fragment is already leaving, for example after the null-params
        // dismissal path.
        if (this.isDetached() || this.isRemoving()) {
            return;
        }

        float ratio = 0.8f;
        float rootHeightPercent = 0.8f;

        // The sheet is sized to 80% of the screen, for example 0.8 × 2000 px gives a root height
        // of 1600 px.
        float rootHeight = rootHeightPercent * SystemUtils.getScreenHeight(getContext());

        FrameLayout.LayoutParams rootLayoutParams = (FrameLayout.LayoutParams) binding.rootLayout.getLayoutParams();
        rootLayoutParams.height = (int) rootHeight;
        binding.rootLayout.setLayoutParams(rootLayoutParams);

        ConstraintLayout.LayoutParams cardLayoutParams = (ConstraintLayout.LayoutParams) binding.resultCard.getLayoutParams();
        // Locale.US keeps the number formatting of the ratio the same on every device locale.
        cardLayoutParams.dimensionRatio = String.format(Locale.US, StringDecoder.decode("", ""), ratio);
        binding.resultCard.setLayoutParams(cardLayoutParams);

        String previewPath = paramsResult.getPhotoPath();
        Glide.with(this).load(previewPath).placeholder(R.color.color_black_900).into(binding.resultImage);
    }

    private String getWatermarkedPhotoPath() {
        String photoPath = paramsResult.getPhotoPath();
        // Key 1 is the original photo and key 2 the watermarked copy, matching the cache comment
        // above.
        int type = unlocked ? 1 : 2;

        // Each key is filled at most once per dialog, so the watermark bitmap is composed and
        // written only on the first locked save or share.
        if (savedPathCache.get(type) == null) {
            if (type == 2) {
                Bitmap originBitmap = BitmapUtils.decodeFileSafely(photoPath);
                // If the photo cannot be decoded, the original path is cached under key 2 and
                // locked saves and shares use the unwatermarked file.
                if (originBitmap != null) {
                    Bitmap bitmap = WatermarkUtils.addWatermark(getContext(), originBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.img_photo_watermark));
                    File file = MediaFileUtils.saveBitmapDefault(bitmap, BitmapUtils.filePathMimeType(photoPath));
                    savedPathCache.put(type, file.getPath());
                } else {
                    savedPathCache.put(type, photoPath);
                }
            } else {
                savedPathCache.put(type, photoPath);
            }
        }
        return savedPathCache.get(type);
    }

    private void dismissUnlockAd() {
        if (unlockAdDialog != null) {
            // Exceptions from dismissing are printed instead of thrown, so the VIP state update
            // that calls this still completes.
            try {
                unlockAdDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void dismissAdLoading() {
        if (adLoadingDialog != null) {
            adLoadingDialog.dismissAllowingStateLoss();
            // Cleared so that a repeated call, from handleAdResult and then showAdLoading, does
            // nothing.
            adLoadingDialog = null;
        }
    }

    public @interface SaveActionType {

        int ACTION_SAVE = 1;

        int ACTION_SHARE = 2;
    }

    /**
     * Shows the save dialog.
     *
     * @param fragmentManager fragmentManager
     */
    public static void showDialog(FragmentManager fragmentManager, AiAvatarParamsResult paramsResult, SaveCallback callback) {
        // The data is placed straight into fields before show; any exception from show is printed
        // and no dialog appears.
        try {
            AiAvatarSaveDialog aiAvatarSaveDialog = new AiAvatarSaveDialog();
            aiAvatarSaveDialog.paramsResult = paramsResult;
            aiAvatarSaveDialog.callback = callback;
            aiAvatarSaveDialog.show(fragmentManager, StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
