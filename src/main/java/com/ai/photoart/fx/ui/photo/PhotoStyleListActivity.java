/*
 * Shows the styles of one tab category as swipeable pages, one per business type, with a
 * synchronised tab strip whose tabs carry a title and a "new" dot. Arguments come from the intent
 * or, after recreation, from the saved state. Global config updates drive rebuildTabs. It filters
 * the config's businesses by tabCategory, gives that list to the pager adapter, recreates the
 * tabs, then posts a scroll to the remembered business type. Selecting a tab marks its business as
 * used, and business-flag updates trigger updateTabDots to hide dots that no longer apply.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.common.utils.AdHelper;
import com.ai.photoart.fx.databinding.ActivityPhotoStyleListBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Styles页面
 */
public class PhotoStyleListActivity extends BaseActivity {

    private static final String TAG = StringDecoder.decrypt("", "");

    /**
     * These keys serve both the intent extras and the saved instance state, so readArguments reads
     * either source with the same names.
     */
    public static final String EXTRA_TAB_CATEGORY = StringDecoder.decrypt("", "");
    public static final String EXTRA_BUSINESS_TYPE = StringDecoder.decrypt("", "");

    private ActivityPhotoStyleListBinding binding;
    private GlobalConfig config;
    private String tabCategory;
    /**
     * The business type to open on. Each rebuild overwrites it with the currently shown page, so
     * the selection survives config changes.
     */
    private String businessType;
    private PhotoStylePagerAdapter pagerAdapter;

