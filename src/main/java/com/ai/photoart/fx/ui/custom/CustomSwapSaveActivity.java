/*
 * Shows a finished face-swap result (image or video) with zoom, save and share actions, and lets
 * the user pick a face and start another swap. The result path, face path and either a body image
 * path or a body template arrive as intent extras or saved state and are kept in fields. These
 * fields drive the preview, the face thumbnails and the generate button. Live data for VIP type,
 * user info and facial photo paths re-run the button-state logic whenever they change. With a body
 * template, generating goes through a credit check and an upload view model to the video generate
 * screen; with only a body image, it goes through a free-count check to the photo generate screen.
 */
package com.ai.photoart.fx.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.CustomStyle;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.AdHelper;
import com.ai.photoart.fx.common.utils.MediaInfoUtils;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityCustomSwapSaveBinding;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseResultActivity;
import com.ai.photoart.fx.ui.custom.viewmodel.CustomSwapUploadViewModel;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.LimitCustomSwapDialogFragment;
import com.ai.photoart.fx.ui.photo.PhotoStyleGenerateActivity;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Locale;

public class CustomSwapSaveActivity extends BaseResultActivity {

    /**
     * The same four keys are used for intent extras and for the saved-instance bundle, so
     * restoreState can read either source.
     */
    public static final String EXTRA_RESULT_PATH = StringDecoder.decode("", "");
    public static final String EXTRA_FACE_IMAGE_PATH = StringDecoder.decode("", "");
    public static final String EXTRA_BODY_IMAGE_PATH = StringDecoder.decode("", "");
    public static final String EXTRA_BODY_TEMPLATE = StringDecoder.decode("", "");

    private static final String utmPage = StringDecoder.decode("", "");
    private static final String utmSource = StringDecoder.decode("", "");

    private ActivityCustomSwapSaveBinding binding;
    /**
     * Created during construction, before onCreate runs; its callback hands the picked image path
     * to onResultPathReceived.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String>
            photoActionLauncher = registerContractLauncher(
            PhotoActionContract.forEntry(0, StringDecoder.decode("", "")),
            path -> onResultPathReceived(path)
    );
    /**
     * Free count at which the limit dialog was last shown. -1 matches no real count, so the first
     * check with any non-negative count treats it as changed.
     */
    private int lastShownLimit = -1;
    /**
     * Package-private, like selectedFacePath and bodyTemplate, because RetryDialogListener reads
     * them to resubmit the upload.
     */
    CustomSwapUploadViewModel uploadViewModel;

