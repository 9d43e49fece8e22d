/*
 * Shows a full-screen gift offer with an hours/minutes/seconds countdown, two underlined links, a
 * looping shake-and-ripple animation and a button that starts a purchase and closes the host
 * activity. Two shared LiveData streams drive it: a non-zero value from the VIP type stream
 * finishes the activity, and each countdown pair is split into two-digit fields. System window
 * insets become top and bottom margins, and after the first layout the scroll view is padded or
 * scrolled so the description ends at its bottom edge. The animator is created in onViewCreated,
 * paused and resumed with the fragment, and cancelled in onDestroy.
 */
package com.ai.photoart.fx.ui.billing;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.FragmentBillingGiftBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseFragment;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Locale;

public class BillingGiftFragment extends BaseFragment {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private FragmentBillingGiftBinding binding;
    /**
     * The one looping animator used by the lifecycle callbacks; it is null until
     * startTranslateAnimation runs, which is why each callback checks it.
     */
    private ValueAnimator animator;

    public static BillingGiftFragment newInstance() {
        return new BillingGiftFragment();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inset listener is set before the root is returned, so the first inset dispatch
        // already adjusts the margins.
        binding = FragmentBillingGiftBinding.inflate(inflater, container, false);
        setupWindowInsets();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }

        // Listeners are removed before cancel so that cancel's callbacks and any later frames do
        // not touch views after destruction.
        if (null != animator) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps the current fraction, so onResume continues from the same point instead of
        // restarting the loop.
        if (null != animator) {
            animator.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != animator) {
            animator.resume();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment is the lifecycle owner, so both observers stop receiving values once it is
        // destroyed.
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::handleFinishEvent);
        AppSettings.getInstance().liveData.getCountdown().observe(this, this::updateCountdown);

        binding.tvFirstLink.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvSecondLink.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvFirstLink.setOnClickListener(this::onFirstLinkClick);
        binding.tvSecondLink.setOnClickListener(this::onSecondLinkClick);

        startTranslateAnimation();
        setupClickListeners();

