/*
 * Shows a credit count in a framed label and animates each change to it. setCredit is the only
 * entry point. The first value is shown at once; a rise runs a 640 ms count-up through
 * animateCountUp and updateAnimatedValue; a fall runs animateCountDown, which slides the old
 * number out on a second label while the new one slides in. The three animator fields are shared
 * by both paths so each can stop what the other started. setCreditWidth sizes the number container
 * from the widest digit, so the frame keeps one width for numbers with the same digit count.
 */
package com.ai.photoart.fx.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.ViewCreditBinding;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public class CreditView extends FrameLayout {

    private final String tag = StringDecoder.decode("", "");

    private ViewCreditBinding binding;
    /**
     * -1 marks that no value has been set yet; setCredit checks it to show the first value without
     * animation.
     */
    private int credit = -1;

    /**
     * Cached width of the widest digit glyph; 0 means it is not measured yet, and getMaxCharWidth
     * fills it on first use.
     */
    private float maxCharWidth = 0;

    private ObjectAnimator oldValueAnimator;
    private ObjectAnimator newValueAnimator;
    private ValueAnimator countUpAnimator;

    public CreditView(@NonNull Context context) {
        super(context);
        initBinding();
    }

    public CreditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public CreditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    /**
     * Builds a 1 dp gradient stroke frame and sets it on binding.c. The middle two corner pairs
     * are rounded by 12 dp, and the first and last pair stay square.
     */
    private void initBackground() {
        int[] colors = new int[]{
                getResources().getColor(R.color.gradient_position0),
                getResources().getColor(R.color.gradient_position100)
        };
        GradientStrokeDrawable background = new GradientStrokeDrawable(SystemUtils.dpToPx(getContext(), 1));
        background.setGradientColors(colors);
        int radius = SystemUtils.dpToPx(getContext(), 12);
        background.setCornerRadii(new float[]{
                0, 0, radius, radius, radius, radius, 0, 0
        });
        binding.c.setBackground(background);
    }

    /**
     * The layout is inflated and attached to this view before the background is built, because
     * initBackground reads binding.c.
     */
    private void initBinding() {
        binding = ViewCreditBinding.inflate(LayoutInflater.from(getContext()), this, true);
        initBackground();
    }

    /**
     * Measures the glyphs '0' to '9' with the label's paint and keeps the largest width, so the
     * largest width times the digit count fits any number with that many digits. It is measured
     * only once.
     */
    private float getMaxCharWidth() {
        if (maxCharWidth <= 0) {
            Paint paint = binding.d.getPaint();
            for (int i = 0; i < 10; i++) {
                maxCharWidth = Math.max(maxCharWidth, paint.measureText(String.valueOf(i)));
            }
        }
        return maxCharWidth;
    }

    /**
     * Clamps the animated value into [oldCredit, newCredit] before showing it, so the label never
     * shows a number outside the range being counted.
     */
    private void updateAnimatedValue(int oldCredit, int newCredit, ValueAnimator valueAnimator) {
        int value = (int) valueAnimator.getAnimatedValue();
        if (value > newCredit) {
            value = newCredit;
        }
        if (value < oldCredit) {
            value = oldCredit;
        }
        String text = String.valueOf(value);
        binding.d.setText(text);
    }

    /**
     * Stops any count-down in progress. Listeners are removed first so their end callbacks cannot
     * hide the label or resize the container after the count-up has begun. It then hides the
     * old-value label and counts binding.d from oldCredit to newCredit over 640 ms; for example, 5
     * to 12 steps through 5, 6, … 12.
     */
    private void animateCountUp(int oldCredit, int newCredit) {
        if (oldValueAnimator != null) {
            oldValueAnimator.removeAllListeners();
            oldValueAnimator.cancel();
            oldValueAnimator = null;
        }
        if (newValueAnimator != null) {
            newValueAnimator.removeAllListeners();
            newValueAnimator.cancel();
            newValueAnimator = null;
        }

        binding.e.setVisibility(GONE);
        binding.d.setVisibility(VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(oldCredit, newCredit);
        animator.setDuration(640);
        animator.addUpdateListener(valueAnimator ->
                updateAnimatedValue(oldCredit, newCredit, valueAnimator));
        animator.start();
        countUpAnimator = animator;
    }

    /**
     * Cancels a running count-up, then runs two animators. The old value on binding.e moves a
     * float property, whose name comes from StringDecoder, from 0 to -15 dp over 480 ms. The new
     * value on binding.d moves from 15 dp to -10 over 300 ms with acceleration, after a 300 ms
     * delay.
     */
    private void animateCountDown(int oldCredit, int newCredit) {
        if (countUpAnimator != null) {
            countUpAnimator.cancel();
        }
        int moveY = SystemUtils.dpToPx(getContext(), 15);
        binding.e.setVisibility(VISIBLE);
        binding.e.setText(String.valueOf(oldCredit));
        oldValueAnimator = ObjectAnimator.ofFloat(binding.e, StringDecoder.decode("", ""), 0, -moveY);
        oldValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.e.setVisibility(GONE);
                // The container is narrowed to the new digit count only after the old number has
                // left, so a shorter number (100 to 99) does not clip the outgoing text.
                setCreditWidth(String.valueOf(newCredit));
                animation.removeAllListeners();
                oldValueAnimator = null;
            }
        });
        oldValueAnimator.setDuration(480);
        oldValueAnimator.start();

        binding.d.setText(String.valueOf(newCredit));
        // The new text is set now but kept invisible during the start delay; onAnimationStart
        // makes it visible.
        binding.d.setVisibility(INVISIBLE);
        newValueAnimator = ObjectAnimator.ofFloat(binding.d, StringDecoder.decode("", ""), moveY, -10);
        newValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                binding.d.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Eases the label's translationY to 0 over 200 ms, a short settle after it stops
                // at -10.
                ViewCompat.animate(binding.d)
                        .translationY(0)
                        .setDuration(200)
                        .start();
                animation.removeAllListeners();
                newValueAnimator = null;
            }
        });
        newValueAnimator.setInterpolator(new AccelerateInterpolator());
        newValueAnimator.setDuration(300);
        newValueAnimator.setStartDelay(300);
        newValueAnimator.start();
    }

    /**
     * Sets binding.b's width to ceil(widest digit × digit count); for example, a widest digit of
     * 9.4 px and "120" give ceil(28.2) = 29 px.
     */
    private void setCreditWidth(String credit) {
        ViewGroup.LayoutParams params = binding.b.getLayoutParams();
        params.width = (int) Math.ceil(getMaxCharWidth() * credit.length());
        binding.b.setLayoutParams(params);
    }

    /**
     * Returns the change applied: 0 when the value is unchanged or on the first call, otherwise
     * the new value minus the old one, so 20 to 15 returns -5. A rise widens the container before
     * counting so the larger number fits. A fall leaves the width to the count-down's end
     * callback.
     */
    public int setCredit(int newCredit) {
        if (this.credit == newCredit) {
            return 0;
        }
        if (this.credit == -1) {
            setCreditWidth(String.valueOf(newCredit));
            this.credit = newCredit;
            binding.d.setText(String.valueOf(newCredit));
            return 0;
        }
        if (newCredit > this.credit) {
            setCreditWidth(String.valueOf(newCredit));
            animateCountUp(this.credit, newCredit);
        } else {
            animateCountDown(this.credit, newCredit);
        }

        int changeCredit = newCredit - this.credit;
        this.credit = newCredit;

        return changeCredit;
    }

}
