/*
 * Builds a home tab page with an auto-playing banner of recommended styles above a two-column grid
 * of recommended styles and business configs, all filtered to this fragment's tab category. A
 * toolbox view is handed to the grid adapter as its foot holder. onCreateView clears the cached
 * VIP type and config, wires insets and the grid, then subscribes to three LiveData sources. The
 * VIP-type and config observers both go through refreshContent, which rebuilds the banner and grid
 * only when a cached value really changed; the new-flag observer only rebinds some grid rows.
 * Banner autoplay follows resume, pause and hidden state, and a page listener keeps one video
 * player on the settled banner page.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.strings.AnalyticsTracker;

import com.ai.photoart.fx.StyleNavigator;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.beans.PhotoToolRecommend;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.contract.PhotoPickerActivity;
import com.ai.photoart.fx.databinding.FragmentHomeToolboxBinding;
import com.ai.photoart.fx.databinding.ItemRecommendBannerBinding;
import com.ai.photoart.fx.databinding.LayoutToolboxViewBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.settings.ItemStyle;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.home.adapter.HomeGridAdapter;
import com.ai.photoart.fx.ui.home.adapter.HomeStylesAdapter;
import com.ai.photoart.fx.ui.home.adapter.RecommendToolsAdapter;
import com.ai.photoart.fx.ui.photo.PhotoStyleListActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoeditor.fx.R;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Toolbox dynamic tab page
 */
public class HomeToolboxFragment extends BaseHomeFragment {

    private static final String hostKey = StringDecoder.decode("", "");

    /**
     * Replaced on every onCreateView and null before the first one, which is why the lifecycle
     * callbacks below check it.
     */
    private FragmentHomeToolboxBinding binding;
    /**
     * -1 means not known yet; refreshContent then reads it from AppSettings. The banner and
     * recommend filters keep every action type only when this is 0.
     */
    @ItemStyle
    private int vipType = -1;
    /**
     * Last config applied to the page. Null makes refreshContent load the current one from
     * PhotoStyleManager.
     */
    private GlobalConfig globalConfig;
    /**
     * Created in setupGridList; onNewFlagChanged and refreshContent use it without a null check,
     * so setupGridList has to run before the observers are registered.
     */
    private HomeGridAdapter gridAdapter;

    /**
     * The layout is inflated against the recycler view but not attached (false), so the grid
     * adapter can attach it as its foot holder. The tools list gets 6 dp converted to pixels, and
     * all four click targets route to the handlers below.
     */
    private DataBoundViewHolder<ViewDataBinding> createToolboxHeader() {
        LayoutToolboxViewBinding headerBinding = LayoutToolboxViewBinding.inflate(getLayoutInflater(), binding.recyclerView, false);
        RecommendToolsAdapter toolsAdapter = new RecommendToolsAdapter(-1,
                SystemUtils.dpToPx(getContext(), 6.0F), this::onToolRecommendClick);
        headerBinding.rvTools.setAdapter(toolsAdapter);
        headerBinding.btnRecommend.setOnClickListener(this::onRecommendStartClick);
        headerBinding.btnSinglePick.setOnClickListener(this::onSinglePickClick);
        headerBinding.btnMultiPick.setOnClickListener(this::onMultiPickClick);
        return new DataBoundViewHolder<>(headerBinding);
    }

