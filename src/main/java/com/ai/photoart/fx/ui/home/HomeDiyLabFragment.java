/*
 * Shows the current home tab's content as a two-column grid of recommendation cards and business
 * entries, both filtered out of the global config. The grid is rebuilt when the VIP type or the
 * config changes, and each rebuild returns the list to the top. Business-flag changes only rebind
 * the badges of affected rows. The app bar offset and the list scroll are both turned into signed
 * distance reports for the host activity. The list scroll also controls the back-to-top button,
 * and the app bar offset swaps the large header for a compact title bar.
 */
package com.ai.photoart.fx.ui.home;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.FragmentHomeDiyLabBinding;
import com.ai.photoart.fx.ui.home.adapter.HomeStylesAdapter;
import com.ai.photoart.fx.StyleNavigator;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.settings.ItemStyle;
import com.ai.photoart.fx.ui.home.adapter.HomeGridAdapter;
import com.ai.photoart.fx.ui.photo.PhotoStyleListActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.StringDecoder;
import com.google.android.material.appbar.AppBarLayout;

import app.strings.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Objects;

public class HomeDiyLabFragment extends BaseHomeFragment {

    private static final String sourceKey = StringDecoder.decode("", "");
    private FragmentHomeDiyLabBinding binding;

    /**
     * Created in setupViews for each new view and filled only by refreshContent; refreshNewBadges
     * also reads it, so it must exist before any observer fires.
     */
    private HomeGridAdapter gridAdapter;
    /**
     * Last config applied to the grid. Each new config is compared with equals, so an identical
     * one causes no rebuild.
     */
    private GlobalConfig globalConfig;

    /**
     * -1 means the VIP type is not known yet; refreshContent reads it from AppSettings while it is
     * still -1.
     */
    @ItemStyle
    private int vipType = -1;

    /**
     * Total list scroll in pixels since the top or since the last back-to-top. It decides whether
     * the back-to-top button is shown.
     */
    private int scrollOffset;
    /**
     * Scroll accumulated since the last report to the host; it is cleared after each report.
     */
    private int scrollDelta;
    /**
     * Pixel step for both scroll sources, so the host gets one report per 100 px of movement
     * instead of one per frame.
     */
    private final int scrollThreshold = 100;

