/*
 * Shows one home tab as a flat grid of styles plus recommended entries, rebuilt whenever the VIP
 * type or the global style config changes. newInstance stores the tab category, and onViewCreated
 * restores it from saved state, builds the adapter and the back-to-top button, then observes both
 * LiveData sources. Both observers feed refreshStyles, which keeps the last VIP type and config in
 * fields, ignores updates that change neither, filters recommends and styles by the tab category,
 * and scrolls back to the top. Taps go to StyleNavigator with the tab category attached.
 */
package com.ai.photoart.fx.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.strings.AnalyticsTracker;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.StyleNavigator;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.FragmentHomePageGridBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.settings.ItemStyle;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.home.adapter.HomeStylesAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomePageGridFragment extends BaseFragment {

    private static final String unusedConstant = StringDecoder.decode("", "");
    public static final String categoryStateKey = StringDecoder.decode("", "");

    /**
     * Set in onCreateView and read by the scroll listener, the button handler and refreshStyles.
     */
    private FragmentHomePageGridBinding binding;

    private HomeStylesAdapter stylesAdapter;
    private String tabCategory;
    /**
     * -1 means no VIP type has been applied to the current view yet; refreshStyles then reads it
     * from AppSettings.
     */
    @ItemStyle
    private int vipType = -1;
    /**
     * Last config applied to the adapter; it is null until the first refresh and is filled from
     * PhotoStyleManager if the VIP observer fires first.
     */
    private GlobalConfig globalConfig;

    private void observeData() {
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and never touch an old binding. LiveData delivers the current values once the view
        // starts, which gives the first fill.
        AppSettings.getInstance().liveData.getVipTypeLive().observe(getViewLifecycleOwner(), this::refreshByVipType);
        PhotoStyleManager.getInstance().getGlobalConfigLiveData().observe(getViewLifecycleOwner(), this::onConfigChanged);
    }

    private void setupViews() {
        binding.btnGotoTop.setOnClickListener(this::onBackToTopClicked);

        stylesAdapter = new HomeStylesAdapter(
                HomeStylesAdapter.SIZE_LARGE, HomeStylesAdapter.RATIO_PORTRAIT,
                new HomeStylesAdapter.OnStyleClickListener() {


                    @Override
                    public void onStyleClick(DisplayableStyle style) {
                        // Drops taps that arrive after the fragment has lost its context or is
                        // leaving, because navigation needs a context and the child fragment
                        // manager.
                        if (getContext() == null || isDetached() || isRemoving()) {
                            return;
                        }
                        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.STYLE_CLICK);
                        StyleNavigator.onStyleClicked(getContext(),
                                getChildFragmentManager(),
                                style,
                                tabCategory);
                    }

                    @Override
                    public void onStyleClick(PhotoStyleRecommend recommend) {
                        if (getContext() == null || isDetached() || isRemoving()) {
                            return;
                        }
                        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.RECOMMEND_CLICK);
                        StyleNavigator.onStyleClicked(getContext(),
                                getChildFragmentManager(),
                                recommend,
                                tabCategory);
                    }
                });
        stylesAdapter.configureRecyclerView(binding.recyclerView,
                1,
                2,
                true,
                true);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The button shows once the list is scrolled more than half a screen width. On a
                // 1080-pixel-wide screen an offset of 541 shows it and 540 hides it.
                binding.btnGotoTop.setVisibility(recyclerView.computeVerticalScrollOffset() > SystemUtils.getScreenWidth(getContext()) / 2 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void refreshByVipType(Integer vipType) {
        // A null config tells refreshStyles to compare only the VIP type.
        refreshStyles(vipType, null);
    }

    private void onConfigChanged(GlobalConfig globalConfig) {
        // -1 tells refreshStyles the VIP type is unchanged, so only the config is compared.
        refreshStyles(-1, globalConfig);
    }

    /**
     * Also run through callOnClick at the end of each refresh, so new content is shown from its
     * first row.
     */
    private void onBackToTopClicked(View view) {
        binding.recyclerView.scrollToPosition(0);
        binding.btnGotoTop.setVisibility(View.GONE);
    }

    public static HomePageGridFragment newInstance(String tabCategory) {
        HomePageGridFragment fragment = new HomePageGridFragment();
        // Kept only in a field, not in arguments. onSaveInstanceState stores it so restoreState
        // can bring it back when the system recreates the fragment with the default constructor.
        fragment.tabCategory = tabCategory;
        return fragment;
    }

    private void refreshStyles(@ItemStyle int vipType, @Nullable GlobalConfig globalConfig) {
        boolean needRefresh = false;
        // Example: a stored type of 1 and a new value of 0 sets the field and forces a refresh,
        // while a repeated 0 or the -1 from onConfigChanged leaves it alone.
        if (vipType != -1 && this.vipType != vipType) {
            this.vipType = vipType;
            needRefresh = true;
        }

        if (globalConfig != null && !Objects.equals(this.globalConfig, globalConfig)) {
            this.globalConfig = globalConfig;
            needRefresh = true;
        }

        // Nothing changed, so the adapter keeps its lists and the scroll position stays.
        if (!needRefresh) {
            return;
        }

        // Fills whichever value has not arrived yet from its source, so the filters below always
        // have a VIP type and a config, whichever observer fires first.
        if (this.vipType == -1) {
            this.vipType = AppSettings.getVipType(getContext());
        }
        if (this.globalConfig == null) {
            this.globalConfig = PhotoStyleManager.getInstance().getGlobalConfig();
        }

        //推荐处理
        List<PhotoStyleRecommend> recommends = new ArrayList<>();
        // Only recommends for this tab are kept. With VIP type 0 all of them are kept; with any
        // other type, those whose action type equals the decoded string are left out.
        if (this.globalConfig.getDynamicRecommend() != null) {
            for (PhotoStyleRecommend recommend : this.globalConfig.getDynamicRecommend()) {
                if (Objects.equals(recommend.getDynamicTabCategory(), tabCategory)) {
                    if (this.vipType == 0
                            || !StringDecoder.decode("", "").equals(recommend.getActionType())) {
                        recommends.add(recommend);
                    }
                }
            }
        }
        stylesAdapter.setRecommends(recommends);

        //类别处理
        List<DisplayableStyle> styles = new ArrayList<>();
        if (this.globalConfig.getMainConfig() != null) {
            for (PhotoStyleBusiness business : this.globalConfig.getMainConfig()) {
                if (business.getTabCategoryList() != null
                        && business.getTabCategoryList().contains(tabCategory)) {
                    // The styles of each business listed under this tab are appended in config
                    // order, giving one flat list.
                    styles.addAll(PhotoStyleManager.getInstance().getStyles(business.getBusinessType()));
                }
            }
        }
        stylesAdapter.setConfigs(styles);

        //如果当前在下面，则自动滚动到顶部
        try {
            // Clicking the button in code scrolls to position 0 and hides it. Any exception is
            // printed and the refresh still stands.
            binding.btnGotoTop.callOnClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Replaces the value from newInstance only when there is saved state, that is, after
            // the fragment has been recreated.
            tabCategory = savedInstanceState.getString(categoryStateKey);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomePageGridBinding.inflate(inflater);
        // A new view gets a new styles adapter: let the first update fill it
        globalConfig = null;
        vipType = -1;
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(categoryStateKey, tabCategory);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: tabCategory must be restored before the adapter and observers use it, and
        // the adapter must exist before an observer calls refreshStyles.
        restoreState(savedInstanceState);
        setupViews();
        observeData();
    }
}
