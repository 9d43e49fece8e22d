/*
 * Runs a one-way tutorial screen. A ViewPager shows one GuideItemFragment for each entry in
 * IntroContentFactory.aiVideoIntroStyles, and the bottom buttons either move to the next page or
 * leave for MainActivity. The page count is read once, when the adapter is built. Button text,
 * Next and Start all index that same list by the pager's current item, so they depend on the list
 * keeping its size and order while the screen is open. Back is swallowed, so the only ways out are
 * Skip, Start, or Next on the last page, and each of them calls finish.
 */
package com.ai.photoart.fx.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StyleNavigator;
import com.ai.photoart.fx.beans.IntroStyleModel;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.AdHelper;
import com.ai.photoart.fx.databinding.ActivityGuideBinding;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoeditor.fx.R;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    /**
     * Intent extra key written by start and read back in onCreate. Both sides share this constant,
     * so the flag round-trips.
     */
    private static final String showAdExtraKey = StringDecoder.decode("", "");

    private ActivityGuideBinding binding;
    private GuidePagerAdapter pagerAdapter;

    /**
     * Left empty so the tutorial cannot be dismissed with Back. Leaving goes through Skip, Start,
     * or Next on the last page.
     */
    @Override
    public void onBackPressed() {
        // Do not allow back operation
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupInsets();
        // This builds the adapter that updateButtonText reads, so it has to run before any button
        // label is set.
        setupPager();

        // The extra defaults to false, so a launch that omits it shows no ad.
        if (getIntent().getBooleanExtra(showAdExtraKey, false)) {
            AdHelper.showAd(this, StringDecoder.decode("", ""));
        }

        // Runs on every onCreate, including recreation after a configuration change, not only on
        // the first launch.
        AppSettings.markTutorialSeenA(this);
    }

    private void setupInsets() {
        binding.rootView.setOnApplyWindowInsetsListener(this::onApplyInsets);
    }

    private void setupPager() {
        binding.btnSkip.setOnClickListener(this::onSkipClicked);

        pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateButtonText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.btnStart.setOnClickListener(this::onStartClicked);
        binding.btnNext.setOnClickListener(this::onNextClicked);
        // Sets the first page's label by hand, because onPageSelected is not called for the page
        // the pager starts on.
        updateButtonText(0);
    }

    /**
     * Pushes the top bar below the status bar through its top margin and pads the bottom bar above
     * the navigation bar. The insets are then returned as received rather than consumed here.
     */
    private WindowInsets onApplyInsets(View v, WindowInsets insets) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.lyTop.getLayoutParams();
        lp.topMargin = insets.getSystemWindowInsetTop();
        binding.lyTop.setLayoutParams(lp);
        binding.lyBottom.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    private void onSkipClicked(View view) {
        MainActivity.startWithTabSkippingPopups(this, StringDecoder.decode("", ""));
        finish();
    }

    private void onStartClicked(View view) {
        int curItem = binding.viewPager.getCurrentItem();
        ArrayList<IntroStyleModel> list = IntroContentFactory.aiVideoIntroStyles(this);
        // If the list has fewer entries than the current page index, nothing is opened, but the
        // screen still finishes below.
        if (list.size() > curItem) {

            IntroStyleModel styleModel = list.get(curItem);
            // One business type goes straight to a main-screen tab. Any other type builds a
            // recommendation from the current page's category, business type and style id, and
            // hands it to StyleNavigator.
            if (StringDecoder.decode("", "").equals(styleModel.getBusinessType())) {
                MainActivity.startWithTabSkippingPopups(this, StringDecoder.decode("", ""));
            } else {
                PhotoStyleRecommend rcmd = new PhotoStyleRecommend();
                rcmd.setOpType(StringDecoder.decode("", ""));
                rcmd.setCategoryId(styleModel.getCategoryId());
                rcmd.setBusinessType(styleModel.getBusinessType());
                rcmd.setStyleId(styleModel.getStyleId());
                rcmd.setActionType(StringDecoder.decode(PhotoToolHelper.isAdvancedBusiness(styleModel.getBusinessType()) ? "" : "", ""));

                // MainActivity is started first, so whatever StyleNavigator launches from this
                // activity comes after it.
                MainActivity.startWithTabSkippingPopups(this, StringDecoder.decode("", ""));
                StyleNavigator.onStyleClicked(this, null, rcmd, StringDecoder.decode("", ""));
            }
        }
        finish();

    }

    private void onNextClicked(View view) {
        int curItem = binding.viewPager.getCurrentItem();
        // Next acts as finish on the last index, which is count minus one. With three pages, index
        // 2 opens MainActivity while 0 and 1 advance by one. With an empty list the count is 0,
        // index 0 is already >= -1, and Next leaves at once.
        if (curItem >= pagerAdapter.getCount() - 1) {
            // finish
            MainActivity.startWithTabSkippingPopups(this, StringDecoder.decode("", ""));
            finish();
        } else {
            binding.viewPager.setCurrentItem(curItem + 1);
        }
    }

    public static void start(Context context, boolean showAd) {
        Intent intent = new Intent(context, GuideActivity.class);
        intent.putExtra(showAdExtraKey, showAd);
        context.startActivity(intent);
    }

    /**
     * Uses the same last-index rule as onNextClicked, so the label matches what a tap will do.
     * With three pages, indexes 0 and 1 show Next and index 2 shows Got it.
     */
    private void updateButtonText(int curItem) {
        if (curItem < pagerAdapter.getCount() - 1) {
            binding.btnNext.setText(R.string.next);
        } else {
            binding.btnNext.setText(R.string.got_it);
        }
    }

    /**
     * Builds each page on demand from its index. The count is cached at construction through the
     * application context, since no activity context is passed in.
     */
    private static class GuidePagerAdapter extends FragmentStatePagerAdapter {

        public final int itemCount;

        public GuidePagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
            itemCount = IntroContentFactory.aiVideoIntroStyles(App.context()).size();
        }

        @Override
        public int getCount() {
            return itemCount;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return GuideItemFragment.newInstance(position);
        }

        /**
         * POSITION_NONE makes the pager treat every existing page as stale on notifyDataSetChanged
         * and rebuild it through getItem.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