    public HomeDiyLabFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeDiyLabBinding.inflate(inflater, container, false);
        // A new view gets a new grid adapter: let the first update fill it
        globalConfig = null;
        // Reset together with the config so the first VIP value delivered to the new, empty
        // adapter counts as a change and fills it.
        vipType = -1;
        // setupViews runs before observeData so that binding and gridAdapter exist before any
        // observer callback reaches refreshContent or refreshNewBadges.
        bindInsetsListener();
        setupViews();
        observeData();
        return binding.getRoot();
    }

    private void bindInsetsListener() {
        binding.rootFrame.setOnApplyWindowInsetsListener(this::applyTopInset);
    }

    /**
     * Pads the title bar by the status bar height. The insets are returned unchanged.
     */
    private WindowInsets applyTopInset(View view, WindowInsets insets) {
        // Avoid to overlap the top content with the status bar area
        binding.lyTitle.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        return insets;
    }

    private void observeData() {
        // All three observers are bound to the view lifecycle, so they stop when this view is
        // destroyed and are added again for the next one.
        AppSettings.getInstance().liveData.getVipTypeLive().observe(getViewLifecycleOwner(), this::onVipTypeChanged);
        AppSettings.getInstance().liveData.getBusinessFlag().observe(getViewLifecycleOwner(), this::refreshNewBadges);

        PhotoStyleManager.getInstance().getGlobalConfigLiveData().observe(getViewLifecycleOwner(), this::onConfigChanged);
    }

    private void setupViews() {
        HomeStylesAdapter.PLAYER_MANAGER.bindVideo(binding.videoTop, null, null);

        binding.btnGotoTop.setOnClickListener(this::onBackToTopClicked);

        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int lastOffset;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // AppBarLayout gives 0 when fully expanded and negative values while collapsing;
                // negating it gives the collapsed distance as a positive number.
                offset = -offset;
                // Example: lastOffset 0 and offset 120 report +120 and store 120; a following
                // offset of 150 differs by only 30, so nothing is reported.
                if (Math.abs(offset - lastOffset) >= scrollThreshold) {
                    onContentScrolled(offset - lastOffset);
                    lastOffset = offset;
                }

                // Example: with lyContent 600 px and title 80 px, an offset above 518 shows the
                // title bar and hides the content. Before layout, both heights are 0, so the guard
                // keeps the content visible.
                int maxOffset = binding.lyContent.getHeight();
                int titleHeight = binding.lyTitle.getHeight();
                if (maxOffset > titleHeight
                        && offset > maxOffset - titleHeight - 2) {
                    binding.lyTitle.setVisibility(View.VISIBLE);
                    binding.lyContent.setVisibility(View.INVISIBLE);
                } else {
                    binding.lyTitle.setVisibility(View.INVISIBLE);
                    binding.lyContent.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy is positive while the content moves up, as when reading down the list.
                scrollOffset += dy;
                scrollDelta += dy;

                // Example: three events of dy 40 give a scrollDelta of 120, so one report of +120
                // is sent and the delta is reset.
                if (Math.abs(scrollDelta) >= scrollThreshold) {
                    onContentScrolled(scrollDelta);
                    scrollDelta = 0;

                    // Visible only after scrolling more than half a screen height below the top;
                    // this is rechecked only when a report fires.
                    binding.btnGotoTop.setVisibility(
                            scrollOffset > SystemUtils.getScreenHeight(getContext()) / 2 ?
                                    View.VISIBLE : View.GONE);
                }
            }
        });

        gridAdapter = new HomeGridAdapter(HomeStylesAdapter.SIZE_MEDIUM, new HomeGridAdapter.GridItemClickListener() {
            @Override
            public void onStyleSelected(String blockId, DisplayableStyle item) {
                // Clicks that arrive while the fragment is leaving are dropped, because navigation
                // needs a context and the child FragmentManager.
                if (getContext() == null || isDetached() || isRemoving()) {
                    return;
                }

                // A single style is opened with this tab's category and a group with none. Both
                // are logged with the block id, their own id and the tab category, and any other
                // DisplayableStyle type is ignored.
                if (item instanceof PhotoStyle) {
                    PhotoStyle style = (PhotoStyle) item;
                    AnalyticsTracker.getInstance().track(
                            AnalyticsTracker.TrackEvent.STYLE_CLICK
                    );
                    StyleNavigator.onStyleClicked(getContext(), getChildFragmentManager(), style, getTabCategory());

                    AnalyticsLogger.logEvent(
                            StringDecoder.decode(
                                    "",
                                    ""
                            ),
                            new Pair<>(StringDecoder.decode(
                                    "",
                                    ""
                            ), blockId),
                            new Pair<>(StringDecoder.decode(
                                    "",
                                    ""
                            ), style.getStyleId()),
                            new Pair<>(StringDecoder.decode(
                                    "",
                                    ""
                            ), getTabCategory())
                    );
                } else if (item instanceof PhotoStyleGroup) {
                    PhotoStyleGroup group = (PhotoStyleGroup) item;
                    AnalyticsTracker.getInstance().track(
                            AnalyticsTracker.TrackEvent.STYLE_CLICK
                    );
                    StyleNavigator.onStyleClicked(getContext(), getChildFragmentManager(), group, null);

                    AnalyticsLogger.logEvent(
                            StringDecoder.decode(
                                    "",
                                    ""
                            ),
                            new Pair<>(StringDecoder.decode(
                                    "",
                                    ""
                            ), blockId),
                            new Pair<>(StringDecoder.decode(
                                    "",
                                    ""
                            ), group.getGroupId()),
                            new Pair<>(StringDecoder.decode(
                                    "",
                                    ""
                            ), getTabCategory())
                    );
                }
            }

            @Override
            public void onStyleClick(PhotoStyleRecommend item) {
                if (getContext() == null || isDetached() || isRemoving()) {
                    return;
                }

                AnalyticsTracker.getInstance().track(
                        AnalyticsTracker.TrackEvent.RECOMMEND_CLICK
                );
                // Navigation returns a related business string, which becomes the last logged pair
                // next to the card's action and style fields.
                String relatedBusiness = StyleNavigator.onStyleClicked(getContext(), getChildFragmentManager(), item, getTabCategory());

                AnalyticsLogger.logEvent(
                        StringDecoder.decode(
                                "",
                                ""
                        ),
                        new Pair<>(StringDecoder.decode(
                                "",
                                ""
                        ), item.getActionType()),
                        new Pair<>(StringDecoder.decode(
                                "",
                                ""
                        ), item.getActionUri()),
                        new Pair<>(StringDecoder.decode(
                                "",
                                ""
                        ), item.getBusinessType()),
                        new Pair<>(StringDecoder.decode(
                                "",
                                ""
                        ), item.getStyleId()),
                        new Pair<>(StringDecoder.decode(
                                "",
                                ""
                        ), relatedBusiness)
                );
            }

            @Override
            public void onBusinessSelected(PhotoStyleBusiness item) {
                // Logs the business type with this tab's category, then opens the style list for
                // that business inside this tab.
                AnalyticsLogger.logEvent(StringDecoder.decode(
                        "",
                        ""
                ),
                        new Pair<>(StringDecoder.decode("", ""),
                                item.getBusinessType()),
                        new Pair<>(StringDecoder.decode("", ""),
                                getTabCategory())
                );

                PhotoStyleListActivity.start(getContext(), getTabCategory(), item.getBusinessType());
            }
        });

        // Two columns per row. The adapter decides per position whether an item takes one column
        // or the full row, and the fallback returns a full row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setSpanSizeLookup(
                new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (gridAdapter != null) {
                            return gridAdapter.getSpanSize(2, position);
                        }
                        return 2;
                    }
                }
        );

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(gridAdapter);
    }

    /**
     * Passes no config, so only the VIP comparison in refreshContent can trigger a rebuild.
     */
    private void onVipTypeChanged(Integer type) {
        refreshContent(type, null);
    }

    /**
     * Passes -1, so only the config comparison in refreshContent can trigger a rebuild.
     */
    private void onConfigChanged(GlobalConfig config) {
        refreshContent(-1, config);
    }

    /**
     * The delivered value is ignored. Each position holding a business that is marked new but no
     * longer available by its usage flags is rebound with a null payload, so its badge is redrawn.
     */
    private void refreshNewBadges(Boolean value) {
        for (int i = 0; i < gridAdapter.getItemCount(); i++) {
            PhotoStyleBusiness business = gridAdapter.getConfigAt(i);
            if (business != null
                    && business.isNew()
                    && !AppSettings.BusinessUsageFlags.isBusinessAvailableA(getContext(), business.getBusinessType())) {
                gridAdapter.notifyItemChanged(i, null);
            }
        }
    }

    /**
     * Forwarded only when the host activity implements the scroll listener. Distances are positive
     * for downward and negative for upward movement.
     */
    private void onContentScrolled(int scrolledDistance) {
        if (getActivity() instanceof com.ai.photoart.fx.MainActivity.OnScrollChangedListener) {
            ((com.ai.photoart.fx.MainActivity.OnScrollChangedListener) getActivity()).onScrollChanged(scrolledDistance);
        }
    }

    /**
     * Clears both counters so later reports and button checks start again from the top.
     */
    private void onBackToTopClicked(View v) {
        binding.recyclerView.scrollToPosition(0);
        scrollOffset = 0;
        scrollDelta = 0;
        binding.btnGotoTop.setVisibility(View.GONE);

        // Sends a small negative distance, the same sign an upward scroll would produce.
        onContentScrolled(-1);
    }

    /**
     * An argument of -1 or null means that side has not changed. The grid is rebuilt only when a
     * given value differs from the stored one.
     */
    private void refreshContent(@ItemStyle int vipType, @Nullable GlobalConfig config) {
        boolean needRefresh = false;
        if (vipType != -1 && this.vipType != vipType) {
            this.vipType = vipType;
            needRefresh = true;
        }

        if (config != null && !Objects.equals(this.globalConfig, config)) {
            this.globalConfig = config;
            needRefresh = true;
        }

        if (!needRefresh) {
            return;
        }

        // Fills whichever half is still missing from the current settings or the style manager, so
        // the filters below always have both.
        if (this.vipType == -1) {
            this.vipType = AppSettings.getVipType(getContext());
        }

        if (globalConfig == null) {
            globalConfig = PhotoStyleManager.getInstance().getGlobalConfig();
        }

        ArrayList<PhotoStyleRecommend> recommendList = new ArrayList<>();
        // A card is kept only if its tab category equals this tab's. When vipType is not 0, cards
        // whose action type equals the decoded key are also dropped, while vipType 0 keeps every
        // card of the tab.
        if (globalConfig.getDynamicRecommend() != null) {
            for (PhotoStyleRecommend item : globalConfig.getDynamicRecommend()) {
                // 过滤分类和VIP类型
                if (Objects.equals(item.getDynamicTabCategory(), getTabCategory())
                        && (this.vipType == 0
                        || !StringDecoder.decode("", "")
                        .equals(item.getActionType()))) {
                    recommendList.add(item);
                }
            }
        }
        gridAdapter.setRecommends(recommendList);

        // A business is kept only if its tab list exists and contains this tab's category; a null
        // list excludes it.
        ArrayList<PhotoStyleBusiness> businessList = new ArrayList<>();
        if (globalConfig.getMainConfig() != null) {
            for (PhotoStyleBusiness item : globalConfig.getMainConfig()) {

                // 需要过滤tab
                if (item.getTabCategoryList() != null
                        && item.getTabCategoryList().contains(getTabCategory())) {
                    businessList.add(item);
                }
            }
        }
        gridAdapter.setConfigs(businessList);

        // 刷新本Tab列表时，跳到顶部一次
        try {
            // Runs onBackToTopClicked, which scrolls to position 0, clears the counters and hides
            // the button. Any exception is only printed, so the adapter update above stays in
            // place.
            binding.btnGotoTop.callOnClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
