/*
 * Lets the user pick a face photo and combine it with either a video template or a body image,
 * then starts the matching generation flow. Inputs come from the launch intent or saved state, and
 * the preview shows the video or the image to match. Stored face photos arrive through settings
 * LiveData and fill up to three slots, with the current choice moved to the first slot. Generate
 * branches on mode: video mode checks the credit condition for the clip length and submits through
 * the view model, whose result opens the swap generate screen. Photo mode checks VIP or free-quota
 * limits and then opens the photo style generate screen.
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

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.beans.CustomStyle;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AdHelper;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.common.utils.MediaInfoUtils;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityCustomSwapUploadBinding;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.custom.viewmodel.CustomSwapUploadViewModel;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.LimitCustomSwapDialogFragment;
import com.ai.photoart.fx.ui.photo.PhotoStyleGenerateActivity;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Whenever templateRecord is non-null, video mode wins over bodyImagePath in the preview, button
 * state and generate branch.
 */
public class CustomSwapUploadActivity extends BaseActivity {

    private static final String utmSource = StringDecoder.decode("", "");
    /**
     * Serves both as the launch intent extra name and as the saved-state bundle key, so
     * restoreInputState reads both sources with it.
     */
    public static final String bodyImagePathKey = StringDecoder.decode("", "");
    public static final String templateRecordKey = StringDecoder.decode("", "");
    private static final String utmPlacement = StringDecoder.decode("", "");

    /**
     * Assigned first thing in onCreate; every other method touches views through it, so none may
     * run earlier.
     */
    private ActivityCustomSwapUploadBinding binding;
    /**
     * Created in observeViewModels; the retry path in showUploadError and startSwapGeneration rely
     * on it existing by then.
     */
    CustomSwapUploadViewModel viewModel;

    private String bodyImagePath;
    /**
     * Non-null selects video mode; restored from saved state or the intent and saved again in
     * onSaveInstanceState.
     */
    CustomTemplateRecord templateRecord;
    /**
     * Currently chosen face; while null or empty, updateButtonStates disables generate.
     */
    String facePath;

    // When set, back navigation returns to the main screen instead of the previous one
    private boolean returningFromGenerate = false;

