/*
 * A bottom-sheet dialog with two option cards whose original prices are struck through. showDialog
 * stores the utm string on a new instance and shows it; onCreateView then inflates the layout and
 * styles the views. Each card gets a state-list background that switches between a highlighted
 * look and a plain look when its selected state changes.
 */
package com.ai.photoart.fx.ui.billing;

import android.graphics.Paint;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.DialogOneTimePurchaseBinding;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.widget.GradientDrawableBuilder;
import com.ai.photoeditor.fx.R;

public class OneTimePurchaseDialog extends BaseBottomSheetDialogFragment {
    private DialogOneTimePurchaseBinding binding;
    private String label;
    private String utm;
    private UserInfo user;

    public static void showDialog(@NonNull FragmentManager fm, String utm) {
        try {
            OneTimePurchaseDialog dialog = new OneTimePurchaseDialog();
            // The utm is kept only in a field, not in arguments; any exception while showing is
            // printed and no dialog appears.
            dialog.utm = utm;
            dialog.show(fm, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DialogOneTimePurchaseBinding.inflate(inflater, container, false);
        setupPriceViews();
        initOptional();

        return binding.getRoot();
    }

    private void initOptional() {

    }

    private void setupPriceViews() {
        applyGradientBackgrounds();

        // Setting the flags replaces the existing ones with anti-aliasing plus strike-through, so
        // both original prices are drawn crossed out.
        binding.tvOriginalPrice1.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.tvOriginalPrice2.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Selected look: a yellow10p fill with a stroke running from gradient_position0 to
     * gradient_position100. Normal look: a transparent black fill with a yellow20p stroke. Both
     * pass 2dp to the builder's constructor and use a 12dp corner radius. Repeating one colour in
     * a two-entry array gives a flat colour.
     */
    private void applyGradientBackgrounds() {
        int color_yellow10p = getResources().getColor(R.color.color_yellow10p);
        int[] select_colors = new int[]{color_yellow10p, color_yellow10p};

        int gradientColor1 = getResources().getColor(R.color.gradient_position0);
        int gradientColor2 = getResources().getColor(R.color.gradient_position100);
        int[] select_stroke_colors = new int[]{gradientColor1, gradientColor2};

        GradientDrawableBuilder selectedBuilder = new GradientDrawableBuilder(SystemUtils.dpToPx(getContext(), 2.0F));
        selectedBuilder.setFillColors(select_colors);
        selectedBuilder.setStrokeColors(select_stroke_colors);
        selectedBuilder.setCornerRadius(SystemUtils.dpToPx(getContext(), 12.0F));

        int transparent_black_10p = getResources().getColor(R.color.transparent_black_10p);
        int[] normal_colors = new int[]{transparent_black_10p, transparent_black_10p};

        int color_yellow20p = getResources().getColor(R.color.color_yellow20p);
        int[] normal_stroke_colors = new int[]{color_yellow20p, color_yellow20p};

        GradientDrawableBuilder normalBuilder = new GradientDrawableBuilder(SystemUtils.dpToPx(getContext(), 2.0F));
        normalBuilder.setFillColors(normal_colors);
        normalBuilder.setStrokeColors(normal_stroke_colors);
        normalBuilder.setCornerRadius(SystemUtils.dpToPx(getContext(), 12.0F));

        // 创建第一个卡片的 StateListDrawable
        StateListDrawable stateListDrawable1 = new StateListDrawable();
        // The selected entry must come before the empty state set, because StateListDrawable uses
        // the first entry that matches and an empty set matches every state.
        stateListDrawable1.addState(new int[]{android.R.attr.state_selected}, selectedBuilder);
        stateListDrawable1.addState(new int[]{}, normalBuilder);
        binding.layoutOption1.setBackground(stateListDrawable1);

        // 创建第二个卡片的 StateListDrawable
        StateListDrawable stateListDrawable2 = new StateListDrawable();
        // Both cards reuse the same two builder instances instead of building their own.
        stateListDrawable2.addState(new int[]{android.R.attr.state_selected}, selectedBuilder);
        stateListDrawable2.addState(new int[]{}, normalBuilder);
        binding.layoutOption2.setBackground(stateListDrawable2);
    }
}
