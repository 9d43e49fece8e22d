/*
 * Shows a generated couple-cartoon result, lets the user save or share it, and lets them swap the
 * two source photos to start a new generation. The result path and both source paths arrive
 * through the start intent, or through the saved instance state after recreation, and onCreate
 * restores them before building views and loading images. Saving copies the file on an IO thread,
 * then returns to the main thread to close the loading dialog and report success or failure.
 * Generation first passes a limit check that may show an ad, spend credits or stop at a frequency
 * limit. It then hands both paths to the generate screen and finishes this one.
 */
package com.ai.photoart.fx.ui.couple;

import com.ai.photoart.fx.common.utils.MediaFileUtils;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.MediaInfoUtils;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityToonCoupleSaveBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.couple.view.ToonCoupleUploadView;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.SaveSuccessDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.setting.FiveRateTipDialogFragment;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.Locale;

/**
 * Cartoon couple save screen
 */
public class ToonCoupleSaveActivity extends BaseActivity implements ToonCoupleUploadView.UploadCallback {

    // Tool id
    private static final String toolId = StringDecoder.get("", "");

    /**
     * These are the bundle and intent keys: start() writes them, restoreArguments() reads them and
     * onSaveInstanceState() writes them again, so all three must keep using the same constants.
     */
    public static final String KEY_RESULT_PATH = StringDecoder.get("", "");
    public static final String KEY_FIRST_IMAGE_PATH = StringDecoder.get("", "");
    public static final String KEY_SECOND_IMAGE_PATH = StringDecoder.get("", "");

    private ActivityToonCoupleSaveBinding binding;

    // Feature id
    private String featureId = StringDecoder.get("", "");

    private String firstImagePath;
    private String secondImagePath;
    /**
     * Package-private so SaveFileCallback can read it when its dialog action fires; when null or
     * empty, save, share and preview all return early.
     */
    String resultPath;

    /**
     * Both launchers are created as field initializers, so they exist before onCreate; each picked
     * path goes only to the upload view and is not stored in firstImagePath or secondImagePath.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> firstImageLauncher =
            registerContractLauncher(PhotoActionContract.forEntry(0, StringDecoder.get("", "")), (pickedPath)
                    -> setFirstImage(pickedPath));
    private final ContractResultLauncher<PhotoActionContract, String, String> secondImageLauncher =
            registerContractLauncher(PhotoActionContract.forEntry(0, StringDecoder.get("", "")), (pickedPath)
                    -> setSecondImage(pickedPath));


    /**
     * Opens the report dialog; its tertiary action copies the result into the pictures collection
     * through SaveFileCallback.
     */
    private void showMoreOptions(View v) {
        CommonDialogFragment.showReport(getSupportFragmentManager(),
                new SaveFileCallback(ToonCoupleSaveActivity.this));
    }

    private void onSaveClick(View v) {
        checkPermissionAndSave();
    }


    private void onShareItemClick(ShareItemModel item) {
        shareResult(item.getType());
    }

    private void setFirstImage(String filePath) {
        binding.viewUpload.setFirstImage(filePath);
    }

    private void setSecondImage(String filePath) {
        binding.viewUpload.setSecondImage(filePath);
    }


    /**
     * Tags the picker contract with the feature id before each launch, so every pick carries the
     * current business type.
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
     * Finishes this screen right after launching the generate screen, so this result screen is
     * removed from the back stack.
     */
    private void startGenerate(String firstImagePath, String secondImagePath) {
        ToonCoupleGenerateActivity.start(this, firstImagePath, secondImagePath);
        finish();
    }

    /**
     * Re-enters generate() after the limit flow, so the limit is checked again rather than going
     * straight to startGenerate.
     */
    private void onGenerateConfirmed(String firstImagePath, String secondImagePath) {
        generate(firstImagePath, secondImagePath);
    }