    /**
     * Registered as a field initializer, so it exists before onCreate runs; a picked path is
     * handed to onPhotoPicked.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> photoPickerLauncher = registerContractLauncher( PhotoActionContract.forEntry(
                    0, StringDecoder.decode("", "")), this::onPhotoPicked);
    // Free count at the time the limit dialog was last shown (used to avoid repeated dialogs)
    private int lastLimitShownCount = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCustomSwapUploadBinding.inflate( getLayoutInflater() );
        setContentView( binding.getRoot() );

        // Must run before refreshPreview and updateButtonStates, which both read bodyImagePath and
        // templateRecord.
        restoreInputState( savedInstanceState, getIntent() );

        bindClickListeners();

        // Registers the settings, user and view model observers; the face list arrives here, and
        // showFacePaths fills the slots from it.
        observeViewModels();

        refreshPreview();

        updateButtonStates();
        AdHelper.showAdIfReady(this, StringDecoder.decode("", ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the floating bubble animation that showFacePaths may have started on the tip.
        binding.ivAddFaceTip.clearAnimation();
        binding.ivAddFaceTip.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The flag is set only by goToGenerate, so only the photo flow sends back to the main
        // screen.
        if ( returningFromGenerate ) {
            MainActivity.launch(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(bodyImagePathKey, bodyImagePath);
        // Saved alongside the path so a recreated activity restores the same mode without the
        // intent.
        outState.putParcelable(templateRecordKey, templateRecord);
    }

    private void refreshPreview() {
        // Skips all view work once the activity is finishing or destroyed.
        if ( isDestroyed() || isFinishing() ) {
            return;
        }

        float ratio;
        if ( templateRecord != null ) {
            binding.ivPreview.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.VISIBLE);
            binding.videoControl.setVisibility(View.VISIBLE);
            // Attach the controller to the video view of the preview area
            binding.videoControl.setupVideoView(binding.videoView);
            binding.videoControl.setOnClickListener(this::onVideoPlayClicked);
            binding.videoView.setVideoUri( templateRecord.getFilePath() );
            binding.videoView.play();

            // The ratio comes from the video file, so the preview frame matches the clip shape.
            ratio = MediaInfoUtils.getVideoAspectRatioFromPath( templateRecord.getFilePath() );
        }
        else {
            binding.ivPreview.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.GONE);
            binding.videoControl.setVisibility(View.GONE);
            Glide.with(this)
                    .load(bodyImagePath)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_800)
                    .into(binding.ivPreview);

            ratio = MediaInfoUtils.getPhotoAspectRatio( bodyImagePath );
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.layoutPreview.getLayoutParams();
        // Locale.US keeps a period as the decimal separator whatever the device locale, so
        // ConstraintLayout can parse the ratio string.
        layoutParams.dimensionRatio = String.format(Locale.US, StringDecoder.decode("", ""), ratio);
        binding.layoutPreview.setLayoutParams(layoutParams);
    }

    private void restoreInputState(@Nullable Bundle savedInstanceState, @Nullable Intent intent ) {
        // Saved state takes priority over the intent; if neither holds a value, both fields stay
        // null.
        if ( savedInstanceState != null ) {
            this.bodyImagePath = savedInstanceState.getString(bodyImagePathKey);
            this.templateRecord = savedInstanceState.getParcelable(templateRecordKey);
        } else if ( intent != null ) {
            this.bodyImagePath = intent.getStringExtra(bodyImagePathKey);
            this.templateRecord = intent.getParcelableExtra(templateRecordKey);
        }
    }

    public static void startWithTemplate(Context context, CustomTemplateRecord templateRecord) {
        Intent startIntent = new Intent(context, CustomSwapUploadActivity.class);
        startIntent.putExtra(templateRecordKey, templateRecord);
        context.startActivity(startIntent);
    }

    public static void startWithImagePath(Context context, String bodyImagePath) {
        Intent startIntent = new Intent(context, CustomSwapUploadActivity.class);
        startIntent.putExtra(bodyImagePathKey, bodyImagePath);
        context.startActivity(startIntent);
    }

    private void updateButtonStates() {
        // Needs a face plus either input; for example, a face with only a body path enables the
        // button, but no face always disables it.
        boolean enabled = !TextUtils.isEmpty(facePath) && ( templateRecord != null || !TextUtils.isEmpty( bodyImagePath ) );
        binding.btnGenerate.setEnabled(enabled);
        binding.tvGenerate.setEnabled(enabled);
        binding.tvCostTip.setEnabled(enabled);

        if ( templateRecord != null ) {
            // Dividing by 1000f shows the duration in seconds, for example 15000 becomes 15.0,
            // next to the credits that length costs.
            long duration = templateRecord.getDuration();
            LimitCondition limitCondition = LimitCondition.obtainVideoSwap( duration );
            int needCredits = limitCondition.getCreditNum();

            binding.tvCostTip.setText(
                    getString(R.string.sth_s_cost_sth_credits,
                            String.format(Locale.getDefault(), StringDecoder.decode("", ""), duration / 1000f),
                            String.valueOf(needCredits)) );

            binding.layoutCostTip.setVisibility( View.VISIBLE );
            // A VIP type of 0 gets the gradient background; any other value gets the yellow one.
            binding.btnGenerate.setBackgroundResource(
                    AppSettings.getVipType(this) == 0
                            ? R.drawable.bg_btn_gradient_round30
                            : R.drawable.bg_btn_yellow_round30 );
        } else {
            // In photo mode the free-left tip is hidden for VIP users, and the gradient background
            // appears only for a non-VIP type with no free generations left.
            int freeCount = AppSettings.getFreeGenLeft(this);
            binding.tvCostTip.setText(getString(R.string.free_images_left_for_today_sth, String.valueOf(freeCount)));

            binding.layoutCostTip.setVisibility( AppSettings.hasVipType(this) ? View.GONE : View.VISIBLE );
            binding.btnGenerate.setBackgroundResource(
                    AppSettings.getVipType(this) == 0 && freeCount <= 0
                            ? R.drawable.bg_btn_gradient_round30
                            : R.drawable.bg_btn_yellow_round30);
        }
    }

    private void observeViewModels() {
        // The VIP type value is what onFreeCountChanged receives, so a nonzero type shows the
        // credits view.
        AppSettings.getInstance().liveData.getVipTypeLive()
                .observe(this, this::onFreeCountChanged);
        // User info is observed twice: this observer shows the credit number and the later one
        // refreshes the button state.
        UserInfoHolder.getInstance().getUserInfoLiveData()
                .observe(this, this::onCreditChanged);

        AppSettings.getInstance().liveData.getFacialPhotoPathsLive()
                .observe(this, this::showFacePaths);
        UserInfoHolder.getInstance().getUserInfoLiveData()
                .observe(this, this::onUserChanged);

        // Activity-scoped, so a submit still running survives a configuration change and delivers
        // to the new observers.
        viewModel = new ViewModelProvider(this).get(CustomSwapUploadViewModel.class);
        viewModel.getResults()
                .observe(this, this::onGenerateTaskCreated);
        viewModel.getErrors()
                .observe(this, this::showUploadError);
    }

    private void bindClickListeners() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.viewCredits.setOnClickListener(this::onPurchaseClicked);
        binding.btnPickPhoto.setOnClickListener(this::onPickPhotoClicked);
        binding.btnGenerate.setOnClickListener(this::onGenerateClicked);
    }

    private void onFreeCountChanged(Integer freeCount) {
        binding.viewCredits.setVisibility(freeCount != 0 ? View.VISIBLE : View.GONE);
        updateButtonStates();
    }

    private void onCreditChanged(UserInfo userInfo) {
        if ( userInfo != null ) {
            // A null user shows zero credits instead of leaving the old value.
            binding.viewCredits.setCredit(userInfo.getCreditNum());
        } else {
            binding.viewCredits.setCredit(0);
        }
    }

    private void onUserChanged(UserInfo userInfo) {
        updateButtonStates();
    }

    /**
     * Only the task id in the pair's second slot is used; face and template come from the
     * activity's current fields.
     */
    private void onGenerateTaskCreated(Pair<CustomTemplateRecord, String> taskIdPair) {
        CustomSwapGenerateActivity.start(this, taskIdPair.second, facePath, templateRecord);
        // Closes the loading dialog that startSwapGeneration or a retry opened.
        dismissLoadingDialog();
    }

