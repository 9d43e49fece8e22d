/*
 * Runs a face-swap batch: one face photo is applied, one style at a time, to a shuffled set of
 * styles filtered by gender and skin tone. Styles move through a chain of queues, pending to
 * loading to ready to generating and then completed or failed, and two adapters show that state.
 * Users without a VIP type must get through a reward ad before generation resumes, while
 * PhotoStyleViewModel results and errors decide each next step. Successful results are also copied
 * into the history repository on an IO thread.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.GenerateHistoryModel;
import com.ai.photoart.fx.beans.PhotoBean;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.quametix.common.utils.ToastUtils;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.common.utils.MediaFileUtils;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.databinding.ActivityFacemeGenerateBinding;
import com.ai.photoart.fx.repository.HistoryRepository;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.ChangeFaceDialog;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.RewardAdViewModel;
import com.ai.photoart.fx.ui.photo.adapter.FacemeStylesAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.ui.photo.viewmodel.PhotoStyleViewModel;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Queue;

public class FacemeGenerateActivity extends BaseActivity {

    private static final String LOG_TAG = StringDecoder.decode("", "");
    /**
     * These keys serve both the launch intent extras and the saved-instance bundle, so the three
     * values read back under the same keys either way.
     */
    public static final String EXTRA_IMAGE_PATH = StringDecoder.decode("", "");
    public static final String EXTRA_GENDER = StringDecoder.decode("", "");
    public static final String EXTRA_SKIN_TONE = StringDecoder.decode("", "");

    private ActivityFacemeGenerateBinding binding;

    private PhotoStyleViewModel styleViewModel;
    private RewardAdViewModel rewardAdViewModel;
    /**
     * styleAdapter shows every batch moved to ready with its per-style state; selectedAdapter only
     * lists styles still waiting in the loading stage.
     */
    private FacemeStylesAdapter styleAdapter;
    private FacemeStylesAdapter selectedAdapter;

    /**
     * Current face photo and the filters used to pick styles; FaceChangeListener writes these
     * directly before calling reloadStyles and startGeneration, and they are saved across
     * recreation.
     */
    String imagePath;
    String gender;
    String skinTone;

    /**
     * generatingStyles only gains an element while it is empty, so it holds at most the one style
     * whose request is in flight; readyStyles keeps FIFO order for the rest.
     */
    private Queue<PhotoStyle> pendingStyles = new LinkedList<>();
    private Queue<PhotoStyle> loadingQueue = new LinkedList<>();
    private Queue<PhotoStyle> readyStyles = new LinkedList<>();
    private Queue<PhotoStyle> generatingStyles = new LinkedList<>();
    private Queue<PhotoStyle> completedStyles = new LinkedList<>();
    private Queue<PhotoStyle> failedStyles = new LinkedList<>();

    /**
     * Holds the result for each finished style; failed styles map to null, so check the value
     * rather than the key to tell success.
     */
    private final HashMap<PhotoStyle, PhotoStyleParamsResult> resultParams = new HashMap<>();
    /**
     * batchStyles accumulates every style ever moved to ready and backs styleAdapter; loadingList
     * mirrors loadingQueue as a list for selectedAdapter.
     */
    private ArrayList<PhotoStyle> batchStyles = new ArrayList<>();
    private ArrayList<PhotoStyle> loadingList = new ArrayList<>();

    /**
     * Styles per batch; 4 until readArguments replaces it with the remote-config value.
     */
    int batchSize = 4;
    // ==================================== 生命周期方法 =============================

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFacemeGenerateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupInsetsListener();

        // bindClickListeners must run before reloadStyles because refillQueues uses the adapters,
        // and observeViewModels before startGeneration because the request path uses both view
        // models.
        readArguments(savedInstanceState);
        bindClickListeners();
        observeViewModels();

        reloadStyles();
        startGeneration();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reached when startNewTask reuses this instance; the new extras replace the current face
        // and filters and a fresh style set is queued.
        imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
        gender = intent.getStringExtra(EXTRA_GENDER);
        skinTone = intent.getStringExtra(EXTRA_SKIN_TONE);
        reloadStyles();
        startGeneration();
    }

    @Override
    protected void onDestroy() {
        // Stops the pop-up animation showIdleState may have started on the ad prompt card.
        if (binding != null) binding.cardAdPrompt.clearAnimation();
        super.onDestroy();
    }

    @Override protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putString(EXTRA_IMAGE_PATH, imagePath);
            outState.putString(EXTRA_GENDER, gender);
            outState.putString(EXTRA_SKIN_TONE, skinTone);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (binding != null && binding.layoutLoading.getVisibility() == View.VISIBLE) {
            // 加载遮罩显示时，直接拦截返回事件
            return;
        }

        // Otherwise back asks for confirmation rather than finishing directly.
        showExitDialog();
    }

    private void showExitDialog() {
        CommonDialogFragment.showDiscardPhoto(getSupportFragmentManager(), new CommonDialogFragment.ActionListener() {
            @Override
            public void onTertiary() {
                // Confirming discard cancels the view model's pending style requests before
                // closing the screen.
                styleViewModel.cancelRequests();
                finish();
            }
        });
    }

    // ==================================== 初始化方法 ==============================

    private void readArguments(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // After recreation the saved bundle wins over the launching intent, so a change made
        // through FaceChangeListener survives instead of reverting to the original extras.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString(EXTRA_IMAGE_PATH);
            gender = savedInstanceState.getString(EXTRA_GENDER);
            skinTone = savedInstanceState.getString(EXTRA_SKIN_TONE);
        } else if (intent != null) {
            imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
            gender = intent.getStringExtra(EXTRA_GENDER);
            skinTone = intent.getStringExtra(EXTRA_SKIN_TONE);
        }

        // Cast to int; it sizes both the batches built in reloadStyles and each transfer in
        // refillQueues.
        batchSize = (int) (RemoteConfigHelper.getInstance().getBatchSize());
    }

    private void bindClickListeners() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnCustomSwap.setOnClickListener(this::openCustomSwap);
        // Only styleAdapter reacts to taps; no click listener is set on selectedAdapter.
        styleAdapter = new FacemeStylesAdapter();
        styleAdapter.setOnItemClickListener(this::onStyleClick);
        binding.rvStyles.setAdapter(styleAdapter);

        selectedAdapter = new FacemeStylesAdapter();
        binding.rvNextStyles.setAdapter(selectedAdapter);

        binding.btnChangeFace.setOnClickListener(this::onChangeFaceClick);
        binding.btnGenerate.setOnClickListener(this::onStartClick);
        binding.btnRetry.setOnClickListener(this::onContinueClick);
        binding.btnCancel.setOnClickListener(this::onSkipClick);
        // setFlags replaces all paint flags, so anti-aliasing is set again alongside the
        // underline.
        binding.tvUpgrade.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvUpgrade.setOnClickListener(this::onUpgradeClick);
    }

    private void setupInsetsListener() {
        binding.layoutRoot.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    private WindowInsets applyWindowInsets(View view, WindowInsets insets) {
        // Content is padded by both system insets while the title bar only gets a top margin; the
        // cast requires the title bar to sit in a FrameLayout, and the insets are returned
        // unconsumed.
        binding.layoutContent.setPadding(0, insets.getSystemWindowInsetTop(), 0, insets.getSystemWindowInsetBottom());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.layoutTitleBar.getLayoutParams();
        layoutParams.topMargin = insets.getSystemWindowInsetTop();
        binding.layoutTitleBar.setLayoutParams(layoutParams);
        return insets;
    }

    private void observeViewModels() {
        // LiveData delivers values only once the activity is started, after onCreate, so
        // onAdStateChanged can rely on rewardAdViewModel even though it is assigned below.
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::onAdStateChanged);

        rewardAdViewModel = new ViewModelProvider(this).get(RewardAdViewModel.class);
        rewardAdViewModel.setEntrance(StringDecoder.decode("", ""));
        rewardAdViewModel.getCountdown().observe(this, this::updateCountdownText);
        rewardAdViewModel.getFinished().observe(this, this::onLoadingStateChanged);
        rewardAdViewModel.getLoading().observe(this, this::onOverlayToggled);
        // Only STATE_FAILED passes true, which swaps the countdown for the retry button; every
        // other state is ignored by onProgressDone.
        rewardAdViewModel.getState().observe(this, state -> onProgressDone(state != null && state == RewardAdViewModel.STATE_FAILED));

        styleViewModel = new ViewModelProvider(this).get(PhotoStyleViewModel.class);
        styleViewModel.getResults().observe(this, this::onStyleResult);
        styleViewModel.getErrors().observe(this, this::onStyleError);
    }


    // ==================================== 广告与生成回调 =================================

    private void onAdStateChanged(Integer status) {
        // Any non-zero VIP type hides the loading overlay; zero leaves the ad flow untouched.
        if (status != 0) {
            hideLoadingOverlay();
            // a VIP's generation was resumed by startGeneration, which asked for no reward ad
            if (rewardAdViewModel.getState().getValue() != null) {
                // prepareGeneration also hides the ad prompt and shows the action bar before
                // checking reward or VIP.
                prepareGeneration();
            }
        }
    }

    private void updateCountdownText(Integer seconds) {
        if (binding == null) {
            return;
        }
        // Shows the time left of a 5-second count: an observed value of 2 displays 3.
        binding.tvCountdown.setText(String.format(
                Locale.getDefault(),
                StringDecoder.decode("", ""),
                5 - seconds
        ));
    }

    private void onLoadingStateChanged(Boolean loading) {
        if (loading == null) {
            return;
        }
        // True hands over to prepareGeneration, which resumes only after an earned reward or for
        // VIP; false shows the ad prompt again with its countdown.
        if (loading) {
            prepareGeneration();
        } else {
            showIdleState();
        }
    }

    private void onOverlayToggled(Boolean show) {
        if (show == null) {
            return;
        }
        if (show) {
            showOverlay();
        } else {
            hideLoadingOverlay();
        }
    }

    private void onProgressDone(Boolean done) {
        // Null or false leaves the prompt as it is; only a failed ad state reaches here with true.
        if (done == null || !done) {
            return;
        }
        hideLoadingOverlay();
        binding.layoutCountdown.setVisibility(View.GONE);
        // Retry calls showAd again through onContinueClick.
        binding.btnRetry.setVisibility(View.VISIBLE);
    }

    private void onStyleResult(Pair<PhotoStyle, PhotoStyleParamsResult> result) {
        // A result without params is treated as UNKNOWN, which showErrorDialog turns into a
        // failure for that style with no dialog.
        if (result.second != null) {
            onGenerateSuccess(result.first, result.second);
        } else {
            showErrorDialog(result.first, ErrorCode.UNKNOWN);
        }
    }

    private void onStyleError(Pair<PhotoStyle, ErrorCode> errorPair) {
        showErrorDialog(errorPair.first, errorPair.second);
    }

    // ==================================== 点击事件 ==================================

    private void openCustomSwap(View v) {
        AnalyticsLogger.logEventParam(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // Opens the photo picker with request code 2; the retake paths use 211.
        PhotoSelectActivity.launch(this, 0, null, 2);
    }

    private void onStyleClick(PhotoStyle photoStyle, View view) {
        // Completed styles reopen their saved result; failed ones are queued again, and taps on
        // pending, ready or generating styles do nothing.
        if (completedStyles.contains(photoStyle)) {
            PhotoStyleSaveDialog.show(getSupportFragmentManager(), resultParams.get(photoStyle), false, null);
            ToastUtils.showText(this, StringDecoder.decode("", ""));
        } else if (failedStyles.contains(photoStyle)) {
            restoreFailedStyle(photoStyle);
        }
    }

    private void onChangeFaceClick(View v) {
        AnalyticsLogger.logEvent(StringDecoder.decode("", ""));
        ChangeFaceDialog.show(getSupportFragmentManager(),
                imagePath, gender, skinTone,
                new FaceChangeListener(this));
    }

    private void onStartClick(View v) {
        AnalyticsLogger.logEventParams(StringDecoder.decode("", ""),
                new Pair<>(StringDecoder.decode("", ""), gender),
                new Pair<>(StringDecoder.decode("", ""), skinTone));
        // Starting again locks the face actions until processNextStyle finds nothing left to
        // generate.
        startGeneration();
    }

    private void onContinueClick(View v) {
        rewardAdViewModel.showAd();
    }

    private void onSkipClick(View v) {
        // Skip stops the pending rewarded load; upgrade does the same before launching billing.
        rewardAdViewModel.cancelRewardedLoad();
    }

    private void onUpgradeClick(View v) {
        rewardAdViewModel.cancelRewardedLoad();
        BillingManager.launchBilling(this, BillingUtm.obtain(this, StringDecoder.decode("", "")));
    }

    private void onBackClick(View v) {
        showExitDialog();
    }

    // ==================================== 核心逻辑 ==================================
    final void reloadStyles() {
        // Only the pending and loading stages are reset; styles already ready, generating,
        // finished or listed in batchStyles stay as they are.
        pendingStyles.clear();
        loadingQueue.clear();
        loadingList.clear();

        // The face preview shows a black placeholder while imagePath loads.
        Glide.with(this)
                .load(imagePath)
                .placeholder(R.color.color_black_900)
                .into(binding.ivFace);

        List<List<PhotoStyle>> batchList = new ArrayList<>();
        List<PhotoStyle> tempList = new ArrayList<>();
        List<PhotoStyle> styleList = PhotoStyleManager.getInstance().getPhotoStyles(StringDecoder.decode("", ""));

        // A style passes if the gender equals the fixed decoded value compared here, the style
        // lists no genders, or its list contains the gender; skin tone is checked the same way.
        for (PhotoStyle item : styleList) {
            boolean isGenderMatch = Objects.equals(gender, StringDecoder.decode("", "")) ||
                    item.getGenderList() == null ||
                    item.getGenderList().isEmpty() ||
                    item.getGenderList().contains(gender);
            boolean isSkinMatch = Objects.equals(skinTone, StringDecoder.decode("", "")) ||
                    item.getSkinToneList() == null ||
                    item.getSkinToneList().isEmpty() ||
                    item.getSkinToneList().contains(skinTone);

            if (isGenderMatch && isSkinMatch) {
                tempList.add(item);
            }

            // Matching styles are cut into batches of batchSize; with 10 matches and batchSize 4
            // there are two batches, and the last 2 styles are never queued.
            if (tempList.size() >= batchSize) {
                batchList.add(new ArrayList<>(tempList.subList(0, batchSize)));
                tempList.clear();
            }
        }

        // Shuffling reorders whole batches only, so styles keep their order within a batch.
        Collections.shuffle(batchList);
        for (List<PhotoStyle> batch : batchList) {
            for (PhotoStyle style : batch) {
                pendingStyles.offer(style);
            }
        }

    }

    /**
     * Each call advances styles one stage and refreshes both lists and the scroll position.
     */
    private void refillQueues() {
        // 将 pending 中的样式按批次移入 loading，loading 超过 max(batchSize * 2, 8) 时停止
        while (pendingStyles.size() >= batchSize) {
            // The check runs before each transfer, so loading can overshoot the limit: with
            // batchSize 4 and 20 pending, three transfers fill it to 12, then 12 > 8 stops with 8
            // still pending.
            if (loadingQueue.size() > Math.max(batchSize * 2, 8)) {
                break;
            }
            for (int i = 0; i < batchSize; i++) {
                PhotoStyle pop = pendingStyles.poll();
                loadingQueue.offer(pop);
                loadingList.add(pop);
            }
        }

        // At most one batch per call moves from loading to ready, where it becomes visible in
        // styleAdapter; in the example above loading drops back to 8.
        if (loadingQueue.size() >= batchSize) {
            for (int i = 0; i < batchSize; i++) {
                PhotoStyle pop = loadingQueue.poll();
                loadingList.remove(pop);
                readyStyles.offer(pop);
                batchStyles.add(pop);
            }
        }

        // Starts a style only when none is in flight, keeping generation one at a time.
        if (generatingStyles.isEmpty() && !readyStyles.isEmpty()) {
            generatingStyles.offer(readyStyles.poll());
        }

        styleAdapter.setGeneratingQueue(generatingStyles);
        styleAdapter.setWaitingQueue(readyStyles);

        styleAdapter.submitList(batchStyles);
        selectedAdapter.submitList(loadingList);

        // Target is the top of the next-styles section minus screenWidth / 0.8 / 4; on a
        // 1080-pixel-wide screen that is 1350 / 4, cast to 337 pixels.
        int smoothScrollY = binding.layoutNextStyles.getTop()
                - (int) (SystemUtils.getScreenWidth(FacemeGenerateActivity.this) / 0.8f / 4f);
        binding.scrollView.smoothScrollTo(0, smoothScrollY);
    }

    private void restoreFailedStyle(PhotoStyle style) {
        // Only a style still in the failed queue is re-queued, at the tail of ready, so it cannot
        // be added twice.
        if (failedStyles.remove(style)) {
            readyStyles.offer(style);
        }
        styleAdapter.setFailedQueue(failedStyles);
        styleAdapter.setWaitingQueue(readyStyles);

        styleAdapter.notifyDataSetChanged();
        // If a style is already generating, the restored one simply waits its turn.
        if (generatingStyles.isEmpty()) {
            processNextStyle();
        }
    }

    final void startGeneration() {
        // Face actions are disabled and dimmed to alpha 64 for the whole run; enableActions
        // restores them.
        binding.btnGenerate.setEnabled(false);
        binding.btnChangeFace.setEnabled(false);
        binding.ivChangeFace.setImageAlpha(64);
        binding.ivFace.setStrokeColor(getColorStateList(R.color.color_yellow_disable));

        refillQueues();

        // VIP users go straight to the request; others first request a reward ad, and
        // prepareGeneration resumes once that flow reports finished with a reward.
        if (AppSettings.hasVipType(this)) {
            resumeGeneration();
        } else {
            showRewardAd();
        }
    }
    private void enableActions() {
        binding.btnGenerate.setEnabled(true);
        binding.btnChangeFace.setEnabled(true);
        binding.ivChangeFace.setImageAlpha(255);
        binding.ivFace.setStrokeColor(getColorStateList(R.color.color_yellow));
    }

    private void resumeGeneration() {
        processNextStyle();
    }

    private void onGenerateSuccess(PhotoStyle style, PhotoStyleParamsResult result) {
        // A result for any style other than the one in flight is dropped, so a late reply cannot
        // move the wrong entry.
        if (style != generatingStyles.peek()) {
            return;
        }
        resultParams.put(style, result);

        completedStyles.offer(generatingStyles.poll());

        styleAdapter.setResultMap(resultParams);
        styleAdapter.setSucceedQueue(completedStyles);
        // The next style is requested before the history copy, which runs off the main thread.
        processNextStyle();

        ThreadUtils.runOnIoThread(() -> {
            saveToHistory(result);
        });
    }

    private void markStyleFailed(PhotoStyle style) {
        if (style != generatingStyles.peek()) {
            return;
        }
        // Same head-of-queue guard as onGenerateSuccess; the null entry records the failure in the
        // map the adapter reads.
        resultParams.put(style, null);
        failedStyles.offer(generatingStyles.poll());
        styleAdapter.setResultMap(resultParams);
        styleAdapter.setFailedQueue(failedStyles);
        processNextStyle();
    }

    private void processNextStyle() {
        if (generatingStyles.isEmpty() && !readyStyles.isEmpty()) {
            generatingStyles.offer(readyStyles.poll());
        }
        styleAdapter.setWaitingQueue(readyStyles);
        styleAdapter.setGeneratingQueue(generatingStyles);
        styleAdapter.notifyDataSetChanged();

        // Nothing left to generate ends the run and re-enables the face actions; otherwise the
        // head style is requested.
        if (generatingStyles.isEmpty()) {
            enableActions();
        } else {
            requestGeneration(generatingStyles.peek());
        }
    }

    private void requestGeneration(PhotoStyle style) {
        // A missing style or face file skips the request; UNKNOWN falls to the default case of
        // showErrorDialog, which marks the style failed without a dialog.
        if (style == null || TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
            showErrorDialog(style, ErrorCode.UNKNOWN);
            return;
        }

        ArrayList<PhotoBean> photos = new ArrayList<>();
        // Wraps the face as the only PhotoBean, tagged with the current gender.
        photos.add(new PhotoBean(imagePath, 0, gender));
        styleViewModel.generateStyle(style, photos);
    }

    private void prepareGeneration() {
        if (binding != null) {
            binding.layoutAdPrompt.setVisibility(View.INVISIBLE);
            binding.layoutActions.setVisibility(View.VISIBLE);
        }

        // The earned flag is cleared before resuming, so one reward unlocks one resume.
        if (rewardAdViewModel.getEarnedReward()
                || AppSettings.hasVipType(this)) {
            rewardAdViewModel.setEarnedReward(false);
            resumeGeneration();
        }
    }

    private void hideLoadingOverlay() {
        if (binding != null) {
            binding.layoutLoading.setVisibility(View.GONE);
        }
    }

    private void showIdleState() {
        if (binding != null) {
            // Re-shows the ad prompt with its pop-up animation, hides the action bar, resets the
            // countdown text and hides retry.
            binding.cardAdPrompt.startAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_enter));
            binding.layoutAdPrompt.setVisibility(View.VISIBLE);
            binding.layoutActions.setVisibility(View.INVISIBLE);
            binding.tvCountdown.setText(StringDecoder.decode("", ""));
            binding.layoutCountdown.setVisibility(View.VISIBLE);
            binding.btnRetry.setVisibility(View.GONE);
        }
    }

    private void showOverlay() {
        if (binding != null) {
            binding.layoutLoading.setVisibility(View.VISIBLE);
        }
    }

    private static void saveToHistory(PhotoStyleParamsResult result) {
        // Runs on the IO thread from onGenerateSuccess; an empty copied file name means nothing is
        // recorded, otherwise the record takes the current time plus style, gender and skin tone
        // from the result.
        String fileName = MediaFileUtils.copyToAppDir(result.getPhotoPath());
        if (!TextUtils.isEmpty(fileName)) {
            GenerateHistoryModel historyModel = new GenerateHistoryModel(System.currentTimeMillis(),
                    fileName, result.getPhotoStyle().getBusinessType(),
                    result.getPhotoStyle().getStyleId(), result.getGender(),
                    result.getSkinTone());

            HistoryRepository.getInstance().insert(historyModel);
        }
    }

    // ==================================== 辅助方法 ==================================
    private void showErrorDialog(PhotoStyle style, ErrorCode errorCode) {
        // Face-quality errors (no, cartoon, unclear or many faces, small photo) show a titled
        // dialog; every other code marks the style failed at once with no dialog.
        boolean showDialog = true;
        int titleRes = R.string.error;
        int messageRes;
        int btnRes = R.string.retake;

        switch (errorCode) {
            case NO_FACE:
            case CARTOON_FACE:
            case UNCLEAR_FACE: {
                messageRes = R.string.no_face_detect;
                break;
            }
            case MANY_FACE: {
                messageRes = R.string.face_oops_tip_more_faces;
                break;
            }
            case POOR_RESOLUTION:
            case POOR_FILE_SIZE: {
                messageRes = R.string.face_oops_tip_small_photo;
                break;
            }
            default: {
                showDialog = false;
                titleRes = R.string.please_retry;
                btnRes = R.string.retry;

                messageRes = AppSettings.hasVipType(this)
                        ? R.string.image_generate_retry_dialog: R.string.image_generate_retry_dialog_no_ad;
                break;
            }
        }

        if (showDialog) {
            CommonDialogFragment.showTitledDialog(getSupportFragmentManager(),
                    titleRes, messageRes, btnRes,
                    new CommonDialogFragment.ActionListener() {
                        @Override
                        public void onSecondary() {
                            // Either button records the failure; the tertiary one also reopens the
                            // photo picker with 211 to retake the face.
                            markStyleFailed(style);
                        }

                        @Override
                        public void onTertiary() {
                            markStyleFailed(style);
                            PhotoSelectActivity.launch(FacemeGenerateActivity.this, 0, null, 211);
                        }
                    });
        } else {
            markStyleFailed(style);
        }
    }

    private void showRewardAd() {
        // The outcome arrives through the reward ad LiveData observed in observeViewModels.
        rewardAdViewModel.requestRewardAd(this);
    }

    // ==================================== 公开静态方法 ==============================

    public static void start(Context context, String imagePath, String gender, String skinTone) {
        // A new instance reads these extras in readArguments.
        Intent intent = new Intent(context, FacemeGenerateActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_GENDER, gender);
        intent.putExtra(EXTRA_SKIN_TONE, skinTone);
        context.startActivity(intent);
    }

    public static void startNewTask(Context context, String imagePath, String gender, String skinTone) {
        Intent intent = new Intent(context, FacemeGenerateActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_GENDER, gender);
        intent.putExtra(EXTRA_SKIN_TONE, skinTone);
        // SINGLE_TOP with CLEAR_TOP clears activities above an existing instance and delivers the
        // extras to it through onNewIntent instead of creating another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

}
