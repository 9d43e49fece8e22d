/*
 * Home tab that shows a banner carousel, two shortcut buttons and a two-column grid of recommends
 * and style businesses, each filtered to this fragment's tab category. Three LiveData sources
 * drive it: VIP type, business flags and global config. The first and last feed refreshContent,
 * which keeps the last seen VIP type and config and rebuilds the banner and grid only when one of
 * them changes. A collapsing app bar hides the header content when nearly collapsed and reports
 * that through the visibility callback. The banner moves a single video player onto the current
 * page and auto-plays only while the fragment is shown and resumed.
 */
package com.ai.photoart.fx.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.strings.AnalyticsTracker;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.StyleNavigator;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.FragmentHomeAiVideoBinding;
import com.ai.photoart.fx.databinding.ItemRecommendBannerAiVideoBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.settings.ItemStyle;
import com.ai.photoart.fx.ui.home.adapter.HomeGridAdapter;
import com.ai.photoart.fx.ui.home.adapter.HomeStylesAdapter;
import com.ai.photoart.fx.ui.photo.PhotoStyleListActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * AI video tab
 */
public class HomeAiVideoFragment extends BaseHomeFragment {
    private static final String LOG_TAG = StringDecoder.decode("", "");

    private FragmentHomeAiVideoBinding binding;

    private GlobalConfig globalConfig;
    /**
     * -1 means no VIP type seen yet; refreshContent treats -1 as unknown, both in its argument and
     * in this field.
     */
    @ItemStyle
    private int vipType = -1;

    private HomeGridAdapter gridAdapter;

    private void onVipTypeChanged(Integer vipType) {
        refreshContent(vipType, null);
    }

    /**
     * Rebinds, with a null payload, each grid item whose business is marked new but is not
     * available according to AppSettings.BusinessUsageFlags.
     */
    private void onUnlockStateChanged(Boolean unlocked) {
        for (int i = 0; i < gridAdapter.getItemCount(); i++) {
            PhotoStyleBusiness business = gridAdapter.getConfigAt(i);
            if (business != null && business.isNew()
                    && !AppSettings.BusinessUsageFlags.isBusinessAvailableA(getContext(), business.getBusinessType())) {
                gridAdapter.notifyItemChanged(i, null);
            }
        }
    }

    /**
     * Passes -1 so only the config is compared; the stored VIP type stays as last seen.
     */
    private void onGlobalConfigChanged(GlobalConfig globalConfig) {
        refreshContent(-1, globalConfig);
    }

    /**
     * Also reached from refreshContent through callOnClick, so each content rebuild returns the
     * list and the app bar to the top.
     */
    private void scrollToTop(View v) {
        binding.appBarLayout.setExpanded(true, false);
        binding.recyclerView.scrollToPosition(0);
        binding.btnGotoTop.setVisibility(View.GONE);
    }

    /**
     * Builds a recommend for a fixed style from two decoded identifiers and routes it through
     * StyleNavigator, like a banner tap. The guard drops clicks that arrive while the fragment has
     * no context or is leaving.
     */
    private void onPromoteButtonClicked(View v) {
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }

