/*
 * Shows a finished couple photo with share, save and zoom actions, and lets the user pick new male
 * and female photos and a style to generate again. Launch extras or saved state fill the four
 * fields first, and setup then hands the style and both paths to the upload view. That view
 * reports picks and the generate tap back through its Callback methods. Generation runs through
 * the shared AiCoupleUploadViewModel, whose results LiveData opens the generate screen and whose
 * errors LiveData shows a retry dialog. The share list sits in a bottom sheet that starts hidden
 * and is paired with a dimming mask.
 */
package com.ai.photoart.fx.ui.couple;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.MediaInfoUtils;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityAiCoupleSaveBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseResultActivity;
import com.ai.photoart.fx.ui.couple.view.AiCoupleUploadView;
import com.ai.photoart.fx.ui.couple.viewmodel.AiCoupleUploadViewModel;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Locale;

public class AiCoupleSaveActivity extends BaseResultActivity implements AiCoupleUploadView.Callback {
    /**
     * Each key is decoded once at class load; the same EXTRA keys serve the launch intent,
     * onSaveInstanceState and restoreState, so all three stay consistent.
     */
    private static final String BILLING_UTM_SOURCE = StringDecoder.decode("", "");
    public static final String EXTRA_RESULT_PATH = StringDecoder.decode("", "");
    public static final String EXTRA_PHOTO_STYLE = StringDecoder.decode("", "");
    public static final String EXTRA_MALE_IMAGE_PATH = StringDecoder.decode("", "");
    public static final String EXTRA_FEMALE_IMAGE_PATH = StringDecoder.decode("", "");

    ActivityAiCoupleSaveBinding binding;

    private String resultPath;
    private PhotoStyle photoStyle;
    private String maleImagePath;
    private String femaleImagePath;

    AiCoupleUploadViewModel viewModel;

