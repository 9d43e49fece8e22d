/*
 * A bottom sheet that lets the user pick a face photo from up to three thumbnails, plus a gender
 * and a skin tone, then hands the choice to a listener. showDialog copies the passed feature's
 * values into the dialog's own working fields. onCreateView inflates the binding, and
 * setupListeners wires every button, fills the thumbnails from the features saved in AppSettings
 * and paints the starting selection. Each click handler edits the working fields and then calls a
 * refresh method that mirrors them into the buttons' selected state. Confirm logs an analytics
 * event and reports the working values, cancel calls onCancel, and close only dismisses.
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

import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.DialogChangeFacialFeatureBinding;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Objects;

public class ChangeFacialFeatureDialog extends BaseBottomSheetDialogFragment {

    /**
     * Valid only after onCreateView inflates it; every refresh and select method dereferences it,
     * so none may run before then.
     */
    private DialogChangeFacialFeatureBinding binding;

    private FacialFeature facialFeature;

    /**
     * Working selection: starts as the passed feature's values, is overwritten by thumbnail taps
     * and option buttons, and is exactly what confirm reports; these fields are set only by
     * showDialog and are not stored in the Bundle.
     */
    private String photoPath;
    private String gender;
    private String skinTone;
    private boolean avatar;

    /**
     * May be null; the confirm and cancel handlers check it before calling.
     */
    private FeatureSelectionListener callback;

    /**
     * Each option handler first compares with its own value, so tapping an already-selected button
     * does nothing; otherwise it stores the value and repaints all four skin-tone buttons.
     */
    private void selectSkinToneOption1(View view) {                                   if (!Objects.equals(skinTone, StringDecoder.decode("", ""))) {                                        skinTone = StringDecoder.decode("", "");                                        refreshSkinToneSelection();                                    }                                    }

    private void selectSkinToneOption2(View view) {                                   if (!Objects.equals(skinTone, StringDecoder.decode("", ""))) {                                        skinTone = StringDecoder.decode("", "");                                        refreshSkinToneSelection();                                    }                                    }

    private void prepareState() {
    }

    /**
     * Fields are assigned before show() so they are in place when onCreateView runs; a null
     * facialFeature or a failing show() throws inside the try, is printed, and no dialog appears.
     */
    public static void showDialog(FragmentManager fragmentManager, FacialFeature facialFeature, FeatureSelectionListener callback) {
        try {
            ChangeFacialFeatureDialog dialog = new ChangeFacialFeatureDialog();
            dialog.facialFeature = facialFeature;
            dialog.photoPath = facialFeature.getPhotoPath();
            dialog.gender = facialFeature.getGender();
            dialog.skinTone = facialFeature.getSkinTone();
            dialog.avatar = facialFeature.isAvatar();
            dialog.callback = callback;
            dialog.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each button is selected only when gender equals its value, so a gender matching neither
     * leaves both unselected.
     */
    private void refreshGenderSelection() {
        binding.btnGender1.setSelected(Objects.equals(gender, StringDecoder.decode("", "")));
        binding.btnGender2.setSelected(Objects.equals(gender, StringDecoder.decode("", "")));
        notifySelectionChanged();
    }

    private void notifySelectionChanged() {
    }

    /**
     * Same rule across the four skin-tone buttons: at most one whose value matches is selected, or
     * none.
     */
    private void refreshSkinToneSelection() {
        binding.btnSkinTone3.setSelected(Objects.equals(skinTone, StringDecoder.decode("", "")));
        binding.btnSkinTone4.setSelected(Objects.equals(skinTone, StringDecoder.decode("", "")));
        binding.btnSkinTone1.setSelected(Objects.equals(skinTone, StringDecoder.decode("", "")));
        binding.btnSkinTone2.setSelected(Objects.equals(skinTone, StringDecoder.decode("", "")));
        notifySelectionChanged();
    }

    /**
     * Example: saved [A,B,C,D] with photoPath X gives [X,A,B,C,D], showing X,A,B with X outlined;
     * photoPath B leaves the list as is, showing A,B,C with B outlined; photoPath D (fourth) still
     * prepends, giving [D,A,B,C,D]. An empty saved list becomes just the current photo.
     */
    private void bindFeatureThumbnails(ArrayList<FacialFeature> facialFeatureList) {
        // Put the current selection first unless it is already among the first three saved features
        boolean isCreate = true;
        // Math.min keeps the scan inside lists shorter than three.
        for (int i = 0; i < Math.min(facialFeatureList.size(), 3); ++i) {
            if (Objects.equals(facialFeatureList.get(i).getPhotoPath(), photoPath)) {
                isCreate = false;
                break;
            }
        }

        if (isCreate) {
            // The prepend goes into a copy, so the list returned by AppSettings is not changed.
            ArrayList<FacialFeature> tempList = new ArrayList<>(facialFeatureList);
            tempList.add(0, new FacialFeature(photoPath, gender, skinTone, avatar, null));
            facialFeatureList = tempList;
        }

        int count = facialFeatureList.size();

        // The index picks the view slot; entries past the third are never bound.
        for (int i = 0; i < count; ++i) {
            FacialFeature facialFeature = facialFeatureList.get(i);
            if (i == 0) {
                // A 2dp stroke marks the thumbnail whose path equals the current photoPath; the
                // rest get 0.
                binding.ivFeature1.setStrokeWidth(SystemUtils.dpToPx(getContext(), Objects.equals(photoPath, facialFeature.getPhotoPath()) ? 2.0F : 0.0F));
                Glide.with(this).load(facialFeature.getPhotoPath())
                        .placeholder(R.color.color_black_800)
                        .into(binding.ivFeature1);
                // The lambda captures this iteration's local feature, so each thumbnail reports
                // its own entry when tapped.
                binding.ivFeature1.setOnClickListener(view -> selectFirstFeature(facialFeature, view));
            } else if (i == 1) {
                binding.ivFeature2.setStrokeWidth(SystemUtils.dpToPx(getContext(), Objects.equals(photoPath, facialFeature.getPhotoPath()) ? 2.0F : 0.0F));
                Glide.with(this).load(facialFeature.getPhotoPath())
                        .placeholder(R.color.color_black_800)
                        .into(binding.ivFeature2);
                binding.ivFeature2.setOnClickListener(view -> selectSecondFeature(facialFeature, view));
            } else if (i == 2) {
                binding.ivFeature3.setStrokeWidth(SystemUtils.dpToPx(getContext(), Objects.equals(photoPath, facialFeature.getPhotoPath()) ? 2.0F : 0.0F));
                Glide.with(this).load(facialFeature.getPhotoPath())
                        .placeholder(R.color.color_black_800)
                        .into(binding.ivFeature3);
                binding.ivFeature3.setOnClickListener(view -> selectThirdFeature(facialFeature, view));
            }
        }

        // count is at least 1 in both branches above, so the first slot is always visible; later
        // slots hide when there are fewer entries.
        binding.ivFeature1.setVisibility(count >= 1 ? View.VISIBLE : View.GONE);
        binding.ivFeature2.setVisibility(count >= 2 ? View.VISIBLE : View.GONE);
        binding.ivFeature3.setVisibility(count >= 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * Thumbnails are bound before the two refresh calls at the end, which paint the starting
     * gender and skin-tone state from the values showDialog copied in.
     */
    private void setupListeners() {
        binding.btnClose.setOnClickListener(view -> onCloseClick(view));

        binding.btnConfirm.setOnClickListener(view -> onConfirmClick(view));

        bindFeatureThumbnails(AppSettings.loadFacialFeatures(getContext()));

        binding.btnCancel.setOnClickListener(view -> onCancelClick(view));

        binding.btnGender1.setOnClickListener(view -> selectGenderOption1(view));

        binding.btnGender2.setOnClickListener(view -> selectGenderOption2(view));

        binding.btnSkinTone3.setOnClickListener(view -> selectSkinToneOption3(view));

        binding.btnSkinTone4.setOnClickListener(view -> selectSkinToneOption4(view));

        binding.btnSkinTone1.setOnClickListener(view -> selectSkinToneOption1(view));

        binding.btnSkinTone2.setOnClickListener(view -> selectSkinToneOption2(view));

        refreshGenderSelection();
        refreshSkinToneSelection();
    }

    /**
     * A thumbnail tap copies all four of the entry's values into the working fields, moves the 2dp
     * stroke to the tapped slot and repaints the option buttons so they show that entry's gender
     * and skin tone.
     */
    private void selectSecondFeature(FacialFeature facialFeature, View view) {                                    photoPath = facialFeature.getPhotoPath();                                        gender = facialFeature.getGender();                                        skinTone = facialFeature.getSkinTone();                                        avatar = facialFeature.isAvatar();                                          binding.ivFeature1.setStrokeWidth(SystemUtils.dpToPx(getContext(), 0.0F));                                        binding.ivFeature2.setStrokeWidth(SystemUtils.dpToPx(getContext(), 2.0F));                                        binding.ivFeature3.setStrokeWidth(SystemUtils.dpToPx(getContext(), 0.0F));                                          refreshGenderSelection();                                        refreshSkinToneSelection();                                    }

    private void selectThirdFeature(FacialFeature facialFeature, View view) {                                    photoPath = facialFeature.getPhotoPath();                                        gender = facialFeature.getGender();                                        skinTone = facialFeature.getSkinTone();                                        avatar = facialFeature.isAvatar();                                          binding.ivFeature1.setStrokeWidth(SystemUtils.dpToPx(getContext(), 0.0F));                                        binding.ivFeature2.setStrokeWidth(SystemUtils.dpToPx(getContext(), 0.0F));                                        binding.ivFeature3.setStrokeWidth(SystemUtils.dpToPx(getContext(), 2.0F));                                          refreshGenderSelection();                                        refreshSkinToneSelection();                                    }

    private void selectFirstFeature(FacialFeature facialFeature, View view) {                                    photoPath = facialFeature.getPhotoPath();                                        gender = facialFeature.getGender();                                        skinTone = facialFeature.getSkinTone();                                        avatar = facialFeature.isAvatar();                                          binding.ivFeature1.setStrokeWidth(SystemUtils.dpToPx(getContext(), 2.0F));                                        binding.ivFeature2.setStrokeWidth(SystemUtils.dpToPx(getContext(), 0.0F));                                        binding.ivFeature3.setStrokeWidth(SystemUtils.dpToPx(getContext(), 0.0F));                                          refreshGenderSelection();                                        refreshSkinToneSelection();                                    }

    /**
     * Closes without calling either listener method.
     */
    private void onCloseClick(View view) {                                dismissAllowingStateLoss();                            }

    /**
     * Logs the chosen gender and skin tone as event parameters, then reports the working values;
     * dismissAllowingStateLoss avoids an IllegalStateException if the host state was already
     * saved.
     */
    private void onConfirmClick(View view) {                                AnalyticsLogger.logEvent(StringDecoder.decode("", ""), new Pair<>(StringDecoder.decode("", ""), gender), new Pair<>(StringDecoder.decode("", ""), skinTone));                                if (this.callback != null) {                                    this.callback.onFeatureConfirmed(photoPath, gender, skinTone, avatar);                                }                                dismissAllowingStateLoss();                            }

    /**
     * Unlike close, this tells the listener the user backed out before dismissing.
     */
    private void onCancelClick(View view) {                                if (this.callback != null) {                                    this.callback.onCancel();                                }                                dismissAllowingStateLoss();                            }

    private void selectGenderOption1(View view) {                                    if (!Objects.equals(gender, StringDecoder.decode("", ""))) {                                        gender = StringDecoder.decode("", "");                                        refreshGenderSelection();                                    }                                    }

    private void selectGenderOption2(View view) {                                    if (!Objects.equals(gender, StringDecoder.decode("", ""))) {                                        gender = StringDecoder.decode("", "");                                        refreshGenderSelection();                                    }                                    }

    private void selectSkinToneOption3(View view) {                                    if (!Objects.equals(skinTone, StringDecoder.decode("", ""))) {                                        skinTone = StringDecoder.decode("", "");                                        refreshSkinToneSelection();                                    }                                    }

    private void selectSkinToneOption4(View view) {                                    if (!Objects.equals(skinTone, StringDecoder.decode("", ""))) {                                        skinTone = StringDecoder.decode("", "");                                        refreshSkinToneSelection();                                    }                                    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogChangeFacialFeatureBinding.inflate(inflater, container, false);
        // Back press and outside taps no longer dismiss, so the sheet leaves through the close,
        // cancel or confirm buttons or the recreation check below.
        setCancelable(false);
        prepareState();
        setupListeners();
        if (savedInstanceState != null && callback == null) {
            // Feature and callback are not kept across recreation; close instead of a confirm button that does nothing
            dismissAllowingStateLoss();
        }
        return binding.getRoot();
    }

    /**
     * onFeatureConfirmed gets the working values at confirm time; onCancel is fired only by the
     * cancel button, not by close.
     */
    public interface FeatureSelectionListener {

        void onFeatureConfirmed(String photoPath, String gender, String skinTone, boolean avatar);

        void onCancel();
    }
}
