/*
 * Screen where the user sets up an AI avatar job for a photo whose path arrives as an Intent
 * extra: they pick a gender, an age group and a style, then tap generate. The fields gender,
 * ageGroup and selectedStyle hold the choices; the click handlers change them, and loadStyles
 * rebuilds the style list whenever gender changes. Generation needs VIP status: users without it
 * are sent to billing, and pendingSubmit lets onResume carry on once they return. Submitting saves
 * gender and age to AppSettings so the next visit restores them, then opens
 * AiAvatarGenerateActivity.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.beans.AiAvatarStyle;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.databinding.ActivityAiAvatarUploadBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.photo.adapter.AiAvatarStyleAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.vellaria.ad.manager.RewardedInterstitialManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Activity for uploading a photo and configuring AI avatar parameters.
 */
public class AiAvatarUploadActivity extends BaseActivity {

    private static final String TAG = StringDecoder.decode("", "");

    public static final String EXTRA_IMAGE_PATH = StringDecoder.decode("", "");

    private ActivityAiAvatarUploadBinding binding;
    private String imagePath;
    private String gender = StringDecoder.decode("", "");
    private String ageGroup = StringDecoder.decode("", "");
    /**
     * Placeholder only; loadStyles, called from initViews, replaces it before the user can
     * interact.
     */
    private AiAvatarStyle selectedStyle = AiAvatarStyle.randomStyle();

    private AiAvatarStyleAdapter styleAdapter;

    /**
     * Set only when generate is tapped without VIP, and read once by the next onResume.
     */
    private boolean pendingSubmit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAiAvatarUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must run before initViews, because the selection highlights and the style filter in
        // loadStyles read gender and ageGroup.
        restoreState();
        initViews();

        RewardedInterstitialManager.getInstance().preload();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (pendingSubmit) {
            // Cleared before the VIP check, so a cancelled purchase does not resubmit on every
            // later resume; the user must tap generate again.
            pendingSubmit = false;
            // Continue the generation flow after returning from the subscription screen
            if (AppSettings.hasVipType(this)) {
                submitGeneration();
            }
        }
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnGenerate.setOnClickListener(this::onGenerateClick);

        binding.genderOption1.setOnClickListener(this::onGenderOption1Click);
        binding.genderOption2.setOnClickListener(this::onGenderOption2Click);

        binding.ageOption1.setOnClickListener(this::onAgeOption1Click);
        binding.ageOption2.setOnClickListener(this::onAgeOption2Click);
        binding.ageOption3.setOnClickListener(this::onAgeOption3Click);
        binding.ageOption4.setOnClickListener(this::onAgeOption4Click);
        binding.ageOption5.setOnClickListener(this::onAgeOption5Click);

        styleAdapter = new AiAvatarStyleAdapter();
        styleAdapter.setOnItemClickListener(this::onStyleSelected);
        binding.rvStyles.setAdapter(styleAdapter);
        binding.rvStyles.setHasFixedSize(true);
        float styleItemHeight = (SystemUtils.getScreenWidth(this) - SystemUtils.dpToPx(this, 52)) / 4.25f / 0.8f + SystemUtils.dpToPx(this, 24);
        // The cast assumes the RecyclerView's parent is a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams styleLayoutParams = (LinearLayout.LayoutParams) binding.rvStyles.getLayoutParams();
        styleLayoutParams.height = (int)styleItemHeight;
        binding.rvStyles.setLayoutParams(styleLayoutParams);

        // Highlights the restored values before the first style load.
        updateGenderSelection();
        updateAgeSelection();
        loadStyles();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onGenerateClick(View view) {
        // Without VIP, billing opens instead and onResume finishes the submit if VIP is present on
        // return.
        if (!AppSettings.hasVipType(this)) {
            pendingSubmit = true;
            BillingManager.launchBilling(this, BillingUtm.obtain(this, StringDecoder.decode("", "")));
            return;
        }
        submitGeneration();
    }

    private void onGenderOption1Click(View view) {
        // Acts only on a real change; a new gender reloads styles, which also resets selectedStyle
        // to the first matching style.
        if (!Objects.equals(gender, StringDecoder.decode("", ""))) {
            gender = StringDecoder.decode("", "");
            updateGenderSelection();
            loadStyles();
        }
    }

    private void onGenderOption2Click(View view) {
        if (!Objects.equals(gender, StringDecoder.decode("", ""))) {
            gender = StringDecoder.decode("", "");
            updateGenderSelection();
            loadStyles();
        }
    }

    /**
     * Age changes only update highlights: the style filter depends on gender alone, so no reload
     * is needed.
     */
    private void onAgeOption1Click(View view) {
        if (!Objects.equals(ageGroup, StringDecoder.decode("", ""))) {
            ageGroup = StringDecoder.decode("", "");
            updateAgeSelection();
        }
    }

