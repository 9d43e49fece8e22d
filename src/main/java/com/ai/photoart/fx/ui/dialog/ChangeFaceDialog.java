/*
 * Bottom sheet that lets the user pick one of up to three saved face photos, a gender and a skin
 * tone, then reports the choice through a callback. show copies the caller's values into fields,
 * and onCreateView inflates the binding and wires the listeners. Each click handler updates a
 * field and re-highlights the matching views: a 2dp stroke marks the chosen face and the selected
 * state marks the other items. OK passes the current fields to onConfirm, the add-face button
 * calls onCancel, and cancel closes with no callback.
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
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.DialogChangeFaceBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.Objects;

public class ChangeFaceDialog extends BaseBottomSheetDialogFragment {

    /**
     * Created in onCreateView; every handler reads it, so none may run before the view exists.
     */
    private DialogChangeFaceBinding binding;

    private ChangeFaceCallback callback;

    /**
     * The current choices, seeded by show, changed by the click handlers and read on confirm.
     */
    private String selectedFacePath;
    private String gender;
    private String skinTone;

    public static void show(FragmentManager fragmentManager,
                            String selectedFacePath,
                            String gender,
                            String skinTone,
                            ChangeFaceCallback callback) {
        // Values go into fields rather than fragment arguments. A failure to show, such as the
        // IllegalStateException FragmentManager raises after state is saved, is printed and
        // swallowed so the caller keeps running.
        try {
            ChangeFaceDialog dialog = new ChangeFaceDialog();
            dialog.selectedFacePath = selectedFacePath;
            dialog.gender = gender;
            dialog.skinTone = skinTone;
            dialog.callback = callback;
            dialog.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogChangeFaceBinding.inflate(inflater, container, false);
        // Back presses and outside taps cannot dismiss the sheet, so it closes only through its
        // own buttons or the recreation check below.
        setCancelable(false);
        initDefaults();
        initListeners();
        if (savedInstanceState != null && callback == null) {
            // Face and callback are not kept across recreation; close instead of an OK button that does nothing
            dismissAllowingStateLoss();
        }
        return binding.getRoot();
    }

    private void initDefaults() {

    }

    private void initListeners() {
        binding.btnCancel.setOnClickListener(this::onCloseClicked);
        binding.btnOk.setOnClickListener(this::onConfirmClicked);

        // Saved face paths are read on each view creation; showFaceList may copy this list but
        // never changes it.
        ArrayList<String> facePathList = AppSettings.getFacialPhotoPaths(getContext());

        showFaceList(facePathList);

        binding.btnAddFace.setOnClickListener(this::onCancelClicked);
        binding.itemGenderFemale.setOnClickListener(this::onGenderOneClicked);
        binding.itemGenderMale.setOnClickListener(this::onGenderTwoClicked);
        binding.itemSkinToneRandom.setOnClickListener(this::onSkinToneOneClicked);
        binding.itemSkinToneWhite.setOnClickListener(this::onSkinToneTwoClicked);
        binding.itemSkinToneYellow.setOnClickListener(this::onSkinToneThreeClicked);
        binding.itemSkinToneOlive.setOnClickListener(this::onSkinToneFourClicked);
        binding.itemSkinToneBlack.setOnClickListener(this::onSkinToneFiveClicked);

        // Applies the starting highlights for the gender and skin tone passed to show.
        refreshGenderSelection();
        refreshSkinToneSelection();
    }

    private void refreshGenderSelection() {
        // Each item is selected when the current gender equals its decoded constant, so a gender
        // matching neither leaves both unselected.
        binding.itemGenderFemale.setSelected(Objects.equals(gender, StringDecoder.decode("", "")));
        binding.itemGenderMale.setSelected(Objects.equals(gender, StringDecoder.decode("", "")));
    }

    private void refreshSkinToneSelection() {
        binding.itemSkinToneRandom.setSelected(Objects.equals(skinTone, StringDecoder.decode("", "")));
        binding.itemSkinToneWhite.setSelected(Objects.equals(skinTone, StringDecoder.decode("", "")));
        binding.itemSkinToneYellow.setSelected(Objects.equals(skinTone, StringDecoder.decode("", "")));
        binding.itemSkinToneOlive.setSelected(Objects.equals(skinTone, StringDecoder.decode("", "")));
        binding.itemSkinToneBlack.setSelected(Objects.equals(skinTone, StringDecoder.decode("", "")));
    }

    private void showFaceList(ArrayList<String> facePathList) {
        // The selected face is prepended when it is not among the first three shown
        boolean isSelectedFaceHidden = true;
        // Only the first three paths are checked, because there are only three image slots.
        for (int i = 0; i < Math.min(facePathList.size(), 3); i++) {
            String item = facePathList.get(i);
            if (Objects.equals(item, selectedFacePath)) {
                isSelectedFaceHidden = false;
                break;
            }
        }
        if (isSelectedFaceHidden) {
            // Copies before inserting so that the list from AppSettings is left untouched.
            facePathList = new ArrayList<>(facePathList);
            facePathList.add(0, selectedFacePath);
        }
        // Example: with paths [a, b, c, d] and d selected, d is not among the first three, so the
        // list becomes [d, a, b, c, d]. The slots then show d, a and b, with d stroked. Entries
        // past index 2 fall through the switch and are ignored.
        int count = facePathList.size();
        for (int i = 0; i < count; i++) {
            String item = facePathList.get(i);
            switch (i) {
                case 0:
                    // A 2dp stroke marks the slot whose path equals the selected one; the other
                    // slots get none.
                    binding.face0Image.setStrokeWidth(SystemUtils.dpToPx(getContext(), Objects.equals(selectedFacePath, item) ? 2 : 0));
                    ((RequestBuilder) Glide.with(this)
                            .load(item)
                            .placeholder(R.color.color_black_800))
                            .into(binding.face0Image);
                    // The lambda captures this slot's path, so a later tap selects that path.
                    binding.face0Image.setOnClickListener((v) -> selectFaceOne(item, v));
                    break;
                case 1:
                    binding.face1Image.setStrokeWidth(SystemUtils.dpToPx(getContext(), Objects.equals(selectedFacePath, item) ? 2 : 0));
                    ((RequestBuilder) Glide.with(this)
                            .load(item)
                            .placeholder(R.color.color_black_800))
                            .into(binding.face1Image);
                    binding.face1Image.setOnClickListener((v) -> selectFaceTwo(item, v));
                    break;
                case 2:
                    binding.face2Image.setStrokeWidth(SystemUtils.dpToPx(getContext(), Objects.equals(selectedFacePath, item) ? 2 : 0));
                    ((RequestBuilder) Glide.with(this)
                            .load(item)
                            .placeholder(R.color.color_black_800))
                            .into(binding.face2Image);
                    binding.face2Image.setOnClickListener((v) -> selectFaceThree(item, v));
                    break;
            }
        }
        // Hides slots that have no path. With an empty saved list, the prepend still makes count
        // 1, so only the first slot shows.
        binding.face0Image.setVisibility(count < 1 ? View.GONE : View.VISIBLE);
        binding.face1Image.setVisibility(count < 2 ? View.GONE : View.VISIBLE);
        binding.face2Image.setVisibility(count < 3 ? View.GONE : View.VISIBLE);
    }

    /**
     * Makes this slot the only stroked one. The gender and skin tone highlights are reapplied
     * unchanged, since they depend on other fields.
     */
    private void selectFaceOne(String facePath, View v) {
        selectedFacePath = facePath;
        binding.face0Image.setStrokeWidth(SystemUtils.dpToPx(getContext(), 2));
        binding.face1Image.setStrokeWidth(SystemUtils.dpToPx(getContext(), 0));
        binding.face2Image.setStrokeWidth(SystemUtils.dpToPx(getContext(), 0));
        refreshGenderSelection();
        refreshSkinToneSelection();
    }

    private void selectFaceTwo(String facePath, View v) {
        selectedFacePath = facePath;
        binding.face0Image.setStrokeWidth(SystemUtils.dpToPx(getContext(), 0));
        binding.face1Image.setStrokeWidth(SystemUtils.dpToPx(getContext(), 2));
        binding.face2Image.setStrokeWidth(SystemUtils.dpToPx(getContext(), 0));
        refreshGenderSelection();
        refreshSkinToneSelection();
    }

    private void selectFaceThree(String facePath, View v) {
        selectedFacePath = facePath;
        binding.face0Image.setStrokeWidth(SystemUtils.dpToPx(getContext(), 0));
        binding.face1Image.setStrokeWidth(SystemUtils.dpToPx(getContext(), 0));
        binding.face2Image.setStrokeWidth(SystemUtils.dpToPx(getContext(), 2));
        refreshGenderSelection();
        refreshSkinToneSelection();
    }

    private void onCloseClicked(View v) {
        dismissAllowingStateLoss();
    }

    private void onConfirmClicked(View v) {
        if (callback != null) {
            // Sends the current face, gender and skin tone, whether or not they were changed in
            // the dialog.
            callback.onConfirm(selectedFacePath, gender, skinTone);
        }
        dismissAllowingStateLoss();
    }

    private void onCancelClicked(View v) {
        if (callback != null) {
            // Reached from the add-face button; the sheet closes even when there is no callback.
            callback.onCancel();
        }
        dismissAllowingStateLoss();
    }

    private void onGenderOneClicked(View v) {
        // A tap on the gender already chosen returns early and redraws nothing.
        if (Objects.equals(gender, StringDecoder.decode("", ""))) {
            return;
        }
        gender = StringDecoder.decode("", "");
        refreshGenderSelection();
    }

    private void onGenderTwoClicked(View v) {
        if (Objects.equals(gender, StringDecoder.decode("", ""))) {
            return;
        }
        gender = StringDecoder.decode("", "");
        refreshGenderSelection();
    }

    private void onSkinToneOneClicked(View v) {
        // Each skin tone handler follows the same pattern: it does nothing when its tone is
        // already chosen, and otherwise stores its decoded constant and redraws all five items.
        if (Objects.equals(skinTone, StringDecoder.decode("", ""))) {
            return;
        }
        skinTone = StringDecoder.decode("", "");
        refreshSkinToneSelection();
    }

    private void onSkinToneTwoClicked(View v) {
        if (Objects.equals(skinTone, StringDecoder.decode("", ""))) {
            return;
        }
        skinTone = StringDecoder.decode("", "");
        refreshSkinToneSelection();
    }

    private void onSkinToneThreeClicked(View v) {
        if (Objects.equals(skinTone, StringDecoder.decode("", ""))) {
            return;
        }
        skinTone = StringDecoder.decode("", "");
        refreshSkinToneSelection();
    }

    private void onSkinToneFourClicked(View v) {
        if (Objects.equals(skinTone, StringDecoder.decode("", ""))) {
            return;
        }
        skinTone = StringDecoder.decode("", "");
        refreshSkinToneSelection();
    }

    private void onSkinToneFiveClicked(View v) {
        if (Objects.equals(skinTone, StringDecoder.decode("", ""))) {
            return;
        }
        skinTone = StringDecoder.decode("", "");
        refreshSkinToneSelection();
    }

    /**
     * Implemented by the caller of show. onConfirm runs from OK and onCancel from the add-face
     * button; the close button calls neither.
     */
    public interface ChangeFaceCallback {
        void onConfirm(String path, String gender, String skinTone);

        void onCancel();
    }

}
