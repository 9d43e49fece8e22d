/*
 * Entry screen for the couple feature: it plays an intro video and hosts the upload view where the
 * user picks a style and the male and female photos. The style comes from the launch intent or
 * saved state and is updated whenever the view reports a new selection. Tapping generate passes
 * through handleLimitCondition before the shared AiCoupleUploadViewModel starts generation. Its
 * results LiveData opens the generate screen, and its errors LiveData shows a retry dialog.
 */
package com.ai.photoart.fx.ui.couple;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityAiCoupleUploadBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.couple.view.AiCoupleUploadView;
import com.ai.photoart.fx.ui.couple.viewmodel.AiCoupleUploadViewModel;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;

public class AiCoupleUploadActivity extends BaseActivity implements AiCoupleUploadView.Callback {
    /**
     * Decoded once at class load; EXTRA_PHOTO_STYLE is shared by the launch intent,
     * onSaveInstanceState and restoreState.
     */
    private static final String BILLING_UTM_SOURCE = StringDecoder.decode("", "");
    public static final String EXTRA_PHOTO_STYLE = StringDecoder.decode("", "");

    ActivityAiCoupleUploadBinding binding;

    private PhotoStyle photoStyle;

    AiCoupleUploadViewModel viewModel;

    /**
     * Registered during construction, before onCreate. Each launcher routes the picked path to its
     * matching setter on the upload view.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> maleImageLauncher;
    {
        maleImageLauncher = registerContractLauncher(PhotoActionContract.forEntry(0,
                        StringDecoder.decode("", "")),
                this::updateMaleImage);
    }

    private final ContractResultLauncher<PhotoActionContract, String, String> femaleImageLauncher;
    {
        femaleImageLauncher = registerContractLauncher(PhotoActionContract.forEntry(0,
                        StringDecoder.decode("", "")),
                this::updateFemaleImage);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAiCoupleUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must precede setupListeners, which hands photoStyle to the upload view.
        restoreState(savedInstanceState, getIntent());

        setupWindowInsets();
        setupListeners();
        observeViewModels();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the style is saved. The picked image paths are held by the upload view, not by
        // fields here.
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
    }

    private void setupWindowInsets() {
        binding.layoutRoot.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    private void observeViewModels() {
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::updateCreditVisibility);
        UserInfoHolder.getInstance().getUserInfoLiveData().observe(this, this::updateUserCredits);

        viewModel = new ViewModelProvider(this).get(AiCoupleUploadViewModel.class);
        viewModel.getResults().observe(this, this::onUploadSuccess);
        viewModel.getErrors().observe(this, this::onUploadFailed);
    }

    private void setupListeners() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.viewCredits.setOnClickListener(this::onVipClick);

        // The intro video is set up from a raw resource and starts playing as soon as listeners
        // are wired.
        binding.videoView.setRawResId(com.ai.photoeditor.fx.R.raw.video_business_ai_couple);
        binding.videoView.initPlayer();
        binding.videoView.play();

        binding.uploadView.selectStyle(photoStyle);
        binding.uploadView.setCallback(this);
    }

    @Override
    public void onStyleSelected(PhotoStyle style) {
        this.photoStyle = style;
    }

    @Override
    public void onBack() {
        // photoStyle must be non-null, since its business type is read to configure the picker
        // contract before launch.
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
        // startGeneration runs only through the callback given to handleLimitCondition, after the
        // style's limits are checked.
        handleLimitCondition(LimitCondition.obtainStyle(photoStyle), BillingUtm.obtain(this, BILLING_UTM_SOURCE,
                        photoStyle),
                () -> startGeneration(maleImagePath, femaleImagePath));
    }

    private WindowInsets applyWindowInsets(View view, WindowInsets windowInsets) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.layoutTopBar.getLayoutParams();
        params.topMargin = windowInsets.getSystemWindowInsetTop();
        binding.layoutTopBar.setLayoutParams(params);

        // The bottom inset becomes root padding, lifting all content above the navigation bar.
        binding.layoutRoot.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
        return windowInsets;
    }

    private void updateCreditVisibility(Integer eventType) {
        // A nonzero VIP type shows the credits view; 0 hides it. The same value is forwarded to
        // the upload view.
        binding.viewCredits.setVisibility(eventType != 0 ? View.VISIBLE : View.GONE);
        binding.uploadView.setVipType(eventType);
    }

    private void updateUserCredits(UserInfo userInfo) {
        if (userInfo != null) {
            binding.viewCredits.setCredit(userInfo.getCreditNum());
        } else {
            binding.viewCredits.setCredit(0);
        }
    }

    private void onUploadSuccess(Pair<PhotoStyle, String> resultInfo) {
        // The image paths come from the upload view, which holds the user's latest picks.
        AiCoupleGenerateActivity.start(this, resultInfo.second, resultInfo.first, binding.uploadView.getMaleImagePath(),
                binding.uploadView.getFemaleImagePath());
        dismissLoadingDialog();
    }

    private void onUploadFailed(Pair<PhotoStyle, ErrorCode> failedInfo) {
        dismissLoadingDialog();
        // onSecondary closes the screen. onTertiary retries with the style from the failure and
        // the currently picked images, reshowing the loading dialog first.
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
        // The error enum name is used as the UTM source for any billing flow handleErrorCode
        // opens.
        handleErrorCode(failedInfo.second, BillingUtm.obtain(this, failedInfo.second.name(), photoStyle));
    }

    private void onBackClick(View view) {
        // Routes the toolbar back button through onBackPressed so it matches the system back key.
        onBackPressed();
    }

    private void onVipClick(View view) {
        BillingManager.launchCreditsBilling(this, BillingUtm.obtain(this, BILLING_UTM_SOURCE,
                photoStyle));
    }

    private void updateMaleImage(String path) {
        binding.uploadView.setMaleImage(path);
    }

    private void updateFemaleImage(String path) {
        binding.uploadView.setFemaleImage(path);
    }

    private void startGeneration(String maleImagePath, String femaleImagePath) {
        // The loading dialog is dismissed by onUploadSuccess or onUploadFailed.
        showLoadingDialog();
        viewModel.startCoupleGeneration(photoStyle, maleImagePath, femaleImagePath);
    }

    private void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            // Saved state takes precedence over the intent, so a style chosen after launch
            // survives recreation.
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
        } else if (intent != null) {
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
        }
    }

    public static void launchUploadScreen(Context context, PhotoStyle style) {
        Intent intent = new Intent(context, AiCoupleUploadActivity.class);
        // Stored under EXTRA_PHOTO_STYLE as a Parcelable, which restoreState reads back.
        intent.putExtra(EXTRA_PHOTO_STYLE, style);
        context.startActivity(intent);
    }
}
