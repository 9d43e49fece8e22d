/*
 * Settings page. It links language, rating, privacy and upgrade actions, and shows the version
 * name. A debug-only test entry opens the inspector dialog. It shows the pro card and the ad
 * container only to users who are not VIP. That state is set once in setupViews from the stored
 * VIP type and again each time the live VIP type changes.
 */
package com.ai.photoart.fx.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.BuildConfig;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.TestInspectorDialog;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.ActivitySettingBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.settings.LanguageSettingActivity;
import com.ai.photoart.fx.ui.common.BaseActivity;

/**
 * Settings page opened from the gallery: language, rate us, upgrade card, privacy, version, banner.
 */
public class SettingActivity extends BaseActivity {

    /**
     * The tag passed to billing so that purchases made from this page are attributed to it.
     */
    private static final String pageKey = StringDecoder.decode("", "");

    private ActivitySettingBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupViews();
        // Observed with the activity as lifecycle owner, so a purchase made while the page is open
        // hides the pro card and ads right away.
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::updateVipState);
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.lyLanguage.setOnClickListener(this::onLanguageClick);
        binding.lyRateUs.setOnClickListener(this::onRateUsClick);
        binding.lyPrivacy.setOnClickListener(this::onPrivacyClick);
        binding.btnUpgrade.setOnClickListener(this::onUpgradeClick);
        // The upgrade button and the pro card both start the same billing flow.
        binding.lyProCard.setOnClickListener(this::onUpgradeClick);

        binding.tvVersion.setText(BuildConfig.VERSION_NAME);

        // The test inspector is a debug tool: only debug builds show its entry
        binding.btnTest.setVisibility(BuildConfig.DEBUG ? View.VISIBLE : View.GONE);
        binding.btnTest.setOnClickListener(this::onTestClick);

        // Sets the state from the stored VIP type before any live value arrives.
        updateVipState(AppSettings.getVipType(this));
    }

    private void updateVipState(Integer vipType) {
        // A null VIP type counts as not VIP, the same as 0.
        boolean isVip = vipType != null && vipType != 0;
        binding.lyProCard.setVisibility(isVip ? View.GONE : View.VISIBLE);
        binding.adContainer.setVisibility(isVip ? View.GONE : View.VISIBLE);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onLanguageClick(View view) {
        LanguageSettingActivity.start(this);
    }

    private void onRateUsClick(View view) {
        FiveRateTipDialogFragment.showDialog(getSupportFragmentManager());
    }

    private void onPrivacyClick(View view) {
        // The privacy page opens through SystemUtils.openUrl with the decoded address.
        SystemUtils.openUrl(this, StringDecoder.decode("", ""));
    }

    private void onUpgradeClick(View view) {
        // Billing starts with this page's tag, so the purchase is attributed to the settings page.
        BillingManager.launchBilling(this, BillingUtm.obtain(this, pageKey));
    }

    private void onTestClick(View view) {
        TestInspectorDialog.showDialog(getSupportFragmentManager());
    }
}