        PhotoStyleRecommend promote = StyleNavigator.createRecommendForStyle(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));

        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.BANNER);
        StyleNavigator.onStyleClicked(getContext(), getChildFragmentManager(), promote, getTabCategory());
    }

    /**
     * Same flow as onPromoteButtonClicked, with its own pair of identifiers, for the second
     * shortcut button.
     */
    private void onRecommendButtonClicked(View v) {
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }
        PhotoStyleRecommend aiVideoRecommend = StyleNavigator.createRecommendForStyle(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));

        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.BANNER);
        StyleNavigator.onStyleClicked(getContext(), getChildFragmentManager(), aiVideoRecommend, getTabCategory());
    }

    /**
     * Inflates the banner page for one position. The root carries the preview video URL under
     * R.id.video_url, which updateVideoPlayback reads to pick the page to play on.
     */
    private View createBannerView(ArrayList<PhotoStyleRecommend> bannerPhotoStyleRecommends, Context context, int position) {
        final PhotoStyleRecommend photoStyleRecommend = bannerPhotoStyleRecommends.get(position);
        final ItemRecommendBannerAiVideoBinding bannerBinding = ItemRecommendBannerAiVideoBinding.inflate(getLayoutInflater());
        bannerBinding.getRoot().setTag(R.id.video_url, photoStyleRecommend.getPreviewVideo());
        Glide.with(context).load(photoStyleRecommend.getPromoteRes()).into(bannerBinding.ivPic);
        bannerBinding.tvTitle.setText(photoStyleRecommend.getTitleText());
        bannerBinding.tvIntro.setText(photoStyleRecommend.getIntroText());
        bannerBinding.tvButton.setText(photoStyleRecommend.getButtonText());
        // New takes precedence over AI: a recommend flagged as both shows only the New tag.
        if (photoStyleRecommend.isNew()) {
            bannerBinding.tagNew.setVisibility(View.VISIBLE);
            bannerBinding.tagAi.setVisibility(View.GONE);
        } else if (photoStyleRecommend.isAi()) {
            bannerBinding.tagNew.setVisibility(View.GONE);
            bannerBinding.tagAi.setVisibility(View.VISIBLE);
        } else {
            bannerBinding.tagNew.setVisibility(View.GONE);
            bannerBinding.tagAi.setVisibility(View.GONE);
        }
        return bannerBinding.getRoot();
    }

    /**
     * position indexes the same list that setupBanner passed to setImages, so the page order and
     * the click target agree.
     */
    private void onBannerClicked(ArrayList<PhotoStyleRecommend> bannerPhotoStyleRecommends, int position) {
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }
        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.BANNER);
        StyleNavigator.onStyleClicked(getContext(),
                getChildFragmentManager(),
                bannerPhotoStyleRecommends.get(position),
                getTabCategory());
    }

    /**
     * Trace: after onCreateView both fields are unset, so a VIP emission of 0 stores 0 and marks a
     * refresh, and the config is then fetched from PhotoStyleManager. A later config emission that
     * equals the stored one, arriving with vipType -1, changes nothing and returns early.
     */
    private void refreshContent(@ItemStyle int vipType, @Nullable GlobalConfig globalConfig) {
        boolean needRefresh = false;
        if (vipType != -1 && this.vipType != vipType) {
            this.vipType = vipType;
            needRefresh = true;
        }
        if (globalConfig != null && !Objects.equals(this.globalConfig, globalConfig)) {
            this.globalConfig = globalConfig;
            needRefresh = true;
        }

        if (!needRefresh) {
            return;
        }

        // Whichever input did not trigger this call is filled from its direct source, so the
        // filters below have both values.
        if (this.vipType == -1) {
            this.vipType = AppSettings.getVipType(getContext());
        }

        if (this.globalConfig == null) {
            this.globalConfig = PhotoStyleManager.getInstance().getGlobalConfig();
        }

        // Keeps banners whose dynamic tab category equals this tab's. When vipType is not 0,
        // banners with one particular decoded action type are dropped.
        ArrayList<PhotoStyleRecommend> newHomeBanners = new ArrayList<>();
        if (this.globalConfig.getHomeBanner() != null) {
            for (PhotoStyleRecommend bannerRec : this.globalConfig.getHomeBanner()) {
                if (Objects.equals(bannerRec.getDynamicTabCategory(), getTabCategory())) {
                    if (this.vipType != 0
                            && StringDecoder.decode("", "")
                            .equals(bannerRec.getActionType())
                    ) {
                        continue;
                    }
                    newHomeBanners.add(bannerRec);
                }
            }
        }
        setupBanner(newHomeBanners);

        // Same tab filter and action-type filter as the banners, applied to the dynamic recommends
        // handed to the grid adapter.
        ArrayList<PhotoStyleRecommend> recommends = new ArrayList<>();
        if (this.globalConfig.getDynamicRecommend() != null) {
            for (PhotoStyleRecommend recommend : this.globalConfig.getDynamicRecommend()) {
                if (Objects.equals(recommend.getDynamicTabCategory(), getTabCategory())) {
                    if (this.vipType != 0
                            && StringDecoder.decode("", "")
                            .equals(recommend.getActionType())) {
                        continue;
                    }
                    recommends.add(recommend);
                }
            }
        }
        gridAdapter.setRecommends(recommends);

        // A business is kept when its tab category list contains this tab; no VIP filter applies
        // here.
        ArrayList<PhotoStyleBusiness> userStyles = new ArrayList<>();
        if (this.globalConfig.getMainConfig() != null) {
            for (PhotoStyleBusiness business : this.globalConfig.getMainConfig()) {
                if (business.getTabCategoryList() != null &&
                        business.getTabCategoryList().contains(getTabCategory())
                ) {
                    userStyles.add(business);
                }
            }
        }
        gridAdapter.setConfigs(userStyles);

        // Clicking the go-to-top button runs scrollToTop, so the rebuilt grid starts at the top
        // with the app bar expanded; any exception is printed and ignored.
        try {
            binding.btnGotoTop.callOnClick();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Each call installs a fresh page-change listener with its own scroll state and video view. It
     * then reloads the banner with the given list, style 1, auto-play, and a 4800 ms delay between
     * pages.
     */
    private void setupBanner(ArrayList<PhotoStyleRecommend> bannerPhotoStyleRecommends) {
        binding.recycleBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            private int scrollState = ViewPager.SCROLL_STATE_IDLE;
            private ExoPlayerVideoView videoView;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Acts only while idle; during a drag or settle, the move waits until
                // onPageScrollStateChanged reports idle again.
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    updateVideoPlayback();
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                this.scrollState = state;
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    updateVideoPlayback();
                }
            }

            // Moves the single video view onto the current banner page that has a video URL
            private void updateVideoPlayback() {
                BannerViewPager bannerViewPager = binding.recycleBanner.findViewById(R.id.bannerViewPager);
                List<?> imageViews = binding.recycleBanner.getImageViews();
                if (bannerViewPager == null || imageViews == null) {
                    return;
                }
                int currentPosition = bannerViewPager.getCurrentItem();
                ViewGroup targetViewGroup = null;
                String targetVideoUrl = null;
                // The current page is the pager child that is the same object as imageViews at the
                // current item and carries a String video URL tag. If nothing matches,
                // targetViewGroup stays null.
                for (int i = 0; i < bannerViewPager.getChildCount(); i++) {
                    View child = bannerViewPager.getChildAt(i);
                    if (currentPosition >= 0 && imageViews.size() > currentPosition && imageViews.get(currentPosition) == child &&
                            child instanceof ViewGroup &&
                            (child.getTag(R.id.video_url) instanceof String)
                    ) {
                        targetViewGroup = (ViewGroup) child;
                        targetVideoUrl = (String) child.getTag(R.id.video_url);
                        break;
                    }
                }

                // If the player already sits in the target page, nothing changes. Otherwise it is
                // released and detached, so at most one page holds it.
                if (videoView != null) {
                    ViewGroup parent = (ViewGroup) videoView.getParent();
                    if (parent == targetViewGroup) {
                        return;
                    }

                    videoView.release();
                    if (parent != null) {
                        parent.removeView(videoView);
                    }
                }

                // A page without a URL simply ends with no player. Index 0 puts the player under
                // the page's other children, which draw above it.
                if (targetViewGroup != null && !TextUtils.isEmpty(targetVideoUrl)) {
                    if (videoView == null) {
                        videoView = new ExoPlayerVideoView(getContext());
                    }
                    targetViewGroup.addView(videoView, 0);
                    videoView.setHolderViewId(R.id.iv_pic);
                    videoView.setVideoUri(targetVideoUrl);
                    videoView.play();
                }
            }
        });

        // The view loader and click listener both close over the same list, so page i is built
        // from and clicks through to element i.
        binding.recycleBanner
                .setViewLoader((context, i) -> createBannerView(bannerPhotoStyleRecommends, context, i));
        binding.recycleBanner
                .setOnBannerListener((position) -> onBannerClicked(bannerPhotoStyleRecommends, position))
                .setBannerStyle(1)
                .setImages(bannerPhotoStyleRecommends)
                .setAutoPlay(true)
                .setDelayTime(4800)
                .start();
    }

    private void setupWindowInsets() {
        binding.getRoot().setOnApplyWindowInsetsListener(this::applyTopInset);
    }

    /**
     * The observers are bound to the view lifecycle, so they stop with the view and are added
     * again for each new view in onCreateView.
     */
    private void observeViewModels() {
        AppSettings.getInstance().liveData.getVipTypeLive().observe(getViewLifecycleOwner(), this::onVipTypeChanged);
        AppSettings.getInstance().liveData.getBusinessFlag().observe(getViewLifecycleOwner(), this::onUnlockStateChanged);
        PhotoStyleManager.getInstance().getGlobalConfigLiveData().observe(getViewLifecycleOwner(), this::onGlobalConfigChanged);
    }

    private void setupListeners() {
        binding.btnGotoTop.setOnClickListener(this::scrollToTop);
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                final int currentContentHeight = binding.lyContent.getHeight();
                final int minContentHeight = binding.lyContent.getMinimumHeight();
                // The header counts as collapsed within 2 px of its full collapse range. With
                // content height 600 and minimum 240, it hides once the offset drops below -358.
                // Visibility changes, and the callback fires, only on a transition.
                if (currentContentHeight > minContentHeight &&
                        -verticalOffset > (currentContentHeight - minContentHeight - 2)
                ) {
                    if (binding.lyContent.getVisibility() != View.INVISIBLE) {
                        binding.lyContent.setVisibility(View.INVISIBLE);
                        notifyVisibilityChanged();
                    }
                } else {
                    if (binding.lyContent.getVisibility() != View.VISIBLE) {
                        binding.lyContent.setVisibility(View.VISIBLE);
                        notifyVisibilityChanged();
                    }
                }
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shows the go-to-top button once the list has scrolled more than half the screen
                // width, for example beyond 540 px on a 1080 px wide screen.
                binding.btnGotoTop.setVisibility(
                        recyclerView.computeVerticalScrollOffset() > SystemUtils.getScreenWidth(getContext()) / 2
                                ? View.VISIBLE : View.GONE
                );
            }
        });

        binding.lyImageToVideo.setOnClickListener(this::onPromoteButtonClicked);
        binding.lyTextToVideo.setOnClickListener(this::onRecommendButtonClicked);

        // Style taps and recommend taps are guarded like banner taps and tracked under their own
        // events. A business tap logs its type and this tab, then opens the style list for that
        // business.
        gridAdapter = new HomeGridAdapter(HomeStylesAdapter.SIZE_MEDIUM,
                new HomeGridAdapter.GridItemClickListener() {
                    @Override
                    public void onStyleSelected(String businessType, DisplayableStyle style) {
                        if (getContext() == null || isDetached() || isRemoving()) {
                            return;
                        }
                        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.STYLE_ITEM);
                        StyleNavigator.onStyleClicked(
                                getContext(),
                                getChildFragmentManager(),
                                style,
                                getTabCategory());
                    }

                    @Override
                    public void onStyleClick(PhotoStyleRecommend styleRecommend) {
                        if (getContext() == null || isDetached() || isRemoving()) {
                            return;
                        }
                        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.RECOMMEND);
                        StyleNavigator.onStyleClicked(
                                getContext(),
                                getChildFragmentManager(),
                                styleRecommend,
                                getTabCategory());
                    }

                    @Override
                    public void onBusinessSelected(PhotoStyleBusiness business) {
                        AnalyticsLogger.logEventWithPairs(
                                StringDecoder.decode("", ""),
                                new Pair<>(StringDecoder.decode("", ""), business.getBusinessType()),
                                new Pair<>(StringDecoder.decode("", ""), getTabCategory()));
                        PhotoStyleListActivity.start(getContext(), getTabCategory(), business.getBusinessType());
                    }
                });
        // Two columns: the adapter chooses each item's span, and without an adapter an item takes
        // the full width of 2.
        GridLayoutManager glm = new GridLayoutManager(getContext(), 2);
        glm.setOrientation(GridLayoutManager.VERTICAL);
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (gridAdapter != null) {
                    return gridAdapter.getSpanSize(2, position);
                } else {
                    return 2;
                }
            }
        });
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(glm);
        binding.recyclerView.setAdapter(gridAdapter);
    }

    /**
     * Minimum header height is the title height plus the top system inset; for example, a 168 px
     * title and a 72 px status bar give 240 px. The offset listener uses this minimum to decide
     * when the header counts as collapsed. The insets are returned unconsumed.
     */
    private WindowInsets applyTopInset(View v, WindowInsets insets) {
        binding.lyContent.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.home_title_height) +
                insets.getSystemWindowInsetTop());
        return insets;
    }

    @Override
    public boolean isHeaderCollapsed() {
        // True only while the offset listener has hidden the header content; it reports false
        // before a view exists.
        return binding != null && binding.lyContent.getVisibility() != View.VISIBLE;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = FragmentHomeAiVideoBinding.inflate(inflater, container, false);
        // A new view gets a new grid adapter and banner: let the first update fill them
        globalConfig = null;
        vipType = -1;

        // setupListeners must run before observeViewModels, because the observers call
        // refreshContent, which uses the gridAdapter that setupListeners creates.
        setupWindowInsets();
        setupListeners();
        observeViewModels();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // binding is null if no view was ever created, in which case there is no banner to
        // release.
        if (binding != null) {
            binding.recycleBanner.releaseBanner();
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // super reports the new state to the visibility callback first. Auto-play then follows the
        // hidden state, matching onPause and onResume.
        if (binding != null) {
            if (hidden) {
                binding.recycleBanner.stopAutoPlay();
            } else {
                binding.recycleBanner.startAutoPlay();
            }
        }
    }

    @Override
    public void onPause() {
        if (binding != null) {
            binding.recycleBanner.stopAutoPlay();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            binding.recycleBanner.startAutoPlay();
        }
    }

}
