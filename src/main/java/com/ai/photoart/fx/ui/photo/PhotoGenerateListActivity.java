/*
 * Shows the result screen for AI photo styles and generates a result for whichever style the user
 * picks. The starting PhotoStyleParamsOrigin comes from saved state or the intent, and the tabs
 * list the styles of every business in the same category. A generation runs startGenerate →
 * checkLimitAndGenerate (tool limit, credits, free-generation count and a reward ad) →
 * submitGeneration → PhotoStyleViewModel, and comes back through onStyleLoaded or onGenerateError.
 * Finished results are cached per style, so picking that style again shows the stored result
 * instead of generating again. setPageState decides which overlays are visible, and showLoading
 * runs a timed progress bar that cancelProgressTimer disposes. From a result the user can save,
 * export, toggle an AI-repair version, or hand the image to the video upload flows.
 */
package com.ai.photoart.fx.ui.photo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.strings.AnalyticsTracker;

import com.ai.photoart.fx.LabelProvider;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.RedrawConfig;
import com.ai.photoart.fx.beans.CustomStyle;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoBean;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.MediaInfoUtils;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.PhotoSaveContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityPhotoGenerateListBinding;
import com.ai.photoart.fx.databinding.ItemFaceChangeBinding;
import com.ai.photoart.fx.databinding.ItemResultStyleBinding;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseResultActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.LimitRewardAdDialogFragment;
import com.ai.photoart.fx.ui.dialog.RegenerateAvatarDialogFragment;
import com.ai.photoart.fx.ui.dialog.RewardAdViewModel;
import com.ai.photoart.fx.ui.dialog.SelectFaceDialogFragment;
import com.ai.photoart.fx.ui.dialog.ToolPreviewDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ResultTabListAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.ui.photo.viewmodel.PhotoStyleViewModel;
import com.ai.photoart.fx.ui.photo2video.AiVideoListDialogFragment;
import com.ai.photoart.fx.ui.photo2video.PhotoToVideoGenerateActivity;
import com.ai.photoart.fx.ui.photo2video.viewmodel.VideoCoupleUploadViewModel;
import com.ai.photoart.fx.ui.tools.PhotoToolGenerateDialogFragment;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoart.fx.widget.TabListView;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.ResourceRepository;
import com.quametix.common.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Helpers such as registerContractLauncher, waitForBillingAndRun, checkCreditsAndRun,
 * handleLimitCondition, prepareResultPath, resolveUploadType and the loading-dialog methods are
 * inherited, since none of them is declared here.
 */
public class PhotoGenerateListActivity extends BaseResultActivity {

    // 进度条上限
    private static final int PROGRESS_MAX = 1000;

    /**
     * End point of the generation progress bar: 0.98 × PROGRESS_MAX = 980, so the bar stops short
     * of full while the request is still running.
     */
    private static final float PROGRESS_NEAR_END = 0.98f;

    /**
     * Split point of the bar: ad loading fills 0 to 0.5, and a non-VIP generation then continues
     * from 0.5, so the two phases read as one bar.
     */
    private static final float PROGRESS_HALF = 0.5f;

    /**
     * Only tags the parameter of setPageState; it declares no allowed values of its own.
     */
    private @interface PageState {
    }

    /**
     * Page states for setPageState. Only STATE_RESULT, STATE_RETRY, STATE_AD_LOADING,
     * STATE_AD_DONE, STATE_AD_FAILED and STATE_TOOL_LIMIT turn particular views on. STATE_IDLE,
     * STATE_LOADING, STATE_CREDIT_LIMIT and STATE_ERROR leave every overlay hidden and the blurred
     * preview visible. STATE_RETRY is the state set just before submitGeneration sends a request.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_TOOL_LIMIT = 21;
    private static final int STATE_CREDIT_LIMIT = 22;
    private static final int STATE_AD_LOADING = 231;
    private static final int STATE_AD_DONE = 232;
    private static final int STATE_AD_FAILED = 233;
    private static final int STATE_RETRY = 3;
    private static final int STATE_RESULT = 4;
    private static final int STATE_ERROR = 5;

    /**
     * Decoded page label, used as the BillingUtm source for this screen and as the log tag.
     */
    private static final String PAGE_NAME = StringDecoder.decode("", "");

    private ActivityPhotoGenerateListBinding binding;
    @NonNull
    private final HashMap<PhotoStyle, PhotoStyleParamsOrigin> originCache = new HashMap<>();
    @NonNull
    private final HashMap<PhotoStyle, PhotoStyleParamsResult> resultCache = new HashMap<>();
    @NonNull
    private final ArrayList<TabListView.TabGroup<PhotoStyle>> tabList = new ArrayList<>();
    private TabListView.TabGroups<PhotoStyle, ItemResultStyleBinding> styleTabListView;
    /**
     * Style and photos of the current or last request. It is replaced by startGenerate, or by a
     * cache hit in selectStyle. Most handlers read it without a null check, so restoreState has to
     * leave it set.
     */
    private PhotoStyleParamsOrigin paramsOrigin;
    private ResultTabListAdapter resultTabAdapter;
    /**
     * Current input photos. Every picker callback and face dialog replaces this list, and
     * startGenerate copies it into a new PhotoStyleParamsOrigin.
     */
    private List<PhotoBean> photoBeans;
    /**
     * Result currently shown. startGenerate clears it to null until a result arrives. It is
     * package-private so UploadFailedListener can read the current photo path.
     */
    PhotoStyleParamsResult paramsResult;
    /**
     * Interval that drives the loading bar. It is created in showLoading and disposed through
     * cancelProgressTimer.
     */
    private Disposable progressSubscription;
    private PhotoStyleViewModel styleViewModel;
    /**
     * One-shot flag set by the retry actions of the error dialog. The next checkLimitAndGenerate
     * clears it and submits at once, skipping every limit, credit and ad check.
     */
    private boolean forceRegenerate = false;
    /**
     * Category derived in loadStyleTabs. It selects which businesses become tabs, whether the face
     * panel and redraw button show, and which picker or dialog the change-photo button opens.
     */
    private String businessCategory;
    /**
     * Label sent with the generation analytics events. Each entry point sets it before a
     * generation starts.
     */
    private String sourceType;
    /**
     * Package-private so UploadFailedListener can resubmit after a failed upload.
     */
    VideoCoupleUploadViewModel videoUploadViewModel;
    private RewardAdViewModel rewardAdViewModel;
    /**
     * Comes from the intent or saved state, but loadStyleTabs overwrites it for some categories.
     * It filters styles and picks the picker contract.
     */
    private String uploadType;

    /**
     * Picker for replacing the photo of an ordinary style. Each caller sets the contract's
     * business type just before launch, and the picked path returns to onPhotoPicked.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> generateLauncher =
            registerContractLauncher(
                    PhotoActionContract.forEntry(0, StringDecoder.decode("", "")),
                    this::onPhotoPicked
            );

    /**
     * Picker whose result does not replace the face photos: onCustomPhotoPicked turns the picked
     * image into a new CustomStyle tab.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> portraitLauncher =
            registerContractLauncher(
                    PhotoActionContract.forEntry(
                            0,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                    ),
                    this::onCustomPhotoPicked
            );

    /**
     * The group, no-face, mix and retry pickers differ only in their contract entries. Each
     * callback replaces photoBeans with the single picked photo and regenerates the current style.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> groupLauncher =
            registerContractLauncher(
                    PhotoActionContract.forEntry(
                            0,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                    ),
                    this::onGroupPhotoPicked
            );

    private final ContractResultLauncher<PhotoActionContract, String, String> noFaceLauncher =
            registerContractLauncher(
                    PhotoActionContract.forEntry(
                            0,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                    ),
                    this::onNoFacePhotoPicked
            );

    private final ContractResultLauncher<PhotoActionContract, String, String> mixLauncher =
            registerContractLauncher(
                    PhotoActionContract.forEntry(0, StringDecoder.decode("", "")),
                    this::onMixPhotoPicked
            );

    private final ContractResultLauncher<PhotoActionContract, String, String> retryLauncher =
            registerContractLauncher(
                    PhotoActionContract.forEntry(0, StringDecoder.decode("", "")),
                    this::onRetryPhotoPicked
            );

    /**
     * Opens the save screen with the current result. The returned copy carries the AI-repair and
     * watermark state, which onResultSaved merges back.
     */
    private final ContractResultLauncher<PhotoSaveContract, PhotoStyleParamsResult, PhotoStyleParamsResult> saveLauncher =
            registerContractLauncher(
                    new PhotoSaveContract(),
                    this::onResultSaved
            );

    /**
     * These keys serve both as intent extras and as keys in the saved-instance bundle.
     */
    private static final String EXTRA_UPLOAD_TYPE =
            StringDecoder.decode("", "");
    // 生成参数对象
    private static final String EXTRA_PARAMS_ORIGIN =
            StringDecoder.decode("", "");
    // 生成结果对象
    private static final String EXTRA_PARAMS_RESULT =
            StringDecoder.decode("", "");

    /**
     * Starts the screen with an explicit upload type, which loadStyleTabs may still replace for
     * some categories.
     */
    public static void startWithUploadType(
            Context context,
            String uploadType,
            PhotoStyleParamsOrigin paramsOrigin
    ) {
        Intent starter = new Intent(context, PhotoGenerateListActivity.class);
        starter.putExtra(EXTRA_UPLOAD_TYPE, uploadType);
        starter.putExtra(EXTRA_PARAMS_ORIGIN, paramsOrigin);
        context.startActivity(starter);
    }

