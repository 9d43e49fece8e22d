/*
 * Shows the chosen photo with two groups of option buttons, one pick per group, and passes the
 * photo path and both picks on to FacemeGenerateActivity. onCreate reads the image path and
 * navigation type from the launching intent and restores the last picks from AppSettings, then
 * wires the buttons and paints their selected state. Each option click overwrites one of the two
 * selection fields and repaints only that group. Continue logs the picks, saves them back to
 * AppSettings so the next visit starts from them, and starts generation; callers open the screen
 * through start so both extras are set.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.databinding.ActivityFacemeUploadBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.vellaria.ad.manager.RewardedInterstitialManager;
import app.strings.AnalyticsTracker;

import java.util.Objects;

public class FacemeUploadActivity extends BaseActivity {

    /**
     * Set in onCreate before any other method runs; every view access goes through it.
     */
    private ActivityFacemeUploadBinding binding;

    public static final String EXTRA_IMAGE_PATH = StringDecoder.decode("", "");

    public static final String EXTRA_NAVIGATION_TYPE = StringDecoder.decode("", "");

    private static final String DEFAULT_TEXT = StringDecoder.decode("", "");

    /**
     * Read from EXTRA_IMAGE_PATH and may be null when the extra is absent; continue still passes
     * it on unchanged.
     */
    private String imagePath;

    /**
     * These initial values only last until loadState replaces both fields with what AppSettings
     * returns.
     */
    private String selectedFirstOption = StringDecoder.decode("", "");
    private String selectedSecondOption = StringDecoder.decode("", "");

    /**
     * Defaults to 0 when the intent carries no extra; only the value 211 changes what continue
     * does.
     */
    @NavigationType
    private int navigationType = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFacemeUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // loadState must run before initListeners, because initListeners reads imagePath to load
        // the photo and the selection fields to mark the buttons.
        loadState();
        initListeners();
        initExtraViews();

        // Starts loading a rewarded interstitial each time this screen is created.
        RewardedInterstitialManager.getInstance().preload();
    }

    private void initListeners() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        // The photo is requested only for a non-empty path; otherwise ivPhoto keeps what the
        // layout gives it.
        if (!TextUtils.isEmpty(imagePath)) {
            Glide.with(this)
                    .load(imagePath)
                    .placeholder(R.color.color_black_800)
                    .into(binding.ivPhoto);
        }
        binding.btnContinue.setOnClickListener(this::onContinueClick);
        binding.btnFirstOptionA.setOnClickListener(this::onFirstOptionAClick);
        binding.btnFirstOptionB.setOnClickListener(this::onFirstOptionBClick);
        binding.btnSecondOptionA.setOnClickListener(this::onSecondOptionAClick);
        binding.btnSecondOptionB.setOnClickListener(this::onSecondOptionBClick);
        binding.btnSecondOptionC.setOnClickListener(this::onSecondOptionCClick);
        binding.btnSecondOptionD.setOnClickListener(this::onSecondOptionDClick);
        binding.btnSecondOptionE.setOnClickListener(this::onSecondOptionEClick);
        // Paints the selected state once from the restored picks; after this the click handlers
        // keep each group in sync.
        updateFirstOptionViews();
        updateSecondOptionViews();
    }

    private void initExtraViews() {
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onContinueClick(View view) {
        AnalyticsLogger.logEvent(
                StringDecoder.decode("", ""),
                new Pair<>(StringDecoder.decode("", ""), selectedFirstOption),
                new Pair<>(StringDecoder.decode("", ""), selectedSecondOption)
        );
        // Saving here means the picks handed to generation are also the ones restored by loadState
        // on the next visit.
        AppSettings.saveSelectedFirstOption(this, selectedFirstOption);
        AppSettings.saveSelectedSecondOption(this, selectedSecondOption);

        // With navigationType 211 generation opens through startNewTask and no FACEME_GENERATE
        // event is recorded; any other value records that event and uses start.
        if(navigationType == 211) {
            FacemeGenerateActivity.startNewTask(this,imagePath, selectedFirstOption, selectedSecondOption);
        } else {
            AnalyticsTracker.getInstance().record(AnalyticsTracker.TrackEvent.FACEME_GENERATE);
            FacemeGenerateActivity.start(this,imagePath, selectedFirstOption, selectedSecondOption);
        }
    }

    /**
     * Each option handler changes only its own group's field and repaints only that group, so the
     * two selections stay independent.
     */
    private void onFirstOptionAClick(View view) {
        selectedFirstOption = StringDecoder.decode("", "");
        updateFirstOptionViews();
    }

    private void onFirstOptionBClick(View view) {
        selectedFirstOption = StringDecoder.decode("", "");
        updateFirstOptionViews();
    }

    private void onSecondOptionAClick(View view) {
        selectedSecondOption = StringDecoder.decode("", "");
        updateSecondOptionViews();
    }

    private void onSecondOptionBClick(View view) {
        selectedSecondOption = StringDecoder.decode("", "");
        updateSecondOptionViews();
    }

    private void onSecondOptionCClick(View view) {
        selectedSecondOption = StringDecoder.decode("", "");
        updateSecondOptionViews();
    }

    private void onSecondOptionDClick(View view) {
        selectedSecondOption = StringDecoder.decode("", "");
        updateSecondOptionViews();
    }

    private void onSecondOptionEClick(View view) {
        selectedSecondOption = StringDecoder.decode("", "");
        updateSecondOptionViews();
    }

    /**
     * A null intent leaves imagePath and navigationType at their defaults; the saved picks are
     * read either way.
     */
    private void loadState() {
        Intent intent = getIntent();
        if (intent != null) {
            imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
            navigationType = intent.getIntExtra(EXTRA_NAVIGATION_TYPE, 0);
        }

        selectedFirstOption = AppSettings.getSelectedFirstOption(this);
        selectedSecondOption = AppSettings.getSelectedSecondOption(this);
    }

    /**
     * Puts both extras under the same constants that loadState reads back.
     */
    public static void start(Context context, String imagePath, @NavigationType int navigationType) {
        Intent intent = new Intent(context, FacemeUploadActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_NAVIGATION_TYPE, navigationType);
        context.startActivity(intent);
    }

    /**
     * A button is marked selected when the field equals its value under Objects.equals, so a null
     * field, or a value matching neither button, leaves the whole group unselected.
     */
    private void updateFirstOptionViews() {
        binding.btnFirstOptionA.setSelected(Objects.equals(selectedFirstOption, StringDecoder.decode("", "")));
        binding.btnFirstOptionB.setSelected(Objects.equals(selectedFirstOption, StringDecoder.decode("", "")));
    }

    private void updateSecondOptionViews() {
        binding.btnSecondOptionA.setSelected(Objects.equals(selectedSecondOption, StringDecoder.decode("", "")));
        binding.btnSecondOptionB.setSelected(Objects.equals(selectedSecondOption, StringDecoder.decode("", "")));
        binding.btnSecondOptionC.setSelected(Objects.equals(selectedSecondOption, StringDecoder.decode("", "")));
        binding.btnSecondOptionD.setSelected(Objects.equals(selectedSecondOption, StringDecoder.decode("", "")));
        binding.btnSecondOptionE.setSelected(Objects.equals(selectedSecondOption, StringDecoder.decode("", "")));
    }

}
