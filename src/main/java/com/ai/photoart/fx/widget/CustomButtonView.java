/*
 * A button frame whose look depends on a LimitCondition, an item style held in vipType, and two
 * display flags. The text and both flags can come from XML attributes. Each setter except
 * setButtonText stores its value and calls refreshState, which recomputes the background, the
 * credit badge and which of the VIP and magic icons shows. binding must exist before refreshState
 * runs, so initAttributes inflates it before its own call.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.databinding.ViewCustomButtonBinding;
import com.ai.photoart.fx.settings.ItemStyle;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public class CustomButtonView extends FrameLayout {

    private final String tag = StringDecoder.decode("", "");

    private ViewCustomButtonBinding binding;

    @ItemStyle
    private int vipType = 0;

    /**
     * Starts as LimitCondition.obtain(false, 0) so that refreshState can run during construction,
     * before a real condition is set.
     */
    @NonNull
    private LimitCondition limitCondition = LimitCondition.obtain(false, 0);

    private boolean showVip = false;
    private boolean showMagic = false;

    public CustomButtonView(@NonNull Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CustomButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CustomButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Reads the styleable by index: 0 is the text, 1 the magic flag and 2 the VIP flag. These
     * indices must match the order of R.styleable.customButtonView.
     */
    private void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        CharSequence buttonText = null;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.customButtonView);
            buttonText = typedArray.getText(0);
            showVip = typedArray.getBoolean(2, false);
            showMagic = typedArray.getBoolean(1, false);
            typedArray.recycle();
        }
        binding = ViewCustomButtonBinding.inflate(LayoutInflater.from(getContext()), this, true);
        if (buttonText != null) {
            binding.g.setText(buttonText);
        }
        refreshState();
    }

    private void refreshState() {
        // A checkLimit result of exactly 1 selects the gradient background and allows the VIP
        // icon; any other result keeps the yellow background.
        boolean isLimit = limitCondition.checkLimit(vipType) == 1;
        binding.e.setBackgroundResource(isLimit ?
                R.drawable.bg_btn_gradient_round30 : R.drawable.bg_btn_yellow_round30);

        int num = limitCondition.getCreditNum();
        // -1 stands for an unlimited number of credits
        binding.f.setVisibility(num > 0 || num == -1 ?
                VISIBLE : GONE);
        // The singular string is used only for a count of exactly 1. For -1 the argument is a
        // decoded string instead of the number.
        binding.h.setText(getResources().getString(
                num == 1 ? R.string.sth_credit : R.string.sth_credits,
                num == -1 ?
                        StringDecoder.decode("", "") : String.valueOf(num)));

        // The VIP and magic icons never show together; when the VIP icon applies, the magic icon
        // is hidden.
        boolean inVipCountry = isLimit && showVip;
        binding.d.setVisibility(inVipCountry ? VISIBLE : GONE);
        if (showMagic && !inVipCountry) {
            binding.c.setVisibility(VISIBLE);
        } else {
            binding.c.setVisibility(GONE);
        }
    }

    public void setVipType(@ItemStyle int vipType) {
        this.vipType = vipType;
        refreshState();
    }

    public void setButtonText(CharSequence charSequence) {
        binding.g.setText(charSequence);
    }

    public void setButtonText(@StringRes int resid) {
        setButtonText(getContext().getString(resid));
    }

    /**
     * Passes the enabled state on to the inner views so that their own state-dependent drawing
     * follows the button.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        binding.e.setEnabled(enabled);
        binding.g.setEnabled(enabled);
        binding.d.setEnabled(enabled);
        binding.c.setEnabled(enabled);
    }

    public void setLimitCondition(@NonNull LimitCondition limitCondition) {
        this.limitCondition = limitCondition;
        refreshState();
    }

    public void setShowMagic(boolean showMagic) {
        this.showMagic = showMagic;
        refreshState();
    }

    public void setShowVip(boolean showVip) {
        this.showVip = showVip;
        refreshState();
    }

}