    private void setupGridList() {
        binding.btnBackTop.setOnClickListener(this::onBackToTopClick);
        // Shows the back-to-top button once the list has scrolled more than half the screen width.
        // For example, on a 1080 px wide screen it appears after a 540 px offset and hides again
        // above that.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                binding.btnBackTop.setVisibility(recyclerView.computeVerticalScrollOffset()
                        > SystemUtils.getScreenWidth(getContext()) / 2 ? View.VISIBLE : View.GONE);
            }
        });
        // The style and recommend callbacks return early when the fragment has no context or is
        // detached or removing, because StyleNavigator needs both the context and the child
        // fragment manager.
        gridAdapter = new HomeGridAdapter(HomeStylesAdapter.SIZE_MEDIUM, new HomeGridAdapter.GridItemClickListener() {
            @Override
            public void onStyleSelected(String businessType, DisplayableStyle displayableStyle) {
                if (getContext() == null || isDetached() || isRemoving()) {
                    return;
                }
                AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.STYLE_ITEM);
                StyleNavigator.onStyleClicked(getContext(), getChildFragmentManager(),
                        displayableStyle, getTabCategory());
            }

            @Override
            public void onStyleClick(PhotoStyleRecommend recommend) {
                if (getContext() == null || isDetached() || isRemoving()) {
                    return;
                }
                AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.RECOMMEND_ITEM);
                StyleNavigator.onStyleClicked(getContext(), getChildFragmentManager(),
                        recommend, getTabCategory());
            }

            @Override
            public void onBusinessSelected(PhotoStyleBusiness business) {
                // Logs the business type with the tab category, then opens the style list for that
                // business in this tab.
                AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""),
                        new Pair<>(StringDecoder.decode("", ""), business.getBusinessType()),
                        new Pair<>(StringDecoder.decode("", ""),
                                getTabCategory()));
                PhotoStyleListActivity.start(getContext(), getTabCategory(), business.getBusinessType());
            }
        });
        // Two spans per row. The adapter decides each position's span, and 2 means the item takes
        // the full row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return gridAdapter != null ? gridAdapter.getSpanSize(2, position) : 2;
            }
        });
        // The toolbox view is handed over before the adapter is attached to the list.
        gridAdapter.setFootHolder(createToolboxHeader());
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(gridAdapter);
    }

    /**
     * Pads the title bar by the top system inset so its content sits below the status area. The
     * insets are returned unconsumed so other views still receive them.
     */
    private WindowInsets applyTopInset(@NonNull View v, @NonNull WindowInsets insets) {
        binding.titleBar.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        return insets;
    }

    /**
     * Passing a null config makes refreshContent compare only the VIP type.
     */
    private void onVipTypeChanged(Integer type) {
        refreshContent(type, null);
    }

    /**
     * The flag value itself is ignored. Every adapter position is checked, and only rows whose
     * business is marked new and fails the availability check are rebound; positions with no
     * config come back null and are skipped.
     */
    private void onNewFlagChanged(Boolean newFlag) {
        for (int i = 0; i < gridAdapter.getItemCount(); i++) {
            PhotoStyleBusiness business = gridAdapter.getConfigAt(i);
            if (business != null && business.isNew()
                    && !AppSettings.BusinessUsageFlags.isBusinessAvailableA(getContext(), business.getBusinessType())) {
                gridAdapter.notifyItemChanged(i, null);
            }
        }
    }

    /**
     * -1 leaves the cached VIP type untouched, so only the config is compared.
     */
    private void onConfigChanged(GlobalConfig config) {
        refreshContent(-1, config);
    }

    /**
     * Turns the tool's business type into a style recommend, so tool taps open the same way as
     * grid taps.
     */
    private void onToolRecommendClick(PhotoToolRecommend recommend) {
        if (recommend == null || getContext() == null || isDetached() || isRemoving()) {
            return;
        }
        PhotoStyleRecommend styleRecommend = StyleNavigator.createRecommendOfType(recommend.getBusinessType());
        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.TOOLBOX_ENTRY);
        StyleNavigator.onStyleClicked(getContext(), getChildFragmentManager(), styleRecommend, getTabCategory());
    }

    private void onRecommendStartClick(View view) {
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }
        // Builds a recommend of one fixed business type instead of one taken from the config.
        PhotoStyleRecommend recommend = StyleNavigator
                .createRecommendOfType(StringDecoder.decode("", ""));
        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.TOOLBOX_ENTRY);
        StyleNavigator.onStyleClicked(getContext(), getChildFragmentManager(), recommend, getTabCategory());
    }

    private void onSinglePickClick(View view) {
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }
        String styleId = StringDecoder.decode("", "");
        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.TOOLBOX_ENTRY);
        // Mode 0 opens the single-photo picker; onMultiPickClick passes 1. The event logged
        // afterwards carries the same style id and the tab category.
        PhotoPickerActivity.launch(getContext(), 0, styleId, 3);

        AnalyticsLogger.logEventWithKeyValues(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                styleId,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                getTabCategory());

    }

    private void onMultiPickClick(View view) {
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }
        String styleId = StringDecoder.decode("", "");
        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.TOOLBOX_ENTRY);
        PhotoPickerActivity.launch(getContext(), 1, styleId, 3);

        AnalyticsLogger.logEventWithKeyValues(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                styleId,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                getTabCategory());
    }

    /**
     * Expands the app bar without animation and jumps the list to the top. The button is hidden
     * directly because the jump may not trigger the scroll listener's check. refreshContent also
     * calls this through callOnClick.
     */
    private void onBackToTopClick(View view) {
        binding.appBarLayout.setExpanded(true, false);
        binding.recyclerView.scrollToPosition(0);
        binding.btnBackTop.setVisibility(View.GONE);
    }

    private View createBannerView(ArrayList<PhotoStyleRecommend> data,
                                  Context context, int position) {
        PhotoStyleRecommend recommend = data.get(position);
        ItemRecommendBannerBinding bannerBinding = ItemRecommendBannerBinding.inflate(getLayoutInflater());
        // The preview video URL is stored as a tag on the page root; updateVideo reads this tag to
        // decide whether the page gets a player.
        bannerBinding.getRoot().setTag(R.id.video_url, recommend.getPreviewVideo());
        com.bumptech.glide.Glide.with(context).load(recommend.getPromoteRes()).into(bannerBinding.ivPic);
        bannerBinding.tvTitle.setText(recommend.getTitleText());
        bannerBinding.tvIntro.setText(recommend.getIntroText());
        bannerBinding.tvButton.setText(recommend.getButtonText());
        // The new tag wins over the AI tag; when neither flag is set, both tags are hidden.
        if (recommend.isNew()) {
            bannerBinding.ivNewTag.setVisibility(View.VISIBLE);
            bannerBinding.ivAiTag.setVisibility(View.GONE);
        } else if (recommend.isAi()) {
            bannerBinding.ivNewTag.setVisibility(View.GONE);
            bannerBinding.ivAiTag.setVisibility(View.VISIBLE);
        } else {
            bannerBinding.ivNewTag.setVisibility(View.GONE);
            bannerBinding.ivAiTag.setVisibility(View.GONE);
        }
        return bannerBinding.getRoot();
    }

    private void onBannerClick(ArrayList<PhotoStyleRecommend> data, int position) {
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }
        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.TOOLBOX_ENTRY);
        // The position indexes the same list the banner was built from, since setupBanner captures
        // it in both lambdas.
        DisplayableStyle recommend = data.get(position);
        StyleNavigator.onStyleClicked(getContext(), getChildFragmentManager(), recommend, getTabCategory());

    }

    /**
     * Arguments of -1 or null mean there is no new value for that field. For example, if the
     * config observer delivers a config equal to the cached one and the VIP type is unchanged,
     * needRefresh stays false and nothing is rebuilt.
     */
    private void refreshContent(@ItemStyle int newVipType, @Nullable GlobalConfig newConfig) {
        boolean needRefresh = false;
        if (newVipType != -1 && vipType != newVipType) {
            vipType = newVipType;
            needRefresh = true;
        }
        if (newConfig != null && !Objects.equals(globalConfig, newConfig)) {
            globalConfig = newConfig;
            needRefresh = true;
        }
        if (!needRefresh) {
            return;
        }

        // On the first config delivery the VIP type is still -1, so the missing half is filled
        // from settings before filtering.
        if (vipType == -1) {
            vipType = AppSettings.getVipType(getContext());
        }
        if (globalConfig == null) {
            globalConfig = PhotoStyleManager.getInstance().getGlobalConfig();
        }
        // Banner
        ArrayList<PhotoStyleRecommend> bannerRecommend = new ArrayList<>();
        // A null list leaves an empty result, so the banner and grid are cleared rather than left
        // showing old items.
        if (globalConfig.getHomeBanner() != null) {
            for (PhotoStyleRecommend recommend : globalConfig.getHomeBanner()) {
                // Keeps items of this tab only. Items with one particular action type are dropped
                // unless the VIP type is 0; the grid recommends below use the same rule.
                if (Objects.equals(recommend.getDynamicTabCategory(), getTabCategory())
                        && (vipType == 0 || !StringDecoder.decode("", "")
                        .equals(recommend.getActionType()))) {
                    bannerRecommend.add(recommend);
                }
            }
        }
        setupBanner(bannerRecommend);
        // Grid recommend
        ArrayList<PhotoStyleRecommend> recommends = new ArrayList<>();
        if (globalConfig.getDynamicRecommend() != null) {
            for (PhotoStyleRecommend recommend : globalConfig.getDynamicRecommend()) {
                if (Objects.equals(recommend.getDynamicTabCategory(), getTabCategory())
                        && (vipType == 0 || !StringDecoder.decode("", "")
                        .equals(recommend.getActionType()))) {
                    recommends.add(recommend);
                }
            }
        }
        gridAdapter.setRecommends(recommends);
        // Grid configs
        ArrayList<PhotoStyleBusiness> gridConfigs = new ArrayList<>();
        if (globalConfig.getMainConfig() != null) {
            for (PhotoStyleBusiness business : globalConfig.getMainConfig()) {
                // A business shows up when its tab list contains this tab; a business with no tab
                // list is skipped.
                if (business.getTabCategoryList() != null
                        && business.getTabCategoryList().contains(getTabCategory())) {
                    gridConfigs.add(business);
                }
            }
        }
        gridAdapter.setConfigs(gridConfigs);
        // Reset scroll position
        try {
            binding.btnBackTop.callOnClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every refresh and replaces the listener, the loader and the data, so the lambdas
     * always see the latest list.
     */
    private void setupBanner(ArrayList<PhotoStyleRecommend> data) {
        binding.banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The state is tracked so the player only moves when paging is idle. One player
            // instance is reused across pages.
            private int scrollState = ViewPager.SCROLL_STATE_IDLE;
            private ExoPlayerVideoView videoView;

            // Finds the pager child that is the same object as the image view at the current item
            // and carries a String video tag. If the player already sits in that page nothing
            // changes. Otherwise the player is released and detached, then reattached and started
            // only when the page has a non-empty URL. A page without video leaves it detached.
            private void updateVideo() {
                BannerViewPager bannerViewPager = binding.banner.findViewById(R.id.bannerViewPager);
                List<?> imageViews = binding.banner.getImageViews();
                if (bannerViewPager == null || imageViews == null) {
                    return;
                }

                int currentItem = bannerViewPager.getCurrentItem();
                ViewGroup targetView = null;
                String videoUrl = null;
                for (int i = 0; i < bannerViewPager.getChildCount(); i++) {
                    View viewItem = bannerViewPager.getChildAt(i);
                    // Guards the index so an out-of-range current item simply finds no target.
                    if (currentItem < 0 || imageViews.size() <= currentItem
                            || imageViews.get(currentItem) != viewItem) {
                        continue;
                    }
                    if (viewItem instanceof ViewGroup && viewItem.getTag(R.id.video_url) instanceof String) {
                        targetView = (ViewGroup) viewItem;
                        videoUrl = (String) viewItem.getTag(R.id.video_url);
                        break;
                    }
                }

                if (videoView != null) {
                    ViewGroup oldParent = (ViewGroup) videoView.getParent();
                    if (oldParent == targetView) {
                        return;
                    }
                    videoView.release();
                    if (oldParent != null) {
                        oldParent.removeView(videoView);
                    }
                }
                if (targetView != null && !TextUtils.isEmpty(videoUrl)) {
                    if (videoView == null) {
                        videoView = new ExoPlayerVideoView(getContext());
                    }
                    // Index 0 puts the player first in drawing order, behind the page's other
                    // children.
                    targetView.addView(videoView, 0);
                    videoView.setHolderViewId(R.id.iv_pic);
                    videoView.setVideoUri(videoUrl);
                    videoView.play();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only acts while idle, so a drag in progress does not move the player on every
                // scroll frame.
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    updateVideo();
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When a swipe settles to idle, the player moves to the page now shown.
                scrollState = state;
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    updateVideo();
                }
            }
        });
        // Each banner page is built on demand from the captured list. Autoplay advances every 4800
        // ms.
        binding.banner.setViewLoader((context, position) -> createBannerView(data, context, position));
        binding.banner.setOnBannerListener(position -> onBannerClick(data, position))
                .setBannerStyle(1)
                .setImages(data)
                .setAutoPlay(true)
                .setDelayTime(4_800)
                .start();
    }

    private void setupInsetsListener() {
        binding.titleBar.setOnApplyWindowInsetsListener(this::applyTopInset);
    }

    private void observeViewModels() {
        // Observing with the view's lifecycle owner ties the observers to the current view.
        // LiveData hands them its latest value when they become active, which triggers the first
        // refresh.
        AppSettings.getInstance().liveData.getVipTypeLive().observe(getViewLifecycleOwner(), this::onVipTypeChanged);
        AppSettings.getInstance().liveData.getBusinessFlag().observe(getViewLifecycleOwner(), this::onNewFlagChanged);
        PhotoStyleManager.getInstance().getGlobalConfigLiveData().observe(getViewLifecycleOwner(), this::onConfigChanged);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeToolboxBinding.inflate(inflater, container, false);
        // A new view gets a new grid adapter and banner: let the first update fill them
        globalConfig = null;
        vipType = -1;
        // setupGridList must come before observeViewModels because the observers use the grid
        // adapter.
        setupInsetsListener();
        setupGridList();
        observeViewModels();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // The banner is released only when the fragment itself is destroyed, using the last view's
        // binding.
        if (binding != null) {
            binding.banner.releaseBanner();
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden or shown through fragment transactions, the banner stops or restarts its
        // autoplay.
        if (binding != null) {
            if (hidden) {
                binding.banner.stopAutoPlay();
            } else {
                binding.banner.startAutoPlay();
            }
        }
    }

    @Override
    public void onPause() {
        if (binding != null) {
            // Autoplay stops before pausing and restarts in onResume, so it only runs while the
            // fragment is resumed.
            binding.banner.stopAutoPlay();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            binding.banner.startAutoPlay();
        }
    }
}
