/*
 * Shows a finished generate result, which may be a video or a photo, and offers save, share, zoom
 * preview, credit purchase and redo. The result path, style and source image path come from saved
 * state or the intent, and loadResultPreview picks the video player or the photo view based on the
 * path. Redo goes through the base class limit check with submitUpload as the action; the upload
 * view model then reports either a task id, which opens the generate screen, or an error code,
 * which opens a retry dialog. The credit count and the visibility of the credit view follow the
 * user-info and VIP-type live data.
 */
package com.ai.photoart.fx.ui.photo2video;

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
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.MediaInfoUtils;
import com.ai.photoart.fx.databinding.ActivityPhotoToVideoSaveBinding;
import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseResultActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.ui.photo2video.viewmodel.VideoCoupleUploadViewModel;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.Locale;

public class PhotoToVideoSaveActivity extends BaseResultActivity {
    /**
     * Source tag passed to BillingUtm both for the credits purchase and for the redo limit check.
     */
    private static final String BILLING_SOURCE = StringDecoder.decode("", "");
    public static final String EXTRA_RESULT_PATH = StringDecoder.decode("", "");
    public static final String EXTRA_PHOTO_STYLE = StringDecoder.decode("", "");
    public static final String EXTRA_IMAGE_PATH = StringDecoder.decode("", "");
    private String resultPath;
    PhotoStyle photoStyle;
    String imagePath;
    
    private ActivityPhotoToVideoSaveBinding binding;
    
    VideoCoupleUploadViewModel uploadViewModel;
    
    private void setupInsets() {
        binding.rootLayout.setOnApplyWindowInsetsListener(this::onApplyInsets);
    }
    
    private void observeViewModels() {
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::onPhaseChanged);
        // user info
        UserInfoHolder.getInstance().getUserInfoLiveData().observe(this, this::onUserInfoChanged);
        
