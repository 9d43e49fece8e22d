/*
 * Shows the photo styles of one business type as a scrolling grid inside a fragment. newInstance
 * sets the business type and tab category, and onSaveInstanceState and restoreState carry them
 * across recreation. onViewCreated builds the adapter and scroll listener in setupViews before
 * observeData subscribes, because the observers call refreshList, which writes into that adapter.
 * The VIP-type and global-config LiveData both go through refreshList, which keeps the last values
 * it saw in fields and rebuilds the list only when one of them changes. A back-to-top button
 * appears once the list scrolls far enough and is also triggered after each rebuild.
 */
package com.ai.photoart.fx.ui.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.strings.AnalyticsTracker;

import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.FragmentPhotoStylesItemBinding;
import com.ai.photoart.fx.StyleNavigator;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.settings.ItemStyle;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.home.adapter.HomeStylesAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PhotoStylesItemFragment extends BaseFragment {
    private static final String argsKeyUnused = StringDecoder.decode("", "");
    public static final String KEY_BUSINESS_TYPE = StringDecoder.decode("", "");
    public static final String KEY_TAB_CATEGORY = StringDecoder.decode("", "");

    private FragmentPhotoStylesItemBinding binding;
    private HomeStylesAdapter adapter;
    private String businessType;
    private String tabCategory;
    /**
     * -1 means no VIP type has been seen yet; refreshList treats an incoming -1 as "no new value"
     * and fills this field from AppSettings.
     */
    @ItemStyle
    private int vipType = -1;
    /**
     * Stays null until the first refresh; refreshList compares it with equals to skip rebuilds
     * when an identical config arrives.
     */
    private GlobalConfig globalConfig;

    /**
     * Both observers are bound to the view lifecycle, so they stop when the view is destroyed.
     * Each one also receives the current LiveData value once the view is started, and that first
     * delivery fills the list.
     */
    private void observeData() {
        AppSettings.getInstance().liveData.getVipTypeLive()
                .observe(getViewLifecycleOwner(), this::onVipTypeChanged);

        PhotoStyleManager.getInstance().getGlobalConfigLiveData()
                .observe(getViewLifecycleOwner(), this::onConfigChanged);
    }

    private void setupViews() {
        binding.btnGotoTop.setOnClickListener(this::onBackToTopClick);

        // An unknown business type gives null here and falls back to the portrait ratio; only a
        // found business with isShowSquare set gets square cells.
        PhotoStyleBusiness business = PhotoStyleManager.getInstance().findBusiness(businessType);
        boolean useSquare = business != null && business.isShowSquare();
        adapter = new HomeStylesAdapter(HomeStylesAdapter.SIZE_LARGE,
                useSquare ? HomeStylesAdapter.RATIO_SQUARE : HomeStylesAdapter.RATIO_PORTRAIT,
                new HomeStylesAdapter.OnStyleClickListener() {
                    @Override
                    public void onStyleClick(DisplayableStyle style) {
                        // A click can arrive after the fragment has left its host, when getContext
                        // and the child fragment manager are no longer usable, so it is dropped.
                        if (getContext() == null
                                || isDetached()
                                || isRemoving()) {
                            return;
                        }
                        AnalyticsTracker.getInstance()
                                .track(AnalyticsTracker.TrackEvent.STYLE_CLICK);
                        StyleNavigator.onStyleClicked(getContext(), getChildFragmentManager(), style, tabCategory);
                    }
                });

        adapter.configureRecyclerView(binding.recyclerView, 1, 2, true, true);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // 滚动超过半屏时展示goto top
                        binding.btnGotoTop.setVisibility(recyclerView.computeVerticalScrollOffset()
                                > SystemUtils.getScreenWidth(getContext()) / 2
                                ? View.VISIBLE
                                : View.GONE);

                    }
                }
        );

    }

    /**
     * Passes a null config so that only the VIP comparison in refreshList can trigger a rebuild.
     */
    private void onVipTypeChanged(Integer vipType) {
        refreshList(vipType, null);
    }

    private void onConfigChanged(GlobalConfig globalConfig) {
        // Passes -1 so that only the config comparison in refreshList can trigger a rebuild.
        refreshList(-1, globalConfig);
    }

    /**
     * Also run from refreshList through callOnClick, so every rebuild leaves the list at the top
     * with the button hidden.
     */
    private void onBackToTopClick(View view) {
        binding.recyclerView.scrollToPosition(0);
        binding.btnGotoTop.setVisibility(View.GONE);
    }

    /**
     * The values go into fields, not an arguments Bundle, so they survive recreation only through
     * onSaveInstanceState and restoreState.
     */
    public static PhotoStylesItemFragment newInstance(String businessType, String tabCategory) {
        PhotoStylesItemFragment instance = new PhotoStylesItemFragment();
        instance.businessType = businessType;
        instance.tabCategory = tabCategory;
        return instance;
    }

    /**
     * Each caller supplies one new value, and the other is marked absent (-1 or null). The list is
     * rebuilt only if the supplied value differs from the stored one. Before building, any field
     * that is still unset is filled from the managers.
     */
    private void refreshList(@ItemStyle int vipType, @Nullable GlobalConfig config) {

        boolean needRefresh = false;

        // -1 is never stored as a change. For example, a VIP update of 2 while the field holds 2
        // leaves needRefresh false.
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

        // Reached when only a config has arrived so far, so the VIP type is read directly from
        // settings.
        if (this.vipType == -1) {
            this.vipType = AppSettings.getVipType(getContext());
        }

        // Reached when only a VIP update has arrived so far; the manager's current config is used
        // instead.
        if (Objects.isNull(globalConfig)) {
            this.globalConfig = PhotoStyleManager.getInstance().getGlobalConfig();
        }

        List<DisplayableStyle> displayStyles = new ArrayList<>();

        // Only entries whose business type equals this fragment's add styles. Two matching entries
        // would add the same styles twice, and a null main config leaves the list empty.
        if (Objects.nonNull(globalConfig.getMainConfig())) {
            for (PhotoStyleBusiness styleBusiness : globalConfig.getMainConfig()) {
                if (!Objects.equals(styleBusiness.getBusinessType(), businessType)) {
                    continue;
                }
                List<DisplayableStyle> styles = PhotoStyleManager.getInstance().getStyles(styleBusiness.getBusinessType());
                displayStyles.addAll(styles);
            }
        }

        // Replaces the adapter's whole list with the one just built.
        adapter.setConfigs(displayStyles);

        try {
            // Runs onBackToTopClick so the rebuilt list starts at the top. Any exception is
            // printed and ignored.
            binding.btnGotoTop.callOnClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null bundle means a first creation, so the values set by newInstance are kept.
     */
    private void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        businessType = savedInstanceState.getString(KEY_BUSINESS_TYPE);
        tabCategory = savedInstanceState.getString(KEY_TAB_CATEGORY);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPhotoStylesItemBinding.inflate(inflater, container, false);
        // A new view gets a new styles adapter: let the first update fill it
        globalConfig = null;
        vipType = -1;
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_BUSINESS_TYPE, businessType);
        outState.putString(KEY_TAB_CATEGORY, tabCategory);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before setupViews, which looks up the business using businessType.
        restoreState(savedInstanceState);

        setupViews();

        observeData();
    }

}