    /**
     * Starts the screen without an upload type, so uploadType stays null unless loadStyleTabs
     * assigns one for the category.
     */
    public static void startWithParams(
            Context context,
            PhotoStyleParamsOrigin paramsOrigin
    ) {
        Intent starter = new Intent(context, PhotoGenerateListActivity.class);
        starter.putExtra(EXTRA_PARAMS_ORIGIN, paramsOrigin);
        context.startActivity(starter);
    }

    @Override
    public void onBackPressed() {
        // lyLoading is visible in STATE_AD_LOADING, STATE_AD_DONE and STATE_RETRY, so back is
        // ignored while an ad or a generation is in progress.
        if (binding.lyLoading.getVisibility() == View.VISIBLE) {
            // 不响应返回
            return;
        }
        // Asks for confirmation instead of leaving directly; only the dialog's action really
        // finishes the screen.
        confirmExit();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here. restoreState fills paramsOrigin and photoBeans, which everything
        // below reads. loadStyleTabs sets businessCategory, uploadType and tabList, which
        // setupClickListeners needs for button visibility and for the tab list.
        // setupClickListeners creates resultTabAdapter, which the observers registered in
        // bindViewModels use.
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoGenerateListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        restoreState(savedInstanceState, getIntent());

        loadStyleTabs();

        setupWindowInsets();
        setupClickListeners();
        bindViewModels();

        showFaceThumbnails(photoBeans);

        sourceType = StringDecoder.decode("", "");

        // needCheckFace is false, so the first entry never opens the face dialog. With a restored
        // cache entry the stored result is shown; otherwise generation starts immediately.
        selectStyle(paramsOrigin.getPhotoStyle(), false);

        // Preloads the home native ad slot only when the reminder is due.
        if (AppSettings.isReminderDue(this)) {
            ResourceRepository.getInstance(
                    getString(R.string.slot_native_home),
                    LabelProvider.getStatusLabelH(this)
            ).loadAdIfNeeded(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the progress interval so it cannot keep updating views of a destroyed activity.
        cancelProgressTimer();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The caches are not saved; only the current result is, and restoreState puts it back into
        // both caches when it belongs to the current style.
        outState.putString(EXTRA_UPLOAD_TYPE, uploadType);
        outState.putParcelable(EXTRA_PARAMS_ORIGIN, paramsOrigin);
        outState.putParcelable(EXTRA_PARAMS_RESULT, paramsResult);
    }

    /**
     * Saved state wins over the intent. Both branches dereference paramsOrigin afterwards, so
     * whichever source is used must contain EXTRA_PARAMS_ORIGIN.
     */
    private void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (null != savedInstanceState) {
            uploadType = savedInstanceState.getString(EXTRA_UPLOAD_TYPE);
            paramsOrigin = savedInstanceState.getParcelable(EXTRA_PARAMS_ORIGIN);
            paramsResult = savedInstanceState.getParcelable(EXTRA_PARAMS_RESULT);

            PhotoStyle style = paramsOrigin.getPhotoStyle();
            // The result is cached only when it belongs to the saved style, so a stale result
            // cannot appear under the wrong tab.
            if (null != paramsResult && Objects.equals(style, paramsResult.getPhotoStyle())) {
                originCache.put(style, paramsOrigin);
                resultCache.put(style, paramsResult);
            }

        } else if (null != intent) {
            uploadType = intent.getStringExtra(EXTRA_UPLOAD_TYPE);
            paramsOrigin = intent.getParcelableExtra(EXTRA_PARAMS_ORIGIN);
            // The two start methods put only the upload type and the origin, so the result read
            // here is null unless a caller adds it.
            paramsResult = intent.getParcelableExtra(EXTRA_PARAMS_RESULT);
        }
        photoBeans = paramsOrigin.getPhotoBeanList();
    }

    private void setupWindowInsets() {
        binding.rootLayout.setOnApplyWindowInsetsListener(this::applyInsets);
    }

    /**
     * The top inset pads the title bar, and the bottom inset pads both the action bar and the
     * loading bar's bottom area so buttons clear the navigation bar. The insets are returned
     * unconsumed.
     */
    private WindowInsets applyInsets(View root, WindowInsets insets) {
        binding.lyTitle.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        binding.lyBottom.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());

        binding.lyLoadingBottom.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupClickListeners() {
        // 标题栏
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnBoost.setOnClickListener(this::onVipClick);
        binding.btnSave.setOnClickListener(this::onSaveClick);

        // 结果区域
        binding.ivResult.setOnTouchListener(compareListener);

        // 底部操作
        binding.btnExport.setOnClickListener(this::onExportClick);
        binding.btnChangeOrigin.setOnClickListener(this::onGenerateClick);
        // The redraw button appears only for the two decoded categories.
        boolean isRoleStyle = StringDecoder.decode("", "").equals(businessCategory)
                || StringDecoder.decode("", "").equals(businessCategory);
        binding.btnRedraw.setVisibility(isRoleStyle ? View.VISIBLE : View.GONE);
        binding.btnRedraw.setOnClickListener(this::onRegenerateAvatarClick);
        // The live-video button shows only if getUploadStyles returns at least one category-21
        // style for the current upload type.
        binding.btnLive.setVisibility(
                PhotoStyleManager.getInstance().getUploadStyles(uploadType, 21).isEmpty()
                        ? View.GONE
                        : View.VISIBLE
        );
        binding.btnLive.setOnClickListener(this::onVideoPickClick);
        // The second video button needs both conditions: the current style is not category 22, and
        // category 22 has styles for this upload type.
        binding.btnLibrary.setVisibility(
                22 != paramsOrigin.getPhotoStyle().getCategoryId()
                        && !PhotoStyleManager.getInstance().getUploadStyles(uploadType, 22).isEmpty()
                        ? View.VISIBLE
                        : View.GONE
        );
        binding.btnLibrary.setOnClickListener(this::onSecondVideoClick);
        // AI repair is hidden for category-22 styles only.
        binding.btnAiRepair.setVisibility(
                22 == paramsOrigin.getPhotoStyle().getCategoryId()
                        ? View.GONE
                        : View.VISIBLE
        );
        binding.btnAiRepair.setOnClickListener(this::onAiRepairToggle);

        // Item width example: Math.ceil(3.5f) - 1 gives 3 gaps. With a 1080px screen, 16dp = 48px
        // and 8dp = 24px, the width is (1080 - 48 - 3 × 24) / 4.15 = 960 / 4.15 ≈ 231.3px. That is
        // above the 64dp floor (192px), so 231.3 is kept.
        int screenW = SystemUtils.getScreenWidth(this);
        int marginPx = SystemUtils.dpToPx(this, 16.0f);
        int tabGapPx = SystemUtils.dpToPx(this, 12.0f);
        int horGapPx = SystemUtils.dpToPx(this, 8.0f);
        // Item width from the screen width minus margin and gaps, at least 64dp
        float itemWidth = Math.max(
                ((float) (screenW - marginPx) - (int) (Math.ceil(3.5f) - 1.0) * horGapPx) / 4.15f,
                SystemUtils.dpToPx(this, 64.0f)
        );
        // Height is width / 0.8, a 4:5 portrait item; 231.3px wide gives 289px.
        int itemHeight = (int) (itemWidth / 0.8f);

        ViewGroup.LayoutParams listParams = binding.tabList.getLayoutParams();
        // The list is exactly one row tall: header height plus one item.
        listParams.height = getResources().getDimensionPixelSize(R.dimen.tab_list_view_header_height) + itemHeight;
        binding.tabList.setLayoutParams(listParams);

        binding.tabList.setTabMargins(
                SystemUtils.dpToPx(this, 40.0f), 0,
                0, marginPx - tabGapPx
        );
        // For this category the face panel sits at the left of the list. Its width is 0.65 × item
        // width plus its own padding (about 150px plus padding in the example above), and the
        // list's start margin equals that width so items begin to its right.
        if (StringDecoder.decode("", "").equals(businessCategory)) {
            ViewGroup.LayoutParams faceParams = binding.lyFacePanel.getLayoutParams();
            faceParams.width = (int) (0.65f * itemWidth) + binding.lyFacePanel.getPaddingStart() + binding.lyFacePanel.getPaddingEnd();
            binding.lyFacePanel.setLayoutParams(faceParams);
            binding.lyFacePanel.setVisibility(View.VISIBLE);
            binding.tabList.setListMargins(
                    faceParams.width, 0,
                    0, marginPx
            );

        } else {
            binding.lyFacePanel.setVisibility(View.GONE);
            binding.tabList.setListMargins(
                    0, 0,
                    marginPx, marginPx
            );
        }

        // Width is truncated to whole pixels once, so the adapter and the group layout use the
        // same value.
        int itemWidthPx = (int) itemWidth;
        resultTabAdapter = new ResultTabListAdapter(itemWidthPx, itemHeight, this::onStyleSelected);
        styleTabListView = binding.tabList.createGroups(
                1, 0, horGapPx, 0,
                itemWidthPx, itemHeight
        );
        styleTabListView.attachAdapter(resultTabAdapter);
        styleTabListView.setGroups(tabList);
        // Scrolls the strip to the current style; refreshStyleTabs returns early if paramsOrigin
        // is null.
        refreshStyleTabs();

        binding.btnMoreStyles.setOnClickListener(this::onStyleGroupClick);
        binding.btnCustom.setOnClickListener(this::onNoFaceRetryClick);

        // A placeholder in the string resource is replaced by a formatted color. The mask ~(0xFF
        // << 24) clears the alpha byte, leaving 24-bit RGB; for example 0xFF000000 becomes
        // 0x000000.
        String html = getString(R.string.try_fast_channel).replace(
                StringDecoder.decode("", ""),
                String.format(
                        Locale.ENGLISH,
                        StringDecoder.decode("", ""),
                        getColor(R.color.color_black) & (~(0xFF << 24))
                )
        );
        binding.tvFastChannel.setText(Html.fromHtml(html));
        binding.btnUpgrade.setOnClickListener(this::onUpgradeClick);
        // 关闭并等待
        binding.btnWaitInBackground.setOnClickListener(this::onOpenMainClick);
        // 激励广告
        binding.btnReward.setOnClickListener(this::onWatchAdClick);
        // The cancel button on the countdown panel reports the ad as closed to the view model.
        binding.btnRewardIntersCancel.setOnClickListener(this::onClaimRewardClick);
        // Reports the ad as closed, then waits for billing and runs the full limit check again.
        binding.btnSkipAd.setOnClickListener(this::onRetryWithAdClick);
        // 重试
        binding.btnUnlockPro.setOnClickListener(this::onRetryClick);
    }

    private void bindViewModels() {
        // Every observer is bound to this activity's lifecycle, so none is called after destroy.
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::updateCreditVisibility);
        // Any change of the business flag just redraws the tab strip's dots; the value itself is
        // ignored.
        AppSettings.getInstance().liveData.getBusinessFlag().observe(this, this::refreshTabList);

        UserInfoHolder.getInstance().getUserInfoLiveData().observe(this, this::showCredit);

        styleViewModel = new ViewModelProvider(this).get(PhotoStyleViewModel.class);
        styleViewModel.getResults().observe(this, this::onStyleLoaded);
        styleViewModel.getErrors().observe(this, this::onGenerateError);
        // The loading-state value switches the loading tips between the keep-open text and the
        // "find it later" hint.
        styleViewModel.getLoadingState().observe(this, this::updateFinishHint);

        videoUploadViewModel = new ViewModelProvider(this).get(VideoCoupleUploadViewModel.class);
        videoUploadViewModel.getResults().observe(this, this::onCoupleUploaded);
        videoUploadViewModel.getErrors().observe(this, this::onUploadFailed);

        rewardAdViewModel = new ViewModelProvider(this).get(RewardAdViewModel.class);
        rewardAdViewModel.setEntrance(StringDecoder.decode("", ""));
        // The reward-ad countdown feeds the remaining-count label, and its state drives
        // onLoadingStatusChanged.
        rewardAdViewModel.getCountdown().observe(this, this::updateRemainingCount);
        rewardAdViewModel.getState().observe(this, this::onLoadingStatusChanged);

    }

