/*
 * Hosts the app's home screen: four tab fragments share one container, and the bottom bar, title
 * and badges follow whichever tab is visible. onCreate may show an upgrade prompt, builds the
 * tabs, binds buttons, observes shared LiveData (VIP state, credits, promo countdown, generation
 * tasks, loading), then picks the first tab from the launching intent. After a startup or resume
 * interstitial is dismissed or fails, or at once when none is shown, showNextRecommend runs one
 * step of a priority chain. The chain tries a deep-link recommendation, then a push
 * recommendation, then a rate-limited pop-up, then a notification permission request, then a rate
 * tip. The static start helpers write the intent extras that onCreate and handleIntent read back.
 */
package com.ai.photoart.fx;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import app.strings.AnalyticsTracker;

import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.HomeTabModel;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.BackPressHandler;
import com.ai.photoart.fx.common.utils.AdHelper;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.DeepLinkManager;
import com.ai.photoart.fx.common.utils.ReferrerWatcher;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.common.utils.TypefaceCache;
import com.ai.photoart.fx.databinding.ActivityMainBinding;
import com.ai.photoart.fx.databinding.ViewTabItemBinding;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.billing.BillingDiscountDialogFragment;
import com.ai.photoart.fx.ui.billing.BillingGiftActivity;
import com.ai.photoart.fx.ui.billing.BillingRetainDialogFragment;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.custom.viewmodel.CustomTemplateDetectPoller;
import com.ai.photoart.fx.ui.dialog.AppUpgradeDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonLoadingDialogFragment;
import com.ai.photoart.fx.ui.dialog.ExitDialogFragment;
import com.ai.photoart.fx.ui.dialog.RecommendPopUpsDialogFragment;
import com.ai.photoart.fx.ui.gallery.ArtGalleryActivity;
import com.ai.photoart.fx.ui.gallery.ArtGalleryDetailActivity;
import com.ai.photoart.fx.ui.gallery.ArtGalleryListActivity;
import com.ai.photoart.fx.ui.home.BaseHomeFragment;
import com.ai.photoart.fx.ui.home.HomeAiVideoFragment;
import com.ai.photoart.fx.ui.home.HomeCustomFragment;
import com.ai.photoart.fx.ui.home.HomeMainFragment;
import com.ai.photoart.fx.ui.home.HomeToolboxFragment;
import com.ai.photoart.fx.ui.photo.basic.CountdownManager;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.ui.setting.FiveRateTipDialogFragment;
import com.ai.photoart.fx.users.UserAnalytics;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoart.fx.worker.LocalPushWorker;
import com.ai.photoeditor.fx.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.vellaria.ad.manager.InterstitialAdCallback;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.InterstitialAdManager3;
import com.vellaria.ad.manager.ResourceRepository;
import com.vellaria.ad.manager.RewardedInterstitialManager;
import com.vellaria.ad.util.AppUpdateChecker;
import com.quametix.common.utils.DateFormatter;
import com.quametix.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.task.GenerateTaskPoller;

/**
 * Main activity.
 * Handles window insets for system bars.
 */
public class MainActivity extends BaseActivity implements InterstitialAdCallback, AppUpgradeDialogFragment.UpgradeCallback, BaseHomeFragment.OnVisibilityChangedListener {

    /**
     * These extra keys are shared by the static start helpers and by onCreate and handleIntent, so
     * each pair of writer and reader must use the same constant.
     */
    private static final String EXTRA_CHECK_PERMISSION = StringDecoder.a("", "");
    private static final String EXTRA_SKIP_POPUPS = StringDecoder.a("", "");
    private static final String EXTRA_SHOW_AD = StringDecoder.a("", "");
    private static final String EXTRA_PUSH_RECOMMEND = StringDecoder.a("", "");
    private static final String EXTRA_SOURCE_CLASS = StringDecoder.a("", "");
    private static final String EXTRA_TAB_CATEGORY = StringDecoder.a("", "");
    /**
     * findPopUpRecommend refuses a pop-up when fewer than 120,000 ms (two minutes) have passed
     * since lastPopupShownTime; since that field starts at 0, the first check in an instance
     * passes.
     */
    public static final long POPUP_INTERVAL_MS = 120_000L;
    /**
     * popupShownCount is an instance field, so this cap of two pop-ups applies per activity
     * instance and starts again when the activity is recreated.
     */
    public static final int MAX_POPUPS_PER_SESSION = 2;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms; maybeShowUpgradeDialog uses it to show the non-forced
     * upgrade prompt at most once a day.
     */
    private static final long ONE_DAY_MS = 24 * 60 * 60 * 1000L;


    private ActivityMainBinding binding;

    /**
     * The three arrays are parallel: index i in tabModels, tabBindings and tabFragments is the
     * same tab. setupTabs sizes all three, and selectTab fills tabFragments lazily when a tab is
     * first opened.
     */
    private HomeTabModel[] tabModels;
    private ViewTabItemBinding[] tabBindings;
    private BaseHomeFragment[] tabFragments;

    /**
     * Stops a second exit dialog from stacking; either listener callback clears it, and a back
     * press while it is set falls through to the default behaviour.
     */
    private boolean exitDialogShowing = false;
    /**
     * Incremented when showNextRecommend picks a pop-up, and compared with MAX_POPUPS_PER_SESSION
     * in findPopUpRecommend.
     */
    private int popupShownCount = 0;
    private CommonLoadingDialogFragment loadingDialog;
    private long lastPopupShownTime;
    /**
     * While true, showNextRecommend returns at once, so no recommendation, permission request or
     * rate tip competes with the upgrade dialog. onCreate sets it when that dialog is shown,
     * onLater clears it, and onUpgrade leaves it true only in the forced (promotion) case.
     */
    private boolean adLoadingInProgress = false;
    /**
     * Assigned only in onVisibilityChanged when a tab becomes visible. handleIntent reselects it
     * when the intent has no tab extra, and badges, billing UTM and gallery routing depend on it.
     */
    private String currentTabCategory = StringDecoder.a("", "");

    /**
     * A pending deep-link recommendation takes priority: onCreate reads the push extra only when
     * none is pending. showNextRecommend consumes each one and sets it to null, so it is acted on
     * once.
     */
    private PhotoStyleRecommend pendingRecommend;
    private PhotoStyleRecommend pendingPushRecommend;
    /**
     * Used by the in-app update flow. It is registered in onCreate only when the upgrade dialog is
     * shown, and is released after a result arrives or in onDestroy.
     */
    private ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher;