    private void goToGenerate() {
        PhotoStyleGenerateActivity.start(
                this,
                new PhotoStyleParamsOrigin(new CustomStyle( bodyImagePath ), facePath));
        returningFromGenerate = true;
    }

    private void showUploadError(Pair<CustomTemplateRecord, ErrorCode> uploadError) {
        // Closes the loading dialog before the failure dialog is shown, so the two never overlap.
        dismissLoadingDialog();
        CommonDialogFragment.showCustomButtons( getSupportFragmentManager(),
                R.string.upload_failed_title,
                R.string.upload_failed_desc,
                R.string.retry,
                R.string.cancel,
                new CommonDialogFragment.ActionListener() {
                    @Override
                    public void onSecondary() {
                        // onSecondary closes this screen.
                        finish();
                    }

                    @Override
                    public void onTertiary() {
                        // onTertiary repeats the submit with the same face and template, reopening
                        // the loading dialog first.
                        showLoadingDialog();
                        viewModel.submitSwap(facePath, templateRecord);
                    }
                } );
        // The error code's enum name becomes the billing source, so billing can be tied to the
        // failure type.
        handleErrorCode( uploadError.second, BillingUtm.obtain(this, uploadError.second.name(), utmPlacement));
    }

    private void startSwapGeneration() {
        showLoadingDialog();
        viewModel.submitSwap(facePath, templateRecord);
    }

    private void selectFirstFace(String facePath, View view) {
        this.facePath = facePath;
        // Marks the chosen slot with a 3dp stroke and clears the other two; the other two select
        // methods mirror this for their slots.
        binding.ivFace1.setStrokeWidth(SystemUtils.dpToPx(this, 3f));
        binding.ivFace2.setStrokeWidth(SystemUtils.dpToPx(this, 0f));
        binding.ivFace3.setStrokeWidth(SystemUtils.dpToPx(this, 0f));
    }

    private void selectSecondFace(String facePath, View view) {
        this.facePath = facePath;
        binding.ivFace1.setStrokeWidth(SystemUtils.dpToPx(this, 0f));
        binding.ivFace2.setStrokeWidth(SystemUtils.dpToPx(this, 3f));
        binding.ivFace3.setStrokeWidth(SystemUtils.dpToPx(this, 0f));
    }

    private void selectThirdFace(String facePath, View view) {
        this.facePath = facePath;
        binding.ivFace1.setStrokeWidth(SystemUtils.dpToPx(this, 0f));
        binding.ivFace2.setStrokeWidth(SystemUtils.dpToPx(this, 0f));
        binding.ivFace3.setStrokeWidth(SystemUtils.dpToPx(this, 3f));
    }

    /*** binding events ***/

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onPurchaseClicked(View view) {
        BillingManager.launchCreditsBilling( this, BillingUtm.obtain(this, utmSource, utmPlacement));
    }

    private void onPickPhotoClicked(View view) {
        // Sets the business type before launch so the picker is tagged with this screen's
        // placement.
        photoPickerLauncher.getContract().setBusinessType(utmPlacement);
        photoPickerLauncher.launch( null );
    }

    private void onGenerateClicked(View view) {
        if ( templateRecord != null ) {
            ensureCreditsThenGenerate();
        } else {
            checkLimitsThenGenerate();
        }
    }

    private void onVideoPlayClicked(View view) {
        if ( binding.videoView.isPlaying() ) {
            binding.videoView.pause();
        } else {
            binding.videoView.play();
        }
    }

    private void onPhotoPicked(String path) {
        facePath = path;

        // Rebuilds the slots from stored faces so the picked path shows in the first slot.
        showFacePaths(AppSettings.getFacialPhotoPaths(this));
    }

