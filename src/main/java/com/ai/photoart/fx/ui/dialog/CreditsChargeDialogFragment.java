/*
 * Bottom sheet that explains credit pricing in two tiers, built from the pair returned by
 * PhotoToolHelper.getCreditRuleRange. The first tier spans 1 to the pair's second value at the
 * first value in credits, and the second tier spans the next block of the same size at twice that
 * price. onCreateView fills every text once, the close button only dismisses, and display shows a
 * new instance, logging instead of throwing if that fails.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.databinding.DialogCreditsChargeBinding;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoeditor.fx.R;

import java.util.Locale;

public class CreditsChargeDialogFragment extends BaseBottomSheetDialogFragment {

    private DialogCreditsChargeBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogCreditsChargeBinding.inflate(inflater, container, false);
        // As used below, first is the price per range and second is the size of each range.
        Pair<Integer, Integer> pair = PhotoToolHelper.getCreditRuleRange();
        int price = pair.first;
        int credits = pair.second;
        // Combines the price label, the range size and the note about video uploads through a
        // format pattern from StringDecoder.
        binding.tvDesc.setText(String.format(Locale.getDefault(), StringDecoder.decode("", "")
                , getString(R.string.sth_credits, String.valueOf(price))
                ,credits
                , getString(R.string.upload_videos_not_consume_credits)));
        // For a pair of (5, 10), the first range is formatted with 1 and 10 and the second with 11
        // and 20. The credit labels below read the sth_credits string with 5 and 10.
        binding.tvFirstRange.setText(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), 1, pair.second));
        binding.tvSecondRange.setText(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), 1 + pair.second, 2* pair.second));
        binding.tvFirstCredits.setText(getString(R.string.sth_credits, String.valueOf(price)));
        binding.tvSecondCredits.setText(getString(R.string.sth_credits, String.valueOf(2 * price)));
        binding.btnClose.setOnClickListener(this::onCloseClick);
        return binding.getRoot();
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    public static void display(FragmentManager fragmentManager) {
        try {
            new CreditsChargeDialogFragment().show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
