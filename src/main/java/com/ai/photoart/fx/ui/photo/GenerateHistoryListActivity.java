/*
 * Hosts a two-page history screen: a ViewPager whose page 0 is GenerateHistoryListFragment and
 * page 1 is GenerateRecordListFragment, kept in step with a TabLayout of custom title views. Page
 * changes select the matching tab and tab selections move the pager, while each tab swaps between
 * its normal and selected title views. A showVideo flag, read from the launch intent or from saved
 * state, opens page 1 at start. CustomTemplateDetectPoller polling starts in onStart and is
 * cancelled in onPause.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.databinding.ActivityGenerateHistoryListBinding;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.custom.viewmodel.CustomTemplateDetectPoller;
import com.ai.photoeditor.fx.R;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GenerateHistoryListActivity extends BaseActivity {
    private static final String PAGE_TAG = StringDecoder.decode("", "");

    /**
     * Key for the flag that picks page 1; used both as the intent extra in start() and as the
     * saved-state key.
     */
    public static final String EXTRA_SHOW_VIDEO = StringDecoder.decode("", "");

    private ActivityGenerateHistoryListBinding binding;
    private HistoryPagerAdapter pagerAdapter;
    /**
     * True when the pager should open on page index 1 instead of 0.
     */
    private boolean showVideo;

    private void initData() {

    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        pagerAdapter = new HistoryPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // Keeps the tab strip in step with the pager.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Last scroll state reported by the pager; it starts at 0, which is SCROLL_STATE_IDLE.
            private int scrollState;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The tab indicator follows the pager offset only while the last reported state is
                // idle. While the user drags or the pager settles, these callbacks are ignored,
                // and the tab moves when onPageSelected selects it.
                if (scrollState != ViewPager.SCROLL_STATE_IDLE) {
                    return;
                }

                binding.tabLayout.setScrollPosition(position, positionOffset, true);
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab also fires onTabSelected below, which sets the pager to this
                // same position.
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
        // Moves the pager to the chosen tab and flips the two title views. The normal title is
        // made INVISIBLE, not GONE, so it keeps its layout space.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(binding.tabLayout.getSelectedTabPosition());

                final View customView = tab.getCustomView();
                if (customView != null) {
                    customView.findViewById(R.id.tv_title_normal).setVisibility(View.INVISIBLE);
                    customView.findViewById(R.id.tv_title_selected).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                final View customView = tab.getCustomView();
                if (customView != null) {
                    customView.findViewById(R.id.tv_title_normal).setVisibility(View.VISIBLE);
                    customView.findViewById(R.id.tv_title_selected).setVisibility(View.INVISIBLE);
                }
            }

            // Reselecting an already selected tab reapplies the selected look.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                final View customView = tab.getCustomView();
                if (customView != null) {
                    customView.findViewById(R.id.tv_title_normal).setVisibility(View.INVISIBLE);
                    customView.findViewById(R.id.tv_title_selected).setVisibility(View.VISIBLE);
                }
            }
        });

        // Clears any tabs, then adds exactly one per title, so tabs 0 and 1 line up with adapter
        // pages 0 and 1.
        binding.tabLayout.removeAllTabs();
        List<String> tabTitles = Arrays.asList(
                getString(R.string.upload_photo), getString(R.string.upload_video)
        );
        for (String title : tabTitles) {
            final TabLayout.Tab tab = binding.tabLayout.newTab();
            // Each tab inflates tab_title_history and puts the same title into both its normal and
            // selected text views; visibility alone decides which one shows.
            tab.setCustomView(R.layout.tab_title_history);
            final View customView = tab.getCustomView();
            if (customView != null) {
                ((TextView) customView.findViewById(R.id.tv_title_normal)).setText(title);
                ((TextView) customView.findViewById(R.id.tv_title_selected)).setText(title);
            }
            // Adding the first tab to an empty TabLayout selects it, which runs onTabSelected and
            // sets the pager to item 0.
            binding.tabLayout.addTab(tab);
        }

        // Runs after the tabs exist, so onPageSelected can select tab 1 to match; the jump is not
        // animated.
        if (showVideo) {
            binding.viewPager.setCurrentItem(1, false);
        }
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Saved state wins over the intent, so a recreated activity keeps the flag. If both are null,
     * showVideo stays false.
     */
    private void readShowVideoArg(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            showVideo = savedInstanceState.getBoolean(EXTRA_SHOW_VIDEO);
        } else if (intent != null) {
            showVideo = intent.getBooleanExtra(EXTRA_SHOW_VIDEO, false);
        }
    }

    /**
     * Launches the screen; passing true opens it on page 1.
     */
    public static void start(Context context, boolean showVideo) {
        final Intent intent = new Intent(context, GenerateHistoryListActivity.class);
        intent.putExtra(EXTRA_SHOW_VIDEO, showVideo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityGenerateHistoryListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must run before initViews, which reads showVideo to choose the starting page.
        readShowVideoArg(savedInstanceState, getIntent());

        initViews();
        initData();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that readShowVideoArg reads back after recreation.
        outState.putBoolean(EXTRA_SHOW_VIDEO, showVideo);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with cancelPolling in onPause; the arguments 1 and 5 are given in
        // TimeUnit.SECONDS.
        CustomTemplateDetectPoller.getInstance().startPolling(1L, 5L, TimeUnit.SECONDS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomTemplateDetectPoller.getInstance().cancelPolling();
    }

    @Override
    protected void onResume() {
        super.onResume();

        AnalyticsLogger.trackScreen(this, StringDecoder.decode("", ""));
    }

    /**
     * Fixed two-page adapter; each page fragment is created through newInstance when the pager
     * asks for it.
     */
    private static class HistoryPagerAdapter extends FragmentStatePagerAdapter {

        public HistoryPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return GenerateHistoryListFragment.newInstance();
            } else {
                return GenerateRecordListFragment.newInstance();
            }
        }

        /**
         * The pages never move or change, so POSITION_UNCHANGED keeps the existing fragments when
         * data changes are notified.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_UNCHANGED;
        }
    }
}