        // Posted so the measurement runs after layout, when the scroll view height and the
        // description bottom are known.
        binding.layoutBody.post(this::adjustScrollPadding);
    }

    private void setupWindowInsets() {
        binding.rootLayout.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    /**
     * The top inset moves the content below the status bar, and the bottom inset lifts the scroll
     * view above the navigation bar. The insets are returned unconsumed, so child views still
     * receive them.
     */
    private WindowInsets applyWindowInsets(View view, WindowInsets windowInsets) {
        ConstraintLayout.LayoutParams contentLayoutParams = (ConstraintLayout.LayoutParams) binding.layoutContent.getLayoutParams();
        contentLayoutParams.topMargin = windowInsets.getSystemWindowInsetTop();
        binding.layoutContent.setLayoutParams(contentLayoutParams);

        ConstraintLayout.LayoutParams promiseLayoutParams = (ConstraintLayout.LayoutParams) binding.scrollView.getLayoutParams();
        promiseLayoutParams.bottomMargin = windowInsets.getSystemWindowInsetBottom();
        binding.scrollView.setLayoutParams(promiseLayoutParams);
        return windowInsets;
    }

    /**
     * Any non-zero value closes the screen, including a value the LiveData already holds when
     * observation starts. A null value would throw on unboxing.
     */
    private void handleFinishEvent(Integer playStatus) {
        if (playStatus.intValue() != 0) {
            getActivity().finish();
        }
    }

    /**
     * Only the second element of the pair is read, as the total remaining seconds, and each field
     * passes its tens and units digits separately to the format. For example, 3725 gives hours 0
     * and 1, minutes 0 and 2 (3725 % 3600 = 125, 125 / 60 = 2) and seconds 0 and 5. At 100 hours
     * or more the hours tens value goes above 9.
     */
    private void updateCountdown(Pair countDownData) {
        long allSeconds = (Long) countDownData.second;
        if (allSeconds > 0) {
            long seconds1 = allSeconds % 60 / 10;
            long seconds2 = allSeconds % 60 % 10;
            long minutes1 = allSeconds % 3600 / 60 / 10;
            long minutes2 = allSeconds % 3600 / 60 % 10;
            long hours1 = allSeconds / 3600 / 10;
            long hours2 = allSeconds / 3600 % 10;

            binding.tvSeconds.setText(String.format(Locale.getDefault(), StringDecoder.decode("", ""), seconds1, seconds2));
            binding.tvMinutes.setText(String.format(Locale.getDefault(), StringDecoder.decode("", ""), minutes1, minutes2));
            binding.tvHours.setText(String.format(Locale.getDefault(), StringDecoder.decode("", ""), hours1, hours2));
        } else {
            // A zero or negative total shows zeros in every field instead of negative digits.
            binding.tvSeconds.setText(String.format(Locale.getDefault(), StringDecoder.decode("", ""), 0, 0));
            binding.tvMinutes.setText(String.format(Locale.getDefault(), StringDecoder.decode("", ""), 0, 0));
            binding.tvHours.setText(String.format(Locale.getDefault(), StringDecoder.decode("", ""), 0, 0));
        }
    }

    private void onFirstLinkClick(View view) {
        SystemUtils.openUrl(getContext(), StringDecoder.decode("", ""));
    }

    private void onSecondLinkClick(View view) {
        SystemUtils.openUrl(getContext(), StringDecoder.decode("", ""));
    }

    /**
     * Guards against the posted call arriving after the view or the fragment has gone.
     */
    private void adjustScrollPadding() {
        if (binding == null
                || getContext() == null
                || isDetached()
                || isRemoving()
        ) return;
        int scrollerHeight = binding.scrollView.getHeight();
        int descBottom = binding.tvDesc.getBottom();
        // With a scroll height of 800 and a description bottom of 600, 200 px of top padding
        // pushes the content down. With a bottom of 1000 the result is -200, and the view scrolls
        // by 200 so the description's bottom meets the visible edge.
        int extraSpace = scrollerHeight - descBottom;
        if (extraSpace > 0) {
            // 内容过短，使用 padding 填充空间
            binding.scrollView.setPadding(0, extraSpace, 0, 0);
        } else {
            // 向下滚动
            binding.scrollView.scrollTo(0, -extraSpace);
        }
    }

    private void startTranslateAnimation() {
        int bottomTransDist = SystemUtils.dpToPx(getContext(), 4);
        float imageStartWidth = SystemUtils.dpToPx(getContext(), 32);
        float imageStartHeight = SystemUtils.dpToPx(getContext(), 24);
        float imageEndWidth = SystemUtils.getScreenWidth(getContext()) - imageStartWidth;
        float imageEndHeight = SystemUtils.dpToPx(getContext(), 54);
        // The ripple's scale peaks at 1 plus these ratios. On a 1080 px screen where 32dp is 96
        // px, the width ratio is 96/984 ≈ 0.098, and the height ratio is always 24/54 ≈ 0.44.
        float ratioWidth = imageStartWidth / imageEndWidth;
        float ratioHeight = imageStartHeight / imageEndHeight;
        Interpolator interpolatorOut = new DecelerateInterpolator();
        // A cycle count of 2 gives two sine swings in each 1.5 s pass, so the shake image moves
        // between +4dp and -4dp twice per loop.
        Interpolator interpolator = new CycleInterpolator(2f);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Linear progress lets each view apply its own curve to the same value.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                if (binding != null) {
                    float interpolatorValue = interpolator.getInterpolation(progress);
                    binding.ivShake.setTranslationX(bottomTransDist * interpolatorValue);
                    // The ripple grows with deceleration and fades from alpha 0.2 toward 0 only in
                    // the first 0.75 s. In the second half it keeps its last values until the next
                    // repeat starts again near 1x scale.
                    if (progress < 0.5) {
                        float interpolatorOutValue = interpolatorOut.getInterpolation(progress * 2.f);
                        binding.ivRipple.setScaleX(1 + ratioWidth * interpolatorOutValue);
                        binding.ivRipple.setScaleY(1 + ratioHeight * interpolatorOutValue);
                        binding.ivRipple.setAlpha(0.2f * (1 - interpolatorOutValue));
                    }
                }
            }
        });
        animator.start();
    }

    private void setupClickListeners() {
        binding.btnAction.setOnClickListener(this::onActionClick);
    }

    /**
     * Billing is launched with the gift tag, and the screen closes at once without waiting for the
     * purchase result.
     */
    private void onActionClick(View view) {
        BillingManager.launchBilling(getContext(), BillingUtm.obtain(getContext(), BillingUtm.TAG_GIFT));
        close();
    }

    public void close() {
        finishHostActivity();
    }
}
