/*
 * Bottom sheet that lets the user pick one of two gender options and one of four skin tone
 * options, then returns both to a SelectionCallback. showCheckFacialFeature seeds the two fields,
 * replacing empty input with a decoded default. Each option click overwrites the matching field
 * and refreshes the selected state of its button group. The skin tone refresh also decides whether
 * confirm is enabled. setCancelable(false) blocks back-press and outside-tap dismissal.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.databinding.DialogCheckFacialFeatureBinding;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.StringDecoder;

import java.util.Objects;

public class CheckFacialFeatureDialog extends BaseBottomSheetDialogFragment {
    private DialogCheckFacialFeatureBinding binding;

    private SelectionCallback callback;
    private String gender;
    private String skinTone;

    public static void showCheckFacialFeature(
            FragmentManager fragmentManager,
            String gender,
            String skinTone,
            SelectionCallback callback
    ) {
        try {
            CheckFacialFeatureDialog fragment = new CheckFacialFeatureDialog();
            // TextUtils.isEmpty treats null and "" alike, so either input is replaced by the
            // decoded default rather than kept.
            fragment.gender = TextUtils.isEmpty(gender) ? StringDecoder.decode("", "") : gender;
            fragment.skinTone = TextUtils.isEmpty(skinTone) ? StringDecoder.decode("", "") : skinTone;
            fragment.callback = callback;
            // EMPTY is used as the fragment tag.
            fragment.show(fragmentManager, EMPTY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * As a static final String constant, this can be referenced by the static method above its
     * declaration.
     */
    private static final String EMPTY = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogCheckFacialFeatureBinding.inflate(inflater, container, false);
        setCancelable(false);
        noopInit();
        // Besides the click listeners, this applies the initial selected states. Through
        // updateSkinToneSelection that also evaluates confirm, so the button starts enabled or
        // disabled according to the seeded values.
        bindListeners();
        if (null != savedInstanceState && null == callback) {
            // Features and callback are not kept across recreation; close instead of a confirm button that does nothing
            dismissAllowingStateLoss();
        }
        return binding.getRoot();
    }

    private void noopInit() {
    }

    private void bindListeners() {
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
        binding.btnFirstGender.setOnClickListener(this::onFirstGenderClick);
        binding.btnSecondGender.setOnClickListener(this::onSecondGenderClick);
        binding.btnSkinToneOne.setOnClickListener(this::onSkinToneOneClick);
        binding.btnSkinToneTwo.setOnClickListener(this::onSkinToneTwoClick);
        binding.btnSkinToneThree.setOnClickListener(this::onSkinToneThreeClick);
        binding.btnSkinToneFour.setOnClickListener(this::onSkinToneFourClick);
        updateGenderSelection();
        updateSkinToneSelection();
    }

    /**
     * Passes the fields as they currently stand. Confirm is disabled while either field is empty,
     * so a tap here means both held text at the last refresh.
     */
    private void onConfirmClick(View view) {
        if (null != callback) {
            callback.onSelected(gender, skinTone);
        }
        dismissAllowingStateLoss();
    }

    /**
     * The equality check skips the refresh when the tapped option is already the current value.
     */
    private void onFirstGenderClick(View view) {
        if (!Objects.equals(gender, StringDecoder.decode("", ""))) {
            gender = StringDecoder.decode("", "");
            updateGenderSelection();
        }
    }

    private void onSecondGenderClick(View view) {
        if (!Objects.equals(gender, StringDecoder.decode("", ""))) {
            gender = StringDecoder.decode("", "");
            updateGenderSelection();
        }
    }

    private void onSkinToneOneClick(View view) {
        if (!Objects.equals(skinTone, StringDecoder.decode("", ""))) {
            skinTone = StringDecoder.decode("", "");
            updateSkinToneSelection();
        }
    }

    private void onSkinToneTwoClick(View view) {
        if (!Objects.equals(skinTone, StringDecoder.decode("", ""))) {
            skinTone = StringDecoder.decode("", "");
            updateSkinToneSelection();
        }
    }

    private void onSkinToneThreeClick(View view) {
        if (!Objects.equals(skinTone, StringDecoder.decode("", ""))) {
            skinTone = StringDecoder.decode("", "");
            updateSkinToneSelection();
        }
    }

    private void onSkinToneFourClick(View view) {
        if (!Objects.equals(skinTone, StringDecoder.decode("", ""))) {
            skinTone = StringDecoder.decode("", "");
            updateSkinToneSelection();
        }
    }

    /**
     * Each button is marked selected only when gender equals its option value. Refreshing both
     * buttons together clears the one that was selected before.
     */
    private void updateGenderSelection() {
        binding.btnFirstGender.setSelected(Objects.equals(gender, StringDecoder.decode("", "")));
        binding.btnSecondGender.setSelected(Objects.equals(gender, StringDecoder.decode("", "")));
    }

    /**
     * Example: gender set but skinTone null gives enable false, so the button is drawn at 0.4
     * alpha and ignores taps; once both are non-empty it returns to full opacity.
     */
    private void updateConfirmState() {
        boolean enable = !TextUtils.isEmpty(gender) && !TextUtils.isEmpty(skinTone);
        binding.btnConfirm.setAlpha(enable ? 1.0f : 0.4f);
        binding.btnConfirm.setEnabled(enable);
    }

    /**
     * Ends with updateConfirmState, so every skin tone change, and the initial bind, re-evaluates
     * the confirm button.
     */
    private void updateSkinToneSelection() {
        binding.btnSkinToneOne.setSelected(Objects.equals(skinTone, StringDecoder.decode("", "")));
        binding.btnSkinToneTwo.setSelected(Objects.equals(skinTone, StringDecoder.decode("", "")));
        binding.btnSkinToneThree.setSelected(Objects.equals(skinTone, StringDecoder.decode("", "")));
        binding.btnSkinToneFour.setSelected(Objects.equals(skinTone, StringDecoder.decode("", "")));
        updateConfirmState();
    }

    /**
     * Receives both values exactly as held when confirm is tapped.
     */
    public interface SelectionCallback {
        void onSelected(String gender, String skinTone);
    }
}
