/*
 * Shows each business of the current home tab as a tab over a ViewPager, with one style page per
 * business, and builds both from the global config filtered by tab category. Tabs and pages are
 * kept in step in both directions through their listeners. A dot marks new businesses. Selecting
 * such a tab records its use, and business-flag changes hide dots that no longer apply. The app
 * bar offset is reported to the host in the same way as the pages' own scroll callback.
 */
package com.ai.photoart.fx.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.databinding.FragmentHomeDiyLab2Binding;
import com.ai.photoart.fx.ViewConfigurator;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.photo.PhotoStylesItemFragment;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

public class HomeDiyLabFragment2 extends BaseHomeFragment {

    private static final String sourceKey = StringDecoder.decode("", "");
    private FragmentHomeDiyLab2Binding binding;

    /**
     * Created once per view in setupViews. refreshTabs replaces its business list on each config
     * change.
     */
    private StylePagerAdapter pagerAdapter;
    /**
     * Last applied config. An equal config delivered again does not rebuild the tabs.
     */
    private GlobalConfig globalConfig;

    /**
     * Pixel step between app bar offset reports.
     */
    private final int scrollThreshold = 100;

    public HomeDiyLabFragment2() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeDiyLab2Binding.inflate(inflater, container, false);
        // A new view gets a new pager adapter: let the first update fill it
        globalConfig = null;
        // setupViews runs before observeData so pagerAdapter and the tab listeners exist before
        // the first config reaches refreshTabs.
        bindInsetsListener();
        setupViews();
        observeData();
        return binding.getRoot();
    }

    private void bindInsetsListener() {
        binding.rootFrame.setOnApplyWindowInsetsListener(this::applyTopInset);
    }

    private WindowInsets applyTopInset(View view, WindowInsets insets) {
        // Pads the tab strip by the status bar height, so the tabs stay below it while the header
        // collapses.
        int topMargin = insets.getSystemWindowInsetTop();
        binding.tabContainer.setPadding(0, topMargin, 0, 0);
        return insets;
    }

    private void observeData() {
        // Flag changes only hide dots, while config changes rebuild all tabs and pages.
        AppSettings.getInstance().liveData.getBusinessFlag().observe(getViewLifecycleOwner(), this::refreshTabDots);

        PhotoStyleManager.getInstance().getGlobalConfigLiveData().observe(getViewLifecycleOwner(), this::onConfigChanged);
    }

    private void setupViews() {
        ViewConfigurator.getInstance(getContext()).setup(null, null, binding.videoTop);

        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int lastOffset;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Negated so the distance grows as the bar collapses. Example: going from 0 to 130
                // reports +130, while a further 60 px is not reported.
                offset = -offset;
                if (Math.abs(offset - lastOffset) >= scrollThreshold) {
                    onContentScrolled(offset - lastOffset);
                    lastOffset = offset;
                }

                // Only the large header is hidden once collapse comes within the tab strip height
                // plus 2 px of its height. The tab strip is not toggled here.
                int maxOffset = binding.lyContent.getHeight();
                int tabHeight = binding.tabContainer.getHeight();
                if (maxOffset > tabHeight
                        && offset > maxOffset - tabHeight - 2) {
                    binding.lyContent.setVisibility(View.INVISIBLE);
                } else {
                    binding.lyContent.setVisibility(View.VISIBLE);
                }
            }
        });

        pagerAdapter = new StylePagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int scrollState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator follows the page offset only while the pager reports idle; during
                // drags and settling, onPageSelected moves the selection instead.
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    binding.tabLayout.setScrollPosition(position, positionOffset, true);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab fires onTabSelected, which sets the pager to this same
                // position.
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(binding.tabLayout.getSelectedTabPosition());

                // A new business that is still available is marked used when its tab is opened.
                // refreshTabDots hides a new business's dot once isBusinessAvailableA returns
                // false.
                if (tab.getTag() instanceof String) {
                    String businessType = (String) tab.getTag();
                    if (PhotoToolHelper.isNewBusiness(businessType)
                            && AppSettings.BusinessUsageFlags.isBusinessAvailableA(getContext(), businessType)) {
                        AppSettings.BusinessUsageFlags.markUsedA(getContext(), businessType);
                    }
                }

                // The custom view holds two title texts; the selected-style one is shown and the
                // normal one is hidden.
                View tabCustomView = tab.getCustomView();
                if (tabCustomView != null) {
                    TextView textNormal = tabCustomView.findViewById(R.id.tv_title_normal);
                    textNormal.setVisibility(View.INVISIBLE);
                    TextView textSelected = tabCustomView.findViewById(R.id.tv_title_selected);
                    textSelected.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Shows the normal title again for the tab that lost selection.
                View tabCustomView = tab.getCustomView();
                if (tabCustomView != null) {
                    TextView textNormal = tabCustomView.findViewById(R.id.tv_title_normal);
                    textNormal.setVisibility(View.VISIBLE);
                    TextView textSelected = tabCustomView.findViewById(R.id.tv_title_selected);
                    textSelected.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Keeps the selected title shown when the current tab is tapped again.
                View tabCustomView = tab.getCustomView();
                if (tabCustomView != null) {
                    TextView textNormal = tabCustomView.findViewById(R.id.tv_title_normal);
                    textNormal.setVisibility(View.INVISIBLE);
                    TextView textSelected = tabCustomView.findViewById(R.id.tv_title_selected);
                    textSelected.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The delivered value is ignored. Dots are only ever hidden here, for new businesses that are
     * no longer available; they are shown only when the tabs are built.
     */
    private void refreshTabDots(Boolean value) {
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null
                    && tab.getTag() instanceof String) {
                View tabCustomView = tab.getCustomView();
                String businessType = (String) tab.getTag();
                if (PhotoToolHelper.isNewBusiness(businessType)
                        && !AppSettings.BusinessUsageFlags.isBusinessAvailableA(getContext(), businessType)) {
                    View dotView = tabCustomView.findViewById(R.id.view_dot);
                    dotView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void onConfigChanged(GlobalConfig config) {
        refreshTabs(config);
    }

    /**
     * Posted from refreshTabs, so it may run after the fragment has started leaving; it then does
     * nothing.
     */
    private void resetTabPosition() {
        if (binding == null || isDetached() || isRemoving()) {
            return;
        }
        binding.viewPager.setCurrentItem(0);
        binding.tabLayout.setScrollPosition(0, 0, true);
    }

    /**
     * Only a non-null config that differs from the stored one rebuilds the tabs; a null or equal
     * config returns at once.
     */
    private void refreshTabs(@Nullable GlobalConfig config) {
        boolean needRefresh = false;

        if (config != null && !Objects.equals(this.globalConfig, config)) {
            this.globalConfig = config;
            needRefresh = true;
        }

        if (!needRefresh) {
            return;
        }

        if (globalConfig == null) {
            globalConfig = PhotoStyleManager.getInstance().getGlobalConfig();
        }

        // A business becomes a tab only when its tab list contains this tab's category, in config
        // order.
        ArrayList<String> businessTypes = new ArrayList<>();
        if (globalConfig.getMainConfig() != null) {
            for (PhotoStyleBusiness item : globalConfig.getMainConfig()) {
                // 需要过滤tab
                if (item.getTabCategoryList() != null
                        && item.getTabCategoryList().contains(getTabCategory())) {
                    businessTypes.add(item.getBusinessType());
                }
            }
        }

        // The pager gets the new list before any tab is added. Adding the first tab selects it,
        // and onTabSelected then sets the pager position, which must already fit the new page
        // count.
        pagerAdapter.setBusinessTypes(businessTypes);
        binding.tabLayout.removeAllTabs();
        for (int i = 0; i < businessTypes.size(); i++) {
            String businessType = businessTypes.get(i);
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setTag(businessType);
            // Each tab carries its business type as its tag, which the selection and dot code
            // later read back.
            tab.setCustomView(R.layout.tab_title_categories_business);

            View tabCustomView = tab.getCustomView();
            if (tabCustomView != null) {
                String tabName = PhotoToolHelper.getToolTitle(
                        getContext(), businessType);

                TextView textNormal = tabCustomView.findViewById(R.id.tv_title_normal);
                textNormal.setText(tabName);
                TextView textSelected = tabCustomView.findViewById(R.id.tv_title_selected);
                textSelected.setText(tabName);

                View dotView = tabCustomView.findViewById(R.id.view_dot);
                // The dot is shown only for a business that is both new and still available by its
                // usage flags.
                boolean showDot = PhotoToolHelper.isNewBusiness(businessType)
                        && AppSettings.BusinessUsageFlags.isBusinessAvailableA(getContext(), businessType);
                dotView.setVisibility(showDot ? View.VISIBLE : View.GONE);
            }
            binding.tabLayout.addTab(tab);
        }

        // Posted so the return to page 0 and the indicator reset run after the new tabs have been
        // laid out.
        binding.tabLayout.post(this::resetTabPosition);
    }

    private class StylePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Handed to every page, so scrolling inside a page reaches this fragment's
         * onContentScrolled.
         */
        private final RefreshCallback refreshCallback = HomeDiyLabFragment2.this::onContentScrolled;
        private ArrayList<String> businessTypes;

        public StylePagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns an empty string for a missing list or an out-of-range position instead of
         * throwing.
         */
        public String getBusinessTypeAt(int position) {
            if (businessTypes != null
                    && position >= 0 && position < businessTypes.size()) {
                return businessTypes.get(position);
            }
            return "";
        }

        /**
         * Stores the given list itself, not a copy, and asks the pager to rebuild its pages.
         */
        public void setBusinessTypes(ArrayList<String> businessTypes) {
            this.businessTypes = businessTypes;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return businessTypes == null ? 0 : businessTypes.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Builds a new page for the business at this position with this tab's category and the
            // shared scroll callback.
            return PhotoStylesItemFragment.newInstance(businessTypes.get(position),
                    getTabCategory(), refreshCallback);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reporting every page as gone makes notifyDataSetChanged drop and recreate all pages,
            // so a changed business list never leaves old pages at reused positions.
            return POSITION_NONE;
        }
    }
}