    private void showFacePaths(ArrayList<String> faceList) {
        // Copies the list so reordering never alters the settings list; for example [a, b, c] with
        // facePath b becomes [b, a, c].
        ArrayList<String> resultSet = new ArrayList<>(faceList);
        if ( !TextUtils.isEmpty( facePath ) ) {
            // Removing first avoids a duplicate; a path not yet stored just grows the list, for
            // example [x, a, b, c], and only three are drawn.
            resultSet.remove(facePath);
            resultSet.add(0, facePath);
        }

        int faceCount = resultSet.size();
        for ( int i = 0; i < resultSet.size(); i++ ) {
            String resultPath = resultSet.get(i);

            switch ( i ) {
                case 0:
                    // Slot 0 always becomes the selection, so an empty facePath picks the first
                    // stored face and any refresh resets the selection to slot 0.
                    facePath = resultPath;

                    binding.ivFace1.setStrokeWidth(SystemUtils.dpToPx(this, 3f));
                    binding.ivFace2.setStrokeWidth(SystemUtils.dpToPx(this, 0f));
                    binding.ivFace3.setStrokeWidth(SystemUtils.dpToPx(this, 0f));

                    Glide.with(this)
                            .load(resultPath)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace1);
                    binding.ivFace1.setOnClickListener(v -> selectFirstFace(resultPath, v));
                    break;
                case 1:
                    Glide.with(this)
                            .load(resultPath)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace2);
                    binding.ivFace2.setOnClickListener(v -> selectSecondFace(resultPath, v));
                    break;
                case 2:
                    Glide.with(this)
                            .load(resultPath)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace3);
                    binding.ivFace3.setOnClickListener(v -> selectThirdFace(resultPath, v));
                    break;
            }
        }
        // Slots beyond the face count are hidden; with two faces the third slot is gone.
        binding.ivFace1.setVisibility(faceCount >= 1 ? View.VISIBLE : View.GONE);
        binding.ivFace2.setVisibility(faceCount >= 2 ? View.VISIBLE : View.GONE);
        binding.ivFace3.setVisibility(faceCount >= 3 ? View.VISIBLE : View.GONE);

        // With no faces, the add-face tip floats to prompt a pick; otherwise its animation is
        // cleared.
        if ( faceCount >= 1 ) {
            binding.ivAddFaceTip.clearAnimation();
            binding.ivAddFaceTip.setVisibility(View.GONE);
        } else {
            binding.ivAddFaceTip.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bubble_float));
            binding.ivAddFaceTip.setVisibility(View.VISIBLE);
        }

        updateButtonStates();
    }

    private void checkLimitsThenGenerate() {
        Runnable afterReady = this::goToGenerate;

        int freeCount = AppSettings.getFreeGenLeft(this);
        boolean hasVip = AppSettings.hasVipType(this);

        // VIP users never see the free-quota dialog; they are blocked only by the frequency limit
        // and this branch always returns.
        if ( hasVip ) {
            // VIP users: show the frequency limit dialog when the limit is reached.
            if ( AppSettings.isPremiumGenExhausted(this) ) {
                CommonDialogFragment.showMessage( getSupportFragmentManager(),
                        getString(R.string.frequency_limit_title),
                        getString(R.string.frequency_limit_desc));
            } else {
                afterReady.run();
            }
            return;
        }

        // For example, a level of 3 and 2 free left prompts once and stores 2; a second tap with 2
        // left skips the dialog, while 0 left prompts every time.
        int settingLevel = RemoteConfigHelper.getInstance().getSettingsLevel();
        // Prompt when the free count is below the threshold, unless the same count
        // was already prompted (an empty quota always prompts).
        if ( freeCount < settingLevel && (freeCount < 1 || freeCount != lastLimitShownCount) ) {
            lastLimitShownCount = freeCount;
            LimitCustomSwapDialogFragment.open(
                    getSupportFragmentManager(),
                    new LimitCustomSwapDialogFragment.LimitCustomSwapListener() {
                        @Override
                        public void onQuotaUpdated() {
                            // A refreshed quota and a watch-ad request both continue straight into
                            // generation; closing does nothing.
                            afterReady.run();
                        }

                        @Override
                        public void onWatchAdRequested() {
                            afterReady.run();
                        }

                        @Override
                        public void onCloseRequested() {
                            // Dialog closed; nothing to do.
                        }
                    });
        } else {
            afterReady.run();
        }
    }

    private void ensureCreditsThenGenerate() {
        // Guards the video path, since the template supplies the duration used to price the swap.
        if ( templateRecord == null ) {
            return;
        }
        // Prices the swap by clip duration and passes startSwapGeneration as the step to run once
        // the limit condition is met.
        handleLimitCondition(
                LimitCondition.obtainVideoSwap(templateRecord.getDuration()),
                BillingUtm.obtain(this, utmSource, utmPlacement),
                this::startSwapGeneration);
    }
}
