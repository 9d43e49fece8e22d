/*
 * Runs a batch avatar-generation screen. It reads a photo path, gender, skin tone and style,
 * builds request parameter objects, and sends them one at a time to the style view model. Requests
 * move through four queues: pending, generating, done and failed. The generating queue never holds
 * more than one item. Each success or failure moves the head of the generating queue into done or
 * failed, then processNextRequest promotes the next pending item. Non-VIP users must earn a reward
 * through the reward-ad view model before the queue runs, and its LiveData drives the reward popup
 * and loading overlay. After every move, the adapter receives the queues and result map again so
 * the grid can redraw each item's state.
 */
package com.ai.photoart.fx.ui.photo;

import android.annotation.SuppressLint;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.AiAvatarParamsOrigin;
import com.ai.photoart.fx.beans.AiAvatarParamsResult;
import com.ai.photoart.fx.beans.AiAvatarStyle;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.databinding.ActivityAiAvatarGenerateBinding;
import com.ai.photoart.fx.databinding.ViewAiAvatarMoreResultBinding;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.custom.CustomSwapUploadActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.RegenerateAvatarDialogFragment;
import com.ai.photoart.fx.ui.dialog.RewardAdViewModel;
import com.ai.photoart.fx.ui.photo.adapter.AiAvatarGenerateAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.ui.photo.viewmodel.AiAvatarStyleViewModel;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Objects;
import java.util.Queue;
import java.util.Random;

public class AiAvatarGenerateActivity extends BaseActivity {

    private static final String logTag = StringDecoder.decode("", "");

    /**
     * The same keys are used by start(), readArguments and onSaveInstanceState, so the launch
     * Intent and the saved instance state share one set of names.
     */
    public static final String KEY_PHOTO_PATH = StringDecoder.decode("", "");
    public static final String KEY_GENDER = StringDecoder.decode("", "");
    public static final String KEY_SKIN_TONE = StringDecoder.decode("", "");
    public static final String KEY_STYLE = StringDecoder.decode("", "");

    private ActivityAiAvatarGenerateBinding binding;

    private RewardAdViewModel rewardViewModel;
    private AiAvatarStyleViewModel styleViewModel;

    private AiAvatarGenerateAdapter adapter;

    private String photoPath;
    private String gender;
    private String skinTone;
    private AiAvatarStyle style;
    /**
     * Holds the candidate styles for random-style mode. It is filled only in readArguments, and
     * only when style is a random style.
     */
    private ArrayList<AiAvatarStyle> styles;

