/*
 * Entry screen for the couple-cartoon tool: it plays an intro video and lets the user pick two
 * photos through the upload view, which it serves as UploadCallback. Each picker result goes
 * straight to the upload view, and generate receives both paths. generate applies the same limit
 * rules as the save screen, then opens the generate screen while this one stays open. Settings and
 * user LiveData keep the credit view and the upload view's VIP state current.
 */
package com.ai.photoart.fx.ui.couple;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityToonCoupleUploadBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.couple.view.ToonCoupleUploadView;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoeditor.fx.R;

public class ToonCoupleUploadActivity extends BaseActivity implements ToonCoupleUploadView.UploadCallback {

    // Tool id
    private static final String toolId = StringDecoder.get("", "");

    private ActivityToonCoupleUploadBinding binding;
    // Feature id
    private String featureId = StringDecoder.get("", "");

    /**
     * Field initializers create both launchers at construction; each picked path goes only to the
     * upload view.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> firstImageLauncher =
            registerContractLauncher(PhotoActionContract.forEntry(0, StringDecoder.get("", "")), (pickedPath)
                    -> setFirstImage(pickedPath));
    private final ContractResultLauncher<PhotoActionContract, String, String> secondImageLauncher =
            registerContractLauncher(PhotoActionContract.forEntry(0, StringDecoder.get("", "")), (pickedPath)
                    -> setSecondImage(pickedPath));


    private void setupInsets() {
        binding.lyRoot.setOnApplyWindowInsetsListener((v, insets) -> {
            return applyInsets(v, insets);
        });
    }

    private void observeData() {
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::updateCredits);
        // User data
        UserInfoHolder.getInstance().getUserInfoLiveData().observe(this, this::updateUserCredits);
    }

    /**
     * Loads the bundled intro video and starts playing it while the screen is built.
     */
    private void initViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.creditView.setOnClickListener(this::onPurchaseClick);


        binding.videoView.setRawResId(R.raw.video_business_toon_couple);
        binding.videoView.prepare();
        binding.videoView.play();

        // Upload the picture view
        binding.viewUpload.setCallback(this);
    }

    /**
     * Uses MarginLayoutParams to push the title below the status bar, pads the whole root for the
     * navigation bar, then returns the insets unconsumed.
     */
    private WindowInsets applyInsets(View v, WindowInsets insets) {
        // Getting the System Window inset will give us information about the area taken up by system bars.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.lyTitle.getLayoutParams();
        lp.topMargin = insets.getSystemWindowInsetTop();
        binding.lyTitle.setLayoutParams(lp);

        binding.lyRoot.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());

        return insets;
    }

    /**
     * The value comes from the VIP type LiveData: 0 hides the credit view, any other value shows
     * it, and the upload view receives the same value.
     */
    private void updateCredits(Integer credits) {
        binding.creditView.setVisibility(credits == 0 ? View.GONE : View.VISIBLE);

        binding.viewUpload.setVipType(credits);
    }


    private void updateUserCredits(UserInfo userInfo) {
        if (userInfo != null) {
            binding.creditView.setCredit(userInfo.getCreditNum());
        } else {
            binding.creditView.setCredit(0);
        }
    }

    /**
     * Sends the toolbar back button through onBackPressed, so both exits behave the same way.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }


    private void onPurchaseClick(View view) {
        BillingManager.launchCreditsBilling(ToonCoupleUploadActivity.this, BillingUtm.obtain(ToonCoupleUploadActivity.this, toolId));
    }

    private void setFirstImage(String filePath) {
        binding.viewUpload.setFirstImage(filePath);
    }

    private void setSecondImage(String filePath) {
        binding.viewUpload.setSecondImage(filePath);
    }


    /**
     * Sets the feature id on the picker contract before each launch.
     */
    @Override
    public void pickFirstImage() {
        firstImageLauncher.getContract().setBusinessType(featureId);
        firstImageLauncher.launch(null);
    }

    @Override
    public void pickSecondImage() {
        secondImageLauncher.getContract().setBusinessType(featureId);
        secondImageLauncher.launch(null);
    }


    /**
     * Unlike the save screen, this one does not finish here, so returning from generation lands
     * back on it.
     */
    private void startGenerate(String firstImagePath, String secondImagePath) {
        ToonCoupleGenerateActivity.start(this, firstImagePath, secondImagePath);
    }

    /**
     * Re-runs generate after the limit flow so the limit is checked again.
     */
    private void onGenerateConfirmed(String firstImagePath, String secondImagePath) {
        generate(firstImagePath, secondImagePath);
    }

    @Override
    public void generate(String firstImagePath, String secondImagePath) {
        Runnable nextTask = () -> startGenerate(firstImagePath, secondImagePath);

        // The VIP type from settings drives checkLimit. For example, limit state 0 with VIP type 0
        // runs nextTask at once, while limit state 0 with a non-zero type first checks whether the
        // premium generation cap is used up.
        int todayUsedCount = AppSettings.getVipType(this);
        LimitCondition limitCondition = PhotoToolHelper.getLimitCondition(featureId);
        int limitState = limitCondition.checkLimit(todayUsedCount);
        // State 1 goes through the limit handler with a re-entry callback; state 2 charges
        // getCreditNum credits as a negative amount before nextTask runs.
        if (limitState == 1) {
            // Watch advertisement
            handleLimitCondition(limitCondition, BillingUtm.obtain(this, toolId, featureId), () -> onGenerateConfirmed(firstImagePath, secondImagePath));
        } else if (limitState == 2) {
            // Credit -
            checkCreditsAndRun(-limitCondition.getCreditNum(), BillingUtm.obtain(this, StringDecoder.get("", ""), toolId), nextTask);
        } else if (todayUsedCount != 0) {
            // Before running each generated task, first determine the generation frequency limit
            if (!AppSettings.isPremiumGenExhausted(ToonCoupleUploadActivity.this)) {
                nextTask.run();
            } else {
                // Frequency limit
                CommonDialogFragment.showMessage(getSupportFragmentManager(),
                        getString(R.string.frequency_limit_title),
                        getString(R.string.frequency_limit_desc));
            }
        } else {
            nextTask.run();
        }
    }

    /**
     * Takes no extras, unlike the save screen's start method.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ToonCoupleUploadActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityToonCoupleUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupInsets();
        initViews();
        observeData();

        // Runs on every onCreate after the views are set up, so a recreated screen records another
        // page open.
        AppSettings.recordPageOpen(this);
    }
}
