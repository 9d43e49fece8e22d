/*
 * Builds a home page made of a looping recommendation banner and a row of category tabs tied to a
 * pager of per-category fragments. Two LiveData sources, the VIP type and the global config, both
 * feed refreshContent. It keeps the last known value of each, skips updates that change nothing,
 * then rebuilds the banner and the tabs. The banner's page listener keeps one video view and moves
 * it onto whichever current page carries a video URL tag set by createBannerView. Pause, resume
 * and hidden changes stop and start banner auto-play, and onDestroy releases the banner.
 */
package com.ai.photoart.fx.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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

import app.strings.AnalyticsTracker;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.StyleNavigator;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.databinding.FragmentHomeMainBinding;
import com.ai.photoart.fx.databinding.ItemRecommendBannerBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.settings.ItemStyle;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class HomeMainFragment extends BaseHomeFragment {

    private static final String TAG = StringDecoder.decode("", "");

    private FragmentHomeMainBinding binding;
    private CategoryPagerAdapter pagerAdapter;
    /**
     * -1 means the VIP type is not yet known. refreshContent also takes -1 as an argument meaning
     * the VIP type is unchanged.
     */
    @ItemStyle
    private int vipType = -1;
    /**
     * Last applied config. It is null until the first refresh, and onCreateView resets it so a new
     * view gets filled again.
     */
    private GlobalConfig globalConfig;

    private void setupBanner(ArrayList<PhotoStyleRecommend> recommends) {
        // Each call installs a fresh listener with its own scroll state and its own player.
        binding.recycleBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            private int scrollState = ViewPager.SCROLL_STATE_IDLE;
            private ExoPlayerVideoView videoPlayer;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Scroll callbacks move the video only while the pager is idle. During a drag or
                // settle it waits for onPageScrollStateChanged to report idle, so the player is
                // not rebuilt on every frame.
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    updateVideo();
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                this.scrollState = state;

                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    updateVideo();
                }
            }

            private void updateVideo() {
                BannerViewPager bannerViewPager = binding.recycleBanner.findViewById(R.id.bannerViewPager);
                List<View> views = binding.recycleBanner.getImageViews();

                // Until the banner holds its pager and page list there is nothing to attach the
                // player to.
                if (bannerViewPager == null || views == null) {
                    return;
                }

                int current = bannerViewPager.getCurrentItem();

                // Play the current video
                ViewGroup videoAnchorView = null;
                String playUrl = null;

                for (int i = 0; i < bannerViewPager.getChildCount(); i++) {
                    View view = bannerViewPager.getChildAt(i);

                    // An index outside the page list can match no child, so the search stops with
                    // no anchor.
                    if (current < 0 || views.size() <= current) {
                        break;
                    }

                    // A child qualifies only if it is the view for the current index, is a
                    // ViewGroup, and holds a String video URL tag. The loop stops at the first
                    // match.
                    if (views.get(current) == view && view instanceof ViewGroup anchorView) {
                        Object videoUrl = view.getTag(R.id.video_url);

                        if (videoUrl instanceof String) {
                            videoAnchorView = anchorView;
                            playUrl = (String) videoUrl;

                            break;
                        }
                    }
                }

                // Already showing, do not update again
                if (videoPlayer != null) {
                    ViewGroup videoParent = (ViewGroup) videoPlayer.getParent();
                    if (videoParent == videoAnchorView) {
                        return;
                    }

                    // Moving to another page, or to one without a video, stops playback and
                    // detaches the player. The instance is kept and reused below.
                    videoPlayer.release();
                    if (videoParent != null) {
                        videoParent.removeView(videoPlayer);
                    }
                }

                // Example: paging from a video page to an image page leaves videoAnchorView null,
                // so the player stays detached until a video page is current again.
                if (videoAnchorView != null && !TextUtils.isEmpty(playUrl)) {
                    if (videoPlayer == null) {
                        videoPlayer = new ExoPlayerVideoView(getContext());
                    }

                    // Index 0 places the player behind the page's other children, so the title,
                    // text and tags stay drawn on top.
                    videoAnchorView.addView(videoPlayer, 0);
                    videoPlayer.setHolderViewId(R.id.iv_pic);
                    videoPlayer.setVideoUri(playUrl);
                    videoPlayer.play();
                }

            }
        });

        // Pages are built by position from the same filtered list given to setImages and to the
        // click handler, so the indexes line up.
        binding.recycleBanner.setViewLoader((context, position) -> {
            return createBannerView(recommends, context, position);
        });
        // Auto-play is turned on with a delay of 4800 between page turns.
        binding.recycleBanner.setOnBannerListener(position -> {
            onBannerClicked(recommends, position);
        }).setBannerStyle(1).setImages(recommends).setAutoPlay(true).setDelayTime(4800).start();

    }

    private void setupRootInsets() {
        binding.getRoot().setOnApplyWindowInsetsListener(this::applyRootInset);
    }

    private void observeData() {
        // Both observers are bound to the view lifecycle, so they stop with the view. LiveData
        // also delivers any value it already holds on subscribe, which triggers the first refresh.
        AppSettings.getInstance().liveData.getVipTypeLive().observe(getViewLifecycleOwner(), this::onVipTypeChanged);

        PhotoStyleManager.getInstance().getGlobalConfigLiveData().observe(getViewLifecycleOwner(), this::onConfigChanged);
    }

    private void setupTabs() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            private int scrollState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator follows pager scrolling only while the state is idle. Drags and
                // settles update the tab once, through onPageSelected.
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    binding.tabLayout.setScrollPosition(position, positionOffset, true);
                }
            }

            @Override
            public void onPageSelected(int position) {
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                this.scrollState = state;
            }
        });

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager to the same index. The custom view then shows
                // its selected title and hides the normal one.
                binding.viewPager.setCurrentItem(binding.tabLayout.getSelectedTabPosition());

                View customView = tab.getCustomView();
                if (customView != null) {
                    View normalTitle = customView.findViewById(R.id.tv_title_normal);
                    normalTitle.setVisibility(View.INVISIBLE);
                    View selectedTitle = customView.findViewById(R.id.tv_title_selected);
                    selectedTitle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    View normalTitle = customView.findViewById(R.id.tv_title_normal);
                    normalTitle.setVisibility(View.VISIBLE);
                    View selectedTitle = customView.findViewById(R.id.tv_title_selected);
                    selectedTitle.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselection applies the selected styling again.
                View customView = tab.getCustomView();
                if (customView != null) {
                    View normalTitle = customView.findViewById(R.id.tv_title_normal);
                    normalTitle.setVisibility(View.INVISIBLE);
                    View selectedTitle = customView.findViewById(R.id.tv_title_selected);
                    selectedTitle.setVisibility(View.VISIBLE);
                }
            }
        });

        // Uses the child fragment manager so the category pages belong to this fragment.
        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
    }

    private WindowInsets applyRootInset(View v, WindowInsets insets) {
        // Pads the whole root, banner and tabs included, down by the top system inset, then passes
        // the insets on.
        binding.getRoot().setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);

        return insets;
    }

    private void onVipTypeChanged(Integer vipType) {
        refreshContent(vipType, null);
    }

    private void onConfigChanged(GlobalConfig config) {
        // -1 leaves the VIP type unchanged, so a config update alone decides whether to refresh.
        refreshContent(-1, config);
    }

    private View createBannerView(ArrayList<PhotoStyleRecommend> recommends, Context context, int position) {
        PhotoStyleRecommend recommend = recommends.get(position);

        // Inflated with the fragment's inflater, while the image load uses the context the banner
        // passes in.
        ItemRecommendBannerBinding bannerBinding = ItemRecommendBannerBinding.inflate(getLayoutInflater());
        // Save the video URL to support automatic playback on the home page
        bannerBinding.getRoot().setTag(R.id.video_url, recommend.getPreviewVideo());
        Glide.with(context).load(recommend.getPromoteRes()).into(bannerBinding.ivPic);
        bannerBinding.tvTitle.setText(recommend.getTitleText());
        bannerBinding.tvIntro.setText(recommend.getIntroText());
        bannerBinding.tvButton.setText(recommend.getButtonText());

        // New takes priority: a recommendation flagged both new and AI shows only the new tag.
        if (recommend.isNew()) {
            bannerBinding.tagNew.setVisibility(View.VISIBLE);
            bannerBinding.tagAi.setVisibility(View.GONE);
        } else if (recommend.isAi()) {
            bannerBinding.tagNew.setVisibility(View.GONE);
            bannerBinding.tagAi.setVisibility(View.VISIBLE);
        } else {
            bannerBinding.tagNew.setVisibility(View.GONE);
            bannerBinding.tagAi.setVisibility(View.GONE);
        }

        return bannerBinding.getRoot();
    }

    private void onBannerClicked(ArrayList<PhotoStyleRecommend> recommends, int position) {
        // Clicks that arrive after the fragment has lost its context, or while it is being
        // removed, are dropped.
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }

        AnalyticsTracker.getInstance()
                .track(AnalyticsTracker.TrackEvent.HOME_BANNER);
        StyleNavigator.onStyleClicked(getContext(), getChildFragmentManager(), recommends.get(position), getTabCategory());
    }

    /**
     * Runs in this order: merge the arguments, return if nothing changed, fill any unknown value,
     * rebuild the banner, rebuild the tabs.
     */
    private void refreshContent(@ItemStyle int newVipType,
                                @Nullable GlobalConfig newConfig) {
        boolean refreshNeeded = false;
        // Example: with vipType stored as -1, the observer delivers 0, so 0 is stored and a
        // refresh runs. A repeat of 0 changes nothing. A config equal to the stored one by equals
        // is ignored the same way.
        if (newVipType != -1 && this.vipType != newVipType) {
            this.vipType = newVipType;

            refreshNeeded = true;
        }
        if (newConfig != null && !Objects.equals(globalConfig, newConfig)) {
            this.globalConfig = newConfig;

            refreshNeeded = true;
        }

        if (!refreshNeeded) {
            return;
        }

        // When only one source has reported, the other is read directly so the banner filter has
        // both values. A config that arrives first takes the VIP type from AppSettings.
        if (vipType == -1) {
            vipType = AppSettings.getVipType(getContext());
        }
        if (globalConfig == null) {
            globalConfig = PhotoStyleManager.getInstance().getGlobalConfig();
        }

        // BANNER
        ArrayList<PhotoStyleRecommend> recommends = new ArrayList<>();
        if (globalConfig.getHomeBanner() != null) {
            for (PhotoStyleRecommend recommend : globalConfig.getHomeBanner()) {
                // A recommendation is kept only if its dynamic tab category equals this fragment's
                // tab category. Unless vipType is 0, its action type must also differ from a
                // decoded value. A null home banner leaves the banner empty.
                if (Objects.equals(recommend.getDynamicTabCategory(), getTabCategory()) &&
                        (vipType == 0 ||
                                !StringDecoder.decode("", "").equals(recommend.getActionType()))) {
                    recommends.add(recommend);
                }
            }
        }
        setupBanner(recommends);

        // TAB
        ArrayList<String> categories = new ArrayList<>();
        List<String> configCategories = Arrays.asList(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
        );
        if (globalConfig.getMainConfig() != null) {
            for (PhotoStyleBusiness business : globalConfig.getMainConfig()) {
                // Each candidate category is added once, the first time any business lists it, so
                // the order follows the businesses. If the first business lists only the third
                // candidate and the second lists the first, the tabs come out third, then first. A
                // candidate no business lists gets no tab.
                for (String category : configCategories) {
                    if (!categories.contains(category) && business.getTabCategoryList() != null && business.getTabCategoryList().contains(category)) {
                        categories.add(category);
                    }
                }
            }
        }

        // The adapter is updated before the tabs are rebuilt, so any tab selection during the
        // rebuild pages a pager that already holds the new categories.
        pagerAdapter.setCategories(categories);

        // Tabs are rebuilt from scratch. Each one gets the shared custom layout, with the same
        // title in its normal and selected text views.
        binding.tabLayout.removeAllTabs();
        for (int i = 0; i < categories.size(); i++) {
            String category = categories.get(i);
            View customView;
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setCustomView(R.layout.tab_title_home);
            customView = tab.getCustomView();
            if (customView != null) {
                String title = PhotoToolHelper.getTabTitle(getContext(), category);
                TextView tvTitleNormal = customView.findViewById(R.id.tv_title_normal);
                tvTitleNormal.setText(title);
                TextView tvTitleSelected = customView.findViewById(R.id.tv_title_selected);
                tvTitleSelected.setText(title);
            }
            binding.tabLayout.addTab(tab);
        }


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeMainBinding.inflate(inflater, container, false);
        // A new view gets a new pager adapter and banner: let the first update fill them
        globalConfig = null;
        vipType = -1;
        // Insets, tabs and the pager adapter are set up before observing. The first delivered
        // value calls refreshContent, which needs pagerAdapter.
        setupRootInsets();
        setupTabs();
        observeData();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // The binding is null if the view was never created.
        if (binding != null) {
            binding.recycleBanner.releaseBanner();
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (binding != null) {
            // Hiding the fragment stops banner auto-play and showing it restarts it, the same as
            // onPause and onResume do.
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

    /**
     * Pager adapter over the category list. getItem builds a grid page for one decoded category
     * and a list page for every other category.
     */
    private class CategoryPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<String> categories;

        public CategoryPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        public void setCategories(ArrayList<String> categories) {
            this.categories = categories;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Has no pages until setCategories runs.
            return categories == null ? 0 : categories.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            String tabCategory = categories.get(position);
            if (StringDecoder.decode("", "").equals(tabCategory)) {
                return HomePageGridFragment.newInstance(tabCategory);
            } else {
                return HomePageListFragment.newInstance(tabCategory);
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // so a changed category list never leaves a fragment under the wrong index.
            return POSITION_NONE;
        }
    }
}