    /**
     * Registered in an instance initializer, so the launcher exists during construction, before
     * onCreate runs. The picked path is routed to updateMaleImage.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> maleImageLauncher;
    {
        maleImageLauncher = registerContractLauncher(PhotoActionContract.forEntry(0,
                        StringDecoder.decode("", "")),
                this::updateMaleImage);
    }

    /**
     * Same as the male launcher, but the picked path goes to updateFemaleImage.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> femaleImageLauncher;
    {
        femaleImageLauncher = registerContractLauncher(PhotoActionContract.forEntry(0,
                        StringDecoder.decode("", "")),
                this::updateFemaleImage);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAiCoupleSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must run before setupListeners and the image loads, since both read photoStyle and the
        // three paths.
        restoreState(savedInstanceState, getIntent());

        setupWindowInsets();
        setupListeners();
        observeViewModels();

        loadImages();
        loadResultImage();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_RESULT_PATH, resultPath);
        // Stores the fields under the same keys the launch intent uses, so restoreState can read
        // either source the same way.
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
        outState.putString(EXTRA_MALE_IMAGE_PATH, maleImagePath);
        outState.putString(EXTRA_FEMALE_IMAGE_PATH, femaleImagePath);
    }

    private void setupWindowInsets() {
        // Insets are applied on the root so the top bar, share mask and bottom bar clear the
        // system bars.
        binding.layoutRoot.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    private void observeViewModels() {
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::updateCreditVisibility);
        UserInfoHolder.getInstance().getUserInfoLiveData().observe(this, this::updateUserCredits);

        // Registers the observers in onCreate with this activity as owner, so updates arrive only
        // while the screen is active and stop when it is destroyed.
        viewModel = new ViewModelProvider(this).get(AiCoupleUploadViewModel.class);
        viewModel.getResults().observe(this, this::onUploadSuccess);
        viewModel.getErrors().observe(this, this::onUploadFailed);
    }

    private void setupListeners() {
        binding.btnBack.setOnClickListener(this::onBackButtonClick);
        binding.btnHome.setOnClickListener(this::onHomeClick);
        binding.viewCredits.setOnClickListener(this::onVipClick);
        binding.layoutResult.setOnClickListener(this::onSaveToAlbumClick);
        binding.btnShare.setOnClickListener(this::onShareClick);
        binding.btnSave.setOnClickListener(this::onDownloadClick);

        ShareAdapter shareAdapter = new ShareAdapter();
        shareAdapter.setOnItemClickListener(this::onShareItemClick);
        // The share targets come from IntroContentFactory; a tap passes the item's type to
        // shareResultFile for the current result.
        shareAdapter.submitList(IntroContentFactory.shareItems());
        shareAdapter.setItemsEnabled(true);
        binding.rvShare.setAdapter(shareAdapter);

        BottomSheetBehavior<?> bottomSheetBehavior = BottomSheetBehavior.from(binding.layoutShareSheet);
        // Hideable is required for the STATE_HIDDEN calls below and in collapseBottomSheet to take
        // effect.
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Hide the dimming mask once the share sheet is gone
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    binding.viewShareMask.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // no-op
            }
        });
        // The sheet starts hidden; btnMore is the only way shown here to open it.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        // Tapping the mask hides the sheet, and the callback above then hides the mask once the
        // hidden state is reached.
        binding.viewShareMask.setOnClickListener(view -> collapseBottomSheet(bottomSheetBehavior, view));
        binding.btnMore.setOnClickListener(view -> expandBottomSheet(bottomSheetBehavior, view));

        binding.uploadView.setCallback(this);
        // These calls need photoStyle and the paths already restored, which onCreate guarantees by
        // calling restoreState first.
        binding.uploadView.selectStyle(photoStyle);
        binding.uploadView.setMaleImage(maleImagePath);
        binding.uploadView.setFemaleImage(femaleImagePath);
    }

    @Override
    public void onStyleSelected(PhotoStyle style) {
        photoStyle = style;
    }

    @Override
    public void onBack() {
        // Passes the current style's business type to the picker contract before launching.
        // photoStyle must be non-null here.
        maleImageLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
        maleImageLauncher.launch(null);
    }

    @Override
    public void onSkip() {
        femaleImageLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
        femaleImageLauncher.launch(null);
    }

    @Override
    public void onGenerate(String maleImagePath, String femaleImagePath) {
        // handleLimitCondition decides whether the style's limits allow generation;
        // startGeneration runs only through the callback passed here. The UTM records this
        // screen's source and the style.
        handleLimitCondition(LimitCondition.obtainStyle(photoStyle), BillingUtm.obtain(this, BILLING_UTM_SOURCE,
                        photoStyle),
                () -> startGeneration(maleImagePath, femaleImagePath));
    }

    private WindowInsets applyWindowInsets(View view, WindowInsets windowInsets) {
        ConstraintLayout.LayoutParams topParams = (ConstraintLayout.LayoutParams) binding.layoutTopBar.getLayoutParams();
        // The top bar is pushed below the status bar by margin. The share mask and bottom bar get
        // the bottom inset, as margin and padding respectively.
        topParams.topMargin = windowInsets.getSystemWindowInsetTop();
        binding.layoutTopBar.setLayoutParams(topParams);

        ConstraintLayout.LayoutParams bottomParams = (ConstraintLayout.LayoutParams) binding.viewShareMask.getLayoutParams();
        bottomParams.bottomMargin = windowInsets.getSystemWindowInsetBottom();
        binding.viewShareMask.setLayoutParams(bottomParams);

        binding.layoutBottom.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
        // Returned unchanged, so the insets are not consumed here.
        return windowInsets;
    }

    private void updateCreditVisibility(Integer eventType) {
        // A nonzero VIP type shows the credits view; 0 hides it with GONE, which also frees its
        // layout space. The upload view gets the same value.
        binding.viewCredits.setVisibility(eventType != 0 ? View.VISIBLE : View.GONE);
        binding.uploadView.setVipType(eventType);
    }

    private void updateUserCredits(UserInfo userInfo) {
        if (userInfo != null) {
            // A null user, such as before any account data is loaded, shows 0 credits rather than
            // leaving a stale count.
            binding.viewCredits.setCredit(userInfo.getCreditNum());
        } else {
            binding.viewCredits.setCredit(0);
        }
    }

    private void onUploadSuccess(Pair<PhotoStyle, String> resultInfo) {
        // Opens the generate screen with the returned string and style. The image paths are read
        // from the upload view, which holds the latest picks rather than the paths this screen was
        // launched with.
        AiCoupleGenerateActivity.start(this, resultInfo.second, resultInfo.first, binding.uploadView.getMaleImagePath(),
                binding.uploadView.getFemaleImagePath());
        dismissLoadingDialog();
    }

    private void onUploadFailed(Pair<PhotoStyle, ErrorCode> failedInfo) {
        dismissLoadingDialog();
        // onSecondary closes this screen. onTertiary retries with the style carried in the failure
        // and the images currently in the upload view, so a retry is not affected by later style
        // changes.
        CommonDialogFragment.showCustomButtons(getSupportFragmentManager(),
                com.ai.photoeditor.fx.R.string.upload_failed_title,
                com.ai.photoeditor.fx.R.string.upload_failed_desc, com.ai.photoeditor.fx.R.string.retry,
                com.ai.photoeditor.fx.R.string.cancel, new CommonDialogFragment.ActionListener() {
                    @Override
                    public void onSecondary() {
                        finish();
                    }

                    @Override
                    public void onTertiary() {
                        showLoadingDialog();
                        viewModel.startCoupleGeneration(failedInfo.first, binding.uploadView.getMaleImagePath(),
                                binding.uploadView.getFemaleImagePath());
                    }
                });
        // The error code's enum name serves as the UTM source, so any billing flow started by
        // handleErrorCode records which error led to it.
        handleErrorCode(failedInfo.second, BillingUtm.obtain(this, failedInfo.second.name(), photoStyle));
    }

    private static void collapseBottomSheet(BottomSheetBehavior<?> bottomSheetBehavior, View v) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private void expandBottomSheet(BottomSheetBehavior<?> bottomSheetBehavior, View v) {
        // The mask is made visible before expanding; only the sheet callback hides it again.
        binding.viewShareMask.setVisibility(View.VISIBLE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void onBackButtonClick(View view) {
        finishOrGoHome(false);
    }

    private void onHomeClick(View view) {
        finishOrGoHome(true);
    }

    private void onVipClick(View view) {
        BillingManager.launchCreditsBilling(this, BillingUtm.obtain(this, BILLING_UTM_SOURCE,
                photoStyle));
    }

    private void onSaveToAlbumClick(View view) {
        // Tapping the result container opens a zoomed preview of the result file anchored on the
        // tapped view.
        openZoomPreview(resultPath, view);
    }

    private void onShareClick(View view) {
        showShareDialog(resultPath);
    }

    private void onDownloadClick(View view) {
        saveResult(resultPath);
    }

    private void onShareItemClick(ShareItemModel item) {
        shareResultFile(resultPath, item.getType());
    }

    private void updateMaleImage(String path) {
        binding.uploadView.setMaleImage(path);
    }

    private void updateFemaleImage(String path) {
        binding.uploadView.setFemaleImage(path);
    }

    private void startGeneration(String maleImagePath, String femaleImagePath) {
        // The loading dialog stays up until onUploadSuccess or onUploadFailed dismisses it.
        showLoadingDialog();
        viewModel.startCoupleGeneration(photoStyle, maleImagePath, femaleImagePath);
    }

    private void loadImages() {
        // Glide must not load into a destroyed or finishing activity, so loading is skipped in
        // those states.
        if (!isDestroyed() && !isFinishing()) {
            Glide.with(this).load(maleImagePath).into(binding.ivMale);
            Glide.with(this).load(femaleImagePath).into(binding.ivFemale);
        }
    }

    private void loadResultImage() {
        // An empty or null result path skips both the image load and the aspect-ratio change,
        // leaving the layout's default ratio.
        if (!isDestroyed() && !isFinishing() && !TextUtils.isEmpty(resultPath)) {
            Glide.with(this).load(resultPath).priority(Priority.IMMEDIATE)
                    .placeholder(com.ai.photoeditor.fx.R.color.color_black_800)
                    .into(binding.ivResult);
            // Match the result container to the photo's aspect ratio
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.layoutResult.getLayoutParams();
            // Locale.US keeps the number formatting independent of the device locale, which
            // matters because ConstraintLayout parses this string.
            params.dimensionRatio = String.format(Locale.US, StringDecoder.decode("", ""),
                    MediaInfoUtils.getPhotoAspectRatio(resultPath));
            binding.layoutResult.setLayoutParams(params);
        }
    }

    private void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // Saved state wins over the intent, so values changed after launch, such as the selected
        // style, survive recreation. With neither source, all fields stay null.
        if (savedInstanceState != null) {
            resultPath = savedInstanceState.getString(EXTRA_RESULT_PATH);
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
            maleImagePath = savedInstanceState.getString(EXTRA_MALE_IMAGE_PATH);
            femaleImagePath = savedInstanceState.getString(EXTRA_FEMALE_IMAGE_PATH);
        } else if (intent != null) {
            resultPath = intent.getStringExtra(EXTRA_RESULT_PATH);
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
            maleImagePath = intent.getStringExtra(EXTRA_MALE_IMAGE_PATH);
            femaleImagePath = intent.getStringExtra(EXTRA_FEMALE_IMAGE_PATH);
        }
    }

    @Override
    public void onBackPressed() {
        finishOrGoHome(false);
    }

    private void finishOrGoHome(boolean goHome) {
        if (goHome) {
            // Going home starts MainActivity without finishing this screen; only the non-home path
            // calls finish.
            MainActivity.launch(this);
        } else {
            finish();
        }
    }

    public static void launchSaveScreen(Context context, String resultPath, PhotoStyle style, String maleImagePath,
                                        String femaleImagePath) {
        // Puts each argument under the key restoreState reads. The style travels as a Parcelable.
        Intent intent = new Intent(context, AiCoupleSaveActivity.class);
        intent.putExtra(EXTRA_RESULT_PATH, resultPath);
        intent.putExtra(EXTRA_PHOTO_STYLE, style);
        intent.putExtra(EXTRA_MALE_IMAGE_PATH, maleImagePath);
        intent.putExtra(EXTRA_FEMALE_IMAGE_PATH, femaleImagePath);
        context.startActivity(intent);
    }
}