    /**
     * Never reset, so handleDeepLink logs at most once per activity instance, whether the link
     * arrives through the ReferrerWatcher callback or the delayed referrer check in onResume.
     */
    private boolean deepLinkHandled = false;

    public interface OnScrollChangedListener {
        void onScrollChanged(int scrolledDistance);
    }

    // ==================== lifecycle ====================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        UserAnalytics.bindAnalyticsUserId(this);
        // Deep links found by the watcher are passed to onPushDeepLink; the listener is registered
        // again on each resume and unregistered on destroy.
        ReferrerWatcher.getInstance().startWatching(this, this::onPushDeepLink);
        AppSettings.CounterPrefs.saveLastTime(this);

        // A true result means the upgrade dialog is on screen, so the recommendation chain is
        // blocked until the user answers. The result launcher is registered here because
        // registerForActivityResult must run before the activity reaches STARTED.
        if (maybeShowUpgradeDialog()) {
            adLoadingInProgress = true;
            registerIntentSenderLauncher();
        }

        // setupTabs must run before observeViewModels and handleIntent, because observers such as
        // showTabBadge and the badge updater, and selectTab, index the tab arrays it creates.
        setupInsets();
        setupTabs();
        bindTopButtons();
        bindBottomButtons();
        observeViewModels();

        AdHelper.loadAdSlots(this);
        initAds();
        // After recreation the fragment manager restores old home fragments that tabFragments does
        // not reference. Removing them before handleIntent stops selectTab from adding a second
        // copy over them.
        removeHomeFragments();
        handleIntent(getIntent());

        LocalPushWorker.schedule(this);

        // A recommendation left by a deep link wins over any push payload; trackCancel reports on
        // it before it is shown later by showNextRecommend.
        pendingRecommend = DeepLinkManager.getInstance().getPendingRecommend();
        if (pendingRecommend != null) {
            DeepLinkManager.getInstance().trackCancel();
        } else {
            pendingPushRecommend = getIntent().getParcelableExtra(EXTRA_PUSH_RECOMMEND);
        }

        boolean showAd = getIntent().getBooleanExtra(EXTRA_SHOW_AD, false);
        boolean checkPermission = getIntent().getBooleanExtra(EXTRA_CHECK_PERMISSION, false);
        boolean skipPopups = getIntent().getBooleanExtra(EXTRA_SKIP_POPUPS, false);
        // With the show-ad extra set, the permission extra chooses showAdIfReady over showAd. The
        // returned flag says whether an ad is on its way, in which case recommendations wait for
        // the ad callbacks instead of running now.
        boolean adLoading = showAd
                ? (checkPermission ? AdHelper.showAdIfReady(this, StringDecoder.a("", "")) : AdHelper.showAd(this, StringDecoder.a("", "")))
                : false;
        // Cleared so the onResume that follows onCreate does not try to show a second resume ad.
        BaseActivity.resumeAdPending = false;

        // The skip extra, set only by startWithTabSkippingPopups, suppresses both the ad listeners
        // and the whole recommendation chain for this launch.
        if (!skipPopups) {
            if (adLoading) {
                registerAdListeners();
            } else {
                showNextRecommend();
            }
        }

