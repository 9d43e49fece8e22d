/*
 * Runs the first-launch intro pager and, past its last page, hands off to MainActivity and the
 * billing flow. setupPager chooses one of two layouts once: either the top bar with the ad
 * container, or the plain bottom bar. Whichever is shown reports its measured height to an
 * activity-scoped IntroViewModel, which each IntroItemFragment observes to keep its content above
 * that area. Both buttons go through goNext, so they share one rule for advancing and finishing.
 */
package com.ai.photoart.fx.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.ConversionTracker;
import com.ai.photoart.fx.databinding.ActivityIntroBinding;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.settings.viewmodel.IntroViewModel;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.vellaria.ad.view.NativeViewMulti;

public class IntroActivity extends BaseActivity {

    private IntroPagerAdapter pagerAdapter;

    private ActivityIntroBinding binding;

    private IntroViewModel viewModel;

    /**
     * Counts onResume calls. The first call follows onCreate directly, so values above one mean
     * the user has returned to this screen.
     */
    private int resumeCount = 0;

    @Override
    public void onBackPressed() {
       // do not allow back operation
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIntroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupInsets();
        setupPager();
        // Runs after setupPager, which only posts its height reports. Those posted runnables
        // execute after onCreate returns, by which time viewModel is assigned.
        setupViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;

        // Show the finger hint again when coming back to this screen
        if (resumeCount > 1 && binding != null) {
            // The hint is brought back only when the top bar is visible and the hint is not
            // already showing. Clearing first drops any old animation before the fade-float one is
            // attached.
            if (binding.lyTop.getVisibility() == View.VISIBLE
                    && binding.guideFinger.getVisibility() != View.VISIBLE) {
                binding.guideFinger.setVisibility(View.VISIBLE);
                binding.guideFinger.clearAnimation();
                binding.guideFinger.setAnimation(AnimationUtils.loadAnimation(this, R.anim.finger_fade_float));
            }
        }

    }

    private void setupInsets() {
        binding.getRoot().setOnApplyWindowInsetsListener(this::onApplyInsets);
    }

    private void setupViewModel() {
        viewModel = new ViewModelProvider(this).get(IntroViewModel.class);
    }

    private void setupPager() {
        pagerAdapter = new IntroPagerAdapter(getSupportFragmentManager());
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

        binding.btnNext.setOnClickListener(this::onNextClicked);
        binding.btnContinue.setOnClickListener(this::onContinueClicked);

        // The finger hint starts hidden in both layouts and is shown only later, by onResume.
        binding.guideFinger.clearAnimation();
        binding.guideFinger.setVisibility(View.GONE);
        // The layout is chosen once here; nothing later switches between the two.
        if (shouldUseVideo(this)) {
            binding.lyTop.setVisibility(View.VISIBLE);
            binding.lyAdContainer.setVisibility(View.VISIBLE);
            binding.lyBottom.setVisibility(View.GONE);
            // Posted so the height is read after layout. Measured right away, it would still be 0.
            binding.lyAdContainer.post(this::reportPhotoHeight);

            binding.nativeView.setCallback(new NativeViewMulti.NoOpCallback() {
                @Override
                public void onAdShown() {
                    // Showing the ad can change the container's height, so it is measured and
                    // reported again after the next layout pass.
                    binding.lyAdContainer.post(this::reportHeight);
                }

                private void reportHeight() {
                    viewModel.setBottomHeight(binding.lyAdContainer.getHeight());
                }
            });

        } else {
            binding.lyTop.setVisibility(View.GONE);
            binding.lyAdContainer.setVisibility(View.GONE);
            binding.lyBottom.setVisibility(View.VISIBLE);
            binding.lyBottom.post(this::reportVideoHeight);
        }

        updateButtonText(0);
    }

    /**
     * The bottom bar and ad container take the navigation bar height as bottom padding, and the
     * top bar takes the status bar height as top padding.
     */
    private WindowInsets onApplyInsets(View view, WindowInsets windowInsets) {
        binding.lyBottom.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
        binding.lyTop.setPadding(0, windowInsets.getSystemWindowInsetTop(), 0, 0);
        binding.lyAdContainer.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
        return windowInsets;
    }

    private void onNextClicked(View view) {
        goNext();
    }

    private void onContinueClicked(View view) {
        // Hides the hint before advancing. onResume may show it again after the user comes back.
        binding.guideFinger.setVisibility(View.GONE);
        binding.guideFinger.clearAnimation();
        goNext();
    }

    private void goNext() {
        int curItem = binding.viewPager.getCurrentItem();
        // Last-page test: with four pages, index 3 finishes and earlier indexes advance by one.
        // With no pages the count is 0, so any tap finishes.
        if (curItem >= pagerAdapter.getCount() - 1) {
            // finish
            AppSettings.clearIntroShown(this);

            // Launch order is MainActivity first, then billing, then this activity finishes.
            MainActivity.startWithAd(this);
            BillingManager.launchBilling(this, BillingUtm.obtain(this, StringDecoder.decode("", "")));
            finish();
        } else {
            binding.viewPager.setCurrentItem(curItem + 1);
        }
    }

    private void reportPhotoHeight() {
        viewModel.setBottomHeight(binding.lyAdContainer.getHeight());
    }

    private void reportVideoHeight() {
        viewModel.setBottomHeight(binding.lyBottom.getHeight());
    }

    /**
     * Checked in order. VIP users never get the ad layout. Otherwise a remote start-page value of
     * 1 forces it and 0 rules it out. Any other value shows it only when conversion tracking is
     * not required.
     */
    private boolean shouldUseVideo(Context context) {
        if (AppSettings.hasVipType(context)) {
            // Do not show ad for vip user
            return false;
        }

        if (RemoteConfigHelper.getInstance().getStartPage() == 1) {
            return true;
        }

        if (RemoteConfigHelper.getInstance().getStartPage() == 0) {
            return false;
        }

        return !ConversionTracker.shouldTrackConversion(context);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, IntroActivity.class));
    }

    /**
     * Next reads Let's start on the last page, which matches goNext's finish rule. Continue keeps
     * the same label on every page.
     */
    private void updateButtonText(int curItem) {
        if (curItem < pagerAdapter.getCount() - 1) {
            binding.btnNext.setText(R.string.next);
        } else {
            binding.btnNext.setText(R.string.let_s_start);
        }

        binding.btnContinue.setText(R.string.action_continue);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the hint animation and drops the ad callback, which refers to this screen's
        // binding and view model.
        if (binding != null) {
            binding.guideFinger.clearAnimation();
            binding.guideFinger.setVisibility(View.GONE);

            binding.nativeView.setCallback(null);
        }
    }

    private static class IntroPagerAdapter extends FragmentStatePagerAdapter {

        public IntroPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Recomputed on every call rather than cached, so the count always follows the current
            // factory list.
            return IntroContentFactory.defaultIntroItems(App.context()).size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return IntroItemFragment.newInstance(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

}
