/*
 * Collects two face photos and a gender before handing off to BabyPredictionGenerateActivity. Each
 * face slot in BabyPredictionUploadView calls back here to launch its own photo picker contract,
 * and the picked path goes back into the view. When the view calls onGenerate with both paths, a
 * gender dialog follows, then the style's limit check, and only its callback opens the generate
 * screen. The VIP-type and user-info live data keep the credit view up to date. Window insets set
 * the title's top margin and the root's bottom padding.
 */
package com.ai.photoart.fx.ui.baby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityBabyPredictionUploadBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.baby.view.BabyPredictionUploadView;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.SelectBabyGenderDialog;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoeditor.fx.R;

import java.util.Locale;

public class BabyPredictionUploadActivity extends BaseActivity implements BabyPredictionUploadView.UploadActionListener {

    /**
     * Used as the billing source both for the buy-credits button and for the limit check before
     * generating.
     */
    private static final String BILLING_UTM_SOURCE = StringDecoder.decode("", "");
    public static final String EXTRA_STYLE = StringDecoder.decode("", "");

    private ActivityBabyPredictionUploadBinding binding;

    private PhotoStyle style;

    /**
     * Built as a field initializer, so the launcher exists before onCreate runs; its result goes
     * only to onMotherPhotoPicked.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> motherPhotoPicker = registerContractLauncher(
            PhotoActionContract.forEntry(0, StringDecoder.decode("", "")),
            this::onMotherPhotoPicked
    );

    /**
     * Set up the same way as motherPhotoPicker, but its result goes only to onFatherPhotoPicked.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> fatherPhotoPicker = registerContractLauncher(
            PhotoActionContract.forEntry(0, StringDecoder.decode("", "")),
            this::onFatherPhotoPicked
    );

    private void bindInsets() {
        binding.rootContainer.setOnApplyWindowInsetsListener(this::onApplyInsets);
    }

    /**
     * The VIP-type value is what arrives as the count argument of onGenerateCountChanged.
     */
    private void observeData() {
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::onGenerateCountChanged);
        UserInfoHolder.getInstance().getUserInfoLiveData().observe(this, this::onUserInfoChanged);
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.creditView.setOnClickListener(this::onBuyCreditsClick);
        binding.videoView.setRawResId(R.raw.video_business_baby_prediction);
        binding.videoView.prepare();
        binding.videoView.play();
        // The colour is masked with 0x00FFFFFF to drop its alpha byte, so only the red, green and
        // blue parts are formatted into the decoded pattern along with the future_baby text. The
        // result is then parsed as HTML. For example, 0xFF112233 becomes 0x112233.
        binding.tvTitle.setText(Html.fromHtml(getString(R.string.see_your_sth,
                String.format(Locale.getDefault(),
                        StringDecoder.decode("", ""),
                        getColor(R.color.color_yellow) & 0x00FFFFFF,
                        getString(R.string.future_baby)))));
        // The upload view calls back into this activity and receives the style this screen was
        // opened with.
        binding.viewUpload.setCallback(this);
        binding.viewUpload.setPhotoStyle(style);
    }

    /**
     * The top inset becomes the title's top margin and the bottom inset becomes the root's bottom
     * padding; the insets are returned as received, not consumed.
     */
    private WindowInsets onApplyInsets(View v, WindowInsets insets) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.lyTitle.getLayoutParams();
        layoutParams.topMargin = insets.getSystemWindowInsetTop();
        binding.lyTitle.setLayoutParams(layoutParams);

        binding.rootContainer.setPadding(
                0,
                0,
                0,
                insets.getSystemWindowInsetBottom()
        );
        return insets;
    }

    /**
     * A value of 0 hides the credit view and any other value shows it, and the same value goes to
     * the upload view. A null would fail when unboxed for the comparison.
     */
    private void onGenerateCountChanged(Integer count) {
        binding.creditView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        binding.viewUpload.setVipType(count);
    }

    /**
     * A null user shows zero credits instead of leaving the previous number.
     */
    private void onUserInfoChanged(UserInfo userInfo) {
        if (userInfo != null) {
            binding.creditView.setCredit(userInfo.getCreditNum());
        } else {
            binding.creditView.setCredit(0);
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onBuyCreditsClick(View view) {
        BillingManager.launchCreditsBilling(this, BillingUtm.obtain(this, BILLING_UTM_SOURCE, style));
    }

    private void onMotherPhotoPicked(String path) {
        binding.viewUpload.setMotherImage(path);
    }

    private void onFatherPhotoPicked(String path) {
        binding.viewUpload.setFatherImage(path);
    }

    private void openGenerate(String monthImagePath, String fatherImagePath, String gender) {
        BabyPredictionGenerateActivity.start(this, style, monthImagePath, fatherImagePath, gender);
    }

    /**
     * openGenerate is reached only through the callback handed to handleLimitCondition, together
     * with the style's limit condition and the billing source.
     */
    private void checkLimitAndGenerate(String monthImagePath, String fatherImagePath, String gender) {
        handleLimitCondition(LimitCondition.obtainStyle(style),
                BillingUtm.obtain(this, BILLING_UTM_SOURCE, style),
                () -> openGenerate(monthImagePath, fatherImagePath, gender));
    }

    /**
     * Only the style is restored here; the picked photo paths are handed to the upload view and
     * are not part of this bundle.
     */
    private void restoreState(@Nullable Bundle savedState, @Nullable Intent intent) {
        if (savedState != null) {
            style = savedState.getParcelable(EXTRA_STYLE);
        } else if (intent != null) {
            style = intent.getParcelableExtra(EXTRA_STYLE);
        }
    }

    public static void start(Context context, PhotoStyle style) {
        Intent intent = new Intent(context, BabyPredictionUploadActivity.class);
        intent.putExtra(EXTRA_STYLE, style);
        context.startActivity(intent);
    }

    /**
     * Called by the upload view with both photo paths; the gender chosen in the dialog is passed
     * along with them into the limit check.
     */
    @Override
    public void onGenerate(String mother, String father) {
        SelectBabyGenderDialog.showDialog(getSupportFragmentManager(), style,
                gender -> checkLimitAndGenerate(mother, father, gender));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBabyPredictionUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        restoreState(savedInstanceState, getIntent());
        bindInsets();
        setupViews();

        observeData();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_STYLE, style);
    }

    /**
     * The style's business type is set on the contract before every launch, and the launch passes
     * no input.
     */
    @Override
    public void onMotherClick() {
        motherPhotoPicker.getContract().setBusinessType(style.getBusinessType());
        motherPhotoPicker.launch(null);
    }

    @Override
    public void onFatherClick() {
        fatherPhotoPicker.getContract().setBusinessType(style.getBusinessType());
        fatherPhotoPicker.launch(null);
    }

}