        // Upload results arrive as (style, task id) pairs and failures as (style, error code)
        // pairs; both are observed with this activity's lifecycle.
        uploadViewModel = new ViewModelProvider(this).get(VideoCoupleUploadViewModel.class);
        uploadViewModel.getResults().observe(this, this::onUploadSuccess);
        uploadViewModel.getErrors().observe(this, this::onUploadError);
    }
    
    private void setupViews() {
        binding.backButton.setOnClickListener(this::onBackClicked);
        binding.homeButton.setOnClickListener(this::onHomeClicked);
        binding.creditView.setOnClickListener(this::onCreditsClicked);
        // A cost of 0 hides the label, 1 uses the singular string, and any other value the plural;
        // e.g. a cost of 3 shows the plural text with "3".
        int creditCost = LimitCondition.obtainStyle(photoStyle).getCreditNum();
        binding.creditsText.setVisibility(creditCost == 0 ? View.GONE : View.VISIBLE);
        binding.creditsText.setText(getString(creditCost == 1 ? R.string.sth_credit : R.string.sth_credits, String.valueOf(creditCost)));
        
        binding.redoButton.setOnClickListener(this::onRedoClicked);
        binding.resultCard.setOnClickListener(this::onReportClicked);
        binding.reportButton.setOnClickListener(this::onShareClicked);
        binding.saveButton.setOnClickListener(this::onSaveClicked);
        
        ShareAdapter shareAdapter = new ShareAdapter();
        shareAdapter.setOnItemClickListener(this::onShareItemClicked);
        shareAdapter.submitList(IntroContentFactory.shareItems());
        shareAdapter.setItemsEnabled(true);
        binding.shareRecyclerView.setAdapter(shareAdapter);
    }
    
    /**
     * The top system inset becomes the title bar's top margin and the bottom inset becomes the
     * bottom bar's padding; the insets are returned unchanged.
     */
    private WindowInsets onApplyInsets(View v, WindowInsets insets) {
        ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) binding.titleLayout.getLayoutParams();
        titleLayoutParams.topMargin = insets.getSystemWindowInsetTop();
        binding.titleLayout.setLayoutParams(titleLayoutParams);
        binding.bottomLayout.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }
    
    /**
     * With no user info the credit view shows 0.
     */
    private void onUserInfoChanged(UserInfo userInfo) {
        if (userInfo != null) {
            binding.creditView.setCredit(userInfo.getCreditNum());
        } else {
            binding.creditView.setCredit(0);
        }
    }
    
    /**
     * The generate screen is started with the new task id and the returned style, while this
     * activity stays on the back stack.
     */
    private void onUploadSuccess(Pair<PhotoStyle, String> info) {
        PhotoToVideoGenerateActivity.start(this, info.second, info.first, imagePath);
        dismissLoadingDialog();
    }
    
    /**
     * The loading dialog is dismissed first so the retry dialog is not hidden behind it. Cancel
     * finishes this screen, and Retry resubmits the same style and image straight away, without
     * calling checkLimitAndUpload again.
     */
    private void onUploadError(Pair<PhotoStyle, ErrorCode> errorInfo) {
        dismissLoadingDialog();
        CommonDialogFragment.showCustomButtons(getSupportFragmentManager(),
                R.string.upload_failed_title,
                R.string.upload_failed_desc,
                R.string.retry,
                R.string.cancel,
                new CommonDialogFragment.ActionListener() {
                    @Override
                    public void onSecondary() {
                        finish();
                    }
    
                    @Override
                    public void onTertiary() {
                        showLoadingDialog();
                        uploadViewModel.submitImage(photoStyle, imagePath);
                    }
                });
        // The error code's enum name is used as the billing source, so the base handler can tie
        // any purchase flow to that specific failure.
        handleErrorCode(errorInfo.second, BillingUtm.obtain(this, errorInfo.second.name(), photoStyle));
    }
    
    /**
     * A phase of 0 hides the credit view, and any other value shows it.
     */
    private void onPhaseChanged(Integer phase) {
        // switch the visibility of credit view
        binding.creditView.setVisibility(phase != 0 ? View.VISIBLE : View.GONE);
    }
    
    private void onBackClicked(View v) {
        finishOrGoHome(false);
    }
    
    private void onHomeClicked(View v) {
        finishOrGoHome(true);
    }
    
    private void onCreditsClicked(View v) {
        BillingManager.launchCreditsBilling(this, BillingUtm.obtain(this, BILLING_SOURCE, photoStyle));
    }
    
    private void onRedoClicked(View v) {
        checkLimitAndUpload();
    }
    
    /**
     * Opens a zoomed preview of the result, anchored to the tapped card.
     */
    private void onReportClicked(View v) {
        openZoomPreview(resultPath, v);
    }
    
    private void onShareClicked(View v) {
        showShareDialog(resultPath);
    }
    
    private void onSaveClicked(View v) {
        saveResult(resultPath);
    }
    
    private void onShareItemClicked(ShareItemModel item) {
        shareResultFile(resultPath, item.getType());
    }
    
    /**
     * The control toggles between pause and play based on the player's current state.
     */
    private void onVideoControlClicked(View view) {
        if (binding.videoPlayer.isPlaying()) {
            binding.videoPlayer.pause();
        } else {
            binding.videoPlayer.play();
        }
    }
    
    /**
     * Back only finishes this screen and never launches the main screen.
     */
    @Override
    public void onBackPressed() {
        finishOrGoHome(false);
    }
    
    /**
     * The loading dialog shown here is dismissed by onUploadSuccess or onUploadError.
     */
    private void submitUpload() {
        showLoadingDialog();
        uploadViewModel.submitImage(photoStyle, imagePath);
    }
    
    /**
     * Saved state takes priority over the intent; if both are null the fields stay null.
     */
    private void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (null != savedInstanceState) {
            resultPath = savedInstanceState.getString(EXTRA_RESULT_PATH);
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
            imagePath = savedInstanceState.getString(EXTRA_IMAGE_PATH);
        } else if (null != intent) {
            resultPath = intent.getStringExtra(EXTRA_RESULT_PATH);
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
            imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
        }
    }
    
    /**
     * Nothing is shown if the activity is already going away or there is no result path to load.
     */
    private void loadResultPreview() {
        if (isDestroyed() || isFinishing() || TextUtils.isEmpty(resultPath)) {
            return;
        }
        
        float aspectRatio;
        if (isVideoPath(resultPath)) {
            binding.photoView.setVisibility(View.GONE);
            binding.videoPlayer.setVisibility(View.VISIBLE);
            binding.videoControl.setVisibility(View.VISIBLE);
            // The control is told whether the file has an audio track before the player starts.
            binding.videoControl.attachPlayer(binding.videoPlayer, MediaInfoUtils.hasAudioTrack(resultPath));
            binding.videoControl.setOnClickListener(this::onVideoControlClicked);
            binding.videoPlayer.setVideoUri(resultPath);
            binding.videoPlayer.play();
            aspectRatio = MediaInfoUtils.getVideoAspectRatioFromPath(resultPath);
        } else {
            binding.photoView.setVisibility(View.VISIBLE);
            binding.videoPlayer.setVisibility(View.GONE);
            binding.videoControl.setVisibility(View.GONE);
            Glide.with(this).load(resultPath)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_800)
                    .into(binding.photoView);
            aspectRatio = MediaInfoUtils.getPhotoAspectRatio(resultPath);
        }
        
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.resultCard.getLayoutParams();
        // Locale.US keeps the decimal separator a dot whatever the device locale, so a ratio like
        // 0.5625 is never written as "0,5625", which the layout could not parse.
        params.dimensionRatio = String.format(Locale.US, StringDecoder.decode("", ""), aspectRatio);
        binding.resultCard.setLayoutParams(params);
    }
    
    /**
     * When going home, the main screen is launched but this activity is not finished here.
     */
    private void finishOrGoHome(boolean goHome) {
        if (goHome) {
            MainActivity.launch(this);
        } else {
            finish();
        }
    }
    
    public static void start(Context context, String resultPath, PhotoStyle photoStyle, String imagePath) {
        Intent intent = new Intent(context, PhotoToVideoSaveActivity.class);
        intent.putExtra(EXTRA_RESULT_PATH, resultPath);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        context.startActivity(intent);
    }
    
    
    /**
     * The base class decides from the style's limit condition and the billing tag whether to run
     * submitUpload.
     */
    public void checkLimitAndUpload() {
        handleLimitCondition(LimitCondition.obtainStyle(photoStyle),
                BillingUtm.obtain(this, BILLING_SOURCE, photoStyle),
                this::submitUpload);
    }
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoToVideoSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    
        // State must be restored first: setupViews reads photoStyle for the credit cost, and
        // loadResultPreview reads resultPath.
        restoreState(savedInstanceState, getIntent());
        setupInsets();
        setupViews();
        observeViewModels();
        loadResultPreview();
    }
    
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        
        // These values are written under the same keys restoreState reads.
        outState.putString(EXTRA_RESULT_PATH, resultPath);
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
        outState.putString(EXTRA_IMAGE_PATH, imagePath);
    }
}