    private void setPageState(@PageState int state) {
        new StringBuilder().append(StringDecoder.decode("", "")).append(state);
        // The adapter shows its generating look in the same three states that show lyLoading and
        // block back.
        resultTabAdapter.setGenerating(state == STATE_AD_LOADING || state == STATE_AD_DONE || state == STATE_RETRY);

        // 顶部返回
        binding.lyTitle.setVisibility(View.VISIBLE);

        // 原图与结果图
        binding.btnSave.setAlpha(state == STATE_RESULT ? 1.0f : 0.5f);
        // The bottom bar is hidden only while a request runs in STATE_RETRY, and it keeps its
        // space (INVISIBLE) so the layout does not jump.
        binding.lyBottom.setVisibility(state == STATE_RETRY ? View.INVISIBLE : View.VISIBLE);

        // 结果
        binding.ivResult.setVisibility(state == STATE_RESULT
                ? View.VISIBLE
                : View.INVISIBLE);
        binding.ivPreviewBlur.setVisibility(state == STATE_RESULT
                ? View.INVISIBLE
                : View.VISIBLE);
        binding.lyResultPanel.setVisibility(state == STATE_RESULT
                ? View.VISIBLE
                : View.INVISIBLE);
        // The effect replays on every switch to the result state, including cache hits from tab
        // taps.
        if (state == STATE_RESULT) {
            binding.resultEffectView.play();
        }
        // 加载
        binding.lyLoading.setVisibility(state == STATE_AD_LOADING || state == STATE_AD_DONE || state == STATE_RETRY
                ? View.VISIBLE
                : View.INVISIBLE);
        binding.lyLoadingBottom.setVisibility(state == STATE_RETRY
                ? View.VISIBLE
                : View.INVISIBLE);
        binding.lyLoadingMain.setVisibility(state == STATE_AD_LOADING || state == STATE_RETRY
                ? View.VISIBLE
                : View.INVISIBLE);
        // The watch-ad panel serves two states. STATE_AD_DONE adds the countdown layout and its
        // cancel button; STATE_AD_FAILED adds the reward button instead. The lyUnlockPro panel
        // below appears only in STATE_TOOL_LIMIT.
        binding.lyWatchAd.setVisibility(state == STATE_AD_DONE || state == STATE_AD_FAILED
                ? View.VISIBLE
                : View.INVISIBLE);
        binding.lyRewardInters.setVisibility(state == STATE_AD_DONE
                ? View.VISIBLE
                : View.INVISIBLE);
        binding.btnRewardIntersCancel.setVisibility(state == STATE_AD_DONE
                ? View.VISIBLE
                : View.INVISIBLE);
        binding.btnReward.setVisibility(state == STATE_AD_FAILED
                ? View.VISIBLE
                : View.INVISIBLE);
        // 生成限制
        binding.lyUnlockPro.setVisibility(state == STATE_TOOL_LIMIT
                ? View.VISIBLE
                : View.INVISIBLE);
    }

    /**
     * The picked path becomes the only photo (face index 0). Arrays.asList gives a fixed-size
     * list, and it is replaced rather than edited by the later callbacks.
     */
    private void onPhotoPicked(String path) {
        photoBeans = Arrays.asList(new PhotoBean(path, 0, null));
        showFaceThumbnails(photoBeans);
        startGenerate(paramsOrigin.getPhotoStyle());
    }

    /**
     * The picked image becomes a new CustomStyle instead of a face, so photoBeans stays unchanged.
     * Scrolling is posted so it runs after the strip has laid out the new item.
     */
    private void onCustomPhotoPicked(String path) {
        CustomStyle style = new CustomStyle(path);
        addCustomStyleTab(style);
        startGenerate(style);
        binding.tabList.post(this::refreshStyleTabs);
    }

    /**
     * The route depends on businessCategory and then on uploadType. The face category reopens the
     * face dialog, one category picks among the four upload pickers, and anything else uses
     * generateLauncher. The analytics event is logged as soon as the route starts, whether or not
     * the user completes it.
     */
    private void onGenerateClick(View view) {
        PhotoStyle style = paramsOrigin.getPhotoStyle();
        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.CHANGE_PHOTO);

        if (StringDecoder.decode("", "").equals(businessCategory)) {
            SelectFaceDialogFragment.showSelectFaceDialog(
                    getSupportFragmentManager(),
                    style,
                    new ArrayList<>(photoBeans),
                    true,
                    list -> onFacesReselected(style, list)
            );
        } else if (StringDecoder.decode("", "").equals(businessCategory)) {
            sourceType = StringDecoder.decode("", "");
            if (StringDecoder.decode("", "").equals(uploadType)) {
                groupLauncher.getContract().setBusinessType(style.getBusinessType());
                groupLauncher.launch(null);

            } else if (StringDecoder.decode("", "").equals(uploadType)) {
                noFaceLauncher.getContract().setBusinessType(style.getBusinessType());
                noFaceLauncher.launch(null);

            } else if (StringDecoder.decode("", "").equals(uploadType)) {
                mixLauncher.getContract().setBusinessType(style.getBusinessType());
                mixLauncher.launch(null);

            } else {
                retryLauncher.getContract().setBusinessType(style.getBusinessType());
                retryLauncher.launch(null);
            }

        } else {
            sourceType = StringDecoder.decode("", "");
            generateLauncher.getContract()
                    .setBusinessType(style.getBusinessType());
            generateLauncher.launch(null);
        }