    private String resultPath;
    String selectedFacePath;
    private String bodyImagePath;
    /**
     * Set only when the screen was opened through startWithTemplate. Its presence selects the
     * video route in the generate button and the credit-cost text in updateButtonStates.
     */
    CustomTemplateRecord bodyTemplate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCustomSwapSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupInsetsListener();
        // State must be restored first, because every step below reads resultPath,
        // selectedFacePath or the body fields.
        restoreState(savedInstanceState, getIntent());
        setupListeners();
        observeViewModels();
        loadResultPreview();
        bindPreview();
        updateButtonStates();
        AdHelper.showAdIfReady(this, utmPage);
    }

    @Override
    public void onBackPressed() {
        navigateBack(false);
    }

    // ─── Window insets ────────────────────────────────────────────────────────

    private void setupInsetsListener() {
        // Pushes the title bar below the status bar and lifts the sheet mask and bottom bar above
        // the navigation bar. The insets are returned unchanged, so child views still receive
        // them.
        binding.layoutRoot.setOnApplyWindowInsetsListener((v, insets) -> {
            ConstraintLayout.LayoutParams topParams =
                    (ConstraintLayout.LayoutParams) binding.layoutTitleBar.getLayoutParams();
            topParams.topMargin = insets.getSystemWindowInsetTop();
            binding.layoutTitleBar.setLayoutParams(topParams);

            ConstraintLayout.LayoutParams sheetParams =
                    (ConstraintLayout.LayoutParams) binding.viewSheetMask.getLayoutParams();
            sheetParams.bottomMargin = insets.getSystemWindowInsetBottom();
            binding.viewSheetMask.setLayoutParams(sheetParams);

            binding.layoutBottomBar.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
            return insets;
        });
    }

    // ─── Restore state ────────────────────────────────────────────────────────

    private void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // A saved bundle wins over the intent, so a face picked on this screen survives recreation
        // instead of reverting to the launch extra.
        if (savedInstanceState != null) {
            resultPath = savedInstanceState.getString(EXTRA_RESULT_PATH);
            selectedFacePath = savedInstanceState.getString(EXTRA_FACE_IMAGE_PATH);
            bodyImagePath = savedInstanceState.getString(EXTRA_BODY_IMAGE_PATH);
            bodyTemplate = savedInstanceState.getParcelable(EXTRA_BODY_TEMPLATE);
        } else if (intent != null) {
            resultPath = intent.getStringExtra(EXTRA_RESULT_PATH);
            selectedFacePath = intent.getStringExtra(EXTRA_FACE_IMAGE_PATH);
            bodyImagePath = intent.getStringExtra(EXTRA_BODY_IMAGE_PATH);
            bodyTemplate = intent.getParcelableExtra(EXTRA_BODY_TEMPLATE);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_RESULT_PATH, resultPath);
        outState.putString(EXTRA_FACE_IMAGE_PATH, selectedFacePath);
        outState.putString(EXTRA_BODY_IMAGE_PATH, bodyImagePath);
        outState.putParcelable(EXTRA_BODY_TEMPLATE, bodyTemplate);
    }

    // ─── Result preview ───────────────────────────────────────────────────────

    private void loadResultPreview() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Loads the selected face into the small preview once, from onCreate; later picks on this
        // screen do not reload it here.
        Glide.with(this)
                .load(selectedFacePath)
                .into(binding.ivFacePreview);

    }

    private void bindPreview() {
        if (isDestroyed() || isFinishing() || TextUtils.isEmpty(resultPath)) {
            return;
        }
        // isVideoPath chooses between the video player and the Glide image view, and the other
        // view is hidden so only one shows.
        boolean video = isVideoPath(resultPath);
        float ratio;
        if (video) {
            binding.ivResult.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.VISIBLE);
            binding.videoControlView.setVisibility(View.VISIBLE);
            binding.videoControlView.setupVideoView(binding.videoView);
            binding.videoControlView.setOnClickListener(this::toggleVideoPlayback);
            binding.videoView.setVideoUri(resultPath);
            binding.videoView.play();
            ratio = MediaInfoUtils.getVideoAspectRatioFromPath(resultPath);
        } else {
            binding.ivResult.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.GONE);
            binding.videoControlView.setVisibility(View.GONE);
            Glide.with(this)
                    .load(resultPath)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_800)
                    .into(binding.ivResult);
            ratio = MediaInfoUtils.getPhotoAspectRatio(resultPath);
        }
        // The media's aspect ratio is written into the preview's constraint dimension ratio, so
        // the frame matches the shape of the result.
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) binding.layoutPreview.getLayoutParams();
        params.dimensionRatio = String.format(Locale.US, StringDecoder.decode("", ""), ratio);
        binding.layoutPreview.setLayoutParams(params);
    }

    private void toggleVideoPlayback(View v) {
        // Tapping the control view pauses a playing video and resumes a paused one.
        if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
        } else {
            binding.videoView.play();
        }
    }

    // ─── ViewModel observers ──────────────────────────────────────────────────

    private void observeViewModels() {
        // Receives the value of the VIP-type live data; onFreeCountChanged shows the credits view
        // for any nonzero value.
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::onFreeCountChanged);
        // Two observers sit on the same user-info live data: this one refreshes the credit count,
        // and the one below recomputes the button states.
        UserInfoHolder.getInstance().getUserInfoLiveData().observe(this, this::onUserCreditsChanged);
        AppSettings.getInstance().liveData.getFacialPhotoPathsLive().observe(this, this::showFaceThumbnails);
        UserInfoHolder.getInstance().getUserInfoLiveData().observe(this, this::onUserChanged);

        uploadViewModel = new ViewModelProvider(this).get(CustomSwapUploadViewModel.class);
        // Both the success stream and the error stream end the loading dialog that startUpload
        // showed.
        uploadViewModel.getResults().observe(this, this::onUploadSucceeded);
        uploadViewModel.getErrors().observe(this, this::onUploadFailed);
    }

    // ─── Face selector ────────────────────────────────────────────────────────

    private void showFaceThumbnails(ArrayList<String> facePathList) {
        // Copies the list, so the reordering below leaves the passed list untouched.
        ArrayList<String> faceList = new ArrayList<>(facePathList);
        // Moves the selected face to the front, or inserts it there if the list lacks it; the
        // first entry then becomes the selection. Example: [a, b, c, d] with c selected becomes
        // [c, a, b, d], so c, a and b fill the three slots and d is not shown.
        if (!TextUtils.isEmpty(selectedFacePath)) {
            faceList.remove(selectedFacePath);
            faceList.add(0, selectedFacePath);
        }

        int size = faceList.size();
        // Only the first three entries get a thumbnail, and each click listener captures its own
        // path.
        for (int i = 0; i < size; i++) {
            String facePath = faceList.get(i);
            switch (i) {
                case 0:
                    // Slot 0 is made the selection and gets the highlight stroke, so a rebuilt
                    // list clears any earlier pick of slot 2 or 3.
                    selectedFacePath = facePath;
                    binding.ivFace1.setStrokeWidth(SystemUtils.dpToPx(this, 3.0f));
                    binding.ivFace2.setStrokeWidth(SystemUtils.dpToPx(this, 0.0f));
                    binding.ivFace3.setStrokeWidth(SystemUtils.dpToPx(this, 0.0f));
                    Glide.with(this).load(facePath).placeholder(R.color.color_black_800).into(binding.ivFace1);
                    binding.ivFace1.setOnClickListener(v -> selectFirstFace(facePath, v));
                    break;

                case 1:
                    Glide.with(this).load(facePath).placeholder(R.color.color_black_800).into(binding.ivFace2);
                    binding.ivFace2.setOnClickListener(v -> selectSecondFace(facePath, v));
                    break;

                case 2:
                    Glide.with(this).load(facePath).placeholder(R.color.color_black_800).into(binding.ivFace3);
                    binding.ivFace3.setOnClickListener(v -> selectThirdFace(facePath, v));
                    break;
            }
        }

        // With an empty list all three slots hide and selectedFacePath keeps its previous value.
        // The floating bubble tip is then shown to prompt adding a face.
        binding.ivFace1.setVisibility(size >= 1 ? View.VISIBLE : View.GONE);
        binding.ivFace2.setVisibility(size >= 2 ? View.VISIBLE : View.GONE);
        binding.ivFace3.setVisibility(size >= 3 ? View.VISIBLE : View.GONE);
        if (size >= 1) {
            binding.ivBubbleTip.clearAnimation();
            binding.ivBubbleTip.setVisibility(View.GONE);
        } else {
            binding.ivBubbleTip.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bubble_float));
            binding.ivBubbleTip.setVisibility(View.VISIBLE);
        }
        // The selection may have changed, so the generate button is re-evaluated.
        updateButtonStates();
    }

    /**
     * Each select method sets the path and moves the 3 dp highlight stroke to its own slot; the
     * View argument is unused and exists to fit the click-listener signature.
     */
    private void selectFirstFace(String path, View v) {
        selectedFacePath = path;
        binding.ivFace1.setStrokeWidth(SystemUtils.dpToPx(this, 3.0f));
        binding.ivFace2.setStrokeWidth(SystemUtils.dpToPx(this, 0.0f));
        binding.ivFace3.setStrokeWidth(SystemUtils.dpToPx(this, 0.0f));
    }

    private void selectSecondFace(String path, View v) {
        selectedFacePath = path;
        binding.ivFace1.setStrokeWidth(SystemUtils.dpToPx(this, 0.0f));
        binding.ivFace2.setStrokeWidth(SystemUtils.dpToPx(this, 3.0f));
        binding.ivFace3.setStrokeWidth(SystemUtils.dpToPx(this, 0.0f));
    }

    private void selectThirdFace(String path, View v) {
        selectedFacePath = path;
        binding.ivFace1.setStrokeWidth(SystemUtils.dpToPx(this, 0.0f));
        binding.ivFace2.setStrokeWidth(SystemUtils.dpToPx(this, 0.0f));
        binding.ivFace3.setStrokeWidth(SystemUtils.dpToPx(this, 3.0f));
    }

    // ─── Button state ─────────────────────────────────────────────────────────

    private void updateButtonStates() {
        // Generating needs a face plus either a template or a body image; without them the button
        // and its two texts are disabled.
        boolean enabled = !TextUtils.isEmpty(selectedFacePath)
                && (bodyTemplate != null || !TextUtils.isEmpty(bodyImagePath));
        binding.btnGenerate.setEnabled(enabled);
        binding.tvGenerate.setEnabled(enabled);
        binding.tvCostInfo.setEnabled(enabled);
        // Template route: the cost comes from the template duration in milliseconds. Example: a
        // duration of 15000 is passed as 15.0 seconds (15000 / 1000f), alongside the credit number
        // that LimitCondition.obtainVideoSwap returns for that duration.
        if (bodyTemplate != null) {
            long duration = bodyTemplate.getDuration();
            int creditNum = LimitCondition.obtainVideoSwap(duration).getCreditNum();
            binding.tvCostInfo.setText(getString(R.string.sth_s_cost_sth_credits,
                    String.format(Locale.getDefault(), StringDecoder.decode("", ""), duration / 1000f),
                    String.valueOf(creditNum)));
            binding.ivCreditTag.setVisibility(View.VISIBLE);
            // The gradient background is used when the VIP type is 0, the yellow one otherwise.
            binding.btnGenerate.setBackgroundResource(AppSettings.getVipType(this) == 0
                    ? R.drawable.bg_btn_gradient_round30
                    : R.drawable.bg_btn_yellow_round30);
        } else {
            // Image route: shows today's free count and hides the credit tag for VIP users. The
            // gradient background appears only for a VIP type of 0 with freeCount at or below 0.
            int freeCount = AppSettings.getFreeGenLeft(this);
            binding.tvCostInfo.setText(getString(R.string.free_images_left_for_today_sth, String.valueOf(freeCount)));
            binding.ivCreditTag.setVisibility(AppSettings.hasVipType(this) ? View.GONE : View.VISIBLE);
            binding.btnGenerate.setBackgroundResource(AppSettings.getVipType(this) == 0 && freeCount <= 0
                    ? R.drawable.bg_btn_gradient_round30
                    : R.drawable.bg_btn_yellow_round30);
        }
    }

    private void onFreeCountChanged(Integer freeCount) {
        // A value of 0 hides the credits view; any other value shows it.
        binding.creditsView.setVisibility(freeCount != 0 ? View.VISIBLE : View.GONE);
        updateButtonStates();
    }

    private void onUserCreditsChanged(UserInfo userInfo) {
        // A null user shows zero credits.
        if (userInfo != null) {
            binding.creditsView.setCredit(userInfo.getCreditNum());
        } else {
            binding.creditsView.setCredit(0);
        }
    }

    private void onUserChanged(UserInfo userInfo) {
        updateButtonStates();
    }

    // ─── Click handlers ───────────────────────────────────────────────────────

    private void setupListeners() {
        binding.btnBack.setOnClickListener(this::onCloseClick);
        binding.btnHome.setOnClickListener(this::onHomeClick);
        binding.creditsView.setOnClickListener(this::onPurchaseClick);
        // Tapping the preview opens the zoom view; saving and sharing have their own buttons.
        binding.layoutPreview.setOnClickListener(this::onSaveClick);
        binding.btnShare.setOnClickListener(this::onShareClick);
        binding.btnDownload.setOnClickListener(this::onDownloadClick);

        // The share targets come from IntroContentFactory, and tapping one shares resultPath using
        // that item's type.
        ShareAdapter shareAdapter = new ShareAdapter();
        shareAdapter.setOnItemClickListener(this::onShareItemSelected);
        shareAdapter.submitList(IntroContentFactory.shareItems());
        shareAdapter.setItemsEnabled(true);
        binding.rvShare.setAdapter(shareAdapter);

        // The swap sheet starts hidden and stays hideable. The mask behind it is shown on expand
        // and made invisible once the sheet reaches STATE_HIDDEN, whichever way the sheet was
        // hidden.
        BottomSheetBehavior<View> sheetBehavior = BottomSheetBehavior.from(binding.layoutSwapSheet);
        sheetBehavior.setHideable(true);
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    binding.viewSheetMask.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        // Tapping the mask outside the sheet hides the sheet.
        binding.viewSheetMask.setOnClickListener(v ->
                sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN));

        binding.btnSwapAgain.setOnClickListener(v -> {
            binding.viewSheetMask.setVisibility(View.VISIBLE);
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        binding.btnAddFace.setOnClickListener(this::onPickImageClick);
        // Nothing is generated when resultPath is empty. Otherwise a template selects the paid
        // video route, and its absence selects the free-count route; the sheet is hidden in every
        // case.
        binding.btnGenerate.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(resultPath)) {
                if (bodyTemplate != null) {
                    payAndGenerateVideo();
                } else {
                    checkLimitThenGenerate();
                }
            }
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        });
    }

    private void onCloseClick(View v) {
        navigateBack(false);
    }

    private void onHomeClick(View v) {
        navigateBack(true);
    }

    private void onPurchaseClick(View v) {
        BillingManager.launchCreditsBilling(this, BillingUtm.obtain(this, utmPage, utmSource));
    }

    private void onSaveClick(View v) {
        openZoomPreview(resultPath, v);
    }

    private void onShareClick(View v) {
        showShareDialog(resultPath);
    }

    private void onDownloadClick(View v) {
        saveResult(resultPath);
    }

    private void onShareItemSelected(ShareItemModel item) {
        shareResultFile(resultPath, item.getType());
    }

    private void onPickImageClick(View v) {
        // The business type is set on the contract before each launch, and the launch input is
        // null.
        photoActionLauncher.getContract().setBusinessType(utmSource);
        photoActionLauncher.launch(null);
    }

    private void onResultPathReceived(String path) {
        // A newly picked face becomes the selection, and reloading the stored facial paths then
        // puts it first among the thumbnails.
        selectedFacePath = path;
        showFaceThumbnails(AppSettings.getFacialPhotoPaths(this));
    }

    // ─── Generation ───────────────────────────────────────────────────────────

    private void checkLimitThenGenerate() {
        // Wrapped in a Runnable so every branch below, including the dialog callbacks, can start
        // the photo generate screen.
        Runnable proceed = () -> goToStyleGenerate();
        int freeCount = AppSettings.getFreeGenLeft(this);
        // VIP users skip the free-count check. They are stopped, with a message dialog, only when
        // isPremiumGenExhausted returns true.
        if (AppSettings.hasVipType(this)) {
            if (AppSettings.isPremiumGenExhausted(this)) {
                CommonDialogFragment.showMessage(
                        getSupportFragmentManager(),
                        getString(R.string.frequency_limit_title),
                        getString(R.string.frequency_limit_desc)
                );
            } else {
                proceed.run();
            }
        } else if (freeCount < RemoteConfigHelper.getInstance().getSettingsLevel()
                && (freeCount < 1 || freeCount != lastShownLimit)) {
            lastShownLimit = freeCount;
            // Both the quota-updated and the watch-ad callbacks proceed to generation; closing the
            // dialog does nothing.
            LimitCustomSwapDialogFragment.open(getSupportFragmentManager(),
                    new LimitCustomSwapDialogFragment.LimitCustomSwapListener() {
                        @Override
                        public void onQuotaUpdated() {
                            proceed.run();
                        }

                        @Override
                        public void onCloseRequested() {
                        }

                        @Override
                        public void onWatchAdRequested() {
                            proceed.run();
                        }
                    });
        } else {
            proceed.run();
        }
    }

    private void payAndGenerateVideo() {
        if (bodyTemplate == null) return;
        // handleLimitCondition receives the video-swap condition for the template duration, a
        // billing tag for this page, and startUpload as its callback.
        handleLimitCondition(
                LimitCondition.obtainVideoSwap(bodyTemplate.getDuration()),
                BillingUtm.obtain(this, utmPage, utmSource),
                () -> startUpload());
    }

    private void goToStyleGenerate() {
        // The photo route passes the body image path and the selected face, and no template.
        PhotoStyleGenerateActivity.start(this,
                new PhotoStyleParamsOrigin(new CustomStyle(bodyImagePath), selectedFacePath));
    }

    private void startUpload() {
        // The loading dialog is shown before submitting; onUploadSucceeded or onUploadFailed
        // dismisses it.
        showLoadingDialog();
        uploadViewModel.submitSwap(selectedFacePath, bodyTemplate);
    }

    private void onUploadSucceeded(Pair<CustomTemplateRecord, String> p) {
        // Only the String half of the pair is forwarded, together with the face and template held
        // here; the record half is not read.
        CustomSwapGenerateActivity.start(this, p.second, selectedFacePath, bodyTemplate);
        dismissLoadingDialog();
    }

    private void onUploadFailed(Pair<CustomTemplateRecord, ErrorCode> p) {
        dismissLoadingDialog();
        // Offers retry or cancel through RetryDialogListener, then passes the error code to
        // handleErrorCode, using the code's enum name as the billing page.
        CommonDialogFragment.showCustomButtons(
                getSupportFragmentManager(),
                R.string.upload_failed_title, R.string.upload_failed_desc,
                R.string.retry, R.string.cancel,
                new RetryDialogListener(this));
        handleErrorCode(p.second, BillingUtm.obtain(this, p.second.name(), utmSource));
    }

    // ─── Navigation ───────────────────────────────────────────────────────────

    private void navigateBack(boolean goHome) {
        // Home launches the main screen without finishing this one; back only finishes.
        if (goHome) {
            MainActivity.launch(this);
        } else {
            finish();
        }
    }

    // ─── Launchers ────────────────────────────────────────────────────────────

    /**
     * Opens this screen for a result made from a body template.
     */
    public static void startWithTemplate(Context context,
                                         String resultPath,
                                         String faceImagePath,
                                         CustomTemplateRecord bodyTemplate) {
        // No body image extra is set, so the opened screen takes the video route.
        Intent intent = new Intent(context, CustomSwapSaveActivity.class);
        intent.putExtra(EXTRA_RESULT_PATH, resultPath);
        intent.putExtra(EXTRA_FACE_IMAGE_PATH, faceImagePath);
        intent.putExtra(EXTRA_BODY_TEMPLATE, bodyTemplate);
        context.startActivity(intent);
    }

    /**
     * Opens this screen for a result made from a body image.
     */
    public static void startWithBodyImage(Context context,
                                          String resultPath,
                                          String faceImagePath,
                                          String bodyImagePath) {
        // No template extra is set, so bodyTemplate restores as null and the photo route is used.
        Intent intent = new Intent(context, CustomSwapSaveActivity.class);
        intent.putExtra(EXTRA_RESULT_PATH, resultPath);
        intent.putExtra(EXTRA_FACE_IMAGE_PATH, faceImagePath);
        intent.putExtra(EXTRA_BODY_IMAGE_PATH, bodyImagePath);
        context.startActivity(intent);
    }

}
