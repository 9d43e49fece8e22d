/*
 * Shows a dialog of test controls that read and write SettingsStore values and cannot be
 * cancelled. onCreateView inflates the binding, fills four spinners from parallel value and label
 * lists, preselects each one from the stored value and writes the chosen value back on every
 * selection. Five switches mirror five boolean settings the same way. The dialog also shows the
 * user id and a device id, each with a button that copies it to the clipboard. setupDialog, the
 * DialogFragment hook for the created dialog, sizes and styles the window, and showDialog creates
 * and shows a fresh instance.
 */
package com.ai.photoart.fx;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.databinding.DialogTestInspectorBinding;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.users.UserAnalytics;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoeditor.fx.R;
import com.quametix.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TestInspectorDialog extends DialogFragment {

    /**
     * Assigned in onCreateView and used there to reach every control of the inflated layout.
     */
    private DialogTestInspectorBinding binding;

    @Override
    public void setupDialog(@androidx.annotation.NonNull Dialog dialog, int style) {
        // Window setup sits inside try, so a failure is printed and the style handling below still
        // runs.
        try {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent background and zero decor padding remove the default dialog frame
                // and inset, so the content can span the full width set next.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                // Full width and content height; the changed attributes apply only once they are
                // passed back through setAttributes.
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // STYLE_NO_TITLE and STYLE_NO_FRAME only drop the title bar, STYLE_NO_INPUT also blocks
        // focus and touch, and any other style leaves the dialog unchanged.
        switch (style) {
            case STYLE_NO_TITLE:
            case STYLE_NO_FRAME:
                // An AppCompatDialog needs its support variant to request the feature; a plain
                // Dialog uses the framework call.
                if (dialog instanceof AppCompatDialog) {
                    ((AppCompatDialog) dialog).supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
                } else {
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                }
                break;
            case STYLE_NO_INPUT:
                Window window = dialog.getWindow();
                if (window != null) {
                    // FLAG_NOT_FOCUSABLE together with FLAG_NOT_TOUCHABLE lets input pass through
                    // to the windows behind the dialog.
                    window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
                if (dialog instanceof AppCompatDialog) {
                    ((AppCompatDialog) dialog).supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
                } else {
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogTestInspectorBinding.inflate(inflater, container, false);
        // Back presses and outside touches do not dismiss the dialog, so in this class the close
        // button is the only way to leave it.
        setCancelable(false);

        binding.btnClose.setOnClickListener(this::onCloseClicked);

        // candidateValues and candidates are parallel: position pos shows candidates.get(pos) and
        // stores candidateValues.get(pos), so both lists must keep the same length and order.
        List<Integer> candidateValues = Arrays.asList(0, 1, 2, 3);
        List<String> candidates = Arrays.asList(
                StringDecoder.decrypt("", ""),
                StringDecoder.decrypt("", ""),
                StringDecoder.decrypt("", ""),
                StringDecoder.decrypt("", "")
        );
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.test_spinner_item, candidates);
        adapter.setDropDownViewResource(R.layout.test_spinner_dropdown_item);
        binding.spinnerStyleApiType.setAdapter(adapter);
        // indexOf turns the stored mode into a spinner position and gives -1 when the mode is not
        // one of 0 to 3.
        binding.spinnerStyleApiType.setSelection(candidateValues.indexOf(SettingsStore.getMode(getContext())));
        binding.spinnerStyleApiType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Persists on every selection event, so a change takes effect at once with no
                // confirm step.
                SettingsStore.setMode(getContext(), candidateValues.get(pos));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Same parallel-list pattern with three style types, 0 to 2; a new type needs a label at
        // the same index.
        List<Integer> candidate2Values = Arrays.asList(0, 1, 2);
        List<String> candidate2s = Arrays.asList(
                StringDecoder.decrypt("", ""),
                StringDecoder.decrypt("", ""),
                StringDecoder.decrypt("", "")
        );

        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(getContext(), R.layout.test_spinner_item, candidate2s);
        adapter2.setDropDownViewResource(R.layout.test_spinner_dropdown_item);
        binding.spinnerConfigApiType.setAdapter(adapter2);
        binding.spinnerConfigApiType.setSelection(candidate2Values.indexOf(SettingsStore.getStyleType(getContext())));
        binding.spinnerConfigApiType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                SettingsStore.setStyleType(getContext(), candidate2Values.get(pos));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Offsets -1, 0 and 1 are stored as they are, so position 0 maps to -1, position 1 to 0
        // and position 2 to 1.
        ArrayList<Integer> versions = new ArrayList<>(Arrays.asList(
                -1,
                0,
                1
        ));

        ArrayList<String> versionLabels = new ArrayList<>();
        for (Integer version : versions) {
            // Each label formats three arguments: version + 10, the constant 10 and version. For
            // -1 they are 9, 10 and -1, and for 1 they are 11, 10 and 1. Locale.ENGLISH keeps the
            // number formatting independent of the device locale.
            String label = String.format(Locale.ENGLISH, StringDecoder.decrypt("", ""), version + 10, 10, version);
            versionLabels.add(label);
        }
        ArrayAdapter<String> adapter3 = new ArrayAdapter<>(getContext(), R.layout.test_spinner_item, versionLabels);
        adapter3.setDropDownViewResource(R.layout.test_spinner_dropdown_item);
        binding.spinnerConfigVersion.setAdapter(adapter3);
        // Preselects the stored offset's position, or -1 when the offset is not one of the three.
        binding.spinnerConfigVersion.setSelection(versions.indexOf(SettingsStore.getOffset(getContext())));
        binding.spinnerConfigVersion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                SettingsStore.setOffset(getContext(), versions.get(pos));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // countryLabels is copied from the codes before the insertion below, so apart from the
        // first entry each label is the code itself.
        ArrayList<String> countryCodes = RemoteConfigHelper.getInstance().getSupportedCountries();
        ArrayList<String> countryLabels = new ArrayList<>(countryCodes);
        // both lists get an extra first entry so positions stay aligned
        countryCodes.add(0, "");
        // Example: supported codes [X, Y] become codes ["", X, Y] and labels [first label, X, Y];
        // choosing position 0 stores the empty code and position 2 stores Y.
        countryLabels.add(0, StringDecoder.decrypt("", ""));
        ArrayAdapter<String> adapter4 = new ArrayAdapter<>(getContext(), R.layout.test_spinner_item, countryLabels);
        adapter4.setDropDownViewResource(R.layout.test_spinner_dropdown_item);
        binding.spinnerCountryCode.setAdapter(adapter4);
        // An empty stored code matches the inserted first entry at position 0, while a code
        // missing from the supported list gives indexOf -1.
        binding.spinnerCountryCode.setSelection(countryCodes.indexOf(SettingsStore.getCode(getContext())));
        binding.spinnerCountryCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                SettingsStore.setCode(getContext(), countryCodes.get(pos));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Each switch takes its stored flag before its listener is attached, so this initial
        // setChecked writes nothing back; the pairing of switch and setting follows the calls
        // exactly as written.
        binding.switchShowId.setChecked(SettingsStore.isDefaultOffSecondaryEnabled(getContext()));
        binding.switchShowId.setOnCheckedChangeListener(this::onToggle1Changed);
        binding.switchTestAd.setChecked(SettingsStore.isDefaultOffPrimaryEnabled(getContext()));
        binding.switchTestAd.setOnCheckedChangeListener(this::onToggle2Changed);
        binding.switchIntersAd.setChecked(SettingsStore.isDefaultOnPrimaryEnabled(getContext()));
        binding.switchIntersAd.setOnCheckedChangeListener(this::onToggle3Changed);
        binding.switchRewardAd.setChecked(SettingsStore.isDefaultOnSecondaryEnabled(getContext()));
        binding.switchRewardAd.setOnCheckedChangeListener(this::onToggle4Changed);
        binding.switchRewardIntersAd.setChecked(SettingsStore.isDefaultOnTertiaryEnabled(getContext()));
        binding.switchRewardIntersAd.setOnCheckedChangeListener(this::onToggle5Changed);

        // Without a UserInfo the uid is the empty string, and that string is both shown and
        // copied.
        UserInfo userInfo = UserInfoHolder.getInstance().getUserInfo();
        String uid = userInfo != null ? userInfo.getUid() : "";
        binding.uidText.setText(uid);
        // The lambda captures the uid read here, so the copy button keeps this value even if the
        // user info changes while the dialog is open.
        binding.btnCopyUid.setOnClickListener(v -> onCopyUidClicked(uid, v));

        // The device id is obtained once, when the view is created, and the copy button captures
        // it the same way as the uid.
        String deviceId = UserAnalytics.bindAnalyticsUserId(getContext());
        binding.deviceIdText.setText(deviceId);
        binding.btnCopyDeviceId.setOnClickListener(v -> onCopyDeviceIdClicked(deviceId, v));

        return binding.getRoot();
    }


    private void onCloseClicked(View view) {
        // dismissAllowingStateLoss does not throw when the host state was already saved, at the
        // cost that the dismissal may not survive a state restore.
        dismissAllowingStateLoss();
    }

    /**
     * Each toggle handler writes the new checked state straight to SettingsStore; handlers 1 to 5
     * belong to the switches wired in onCreateView in that order.
     */
    private void onToggle1Changed(CompoundButton v, boolean isChecked) {
        SettingsStore.setDefaultOffSecondaryEnabled(getContext(), isChecked);
    }

    private void onToggle2Changed(CompoundButton v, boolean isChecked) {
        SettingsStore.setDefaultOffPrimaryEnabled(getContext(), isChecked);
    }

    private void onToggle3Changed(CompoundButton v, boolean isChecked) {
        SettingsStore.setDefaultOnPrimaryEnabled(getContext(), isChecked);
    }

    private void onToggle4Changed(CompoundButton v, boolean isChecked) {
        SettingsStore.setDefaultOnSecondaryEnabled(getContext(), isChecked);
    }

    private void onToggle5Changed(CompoundButton v, boolean isChecked) {
        SettingsStore.setDefaultOnTertiaryEnabled(getContext(), isChecked);
    }

    private void onCopyUidClicked(String uid, View view) {
        // Copies the uid captured in onCreateView through StringUtils.copyToClipboard with the
        // current context.
        StringUtils.copyToClipboard(getContext(), uid);
    }

    /**
     * Copies the device id captured when the view was created.
     */
    private void onCopyDeviceIdClicked(String deviceId, View view) {
        StringUtils.copyToClipboard(getContext(), deviceId);
    }


    /**
     * Each call builds a new instance and shows it under an empty tag; any exception from show,
     * such as one raised by the fragment manager, is printed and ignored so the caller carries on.
     */
    public static void showDialog(FragmentManager fm) {
        try {
            TestInspectorDialog dialog = new TestInspectorDialog();
            dialog.show(fm, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
