/*
 * Shows a bottom sheet where the user picks one of two options, boy or girl, and confirms the
 * choice. `showDialog` puts the style and listener straight into fields, then `onCreateView`
 * inflates the binding and `setupViews` wires the clicks. Each option tap updates `selectedGender`
 * and refreshes the highlight. Confirm passes the current value to the listener and closes.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.DialogSelectBabyGenderBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;

import java.util.Objects;

public class SelectBabyGenderDialog extends BaseBottomSheetDialogFragment {
    public interface OnGenderSelectedListener {
        void onGenderSelected(String gender);
    }

    private OnGenderSelectedListener callback;
    private DialogSelectBabyGenderBinding binding;
    /**
     * Current choice; `updateSelection` compares it with each option's value to set the highlight.
     */
    private String selectedGender = StringDecoder.decode("", "");
    private PhotoStyle photoStyle;

    /**
     * Needs `binding` already inflated and reads `photoStyle` to build the confirm button's limit
     * condition.
     */
    private void setupViews() {
        binding.layoutBoy.setOnClickListener(this::onBoyClicked);
        binding.layoutGirl.setOnClickListener(this::onGirlClicked);
        binding.btnConfirm.setLimitCondition(LimitCondition.obtainStyle(photoStyle));
        binding.btnConfirm.setVipType(AppSettings.getVipType(getContext()));
        binding.btnConfirm.setOnClickListener(this::onConfirmClicked);
        updateSelection();
    }

    private void onBoyClicked(View view) {
        // Only reassigns and refreshes when the value changes, so repeated taps on the same option
        // do nothing.
        if (!Objects.equals(selectedGender, StringDecoder.decode("", ""))) {
            selectedGender = StringDecoder.decode("", "");
            updateSelection();
        }
    }

    private void onGirlClicked(View view) {
        if (!Objects.equals(selectedGender, StringDecoder.decode("", ""))) {
            selectedGender = StringDecoder.decode("", "");
            updateSelection();
        }
    }

    /**
     * With no listener the dialog just closes; losing state is allowed, so dismissing after the
     * state is saved does not throw.
     */
    private void onConfirmClicked(View view) {
        if (callback != null) {
            callback.onGenderSelected(selectedGender);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Any exception from `show` is caught and printed, so the caller gets no sign of failure.
     */
    public static void showDialog(FragmentManager fragmentManager, PhotoStyle photoStyle, OnGenderSelectedListener callback) {
        try {
            SelectBabyGenderDialog dialogFragment = new SelectBabyGenderDialog();
            // These fields are not in the arguments `Bundle`, so they are lost when the fragment
            // is recreated; `onCreateView` handles this.
            dialogFragment.photoStyle = photoStyle;
            dialogFragment.callback = callback;
            dialogFragment.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each layout's selected state follows whether `selectedGender` equals that option's value.
     */
    private void updateSelection() {
        binding.layoutBoy.setSelected(Objects.equals(selectedGender, StringDecoder.decode("", "")));
        binding.layoutGirl.setSelected(Objects.equals(selectedGender, StringDecoder.decode("", "")));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogSelectBabyGenderBinding.inflate(inflater, container, false);
        setupViews();
        if (savedInstanceState != null && callback == null) {
            // Style and callback are not kept across recreation; close instead of a confirm button that does nothing
            dismissAllowingStateLoss();
        }
        return binding.getRoot();
    }
}