        // Both pollers start after a 10-second delay and then run every 10 seconds; their results
        // reach this screen through the LiveData observed in observeViewModels.
        CustomTemplateDetectPoller.getInstance().startPolling(10L, 10L, TimeUnit.SECONDS);
        GenerateTaskPoller.getInstance().startPolling(null, 10L, 10L, TimeUnit.SECONDS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gives the ad repository the current activity; onDestroy clears it only if it still
        // points at this one.
        ResourceRepository.setActivity(this);
        InterstitialAdManager3.getInstance().reload();
        // When a resume ad is pending and shows, the recommendation chain is deferred to
        // onAdDismissed or onAdShowFailed; when it does not show, the chain runs now. On an
        // ordinary resume an ad may still show, but no listeners are added, so no recommendation
        // follows it.
        if (BaseActivity.resumeAdPending) {
            BaseActivity.resumeAdPending = false;
            if (AdHelper.showAdIfReady(this, StringDecoder.a("", ""))) {
                registerAdListeners();
            } else {
                showNextRecommend();
            }
        } else {
            AdHelper.showAdIfReady(this, StringDecoder.a("", ""));
        }

        ReferrerWatcher.getInstance().registerListener();
        // The referrer check waits 500 ms after each resume and then goes through handleDeepLink,
        // whose flag keeps it to one log per instance.
        ThreadUtils.runOnMainThreadDelayed(this::handleClipboardDeepLink, 500L);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // For a reused instance only the tab extra is honoured; the ad, pop-up and push extras are
        // read only in onCreate.
        handleIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReferrerWatcher.getInstance().unregisterListener();
        // Listeners are removed from both ad managers because registerAdListeners adds this
        // activity to both.
        InterstitialAdManager.getInstance().removeListener(this);
        InterstitialAdManager3.getInstance().removeListener(this);
        releaseIntentSenderLauncher();
        try {
            // The identity check keeps a newer activity that set itself in onResume from being
            // cleared by this one's destroy.
            if (ResourceRepository.getContext() == this) {
                ResourceRepository.setActivity(null);
            }
            BillingManager.getInstance().endConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==================== back press ====================

    @Override
    public void onBackPressed() {
        // Visible fragments that handle back presses get the first chance, in fragment-manager
        // order; the first one returning true consumes the press.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f.isVisible() && f instanceof BackPressHandler) {
                if (((BackPressHandler) f).onBackPressed()) return;
            }
        }
        try {
            // The first press opens the exit dialog. A press while it is still showing runs the
            // default back handling and finishes the activity.
            if (!exitDialogShowing) {
                exitDialogShowing = true;
                ExitDialogFragment.showExit(getSupportFragmentManager(), new ExitDialogFragment.ExitListener() {
                    @Override
                    public void onConfirm() { exitDialogShowing = false; finish(); }
                    @Override
                    public void onCancel() { exitDialogShowing = false; }
                });
            } else {
                super.onBackPressed();
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==================== public API ====================

    public static void launch(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Records the simple class name of the calling context under the source extra.
        intent.putExtra(EXTRA_SOURCE_CLASS, context.getClass().getSimpleName());
        context.startActivity(intent);
    }

    public static void launchWithTab(Context context, String tabCategory) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_SOURCE_CLASS, context.getClass().getSimpleName());
        intent.putExtra(EXTRA_TAB_CATEGORY, tabCategory);
        context.startActivity(intent);
    }

    public static void startWithAd(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Setting the permission extra makes onCreate use showAdIfReady rather than showAd.
        intent.putExtra(EXTRA_CHECK_PERMISSION, true);
        intent.putExtra(EXTRA_SHOW_AD, true);
        context.startActivity(intent);
    }

    public static void startWithAdFlag(Context context, boolean showAd) {
        Intent intent = new Intent(context, MainActivity.class);
        // With the permission extra false, a true showAd argument makes onCreate call showAd.
        intent.putExtra(EXTRA_CHECK_PERMISSION, false);
        intent.putExtra(EXTRA_SHOW_AD, showAd);
        context.startActivity(intent);
    }

    public static void startWithTabSkippingPopups(Context context, String tabCategory) {
        Intent intent = new Intent(context, MainActivity.class);
        // The tab extra selects the tab, and the skip extra stops onCreate from registering ad
        // listeners or running the recommendation chain.
        intent.putExtra(EXTRA_SKIP_POPUPS, true);
        intent.putExtra(EXTRA_TAB_CATEGORY, tabCategory);
        context.startActivity(intent);
    }

    public static void startWithPushRecommend(Context context, PhotoStyleRecommend recommend) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_CHECK_PERMISSION, false);
        intent.putExtra(EXTRA_SHOW_AD, false);
        // PhotoStyleRecommend travels as a Parcelable extra; onCreate reads it back only when no
        // deep-link recommendation is pending.
        intent.putExtra(EXTRA_PUSH_RECOMMEND, recommend);
        context.startActivity(intent);
    }

    public static void startClearTask(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_CHECK_PERMISSION, false);
        intent.putExtra(EXTRA_SHOW_AD, false);
        // NEW_TASK together with CLEAR_TASK starts this activity as the only one in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    // ==================== setup ====================

    private void setupInsets() {
        // The bottom system inset becomes the root's bottom padding and the top inset becomes the
        // title bar's top margin, so content clears both bars; insets are returned unconsumed.
        binding.getRoot().setOnApplyWindowInsetsListener((v, insets) -> {
            v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.lyTitle.getLayoutParams();
            lp.topMargin = insets.getSystemWindowInsetTop();
            binding.lyTitle.setLayoutParams(lp);
            return insets;
        });
    }

    private void setupTabs() {
        // Array order fixes each tab's index in all three parallel arrays and its left-to-right
        // place in the bottom bar.
        tabModels = new HomeTabModel[]{
                new HomeTabModel(HomeToolboxFragment.class, StringDecoder.a("", ""), R.string.home, R.drawable.tab_icon_home_sel, getString(R.string.app_name)),
                new HomeTabModel(HomeAiVideoFragment.class, StringDecoder.a("", ""), R.string.ai_video, R.drawable.tab_icon_ai_video_sel, StringDecoder.a("", ""), true),
                new HomeTabModel(HomeCustomFragment.class, StringDecoder.a("", ""), R.string.custom, R.drawable.tab_icon_custom_sel, StringDecoder.a("", "")),
                new HomeTabModel(HomeMainFragment.class, StringDecoder.a("", ""), R.string.app_name, R.drawable.tab_icon_faceme_sel, getString(R.string.app_name))
        };

        tabBindings = new ViewTabItemBinding[tabModels.length];
        tabFragments = new BaseHomeFragment[tabModels.length];
        // Cleared first so running setup again does not append a second row of tab views.
        binding.bottomContainer.removeAllViews();

        for (int i = 0; i < tabModels.length; i++) {
            HomeTabModel currentTab = tabModels[i];
            tabBindings[i] = ViewTabItemBinding.inflate(getLayoutInflater());
            tabBindings[i].tvTabTitle.setText(currentTab.getTabTitle());
            tabBindings[i].tvTabTitle.setTypeface(TypefaceCache.getTypeface1());
            tabBindings[i].ivTabIcon.setImageResource(currentTab.getTabIcon());
            // A tab's red dot is shown when its model reports isNewTab and the feature-B flag is
            // not yet set; onVisibilityChanged sets that flag the first time such a tab is shown.
            tabBindings[i].redDot.setVisibility(currentTab.isNewTab() && !AppSettings.isFeatureBFlag(this) ? View.VISIBLE : View.GONE);
            tabBindings[i].getRoot().setOnClickListener(v -> onTabSelected(currentTab, v));
            // Zero width with weight 1 gives every tab an equal share of the bar.
            binding.bottomContainer.addView(tabBindings[i].getRoot(), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
    }

    private void bindTopButtons() {
        binding.btnFloatingClose.setOnClickListener(this::onHideBannerClicked);
        binding.btnFloatingCountdown.setOnClickListener(this::onBillingClicked);
    }

    private void bindBottomButtons() {
        binding.btnUserProfile.setOnClickListener(this::onGalleryClicked);
        binding.btnBilling.setOnClickListener(this::onPromoClicked);
        binding.creditView.setOnClickListener(this::onVipClicked);
    }

    private void observeViewModels() {
        // Each observer is bound to this activity's lifecycle and updates only views, plus the
        // popup logic below.
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::updateUpgradeButtons);
        UserInfoHolder.getInstance().getUserInfoLiveData().observe(this, this::updateCredits);
        AppSettings.getInstance().liveData.getCountdown().observe(this, this::updateCountdown);
        GenerateTaskPoller.getInstance().getTaskRecords().observe(this, new Observer<ArrayList<GenerateTaskRecord>>() {
            // lastSize persists across emissions, so the popup appears only when the list grows,
            // showing the record at index 0. Because lastSize starts at 0, a first delivery of,
            // say, 3 records counts as growth and shows a popup.
            private int lastSize = 0;
            @Override public void onChanged(ArrayList<GenerateTaskRecord> value) {
                MainActivity.this.updateTaskBadge(value);
                int size = value.size();
                if (size > lastSize) {
                    MainActivity.this.waitForDelayAndRun(() -> MainActivity.this.showGenerateTaskPopup(value.get(0)));
                }
                lastSize = size;
            }
        });
        // showTabBadge ignores the Boolean it receives, so every emission of the detect poller's
        // loading state can light the dot.
        CustomTemplateDetectPoller.getInstance().observeLoading().observe(this, this::showTabBadge);
        CountdownManager.getInstance().getLoading().observe(this, this::onLoadingChanged);
    }

    private void initAds() {
        RewardedInterstitialManager.getInstance().preload();
        InterstitialAdManager.getInstance().loadFallbackAd();
        // Native ads load only when a reminder is due, and the home slot also needs an hourly
        // count of at most 5.
        if (AppSettings.isReminderDue(this)) {
            ResourceRepository.getInstance(this.getString(R.string.slot_native_wall), LabelProvider.getAlternateTertiaryLabel(this)).loadAdIfNeeded(false);
            if (AppSettings.HourlyLimit.getCount(this) <= 5) {
                ResourceRepository.getInstance(this.getString(R.string.slot_native_home), LabelProvider.getStatusLabelH(this)).loadAdIfNeeded(false);
            }
        }
    }

    // Removes home fragments already attached to the fragment manager.
    private void removeHomeFragments() {
        FragmentManager fm = getSupportFragmentManager();
        List<BaseHomeFragment> homeFragments = new ArrayList<>();
        // Matches are gathered first and then removed in one transaction; commitAllowingStateLoss
        // lets this run even after state has been saved.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof BaseHomeFragment) {
                homeFragments.add((BaseHomeFragment) f);
            }
        }
        if (!homeFragments.isEmpty()) {
            FragmentTransaction ft = fm.beginTransaction();
            for (BaseHomeFragment f : homeFragments) {
                ft.remove(f);
            }
            ft.commitAllowingStateLoss();
        }
    }

    // ==================== tab selection ====================

    public void selectTab(String tabCategory) {
        // One transaction hides every other visible tab, then adds or shows the target. If the
        // category matches no tab, index stays -1 and every other tab is still hidden, leaving no
        // tab visible.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        int index = -1;

        for (int i = 0; i < tabModels.length; i++) {
            if (Objects.equals(tabCategory, tabModels[i].getTabCategory())) {
                index = i;
            } else if (tabFragments[i] != null && !tabFragments[i].isHidden()) {
                ft.hide(tabFragments[i]);
            }
        }

        if (index != -1) {
            if (tabFragments[index] == null) {
                // The fragment is created on first selection and cached in tabFragments;
                // createFragment may return null, which the following check handles by adding
                // nothing.
                tabFragments[index] = BaseHomeFragment.createFragment(tabModels[index], this);
            }
            if (tabFragments[index] != null) {
                // A fragment not yet attached is added into the container; one already attached
                // but hidden is shown. Visibility callbacks from the fragment then drive
                // onVisibilityChanged.
                if (!tabFragments[index].isAdded()) {
                    ft.remove(tabFragments[index]);
                    ft.add(R.id.container, tabFragments[index]);
                } else if (!tabFragments[index].isVisible()) {
                    ft.show(tabFragments[index]);
                }
            }
        }
        // commitAllowingStateLoss lets a tab change requested from onNewIntent after state has
        // been saved go ahead without an exception.
        ft.commitAllowingStateLoss();
    }

    private void onTabSelected(HomeTabModel tab, View view) {
        selectTab(tab.getTabCategory());
        SystemUtils.vibrate();
        InterstitialAdManager3.getInstance().unblock();
        // The analytics event name is a fixed prefix joined to the tab category.
        AnalyticsLogger.logSimpleEvent(StringDecoder.a("", "") + tab.getTabCategory());
    }

    @Override
    public void onVisibilityChanged(BaseHomeFragment fragment, boolean isHidden) {
        // The bar is forced visible first; the branch below may hide it again according to the
        // shown fragment's isRefreshable.
        binding.bottomContainer.setVisibility(View.VISIBLE);

        int index = -1;
        // The fragment is found by identity in tabFragments; a fragment not in the array is
        // ignored.
        for (int i = 0; i < tabFragments.length; i++) {
            if (tabFragments[i] == fragment) { index = i; break; }
        }
        if (index == -1) return;

        if (isHidden) {
            tabBindings[index].ivTabIcon.setSelected(false);
            tabBindings[index].tvTabTitle.setSelected(false);
            tabBindings[index].tvTabTitle.setTypeface(TypefaceCache.getTypeface1());
        } else {
            tabBindings[index].ivTabIcon.setSelected(true);
            tabBindings[index].tvTabTitle.setSelected(true);
            tabBindings[index].tvTabTitle.setTypeface(TypefaceCache.getTypeface2());
            tabBindings[index].redDot.setVisibility(View.GONE);
            currentTabCategory = tabModels[index].getTabCategory();
            // Marking the tutorial flag means setupTabs will hide this tab's red dot on later
            // launches.
            if (tabModels[index].isNewTab() && !AppSettings.isFeatureBFlag(this)) AppSettings.markTutorialSeenB(this);

            binding.tvTitle.setText(tabModels[index].getTopTitle());
            // The shared title row is shown only when the fragment reports its header collapsed,
            // and the bottom bar only when it reports refreshable.
            binding.lyTitle.setVisibility(tabFragments[index].isHeaderCollapsed() ? View.VISIBLE : View.GONE);
            binding.bottomContainer.setVisibility(tabFragments[index].isRefreshable() ? View.VISIBLE : View.GONE);
            binding.btnUserProfile.setImageResource(StringDecoder.a("", "").equals(currentTabCategory)
                    ? R.drawable.ic_home_history : R.drawable.ic_home_user);
            // The badge is recounted from stored records because updateTaskBadge counts
            // differently depending on currentTabCategory.
            updateTaskBadge(AppSettings.loadTaskRecords(this));
        }
    }

    // ==================== LiveData observers ====================

    private void updateUpgradeButtons(Integer integer) {
        // A VIP type of 0 shows the billing button and hides credits; any other value does the
        // reverse. The floating countdown button appears only for type 0 while the promo banner is
        // visible.
        binding.btnBilling.setVisibility(integer == 0 ? View.VISIBLE : View.GONE);
        binding.creditView.setVisibility(integer == 0 ? View.GONE : View.VISIBLE);
        binding.btnFloatingCountdown.setVisibility(integer != 0 || !isPromoVisible ? View.GONE : View.VISIBLE);
    }

    private void updateCredits(UserInfo userInfo) {
        // A null UserInfo displays 0 credits.
        if (userInfo != null) binding.creditView.setCredit(userInfo.getCreditNum());
        else binding.creditView.setCredit(0);
    }

    /**
     * pair.first selects the promo icon (1, 2 or 3) and pair.second is the seconds remaining. For
     * 3725 s: s = 5, m = 3725 % 3600 / 60 = 2 and h = 1, giving digit pairs 0 1, 0 2 and 0 5 for
     * the six-digit format; with h = 0 the four-digit format is used instead.
     */
    private void updateCountdown(androidx.core.util.Pair pair) {
        int type = (Integer) pair.first;
        long seconds = (Long) pair.second;

        if (seconds > 0) {
            long s = seconds % 60;
            long s1 = s / 10, s2 = s % 10;
            long m = seconds % 3600 / 60;
            long m1 = m / 10, m2 = m % 10;
            long h = seconds / 3600;
            long h1 = h / 10, h2 = h % 10;

            String text;
            if (h > 0)
                text = String.format(Locale.ENGLISH, StringDecoder.a("", ""), h1, h2, m1, m2, s1, s2);
            else
                text = String.format(Locale.ENGLISH, StringDecoder.a("", ""), m1, m2, s1, s2);

            binding.tvCountdown.setText(text);
            binding.tvFloatingCountdown.setText(text);

            // A type outside 1 to 3 leaves the floating icon unchanged.
            switch (type) {
                case 1: binding.ivFloatingCountdown.setImageResource(R.drawable.ic_billing_countdown_retain); break;
                case 2: binding.ivFloatingCountdown.setImageResource(R.drawable.ic_billing_countdown_discount); break;
                case 3: binding.ivFloatingCountdown.setImageResource(R.drawable.ic_billing_countdown_gift); break;
            }
            // The static isPromoVisible chooses between the floating and billing layouts and the
            // inline countdown.
            binding.lyBilling.setVisibility(isPromoVisible ? View.VISIBLE : View.GONE);
            binding.lyCountdown.setVisibility(isPromoVisible ? View.GONE : View.VISIBLE);
            binding.lyFloatingCountdown.setVisibility(isPromoVisible ? View.VISIBLE : View.GONE);
        } else {
            // A count at or below zero hides both countdowns and shows the plain billing layout.
            binding.lyCountdown.setVisibility(View.GONE);
            binding.lyBilling.setVisibility(View.VISIBLE);
            binding.lyFloatingCountdown.setVisibility(View.GONE);
        }
    }

    private void showTabBadge(Boolean isLoading) {
        // The red dot is set only when the user is not already on that tab, and only on the first
        // tab whose category matches.
        if (!StringDecoder.a("", "").equals(currentTabCategory)) {
            for (int i = 0; i < tabModels.length; i++) {
                if (StringDecoder.a("", "").equals(tabModels[i].getTabCategory())) {
                    tabBindings[i].redDot.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    private void onLoadingChanged(Boolean isLoading) {
        // Each true emission logs an event and shows a fresh loading dialog; false dismisses it.
        if (isLoading) {
            AnalyticsLogger.logSimpleEvent(StringDecoder.a("", ""));
            showLoadingDialog();
        } else {
            dismissLoadingDialog();
        }
    }

    // ==================== button handlers ====================

    private void onHideBannerClicked(View v) {
        // isPromoVisible is static, so hiding the banner here also affects later MainActivity
        // instances in the same process through updateUpgradeButtons and updateCountdown.
        isPromoVisible = false;
        binding.btnFloatingCountdown.setVisibility(View.GONE);
        binding.lyFloatingCountdown.setVisibility(View.GONE);
        binding.lyBilling.setVisibility(View.GONE);
        binding.lyCountdown.setVisibility(View.VISIBLE);
    }

    private void onBillingClicked(View v) {
        // Countdown phase 1 opens the retain dialog, 2 the discount dialog and 3 the gift screen;
        // any other phase opens the normal billing page tagged with the current tab.
        switch (AppSettings.getCountdownPhase(this)) {
            case 1: BillingRetainDialogFragment.show(getSupportFragmentManager()); break;
            case 2: BillingDiscountDialogFragment.show(getSupportFragmentManager()); break;
            case 3: BillingGiftActivity.start(this); break;
            default: BillingManager.launchBilling(this, BillingUtm.obtain(this, currentTabCategory)); break;
        }
    }

    /**
     * Static and therefore shared by every instance; only onHideBannerClicked sets it to false
     * here.
     */
    public static boolean isPromoVisible = true;
    public static boolean isAdEnabled = true;

    private void onPromoClicked(View v) {
        // While the promo banner is visible this button opens billing directly; once it is hidden
        // it follows the same phase mapping as onBillingClicked.
        if (isPromoVisible) {
            BillingManager.launchBilling(this, BillingUtm.obtain(this, currentTabCategory));
            return;
        }
        switch (AppSettings.getCountdownPhase(this)) {
            case 1: BillingRetainDialogFragment.show(getSupportFragmentManager()); break;
            case 2: BillingDiscountDialogFragment.show(getSupportFragmentManager()); break;
            case 3: BillingGiftActivity.start(this); break;
            default: BillingManager.launchBilling(this, BillingUtm.obtain(this, currentTabCategory)); break;
        }
    }

    private void onVipClicked(View v) {
        BillingManager.launchCreditsBilling(this, BillingUtm.obtain(this, currentTabCategory));
    }

    private void onGalleryClicked(View v) {
        // The tab that shows the history icon opens the gallery list at index 1; every other tab
        // opens the general gallery.
        if (StringDecoder.a("", "").equals(currentTabCategory)) ArtGalleryListActivity.start(this, 1);
        else ArtGalleryActivity.start(this);
    }

    private void onPushDeepLink(String deepLink) {
        LogUtils.logTaggedMessage(StringDecoder.a("", ""), StringDecoder.a("", "") + deepLink);
        handleDeepLink(deepLink);
    }

    /**
     * Runs 500 ms after each resume.
     */
    private void handleClipboardDeepLink() {
        String deepLink = ReferrerWatcher.getInstance().getReferrer(this);
        if (!TextUtils.isEmpty(deepLink)) handleDeepLink(deepLink);
    }

    private void handleDeepLink(String deepLink) {
        try {
            // The link is logged only when it is non-empty, not yet handled and within 48 hours by
            // HourlyLimit. The second logged value is true only on the first such log before
            // setNoticeShown records it.
            if (!TextUtils.isEmpty(deepLink) && !deepLinkHandled && AppSettings.HourlyLimit.isWithinHours(this, 48)) {
                deepLinkHandled = true;
                AnalyticsLogger.logEventWithKeyValues(StringDecoder.a("", ""), StringDecoder.a("", ""), deepLink,
                        StringDecoder.a("", ""), String.valueOf(!AppSettings.isNoticeShown(this)));
                AppSettings.setNoticeShown(this);
            }
        } catch (Exception e) {
            // Any exception is reported to Crashlytics instead of breaking the caller.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    // ==================== intent handling ====================

    private void handleIntent(Intent intent) {
        // Without a tab extra the current category is reselected, which re-shows the tab after
        // removeHomeFragments on recreation.
        if (intent.hasExtra(EXTRA_TAB_CATEGORY)) {
            selectTab(intent.getStringExtra(EXTRA_TAB_CATEGORY));
        } else {
            selectTab(currentTabCategory);
        }
    }

    // ==================== update dialog ====================

    private boolean maybeShowUpgradeDialog() {
        // A promotion flag forces the prompt on every launch. Otherwise the prompt needs the
        // premium flag and more than a day since the last check. Version code 23 becomes "123" and
        // is written as "1.2.3" after a prefix; a code of 0 or less leaves the text empty.
        boolean isPromotion = RemoteConfigHelper.getInstance().isPromoFlagEnabled();
        boolean allowUpdate = !isPromotion && RemoteConfigHelper.getInstance().isPremiumFlagEnabled()
                && (System.currentTimeMillis() - AppSettings.getLastCheckTime(this)) > ONE_DAY_MS;

        if (isPromotion || allowUpdate) {
            StringBuilder sb = new StringBuilder();
            int versionCode = AppUpdateChecker.getInstance().getAvailableVersionCode();
            if (versionCode > 0) {
                String v = String.valueOf(100 + versionCode);
                sb.append(StringDecoder.a("", ""));
                for (int i = 0; i < v.length(); i++) {
                    if (i > 0) sb.append('.');
                    sb.append(v.charAt(i));
                }
            }
            String appVersion = sb.toString();

            if (isPromotion) {
                AppUpgradeDialogFragment.showAppUpgrade(getSupportFragmentManager(), appVersion, true, this);
            } else {
                // Only the optional prompt records the check time, which is what limits it to once
                // a day.
                AppSettings.saveLastCheckTime(this);
                AppUpgradeDialogFragment.showAppUpgrade(getSupportFragmentManager(), appVersion, false, this);
            }
            AnalyticsLogger.logEventWithPairs(StringDecoder.a("", ""),
                    new Pair<>(StringDecoder.a("", ""), isPromotion ? StringDecoder.a("", "") : StringDecoder.a("", "")));
            // onCreate uses this true result to block the recommendation chain and register the
            // update launcher.
            return true;
        }
        return false;
    }

    @Override
    public void onUpgrade() {
        // First tries to finish an update that is already downloaded; if that fails, starts the
        // update flow through the launcher; if that fails too, releases the launcher and opens the
        // store listing. In the forced case adLoadingInProgress stays true, so the chain stays
        // blocked.
        boolean isPromotion = RemoteConfigHelper.getInstance().isPromoFlagEnabled();
        AnalyticsLogger.logEventWithPairs(StringDecoder.a("", ""),
                new Pair<>(StringDecoder.a("", ""), isPromotion ? StringDecoder.a("", "") : StringDecoder.a("", "")));
        if (AppUpdateChecker.getInstance().completeDownloadedUpdate()) {
        } else if (AppUpdateChecker.getInstance().startUpdateFlow(intentSenderLauncher)) {
            AnalyticsLogger.logEventWithPairs(StringDecoder.a("", ""),
                    new Pair<>(StringDecoder.a("", ""), isPromotion ? StringDecoder.a("", "") : StringDecoder.a("", "")));
        } else {
            if (intentSenderLauncher != null) intentSenderLauncher.unregister();
            SystemUtils.openStoreLink(this, StringDecoder.a("", ""));
        }
        adLoadingInProgress = isPromotion;
    }

    @Override
    public void onExit() { finish(); }

    @Override
    public void onLater() { adLoadingInProgress = false; }

    // ==================== notification pop ====================

    private void showGenerateTaskPopup(@NonNull GenerateTaskRecord task) {
        // Corner radius 12 dp and side margins 16 dp, converted to pixels for the notification
        // card.
        int radius = SystemUtils.dpToPx(this, 12.0f);
        int margin = SystemUtils.dpToPx(this, 16.0f);
        PopNotification.build().setOnPopNotificationClickListener(new OnDialogButtonClickListener<PopNotification>() {
            // clicked makes the first tap the only one that navigates. It opens gallery, category
            // list and detail in that order, so back steps out through each screen.
            private boolean clicked = false;
            @Override public boolean onClick(PopNotification dialog, View v) {
                if (!clicked) {
                    clicked = true;
                    ArtGalleryActivity.start(MainActivity.this);
                    int index = PhotoToolHelper.getCategoryTypeOf(task.getCategoryId());
                    ArtGalleryListActivity.start(MainActivity.this, index);
                    ArtGalleryDetailActivity.start(MainActivity.this, task);
                }
                return false;
            }
        }).setCustomView(new OnBindView<PopNotification>(R.layout.layout_pop_notifacation) {
            @Override public void onBind(PopNotification dialog, View v) {}
        }).setMargin(margin, 0, margin, 0).setRadius(radius)
                .setBackgroundColorRes(R.color.color_black_800)
                .autoDismiss(TimeUnit.SECONDS.toMillis(20L)).show();
    }

    private void updateTaskBadge(ArrayList<GenerateTaskRecord> tasks) {
        int count;
        // On the matching tab only records with category -2 or -1 are counted; on any other tab
        // every record counts.
        if (StringDecoder.a("", "").equals(currentTabCategory)) {
            count = 0;
            for (GenerateTaskRecord t : tasks) {
                int cat = t.getCategoryId();
                if (-2 == cat || -1 == cat) count++;
            }
        } else {
            count = tasks.size();
        }

        if (count > 0) {
            // More than 99 shows a fixed caption. Counts above 9 widen the badge to 24 dp with no
            // end margin; single digits use 18 dp with a 4 dp margin, so a count of 12 gets 24 dp
            // and 0 margin.
            binding.tvUnreadCount.setText(count > 99 ? StringDecoder.a("", "") : String.valueOf(count));
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.tvUnreadCount.getLayoutParams();
            lp.width = SystemUtils.dpToPx(this, count > 9 ? 24.0f : 18.0f);
            lp.setMarginEnd(SystemUtils.dpToPx(this, count > 9 ? 0.0f : 4.0f));
            binding.tvUnreadCount.setLayoutParams(lp);
            binding.tvUnreadCount.setVisibility(View.VISIBLE);
        } else {
            binding.tvUnreadCount.setVisibility(View.GONE);
        }
    }

    // ==================== AdFlow / AdCallback ====================

    private void registerAdListeners() {
        // Both managers receive this activity as their callback so whichever shows the ad reports
        // back here.
        InterstitialAdManager.getInstance().addListener(this);
        InterstitialAdManager3.getInstance().addListener(this);
    }

    @Override public void onAdShowFailed() {
        // Both managers drop this listener before the chain runs, so a single ad outcome leads to
        // at most one showNextRecommend call.
        InterstitialAdManager.getInstance().removeListener(this);
        InterstitialAdManager3.getInstance().removeListener(this);
        showNextRecommend();
    }

    /**
     * Click, load and shown events need no action; only dismissal and failure move the
     * recommendation chain forward.
     */
    @Override public void onAdClicked() {}

    @Override public void onInterstitialAdLoaded() {}
    @Override public void onAdShown() {}

    @Override public void onAdDismissed() {
        InterstitialAdManager.getInstance().removeListener(this);
        InterstitialAdManager3.getInstance().removeListener(this);
        showNextRecommend();
    }

    // ==================== private helpers ====================

    public void dismissLoadingDialog() {
        // dismissAllowingStateLoss avoids an exception when state is already saved, and clearing
        // the field makes a repeat call do nothing.
        if (loadingDialog != null) { loadingDialog.dismissAllowingStateLoss(); loadingDialog = null; }
    }

    private static void onLoadingTimeout() {
        // Called when the loading dialog times out, ending the countdown manager's loading state.
        CountdownManager.getInstance().cancelLoading();
    }

    public void showLoadingDialog() {
        dismissLoadingDialog();
        // Any existing dialog is dismissed first so only one is tracked; it times out after 5000
        // ms.
        loadingDialog = CommonLoadingDialogFragment.showWithTimeout(getSupportFragmentManager(), 5000L, MainActivity::onLoadingTimeout);
    }

    private void requestRuntimePermission() {
        // Runs 350 ms after scheduling, so the activity may be gone by then. Incrementing counter
        // C here is what showNextRecommend compares with 1 and 5 to limit how often it asks;
        // request code 101 is used for both paths.
        if (isDestroyed() || isFinishing()) return;
        AppSettings.CounterPrefs.incrementCountC(this);
        requestPermissions(new String[]{StringDecoder.a("", "")}, 101);
    }

    private void requestRuntimePermissionIfNeeded() {
        if (isDestroyed() || isFinishing()) return;
        AppSettings.CounterPrefs.incrementCountC(this);
        requestPermissions(new String[]{StringDecoder.a("", "")}, 101);
    }

    private void registerIntentSenderLauncher() {
        // registerForActivityResult fails once the lifecycle is at STARTED or later, so
        // registration happens only while still earlier.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            intentSenderLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), this::onIntentSenderResult);
        }
    }

    private void releaseIntentSenderLauncher() {
        if (intentSenderLauncher != null) {
            intentSenderLauncher.unregister();
            intentSenderLauncher = null;
        }
    }

    private void onIntentSenderResult(ActivityResult result) {
        // On success in the forced case the store listing is also opened; either way the outcome
        // is logged and the launcher is released.
        if (result.getResultCode() == RESULT_OK) {
            boolean isPromotion = RemoteConfigHelper.getInstance().isPromoFlagEnabled();
            if (isPromotion) SystemUtils.openStoreLink(this, StringDecoder.a("", ""));
            AnalyticsLogger.logEventWithPairs(StringDecoder.a("", ""),
                    new Pair<>(StringDecoder.a("", ""), isPromotion ? StringDecoder.a("", "") : StringDecoder.a("", "")));
        }
        releaseIntentSenderLauncher();
    }

    private void onPushRecommendClicked(PhotoStyleRecommend recommend) {
        // Tracks the push click, opens the style through StyleNavigator, then logs the
        // recommendation's fields, the current time and the navigation result.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.PUSH_CLICK);
        String result = StyleNavigator.onStyleClicked(this, getSupportFragmentManager(), recommend, StringDecoder.a("", ""));
        AnalyticsLogger.logEventWithPairs(StringDecoder.a("", ""),
                new Pair<>(StringDecoder.a("", ""), recommend.getActionType()),
                new Pair<>(StringDecoder.a("", ""), recommend.getActionUri()),
                new Pair<>(StringDecoder.a("", ""), recommend.getBusinessType()),
                new Pair<>(StringDecoder.a("", ""), recommend.getStyleId()),
                new Pair<>(StringDecoder.a("", ""), DateFormatter.formatNow()),
                new Pair<>(StringDecoder.a("", ""), result));
        LogUtils.logTaggedMessage(StringDecoder.a("", ""), StringDecoder.a("", "") + result);
    }

    private void showPopUpRecommend(PhotoStyleRecommend recommend) {
        // Listener used for deep-link recommendations: tracks the click, navigates, and reports
        // the navigation result to DeepLinkManager as success.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.POPUP_CLICK);
        String result = StyleNavigator.onStyleClicked(this, getSupportFragmentManager(), recommend, StringDecoder.a("", ""));
        DeepLinkManager.getInstance().trackSuccess(result);
    }

    private void showRecommendDialog(PhotoStyleRecommend recommend,
                                     RecommendPopUpsDialogFragment.RecommendPopUpsListener listener) {
        RecommendPopUpsDialogFragment.open(getSupportFragmentManager(), recommend, listener);
    }

    private void trackRecommendClick(PhotoStyleRecommend recommend) {
        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.RECOMMEND_CLICK);
        String result = StyleNavigator.onStyleClicked(this, getSupportFragmentManager(), recommend, StringDecoder.a("", ""));
        AnalyticsLogger.logEventWithPairs(StringDecoder.a("", ""),
                new Pair<>(StringDecoder.a("", ""), recommend.getActionType()),
                new Pair<>(StringDecoder.a("", ""), recommend.getActionUri()),
                new Pair<>(StringDecoder.a("", ""), recommend.getBusinessType()),
                new Pair<>(StringDecoder.a("", ""), recommend.getStyleId()),
                new Pair<>(StringDecoder.a("", ""), result));
        LogUtils.logTaggedMessage(StringDecoder.a("", ""), StringDecoder.a("", "") + result);
    }

    private void showRecommendPopUp(PhotoStyleRecommend recommend) {
        // Regular pop-ups report their confirmation through trackRecommendClick.
        RecommendPopUpsDialogFragment.open(getSupportFragmentManager(), recommend, this::trackRecommendClick);
    }

    private void showRateTip() {
        // Flag E is set before the tip is shown. Later chain runs take the permission branch
        // instead, so this path leads to the rate tip only until the flag is set.
        AppSettings.ChanceFlags.setFlagE(this);
        FiveRateTipDialogFragment.showDialog(getSupportFragmentManager());
    }

    private void showNextRecommend() {
        // The chain stops while the upgrade dialog blocks it or a countdown load is in progress.
        if (adLoadingInProgress) return;
        if (CountdownManager.getInstance().isLoading()) return;


        // With no pending deep link and counter C still 0, a first notification permission request
        // (API 33+, not granted) is scheduled after 350 ms and the call ends, so push and pop-up
        // steps wait for a later call.
        if (pendingRecommend == null && AppSettings.CounterPrefs.getCountC(this) < 1) {
            if (Build.VERSION.SDK_INT >= 33 && checkSelfPermission(StringDecoder.a("", "")) != PackageManager.PERMISSION_GRANTED) {
                ThreadUtils.runOnMainThreadDelayed(this::requestRuntimePermission, 350L);
                return;
            }
        }
        
        if (pendingRecommend != null) {
            RecommendPopUpsDialogFragment.RecommendPopUpsListener listener = this::showPopUpRecommend;
            // A matching configured deep-link entry is shown in a dialog after 350 ms; with no
            // match, the pending recommendation is acted on at once as if confirmed. Either way it
            // is marked consumed and cleared so it runs once.
            PhotoStyleRecommend found = findMatchingDeepLink(pendingRecommend);
            DeepLinkManager.getInstance().trackError(found != null
                    ? StringDecoder.a("", "") : StringDecoder.a("", ""));
            if (found != null) ThreadUtils.runOnMainThreadDelayed(() -> showRecommendDialog(found, listener), 350L);
            else listener.onRecommendConfirmed(pendingRecommend);
            DeepLinkManager.getInstance().markConsumed();
            pendingRecommend = null;

        } else if (pendingPushRecommend != null) {
            onPushRecommendClicked(pendingPushRecommend);
            pendingPushRecommend = null;
        } else {
            PhotoStyleRecommend popUp = findPopUpRecommend();
            if (popUp != null) {
                AnalyticsLogger.logEventWithPairs(StringDecoder.a("", ""),
                        new Pair<>(StringDecoder.a("", ""), popUp.getActionType()),
                        new Pair<>(StringDecoder.a("", ""), popUp.getActionUri()),
                        new Pair<>(StringDecoder.a("", ""), popUp.getBusinessType()),
                        new Pair<>(StringDecoder.a("", ""), popUp.getStyleId()));
                LogUtils.logTaggedMessage(StringDecoder.a("", ""), StringDecoder.a("", ""));
                // Count and timestamp are recorded when the pop-up is chosen, before its 350 ms
                // delayed display, so the interval and cap start from here.
                popupShownCount++;
                lastPopupShownTime = System.currentTimeMillis();
                ThreadUtils.runOnMainThreadDelayed(() -> showRecommendPopUp(popUp), 350L);
            } else if (AppSettings.isReminderDue(this) || AppSettings.ChanceFlags.isFlagE(this) || AppSettings.ChanceFlags.isFlagA(this)) {
                // When one of the reminder or chance flags is set, permission is asked again only
                // while counter C is below 5, and the rate tip is skipped.
                if (AppSettings.CounterPrefs.getCountC(this) < 5) {
                    if (Build.VERSION.SDK_INT >= 33 && checkSelfPermission(StringDecoder.a("", "")) != PackageManager.PERMISSION_GRANTED) {
                        ThreadUtils.runOnMainThreadDelayed(this::requestRuntimePermissionIfNeeded, 350L);
                    }
                }
                return;
            }else{
                ThreadUtils.runOnMainThreadDelayed(this::showRateTip, 350L);
            }

        }

    }

    private PhotoStyleRecommend findMatchingDeepLink(PhotoStyleRecommend openRecommend) {
        // Two recommendations match when action type and business type are equal, and style IDs
        // are equal or both empty. For example, a null style ID matches an empty one through the
        // second clause.
        List<PhotoStyleRecommend> deepLinkUps = PhotoStyleManager.getInstance().getGlobalConfig().getDeepLinkUps();
        if (deepLinkUps != null) {
            for (PhotoStyleRecommend r : deepLinkUps) {
                if (Objects.equals(openRecommend.getActionType(), r.getActionType())
                        && Objects.equals(openRecommend.getBusinessType(), r.getBusinessType())
                        && (Objects.equals(openRecommend.getStyleId(), r.getStyleId())
                        || (TextUtils.isEmpty(openRecommend.getStyleId()) && TextUtils.isEmpty(r.getStyleId())))) return r;
            }
        }
        return null;
    }

    private PhotoStyleRecommend findPopUpRecommend() {
        // Pop-ups are suppressed on one tab category, after two per instance, and within two
        // minutes of the last one. Otherwise the first configured entry whose business type passes
        // both availability checks is returned.
        if (Objects.equals(currentTabCategory, StringDecoder.a("", ""))) return null;
        if (popupShownCount >= MAX_POPUPS_PER_SESSION) return null;
        if (System.currentTimeMillis() - lastPopupShownTime < POPUP_INTERVAL_MS) return null;

        List<PhotoStyleRecommend> popUps = PhotoStyleManager.getInstance().getGlobalConfig().getPopUps();
        if (popUps != null) {
            for (PhotoStyleRecommend r : popUps) {
                String bt = r.getBusinessType();
                if (AppSettings.BusinessUsageFlags.isBusinessAvailableB(this, bt)
                        && AppSettings.BusinessUsageFlags.isBusinessAvailableD(this, bt)) return r;
            }
        }
        return null;
    }
}