    @Override
    public void generate(String firstImagePath, String secondImagePath) {
        // Built once so that every allowed branch starts the same generation with the paths passed
        // in.
        Runnable nextTask = () -> startGenerate(firstImagePath, secondImagePath);

        // Holds the VIP type read from settings; it feeds checkLimit and, when the limit state is
        // neither 1 nor 2, a value of 0 runs the task directly while any other value is first
        // checked against the premium generation cap.
        int todayUsedCount = AppSettings.getVipType(this);
        LimitCondition limitCondition = PhotoToolHelper.getLimitCondition(featureId);
        int limitState = limitCondition.checkLimit(todayUsedCount);
        // Example: checkLimit returning 1 runs handleLimitCondition, which on completion re-enters
        // generate; 2 charges getCreditNum credits as a negative amount before nextTask; any other
        // value falls through to the VIP checks.
        if (limitState == 1) {
            // Watch advertisement
            handleLimitCondition(limitCondition, BillingUtm.obtain(this, toolId, featureId), () -> onGenerateConfirmed(firstImagePath, secondImagePath));
        } else if (limitState == 2) {
            // Credit -
            checkCreditsAndRun(-limitCondition.getCreditNum(), BillingUtm.obtain(this, StringDecoder.get("", ""), toolId), nextTask);
        } else if (todayUsedCount != 0) {
            // Before running each generated task, first determine the generation frequency limit
            if (!AppSettings.isPremiumGenExhausted(ToonCoupleSaveActivity.this)) {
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
     * Reached from the IO save through runOnUiThread; the destroyed/finishing guard stops dialogs
     * and view updates on a screen that went away while the copy was running.
     */
    private void onSaveResult(boolean success) {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        dismissLoadingDialog();

        if (success) {
            SaveSuccessDialogFragment.showSaveSuccessDialog(getSupportFragmentManager());
            
            // Show rating or rating guidance
            showSaveFeedback();

            // Marks the save button as done after a successful copy.
            binding.ivSave.setImageResource(R.drawable.ic_complete_b);
            binding.tvSave.setText(R.string.saved_to_album_);
        } else {
            Toast.makeText(ToonCoupleSaveActivity.this,
                    StringDecoder.get("", ""),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Trigger rating after successful storage
     */
    private void showRateTip() {
        FiveRateTipDialogFragment.showDialog(getSupportFragmentManager());
    }

    private void logToolEvent() {
        AnalyticsLogger.logEvent(ToonCoupleSaveActivity.this, toolId);
    }

    /**
     * Runs on the IO thread: a null return from saveFileToPictures counts as failure, and the
     * result is posted to the main thread because onSaveResult touches views and dialogs.
     */
    private void saveToAlbum(@NonNull String storePath) {
        boolean success = MediaFileUtils.saveFileToPictures(this, storePath) != null;
        runOnUiThread(() -> onSaveResult(success));
    }

    /**
     * With no result path this returns at once, so neither the loading dialog nor the IO task
     * starts.
     */
    private void saveImage() {
        if (TextUtils.isEmpty(resultPath)) {
            return;
        }
        saveImageAsync(resultPath);
    }

    private void saveImageAsync(@NonNull String storePath) {
        // The loading dialog shown here is dismissed only in onSaveResult, and only if the
        // activity is not finishing by then.
        showLoadingDialog();
        ThreadUtils.runOnIoThread(() -> saveToAlbum(storePath));
    }

    /**
     * Skips both Glide loads once the screen is destroyed or finishing.
     */
    private void loadImages() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        Glide.with(this)
                .load(firstImagePath)
                .into(binding.ivFirstOrigin);
        Glide.with(this)
                .load(secondImagePath)
                .into(binding.ivSecondOrigin);
    }

    private void loadResultImage() {
        if (isDestroyed() || isFinishing() || TextUtils.isEmpty(resultPath)) {
            return;
        }

        Glide.with(ToonCoupleSaveActivity.this)
                .load(resultPath)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_800)
                .into(binding.photoView);

        // Sets the result frame's constraint dimension ratio from the image's aspect ratio, so the
        // container takes the photo's shape; this runs only after the guard confirms resultPath is
        // set.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.lyResult.getLayoutParams();
        lp.dimensionRatio = String.format(Locale.US, StringDecoder.get("", ""), MediaInfoUtils.getPhotoAspectRatio(resultPath));
        binding.lyResult.setLayoutParams(lp);
    }

    /**
     * Saved state takes precedence over the intent, so a recreated screen keeps its own values; if
     * both are null, all three paths stay null and the result-dependent actions return early.
     */
    private void restoreArguments(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            resultPath = savedInstanceState.getString(KEY_RESULT_PATH);
            firstImagePath = savedInstanceState.getString(KEY_FIRST_IMAGE_PATH);
            secondImagePath = savedInstanceState.getString(KEY_SECOND_IMAGE_PATH);
        } else if (intent != null) {
            resultPath = intent.getStringExtra(KEY_RESULT_PATH);
            firstImagePath = intent.getStringExtra(KEY_FIRST_IMAGE_PATH);
            secondImagePath = intent.getStringExtra(KEY_SECOND_IMAGE_PATH);
        }
    }

    /**
     * On API 29 and below a permission must be granted first; when it is missing, the request flow
     * takes over and saveImage runs later from onPermissionResult. Newer versions go straight to
     * saveImage. Any exception is printed and the save is dropped.
     */
    private void checkPermissionAndSave() {
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                // Query the storage permission up to Android 10
                boolean granted = new RxPermissions(this).isGranted(StringDecoder.get("", ""));
                if (!granted) {
                    requestPermission();
                    return;
                }
            }
            // Save files
            saveImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * toHome chooses between launching the main screen and just finishing; either one happens only
     * from the dialog's tertiary action.
     */
    private void showExitDialog(boolean toHome) {
        CommonDialogFragment.showDiscardPhoto(getSupportFragmentManager(),
                new CommonDialogFragment.ActionListener() {
                    @Override
                    public void onTertiary() {
                        if (toHome) {
                            MainActivity.launch(ToonCoupleSaveActivity.this);
                        } else {
                            finish();
                        }
                    }
                });
    }

    /**
     * Both follow-ups are delayed on the main thread: 1500 ms before the rate dialog and 200 ms
     * before the tool analytics event.
     */
    private void showSaveFeedback() {
        if (!AppSettings.ChanceFlags.isFlagB(ToonCoupleSaveActivity.this)) {
            // Hasn't rated, show rate guide
            ThreadUtils.runOnMainThreadDelayed(this::showRateTip, 1500L);
        } else {
            // Rated
            ThreadUtils.runOnMainThreadDelayed(this::logToolEvent, 200L);
        }
    }

    /**
     * Used by callers that already hold a generated result; all three paths travel as intent
     * extras that restoreArguments reads back.
     */
    public static void start(Context context, String resultPath,
                             String firstImagePath, String secondImagePath) {
        Intent intent = new Intent(context, ToonCoupleSaveActivity.class);
        intent.putExtra(KEY_RESULT_PATH, resultPath);
        intent.putExtra(KEY_FIRST_IMAGE_PATH, firstImagePath);
        intent.putExtra(KEY_SECOND_IMAGE_PATH, secondImagePath);
        context.startActivity(intent);
    }

    private void setupInsets() {
        binding.lyRoot.setOnApplyWindowInsetsListener((v, insets) -> applyInsets(v, insets));
    }

    /**
     * Both observers are bound to this activity's lifecycle; the first feeds updateCredits and the
     * second feeds updateUserCredits.
     */
    private void observeData() {
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::updateCredits);
        // User data
        UserInfoHolder.getInstance().getUserInfoLiveData().observe(this, this::updateUserCredits);
    }


    /**
     * Asks for the permission and sends each answer to onPermissionResult; errors go to
     * onPermissionError.
     */
    private void requestPermission() {
        new RxPermissions(this)
                .requestEach(StringDecoder.get("", ""))
                .subscribe(this::onPermissionResult, ToonCoupleSaveActivity::onPermissionError);
    }

    private void retryPermission(View view) {
        requestPermission();
    }

    private void openAppSettings(View view) {
        SystemUtils.openPackageUri(this);
    }

    /**
     * The clicked view is ignored; only the behavior state changes, and the callback added in
     * initViews hides the mask once STATE_HIDDEN is reached.
     */
    private static void hideSheet(BottomSheetBehavior<View> sheetBehavior, View v) {
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * The mask is shown before the sheet expands so it covers the screen behind it; only the sheet
     * callback hides it again.
     */
    private void showSheet(BottomSheetBehavior<View> sheetBehavior, View v) {
        binding.lyUploadMask.setVisibility(View.VISIBLE);
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this::onCloseClick);
        binding.creditView.setOnClickListener(this::onPurchaseClick);
        binding.btnHome.setOnClickListener(this::onDoneClick);
        binding.lyResult.setOnClickListener(this::onPreviewClick);

        binding.btnReport.setOnClickListener(this::showMoreOptions);
        binding.btnSave.setOnClickListener(this::onSaveClick);

        // Share items come from IntroContentFactory, and each click passes the item's type on to
        // shareUriByType.
        ShareAdapter shareAdapter = new ShareAdapter();
        shareAdapter.setOnItemClickListener(this::onShareItemClick);
        shareAdapter.submitList(IntroContentFactory.shareItems());
        shareAdapter.setItemsEnabled(true);
        binding.shareRecyclerView.setAdapter(shareAdapter);

        // Initialize BottomSheetBehavior
        BottomSheetBehavior<View> sheetBehavior = BottomSheetBehavior.from(binding.lyUpload);
        // Hideable must be true for the setState(STATE_HIDDEN) call below to take effect;
        // otherwise the behavior will not enter the hidden state.
        sheetBehavior.setHideable(true);
        // For BottomSheetBehavior setting Callback
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Hide the mask once the sheet is hidden
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    binding.lyUploadMask.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        binding.lyUploadMask.setOnClickListener(v -> hideSheet(sheetBehavior, v));

        binding.btnChangeOrigin.setOnClickListener(v -> showSheet(sheetBehavior, v));

        // Upload the picture view
        binding.viewUpload.setCallback(this);
        // Seeds the upload view with the incoming source paths, so restoreArguments must have run
        // before initViews.
        binding.viewUpload.setFirstImage(firstImagePath);
        binding.viewUpload.setSecondImage(secondImagePath);
    }

    /**
     * The title is pushed below the status bar, and the mask and bottom bar clear the navigation
     * bar. The insets are returned unconsumed so other receivers still get them.
     */
    private WindowInsets applyInsets(View v, WindowInsets insets) {
        // Getting the System Window inset will give us information about the area taken up by system bars.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.lyTitle.getLayoutParams();
        lp.topMargin = insets.getSystemWindowInsetTop();
        binding.lyTitle.setLayoutParams(lp);

        ConstraintLayout.LayoutParams lpMask = (ConstraintLayout.LayoutParams) binding.lyUploadMask.getLayoutParams();
        lpMask.bottomMargin = insets.getSystemWindowInsetBottom();
        binding.lyUploadMask.setLayoutParams(lpMask);

        binding.lyBottom.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());

        return insets;
    }

    /**
     * Receives the VIP type from settings LiveData: 0 hides the credit view, any other value shows
     * it, and the same value is passed to the upload view.
     */
    private void updateCredits(Integer credits) {
        binding.creditView.setVisibility(credits == 0 ? View.GONE : View.VISIBLE);

        binding.viewUpload.setVipType(credits);
    }


    /**
     * A null user shows 0 credits instead of keeping the previous number.
     */
    private void updateUserCredits(UserInfo userInfo) {
        if (userInfo != null) {
            binding.creditView.setCredit(userInfo.getCreditNum());
        } else {
            binding.creditView.setCredit(0);
        }
    }

    private void onCloseClick(View view) {
        showExitDialog(false);
    }

    // Enter app store purchase page
    private void onPurchaseClick(View view) {
        BillingManager.launchCreditsBilling(ToonCoupleSaveActivity.this,
                BillingUtm.obtain(ToonCoupleSaveActivity.this, toolId));
    }

    /**
     * Types 10, 11 and 13 go to their own share targets; 12, 14 and 15 all use the generic file
     * share; any other type does nothing.
     */
    private void shareUriByType(Uri imageUri, int shareType) {
        if (null != imageUri) {
            switch (shareType) {
                case 10:
                    ShareUtils.shareToThirdApp(ToonCoupleSaveActivity.this, imageUri, null, null);
                    break;
                case 11:
                    ShareUtils.shareToSecondApp(ToonCoupleSaveActivity.this, imageUri, null, null);
                    break;
                case 12:
                    ShareUtils.shareFile(ToonCoupleSaveActivity.this, imageUri);
                    break;
                case 13:
                    ShareUtils.shareToFourthApp(ToonCoupleSaveActivity.this, imageUri, null, null);
                    break;
                case 14:
                    ShareUtils.shareFile(ToonCoupleSaveActivity.this, imageUri);
                    break;
                case 15:
                    ShareUtils.shareFile(ToonCoupleSaveActivity.this, imageUri);
                    break;
            }
        }
    }

    /**
     * Share result
     *
     * @param shareType Share type
     */
    private void shareResult(int shareType) {
        if (TextUtils.isEmpty(resultPath)) {
            return;
        }

        // Builds a file Uri straight from the stored path and passes it on with the share type.
        Uri imageUri = Uri.fromFile(new File(resultPath));
        shareUriByType(imageUri, shareType);
    }

    private void onDoneClick(View view) {
        showExitDialog(true);
    }

    /**
     * Opens the zoom screen with lyResult as the source view; does nothing without a result.
     */
    private void onPreviewClick(View view) {
        if (!TextUtils.isEmpty(resultPath)) {
            PictureZoomActivity.start(this, binding.lyResult, resultPath);
        }
    }

    /**
     * A denied answer shows a short Snackbar whose OK action either asks again or opens this app's
     * settings page; after either, the user has to tap save again.
     */
    private void onPermissionResult(@NonNull Permission permission) throws Exception {
        if (permission.granted) {
            // Accept access
            saveImage();
        } else if (permission.shouldShowRequestPermissionRationale) {
            // Refused, but the system may still ask again
            Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::retryPermission)
                    .show();
        } else {
            // Refused permanently, send the user to the app settings
            Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::openAppSettings)
                    .show();
        }
    }

    private static void onPermissionError(Throwable throwable)  throws Exception{
    }

    /**
     * Back goes through the discard dialog instead of closing at once; the screen finishes only
     * from the dialog's tertiary action.
     */
    @Override
    public void onBackPressed() {
        showExitDialog(false);
    }

    /**
     * Order matters: binding must exist before any view work, and restoreArguments must fill the
     * paths before initViews, loadImages and loadResultImage read them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityToonCoupleSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        restoreArguments(savedInstanceState, getIntent());
        setupInsets();
        initViews();
        observeData();
        loadImages();
        loadResultImage();
        AnalyticsLogger.logEvent(this, StringDecoder.get("", ""));
    }

    /**
     * Writes the same three keys that restoreArguments reads first when the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_RESULT_PATH, resultPath);
        outState.putString(KEY_FIRST_IMAGE_PATH, firstImagePath);
        outState.putString(KEY_SECOND_IMAGE_PATH, secondImagePath);
    }
}
