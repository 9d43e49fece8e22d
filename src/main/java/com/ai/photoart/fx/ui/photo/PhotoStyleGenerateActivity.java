/*
 * Drives one screen that turns the user's photos into a styled image or video result. onCreate
 * reads a PhotoStyleParamsOrigin, shows the photos as thumbnails and builds a horizontal style
 * strip from every business in the same category, grouped under tabs. Picking a style passes
 * limit, credit or reward-ad gates and then asks PhotoStyleViewModel to generate. While it waits,
 * a loading layer alternates preview pictures and fills a progress bar. LiveData observers bring
 * results and errors back: each success is cached per PhotoStyle in originCache and resultCache,
 * so choosing that style again redisplays it without a new request. originParams and resultParams
 * hold the current input and output and are written to the saved-instance Bundle; loadStyles must
 * run before setupTabs and setupRecyclerView, which read the lists it builds.
 */
package com.ai.photoart.fx.ui.photo;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.LabelProvider;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.CustomStyle;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.ImageBaseInfo;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoBean;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityPhotoStyleGenerateBinding;
import com.ai.photoart.fx.databinding.ItemFaceChangeBinding;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseResultActivity;
import com.ai.photoart.fx.ui.custom.CustomSwapSaveActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.LimitCustomSwapDialogFragment;
import com.ai.photoart.fx.ui.dialog.LimitRewardAdDialogFragment;
import com.ai.photoart.fx.ui.dialog.RegenerateAvatarDialogFragment;
import com.ai.photoart.fx.ui.dialog.RewardAdViewModel;
import com.ai.photoart.fx.ui.dialog.SelectFaceDialogFragment;
import com.ai.photoart.fx.ui.dialog.ToolPreviewDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ArtiStyleSelItemDecoration;
import com.ai.photoart.fx.ui.photo.adapter.ResultStylesAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.ui.photo.viewmodel.PhotoStyleViewModel;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.google.android.material.tabs.TabLayout;
import com.vellaria.ad.manager.ResourceRepository;
import com.quametix.common.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import jp.wasabeef.glide.transformations.BlurTransformation;

import app.strings.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Activity that hosts the generate flow and also listens to the result video player; the view
 * model observers, the RxJava timers and the click handlers all read and replace the shared
 * originParams/resultParams pair.
 */
@Deprecated
public class PhotoStyleGenerateActivity extends BaseResultActivity implements ExoPlayerVideoView.PlayerListener {
    private static final String TAG = StringDecoder.decode("", "");
    /**
     * Request code for PhotoStyleSaveActivity; onActivityResult uses it to tell the save screen's
     * reply from other results.
     */
    private static final int REQUEST_CODE_SAVE = 0x65;
    /**
     * Key for the origin params in both the launch Intent and the saved-instance Bundle.
     */
    private static final String EXTRA_ORIGIN = StringDecoder.decode("", "");
    /**
     * Key for the result params in the saved-instance Bundle and in the save screen's reply
     * Intent.
     */
    private static final String EXTRA_RESULT = StringDecoder.decode("", "");

    private ActivityPhotoStyleGenerateBinding binding;

    /**
     * Subscription for the preview cycle on the loading layer; startPreviewCycle replaces it and
     * cancelPreviewCycle disposes it.
     */
    private Disposable previewSubscription;
    /**
     * Interval driving the first part of the progress bar; startProgressAnimation disposes it when
     * the ValueAnimator takes over.
     */
    private Disposable progressSubscription;
    /**
     * Ten-second timer after which the cancel button is shown again; it is restarted on each
     * generation.
     */
    private Disposable loadingTimerSubscription;

    private RewardAdViewModel rewardAdViewModel;
    private PhotoStyleViewModel styleViewModel;

    /**
     * When true and the user has no VIP type, a generation goes through checkAdAndGenerate first.
     * showResult and markNeedsRefresh set it to true, and the error paths set it to the negation
     * of the earned-reward flag.
     */
    private boolean needsRefresh = true;
    private PhotoStyleParamsOrigin originParams;
    PhotoStyleParamsResult resultParams;

    /**
     * Per-style cache of the inputs used for a finished result, looked up by the PhotoStyle key's
     * equals and hashCode; it is filled together with resultCache so both hold an entry for the
     * same style.
     */
    private final HashMap<PhotoStyle, PhotoStyleParamsOrigin> originCache = new HashMap<>();
    /**
     * Per-style cache of finished results; it stores the same PhotoStyleParamsResult object as
     * resultParams, so later edits to resultParams also show through the cache.
     */
    private final HashMap<PhotoStyle, PhotoStyleParamsResult> resultCache = new HashMap<>();
    /**
     * Style of the most recent successful result; revert and the error dialog use it to get back
     * to a result that is already shown.
     */
    private PhotoStyle lastStyle;
    /**
     * getTabFirstPosition and getTabIndexForPosition add up group sizes in order, so adapter
     * positions in this list are assumed to be the styleGroups concatenated.
     */
    private ArrayList<PhotoStyle> allStyles; // Flattened list of all styles
    private ArrayList<String> tabTitles;     // Titles for TabLayout
    private ArrayList<ArrayList<PhotoStyle>> styleGroups; // Grouped styles corresponding to tabs
    private String sourceTag;
    private ResultStylesAdapter stylesAdapter;
    /**
     * Adapter position that syncTabWithScroll last matched to a tab; -1 means none, which makes
     * the next sync or tab selection start again.
     */
    private int selectedIndex = -1;
    /**
     * Category resolved in loadStyles from the current style's business type; it chooses the
     * picker, the video layout and the item ratio, and stays null when the business is not found.
     */
    private String businessCategory;
    /**
     * True when the category is the custom one; the strip then begins with an upload card, and
     * scroll offsets and tab syncing use different indexes.
     */
    private boolean isCustomBusiness = false;
    /**
     * True when the starting style is a CustomStyle; the style strip is hidden and a result goes
     * to CustomSwapSaveActivity.
     */
    private boolean isCustomStyle = false;

    /**
     * Pixel width of one style item, computed lazily by getItemSize; 0 means not computed yet.
     */
    private int cachedItemSize;
    private ValueAnimator progressAnimator;
    /**
     * Input photos for the next generation; the face picker, the photo picker and the upload flow
     * replace it.
     */
    private List<PhotoBean> photoBeans;
    /**
     * Launcher that returns a newly chosen photo path to onPhotoPicked, which regenerates the
     * current style from that single photo.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> photoActionLauncher =
            registerContractLauncher(PhotoActionContract.forEntry(0, StringDecoder.decode("", "")),
                    this::onPhotoPicked);

    /**
     * Launcher for picking the image that becomes a new CustomStyle in addCustomStyle.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> pickImageLauncher = registerContractLauncher(PhotoActionContract.forEntry(0, StringDecoder.decode("", ""), StringDecoder.decode("", "")),
            this::addCustomStyle);


    /**
     * Starts the screen with only the origin params; no result is expected back.
     */
    public static void start(Context context, PhotoStyleParamsOrigin origin) {
        Intent starter = new Intent(context, PhotoStyleGenerateActivity.class);
        starter.putExtra(EXTRA_ORIGIN, origin);

        context.startActivity(starter);
    }

    @Override
    public void onBackPressed() {
        // Back is sent through tryExit, so it is ignored while the loading layer is up.
        tryExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the save screen's reply is handled here. The returned bean is not swapped in: its
        // AI-repair path, repair flag and watermark flag are copied into the current result so
        // every other field stays, and the media is reloaded to match.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_SAVE) {
                PhotoStyleParamsResult resultBean = data.getParcelableExtra(EXTRA_RESULT);
                if (resultBean != null && resultParams != null) {
                    resultParams.setAiRepairPhotoPath(resultBean.getAiRepairPhotoPath());
                    resultParams.setAiRepairOn(resultBean.isAiRepairOn());
                    resultParams.setRemovedWatermark(resultBean.isRemovedWatermark());

                    // Reloads the view so it shows either the repaired or the plain image,
                    // matching the repair flag just copied.
                    loadResultMedia();
                }
            }
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters below: the input is read first, the screen finishes if it has no photos,
        // and only then are the style lists, tabs, strip and observers built, followed by the
        // result layout, which may start generation at once.
        super.onCreate(savedInstanceState);

        binding = ActivityPhotoStyleGenerateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        try {
            // A fresh launch reads the Intent. A recreated activity reads the Bundle and gets the
            // result back too.
            if (null == savedInstanceState) {
                originParams = getIntent().getParcelableExtra(EXTRA_ORIGIN);
            } else {
                originParams = savedInstanceState.getParcelable(EXTRA_ORIGIN);
                resultParams = savedInstanceState.getParcelable(EXTRA_RESULT);

                // Puts the restored result back into both caches and lastStyle, so tapping its
                // style or reverting can redisplay it after recreation.
                if (resultParams != null && resultParams.getPhotoStyle() != null) {
                    PhotoStyle resultStyle = resultParams.getPhotoStyle();
                    originCache.put(resultStyle, originParams);
                    resultCache.put(resultStyle, resultParams);

                    lastStyle = resultStyle;
                }
            }

            if (originParams != null) {
                photoBeans = originParams.getPhotoBeanList();
                showFaceThumbnails();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The screen needs origin params with at least one photo; otherwise it logs and finishes
        // before building any views that read them.
        if (originParams == null || originParams.getPhotoBeanList() == null || originParams.getPhotoBeanList().isEmpty()) {
            LogUtils.logTaggedError(TAG, StringDecoder.decode("", ""));
            finish();
            return;
        }

        bindClickListeners();

        loadStyles(); // Load and organize styles
        setupTabs();  // Setup TabLayout
        setupRecyclerView(); // Setup the single styles RecyclerView
        // Must come after setupRecyclerView, because the VIP-type observer calls
        // notifyDataSetChanged on stylesAdapter.
        initViewModels();// Init view models


        // Last step, because it may run the gate or generation, which needs the view models and
        // the style strip.
        setupResultLayout();

        if (AppSettings.isReminderDue(this)) {
            // When AppSettings reports a reminder due, asks the ad ResourceRepository for the home
            // native slot with the status label, without forcing a reload.
            ResourceRepository.getInstance(getString(R.string.slot_native_home),
                            LabelProvider.getStatusLabelH(this))
                    .loadAdIfNeeded(false);
        }
    }

    @Override
    public void onDestroy() {
        // Disposes all three RxJava subscriptions, so interval and timer callbacks stop touching
        // the binding after the activity is gone.
        super.onDestroy();
        cancelPreviewCycle();
        cancelProgress();
        cancelLoadingTimer();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Both params are saved; resultParams may be null, and onCreate then treats the screen as
        // not yet having a result.
        super.onSaveInstanceState(outState);
        try {
            outState.putParcelable(EXTRA_ORIGIN, originParams);
            outState.putParcelable(EXTRA_RESULT, resultParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void tryExit() {
        // Exiting is blocked while the loading layer is shown
        if (binding != null && binding.lyLoading.getVisibility() == View.VISIBLE) {
            return;
        }

        showExitDialog();
    }

    /**
     * Works out which style the strip has scrolled to and selects the matching tab. Nothing
     * happens when one child or fewer is laid out.
     */
    private void syncTabWithScroll() {
        if (binding == null || isDestroyed() || isFinishing()) {
            return;
        }


        int curPos;
        // This is the number of laid-out children, not an adapter position; the last child's
        // adapter position is checked first.
        int lastPos = binding.recyclerView.getChildCount();
        if (lastPos > 1) {
            View lastChild = binding.recyclerView.getChildAt(lastPos - 1);
            curPos = binding.recyclerView.getChildAdapterPosition(lastChild);

            // If the last visible item is the final style, the strip is at its end and that
            // position is used. Otherwise the child at index 1, or 2 with the upload card, is used
            // as the reference.
            if (curPos != allStyles.size() - 1) {
                View firstChild = binding.recyclerView.getChildAt(isCustomBusiness ? 2 : 1);

                curPos = binding.recyclerView.getChildAdapterPosition(firstChild);
                // At offset 0 with the reference child at its own index, the strip is at its start
                // and position 0 is used. For example, in a custom business the child at index 2
                // has adapter position 2 and the offset is 0, so curPos becomes 0.
                if (curPos == (isCustomBusiness ? 2 : 1) && binding.recyclerView.computeHorizontalScrollOffset() == 0) {
                    curPos = 0;
                }

            }

            LogUtils.logTaggedMessage(TAG, StringDecoder.decode("", "") + curPos + StringDecoder.decode("", "") + selectedIndex);

            if (curPos == -1 || curPos == selectedIndex) {
                return;
            }

            // selectedIndex is set before the tab is selected, so onTabSelected finds this
            // position inside the new tab's group and does not scroll the strip back.
            selectedIndex = curPos;

            int tabIndex = getTabIndexForPosition(curPos);
            if (tabIndex == -1) {
                return;
            }

            if (binding.tabLayout.getSelectedTabPosition() == tabIndex) {
                return;
            }

            LogUtils.logTaggedMessage(TAG, StringDecoder.decode("", "") + tabIndex);

            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(tabIndex));
        }
    }

    /**
     * Called for both view-model errors and an empty result. If a reward was already earned,
     * needsRefresh is cleared so the retry skips the ad gate. The reward model gets photo state -1
     * and an ad-closed call before the UI hides the save and unlock panels and shows the error
     * dialog.
     */
    protected void onGenerateError(ErrorCode reason) {
        LogUtils.logTaggedError(TAG, StringDecoder.decode("", "") + reason);

        needsRefresh = !rewardAdViewModel.getEarnedReward();

        rewardAdViewModel.setPhotoState(-1);
        rewardAdViewModel.onAdClosed();

        if (binding == null) {
            return;
        }

        binding.btnSave.setVisibility(View.INVISIBLE);
        binding.lyUnlock.setVisibility(View.INVISIBLE);
        binding.lyProUnlock.setVisibility(View.INVISIBLE);

        cancelProgress();

        showErrorDialog(reason);
    }

    /**
     * First generation when no restored result exists, posted from setupResultLayout once the
     * container is laid out. It sizes the origin and preview views and then either gates or
     * generates straight away.
     */
    private void initResultPage() {
        loadResultImage();
        bindPreview();

        // sourceTag is set before generating, so the analytics events in onStyleResult and
        // onStyleError carry the entry that started the request.
        sourceTag = StringDecoder.decode("", "");
        if (needsRefresh && !AppSettings.hasVipType(this)) {
            checkAdAndGenerate();
        } else {
            // Same sequence as generateWithoutLimit. resetLoadingUi hides the bottom loading bar,
            // so it is shown again after the reset.
            resetLoadingUi();
            startGenerate();
            startLoadingTimer();

            binding.lyBottomLoading.setVisibility(View.VISIBLE);
            startProgress();
            startPreviewCycle();
        }
    }

    /**
     * Tap handler for the style strip. An upload card opens the image picker, a cached style is
     * shown again at once, and any other style is generated, with a face-selection dialog first
     * for the two categories checked below.
     */
    private void onStyleClicked(PhotoStyle selectedStyle) {
        if (selectedStyle == null) {
            return;
        }

        // Track event
        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.STYLE_CLICK);

        // Handle "Create New" card for custom style
        if (selectedStyle instanceof CustomStyle && (((CustomStyle) selectedStyle).isUploadView())) {
            // The upload flow needs source photos; it is also blocked with a message when a VIP
            // user has used up the premium generations.
            if (photoBeans == null || photoBeans.isEmpty()) {
                return;
            }

            if (AppSettings.hasVipType(this) && AppSettings.isPremiumGenExhausted(this)) {
                CommonDialogFragment.showMessage(getSupportFragmentManager(), getString(R.string.frequency_limit_title),
                        getString(R.string.frequency_limit_desc));
                return;
            }

            AnalyticsLogger.logEventParam(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
            );

            AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.STYLE_CLICK);

            pickImageLauncher.launch(StringDecoder.decode("", ""));
            return;
        }

        // A cached redisplay needs both halves of the pair; if either is missing, the style is
        // generated again.
        PhotoStyleParamsResult paramsResult = resultCache.get(selectedStyle);
        PhotoStyleParamsOrigin paramsOrigin = originCache.get(selectedStyle);

        if (paramsResult != null && paramsOrigin != null) {
            this.resultParams = paramsResult;
            this.originParams = paramsOrigin;

            loadResultImage();
            bindPreview();
            loadResultMedia();
            showResult(true);

            return;
        }

        // Categories other than these two generate from the current photos. These two first let
        // the user pick faces from photoBeans and then generate from that choice.
        if (!StringDecoder.decode("", "").equals(businessCategory) && !StringDecoder.decode("", "").equals(businessCategory)) {
            Runnable runnable = () -> startGenerateWithPhotos(selectedStyle);

            LimitCondition limitCondition = LimitCondition.obtainStyle(selectedStyle);
            int ret = limitCondition.checkLimit(AppSettings.getVipType(this));
            // checkLimit result 2 means credits are charged: checkCreditsAndRun gets the negated
            // credit cost and runs generation after it. Every other result runs generation
            // directly.
            if (ret == 1) {
                runnable.run();
            } else if (ret == 2) {
                checkCreditsAndRun(-limitCondition.getCreditNum(), BillingUtm.obtain(this, TAG, selectedStyle), runnable);
            } else {
                runnable.run();
            }
        } else {
            SelectFaceDialogFragment.showSelectFaceDialog(getSupportFragmentManager(), selectedStyle, new ArrayList<>(photoBeans), false, imagePaths -> {
                Runnable runnable = () -> startGenerateWithFaces(imagePaths, selectedStyle);

                LimitCondition limitCondition = LimitCondition.obtainStyle(selectedStyle);
                int ret = limitCondition.checkLimit(AppSettings.getVipType(this));
                if (ret == 1) {
                    runnable.run();
                } else if (ret == 2) {
                    checkCreditsAndRun(-limitCondition.getCreditNum(), BillingUtm.obtain(this, TAG, selectedStyle), runnable);
                } else {
                    runnable.run();
                }
            });
        }
    }

    /**
     * Generates the given style from the current photos. resultParams is cleared so save, compare
     * and restore treat the screen as having no result until a new one arrives.
     */
    private void startGenerateWithPhotos(PhotoStyle style) {
        this.originParams = new PhotoStyleParamsOrigin(style, photoBeans);
        this.resultParams = null;

        loadResultImage();
        bindPreview();

        sourceTag = StringDecoder.decode("", "");
        if (needsRefresh && !AppSettings.hasVipType(this)) {
            checkAdAndGenerate();
        } else {
            resetLoadingUi();
            startGenerate();
            startLoadingTimer();

            binding.lyBottomLoading.setVisibility(View.VISIBLE);
            startProgress();
            startPreviewCycle();
        }
    }

    // --- Core Generation and Result Handling ---

    private void showResult(boolean cache) {
        // The result is revealed only when it came from the cache, a reward was earned or the user
        // is VIP. Otherwise the list selection is still updated and the loading timer stopped, and
        // restoreResultView calls this again after an ad.
        if (cache || rewardAdViewModel.getEarnedReward() || AppSettings.hasVipType(this)) {
            // The earned reward is used up here and needsRefresh is set, so the next new
            // generation goes through the gate again.
            rewardAdViewModel.setEarnedReward(false);
            needsRefresh = true;
            // A custom-style result is shown by CustomSwapSaveActivity with the result path, the
            // first source photo and the style's target picture, and this screen finishes.
            if (isCustomStyle) {
                String resultPhoto = null;
                String targetPhoto = null;
                if (resultParams != null) {
                    resultPhoto = resultParams.getPhotoPath();
                    if (resultParams.getPhotoStyle() instanceof CustomStyle) {
                        targetPhoto = ((CustomStyle) resultParams.getPhotoStyle()).getTargetPic();
                    }
                }

                String sourcePhoto = null;
                if (originParams != null && originParams.getPhotoBeanList() != null && !originParams.getPhotoBeanList().isEmpty()) {
                    sourcePhoto = originParams.getPhotoBeanList().get(0).getPhotoPath();
                }
                CustomSwapSaveActivity.startWithBodyImage(this, resultPhoto, sourcePhoto, targetPhoto);
                finish();
                return;
            }

            binding.lyPreview.setVisibility(View.INVISIBLE);
            binding.lyBlur.setVisibility(View.INVISIBLE);
            binding.lyResultHost.setVisibility(View.VISIBLE);
            binding.lyOrigin.setVisibility(View.INVISIBLE);
            binding.lyResult.setVisibility(View.VISIBLE);
            binding.resultVideo.play();
            binding.lyBottomLoading.setVisibility(View.INVISIBLE);
            binding.lyLoading.setVisibility(View.INVISIBLE);
            binding.lyUnlock.setVisibility(View.INVISIBLE);
            binding.lyProUnlock.setVisibility(View.INVISIBLE);
            binding.lyButton.setVisibility(View.VISIBLE);
            binding.lyStyleList.setVisibility(isCustomStyle ? View.INVISIBLE : View.VISIBLE);

            binding.lyBottomMask.setVisibility(View.INVISIBLE);
            binding.btnSave.setVisibility(isCustomStyle ? View.INVISIBLE : View.VISIBLE);
            binding.lyResultPanel.setVisibility(View.VISIBLE);

            // business button
            boolean isRedrawBusiness = StringDecoder.decode("", "").equals(businessCategory);
            binding.btnRedraw.setVisibility(isRedrawBusiness ? View.VISIBLE : View.GONE);
            // Reads resultParams without a null check, so callers must have a result at this
            // point. The AI-repair button appears for every business type except the two checked
            // here.
            boolean isRepairBusiness = !StringDecoder.decode("", "").equals(resultParams.getPhotoStyle().getBusinessType()) &&
                    !StringDecoder.decode("", "").equals(resultParams.getPhotoStyle().getBusinessType());
            binding.btnAiRepair.setVisibility(isRepairBusiness ? View.VISIBLE : View.GONE);
            binding.lyResultAction.setVisibility((isRedrawBusiness || isRepairBusiness) ? View.VISIBLE : View.GONE);

            // The preview cycle stops only on the reveal path; the progress subscription is left
            // to the callers, which run cancelProgress.
            cancelPreviewCycle();
        }
        updateStyleState(originParams.getPhotoStyle(), false, true);
        cancelLoadingTimer();
    }

    /**
     * Starts the reward ad and the loading visuals but does not generate. Generation begins later
     * in restoreResultView, reached through the rewardGranted observer or showResultAfterAd, once
     * a reward was earned or the user is VIP.
     */
    private void showRewardAdThenGenerate() {
        resetLoadingUi();

        rewardAdViewModel.requestRewardAd(this);

        startLoadingTimer();
        startProgress();
        startPreviewCycle();
    }

    private void generateWithoutLimit() {
        resetLoadingUi();
        startGenerate();

        startLoadingTimer();
        binding.lyBottomLoading.setVisibility(View.VISIBLE);
        startProgress();
        startPreviewCycle();
    }

    /**
     * Gate outcome for a pro style: the pro-unlock panel is shown without generating, and the
     * cancel button is left visible so the user can return to the last result.
     */
    private void showStylePreview() {
        resetLoadingUi();

        binding.lyLoading.setVisibility(View.INVISIBLE);
        binding.lyProUnlock.setVisibility(View.VISIBLE);
        binding.lyStyleList.setVisibility(isCustomStyle ? View.INVISIBLE : View.VISIBLE);
        binding.lyBottomMask.setVisibility(View.INVISIBLE);

        updateStyleState(originParams.getPhotoStyle(), false, false);

        cancelLoadingTimer();

        binding.btnCancel.setVisibility(View.VISIBLE);
    }

    /**
     * With no result yet, generation starts only if a reward was earned or the user is VIP; either
     * way the loading layer stays up. With a result, it goes to showResult.
     */
    private void restoreResultView() {
        if (resultParams == null) {
            if (rewardAdViewModel.getEarnedReward() || AppSettings.hasVipType(this)) {
                startGenerate();
                startLoadingTimer();
                binding.lyBottomLoading.setVisibility(View.VISIBLE);
            }

            binding.lyLoading.setVisibility(View.VISIBLE);
            binding.lyStyleList.setVisibility(isCustomStyle ? View.INVISIBLE : View.VISIBLE);
            binding.lyBottomMask.setVisibility(View.VISIBLE);
        } else {
            showResult(false);
        }

        binding.lyUnlock.setVisibility(View.INVISIBLE);
    }

    /**
     * Chooses the gate for the current style. A custom or non-pro style runs the reward path when
     * AppSettings.hasNoFreeGenLeft is false, and otherwise opens a limit dialog. A pro style shows
     * the preview panel.
     */
    private void checkAdAndGenerate() {
        Runnable preview = this::showStylePreview;
        Runnable reward = this::showRewardAdThenGenerate;
        Runnable noLimit = this::generateWithoutLimit;
        // clickGenerateButton performs btnCancel's click, whose listener is onRevertClick, so the
        // dialogs' watch-ad callbacks lead back to the last cached result or close the screen.
        Runnable click = this::clickGenerateButton;

        if (originParams.getPhotoStyle() instanceof CustomStyle) {
            if (!AppSettings.hasNoFreeGenLeft(this)) {
                reward.run();
                return;
            }

            AnalyticsLogger.logEvent(StringDecoder.decode("", ""));
            // The custom-swap dialog has three callbacks: a quota update runs the reward path, a
            // watch-ad request runs the click runnable, and closing generates without the gate.
            LimitCustomSwapDialogFragment.open(getSupportFragmentManager(), new LimitCustomSwapDialogFragment.LimitCustomSwapListener() {
                @Override
                public void onQuotaUpdated() {
                    reward.run();
                }

                @Override
                public void onWatchAdRequested() {
                    click.run();
                }

                @Override
                public void onCloseRequested() {
                    noLimit.run();
                }
            });
        } else if (originParams.getPhotoStyle().isPro()) {
            preview.run();
        } else {
            if (!AppSettings.hasNoFreeGenLeft(this)) {
                reward.run();
                return;
            }

            AnalyticsLogger.logEvent(StringDecoder.decode("", ""));
            LimitRewardAdDialogFragment.open(getSupportFragmentManager(), new LimitRewardAdDialogFragment.LimitRewardAdListener() {
                @Override
                public void onWatchAdRequested() {
                    click.run();
                }

                @Override
                public void onCloseRequested() {
                    noLimit.run();
                }
            });
        }
    }

    /**
     * Ends a press-and-hold comparison by showing the result layer again; it does nothing with no
     * result.
     */
    private void showCompareResult() {
        if (resultParams == null) {
            return;
        }

        binding.lyPreview.setVisibility(View.INVISIBLE);
        binding.lyOrigin.setVisibility(View.INVISIBLE);
        binding.lyResult.setVisibility(View.VISIBLE);
    }

    /**
     * Shown while the result is held down. A business whose compare type matches the constant
     * shows the user's original photo; any other type, including an unknown business, shows the
     * style preview with its blur layer hidden.
     */
    private void showOriginCompare() {
        if (resultParams == null) {
            return;
        }

        PhotoStyleBusiness photoStyleBusiness = PhotoStyleManager.getInstance().findBusiness(resultParams.getPhotoStyle().getBusinessType());
        String compareType = photoStyleBusiness == null ? null : photoStyleBusiness.getCompareType();

        // 根据是否有对比图区分不同的展现
        if (StringDecoder.decode("", "").equals(compareType)) {
            binding.lyOrigin.setVisibility(View.VISIBLE);
            binding.ivOriginImg.setVisibility(View.VISIBLE);
        } else {
            binding.lyPreview.setVisibility(View.VISIBLE);
            binding.lyBlur.setVisibility(View.INVISIBLE);
        }

        binding.lyResult.setVisibility(View.INVISIBLE);
    }

    /**
     * Regenerates the current style from the same photos, after the same limit and credit check
     * used by the other entry points.
     */
    private void regenerateAvatar() {
        if (originParams == null || originParams.getPhotoStyle() == null) {
            return;
        }

        // 重新生成
        PhotoStyle photoStyle = originParams.getPhotoStyle();

        Runnable runnable = () -> regenerate(photoStyle);

        LimitCondition limitCondition = LimitCondition.obtainStyle(photoStyle);
        int ret = limitCondition.checkLimit(AppSettings.getVipType(this));

        if (ret == 1) {
            runnable.run();
        } else if (ret == 2) {
            checkCreditsAndRun(-limitCondition.getCreditNum(), BillingUtm.obtain(this, TAG, photoStyle), runnable);
        } else {
            runnable.run();
        }
    }


    /**
     * Observer for the reward model's finished flag. Only true changes state: it sets
     * needsRefresh, and null or false leave it as it is.
     */
    private void markNeedsRefresh(Boolean aBoolean) {
        if (aBoolean == null || !aBoolean) {
            return;
        }

        needsRefresh = true;
    }

    /**
     * Maps the error to message, title and button texts. Face and size problems keep the retake
     * button; every other code becomes a retry prompt whose message depends on VIP type.
     */
    private void showErrorDialog(ErrorCode reason) {
        @StringRes int positiveResId = R.string.retake;
        @StringRes int titleResId = R.string.error;
        @StringRes int messageResId;
        switch (reason) {
            case NO_FACE:
            case CARTOON_FACE:
            case UNCLEAR_FACE:
            case TARGET_NO_FACE:
                // No face detected
                messageResId = R.string.no_face_detect;
                break;
            case MANY_FACE:
                // Multiple faces detected
                messageResId = R.string.face_oops_tip_more_faces;
                break;
            case POOR_RESOLUTION:
            case POOR_FILE_SIZE:
                messageResId = R.string.face_oops_tip_small_photo;
                break;
            default:
                // Generic error message for unknown or other issues
                messageResId = AppSettings.hasVipType(this) ? R.string.image_generate_retry_dialog : R.string.image_generate_retry_dialog_no_ad;
                titleResId = R.string.please_retry;
                positiveResId = R.string.retry;
                break;
        }

        CommonDialogFragment.showTitledDialog(getSupportFragmentManager(), titleResId, messageResId, positiveResId, new CommonDialogFragment.ActionListener() {
            @Override
            public void onSecondary() {
                // The secondary action keeps any earned reward for the next attempt, then goes
                // back to the last cached result, or finishes when there is none.
                needsRefresh = !rewardAdViewModel.getEarnedReward();

                // For a target without a face, the failing custom style is taken out of the strip
                // and selectedIndex reset, so the next scroll sync re-selects a tab.
                if (reason == ErrorCode.TARGET_NO_FACE && originParams != null) {
                    // 移除原有下拉列表的结果
                    if (allStyles != null) {
                        if (originParams.getPhotoStyle() instanceof CustomStyle) {
                            allStyles.remove(originParams.getPhotoStyle());
                            stylesAdapter.notifyDataSetChanged();
                            selectedIndex = -1;
                        }

                    }
                }

                PhotoStyleParamsOrigin paramsOrigin = originCache.get(lastStyle);
                PhotoStyleParamsResult paramsResult = resultCache.get(lastStyle);
                if (paramsOrigin != null && paramsResult != null) {
                    originParams = paramsOrigin;
                    resultParams = paramsResult;

                    loadResultImage();
                    bindPreview();
                    loadResultMedia();
                    showResult(true);
                    scrollToCurrentStyle();
                    return;
                }

                finish();
            }

            @Override
            public void onTertiary() {
                // Update the flag before showing ad or proceeding
                needsRefresh = !rewardAdViewModel.getEarnedReward();

                switch (reason) {
                    case NO_FACE:
                    case CARTOON_FACE:
                    case UNCLEAR_FACE:
                    case TARGET_NO_FACE:
                    case MANY_FACE:
                    case POOR_RESOLUTION:
                    case POOR_FILE_SIZE:
                        binding.lyBottomLoading.setVisibility(View.INVISIBLE);
                        binding.lyLoading.setVisibility(View.INVISIBLE);
                        binding.lyStyleList.setVisibility(isCustomStyle ? View.INVISIBLE : View.VISIBLE);
                        binding.lyBottomMask.setVisibility(View.INVISIBLE);
                        cancelLoadingTimer();
                        binding.btnCancel.setVisibility(View.VISIBLE);

                        // A custom style whose target has no face is removed and the image picker
                        // reopened for a new target; nothing else in this branch runs.
                        if (reason == ErrorCode.TARGET_NO_FACE) {
                            if (originParams != null) {
                                // 移除原有下拉列表的结果
                                if (allStyles != null) {
                                    if (originParams.getPhotoStyle() instanceof CustomStyle) {
                                        allStyles.remove(originParams.getPhotoStyle());
                                        stylesAdapter.notifyDataSetChanged();
                                        selectedIndex = -1;
                                    }

                                }

                                // 重新选择可用图片
                                if (photoBeans != null && !photoBeans.isEmpty()) {
                                    pickImageLauncher.launch(StringDecoder.decode("", ""));
                                }
                            }

                            return;
                        }

                        PhotoStyle selectedStyle = originParams.getPhotoStyle();
                        // These four categories pick a new photo through photoActionLauncher, and
                        // onPhotoPicked then regenerates. The two categories in the next branch
                        // reopen the face selector with reselection enabled.
                        if (StringDecoder.decode("", "").equals(businessCategory)
                                || StringDecoder.decode("", "").equals(businessCategory)
                                || StringDecoder.decode("", "").equals(businessCategory)
                                || StringDecoder.decode("", "").equals(businessCategory)
                        ) {
                            photoActionLauncher.launch(selectedStyle.getBusinessType());
                        } else if (StringDecoder.decode("", "").equals(businessCategory)
                                || StringDecoder.decode("", "").equals(businessCategory)
                        ) {
                            SelectFaceDialogFragment.showSelectFaceDialog(getSupportFragmentManager(), selectedStyle, new ArrayList<>(photoBeans), true, imagePaths -> {
                                Runnable runnable = () -> startGenerateWithFaces(imagePaths, selectedStyle);

                                LimitCondition limitCondition = LimitCondition.obtainStyle(selectedStyle);
                                int ret = limitCondition.checkLimit(AppSettings.getVipType(PhotoStyleGenerateActivity.this));
                                if (ret == 1) {
                                    runnable.run();
                                } else if (ret == 2) {
                                    checkCreditsAndRun(-limitCondition.getCreditNum(),
                                            BillingUtm.obtain(PhotoStyleGenerateActivity.this, StringDecoder.decode("", ""), selectedStyle), runnable);
                                } else {
                                    runnable.run();
                                }
                            });
                        }
                        break;

                    default:
                        sourceTag = StringDecoder.decode("", "");
                        if (needsRefresh && !AppSettings.hasVipType(PhotoStyleGenerateActivity.this)) {
                            checkAdAndGenerate();
                        } else {
                            resetLoadingUi();
                            startGenerate();
                            startLoadingTimer();

                            binding.lyBottomLoading.setVisibility(View.VISIBLE);
                            startProgress();
                            startPreviewCycle();
                        }
                        break;
                }
            }

        });

        // handleErrorCode gets the same code and a BillingUtm tagged with the error name; it runs
        // right after the dialog is shown.
        handleErrorCode(reason, BillingUtm.obtain(this, reason.name()));
    }

    /**
     * Replaces the input photos with the faces the user selected, rebuilds the thumbnails and
     * generates the style from them.
     */
    private void startGenerateWithFaces(ArrayList<PhotoBean> resultList, PhotoStyle selectedStyle) {
        this.photoBeans = resultList;
        showFaceThumbnails();
        this.originParams = new PhotoStyleParamsOrigin(selectedStyle, photoBeans);
        this.resultParams = null;

        loadResultImage();
        bindPreview();

        sourceTag = StringDecoder.decode("", "");
        if (needsRefresh && !AppSettings.hasVipType(this)) {
            checkAdAndGenerate();
        } else {
            resetLoadingUi();
            startGenerate();
            startLoadingTimer();

            binding.lyBottomLoading.setVisibility(View.VISIBLE);
            startProgress();
            startPreviewCycle();
        }
    }

    private void regenerateWithFaces(ArrayList<PhotoBean> resultBeans, PhotoStyle style) {
        this.photoBeans = resultBeans;
        showFaceThumbnails();
        this.originParams = new PhotoStyleParamsOrigin(style, photoBeans);
        this.resultParams = null;

        loadResultImage();
        bindPreview();

        sourceTag = StringDecoder.decode("", "");
        if (needsRefresh && !AppSettings.hasVipType(this)) {
            checkAdAndGenerate();
        } else {
            resetLoadingUi();
            startGenerate();
            startLoadingTimer();

            binding.lyBottomLoading.setVisibility(View.VISIBLE);
            startProgress();
            startPreviewCycle();
        }
    }

    /**
     * Stops both progress drivers and fills the bar to 100 with empty tip text; exceptions are
     * only logged, so it can be called in any state.
     */
    private void cancelProgress() {
        try {
            if (progressSubscription != null && !progressSubscription.isDisposed()) {
                progressSubscription.dispose();
            }

            if (progressAnimator != null) {
                progressAnimator.removeAllUpdateListeners();
            }

            binding.pbLoading.setProgress(100);
            binding.tvLoading.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Observer for the reward model's canShowAd flag. On true it closes the loading dialog and
     * swaps the reward-interstitial panel for the reward button; if that panel was showing, it
     * also stops the timer and shows cancel.
     */
    private void onGenerateFinished(Boolean unlock) {
        if (unlock == null) {
            return;
        }

        if (unlock) {
            if (binding.lyRewardInters.getVisibility() == View.VISIBLE) {
                cancelLoadingTimer();
                binding.btnCancel.setVisibility(View.VISIBLE);
            }

            dismissLoadingDialog();
            binding.lyRewardInters.setVisibility(View.INVISIBLE);
            binding.btnRewardCancel.setVisibility(View.INVISIBLE);
            binding.btnReward.setVisibility(View.VISIBLE);
            binding.lyStyleList.setVisibility(isCustomStyle ? View.INVISIBLE : View.VISIBLE);
            binding.lyBottomMask.setVisibility(View.INVISIBLE);

            updateStyleState(originParams.getPhotoStyle(), false, false);
        }
    }

    /**
     * Observer for the reward model's grant result: true goes to restoreResultView, false to the
     * failure panel, and null is ignored.
     */
    private void onResultState(Boolean success) {
        if (success != null) {
            if (success) {
                restoreResultView();
            } else {
                showGenerateFailure();
            }
        }
    }

    /**
     * Shows the unlock panel in its reward-interstitial form with only the cancel-reward button,
     * stops the loading timer and hides the revert button.
     */
    private void showGenerateFailure() {
        binding.lyBottomLoading.setVisibility(View.INVISIBLE);
        binding.lyLoading.setVisibility(View.INVISIBLE);
        binding.lyUnlock.setVisibility(View.VISIBLE);
        binding.lyProUnlock.setVisibility(View.INVISIBLE);
        binding.tvRewardInters.setText(StringDecoder.decode("", ""));
        binding.lyRewardInters.setVisibility(View.VISIBLE);

        binding.btnRewardCancel.setVisibility(View.VISIBLE);
        binding.btnReward.setVisibility(View.INVISIBLE);

        cancelLoadingTimer();

        binding.btnCancel.setVisibility(View.INVISIBLE);
    }

    /**
     * Empty completion handler for the preview cycle.
     */
    private static void onPreviewComplete() throws Exception {
    }

    /**
     * An explicit error consumer keeps RxJava from sending an unhandled error from the preview
     * interval to its global error handler.
     */
    private static void ignorePreviewError(Throwable throwable) throws Exception {
    }

    private void onProgressComplete() throws Exception {
        startProgressAnimation(true);
    }

    /**
     * Observer that shows or hides the shared loading dialog; null is ignored.
     */
    private void onLoadingState(Boolean loading) {
        if (loading != null) {
            if (loading) {
                showLoadingDialog();
            } else {
                dismissLoadingDialog();
            }
        }
    }

    /**
     * Fires when the ten-second loading timer ends, making the revert button available again.
     */
    private void showGenerateButton(Long count) throws Exception {
        binding.btnCancel.setVisibility(View.VISIBLE);
    }

    private static void ignoreTimerError(Throwable throwable) throws Exception {
    }

    /**
     * Only disposes the timer; the cancel button keeps whatever visibility it has.
     */
    private void cancelLoadingTimer() {
        if (loadingTimerSubscription != null && !loadingTimerSubscription.isDisposed()) {
            loadingTimerSubscription.dispose();
        }
    }

    /**
     * Runs after billing is awaited from the watch-ad button: it closes the loading dialog and
     * then either starts generation or shows the result.
     */
    private void showResultAfterAd() {
        dismissLoadingDialog();
        restoreResultView();
    }

    /**
     * Confirming the discard dialog cancels the style view model's pending requests before
     * finishing, so a late result does not arrive for a closed screen.
     */
    private void showExitDialog() {
        CommonDialogFragment.showDiscardPhoto(getSupportFragmentManager(), new CommonDialogFragment.ActionListener() {
            @Override
            public void onTertiary() {
                styleViewModel.cancelRequests();
                finish();
            }
        });
    }

    /**
     * Alternates on each tick: even counts show the style's list picture, odd counts show a user
     * photo. For example, with two photos, count 1 shows photo 0, count 3 shows photo 1 and count
     * 5 shows photo 0 again.
     */
    private void cyclePreview(Long count) throws Exception {
        if (count % 2 == 0) {
            showPreviewListPic();
        } else {
            showPhotoAt((int) (count / 2));
        }
    }

    private void showPhotoAt(int index) {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        List<PhotoBean> beanList = originParams.getPhotoBeanList();
        // The modulo keeps the index inside the list however long the cycle runs.
        String resultItem = beanList.get(index % beanList.size()).getPhotoPath();

        Glide.with(this).load(resultItem)
                .placeholder(R.color.color_black_900)
                .into(binding.ivLoading);
    }

    /**
     * The previous cycle is disposed first, so only one interval writes to ivLoading. With a 0 ms
     * initial delay the first frame appears at once, then one every 1100 ms on the main thread.
     */
    private void startPreviewCycle() {
        cancelPreviewCycle();

        previewSubscription = Observable.interval(0L, 1100L,
                        TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::cyclePreview,
                        PhotoStyleGenerateActivity::ignorePreviewError,
                        PhotoStyleGenerateActivity::onPreviewComplete);
    }

    /**
     * Progress is driven in two stages: this 100 ms interval counts the bar from 0 to 39, then
     * startProgressAnimation continues from 40. Any earlier interval or animator is dropped first,
     * so restarts do not overlap.
     */
    private void startProgress() {
        binding.pbLoading.setEnabled(false);

        if (progressSubscription != null && !progressSubscription.isDisposed()) {
            progressSubscription.dispose();
        }
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
        }

        progressSubscription = Observable.interval(100L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateProgress,
                        this::onProgressError,
                        this::onProgressComplete);
    }

    /**
     * Each tick adds one percent, so after 2.5 s (count 25) the bar reads 25. At count 40 the
     * animator takes over and disposes this interval.
     */
    private void updateProgress(Long count) throws Exception {
        if (count < 40) {
            binding.pbLoading.setProgress(count.intValue());
        } else {
            startProgressAnimation(false);

            if (count == 50) {
                binding.tvLoading.setText(R.string.photo_loading_tips2);
            }
        }
    }

    private void initViewModels() {
        // Observers bound to this activity's lifecycle. VIP type switches between the credit view
        // and the boost button, and user info feeds the credit count.
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::updateStyleTip);
        UserInfoHolder.getInstance().getUserInfoLiveData().observe(this, this::updateCredits);

        rewardAdViewModel = new ViewModelProvider(this).get(RewardAdViewModel.class);
        rewardAdViewModel.setEntrance(StringDecoder.decode("", ""));
        styleViewModel = new ViewModelProvider(this).get(PhotoStyleViewModel.class);
        // Generation outcomes arrive here: a success or empty result goes to onStyleResult, and an
        // error paired with its style goes to onStyleError.
        styleViewModel.getResults().observe(this, this::onStyleResult);
        styleViewModel.getErrors().observe(this, this::onStyleError);
        rewardAdViewModel.getCountdown().observe(this, this::updateFreeCount);
        rewardAdViewModel.getRewardGranted().observe(this, this::onResultState);
        rewardAdViewModel.getLoading().observe(this, this::onLoadingState);
        rewardAdViewModel.getFinished().observe(this, this::markNeedsRefresh);
        rewardAdViewModel.getCanShowAd().observe(this, this::onGenerateFinished);
    }

    /**
     * A missing user shows zero credits.
     */
    private void updateCredits(UserInfo userInfo) {
        if (userInfo != null) {
            binding.creditView.setCredit(userInfo.getCreditNum());
        } else {
            binding.creditView.setCredit(0);
        }
    }

    /**
     * A non-zero VIP type shows the credit view instead of the boost button, and the strip is
     * rebound so items can redraw for the new type.
     */
    private void updateStyleTip(Integer tipFlag) {
        binding.creditView.setVisibility(tipFlag != 0 ? View.VISIBLE : View.GONE);
        binding.btnBoost.setVisibility(tipFlag != 0 ? View.GONE : View.VISIBLE);

        stylesAdapter.notifyDataSetChanged();
    }

    private void showPreviewListPic() {
        if(isDestroyed() || isFinishing()) {
            return;
        }

        String listPic = originParams.getPhotoStyle().getPreviewListPic();
        Glide.with(this).load(listPic)
                .placeholder(R.color.color_black_900)
                .into(binding.ivLoading);
    }

    private void updateFreeCount(Integer count) {
        if (binding == null) {
            return;
        }

        // Shows the remaining count as 5 minus the countdown value, so a countdown of 2 displays
        // 3.
        binding.tvRewardInters.setText(String.format(Locale.getDefault(), StringDecoder.decode("", ""), 5 - count));
    }

    /**
     * Sizes the result frame to the real media and loads it. Videos are measured with
     * MediaMetadataRetriever and images with BitmapUtils, then the aspect ratio is fitted into
     * lyContainer the same way as in loadResultImage.
     */
    final void loadResultMedia() {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        boolean isVideo = StringDecoder.decode("", "").equals(businessCategory)
                || StringDecoder.decode("", "").equals(businessCategory);

        String resultPath = resultParams.getPhotoPath();
        float resultRatio;
        if (isVideo) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // Default ratio for a video whose metadata cannot be read or has non-positive sizes.
            resultRatio = 18.0f / 32.0f;
            try {
                retriever.setDataSource(resultPath);

                String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height)) {
                    int videoWidth = Integer.parseInt(width);
                    int videoHeight = Integer.parseInt(height);
                    if (videoWidth > 0 && videoHeight > 0) {
                        resultRatio = videoWidth * 1.0f / videoHeight;
                    }
                }

                // For the two rotation values matched here the stored width and height are swapped
                // on screen, so the ratio is inverted; a 1920x1080 stream becomes 0.5625.
                if (Objects.equals(rotation, StringDecoder.decode("", "")) || Objects.equals(rotation, StringDecoder.decode("", "")) ) {
                    resultRatio = 1 / resultRatio;
                }
            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                try {
                    // The retriever is released in finally, so a failed read does not keep it
                    // open.
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            ImageBaseInfo originBaseInfo = BitmapUtils.getImageInfoFromPath(resultPath);
            if (originBaseInfo.getWidth() <= 0 || originBaseInfo.getHeight() <= 0) {
                // Images with unreadable dimensions fall back to a 0.8 width-to-height frame.
                resultRatio = 0.8f;
            } else {
                resultRatio = originBaseInfo.getWidth() * 1.0f / originBaseInfo.getHeight();
            }
        }


        float maxWidth = binding.lyContainer.getWidth();
        float maxHeight = binding.lyContainer.getHeight();

        float realWidth;
        float realHeight;
        // A container wider than the media fills its height, otherwise its width. For example, a
        // 1080x1600 container (0.675) with a 0.5625 video gives 900x1600, and with a 0.75 image
        // gives 1080x1440.
        if (maxWidth / maxHeight > resultRatio) {
            realHeight = maxHeight;
            realWidth = realHeight * resultRatio;
        } else {
            realWidth = maxWidth;
            realHeight = realWidth / resultRatio;
        }

        ViewGroup.LayoutParams layoutParams = binding.lyResult.getLayoutParams();
        layoutParams.width = (int) realWidth;
        layoutParams.height = (int) realHeight;
        binding.lyResult.setLayoutParams(layoutParams);


        if (isVideo) {
            binding.resultVideo.setVideoUri(resultPath);
            binding.resultVideo.prepare();
            binding.resultVideo.play();
        } else {
            // With no repaired image, the repair flag is forced off and the plain result is
            // loaded. Otherwise the repair flag chooses between the repaired and the plain image,
            // and the button's icon and text color follow the choice.
            if (TextUtils.isEmpty(resultParams.getAiRepairPhotoPath())) {
                resultParams.setAiRepairOn(false);

                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair);
                binding.tvAiRepair.setTextColor(getColor(R.color.white));

                Glide.with(this).load(resultPath)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .override((int) realWidth, (int) realHeight)
                        .into(binding.ivResultImg);
            } else {
                if (resultParams.isAiRepairOn()) {
                    binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_on);
                    binding.tvAiRepair.setTextColor(getColor(R.color.color_yellow));

                    Glide.with(this).load(resultParams.getAiRepairPhotoPath())
                            .priority(Priority.IMMEDIATE)
                            .placeholder(R.color.color_black_900)
                            .override((int) realWidth, (int) realHeight)
                            .into(binding.ivResultImg);
                } else {
                    binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_off);
                    binding.tvAiRepair.setTextColor(getColor(R.color.white));

                    Glide.with(this).load(resultPath)
                            .priority(Priority.IMMEDIATE)
                            .placeholder(R.color.color_black_900)
                            .override((int) realWidth, (int) realHeight)
                            .into(binding.ivResultImg);
                }
            }
        }
    }

    /**
     * Generation after the pro panel was unlocked; it brings back the loading layer and starts the
     * timer, the preview cycle and the progress bar.
     */
    private void showResultAfterUnlocked() {
        startGenerate();
        startLoadingTimer();

        binding.lyBottomLoading.setVisibility(View.VISIBLE);
        binding.lyLoading.setVisibility(View.VISIBLE);
        binding.lyStyleList.setVisibility(isCustomStyle ? View.INVISIBLE : View.VISIBLE);

        binding.lyBottomMask.setVisibility(View.VISIBLE);

        startPreviewCycle();
        startProgress();
    }

    /**
     * Hides the pro panel and runs the unlock path, first charging credits when checkLimit returns
     * 2.
     */
    private void showResultWithLimit() {
        binding.lyProUnlock.setVisibility(View.INVISIBLE);

        Runnable runnable = this::showResultAfterUnlocked;

        PhotoStyle photoStyle = originParams.getPhotoStyle();
        LimitCondition limitCondition = LimitCondition.obtainStyle(photoStyle);
        int ret = limitCondition.checkLimit(AppSettings.getVipType(this));
        if (ret == 1) {
            runnable.run();
        } else if (ret == 2) {
            checkCreditsAndRun(-limitCondition.getCreditNum(), BillingUtm.obtain(this, TAG, photoStyle), runnable);
        } else {
            runnable.run();
        }
    }

    // --- Result View Handling ---

    private void loadResultImage() {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        List<PhotoBean> beanList = originParams.getPhotoBeanList();
        // With no input photo, or one that fails to decode, the screen logs and finishes, because
        // every later step depends on this image.
        if (beanList == null || beanList.isEmpty()) {
            LogUtils.logTaggedError(TAG, StringDecoder.decode("", ""));
            finish();
            return;
        }

        // The bitmap's own width over height is the ratio fitted into the container, using the
        // same height-bound or width-bound rule as loadResultMedia.
        Bitmap resultBitmap = BitmapUtils.decodeFileSafely(beanList.get(0).getPhotoPath());
        if (resultBitmap == null) {
            LogUtils.logTaggedError(TAG, StringDecoder.decode("", ""));
            finish();
            return;
        }

        float resultRatio = resultBitmap.getWidth() * 1.0f / resultBitmap.getHeight();
        float maxWidth = binding.lyContainer.getWidth();
        float maxHeight = binding.lyContainer.getHeight();

        float realWidth;
        float realHeight;
        if (maxWidth / maxHeight > resultRatio) {
            realHeight = maxHeight;
            realWidth = realHeight * resultRatio;
        } else {
            realWidth = maxWidth;
            realHeight = realWidth / resultRatio;
        }

        ViewGroup.LayoutParams layoutParams = binding.lyOrigin.getLayoutParams();
        layoutParams.width = (int) realWidth;
        layoutParams.height = (int) realHeight;
        binding.lyOrigin.setLayoutParams(layoutParams);

        Glide.with(this).load(resultBitmap)
                .override((int) realWidth, (int) realHeight)
                .placeholder(R.color.color_black_900)
                .into(binding.ivOriginImg);

        layoutParams = binding.lyResult.getLayoutParams();
        layoutParams.width = (int) realWidth;
        layoutParams.height = (int) realHeight;
        binding.lyResult.setLayoutParams(layoutParams);

        Glide.with(this).load(resultBitmap)
                .override((int) realWidth, (int) realHeight)
                .placeholder(R.color.color_black_900)
                .into(binding.ivResultImg);
    }

    /**
     * Sets the title from the business's tool title, or the generic result title when it is empty,
     * then sizes and loads the style's preview picture plus a blurred copy for the loading
     * background.
     */
    private void bindPreview() {
        String businessTitle = PhotoToolHelper.getToolTitle(this, originParams.getPhotoStyle().getBusinessType());
        String title = TextUtils.isEmpty(businessTitle) ? getString(R.string.result) : businessTitle;
        binding.tvTitle.setText(title);

        if (isDestroyed() || isFinishing()) {
            return;
        }

        // The preview is sized from the style's declared ratio rather than the image file, so the
        // frame is right before the picture loads.
        float resultRatio = originParams.getPhotoStyle().getPreviewPicRatio();
        float maxWidth = binding.lyContainer.getWidth();
        float maxHeight = binding.lyContainer.getHeight();

        float realWidth;
        float realHeight;
        if (maxWidth / maxHeight > resultRatio) {
            realHeight = maxHeight;
            realWidth = realHeight * resultRatio;
        } else {
            realWidth = maxWidth;
            realHeight = realWidth / resultRatio;
        }

        ViewGroup.LayoutParams layoutParams = binding.ivPreviewImg.getLayoutParams();
        layoutParams.width = (int) realWidth;
        layoutParams.height = (int) realHeight;
        binding.ivPreviewImg.setLayoutParams(layoutParams);

        String previewPic = originParams.getPhotoStyle().getPreviewPic();
        Glide.with(this).load(previewPic)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .override((int) realWidth, (int) realHeight)
                .into(binding.ivPreviewImg);

        // Blur radius 25 with a sampling factor of 4; the WebP transformation applies the same
        // blur to animated WebP drawables, which the plain transform would not handle.
        BlurTransformation blurTransformation = new BlurTransformation(25, 4);
        Glide.with(this).load(previewPic)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .transform(blurTransformation)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(blurTransformation))
                .into(binding.ivPreviewBlur);
    }

    /**
     * Generates from a single photo chosen through photoActionLauncher. The input list is replaced
     * by a fixed-size one-element list and the thumbnails are rebuilt before generating.
     */
    private void startGenerateWithPath(String resultPath, PhotoStyle selectedStyle) {
        this.photoBeans = Arrays.asList(new PhotoBean(resultPath, 0, null));
        showFaceThumbnails();
        this.originParams = new PhotoStyleParamsOrigin(selectedStyle, photoBeans);
        this.resultParams = null;

        loadResultImage();
        bindPreview();

        sourceTag = StringDecoder.decode("", "");
        if (needsRefresh && !AppSettings.hasVipType(this)) {
            checkAdAndGenerate();
        } else {
            resetLoadingUi();
            startGenerate();
            startLoadingTimer();

            binding.lyBottomLoading.setVisibility(View.VISIBLE);
            startProgress();
            startPreviewCycle();
        }
    }

    private void onRevertClick(View view) {
        // Cancels a pending reward ad and any generation request, then goes back to the last
        // cached result; with none cached the screen finishes.
        rewardAdViewModel.cancelRewardedLoad();
        styleViewModel.cancelRequests();

        cancelProgress();

        PhotoStyleParamsOrigin paramsOrigin = originCache.get(lastStyle);
        PhotoStyleParamsResult paramsResult = resultCache.get(lastStyle);
        if (paramsOrigin != null && paramsResult != null) {
            originParams = paramsOrigin;
            resultParams = paramsResult;

            loadResultImage();
            bindPreview();
            loadResultMedia();
            showResult(true);
            scrollToCurrentStyle();
            return;
        }

        finish();
    }

    /**
     * The picked photo is used with the style already on screen, after the same limit and credit
     * check as a style tap.
     */
    private void onPhotoPicked(String resultPath) {
        if (originParams == null || originParams.getPhotoStyle() == null) {
            return;
        }

        PhotoStyle selectedStyle = originParams.getPhotoStyle();

        Runnable runnable = () -> startGenerateWithPath(resultPath, selectedStyle);

        LimitCondition limitCondition = LimitCondition.obtainStyle(selectedStyle);
        int ret = limitCondition.checkLimit(AppSettings.getVipType(this));

        if (ret == 1) {
            runnable.run();
        } else if (ret == 2) {
            checkCreditsAndRun(-limitCondition.getCreditNum(), BillingUtm.obtain(this, TAG, selectedStyle), runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Creates a style from the picked image, puts it in the strip and generates it at once from
     * the current photoBeans.
     */
    private void addCustomStyle(String photoPath) {
        CustomStyle customStyle = new CustomStyle(photoPath);
        // The new custom style goes right after the upload card
        if (allStyles != null && styleGroups != null && styleGroups.get(0) != null) {
            // Index 1 places it right after the upload card in both allStyles and the first group,
            // so the position-to-tab math still holds.
            allStyles.add(1, customStyle);
            styleGroups.get(0).add(1, customStyle);
        }
        stylesAdapter.notifyDataSetChanged();
        // Resetting selectedIndex makes the next scroll sync select the tab again; the scroll is
        // posted so it runs after the adapter has laid out the new item.
        selectedIndex = -1;
        binding.recyclerView.post(this::scrollToCurrentStyle);

        this.originParams = new PhotoStyleParamsOrigin(customStyle, photoBeans);
        this.resultParams = null;

        loadResultImage();
        bindPreview();

        sourceTag = StringDecoder.decode("", "");
        if (needsRefresh && !AppSettings.hasVipType(this)) {
            checkAdAndGenerate();
        } else {
            resetLoadingUi();
            startGenerate();
            startLoadingTimer();

            binding.lyBottomLoading.setVisibility(View.VISIBLE);
            startProgress();
            startPreviewCycle();
        }
    }

    private void onVipClick(View view) {
        // Opens the credits purchase, tagged with this screen and the current style.
        BillingManager.launchCreditsBilling(this, BillingUtm.obtain(this, TAG ,originParams.getPhotoStyle()));
    }

    /**
     * Opens the save screen for the current result; changes made there come back through
     * onActivityResult under REQUEST_CODE_SAVE.
     */
    private void onSaveClick(View view) {
        if (resultParams == null) {
            return;
        }

        AnalyticsLogger.logEventParams(
                StringDecoder.decode("", ""),
                new Pair<>(StringDecoder.decode("", ""), resultParams.getPhotoStyle().getBusinessType()),
                new Pair<>(StringDecoder.decode("", ""), resultParams.getPhotoStyle().getStyleId())
        );

        PhotoStyleSaveActivity.startForResult(this, resultParams, REQUEST_CODE_SAVE);
    }

    private void onShareClick(View view) {
        // Handler for btnReward: asks the reward view model to show its ad.
        rewardAdViewModel.showAd();
    }

    private void onCompareClick(View view) {
        // Handler for btnRewardCancel: reports the ad as closed to the reward view model.
        rewardAdViewModel.onAdClosed();
    }

    private void onWatchAdClick(View view) {
        rewardAdViewModel.onAdClosed();
        // Handler for btnSubs: closes the ad state, then waits on billing before restoring the
        // result view.
        waitForBillingAndRun(BillingUtm.obtain(this, TAG, originParams.getPhotoStyle()), this::showResultAfterAd);
    }

    private void onPurchaseClick(View view) {
        // Handler for btnUnlock on the pro panel: after billing it runs the limit-checked unlock.
        waitForBillingAndRun(BillingUtm.obtain(this, TAG, originParams.getPhotoStyle()), this::showResultWithLimit);
    }

    /**
     * If the progress interval errors, the bar restarts as a full-length animation from 0.
     */
    private void onProgressError(Throwable e) throws Exception {
        startProgressAnimation(true);
    }

    /**
     * Clears the result and logs the failure against the style in originParams, not the style
     * carried in the pair, before the shared error handling.
     */
    private void onStyleError(Pair<PhotoStyle, ErrorCode> errorData) {
        resultParams = null; // Clear any potentially partial result state
        AnalyticsLogger.logEventParams(StringDecoder.decode("", ""),
                new Pair<>(StringDecoder.decode("", ""), originParams.getPhotoStyle().getBusinessType()),
                new Pair<>(StringDecoder.decode("", ""), originParams.getPhotoStyle().getStyleId()),
                new Pair<>(StringDecoder.decode("", ""), sourceTag)
        );

        onGenerateError(errorData.second);
    }

    /**
     * Caps the bar at 99 and cancels the animator there, so it waits at 99 until the result path
     * calls cancelProgress and sets 100. The third tip is shown for values 90 to 92, a range
     * because frames can skip single values.
     */
    private void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        if (value < 0) {
            return;
        }

        if (value >= 99) {
            animation.cancel();
            value = 99;
        }

        binding.pbLoading.setProgress(value);

        if (value >= 90 && value <= 92) {
            binding.tvLoading.setText(R.string.photo_loading_tips3);
        }
    }



    /**
     * Replaces the interval with a ValueAnimator lasting the business's timeout. The non-immediate
     * form starts at 40, where the interval stopped, so the bar does not jump back.
     */
    private void startProgressAnimation(boolean immediate) {
        if (progressSubscription != null && !progressSubscription.isDisposed()) {
            progressSubscription.dispose();
        }
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
        }

        if (immediate) {
            progressAnimator = ValueAnimator.ofInt(0, 100);
        } else {
            progressAnimator = ValueAnimator.ofInt(40, 100);
        }

        progressAnimator.setDuration(PhotoToolHelper.getTimeoutMillis(originParams.getPhotoStyle().getBusinessType()));
        progressAnimator.addUpdateListener(this::onAnimationUpdate);
        progressAnimator.start();
    }


    /**
     * A non-null second part is a success: it is logged and cached under the style, that style
     * becomes lastStyle and the media is loaded. A null second part is reported as an UNKNOWN
     * error.
     */
    private void onStyleResult(Pair<PhotoStyle, PhotoStyleParamsResult> photoStyleParamsResultPair) {
        if (photoStyleParamsResultPair.second != null) {
            // Success
            resultParams = photoStyleParamsResultPair.second;

            AnalyticsLogger.logEventParams(StringDecoder.decode("", ""),
                    new Pair<>(StringDecoder.decode("", ""), photoStyleParamsResultPair.first.getBusinessType()),
                    new Pair<>(StringDecoder.decode("", ""), photoStyleParamsResultPair.first.getStyleId()),
                    new Pair<>(StringDecoder.decode("", ""), sourceTag)
            );

            if (photoStyleParamsResultPair.first instanceof CustomStyle) {
                AnalyticsLogger.logEventParam(StringDecoder.decode("", ""), StringDecoder.decode("", ""), sourceTag);
            }

            // The cache stores the originParams current when the result arrives, pairing it with
            // the result for later redisplay from the strip or on revert.
            originCache.put(photoStyleParamsResultPair.first, originParams);
            resultCache.put(photoStyleParamsResultPair.first, resultParams);
            lastStyle = photoStyleParamsResultPair.first;

            loadResultMedia();

            // In the group that contains the finished style, drops every style whose non-empty
            // gender list shares no gender with the finished style's list. For example, with a
            // finished style of [a], an item [b] is removed, while [a, b] and items with no list
            // stay.
            for (ArrayList<PhotoStyle> styles : styleGroups) {
                if (styles.contains(photoStyleParamsResultPair.first)) {
                    // 查找并删除不支持某些性别的样式
                    ArrayList<PhotoStyle> deleteStyles = new ArrayList<>();
                    List<String> genders = photoStyleParamsResultPair.first.getGenderList();
                    if (genders != null && !genders.isEmpty()) {
                        for (PhotoStyle item : styles) {
                            List<String> list = item.getGenderList();
                            if (list == null || list.isEmpty()) {
                                continue;
                            }

                            boolean match = false;
                            for (String m : genders) {
                                if (list.contains(m)) {
                                    match = true;
                                    break;
                                }
                            }

                            if (!match) {
                                deleteStyles.add(item);
                            }
                        }
                    }

                    if (!deleteStyles.isEmpty()) {
                        LogUtils.logTaggedMessage(TAG, StringDecoder.decode("", "") + genders);

                        styles.removeAll(deleteStyles);
                        // Removes the same styles from allStyles so it stays the concatenation of
                        // the groups, then rebinds without diffing and posts a scroll back to the
                        // current style.
                        allStyles.removeAll(deleteStyles);

                        stylesAdapter.setItemsNoDiff(allStyles);
                        binding.recyclerView.post(this::scrollToCurrentStyle);
                    }

                    break;

                }
            }

            // Not a cached display, so the result appears only if a reward was earned or the user
            // is VIP.
            showResult(false);
        } else {
            resultParams = null; // Ensure state is clear on error
            AnalyticsLogger.logEventParams(StringDecoder.decode("", ""),
                    new Pair<>(StringDecoder.decode("", ""), originParams.getPhotoStyle().getBusinessType()),
                    new Pair<>(StringDecoder.decode("", ""), originParams.getPhotoStyle().getStyleId()),
                    new Pair<>(StringDecoder.decode("", ""), sourceTag)
            );

            onGenerateError(ErrorCode.UNKNOWN);

        }
    }


    private void bindClickListeners() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.creditView.setOnClickListener(this::onVipClick);
        binding.btnSave.setOnClickListener(this::onSaveClick);
        binding.btnCancel.setOnClickListener(this::onRevertClick);

        binding.tvFastChannel.setText(Html.fromHtml(getString(R.string.try_fast_channel)
                .replace(StringDecoder.decode("", ""), String.format(Locale.ENGLISH, StringDecoder.decode("", ""), getColor(R.color.color_black) & 0xffffff))));
        binding.btnBoost.setOnClickListener(this::onBillingClick);
        binding.btnReport.setOnClickListener(this::onSaveWatermark);

        binding.btnChangeOrigin.setOnClickListener(this::onRegenerateClick);
        binding.btnRedraw.setOnClickListener(this::onAvatarRegenerateClick);
        binding.btnAiRepair.setOnClickListener(this::onAiRepairClick);

        binding.btnVideoControl.setOnClickListener(this::onPlayPauseClick);
        binding.sbVideoProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private boolean isUserSeeking = false;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The seek bar works in thousandths of the duration. With a 30000 ms video at
                // progress 500 the target is 15000 ms, so the label shows minutes and seconds 0
                // and 15 against 0 and 30.
                if (fromUser) {
                    long duration = binding.resultVideo.getDuration();
                    long targetPosition = duration * progress / 1000;

                    binding.sbVideoProgress.setProgress(progress);
                    binding.tvVideoProgress.setText(String.format(Locale.getDefault(), StringDecoder.decode("", ""),
                            targetPosition / 1000 / 60, targetPosition / 1000 % 60,
                            duration / 1000 / 60, duration / 1000 % 60));

                    binding.resultVideo.seekTo(binding.resultVideo.getDuration() * progress / 1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (binding.resultVideo.isPlaying()) {
                    isUserSeeking = true;
                    binding.resultVideo.pause();
                } else {
                    isUserSeeking = false;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isUserSeeking) {
                    binding.resultVideo.play();
                }
            }
        });


        binding.lyResult.setOnTouchListener(new View.OnTouchListener() {
            // Threshold time in milliseconds to determine if a long press is intended
            private static final long LONG_PRESS_DELAY_MS = 200L;
            private boolean isLongPressed = false;

            // A press held for 200 ms switches to the original-image comparison; a shorter press
            // releases as a tap and opens the zoomed current result.
            private final Runnable mLongPressRunnable = this::onLongPress;

            private void onLongPress() {
                isLongPressed = true;

                showOriginCompare();
            }

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Remove any existing callbacks to avoid multiple triggers
                        binding.lyResult.getHandler().removeCallbacks(mLongPressRunnable);
                        // Post a delayed runnable to detect a long press
                        binding.lyResult.getHandler().postDelayed(mLongPressRunnable, LONG_PRESS_DELAY_MS);
                        break;

                    case MotionEvent.ACTION_UP:
                        binding.lyResult.getHandler().removeCallbacks(mLongPressRunnable);
                        if (isLongPressed) {
                            isLongPressed = false;
                            showCompareResult();
                        } else {
                            if (resultParams != null) {
                                openZoomPreview(resultParams.getCurrentPhotoPath(), v);

                            }
                        }
                        break;

                    // Handle cancel events to ensure state is reset correctly
                    case MotionEvent.ACTION_CANCEL:
                        binding.lyResult.getHandler().removeCallbacks(mLongPressRunnable);
                        if (isLongPressed) {
                            isLongPressed = false;
                            showCompareResult();
                        }
                        break;
                }

                // Return true to indicate the event was handled entirely by this listener
                // and should not be propagated further (e.g., to the View's OnClickListener).
                return true;
            }
        });

        binding.btnReward.setOnClickListener(this::onShareClick);
        binding.btnRewardCancel.setOnClickListener(this::onCompareClick);
        binding.btnSubs.setOnClickListener(this::onWatchAdClick);
        binding.btnUnlock.setOnClickListener(this::onPurchaseClick);
    }

    /**
     * Sets the initial layer visibility for video or image categories, then either starts the
     * first generation or restores a saved result.
     */
    private void setupResultLayout() {
        boolean isVideo = StringDecoder.decode("", "").equals(businessCategory)
                || StringDecoder.decode("", "").equals(businessCategory);

        binding.resultVideo.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        binding.lyVideoControl.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        binding.ivResultImg.setVisibility(isVideo ? View.GONE : View.VISIBLE);
        binding.lyResultAction.setVisibility(isVideo ? View.GONE : View.VISIBLE);

        binding.lyPreview.setVisibility(View.INVISIBLE);
        binding.lyBlur.setVisibility(View.INVISIBLE);
        binding.lyResultHost.setVisibility(View.VISIBLE);
        binding.lyOrigin.setVisibility(View.INVISIBLE);
        binding.lyResult.setVisibility(View.INVISIBLE);
        binding.lyBottomLoading.setVisibility(View.INVISIBLE);
        binding.lyLoading.setVisibility(View.INVISIBLE);
        binding.btnSave.setVisibility(View.INVISIBLE);

        binding.lyButton.setVisibility(View.INVISIBLE);

        binding.lyStyleList.setVisibility(isCustomStyle ? View.INVISIBLE : View.VISIBLE);
        binding.lyBottomMask.setVisibility(View.VISIBLE);
        binding.lyResultPanel.setVisibility(View.INVISIBLE);

        // originParams is non-null here, since onCreate returned earlier otherwise, so this branch
        // is taken when there is no restored result.
        if (originParams == null || resultParams == null) {
            Runnable runnable = this::initResultPage;

            // 检查是否需要拦截
            PhotoStyle photoStyle = originParams.getPhotoStyle();
            LimitCondition limitCondition = LimitCondition.obtainStyle(photoStyle);
            int ret = limitCondition.checkLimit(AppSettings.getVipType(this));
            // Result 2 charges credits before initResultPage. Result 1 both posts initResultPage
            // and hands it to waitForBillingAndRun. Any other result just posts it, so it runs
            // once lyContainer has real width and height for sizing.
            if (ret == 2) {
                checkCreditsAndRun(-limitCondition.getCreditNum(), BillingUtm.obtain(this, TAG, photoStyle), runnable);
            } else if (ret == 1) {
                binding.lyContainer.post(runnable);

                waitForBillingAndRun(BillingUtm.obtain(this, TAG, photoStyle), runnable);
            } else {
                binding.lyContainer.post(runnable);
            }

        } else {
            // Restore result layout
            binding.lyContainer.post(this::refreshResultView);
        }
    }

    /**
     * Rebuilds the face thumbnails: views referenced by the Flow helper are removed, then one 40
     * dp square per photo is added with a fresh id, and the Flow is pointed at the new ids.
     */
    private void showFaceThumbnails() {
        if (isDestroyed() || isFinishing()){
            return;
        }

        if (photoBeans == null) {
            return;
        }

        // Remove old view
        int[] ids = binding.flow.getReferencedIds();
        for (int id : ids) {
            View view = binding.lyFace.findViewById(id);
            if (view != null) {
                binding.lyFace.removeView(view);
            }
        }

        // Create new view
        int[] copyIds = new int[photoBeans.size()];
        for (int i = 0; i < photoBeans.size(); i++) {
            ItemFaceChangeBinding faceChangeBinding = ItemFaceChangeBinding.inflate(getLayoutInflater());

            int id = View.generateViewId();
            copyIds[i] = id;

            faceChangeBinding.getRoot().setId(id);

            Glide.with(this)
                    .load(photoBeans.get(i).getPhotoPath())
                    .placeholder(R.color.color_black_800)
                    .into(faceChangeBinding.ivFace);

            int widthPx = SystemUtils.dpToPx(this, 40.0F);
            binding.lyFace.addView(faceChangeBinding.getRoot(), widthPx, widthPx);
        }

        binding.flow.setReferencedIds(copyIds);
    }

    /**
     * Redraws a result already held in resultParams as a cached display, so no gate applies.
     */
    private void refreshResultView() {
        loadResultImage();
        bindPreview();
        loadResultMedia();

        showResult(true);
    }

    /**
     * Sizes items so that 4.25 fit across the screen, with a 64 dp minimum. For a 1080 px screen
     * at density 3 the padding is 36 and the margin 12, giving (1080 - 36 - 12 - 96) / 4.25 = 220
     * px, which is above the 192 px minimum.
     */
    private int getItemSize() {
        if (cachedItemSize == 0) {
            float screenWidth = SystemUtils.getScreenWidth(this);
            float padding = SystemUtils.dpToPx(this, 12.0F);
            float margin = SystemUtils.dpToPx(this, 4.0F);

            // 4.25 items visible per screen width
            cachedItemSize = (int) ((screenWidth - padding - margin - margin * 2.0F * ((int) 4.25F)) / 4.25F);
            int minSize = SystemUtils.dpToPx(this, 64.0F);
            cachedItemSize = cachedItemSize < minSize ? minSize : cachedItemSize;
        }

        return cachedItemSize;
    }

    /**
     * Builds the strip's data: finds the category, then collects, in order, an optional custom
     * group followed by each matching business's plain styles and its named groups. Only non-empty
     * groups are added, so tab i matches styleGroups index i.
     */
    private void loadStyles() {

        if (originParams != null && originParams.getPhotoStyle() != null) {
            String businessType = originParams.getPhotoStyle().getBusinessType();
            // One business type maps straight to a fixed category; others are looked up through
            // PhotoStyleManager, and an unknown business leaves the category null.
            if (StringDecoder.decode("", "").equals(businessType)) {
                businessCategory = StringDecoder.decode("", "");
            } else {
                PhotoStyleBusiness business = PhotoStyleManager.getInstance().findBusiness(businessType);
                if (business != null) {
                    businessCategory = business.getBusinessCategory();
                }
            }
        }

        isCustomBusiness = StringDecoder.decode("", "").equals(businessCategory);
        isCustomStyle = originParams != null && originParams.getPhotoStyle() instanceof CustomStyle;

        tabTitles = new ArrayList<>();
        styleGroups = new ArrayList<>();
        allStyles = new ArrayList<>();

        // The custom group always starts with the upload card, followed by the starting style when
        // it is a CustomStyle.
        if (isCustomBusiness) {
            ArrayList<PhotoStyle> customStyles = new ArrayList<>();
            customStyles.add(CustomStyle.uploadView());

            if (originParams.getPhotoStyle() instanceof CustomStyle) {
                customStyles.add(originParams.getPhotoStyle());
            }
            if (!customStyles.isEmpty()) {
                tabTitles.add(getString(R.string.custom));
                styleGroups.add(customStyles);
                allStyles.addAll(customStyles);
            }
        }

        PhotoStyleManager manager = PhotoStyleManager.getInstance();
        ArrayList<PhotoStyleBusiness> businessList = new ArrayList<>();

        // Get list with same category
        for (PhotoStyleBusiness business : manager.getBusinessList()) {
            // Objects.equals lets a null category match businesses whose category is also null.
            if (Objects.equals(businessCategory, business.getBusinessCategory())) {
                businessList.add(business);
            }
        }

        // Load styles from businesses in the same category
        for (PhotoStyleBusiness business : businessList) {
            ArrayList<PhotoStyle> currentStyles = new ArrayList<>();
            ArrayList<PhotoStyleGroup> groups = new ArrayList<>();
            for (DisplayableStyle displayableStyle : manager.getStyles(business.getBusinessType())) {
                if (displayableStyle instanceof PhotoStyle) {
                    currentStyles.add((PhotoStyle) displayableStyle);
                } else if (displayableStyle instanceof PhotoStyleGroup) {
                    groups.add((PhotoStyleGroup) displayableStyle);
                }
            }

            // Add business styles to current list
            if (!currentStyles.isEmpty()) {
                // A business's plain styles form one tab named after its tool title; each of its
                // PhotoStyleGroups becomes a separate tab with the group's own title.
                tabTitles.add(PhotoToolHelper.getToolTitle(this, business.getBusinessType()));

                styleGroups.add(currentStyles);
                allStyles.addAll(currentStyles);
            }

            // Add group styles to lists
            for (PhotoStyleGroup group : groups) {
                if (group.getChildList() != null) {
                    ArrayList<PhotoStyle> groupStyles = new ArrayList<>(group.getChildList());
                    if (!groupStyles.isEmpty()) {
                        tabTitles.add(group.getTitleText());

                        styleGroups.add(groupStyles);
                        allStyles.addAll(groupStyles);
                    }
                }
            }
        }
    }

    private void setupTabs() {
        // The listener is attached before the tabs are added; adding the first tab selects it in
        // TabLayout, so onTabSelected already runs during this loop.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Linear search that returns the index of the matching tab, or -1 when the tab is not
            // in the layout.
            private int getTabIndex(TabLayout.Tab tab) {
                int index = -1;
                for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                    if (binding.tabLayout.getTabAt(i) == tab) {
                        index = i;
                    }
                }

                return index;
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    tabView.findViewById(R.id.tv_title_normal).setVisibility(View.INVISIBLE);
                    tabView.findViewById(R.id.tv_title_selected).setVisibility(View.VISIBLE);
                    tabView.findViewById(R.id.view_dot).setVisibility(View.GONE);
                }

                int index = getTabIndex(tab);
                ArrayList<PhotoStyle> styles = index >= 0 && index < styleGroups.size() ? styleGroups.get(index) : null;
                if (null == styles || styles.isEmpty()) {
                    return;
                }

                String businessType = styles.get(0).getBusinessType();

                // Selecting a tab records its business as used, for the new-business dot.
                AppSettings.BusinessUsageFlags.markUsedA(PhotoStyleGenerateActivity.this, businessType);

                // Scrolls only when the current selection is outside this tab's group, so a tab
                // chosen by syncTabWithScroll leaves the strip where it is, while a tab the user
                // taps jumps to its first style.
                if (selectedIndex < 0 || selectedIndex >= allStyles.size() || !styles.contains(allStyles.get(selectedIndex))) {
                    int position = PhotoStyleGenerateActivity.this.getTabFirstPosition(index);
                    if (position != -1) {
                        PhotoStyleGenerateActivity.this.scrollToPosition(position);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    tabView.findViewById(R.id.tv_title_normal).setVisibility(View.VISIBLE);
                    tabView.findViewById(R.id.tv_title_selected).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    tabView.findViewById(R.id.tv_title_normal).setVisibility(View.INVISIBLE);
                    tabView.findViewById(R.id.tv_title_selected).setVisibility(View.VISIBLE);
                }

                // Reselecting a tab always jumps back to its first style.
                int position = PhotoStyleGenerateActivity.this.getTabFirstPosition(getTabIndex(tab));
                if (position != -1) {
                    PhotoStyleGenerateActivity.this.scrollToPosition(position);
                }
            }
        });

        for (int i = 0; i < styleGroups.size(); i++) {
            ArrayList<PhotoStyle> styles = styleGroups.get(i);
            if (null == styles || styles.isEmpty()) {
                continue;
            }

            String businessType = styles.get(0).getBusinessType();

            // Create and add tab
            TabLayout.Tab newTab = binding.tabLayout.newTab();
            newTab.setCustomView(R.layout.tab_title_result_business);
            View customView = newTab.getCustomView();
            if (customView != null) {
                String title = tabTitles.get(i);
                ((TextView) customView.findViewById(R.id.tv_title_normal)).setText(title);
                ((TextView) customView.findViewById(R.id.tv_title_selected)).setText(title);

                // The dot appears only for a business PhotoToolHelper marks as new whose usage
                // flag still reports it available.
                boolean dotVisible = PhotoToolHelper.isNewBusiness(businessType) && AppSettings.BusinessUsageFlags.isBusinessAvailableA(this, businessType);

                customView.findViewById(R.id.view_dot).setVisibility(dotVisible ? View.VISIBLE : View.GONE);
            }

            binding.tabLayout.addTab(newTab);
        }
    }

    /**
     * Sums the sizes of the earlier groups. With group sizes 2, 5 and 3, tab 2 starts at position
     * 7; an index out of range returns -1.
     */
    private int getTabFirstPosition(int index) {
        if (styleGroups == null || index < 0 || index >= styleGroups.size()) {
            return -1;
        }

        int position = 0;
        for (int i = 0; i < index; i++) {
            position += styleGroups.get(i).size();
        }

        return position;
    }

    /**
     * Finds the first group whose running total passes the position. With sizes 2, 5 and 3,
     * position 6 falls in tab 1 (2 then 7), and position 10 returns -1.
     */
    private int getTabIndexForPosition(int position) {
        if (styleGroups == null) {
            return -1;
        }

        int count = 0;
        for (int i = 0; i < styleGroups.size(); i++) {
            count += styleGroups.get(i).size();
            if (count > position) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Setup the single RecyclerView for displaying the styles.
     */
    private void setupRecyclerView() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.logTaggedMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + newState);

                scrollState = newState;
                // If scroll ended, sync with the final position
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // After a fling or drag ends, the tab is synced once to where the strip came
                    // to rest.
                    syncTabWithScroll();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Programmatic scrolls arrive while idle; sync the tab for them
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    LogUtils.logTaggedMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + dx);
                    syncTabWithScroll();
                }
            }
        });

        float ratio;
        // The two categories checked here use 9:16 items, and all others use 0.8. A 220 px item is
        // therefore 391 px or 275 px tall, which also sets the strip's height.
        if (StringDecoder.decode("", "").equals(businessCategory) || StringDecoder.decode("", "").equals(businessCategory)) {
            ratio = 9.0f / 16;
        } else {
            ratio = 0.8f;
        }

        int itemWidth = getItemSize();
        int itemHeight = (int) (itemWidth / ratio);

        ViewGroup.LayoutParams layoutParams = binding.recyclerView.getLayoutParams();
        layoutParams.height = itemHeight;
        binding.recyclerView.setLayoutParams(layoutParams);

        int margin = SystemUtils.dpToPx(this, 4.0F);
        stylesAdapter = new ResultStylesAdapter(itemWidth, itemHeight);
        stylesAdapter.setOnItemClickListener(this::onStyleClicked);
        stylesAdapter.setItemsNoDiff(allStyles);
        binding.recyclerView.setAdapter(stylesAdapter);

        // Setup ItemDecoration (for group spacing)
        binding.recyclerView.addItemDecoration(new ArtiStyleSelItemDecoration(this, this::isGroupBoundary));

        // Scroll to initially selected style
        binding.recyclerView.post(this::scrollToCurrentStyle);


        // The fixed upload button is one item plus 8 dp wide and is shown only for the custom
        // business.
        layoutParams = binding.btnCustom.getLayoutParams();
        layoutParams.width = getItemSize() + SystemUtils.dpToPx(this, 8.0F);
        binding.btnCustom.setLayoutParams(layoutParams);

        binding.btnCustom.setOnClickListener(this::onUploadClick);
        binding.lyFixCustom.setVisibility(isCustomBusiness? View.VISIBLE: View.GONE);
    }

    /**
     * Same checks as the upload card in onStyleClicked: it needs source photos, and a VIP user who
     * has used up the premium generations gets a message instead of the picker.
     */
    private void onUploadClick(View view) {
        if (photoBeans == null || photoBeans.isEmpty()) {
            return;
        }

        if (AppSettings.hasVipType(this) && AppSettings.isPremiumGenExhausted(this)) {
            CommonDialogFragment.showMessage(getSupportFragmentManager(), getString(R.string.frequency_limit_title),
                    getString(R.string.frequency_limit_desc));
            return;
        }

        AnalyticsLogger.logEventParam(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
        );

        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.STYLE_CLICK);

        pickImageLauncher.launch(StringDecoder.decode("", ""));
    }


    /**
     * True only between an item of the one business type checked here and a following item of
     * another type. The last item, or any position out of range, returns false.
     */
    private boolean isGroupBoundary(int position) {
        if (position < 0 || allStyles == null || position >= allStyles.size() - 1) {
            return false;
        }

        String currentBusinessType = allStyles.get(position).getBusinessType();
        String nextBusinessType = allStyles.get(position + 1).getBusinessType();

        return StringDecoder.decode("", "").equals(currentBusinessType) && !Objects.equals(currentBusinessType, nextBusinessType);
    }

    /**
     * Finds the current style by equals and scrolls to it; a style no longer in the strip leaves
     * the scroll unchanged.
     */
    private void scrollToCurrentStyle() {
        if (allStyles == null || originParams == null) {
            return;
        }

        int index = allStyles.indexOf(originParams.getPhotoStyle());
        if (index != -1) {
            scrollToPosition(index);
        }
    }

    /**
     * Scrolls the RecyclerView to the item at the specified position.
     *
     * @param position The adapter position of the item to scroll to.
     */
    private void scrollToPosition(int position) {
        if (binding == null || isDestroyed() || isFinishing()) {
            return;
        }

        LogUtils.logTaggedMessage(TAG, StringDecoder.decode("", "") + position);

        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // The custom business leaves room for the fixed upload button: one item plus 16 dp for
            // the first two positions, four thirds of an item plus 16 dp after. Otherwise the
            // offset is a third of an item, e.g. 73 px for a 220 px item.
            int offset;
            if (isCustomBusiness) {
                int itemPadding = SystemUtils.dpToPx(this, 16.0F);
                offset = (position > 1 ? getItemSize() * 4 / 3 : getItemSize()) + itemPadding;
            } else {
                offset = getItemSize() / 3;
            }

            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);

            // For the first three positions of a custom list a tab sync is also posted after
            // layout, because the start-of-list check in syncTabWithScroll reads the child at
            // index 2.
            if (isCustomBusiness && position <= 2) {
                binding.recyclerView.post(this::syncTabWithScroll);
            }
        }
    }

    // --- Lifecycle and State Management ---

    private void resetLoadingUi() {
        binding.lyPreview.setVisibility(View.INVISIBLE);
        binding.lyBlur.setVisibility(View.VISIBLE);
        binding.lyResultHost.setVisibility(View.INVISIBLE);
        binding.lyOrigin.setVisibility(View.INVISIBLE);
        binding.lyResult.setVisibility(View.INVISIBLE);
        binding.resultVideo.pause();
        binding.lyBottomLoading.setVisibility(View.INVISIBLE);
        binding.lyLoading.setVisibility(View.VISIBLE);
        binding.pbLoading.setProgress(0);
        binding.tvLoading.setText(R.string.photo_loading_tips1); // Initial loading text
        binding.lyUnlock.setVisibility(View.INVISIBLE);
        binding.lyProUnlock.setVisibility(View.INVISIBLE);
        binding.btnSave.setVisibility(View.INVISIBLE);

        binding.lyButton.setVisibility(View.INVISIBLE);
        binding.lyStyleList.setVisibility(isCustomStyle ? View.INVISIBLE : View.VISIBLE);
        binding.lyBottomMask.setVisibility(View.VISIBLE);
        binding.lyResultPanel.setVisibility(View.INVISIBLE);

        updateStyleState(originParams.getPhotoStyle(), true, false);
    }

    /**
     * Hides the revert button for ten seconds on the main thread, then showGenerateButton shows it
     * again.
     */
    private void startLoadingTimer() {
        cancelLoadingTimer();
        binding.btnCancel.setVisibility(View.INVISIBLE);

        loadingTimerSubscription = Observable.timer(10L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showGenerateButton, PhotoStyleGenerateActivity::ignoreTimerError);
    }

    private void cancelPreviewCycle() {
        try {
            if (previewSubscription != null && !previewSubscription.isDisposed()) {
                previewSubscription.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts one request for originParams. It reports UNKNOWN through the error dialog when there
     * is no style or no photo, and it sets the reward model's photo state to 0, the value
     * onGenerateError replaces with -1.
     */
    private void startGenerate() {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        PhotoStyle photoStyle = originParams.getPhotoStyle();
        List<PhotoBean> beanList = originParams.getPhotoBeanList();

        if (photoStyle == null || beanList == null || beanList.isEmpty()) {
            showErrorDialog(ErrorCode.UNKNOWN);
            return;
        }

        rewardAdViewModel.setPhotoState(0);

        boolean noCache = RemoteConfigHelper.getInstance().isFirstRunFlagEnabled();
        boolean isSingleFace = StringDecoder.decode("", "").equalsIgnoreCase(photoStyle.getBusinessType())
                || StringDecoder.decode("", "").equalsIgnoreCase(photoStyle.getBusinessType());

        // The remote-config flag or any business other than the two single-face types sends the
        // request through the full path: custom styles use their first photo and others use the
        // whole list. The two single-face types otherwise use generateSingleStyle with the first
        // photo.
        if (noCache || !isSingleFace) {
            if (photoStyle instanceof CustomStyle) {
                styleViewModel.generateCustomStyle((CustomStyle) photoStyle, beanList.get(0).getPhotoPath());
            } else {
                styleViewModel.generateStyle(photoStyle, beanList);
            }

        } else {
            styleViewModel.generateSingleStyle(photoStyle, beanList.get(0).getPhotoPath());
        }

        AnalyticsLogger.logEventParams(
                StringDecoder.decode("", ""),
                new Pair<>(StringDecoder.decode("", ""), originParams.getPhotoStyle().getBusinessType()),
                new Pair<>(StringDecoder.decode("", ""), originParams.getPhotoStyle().getStyleId()),
                new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        );
    }

    /**
     * Performs btnCancel's click, so it runs onRevertClick; exceptions from the handler are only
     * logged.
     */
    private void clickGenerateButton() {
        try {
            binding.btnCancel.callOnClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlaybackStateChanged(boolean isReady, boolean isBuffering, boolean isPlaying, boolean isMuted, long duration, long position) {
        // Video position is shown in thousandths of the duration, with 0 treated as 1 to avoid
        // dividing by zero. Position 12000 of 48000 ms gives 250, and the label gets minutes and
        // seconds of both.
        binding.btnVideoControl.setImageResource(isPlaying ? R.drawable.ic_video_pause : R.drawable.ic_video_play);
        binding.sbVideoProgress.setProgress((int) (position * 1000 / (duration == 0 ? 1 : duration)));
        binding.tvVideoProgress.setText(String.format(Locale.getDefault(), StringDecoder.decode("", ""),
                position / 1000 / 60, position / 1000 % 60,
                duration / 1000 / 60, duration / 1000 % 60));
    }

    /**
     * Passes the style's loading and result flags to the adapter's selection; a null style is
     * ignored.
     */
    private void updateStyleState(PhotoStyle style, boolean loading, boolean result) {
        if (style == null) {
            return;
        }

        stylesAdapter.setSelection(style, loading, result);
    }

    private void onSaveWatermark(View view) {
        // Handler for btnReport: prepares the current photo with a watermark unless one was
        // removed, then hands the path to saveResult.
        prepareResultPath(resultParams.getCurrentPhotoPath(), !resultParams.isRemovedWatermark(),
                s -> deliverPhotoPath(this, s));
    }

    /**
     * Handler for changing the input photos. Four categories open the photo picker, blocked for
     * VIP users who have used up the premium generations; two categories reopen the face selector
     * and regenerate from the new faces after the limit check.
     */
    private void onRegenerateClick(View view) {
        if (originParams == null || originParams.getPhotoStyle() == null) {
            return;
        }

        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.CHANGE_PHOTO);
        AnalyticsLogger.logEventParams(StringDecoder.decode("", ""),
                new Pair<>(StringDecoder.decode("", ""), originParams.getPhotoStyle().getBusinessType()),
                new Pair<>(StringDecoder.decode("", ""), originParams.getPhotoStyle().getStyleId())
        );

        PhotoStyle selectedStyle = originParams.getPhotoStyle();
        if (StringDecoder.decode("", "").equals(businessCategory)
                || StringDecoder.decode("", "").equals(businessCategory)
                || StringDecoder.decode("", "").equals(businessCategory)
                || StringDecoder.decode("", "").equals(businessCategory)
        ) {
            if (AppSettings.hasVipType(this) && AppSettings.isPremiumGenExhausted(this)) {
                CommonDialogFragment.showMessage(getSupportFragmentManager(), getString(R.string.frequency_limit_title),
                        getString(R.string.frequency_limit_desc));
                return;
            }

            photoActionLauncher.launch(selectedStyle.getBusinessType());
        } else if (StringDecoder.decode("", "").equals(businessCategory)
                || StringDecoder.decode("", "").equals(businessCategory)
        ) {
            SelectFaceDialogFragment.showSelectFaceDialog(getSupportFragmentManager(), originParams.getPhotoStyle(), new ArrayList<>(photoBeans), true, imagePaths -> {
                Runnable runnable = () -> regenerateWithFaces(imagePaths, selectedStyle);

                LimitCondition limitCondition = LimitCondition.obtainStyle(selectedStyle);
                int ret = limitCondition.checkLimit(AppSettings.getVipType(this));
                if (ret == 1) {
                    runnable.run();
                } else if (ret == 2) {
                    checkCreditsAndRun(-limitCondition.getCreditNum(), BillingUtm.obtain(this, TAG, selectedStyle), runnable);
                } else {
                    runnable.run();
                }
            });
        }
    }

    /**
     * Regenerates the given style from the current photos; unlike the face and path variants, it
     * keeps photoBeans and the thumbnails unchanged.
     */
    private void regenerate(PhotoStyle selectedStyle) {
        this.originParams = new PhotoStyleParamsOrigin(selectedStyle, photoBeans);
        this.resultParams = null;

        loadResultImage();
        bindPreview();

        sourceTag = StringDecoder.decode("", "");

        if (needsRefresh && !AppSettings.hasVipType(this)) {
            checkAdAndGenerate();
        } else {
            resetLoadingUi();
            startGenerate();
            startLoadingTimer();

            binding.lyBottomLoading.setVisibility(View.VISIBLE);
            startProgress();
            startPreviewCycle();
        }
    }

    private void onAvatarRegenerateClick(View view) {
        // Opens the redraw confirmation for the current result; confirming runs regenerateAvatar.
        RegenerateAvatarDialogFragment.open(getSupportFragmentManager(), resultParams.getPhotoStyle(), resultParams.getPhotoPath(),
                this::regenerateAvatar);
    }

    /**
     * If a repaired image exists, toggles between it and the plain result and updates the button
     * to match. Otherwise it logs the trial and opens the AI-repair tool preview dialog.
     */
    private void onAiRepairClick(View view) {
        if (resultParams == null) {
            return;
        }

        if (!TextUtils.isEmpty(resultParams.getAiRepairPhotoPath())) {
            if (resultParams.isAiRepairOn()) {
                // 关闭状态
                resultParams.setAiRepairOn(false);

                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_off);
                binding.tvAiRepair.setTextColor(getColor(R.color.white));

                // Unlike loadResultMedia, the toggle loads without an override size and relies on
                // the frame already being sized.
                Glide.with(this).load(resultParams.getPhotoPath())
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivResultImg);
            } else {
                // 开启状态
                resultParams.setAiRepairOn(true);

                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_on);
                binding.tvAiRepair.setTextColor(getColor(R.color.color_yellow));

                Glide.with(this).load(resultParams.getAiRepairPhotoPath())
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivResultImg);
            }

            return;
        }

        // 展示试用说明
        AnalyticsLogger.logEventParams(StringDecoder.decode("", ""),
                new Pair<>(StringDecoder.decode("", ""), resultParams.getPhotoStyle().getBusinessType()),
                new Pair<>(StringDecoder.decode("", ""), resultParams.getPhotoStyle().getStyleId()),
                new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        );

        String toolTag = StringDecoder.decode("", "");
        ToolPreviewDialogFragment.showDialog(getSupportFragmentManager(), toolTag,
                new ToolPreviewCallback(this, toolTag));
    }

    private void onBackClick(View view) {
        showExitDialog();
    }

    private void onBillingClick(View view) {
        // Opens the main billing flow, tagged with a constant entry and the current style.
        BillingManager.launchBilling(this, BillingUtm.obtain(this, StringDecoder.decode("", ""), originParams.getPhotoStyle()));
    }

    private void onPlayPauseClick(View view) {
        if (binding.resultVideo.isPlaying()) {
            binding.resultVideo.pause();
        } else {
            binding.resultVideo.play();
        }
    }

    /**
     * Static bridge used by the watermark callback to save the prepared path through this
     * activity.
     */
    private static void deliverPhotoPath(PhotoStyleGenerateActivity photoStyleGenerateActivity, String photoPath) {
        photoStyleGenerateActivity.saveResult(photoPath);
    }
}