    public static void start(Context context, String tabCategory, String businessType) {
        Intent intent = new Intent(context, PhotoStyleListActivity.class);
        intent.putExtra(EXTRA_TAB_CATEGORY, tabCategory);
        intent.putExtra(EXTRA_BUSINESS_TYPE, businessType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoStyleListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Arguments must be read before initViews, which uses tabCategory for the title and the
        // adapter.
        readArguments(savedInstanceState, getIntent());
        initViews();
        // Observers come last because rebuildTabs reads pagerAdapter and the view pager, which
        // initViews creates.
        observeViewModels();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdHelper.showAdIfReady(this, TAG);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets a recreated activity restore the same category and the business type recorded at
        // the last rebuild.
        outState.putString(EXTRA_TAB_CATEGORY, tabCategory);
        outState.putString(EXTRA_BUSINESS_TYPE, businessType);
    }

    private void observeViewModels() {
        AppSettings.getInstance().liveData.getBusinessFlag().observe(this, this::updateTabDots);
        PhotoStyleManager.getInstance().getGlobalConfigLiveData().observe(this, this::onConfigChanged);
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.tvTitle.setText(PhotoToolHelper.getTabTitle(this, tabCategory));

        pagerAdapter = new PhotoStylePagerAdapter(getSupportFragmentManager(), tabCategory);
        binding.viewPager.setAdapter(pagerAdapter);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Tracks the pager's scroll state so that onPageScrolled moves the tab indicator only
            // while idle. During dragging or settling, onPageSelected selects the tab instead.
            private int scrollState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    binding.tabLayout.setScrollPosition(position, positionOffset, true);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab fires onTabSelected, which sets the pager to the same position
                // and closes the two-way sync.
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position));
            }
        });

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab-to-pager direction of the sync.
                binding.viewPager.setCurrentItem(binding.tabLayout.getSelectedTabPosition());

                // Tags are the business type strings set in rebuildTabs; selecting one records it
                // as used through markUsedA.
                if (tab.getTag() instanceof String) {
                    String consumeCode = (String) tab.getTag();
                    AppSettings.BusinessUsageFlags.markUsedA(PhotoStyleListActivity.this, consumeCode);
                }

                // The two stacked titles are swapped by visibility. INVISIBLE keeps the hidden one
                // laid out, so the tab width does not change between states.
                View customView = tab.getCustomView();
                if (customView != null) {
                    View titleNormal = customView.findViewById(R.id.tv_title_normal);
                    titleNormal.setVisibility(View.INVISIBLE);

                    View titleSelected = customView.findViewById(R.id.tv_title_selected);
                    titleSelected.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    View titleNormal = customView.findViewById(R.id.tv_title_normal);
                    titleNormal.setVisibility(View.VISIBLE);

                    View titleSelected = customView.findViewById(R.id.tv_title_selected);
                    titleSelected.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // A reselected tab gets the same selected styling as onTabSelected, without moving
                // the pager or marking usage.
                View customView = tab.getCustomView();
                if (customView != null) {
                    View titleNormal = customView.findViewById(R.id.tv_title_normal);
                    titleNormal.setVisibility(View.INVISIBLE);

                    View titleSelected = customView.findViewById(R.id.tv_title_selected);
                    titleSelected.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The flag value is ignored and every tab is re-checked: a dot is hidden when the business is
     * new but isBusinessAvailableA now returns false. Dots are never shown here; only rebuildTabs
     * can make them visible.
     */
    private void updateTabDots(Boolean used) {
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            // Skips tabs without the custom layout or a string tag, so only tabs built by
            // rebuildTabs are touched.
            if (tab == null || tab.getCustomView() == null
                    || !(tab.getTag() instanceof String)) {
                continue;
            }
            View customView = tab.getCustomView();
            String consumeCode = (String) tab.getTag();
            if (PhotoToolHelper.isNewBusiness(consumeCode) && !AppSettings.BusinessUsageFlags.isBusinessAvailableA(this, consumeCode)) {
                customView.findViewById(R.id.view_dot).setVisibility(View.GONE);
            }
        }
    }

    private void onConfigChanged(GlobalConfig config) {
        rebuildTabs(config);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void scrollToSelectedTab(ArrayList<String> modelList) {
        // Runs from a post after the rebuild, so it re-checks that the activity is still alive.
        if (binding == null
                || isDestroyed()
                || isFinishing()) {
            return;
        }

        // An unknown or null businessType falls back to the first page. For example, the list [a,
        // b, c] with businessType c gives position 2.
        int position = modelList.indexOf(businessType);
        if (position == -1) {
            position = 0;
        }
        // Jumps without animation and places the tab indicator directly on the same position.
        binding.viewPager.setCurrentItem(position, false);
        binding.tabLayout.setScrollPosition(position, 0, true);
    }

    private void rebuildTabs(@Nullable GlobalConfig config) {
        boolean changed = false;
        // Only a non-null config that differs from the one held triggers a rebuild. Null or equal
        // emissions return early, so repeated updates never reset the pager.
        if (config != null && !Objects.equals(this.config, config)) {
            this.config = config;
            changed = true;
        }

        if (!changed) {
            return;
        }

        if (this.config == null) {
            this.config = PhotoStyleManager.getInstance().getGlobalConfig();
        }

        // Remembers the page currently shown so the rebuild returns to it. Before any list is set,
        // getBusinessType returns an empty string and the argument value is kept.
        String currentConsumeCode = pagerAdapter.getBusinessType(binding.viewPager.getCurrentItem());
        if (!TextUtils.isEmpty(currentConsumeCode)) {
            businessType = currentConsumeCode;
        }

        ArrayList<String> businessList = new ArrayList<>();
        if (this.config.getMainConfig() != null) {

            // Keeps, in config order, only the businesses whose tab category list contains this
            // screen's category; a null list excludes the business.
            for (PhotoStyleBusiness business : this.config.getMainConfig()) {
                if (business.getTabCategoryList() == null
                        || !business.getTabCategoryList().contains(tabCategory)) {
                    continue;
                }
                businessList.add(business.getBusinessType());
            }
        }

        // The adapter and the tabs are built from the same list, so tab index i and page index i
        // always name the same business type.
        pagerAdapter.setBusinessTypes(businessList);

        // Tabs are recreated from scratch. Adding the first tab auto-selects it, which fires
        // onTabSelected, moves the pager to page 0 and marks that business as used before the
        // posted scroll restores the remembered page.
        binding.tabLayout.removeAllTabs();

        //绘制tab
        for (int i = 0; i < businessList.size(); i++) {
            String consumeCode = businessList.get(i);
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setTag(consumeCode);
            tab.setCustomView(R.layout.tab_title_categories_business);
            View customView = tab.getCustomView();
            if (customView != null) {
                String title = PhotoToolHelper.getToolTitle(this, consumeCode);
                TextView titleNormal = customView.findViewById(R.id.tv_title_normal);
                titleNormal.setText(title);

                TextView titleSelected = customView.findViewById(R.id.tv_title_selected);
                titleSelected.setText(title);

                // The dot shows only when isNewBusiness reports the business as new and
                // isBusinessAvailableA still allows it.
                View newView = customView.findViewById(R.id.view_dot);
                newView.setVisibility(PhotoToolHelper.isNewBusiness(consumeCode)
                        && AppSettings.BusinessUsageFlags.isBusinessAvailableA(this, consumeCode)
                        ? View.VISIBLE : View.GONE);
            }
            binding.tabLayout.addTab(tab);
        }

        // Posted so the tab strip has laid out its new tabs before the scroll runs.
        binding.tabLayout.post(() -> scrollToSelectedTab(businessList));
    }

    /**
     * Saved state takes precedence over the intent, so a recreated activity keeps its last page
     * rather than the launch arguments.
     */
    private void readArguments(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            tabCategory = savedInstanceState.getString(EXTRA_TAB_CATEGORY);
            businessType = savedInstanceState.getString(EXTRA_BUSINESS_TYPE);
        } else if (intent != null) {
            tabCategory = intent.getStringExtra(EXTRA_TAB_CATEGORY);
            businessType = intent.getStringExtra(EXTRA_BUSINESS_TYPE);
        }
    }

    /**
     * Provides one PhotoStylesItemFragment per business type, each built from that type and this
     * screen's category.
     */
    private static class PhotoStylePagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<String> businessTypes;
        private final String tabCategory;

        public PhotoStylePagerAdapter(@NonNull FragmentManager fm, String tabCategory) {
            super(fm);
            this.tabCategory = tabCategory;
        }

        /**
         * A bounds-checked lookup that returns an empty string instead of throwing when no list is
         * set or the position is out of range.
         */
        public String getBusinessType(int position) {
            if (businessTypes != null
                    && position >= 0 && position < businessTypes.size()) {
                return businessTypes.get(position);
            } else {
                return "";
            }
        }

        /**
         * Paired with getItemPosition returning POSITION_NONE, each new list makes the pager drop
         * and recreate every page.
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
            // Called only for positions below getCount, so businessTypes is non-null here.
            return PhotoStylesItemFragment.newInstance(businessTypes.get(position), tabCategory);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page counts as removed on each notifyDataSetChanged, so a changed list never
            // leaves stale fragments at old positions.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