    /**
     * 队列信息
     */
    private final Queue<AiAvatarParamsOrigin> pendingQueue = new LinkedList<>();
    /**
     * Holds at most one item, the request currently handed to styleViewModel. It is only offered
     * to when it is empty. markFailed and onGenerateSuccess accept a result only when its origin
     * is this queue's head, compared by reference.
     */
    private final Queue<AiAvatarParamsOrigin> generatingQueue = new LinkedList<>();
    private final Queue<AiAvatarParamsOrigin> doneQueue = new LinkedList<>();
    private final Queue<AiAvatarParamsOrigin> failedQueue = new LinkedList<>();
    /**
     * Done items map to their result and failed items map to null. requestGenerate passes an
     * existing result's extra data as the session id, so a done item sent again carries its
     * earlier session.
     */
    private final HashMap<AiAvatarParamsOrigin, AiAvatarParamsResult> resultMap = new HashMap<>();
    /**
     * Keeps every request ever enqueued, in order, and nothing is removed from it. It is the
     * adapter's item list, and its size is the position the span lookup treats as the full-width
     * row.
     */
    private final ArrayList<AiAvatarParamsOrigin> requestList = new ArrayList<>();
    /**
     * Sets how many requests each startGenerating call adds. readArguments replaces the default of
     * 4 with the remote-config value.
     */
    int requestCount = 4;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAiAvatarGenerateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupInsets();
        // The order of these calls matters. Arguments must be read before setupViews loads
        // photoPath into the preview. The adapter and both view models must exist before
        // startGenerating enqueues requests and either shows an ad or sends the first request.
        readArguments(savedInstanceState);
        setupViews();
        observeViewModels();
        // Only the four inputs are saved, so a recreated activity starts with empty queues and
        // generates a fresh batch here.
        startGenerating();
    }

    @Override
    protected void onDestroy() {
        if (null != binding) {
            // Stops the popup-card animation that showPopupHint may have started.
            binding.layoutPopupCard.clearAnimation();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only the inputs. Queue contents and results are not kept across recreation.
        try {
            outState.putString(KEY_PHOTO_PATH, photoPath);
            outState.putString(KEY_GENDER, gender);
            outState.putString(KEY_SKIN_TONE, skinTone);
            outState.putParcelable(KEY_STYLE, style);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while the loading overlay is visible. Otherwise the discard
        // dialog decides whether to leave.
        if (null != binding && binding.layoutLoading.getVisibility() == View.VISIBLE) {
            return;
        }
        confirmExit();
    }

    private void setupInsets() {
        binding.layoutRoot.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    private void readArguments(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (null != savedInstanceState) {
            photoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
            gender = savedInstanceState.getString(KEY_GENDER);
            skinTone = savedInstanceState.getString(KEY_SKIN_TONE);
            style = savedInstanceState.getParcelable(KEY_STYLE);
        } else if (null != intent) {
            photoPath = intent.getStringExtra(KEY_PHOTO_PATH);
            gender = intent.getStringExtra(KEY_GENDER);
            skinTone = intent.getStringExtra(KEY_SKIN_TONE);
            style = intent.getParcelableExtra(KEY_STYLE);
        }
        styles = new ArrayList<>();
        // In random-style mode, the candidate pool is built from all avatar styles. If the pool
        // ends up empty, enqueueRequests falls back to the single style.
        if (AiAvatarStyle.isRandomStyle(style)) {
            for (AiAvatarStyle config :
                    PhotoStyleManager.getInstance().getAiAvatarStyles()) {
                // A style qualifies when the gender equals the decoded constant, or when the
                // style's gender list is null, empty, or contains the gender.
                if (TextUtils.equals(gender, StringDecoder.decode("", "")) || null == config.getGenderList()
                        || config.getGenderList().isEmpty() || config.getGenderList().contains(gender)) {
                    styles.add(config);
                }
            }
        }
        // The remote-config value is cast to int. A value of 0 makes enqueueRequests add nothing,
        // so processNextRequest finds the generating queue empty and re-enables the controls at
        // once.
        requestCount = (int) RemoteConfigHelper.getInstance().getRetryCount();
    }

    private void setupViews() {
        binding.ivBack.setOnClickListener(this::onExitClick);
        binding.btnCustomSwap.setOnClickListener(this::onSwapClick);
        adapter = new AiAvatarGenerateAdapter();
        adapter.setOnItemClickListener(new AiAvatarGenerateAdapter.OnItemClickListener() {

            private void requeueCompletedItem(@NonNull AiAvatarParamsOrigin item) {
                requeueCompleted(item);
            }

            private void requeueOnRegenerate(@NonNull AiAvatarParamsOrigin item) {
                requeueCompleted(item);
            }

            @Override
            public void onRemoveClick(@NonNull AiAvatarParamsOrigin item) {
                // Only done items react to this click. Every done item has a non-null result in
                // resultMap, placed there by onGenerateSuccess, so getPhotoPath is read from a
                // real result.
                if (doneQueue.contains(item)) {
                    RegenerateAvatarDialogFragment.open(getSupportFragmentManager(),
                            null, resultMap.get(item).getPhotoPath(), () -> requeueOnRegenerate(item));
                }
            }

            @Override
            public void onItemClick(@NonNull AiAvatarParamsOrigin item) {
                // Tapping a done card opens the save dialog, whose callback sends the item back to
                // pending. Tapping a failed card retries it immediately without a dialog.
                if (doneQueue.contains(item)) {
                    AiAvatarSaveDialog.showDialog(getSupportFragmentManager(), resultMap.get(item), () -> requeueCompletedItem(item));
                } else if (failedQueue.contains(item)) {
                    requeueFailed(item);
                }
            }
        });
        adapter.setHeader(new DataBoundViewHolder<>(ViewAiAvatarMoreResultBinding.inflate(getLayoutInflater(), binding.rvResults, false)), true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Treats position requestList.size(), one past the last request, as the full-width row.
        // For example, with 4 requests, positions 0 to 3 each take one of the two columns and
        // position 4 spans both.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == requestList.size()) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        binding.rvResults.setLayoutManager(gridLayoutManager);
        binding.rvResults.setHasFixedSize(true);
        binding.rvResults.setAdapter(adapter);

        ((RequestBuilder) Glide.with(this)
                .load(photoPath)
                .placeholder(R.color.color_black_900))
                .into(binding.ivPhoto);
        binding.btnChangePhoto.setOnClickListener(this::onPickPhotoClick);
        binding.btnGenerate.setOnClickListener(this::onGenerateClick);
        // VIP users get the yellow button without the ad badge. onFreeCountChanged applies the
        // same look when VIP status arrives later.
        if (AppSettings.hasVipType(this)) {
            binding.ivAdBadge.setVisibility(View.GONE);
            binding.btnGenerate.setBackgroundResource(R.drawable.bg_btn_yellow_round30);
        } else {
            binding.ivAdBadge.setVisibility(View.VISIBLE);
            binding.btnGenerate.setBackgroundResource(R.drawable.bg_btn_gradient_round30);
        }
        binding.btnWatchAd.setOnClickListener(this::onWatchAdClick);
        binding.btnReward.setOnClickListener(this::onRewardClick);
        binding.tvUnlockPro.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvUnlockPro.setOnClickListener(this::onUnlockClick);
    }

    private void observeViewModels() {
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::onFreeCountChanged);
        rewardViewModel = new ViewModelProvider(this).get(RewardAdViewModel.class);
        // The entrance is set before startGenerating can ask this view model for an ad.
        rewardViewModel.setEntrance(StringDecoder.decode("", ""));
        rewardViewModel.getCountdown().observe(this, this::updateCountText);
        rewardViewModel.getRewardGranted().observe(this, this::onUnlockStateChanged);
        rewardViewModel.getLoading().observe(this, this::onProgressStateChanged);
        rewardViewModel.getFinished().observe(this, this::onGenerationCompleted);
        styleViewModel = new ViewModelProvider(this).get(AiAvatarStyleViewModel.class);
        styleViewModel.getResultLiveData().observe(this, this::onResultReceived);
        styleViewModel.getErrorLiveData().observe(this, this::onResultFailed);
    }

    private WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        // Pads the content by the top and bottom system insets and pushes the title down by the
        // top inset. The insets are returned unconsumed.
        binding.layoutContent.setPadding(0, insets.getSystemWindowInsetTop(), 0, insets.getSystemWindowInsetBottom());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.layoutTitle.getLayoutParams();
        layoutParams.topMargin = insets.getSystemWindowInsetTop();
        binding.layoutTitle.setLayoutParams(layoutParams);
        return insets;
    }

    private void onFreeCountChanged(@NonNull Integer count) {
        // Any nonzero VIP type switches the screen to the VIP look. Zero changes nothing, so the
        // ad badge is not restored here.
        if (count != 0) {
            hideOverlay();
            // a VIP's queue was resumed by startGenerating, which asked for no reward ad
            if (null != rewardViewModel.getState().getValue()) {
                onRewardUnlocked();
            }
            binding.ivAdBadge.setVisibility(View.GONE);
            binding.btnGenerate.setBackgroundResource(R.drawable.bg_btn_yellow_round30);
        }
    }

    private void updateCountText(Integer count) {
        if (null == binding) {
            return;
        }
        // Shows 5 minus the countdown value through the decoded format string. For example, a
        // count of 2 displays 3.
        binding.tvRewardCount.setText(String.format(Locale.getDefault(), StringDecoder.decode("", ""), 5 - count));
    }

    private void onUnlockStateChanged(Boolean unlock) {
        // A null value is ignored. True resumes through onRewardUnlocked, and false shows the
        // reward popup.
        if (null != unlock) {
            if (unlock) {
                onRewardUnlocked();
            } else {
                showPopupHint();
            }
        }
    }

    private void onProgressStateChanged(Boolean progress) {
        if (null != progress) {
            if (progress) {
                showOverlay();
            } else {
                hideOverlay();
            }
        }
    }

    private void onGenerationCompleted(Boolean complete) {
        if (null == complete || !complete) {
            return;
        }
        // Reverses what showPopupHint set up: the ad-loading indicator is replaced by the watch-ad
        // button.
        hideOverlay();
        binding.layoutAdLoading.setVisibility(View.GONE);
        binding.btnWatchAd.setVisibility(View.VISIBLE);
    }

    private void onResultReceived(Pair<AiAvatarParamsOrigin, AiAvatarParamsResult> pair) {
        // A pair without a result is treated as UNKNOWN. That falls into the default branch of
        // showErrorDialog, which marks the item failed without a dialog.
        if (null != pair.second) {
            onGenerateSuccess(pair.first, pair.second);
        } else {
            showErrorDialog(pair.first, ErrorCode.UNKNOWN);
        }
    }

    private void onResultFailed(Pair<AiAvatarParamsOrigin, ErrorCode> error) {
        showErrorDialog(error.first, error.second);
    }

    private void onPickPhotoClick(View view) {
        AnalyticsLogger.logEvent(StringDecoder.decode("", ""));
        // Uses request code 202, the same one the error dialog's retake action uses.
        PhotoSelectActivity.launch(this, 0, null, 202);
    }

    /**
     * VIP users log the choice and start another batch, which appends requestCount new requests to
     * the existing lists and queues. Other users are sent to billing instead.
     */
    private void onGenerateClick(View view) {
        if (AppSettings.hasVipType(this)) {
            AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""),
                    new Pair<>(StringDecoder.decode("", ""), gender),
                    new Pair<>(StringDecoder.decode("", ""), skinTone),
                    new Pair<>(StringDecoder.decode("", ""), style.getStyleType()));
            startGenerating();
        } else {
            BillingManager.launchBilling(this, BillingUtm.obtain(this, StringDecoder.decode("", "")));
        }
    }

    private void onWatchAdClick(View view) {
        rewardViewModel.showAd();
    }

    private void onRewardClick(View view) {
        rewardViewModel.onAdClosed();
    }

    /**
     * Closes the ad flow in the view model before opening billing.
     */
    private void onUnlockClick(View view) {
        rewardViewModel.onAdClosed();
        BillingManager.launchBilling(this, BillingUtm.obtain(this, StringDecoder.decode("", "")));
    }

    private void onExitClick(View view) {
        confirmExit();
    }

    private void onSwapClick(View view) {
        AnalyticsLogger.logEventWithParams(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
        );
        CustomSwapUploadActivity.startWithImagePath(this, null);
    }

    /**
     * Disables the inputs for the whole batch. They come back only when processNextRequest finds
     * nothing left to generate and calls enableControls.
     */
    private void startGenerating() {
        binding.btnGenerate.setEnabled(false);
        binding.layoutOptions.setEnabled(false);
        binding.ivAdBadge.setEnabled(false);
        binding.btnChangePhoto.setEnabled(false);
        binding.ivChangePhoto.setImageAlpha(64);
        binding.ivPhoto.setStrokeColor(getColorStateList(R.color.color_yellow_disable));

        enqueueRequests();

        // For non-VIP users, the first item sits in the generating queue unsent until
        // onRewardUnlocked calls resumeQueue.
        if (AppSettings.hasVipType(this)) {
            resumeQueue();
        } else {
            showRewardAd();
        }
    }

    private void enableControls() {
        binding.btnGenerate.setEnabled(true);
        binding.btnChangePhoto.setEnabled(true);
        binding.layoutOptions.setEnabled(true);
        binding.ivAdBadge.setEnabled(true);
        binding.ivChangePhoto.setImageAlpha(255);
        binding.ivPhoto.setStrokeColor(getColorStateList(R.color.color_yellow));
    }

    /**
     * Builds requestCount parameter sets, each with its own random draws. Random-style mode picks
     * uniformly from styles. A gender equal to the decoded constant gets genderKeyOf of 1 or 2,
     * and a matching skin tone gets skinToneKeyOf of 1 to 4.
     */
    private void enqueueRequests() {
        Random random = new Random();
        for (int i = 0; i < requestCount; i++) {
            AiAvatarParamsOrigin originParams = new AiAvatarParamsOrigin();
            originParams.setPhotoPath(photoPath);
            if (AiAvatarStyle.isRandomStyle(style) && null != styles && !styles.isEmpty()) {
                originParams.setStyle(styles.get(random.nextInt(styles.size())));
            } else {
                originParams.setStyle(style);
            }
            if (Objects.equals(gender, StringDecoder.decode("", ""))) {
                originParams.setGender(PhotoToolHelper.genderKeyOf(random.nextInt(2) + 1));
            } else {
                originParams.setGender(gender);
            }
            if (Objects.equals(skinTone, StringDecoder.decode("", ""))) {
                originParams.setSkinTone(PhotoToolHelper.skinToneKeyOf(random.nextInt(4) + 1));
            } else {
                originParams.setSkinTone(skinTone);
            }
            pendingQueue.offer(originParams);
            requestList.add(originParams);
        }
        // Promotes the first pending item when nothing is generating, so the adapter can show it
        // as in progress even before it is sent.
        if (generatingQueue.isEmpty() && !pendingQueue.isEmpty()) {
            generatingQueue.offer(pendingQueue.poll());
        }
        adapter.setGeneratingQueue(generatingQueue);
        adapter.setWaitingQueue(pendingQueue);
        adapter.setItems(requestList);
        // GridLayoutManager is a LinearLayoutManager, so this check passes for the grid set in
        // setupViews. With 8 requests on a 2000-pixel-tall screen, it scrolls to position 4 with
        // an offset of 2000 / 0.8 / 4 = 625 pixels.
        if (binding.rvResults.getLayoutManager() instanceof LinearLayoutManager && requestList.size() > 4) {
            ((GridLayoutManager) binding.rvResults.getLayoutManager())
                    .scrollToPositionWithOffset(requestList.size() - 4,
                            (int) (SystemUtils.getScreenHeight(this) / 0.8f / 4));
        }
    }

    private void resumeQueue() {
        processNextRequest();
    }

    private void showRewardAd() {
        rewardViewModel.requestRewardAd(this);
    }

    /**
     * The popup is hidden whenever an unlock is reported. The queue resumes only when a reward was
     * earned or the user is VIP, and the earned flag is cleared first so it is consumed once.
     */
    private void onRewardUnlocked() {
        if (null != binding) {
            binding.layoutRewardPopup.setVisibility(View.INVISIBLE);
            binding.layoutActions.setVisibility(View.VISIBLE);
        }
        if (rewardViewModel.getEarnedReward() || AppSettings.hasVipType(this)) {
            rewardViewModel.setEarnedReward(false);
            resumeQueue();
        }
    }

    private void showPopupHint() {
        if (null != binding) {
            binding.layoutPopupCard.startAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_enter));
            binding.layoutRewardPopup.setVisibility(View.VISIBLE);
            binding.layoutActions.setVisibility(View.INVISIBLE);

            // Resets the count text and shows the ad-loading indicator instead of the watch-ad
            // button until onGenerationCompleted swaps them back.
            binding.tvRewardCount.setText(StringDecoder.decode("", ""));
            binding.layoutAdLoading.setVisibility(View.VISIBLE);
            binding.btnWatchAd.setVisibility(View.GONE);
        }
    }

    private void hideOverlay() {
        if (null != binding) {
            binding.layoutLoading.setVisibility(View.GONE);
        }
    }

    private void showOverlay() {
        if (null != binding) {
            binding.layoutLoading.setVisibility(View.VISIBLE);
        }
    }

    private void confirmExit() {
        CommonDialogFragment.showDiscardPhoto(getSupportFragmentManager(), new CommonDialogFragment.ActionListener() {
            @Override
            public void onTertiary() {
                // Cancels the style view model's request before finishing, so the screen does not
                // leave a generation running.
                styleViewModel.cancelRequest();
                finish();
            }
        });
    }

    private void showErrorDialog(AiAvatarParamsOrigin originParams, @NonNull ErrorCode errorCode) {
        int messageRes;
        int titleRes = R.string.error;
        int actionTextRes = R.string.retake;
        boolean validError = true;
        // Face and photo-size errors lead to a titled dialog with a retake action. Every other
        // code, UNKNOWN included, takes the default branch and is marked failed without a dialog.
        switch (errorCode) {
            case NO_FACE:
            case CARTOON_FACE:
            case UNCLEAR_FACE:
                messageRes = R.string.no_face_detect;
                break;
            case MANY_FACE:
                messageRes = R.string.face_oops_tip_more_faces;
                break;
            case POOR_RESOLUTION:
            case POOR_FILE_SIZE:
                messageRes = R.string.face_oops_tip_small_photo;
                break;
            default:
                validError = false;
                messageRes = AppSettings.hasVipType(this) ?
                        R.string.image_generate_retry_dialog : R.string.image_generate_retry_dialog_no_ad;
                titleRes = R.string.please_retry;
                actionTextRes = R.string.retry;
                break;
        }

        if (validError) {
            CommonDialogFragment.showTitledDialog(getSupportFragmentManager(), titleRes, messageRes, actionTextRes, new CommonDialogFragment.ActionListener() {
                @Override
                public void onSecondary() {
                    // Both dialog choices mark the item failed so the queue moves on. The tertiary
                    // choice also opens the photo picker.
                    markFailed(originParams);
                }

                @Override
                public void onTertiary() {
                    markFailed(originParams);
                    PhotoSelectActivity.launch(AiAvatarGenerateActivity.this, 0, null, 202);
                }
            });
        } else {
            markFailed(originParams);
        }
    }

    private void markFailed(AiAvatarParamsOrigin originParams) {
        // Ignores items that are not the current head, so a result for an item no longer
        // generating cannot move queue entries.
        if (originParams != generatingQueue.peek()) {
            return;
        }
        // Stores null, overwriting any earlier success. A later retry of this item therefore sends
        // no session id.
        resultMap.put(originParams, null);
        failedQueue.offer(generatingQueue.poll());
        adapter.setResultMap(resultMap);
        adapter.setFailedQueue(failedQueue);
        processNextRequest();
    }

    private void onGenerateSuccess(@NonNull AiAvatarParamsOrigin originParams, @NonNull AiAvatarParamsResult resultParams) {
        // Same head check as markFailed. Only the request currently generating can be recorded as
        // done.
        if (originParams != generatingQueue.peek()) {
            return;
        }
        resultMap.put(originParams, resultParams);
        doneQueue.offer(generatingQueue.poll());
        adapter.setResultMap(resultMap);
        adapter.setSucceedQueue(doneQueue);
        processNextRequest();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void processNextRequest() {
        // Fills the idle generating slot from pending, refreshes the adapter's view of both
        // queues, then either re-enables the controls when nothing is left or sends the head
        // request.
        if (generatingQueue.isEmpty() && !pendingQueue.isEmpty()) {
            generatingQueue.offer(pendingQueue.poll());
        }
        adapter.setWaitingQueue(pendingQueue);
        adapter.setGeneratingQueue(generatingQueue);
        adapter.notifyDataSetChanged();
        if (generatingQueue.isEmpty()) {
            enableControls();
        } else {
            requestGenerate(generatingQueue.peek());
        }
    }

    private void requestGenerate(AiAvatarParamsOrigin originParams) {
        // A missing path or missing file is reported as UNKNOWN, which marks the item failed and
        // moves straight on to the next pending request.
        if (null == originParams || TextUtils.isEmpty(originParams.getPhotoPath())
                || !new File(originParams.getPhotoPath()).exists()) {
            showErrorDialog(originParams, ErrorCode.UNKNOWN);
            return;
        }
        String sessionId = null;
        // A done item that was requeued still has its result here, so its extra data is sent as
        // the session id. New and failed items send null.
        if (null == resultMap || null == resultMap.get(originParams)) {
            sessionId = null;
        } else {
            AiAvatarParamsResult resultParams = resultMap.get(originParams);
            sessionId = resultParams.getExtraData();
        }
        styleViewModel.generateAvatar(originParams, sessionId);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void requeueCompleted(@NonNull AiAvatarParamsOrigin originParams) {
        // Moves a done item back to pending while its old result stays in resultMap. Processing
        // starts only if nothing is generating; otherwise the item waits its turn.
        if (doneQueue.remove(originParams)) {
            pendingQueue.offer(originParams);
        }
        adapter.setFailedQueue(failedQueue);
        adapter.setWaitingQueue(pendingQueue);
        adapter.notifyDataSetChanged();
        if (generatingQueue.isEmpty()) {
            processNextRequest();
        }
    }

    private void requeueFailed(@NonNull AiAvatarParamsOrigin originParams) {
        // Moves a failed item back to pending. Its null result means it is sent again without a
        // session id.
        if (failedQueue.remove(originParams)) {
            pendingQueue.offer(originParams);
        }
        adapter.setFailedQueue(failedQueue);
        adapter.setWaitingQueue(pendingQueue);
        adapter.notifyDataSetChanged();
        if (generatingQueue.isEmpty()) {
            processNextRequest();
        }
    }

    /**
     * Starts this screen with the four extras that readArguments reads back.
     */
    public static void start(@NonNull Context context, @NonNull String photoPath, @NonNull String gender,
                             @NonNull String skinTone, @NonNull AiAvatarStyle style) {
        Intent intent = new Intent(context, AiAvatarGenerateActivity.class);
        intent.putExtra(KEY_PHOTO_PATH, photoPath);
        intent.putExtra(KEY_GENDER, gender);
        intent.putExtra(KEY_SKIN_TONE, skinTone);
        intent.putExtra(KEY_STYLE, style);
        context.startActivity(intent);
    }

}