        AnalyticsLogger.logEventWithPairs(
                StringDecoder.decode("", ""),
                new Pair<>(StringDecoder.decode("", ""), style.getBusinessType()),
                new Pair<>(StringDecoder.decode("", ""), style.getStyleId())
        );
    }

    /**
     * Gate before every generation. A forced regenerate submits at once. Limit flag 1 waits for
     * billing and repeats the whole check. Flag 2 charges credits and then generates. Otherwise
     * non-VIP users need a free generation and a reward ad, while VIP users are only checked
     * against the premium frequency cap.
     */
    private void checkLimitAndGenerate(@NonNull PhotoStyleParamsOrigin params) {
        if (forceRegenerate) {
            forceRegenerate = false;
            showLoading(false);
            setPageState(STATE_RETRY);
            submitGeneration(params);
            return;
        }
        PhotoStyle style = params.getPhotoStyle();
        int vipType = AppSettings.getVipType(this);
        LimitCondition limitCondition = LimitCondition.obtainStyle(style);
        int limitFlag = limitCondition.checkLimit(vipType);
        switch (limitFlag) {
            case 1:
                // After billing this re-runs the same check, so the page stays in STATE_TOOL_LIMIT
                // until checkLimit returns something other than 1.
                setPageState(STATE_TOOL_LIMIT);
                waitForBillingAndRun(
                        BillingUtm.obtain(this, PAGE_NAME, style),
                        () -> checkLimitAgain(params)
                );
                break;
            case 2:
                setPageState(STATE_CREDIT_LIMIT);
                // The credit count is passed negated, as a deduction.
                checkCreditsAndRun(
                        -limitCondition.getCreditNum(),
                        BillingUtm.obtain(this, PAGE_NAME, style),
                        () -> generateAfterCredit(params)
                );
                break;
            default:
                // vipType 0 is the non-VIP case.
                if (vipType == 0) {
                    if (AppSettings.hasNoFreeGenLeft(this)) {
                        AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", ""));
                        // Closing the dialog runs this same check again with the same params, so
                        // the dialog reopens while no free generation is left. Declining the ad
                        // does nothing here.
                        LimitRewardAdDialogFragment.open(getSupportFragmentManager(), new LimitRewardAdDialogFragment.LimitRewardAdListener() {
                            @Override
                            public void onWatchAdRequested() {
                            }

                            @Override
                            public void onCloseRequested() {
                                checkLimitAndGenerate(params);
                            }
                        });
                    } else {
                        // Starts the ad progress (0 → 0.5 over 30s). The rest continues in
                        // onLoadingStatusChanged; on STATE_REWARDED it submits paramsOrigin, the
                        // field, not this params argument.
                        showLoading(true);
                        setPageState(STATE_AD_LOADING);
                        rewardAdViewModel.requestRewardAd(this);
                    }
                } else {
                    // When the premium cap is reached only a message appears, and the page stays
                    // in the state the caller set (STATE_LOADING from startGenerate).
                    if (AppSettings.isPremiumGenExhausted(this)) {
                        AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", ""));
                        CommonDialogFragment.showMessage(
                                getSupportFragmentManager(),
                                getString(R.string.frequency_limit_title),
                                getString(R.string.frequency_limit_desc)
                        );
                    } else {
                        showLoading(false);
                        setPageState(STATE_RETRY);
                        submitGeneration(params);
                    }
                }
                break;
        }
    }

    private void checkLimitAgain(PhotoStyleParamsOrigin params) {
        checkLimitAndGenerate(params);
    }

    /**
     * Clearing paramsResult makes the save button do nothing until the new result arrives. The
     * preview ratio is set before the limit check, so the blurred preview already has the right
     * shape behind any limit panel.
     */
    private void startGenerate(@NonNull PhotoStyle style) {
        paramsOrigin = new PhotoStyleParamsOrigin(style, photoBeans);
        paramsResult = null;
        resultTabAdapter.setSelectedState(style, false, false);

        updatePreviewRatio(paramsOrigin);

        setPageState(STATE_LOADING);
        checkLimitAndGenerate(paramsOrigin);
    }

    /**
     * The activity may finish while a billing or ad callback is pending, so this returns without
     * sending anything in that case.
     */
    private void submitGeneration(
            @NonNull PhotoStyleParamsOrigin params
    ) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        PhotoStyle style = params.getPhotoStyle();
        List<PhotoBean> photoBeanList = params.getPhotoBeanList();
        boolean isFirstRun = RemoteConfigHelper.getInstance().isFirstRunFlagEnabled();
        boolean isFirstStyle = StringDecoder.decode("", "").equalsIgnoreCase(style.getBusinessType())
                || StringDecoder.decode("", "").equalsIgnoreCase(style.getBusinessType());
        // When the remote first-run flag is off and the style belongs to either of two business
        // types, only the first photo is sent through generateSingleStyle. A CustomStyle also
        // sends only the first photo. All other styles send the whole photo list.
        if (!isFirstRun && isFirstStyle) {
            styleViewModel.generateSingleStyle(style, photoBeanList.get(0).getPhotoPath());
        } else if (style instanceof CustomStyle) {
            styleViewModel.generateCustomStyle(
                    (CustomStyle) style,
                    photoBeanList.get(0).getPhotoPath()
            );
        } else {
            styleViewModel.generateStyle(style, photoBeanList);
        }
        AnalyticsLogger.logEventWithPairs(
                StringDecoder.decode("", ""),
                new Pair<>(StringDecoder.decode("", ""), paramsOrigin.getPhotoStyle().getBusinessType()),
                new Pair<>(StringDecoder.decode("", ""), paramsOrigin.getPhotoStyle().getStyleId()),
                new Pair<>(StringDecoder.decode("", ""), sourceType)
        );
    }

    /**
     * Safe to call repeatedly. It nulls the field so showLoading always starts from a fresh
     * interval.
     */
    private void cancelProgressTimer() {
        if (progressSubscription != null && !progressSubscription.isDisposed()) {
            progressSubscription.dispose();
        }
        progressSubscription = null;
    }

    /**
     * Tab taps pass needCheckFace = true, so an uncached style in the face category opens the face
     * dialog first.
     */
    private void onStyleSelected(PhotoStyle style) {
        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.EDIT_ACTION);
        sourceType = StringDecoder.decode("", "");
        selectStyle(style, true);
    }

    /**
     * Selections from the full-list dialog also scroll the strip, because the chosen style may be
     * off screen.
     */
    private void onStyleSelectedFromDialog(PhotoStyle style) {
        sourceType = StringDecoder.decode("", "");
        selectStyle(style, true);
        scrollToStyle(style);
    }

    /**
     * Three outcomes. If both caches hold the style, the stored origin and result are shown and
     * any progress stops. If the face check is requested for the face category, the face dialog
     * opens. Otherwise generation starts. A cache hit does not change photoBeans, so the next
     * generation still uses the latest picked photos.
     */
    private void selectStyle(@NonNull PhotoStyle style, boolean needCheckFace) {
        PhotoStyleParamsOrigin cachedOrigin = originCache.get(style);
        PhotoStyleParamsResult cachedResult = resultCache.get(style);

        if (cachedOrigin != null && cachedResult != null) {
            paramsOrigin = cachedOrigin;
            paramsResult = cachedResult;

            resultTabAdapter.setSelectedState(style, false, true);
            showResult(paramsResult);
            cancelProgressTimer();
            setPageState(STATE_RESULT);
        } else if (needCheckFace && StringDecoder.decode("", "").equals(businessCategory)) {
            SelectFaceDialogFragment.showSelectFaceDialog(
                    getSupportFragmentManager(),
                    style,
                    new ArrayList<>(photoBeans),
                    false,
                    list -> onFacesSelected(style, list)
            );
        } else {
            startGenerate(style);
        }
    }

    /**
     * Runs when faces are picked for a newly selected style; unlike onFacesReselected it leaves
     * sourceType as the tab selection set it.
     */
    private void onFacesSelected(PhotoStyle style, ArrayList<PhotoBean> list) {
        photoBeans = list;
        showFaceThumbnails(photoBeans);
        startGenerate(style);
    }

    private void onFacesReselected(PhotoStyle style, ArrayList<PhotoBean> list) {
        photoBeans = list;
        showFaceThumbnails(photoBeans);
        sourceType = StringDecoder.decode("", "");
        startGenerate(style);
    }

    private void onMixPhotoPicked(String path) {
        photoBeans = Arrays.asList(new PhotoBean(path, 0, null));
        showFaceThumbnails(photoBeans);
        startGenerate(paramsOrigin.getPhotoStyle());
    }

    /**
     * businessCategory comes from a fixed mapping for one decoded business type, then from the
     * business lookup, then from a decoded default. For some categories uploadType is overwritten
     * here, replacing the value from the intent or saved state.
     */
    private void loadStyleTabs() {
        PhotoStyle selStyle = paramsOrigin.getPhotoStyle();
        if (StringDecoder.decode("", "").equals(selStyle.getBusinessType())) {
            businessCategory = StringDecoder.decode("", "");
        } else {
            PhotoStyleBusiness selBusiness = PhotoStyleManager.getInstance().findBusiness(selStyle.getBusinessType());
            if (selBusiness != null) {
                businessCategory = selBusiness.getBusinessCategory();
            } else {
                businessCategory = StringDecoder.decode("", "");
            }
        }
        if (StringDecoder.decode("", "").equals(businessCategory)
                || StringDecoder.decode("", "").equals(businessCategory)
                || StringDecoder.decode("", "").equals(businessCategory)) {
            uploadType = StringDecoder.decode("", "");

        } else if (StringDecoder.decode("", "").equals(businessCategory)) {
            uploadType = StringDecoder.decode("", "");
        }
        tabList.clear();
        ArrayList<PhotoStyleBusiness> businessList = new ArrayList<>();
        List<PhotoStyleBusiness> allBusinessList = PhotoStyleManager.getInstance().getBusinessList();
        // The manager's business order is kept, and only businesses of this category contribute
        // tabs.
        for (PhotoStyleBusiness business : allBusinessList) {
            if (Objects.equals(businessCategory, business.getBusinessCategory())) {
                businessList.add(business);
            }
        }
        // 基本分类，组
        for (PhotoStyleBusiness business : businessList) {
            String tabType = business.getBusinessType();
            List<DisplayableStyle> items = PhotoStyleManager.getInstance().getStyles(tabType);
            ArrayList<PhotoStyle> singleStyleList = new ArrayList<>();
            ArrayList<PhotoStyleGroup> groupStyleList = new ArrayList<>();
            for (DisplayableStyle item : items) {
                if (item instanceof PhotoStyle) {
                    singleStyleList.add((PhotoStyle) item);
                } else if (item instanceof PhotoStyleGroup) {
                    groupStyleList.add((PhotoStyleGroup) item);
                }
            }
            // 单项
            if (!singleStyleList.isEmpty()) {
                tabList.add(new TabListView.TabGroup<>(
                        tabType, PhotoToolHelper.getToolTitle(this, tabType), singleStyleList
                ));
            }
            // 分组
            for (PhotoStyleGroup styleGroup : groupStyleList) {
                List<PhotoStyle> childList = styleGroup.getChildList();
                // Groups with a null or empty child list give no tab. Children are copied so later
                // removals here do not change the manager's group.
                if (null == childList) {
                    continue;
                }
                ArrayList<PhotoStyle> currentList = new ArrayList<>(childList);
                if (currentList.isEmpty()) {
                    continue;
                }
                tabList.add(new TabListView.TabGroup<>(
                        tabType, styleGroup.getTitleText(), currentList
                ));
            }
        }
        // For this category with an upload type set, a style stays only if its extra config lists
        // that upload type. For example, with upload type x, a group holding A (types [x]) and B
        // (no config) keeps only A, and a group left empty is removed. Removals are collected
        // first so no list changes while it is being iterated.
        if (StringDecoder.decode("", "").equals(businessCategory)
                && !TextUtils.isEmpty(uploadType)) {
            ArrayList<TabListView.TabGroup<PhotoStyle>> willRemoveList = new ArrayList<>();
            for (TabListView.TabGroup<PhotoStyle> tabGroup : tabList) {
                ArrayList<PhotoStyle> willRemoveStyles = new ArrayList<>();
                for (PhotoStyle style : tabGroup.dataList) {
                    List<String> uploadTypes = null;
                    PhotoStyle.ExtraConfig extraConfig = style.getExtraConfig();
                    if (null != extraConfig) {
                        uploadTypes = extraConfig.getUploadTypeList();
                    }
                    if (null != uploadTypes && uploadTypes.contains(uploadType)) {
                        // 允许
                        continue;
                    }
                    // 不允许的
                    willRemoveStyles.add(style);
                }
                if (!willRemoveStyles.isEmpty()) {
                    tabGroup.dataList.removeAll(willRemoveStyles);
                    if (tabGroup.dataList.isEmpty()) {
                        willRemoveList.add(tabGroup);
                    }
                }
            }
            if (!willRemoveList.isEmpty()) {
                tabList.removeAll(willRemoveList);
            }
        }
    }

    /**
     * Removes styles whose gender list shares no gender with the given style from its tab group.
     */
    private void removeMismatchedGenderStyles(@NonNull PhotoStyle photoStyle) {
        // Only the first group containing the style is filtered, and the loop stops there. Styles
        // without genders are kept, and if the given style has no genders nothing is removed.
        // Example: for a style with [female], a sibling with [male] is removed, while one with
        // [male, female] or with no list stays.
        if (!StringDecoder.decode("", "").equals(businessCategory)) {
            return;
        }
        ArrayList<PhotoStyle> mismatchList = new ArrayList<>();
        for (TabListView.TabGroup<PhotoStyle> tabGroup : tabList) {
            if (!tabGroup.dataList.contains(photoStyle)) {
                continue;
            }
            List<String> genderList = photoStyle.getGenderList();
            if (genderList != null && !genderList.isEmpty()) {
                for (PhotoStyle style : tabGroup.dataList) {
                    List<String> styleGenders = style.getGenderList();
                    if (styleGenders == null || styleGenders.isEmpty()) {
                        continue;
                    }
                    boolean matched = false;
                    for (String gender : genderList) {
                        if (styleGenders.contains(gender)) {
                            matched = true;
                            break;
                        }
                    }
                    if (!matched) {
                        mismatchList.add(style);
                    }
                }
            }
            if (!mismatchList.isEmpty()) {
                LogUtils.logTaggedMessage(PAGE_NAME, StringDecoder.decode("", "") + genderList);
                tabGroup.dataList.removeAll(mismatchList);
                // The strip and the adapter receive the trimmed groups with false as the flag, and
                // then the strip scrolls back to the current style.
                styleTabListView.updateGroups(tabList, false);
                refreshStyleTabs();
            }
            break;
        }
    }

    /**
     * The custom group is recognised as the first group having the decoded custom business type.
     * It is created only when missing, and each new style goes to its front, so the newest custom
     * style is listed first. needAdd tells updateGroups whether a group was added.
     */
    private void addCustomStyleTab(@NonNull CustomStyle style) {
        boolean needAdd = tabList.isEmpty()
                || !StringDecoder.decode("", "").equals(tabList.get(0).businessType);
        if (needAdd) {
            tabList.add(0, new TabListView.TabGroup<>(
                    StringDecoder.decode("", ""),
                    getString(R.string.custom),
                    new ArrayList<>()
            ));
        }
        tabList.get(0).dataList.add(0, style);

        styleTabListView.updateGroups(tabList, needAdd);
        refreshStyleTabs();
    }

    private void scrollToStyle(PhotoStyle style) {
        // The position comes from the adapter's flat list, which spans all groups.
        int selRawPos = resultTabAdapter.getPosition(style);
        binding.tabList.scrollToPosition(selRawPos);
    }

    private void refreshStyleTabs() {
        if (null == paramsOrigin) {
            return;
        }
        PhotoStyle style = paramsOrigin.getPhotoStyle();
        scrollToStyle(style);
    }

    private void onNoFacePhotoPicked(String path) {
        photoBeans = Arrays.asList(new PhotoBean(path, 0, null));

        showFaceThumbnails(photoBeans);
        startGenerate(paramsOrigin.getPhotoStyle());
    }

    private void onGroupPhotoPicked(String path) {
        photoBeans = Arrays.asList(new PhotoBean(path, 0, null));

        showFaceThumbnails(photoBeans);
        startGenerate(paramsOrigin.getPhotoStyle());
    }

    private void onRetryPhotoPicked(String path) {
        photoBeans = Arrays.asList(new PhotoBean(path, 0, null));

        showFaceThumbnails(photoBeans);
        startGenerate(paramsOrigin.getPhotoStyle());
    }

    /**
     * The face row is built from views referenced by the Flow helper. The old referenced views are
     * removed first; otherwise each call would leave the previous thumbnails in lyFace. Each photo
     * then gets a new 40dp view with a generated id, and the new id array is handed to the Flow so
     * it lays them out.
     */
    private void showFaceThumbnails(@NonNull List<PhotoBean> photoFaceList) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        int[] idArray = binding.flow.getReferencedIds();
        for (int id : idArray) {
            View faceView = binding.lyFace.findViewById(id);
            if (null != faceView) {
                binding.lyFace.removeView(faceView);
            }
        }
        idArray = new int[photoFaceList.size()];
        for (int i = 0; i < photoFaceList.size(); i++) {
            ItemFaceChangeBinding faceBinding = ItemFaceChangeBinding.inflate(getLayoutInflater());
            idArray[i] = View.generateViewId();
            faceBinding.getRoot().setId(idArray[i]);
            Glide.with(this)
                    .load(photoFaceList.get(i).getPhotoPath())
                    .placeholder(R.color.color_black_800)
                    .into(faceBinding.ivFace);
            int sizePx = SystemUtils.dpToPx(this, 40.0f);
            binding.lyFace.addView(faceBinding.getRoot(), sizePx, sizePx);
        }
        binding.flow.setReferencedIds(idArray);
    }

    /**
     * VIP users see the boost button, others see upgrade. The adapter rebinds every item after a
     * VIP change.
     */
    private void updateCreditVisibility(Integer vipType) {
        binding.btnBoost.setVisibility(vipType != 0 ? View.VISIBLE : View.GONE);
        binding.btnUpgrade.setVisibility(vipType != 0 ? View.GONE : View.VISIBLE);
        resultTabAdapter.notifyDataSetChanged();
    }

    private void refreshTabList(Boolean historyOnly) {
        binding.tabList.refreshDots();
    }

    /**
     * A missing user shows a credit count of 0.
     */
    private void showCredit(UserInfo info) {
        if (info != null) {
            binding.creditView.setCredit(info.getCreditNum());
        } else {
            binding.creditView.setCredit(0);
        }
    }

    /**
     * Only the tertiary action leaves. It cancels pending style requests, then calls the
     * superclass back handling so the loading check and this dialog in onBackPressed are skipped.
     */
    private void confirmExit() {
        CommonDialogFragment.showDiscardPhoto(
                getSupportFragmentManager(),
                new CommonDialogFragment.ActionListener() {
                    @Override
                    public void onTertiary() {
                        styleViewModel.cancelRequests();
                        PhotoGenerateListActivity.super.onBackPressed();
                    }
                }
        );
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onVipClick(View view) {
        BillingManager.launchCreditsBilling(this, BillingUtm.obtain(this, PAGE_NAME, paramsOrigin.getPhotoStyle()));
    }

    /**
     * Does nothing until a result exists. The upload type goes to the save contract, and the
     * returned result is handled in onResultSaved.
     */
    private void onSaveClick(View view) {
        if (paramsResult == null) {
            return;
        }
        saveLauncher.getContract().setUploadType(uploadType);
        saveLauncher.launch(paramsResult);

        AnalyticsLogger.logEventWithPairs(
                StringDecoder.decode("", ""),
                new Pair<>(StringDecoder.decode("", ""), paramsResult.getPhotoStyle().getBusinessType()),
                new Pair<>(StringDecoder.decode("", ""), paramsResult.getPhotoStyle().getStyleId())
        );
    }

    private void onExportClick(View view) {
        // The watermark flag is the inverse of isRemovedWatermark. The current photo path is used,
        // so the repaired image is exported when repair is on.
        prepareResultPath(paramsResult.getCurrentPhotoPath(), !paramsResult.isRemovedWatermark(), this::saveResult);
    }

    /**
     * Only the repair path, the repair switch and the watermark state are copied back; the
     * result's own photo path and style stay the same.
     */
    private void onResultSaved(PhotoStyleParamsResult params) {
        if (paramsResult != null) {
            paramsResult.setAiRepairPhotoPath(params.getAiRepairPhotoPath());
            paramsResult.setAiRepairOn(params.isAiRepairOn());
            paramsResult.setRemovedWatermark(params.isRemovedWatermark());
            showResult(paramsResult);
        }
    }

    private void loadBlurredPreview(PhotoStyle style) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The style's list preview is blurred (radius 25, sampling 4) to serve as the backdrop
        // whenever no result is shown.
        Glide.with(this)
                .load(style.getPreviewListPic())
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .transform(new jp.wasabeef.glide.transformations.BlurTransformation(25, 4)).into(binding.ivPreviewBlur);
    }

    @NonNull
    private final View.OnTouchListener compareListener = new View.OnTouchListener() {
        private boolean showOverlay = false;
        private final Runnable showOverlayTask = () -> {
            showOverlay = true;
            binding.ivCompare.setVisibility(View.VISIBLE);
        };
        private final Runnable showPreviewTask = () -> {
            loadComparePreview(paramsOrigin);
        };

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Pending tasks are removed before posting again, so quick repeated presses
                    // never stack callbacks on the handler.
                    binding.ivResult.getHandler().removeCallbacks(showOverlayTask);
                    binding.ivResult.getHandler().postDelayed(showOverlayTask, 200L);
                    binding.ivResult.getHandler().removeCallbacks(showPreviewTask);
                    binding.ivResult.getHandler().postDelayed(showPreviewTask, 50L);
                    break;
                case MotionEvent.ACTION_UP:
                    binding.ivResult.getHandler().removeCallbacks(showOverlayTask);
                    binding.ivResult.getHandler().removeCallbacks(showPreviewTask);
                    if (showOverlay) {
                        showOverlay = false;
                        binding.ivCompare.setVisibility(View.INVISIBLE);
                    } else {
                        openZoomPreview(paramsResult.getCurrentPhotoPath(), v);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    binding.ivResult.getHandler().removeCallbacks(showOverlayTask);
                    binding.ivResult.getHandler().removeCallbacks(showPreviewTask);
                    if (showOverlay) {
                        showOverlay = false;
                        binding.ivCompare.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
            // Every event is consumed so the view keeps receiving the move and up events of the
            // gesture.
            return true;
        }
    };

    /**
     * The business's compare type decides the comparison image: the first input photo, the style's
     * large preview, or none. For none the compare view is cleared and nothing loads.
     */
    private void loadComparePreview(@NonNull PhotoStyleParamsOrigin params) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // 加载原图
        PhotoStyle style = params.getPhotoStyle();
        PhotoStyleBusiness business = PhotoStyleManager.getInstance().findBusiness(style.getBusinessType());
        String compareType = business == null ? null : business.getCompareType();
        String path;
        if (StringDecoder.decode("", "").equals(compareType)) {
            // 原图
            path = params.getPhotoBeanList().get(0).getPhotoPath();
        } else if (StringDecoder.decode("", "").equals(compareType)) {
            // 大图
            path = style.getPreviewPic();
        } else {
            // 无对比
            Glide.with(this).clear(binding.ivCompare);
            return;
        }
        Glide.with(this)
                .load(path)
                .priority(Priority.IMMEDIATE)
                .into(binding.ivCompare);
    }

    /**
     * A result for one decoded business type, or any result of a VIP user, is marked
     * watermark-free. The result is cached under its style together with the current paramsOrigin
     * before selectStyle runs, so selectStyle hits the cache and shows it instead of generating
     * again.
     */
    private void onStyleLoaded(Pair<PhotoStyle, PhotoStyleParamsResult> resultPair) {
        PhotoStyle style = resultPair.first;
        PhotoStyleParamsResult result = resultPair.second;
        if (StringDecoder.decode("", "").equals(style.getBusinessType())
                || AppSettings.hasVipType(this)) {
            result.setRemovedWatermark(true);
        }
        originCache.put(style, paramsOrigin);
        resultCache.put(style, result);
        // Gender filtering happens after caching and before display, so the strip is trimmed to
        // styles that match the generated style.
        removeMismatchedGenderStyles(style);
        selectStyle(style, false);
        AnalyticsLogger.logEventWithPairs(
                StringDecoder.decode("", ""),
                new Pair<>(StringDecoder.decode("", ""), style.getBusinessType()),
                new Pair<>(StringDecoder.decode("", ""), style.getStyleId()),
                new Pair<>(StringDecoder.decode("", ""), sourceType)
        );
        if (resultPair.first instanceof CustomStyle) {
            AnalyticsLogger.logEventWithValue(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
            );
        }
    }

    /**
     * Clears the adapter's selection and switches to STATE_ERROR, which hides every overlay,
     * before the dialog appears.
     */
    private void onGenerateError(Pair<PhotoStyle, ErrorCode> errorPair) {
        cancelProgressTimer();

        resultTabAdapter.setSelectedState(null, false, false);
        setPageState(STATE_ERROR);

        showErrorDialog(errorPair.first, errorPair.second);

        AnalyticsLogger.logEventWithPairs(
                StringDecoder.decode("", ""),
                new Pair<>(StringDecoder.decode("", ""), paramsOrigin.getPhotoStyle().getBusinessType()),
                new Pair<>(StringDecoder.decode("", ""), paramsOrigin.getPhotoStyle().getStyleId()),
                new Pair<>(StringDecoder.decode("", ""), sourceType)
        );
    }

    /**
     * Face problems show a face-specific text with a retake button. Unknown codes show a retry
     * text that depends on VIP status. TARGET_NO_FACE shares the no-face text, but its retry opens
     * the portrait picker instead. Every retry path sets forceRegenerate, so the following check
     * skips limits. handleErrorCode runs right after the dialog opens, not after the user answers.
     */
    private void showErrorDialog(@NonNull PhotoStyle style, @NonNull ErrorCode code) {
        int titleId = R.string.error;
        int contentId;
        int buttonId = R.string.retake;
        switch (code) {
            case NO_FACE:
            case CARTOON_FACE:
            case UNCLEAR_FACE:
            case TARGET_NO_FACE:
                contentId = R.string.no_face_detect;
                break;
            case MANY_FACE:
                contentId = R.string.face_oops_tip_more_faces;
                break;
            case POOR_RESOLUTION:
            case POOR_FILE_SIZE:
                contentId = R.string.face_oops_tip_small_photo;
                break;
            default:
                titleId = R.string.please_retry;
                contentId = AppSettings.hasVipType(this) ? R.string.image_generate_retry_dialog : R.string.image_generate_retry_dialog_no_ad;
                buttonId = R.string.retry;
                break;
        }
        CommonDialogFragment.showTitledDialog(getSupportFragmentManager(), titleId, contentId, buttonId, new CommonDialogFragment.ActionListener() {
            @Override
            public void onSecondary() {
            }

            @Override
            public void onTertiary() {
                switch (code) {
                    case NO_FACE:
                    case CARTOON_FACE:
                    case UNCLEAR_FACE:
                    case MANY_FACE:
                    case POOR_RESOLUTION:
                    case POOR_FILE_SIZE:
                        // Face-category retries reopen the face dialog. One category reopens the
                        // retry picker, and all others reopen the general picker with the style's
                        // business type.
                        if (StringDecoder.decode("", "").equals(businessCategory)) {
                            SelectFaceDialogFragment.showSelectFaceDialog(
                                    getSupportFragmentManager(),
                                    style,
                                    new ArrayList<>(photoBeans),
                                    true,
                                    list -> {
                                        photoBeans = list;
                                        showFaceThumbnails(photoBeans);
                                        sourceType = StringDecoder.decode("", "");
                                        forceRegenerate = true;
                                        startGenerate(style);
                                    }
                            );

                        } else if (StringDecoder.decode("", "").equals(businessCategory)) {
                            sourceType = StringDecoder.decode("", "");
                            forceRegenerate = true;
                            retryLauncher.getContract().setBusinessType(style.getBusinessType());
                            retryLauncher.launch(null);

                        } else {
                            sourceType = StringDecoder.decode("", "");
                            forceRegenerate = true;
                            generateLauncher.getContract().setBusinessType(style.getBusinessType());
                            generateLauncher.launch(null);
                        }
                        break;
                    case TARGET_NO_FACE:
                        sourceType = StringDecoder.decode("", "");
                        forceRegenerate = true;
                        portraitLauncher.getContract().setBusinessType(StringDecoder.decode("", ""));
                        portraitLauncher.launch(null);
                        break;
                    default:
                        sourceType = StringDecoder.decode("", "");
                        forceRegenerate = true;
                        // Errors that are not about the photo retry the same style with the same
                        // photos.
                        startGenerate(style);
                        break;
                }
            }
        });
        handleErrorCode(code, BillingUtm.obtain(this, code.name(), style));
    }

    /**
     * Three profiles. Ad loading goes 0 → 0.5 over 30s. A non-VIP generation continues from 0.5 →
     * 0.98 over the business's timeout. A VIP generation goes 0 → 0.98 over the same timeout. The
     * interval ticks every 100ms from 0, running on an io thread and delivering on the main
     * thread, where updateProgress touches views.
     */
    private void showLoading(boolean isAdLoading) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        cancelProgressTimer();
        binding.pbLoading.setEnabled(false);
        binding.pbLoading.setMax(PROGRESS_MAX);

        DecelerateInterpolator interpolator = new DecelerateInterpolator(0.75f);
        long duration = isAdLoading
                ? 30000L
                : PhotoToolHelper.getTimeoutMillis(paramsOrigin.getPhotoStyle().getBusinessType());
        float startF = !isAdLoading && AppSettings.getVipType(this) == 0 ? PROGRESS_HALF : 0f;
        float endF = isAdLoading ? PROGRESS_HALF : PROGRESS_NEAR_END;
        float time = 100f;
        progressSubscription = Observable.interval(0, (long) time, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(interval -> updateProgress(
                        (long) time, duration, interpolator, startF, endF, interval
                ));

        // 预览
        Glide.with(this)
                .load(paramsOrigin.getPhotoStyle().getPreviewListPic())
                .placeholder(R.color.color_black_900)
                .into(binding.ivLoadingPreview);

        // 原图
        Glide.with(this)
                .load(paramsOrigin.getPhotoBeanList().get(0).getPhotoPath())
                .placeholder(R.color.color_black_900)
                .into(binding.ivLoadingOrigin);

    }

    /**
     * Elapsed time is interval × 100ms divided by the duration, capped at 1, then eased by
     * DecelerateInterpolator(0.75), which is 1 - (1 - t)^1.5. Example: 15s into a 30s ad load, t =
     * 0.5, p ≈ 0.646, pF = 0.323 and the bar shows 323 of 1000. Ad loading never passes 0.5, so
     * only the first tip appears during it.
     */
    private void updateProgress(
            long time,
            long duration,
            DecelerateInterpolator interpolator,
            float startF,
            float endF,
            Long interval
    ) throws Exception {
        float p = interpolator.getInterpolation(Math.min(
                (float) (interval * time) / duration,
                1.0f
        ));
        float pF = startF + p * (endF - startF);
        binding.pbLoading.setProgress((int) (pF * PROGRESS_MAX));
        if (pF > 0.9f) {
            binding.tvLoading.setText(R.string.photo_loading_tips3);
        } else if (pF > 0.6f) {
            binding.tvLoading.setText(R.string.photo_loading_tips2);
        } else {
            binding.tvLoading.setText(R.string.photo_loading_tips1);
        }

        // 原图 预览切换
        long circle = 2200L;
        long halfCircle = 1100L;
        // The preview and the original photo swap every 1100ms in a 2200ms cycle. Example: tick 15
        // gives 1500ms, 1500 % 2200 = 1500 > 1100, so the preview shows; tick 5 gives 500ms and
        // the original shows.
        long now = interval * 100L;
        long towardSecond = now % circle;
        boolean isPreview = towardSecond > halfCircle;
        binding.ivLoadingPreview.setVisibility(isPreview ? View.VISIBLE : View.INVISIBLE);
        binding.ivLoadingOrigin.setVisibility(isPreview ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Sets the main area's aspect ratio before a result exists: from the first input photo for one
     * compare type, otherwise from the style's stored preview ratio. The blurred backdrop is
     * loaded in a post, after the new ratio has been laid out.
     */
    private void updatePreviewRatio(@NonNull PhotoStyleParamsOrigin params) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        PhotoStyle style = params.getPhotoStyle();
        PhotoStyleBusiness business = PhotoStyleManager.getInstance().findBusiness(style.getBusinessType());
        String compareType = business == null ? null : business.getCompareType();
        float ratio;
        if (StringDecoder.decode("", "").equals(compareType)) {
            // 原图
            String path = params.getPhotoBeanList().get(0).getPhotoPath();
            ratio = MediaInfoUtils.getPhotoAspectRatio(path);
        } else {
            // 大图
            ratio = style.getPreviewPicRatio();
        }
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.lyMain.getLayoutParams();
        // Locale.US keeps a dot as the decimal separator, whatever the device locale, in the ratio
        // string that ConstraintLayout parses.
        lp.dimensionRatio = String.format(Locale.US, StringDecoder.decode("", ""), ratio);
        binding.lyMain.setLayoutParams(lp);

        binding.lyMain.post(() -> loadBlurredPreview(style));
    }

    /**
     * Shows 5 minus the countdown value; for example, a count of 2 shows 3.
     */
    private void updateRemainingCount(Integer count) {
        binding.tvRewardInters.setText(String.format(
                Locale.getDefault(),
                StringDecoder.decode("", ""),
                5 - count
        ));
    }

    private void updateFinishHint(Boolean error) {
        // The "wait in background" button and the gallery hint appear only when the value is true
        // and the upgrade button is hidden, which updateCreditVisibility does for VIP users. The
        // color's alpha byte is cleared as in setupClickListeners.
        if (error && binding.btnUpgrade.getVisibility() != View.VISIBLE) {
            binding.btnWaitInBackground.setVisibility(View.VISIBLE);
            binding.tvTips.setText(Html.fromHtml(getString(R.string.find_your_creations_in_sth_later,
                    String.format(
                            Locale.getDefault(),
                            StringDecoder.decode("", ""),
                            getColor(R.color.color_dark_yellow) & (~(0xFF << 24)),
                            getString(R.string.art_gallery)
                    )
            )));
        } else {
            binding.btnWaitInBackground.setVisibility(View.GONE);
            binding.tvTips.setText(R.string.keep_app_open);
        }
    }

    private void onLoadingStatusChanged(Integer status) {
        new StringBuilder().append(StringDecoder.decode("", "")).append(status);
        // Maps reward-ad states to page states. Init starts the ad progress. Failure stops it and
        // shows the reward button. The view model's STATE_RETRY shows the countdown panel.
        // Rewarded starts the generation bar and submits paramsOrigin. Any other state only
        // dismisses the ad loading dialog.
        switch (status) {
            case RewardAdViewModel.STATE_INIT:
                showLoading(true);
                setPageState(STATE_AD_LOADING);
                break;
            case RewardAdViewModel.STATE_FAILED:
                cancelProgressTimer();
                setPageState(STATE_AD_FAILED);
                dismissAdLoadingDialog();
                break;
            case RewardAdViewModel.STATE_LOADING:
                showAdLoading();
                break;
            case RewardAdViewModel.STATE_RETRY:
                cancelProgressTimer();
                setPageState(STATE_AD_DONE);
                break;
            case RewardAdViewModel.STATE_REWARDED:
                showLoading(false);
                setPageState(STATE_RETRY);
                submitGeneration(paramsOrigin);
                break;
            default:
                dismissAdLoadingDialog();
                break;
        }
    }

    private void onCoupleUploaded(Pair<PhotoStyle, String> resultPair) {
        // Opens video generation with the uploaded style, the returned string and the current
        // result image, then closes the loading dialog opened in uploadCouple.
        PhotoToVideoGenerateActivity.startWithBack(this, resultPair.second, resultPair.first, paramsResult.getCurrentPhotoPath(), true);
        dismissLoadingDialog();
    }

    private void onUploadFailed(Pair<PhotoStyle, ErrorCode> errorPair) {
        // Retry and cancel go to UploadFailedListener, which resubmits the failed style or closes
        // the loading dialog.
        CommonDialogFragment.showCustomButtons(
                getSupportFragmentManager(),
                R.string.upload_failed_title,
                R.string.upload_failed_desc,
                R.string.retry,
                R.string.cancel,
                new UploadFailedListener(this, errorPair)
        );
        handleErrorCode(errorPair.second, BillingUtm.obtain(this, errorPair.second.name(), errorPair.first));
    }

    void showResult(@NonNull PhotoStyleParamsResult result) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // The frame's aspect ratio follows the original result photo even when the repaired image
        // is shown.
        float ratio = MediaInfoUtils.getPhotoAspectRatio(result.getPhotoPath());
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.lyMain.getLayoutParams();
        lp.dimensionRatio = String.format(Locale.US, StringDecoder.decode("", ""), ratio);
        binding.lyMain.setLayoutParams(lp);

        String repairPath = result.getAiRepairPhotoPath();
        String path = result.getPhotoPath();
        boolean isRepair = result.isAiRepairOn();
        // Three icons: repair on, repair available but off, or no repaired image yet.
        binding.ivAiRepair.setImageResource(isRepair
                ? R.drawable.ic_result_ai_repair_on
                : !TextUtils.isEmpty(repairPath)
                ? R.drawable.ic_result_ai_repair_off
                : R.drawable.ic_result_ai_repair
        );
        binding.tvAiRepair.setTextColor(getColor(
                isRepair ? R.color.color_yellow : R.color.text_first_level_color)
        );
        // The image load is posted so it runs after the new frame ratio is applied.
        // loadResultImage checks the activity state again, because it runs later.
        binding.lyMain.post(() -> loadResultImage(isRepair, repairPath, path));
    }

    private void loadResultImage(boolean isRepair, String repairPath, String path) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Glide.with(this)
                .load(isRepair ? repairPath : path)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .into(binding.ivResult);
    }

    private void onRegenerateAvatarClick(View view) {
        RegenerateAvatarDialogFragment.open(
                getSupportFragmentManager(),
                paramsResult.getPhotoStyle(),
                paramsResult.getPhotoPath(),
                () -> restartWithResultStyle()
        );
    }

    /**
     * Regenerates with the shown result's style and the current photos.
     */
    private void restartWithResultStyle() {
        sourceType = StringDecoder.decode("", "");
        startGenerate(paramsResult.getPhotoStyle());
    }

    private void onVideoPickClick(View view) {
        // The upload type is resolved from the first input photo first, and the category-21 styles
        // for that resolved type are listed. A chosen style then goes through the limit check
        // before upload.
        resolveUploadType(uploadType, (photoBeans.get(0))
                .getPhotoPath(), (resolvedType) -> {
            AiVideoListDialogFragment.show(
                    getSupportFragmentManager(),
                    paramsResult.getCurrentPhotoPath(),
                    PhotoStyleManager.getInstance().getUploadStyles(resolvedType, 21),
                    2,
                    this::confirmUploadCouple
            );
        });
    }

    /**
     * handleLimitCondition runs the upload only once the style's limit condition allows it.
     */
    private void confirmUploadCouple(PhotoStyle style) {
        handleLimitCondition(
                LimitCondition.obtainStyle(style),
                BillingUtm.obtain(this, PAGE_NAME, style),
                () -> uploadCouple(style)
        );
    }

    private void uploadCouple(PhotoStyle style) {
        showLoadingDialog();

        videoUploadViewModel.submitImage(style, paramsResult.getCurrentPhotoPath());
    }

    /**
     * Unlike onVideoPickClick, this uses the stored uploadType directly and lists category-22
     * styles.
     */
    private void onSecondVideoClick(View view) {
        AiVideoListDialogFragment.show(
                getSupportFragmentManager(),
                paramsResult.getCurrentPhotoPath(),
                PhotoStyleManager.getInstance().getUploadStyles(uploadType, 22),
                3,
                this::confirmUploadCoupleRetry
        );
    }

    private void confirmUploadCoupleRetry(PhotoStyle style) {
        handleLimitCondition(
                LimitCondition.obtainStyle(style),
                BillingUtm.obtain(this, PAGE_NAME, style),
                () -> uploadCoupleRetry(style)
        );
    }

    private void uploadCoupleRetry(PhotoStyle style) {
        showLoadingDialog();
        videoUploadViewModel.submitImage(style, paramsResult.getCurrentPhotoPath());
    }

    private void onAiRepairToggle(View view) {
        // With no repaired image yet, a tool preview opens and the repair runs after a limit
        // check. With a repaired image, the button swaps the displayed image between repaired and
        // original and updates the icon.
        if (TextUtils.isEmpty(paramsResult.getAiRepairPhotoPath())) {
            String toolType = StringDecoder.decode("", "");
            ToolPreviewDialogFragment.showDialog(
                    getSupportFragmentManager(),
                    toolType,
                    () -> checkLimitThenRepair(toolType)
            );
        } else if (paramsResult.isAiRepairOn()) {
            paramsResult.setAiRepairOn(false);
            binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_off);
            binding.tvAiRepair.setTextColor(getColor(R.color.white));
            Glide.with(this)
                    .load(paramsResult.getPhotoPath())
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_900)
                    .into(binding.ivResult);
        } else {
            paramsResult.setAiRepairOn(true);
            binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_on);
            binding.tvAiRepair.setTextColor(getColor(R.color.color_yellow));
            Glide.with(this)
                    .load(paramsResult.getAiRepairPhotoPath())
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_900)
                    .into(binding.ivResult);
        }
    }

    private void checkLimitThenRepair(String toolType) {
        // The preview dialog callback can arrive late, so the result and the activity state are
        // checked again.
        if (null == paramsResult || isDestroyed() || isFinishing()) {
            return;
        }
        handleLimitCondition(
                LimitCondition.obtainTool(toolType),
                BillingUtm.obtain(this, PAGE_NAME, toolType),
                () -> launchAiRepair(toolType)
        );
    }

    /**
     * The repair always starts from the original result photo, not an earlier repaired one, and
     * carries the style's business type and the result's gender. On success the repaired path is
     * stored, repair is switched on, and showResult redraws.
     */
    private void launchAiRepair(String toolType) {
        AnalyticsLogger.logEventWithPairs(
                StringDecoder.decode("", ""),
                new Pair<>(StringDecoder.decode("", ""), paramsResult.getPhotoStyle().getBusinessType()),
                new Pair<>(StringDecoder.decode("", ""), paramsResult.getPhotoStyle().getStyleId()),
                new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        );
        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.EDIT_ACTION);
        PhotoStyle style = paramsResult.getPhotoStyle();
        RedrawConfig aiRepairConfig = new RedrawConfig();
        aiRepairConfig.setBusinessType(style.getBusinessType());
        aiRepairConfig.setGender(paramsResult.getGender());
        PhotoToolParamsOrigin origin = new PhotoToolParamsOrigin(
                toolType,
                paramsResult.getPhotoPath(),
                aiRepairConfig
        );
        PhotoToolGenerateDialogFragment.showGenerateDialog(
                getSupportFragmentManager(),
                origin,
                (PhotoToolParamsResult toolResult) -> {
                    if (paramsResult == null
                            || isDestroyed()
                            || isFinishing()
                    ) {
                        return;
                    }
                    AnalyticsLogger.logEventWithPairs(
                            StringDecoder.decode("", ""),
                            new Pair<>(StringDecoder.decode("", ""), paramsResult.getPhotoStyle().getBusinessType()),
                            new Pair<>(StringDecoder.decode("", ""), paramsResult.getPhotoStyle().getStyleId()),
                            new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    );
                    paramsResult.setAiRepairPhotoPath(toolResult.getPhotoPath());
                    paramsResult.setAiRepairOn(true);
                    showResult(paramsResult);
                }
        );
    }

    private void onStyleGroupClick(View view) {
        // The dialog receives the shared tabList, the strip's current scroll position, and the
        // adapter's selection, loading and finished states, so it can mirror the strip.
        GenerateListDialogFragment.show(
                getSupportFragmentManager(),
                tabList,
                binding.tabList.stopScrollAndGetPosition(true),
                resultTabAdapter.isSelectedLoading(),
                resultTabAdapter.getSelectedStyle(),
                resultTabAdapter.getFinishedStyles(),
                this::onStyleSelectedFromDialog
        );
    }

    /**
     * Opens the portrait picker; the picked image becomes a new CustomStyle tab through
     * onCustomPhotoPicked.
     */
    private void onNoFaceRetryClick(View view) {
        AnalyticsLogger.logEventWithValue(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
        );
        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.EDIT_ACTION);
        portraitLauncher.getContract().setBusinessType(StringDecoder.decode("", ""));
        portraitLauncher.launch(null);
    }

    private void onUpgradeClick(View view) {
        BillingManager.launchBilling(this, BillingUtm.obtain(this, StringDecoder.decode("", ""), paramsOrigin.getPhotoStyle()));
    }

    private void onOpenMainClick(View view) {
        MainActivity.launch(this);
    }

    private void onWatchAdClick(View view) {
        rewardAdViewModel.showAd();
    }

    private void onClaimRewardClick(View view) {
        rewardAdViewModel.onAdClosed();
    }

    /**
     * Both this and onRetryClick wait for billing and then run the full limit check on the current
     * paramsOrigin.
     */
    private void onRetryWithAdClick(View view) {
        rewardAdViewModel.onAdClosed();
        waitForBillingAndRun(BillingUtm.obtain(this, PAGE_NAME, paramsOrigin.getPhotoStyle()), this::retryCurrentParams);
    }

    private void retryCurrentParams() {
        checkLimitAndGenerate(paramsOrigin);
    }

    private void onRetryClick(View view) {
        waitForBillingAndRun(BillingUtm.obtain(this, PAGE_NAME, paramsOrigin.getPhotoStyle()), this::retryAfterLimitCheck);
    }

    private void retryAfterLimitCheck() {
        checkLimitAndGenerate(paramsOrigin);
    }

    /**
     * The parameter shadows the field, so the params checked before the credit deduction are the
     * ones submitted.
     */
    private void generateAfterCredit(PhotoStyleParamsOrigin paramsOrigin) {
        showLoading(false);
        setPageState(STATE_RETRY);

        submitGeneration(paramsOrigin);
    }
}