    private void onAgeOption2Click(View view) {
        if (!Objects.equals(ageGroup, StringDecoder.decode("", ""))) {
            ageGroup = StringDecoder.decode("", "");
            updateAgeSelection();
        }
    }

    private void onAgeOption3Click(View view) {
        if (!Objects.equals(ageGroup, StringDecoder.decode("", ""))) {
            ageGroup = StringDecoder.decode("", "");
            updateAgeSelection();
        }
    }

    private void onAgeOption4Click(View view) {
        if (!Objects.equals(ageGroup, StringDecoder.decode("", ""))) {
            ageGroup = StringDecoder.decode("", "");
            updateAgeSelection();
        }
    }

    private void onAgeOption5Click(View view) {
        if (!Objects.equals(ageGroup, StringDecoder.decode("", ""))) {
            ageGroup = StringDecoder.decode("", "");
            updateAgeSelection();
        }
    }

    private void onStyleSelected(AiAvatarStyle style) {
        // Compares by reference, so tapping the current style instance does nothing.
        if (style == null || style == selectedStyle) {
            return;
        }
        // Pro styles open billing for non-VIP users without setting pendingSubmit, so the
        // selection stays unchanged and the user must tap the style again after buying.
        if (style.isPro() && !AppSettings.hasVipType(this)) {
            BillingManager.launchBilling(this, BillingUtm.obtain(this, StringDecoder.decode("", "")));
            return;
        }
        selectedStyle = style;
        styleAdapter.setSelectedStyle(selectedStyle);
    }

    private void restoreState() {
        Intent intent = getIntent();
        if (intent != null) {
            // imagePath stays null if the extra is missing; it is passed on unchecked at submit
            // time.
            imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
        }

        // Overwrites the field initializers with the last values saved by submitGeneration.
        gender = AppSettings.getAiAvatarGender(this);
        ageGroup = AppSettings.getAiAvatarAge(this);
    }

    public static void launch(Context context, String imagePath) {
        Intent intent = new Intent(context, AiAvatarUploadActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        context.startActivity(intent);
    }

    /**
     * Persisting after logging means only submitted choices are remembered; this screen is not
     * finished, so back returns here.
     */
    private void submitGeneration() {
        AnalyticsLogger.logEvent(StringDecoder.decode("", ""),
                new Pair<>(StringDecoder.decode("", ""), gender),
                new Pair<>(StringDecoder.decode("", ""), ageGroup),
                new Pair<>(StringDecoder.decode("", ""), selectedStyle.getStyleType()));

        AppSettings.setAiAvatarGender(this, gender);
        AppSettings.setAiAvatarAge(this, ageGroup);

        AiAvatarGenerateActivity.start(this, imagePath, gender, ageGroup, selectedStyle);
    }

    private void loadStyles() {
        List<AiAvatarStyle> allStyles = PhotoStyleManager.getInstance().getAiAvatarStyles();
        List<AiAvatarStyle> list = new ArrayList<>();
        for (AiAvatarStyle style : allStyles) {
            // A style with a null or empty gender list fits every gender; otherwise its list must
            // contain the current gender. E.g. A (no list), B (other gender), C (this gender)
            // keeps A and C.
            if (style.getGenderList() == null || style.getGenderList().isEmpty() || style.getGenderList().contains(gender)) {
                list.add(style);
            }
        }

        // The first filtered style becomes the default; with the example above that is A, and with
        // no matches a random style is used.
        if (list.isEmpty()) {
            selectedStyle = AiAvatarStyle.randomStyle();
        } else {
            selectedStyle = list.get(0);
        }

        // A random entry is always prepended after the default is chosen, so the example shows
        // random, A, C with A selected.
        list.add(0, AiAvatarStyle.randomStyle());
        styleAdapter.submitList(list);
        styleAdapter.setSelectedStyle(selectedStyle);

        // After a reload the list returns to its start, where the random entry sits.
        binding.rvStyles.scrollToPosition(0);
    }

    private void updateGenderSelection() {
        // Each option is highlighted only when gender equals its value; a stored value that
        // matches neither leaves both unselected.
        binding.genderOption1.setSelected(Objects.equals(gender, StringDecoder.decode("", "")));
        binding.genderOption2.setSelected(Objects.equals(gender, StringDecoder.decode("", "")));
    }

    private void updateAgeSelection() {
        // Same rule for the five age options: at most one matches, and an unknown value highlights
        // none.
        binding.ageOption1.setSelected(Objects.equals(ageGroup, StringDecoder.decode("", "")));
        binding.ageOption2.setSelected(Objects.equals(ageGroup, StringDecoder.decode("", "")));
        binding.ageOption3.setSelected(Objects.equals(ageGroup, StringDecoder.decode("", "")));
        binding.ageOption4.setSelected(Objects.equals(ageGroup, StringDecoder.decode("", "")));
        binding.ageOption5.setSelected(Objects.equals(ageGroup, StringDecoder.decode("", "")));
    }
}
