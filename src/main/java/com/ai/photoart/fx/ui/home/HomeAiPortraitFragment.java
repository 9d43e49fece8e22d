/*
 * Builds a home tab: a portrait banner carousel sits above a two-column grid of recommended items
 * and business sections, all filtered to this fragment's tab category. onCreateView inflates the
 * view, wires the inset, scroll and click listeners, and then observes the VIP type, business flag
 * and global config LiveData. The VIP and config observers both go through refreshContent. It
 * keeps the last seen vipType and globalConfig and rebuilds the banner and grid only when one of
 * them changes. Scroll distances from the app bar and the list reach the host activity in steps of
 * at least baseValue pixels. Clicks go to StyleNavigator and are logged to analytics.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.FragmentHomeAiPortraitBinding;
import com.ai.photoart.fx.databinding.ItemRecommendPortraitBannerBinding;
import com.ai.photoart.fx.StyleNavigator;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.settings.ItemStyle;
import com.ai.photoart.fx.ui.home.adapter.HomeGridAdapter;
import com.ai.photoart.fx.ui.home.adapter.HomeStylesAdapter;
import com.ai.photoart.fx.ui.photo.PhotoStyleListActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.StringDecoder;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;

import com.youth.banner.loader.BannerViewLoader;
import app.strings.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Objects;

public class HomeAiPortraitFragment extends BaseHomeFragment {
    private static final String TAG = StringDecoder.lookup("", "");

    private FragmentHomeAiPortraitBinding binding;

    /**
     * A value of -1 means no VIP type has been applied yet to this view. refreshContent compares
     * incoming values against it.
     */
    @ItemStyle
    private int vipType = -1;
    /**
     * Last config applied to the banner and grid. It is null until the first refresh after a view
     * is created.
     */
    private GlobalConfig globalConfig;
    /**
     * Minimum scroll distance, in pixels, that must build up before a scroll is reported to the
     * activity.
     */
    private final int baseValue = 100;
    /**
     * Vertical list scroll summed since the top. It is reset by the back-to-top button and decides
     * whether that button shows.
     */
    private int totalScrollY;
    /**
     * List scroll built up since the last report. It is cleared each time a report is sent.
     */
    private int scrollDelta;

    private HomeGridAdapter gridAdapter;

    public HomeAiPortraitFragment() {
        super();
    }

    private void setupListeners() {
        // 返回顶部按钮
        binding.btnGotoTop.setOnClickListener(this::onBackToTopClicked);

        // The offset grows positive as the bar collapses. Only the change since the last report is
        // sent, and only once it reaches baseValue. For example, 0 to 60 sends nothing, then 130
        // sends 130 and stores 130.
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int lastOffset = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int offset = -verticalOffset;
                if (Math.abs(offset - lastOffset) >= baseValue) {
                    notifyScrolled(offset - lastOffset);
                    lastOffset = offset;
                }
            }
        });
        // RecycleView监听器
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is negative when scrolling up, so both sums can shrink. Steps of 40, 40 and
                // 30 give a scrollDelta of 110, which is reported once and then cleared.
                totalScrollY += dy;
                scrollDelta += dy;

                if (Math.abs(scrollDelta) >= baseValue) {
                    notifyScrolled(scrollDelta);
                    scrollDelta = 0;
                    // The button shows once the list has scrolled past half the screen width, for
                    // example 540 px on a 1080 px wide screen. Visibility is only rechecked when a
                    // report fires.
                    binding.btnGotoTop.setVisibility(totalScrollY <= SystemUtils.getScreenWidth(getContext()) / 2 ? View.GONE : View.VISIBLE);
                }
            }
        });
        // Click callbacks from the grid. Both style callbacks bail out when the fragment has no
        // context or is leaving, so navigation never starts from a detached fragment.
        gridAdapter = new HomeGridAdapter(HomeStylesAdapter.SIZE_MEDIUM, new HomeGridAdapter.GridItemClickListener() {
            @Override
            public void onStyleSelected(String businessType, DisplayableStyle displayableStyle) {
                if (getContext() == null || isDetached() || isRemoving()) {
                    return;
                }
                // A single style passes this tab's category to the navigator. A style group passes
                // null instead.
                if (displayableStyle instanceof PhotoStyle) {
                    PhotoStyle style = (PhotoStyle) displayableStyle;
                    // 埋点
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.STYLE_CLICK);
                    StyleNavigator.onStyleClicked(getContext(), getChildFragmentManager(), style, getTabCategory());
                    AnalyticsLogger.track(
                            StringDecoder.lookup("", ""),
                            new Pair<>(StringDecoder.lookup("", ""), businessType),
                            new Pair<>(StringDecoder.lookup("", ""), style.getStyleId()),
                            new Pair<>(StringDecoder.lookup("", ""), getTabCategory())
                    );
                } else if (displayableStyle instanceof PhotoStyleGroup) {
                    PhotoStyleGroup group = (PhotoStyleGroup) displayableStyle;
                    // 埋点
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.STYLE_CLICK);
                    StyleNavigator.onStyleClicked(getContext(), getChildFragmentManager(), group, null);
                    AnalyticsLogger.track(
                            StringDecoder.lookup("", ""),
                            new Pair<>(StringDecoder.lookup("", ""), businessType),
                            new Pair<>(StringDecoder.lookup("", ""), group.getGroupId()),
                            new Pair<>(StringDecoder.lookup("", ""), getTabCategory())
                    );
                }
            }

            @Override
            public void onStyleClick(PhotoStyleRecommend recommend) {
                if (getContext() == null || isDetached() || isRemoving()) {
                    return;
                }
                // 埋点
                AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.RECOMMEND_CLICK);
                // The navigator's returned string is logged together with the recommend's action
                // fields.
                String result = StyleNavigator.onStyleClicked(getContext(), getChildFragmentManager(), recommend, getTabCategory());
                AnalyticsLogger.track(
                        StringDecoder.lookup("", ""),
                        new Pair<>(StringDecoder.lookup("", ""), recommend.getActionType()),
                        new Pair<>(StringDecoder.lookup("", ""), recommend.getActionUri()),
                        new Pair<>(StringDecoder.lookup("", ""), recommend.getBusinessType()),
                        new Pair<>(StringDecoder.lookup("", ""), recommend.getStyleId()),
                        new Pair<>(StringDecoder.lookup("", ""), result)
                );
            }

            @Override
            public void onBusinessSelected(PhotoStyleBusiness business) {
                AnalyticsLogger.track(
                        StringDecoder.lookup("", ""),
                        new Pair<>(StringDecoder.lookup("", ""), business.getBusinessType()),
                        new Pair<>(StringDecoder.lookup("", ""), getTabCategory())
                );
                PhotoStyleListActivity.start(getContext(), getTabCategory(), business.getBusinessType());
            }
        });
        // Two columns. The adapter decides each item's span, and any lookup made before it exists
        // takes the full width of 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return gridAdapter == null ? 2 : gridAdapter.getSpanSize(2, position);
            }
        });

        // The list's size is declared fixed, so adapter content changes do not re-measure the
        // RecyclerView itself.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(gridAdapter);
    }

    private void setupWindowInsets() {
        // The root view is padded by the status bar inset each time insets are dispatched.
        binding.rootLayout.setOnApplyWindowInsetsListener((view, insets) -> applyTopInset(view, insets));
    }

    /**
     * The observers are bound to the view lifecycle, so they stop with the view. They need
     * gridAdapter, which setupListeners creates first.
     */
    private void observeViewModels() {
        // 监听vip状态
        AppSettings.getInstance().liveData.getVipTypeLive()
                .observe(getViewLifecycleOwner(), this::onVipTypeChanged);
        AppSettings.getInstance().liveData.getBusinessFlag()
                .observe(getViewLifecycleOwner(), this::refreshNewBusinessItems);
        // 监听全局配置
        PhotoStyleManager.getInstance().getGlobalConfigLiveData()
                .observe(getViewLifecycleOwner(), this::onGlobalConfigChanged);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the binding
        binding = FragmentHomeAiPortraitBinding.inflate(inflater, container, false);
        // A new view gets a new grid adapter and banner: let the first update fill them
        globalConfig = null;
        // Because -1 differs from any real VIP type, the first VIP value delivered is always
        // treated as a change.
        vipType = -1;
        // 处理状态栏高度
        setupWindowInsets();
        // 设置监听
        setupListeners();
        // 获取到VIP等级
        observeViewModels();
        return binding.getRoot();
    }

    private WindowInsets applyTopInset(View view, WindowInsets insets) {
        // Only the top inset is applied as padding. The insets are returned unconsumed for child
        // views.
        binding.rootLayout.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        return insets;
    }

    /**
     * Passing a null config means only the VIP comparison can mark this refresh as a change.
     */
    private void onVipTypeChanged(Integer vipType) {
        refreshContent(vipType, null);
    }

    /**
     * The Boolean value is ignored. Each adapter position is visited, and only entries that are
     * new businesses still available for the current context are rebound. Positions with no
     * business config are skipped.
     */
    private void refreshNewBusinessItems(Boolean businessItems) {
        for (int i = 0; i < gridAdapter.getItemCount(); i++) {
            PhotoStyleBusiness business = gridAdapter.getConfigAt(i);
            if (business == null || !business.isNew()) {
                continue;
            }
            if (!AppSettings.BusinessUsageFlags.isBusinessAvailableA(getContext(), business.getBusinessType())) {
                continue;
            }
            gridAdapter.notifyItemChanged(i, null);
        }
    }

    /**
     * Passing -1 means only the config comparison can mark this refresh as a change.
     */
    private void onGlobalConfigChanged(GlobalConfig config) {
        refreshContent(-1, config);
    }

    /**
     * Reports are dropped when the host activity does not implement the scroll listener interface.
     */
    private void notifyScrolled(int scrolledDistance) {
        if (getActivity() instanceof com.ai.photoart.fx.MainActivity.OnScrollChangedListener) {
            ((com.ai.photoart.fx.MainActivity.OnScrollChangedListener) getActivity()).onScrollChanged(scrolledDistance);
        }
    }

    private void onBackToTopClicked(View view) {
        // Jumping to the top also clears both scroll sums, so the button logic starts over. It
        // then sends a negative distance, the same sign an upward scroll produces.
        binding.recyclerView.scrollToPosition(0);
        totalScrollY = 0;
        scrollDelta = 0;
        binding.btnGotoTop.setVisibility(View.GONE);
        notifyScrolled(-1);
    }

    /**
     * pos indexes the same list the banner was built from in setupBanner.
     */
    private void onRecommendClicked(ArrayList<PhotoStyleRecommend> recommends, int pos) {
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }

        // The detach guard above runs before any navigation or logging.
        PhotoStyleRecommend recItem = recommends.get(pos);
        // 埋点
        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.BANNER_CLICK);
        String result = StyleNavigator.onStyleClicked(getContext(), getChildFragmentManager(), recItem, getTabCategory());
        AnalyticsLogger.track(
                StringDecoder.lookup("", ""),
                new Pair<>(StringDecoder.lookup("", ""), recItem.getActionType()),
                new Pair<>(StringDecoder.lookup("", ""), recItem.getActionUri()),
                new Pair<>(StringDecoder.lookup("", ""), recItem.getBusinessType()),
                new Pair<>(StringDecoder.lookup("", ""), recItem.getStyleId()),
                new Pair<>(StringDecoder.lookup("", ""), result)
        );
    }

    /***
     * VIP等级或全局配置变化时，刷新Banner、推荐与首页列表
     */
    private void refreshContent(@ItemStyle int vipType, @Nullable GlobalConfig globalConfig) {
        // The refresh runs only if at least one argument carries a new value. A -1 VIP type or a
        // null config means that argument brings no new information.
        boolean isChanged = false;
        if (vipType != -1 && this.vipType != vipType) {
            this.vipType = vipType;
            isChanged = true;
        }
        if (globalConfig != null && !Objects.equals(this.globalConfig, globalConfig)) {
            this.globalConfig = globalConfig;
            isChanged = true;
        }
        if (!isChanged) {
            return;
        }
        // Whichever half is still missing is read from the stores. For example, if a config
        // arrives before any VIP value, vipType is filled from AppSettings.
        if (this.vipType == -1) {
            this.vipType = AppSettings.getVipType(getContext());
        }
        if (this.globalConfig == null) {
            this.globalConfig = PhotoStyleManager.getInstance().getGlobalConfig();
        }

        // 设置Banner
        ArrayList<PhotoStyleRecommend> banners = new ArrayList<>();
        // Banner entries whose action type matches one fixed value are dropped for any VIP type
        // other than 0. All other entries are kept in their config order.
        if (this.globalConfig.getPortraitBanner() != null) {
            for (PhotoStyleRecommend recommend : this.globalConfig.getPortraitBanner()) {
                if (this.vipType != 0 && StringDecoder.lookup("", "").equals(recommend.getActionType())) {
                    continue;
                }

                banners.add(recommend);
            }
        }
        // The banner is rebuilt from the filtered list on every refresh.
        setupBanner(banners);

        // 设置动态推荐模板
        ArrayList<PhotoStyleRecommend> recommendItems = new ArrayList<>();
        if (this.globalConfig.getDynamicRecommend() != null) {
            for (PhotoStyleRecommend item : this.globalConfig.getDynamicRecommend()) {
                // Dynamic recommends are kept only when their tab category equals this tab's. The
                // same VIP rule as for the banner is applied on top.
                if (!Objects.equals(item.getDynamicTabCategory(), getTabCategory())
                        || (this.vipType != 0 && StringDecoder.lookup("", "").equals(item.getActionType()))) {
                    continue;
                }
                recommendItems.add(item);
            }
        }
        gridAdapter.setRecommends(recommendItems);

        // 设置首页配置
        ArrayList<PhotoStyleBusiness> businesses = new ArrayList<>();
        if (this.globalConfig.getMainConfig() != null) {
            for (PhotoStyleBusiness item : this.globalConfig.getMainConfig()) {
                // Business sections with a null tab list are excluded. The rest are kept when
                // their list contains this tab's category.
                if (item.getTabCategoryList() != null && item.getTabCategoryList().contains(getTabCategory())) {
                    businesses.add(item);
                }
            }
        }
        gridAdapter.setConfigs(businesses);
    }

    /**
     * Each banner page view is created by createView from recommends at the page position.
     * displayView and releaseView do nothing. Pages auto-advance every 3000 ms, and three pages
     * stay loaded on each side of the current one.
     */
    private void setupBanner(ArrayList<PhotoStyleRecommend> recommends) {
        binding.recycleBanner.setViewLoader(new BannerViewLoader<View>() {
                    @Override
                    public View createView(Context context, int position) {
                        PhotoStyleRecommend recItem = recommends.get(position);
                        // Each page inflates a fresh item binding.
                        ItemRecommendPortraitBannerBinding itemBinding = ItemRecommendPortraitBannerBinding.inflate(getLayoutInflater());

                        Glide.with(context)
                                .load(recItem.getPromoteRes())
                                .into(itemBinding.promoteImage);

                        String label = recItem.getTitleText();
                        // An empty or null title hides the label entirely rather than showing a
                        // blank one.
                        if (TextUtils.isEmpty(label)) {
                            itemBinding.titleText.setVisibility(View.GONE);
                        } else {
                            itemBinding.titleText.setVisibility(View.VISIBLE);
                            itemBinding.titleText.setText(label);
                        }

                        // 处理角标
                        if (recItem.isNew()) {
                            // The new badge wins over the AI badge when both flags are set, so at
                            // most one badge is ever visible.
                            itemBinding.newBadge.setVisibility(View.VISIBLE);
                            itemBinding.aiBadge.setVisibility(View.GONE);
                        } else if (recItem.isAi()) {
                            itemBinding.newBadge.setVisibility(View.GONE);
                            itemBinding.aiBadge.setVisibility(View.VISIBLE);
                        } else {
                            itemBinding.newBadge.setVisibility(View.GONE);
                            itemBinding.aiBadge.setVisibility(View.GONE);
                        }

                        return itemBinding.getRoot();
                    }

                    @Override
                    public void displayView(Context context, Object data, View view) {
                    }

                    @Override
                    public void releaseView(Context context, View view) {
                    }
                })
                .setOnBannerListener(position -> onRecommendClicked(recommends, position))
                .setOffscreenPageLimit(3)
                .setPageTransformer(true, new ViewPager.PageTransformer() {
                    // Page转换时运行
                    private static final float MIN_SCALE = 0.8666667f;

                    // Scale of the centered page. Neighbours shrink toward MIN_SCALE as they move
                    // one page away.
                    private static final float MAX_SCALE = 1f;

                    @Override
                    public void transformPage(@NonNull View page, float position) {
                        // Transforms are skipped once the fragment has no context, because the
                        // screen-size helpers below need one.
                        if (getContext() == null || isDetached() || isRemoving()) {
                            return;
                        }

                        // 计算缩放比例
                        if (Float.isNaN(position)) {
                            // A NaN position is treated as the centered page.
                            position = 0f;
                        }
                        float scaleFactor;
                        // Pages more than one position away stay at MIN_SCALE. Inside that range
                        // the scale is linear: position 0 gives 1.0, and position 0.5 gives 0.8667
                        // + 0.1333 × 0.5 ≈ 0.9333.
                        if (position < -1) {
                            scaleFactor = MIN_SCALE;
                        } else if (position > 1) {
                            scaleFactor = MIN_SCALE;
                        } else {
                            scaleFactor = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position));
                        }

                        page.setScaleX(scaleFactor);
                        page.setScaleY(scaleFactor);

                        // 缩放造成的移位距离
                        float shiftDistance = SystemUtils.getScreenWidth(getContext()) - SystemUtils.dpToPx(getContext(), 32f);
                        // This pulls neighbours toward the center to close the gap left by
                        // scaling, then backs off 12 dp. For example, with a 1080 px screen and 3
                        // px per dp: shift = 984, 984 × 0.1333 / 2 ≈ 65.6, and 65.6 − 36 = 29.6.
                        // So a page at position 1 moves 29.6 px left.
                        float transformX = - position * (shiftDistance * (MAX_SCALE - MIN_SCALE) / 2 - SystemUtils.dpToPx(getContext(), 12f));
                        page.setTranslationX(transformX);
                    }
                })
                .setBannerStyle(0)
                .setImages(recommends)
                // 自动轮播
                .setAutoPlay(true)
                .setDelayTime(3000)
                .start();
    }

}
