/*
 * Shows the user's generated results in three sections (video, face swap, common AI), each with
 * its own record adapter. The header offers either a Pro purchase or a credits purchase, depending
 * on VIP state. Two sources drive the page. The view model's task list fills the sections and
 * their record counts. The poller's task records fill each section's task counter and badge. Both
 * use the same category test in the same first-match order, so a record lands in the same section
 * in both. Tapping a record opens its detail page, does nothing, or shows a failure dialog that
 * can delete it.
 */
package com.ai.photoart.fx.ui.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AdHelper;
import com.ai.photoart.fx.common.utils.GradientTextUtils;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.ActivityArtGalleryBinding;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.gallery.adapter.GenerateTaskRecordAdapter;
import com.ai.photoart.fx.ui.gallery.viewmodel.ArtGalleryViewModel;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.ui.setting.SettingActivity;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoeditor.fx.R;

import app.task.GenerateTaskPoller;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Art Gallery
 */
public class ArtGalleryActivity extends BaseActivity {

    private ActivityArtGalleryBinding binding;

    /**
     * Page key sent with billing requests and ad display, so both are attributed to this screen.
     */
    private static final String pageKey = StringDecoder.decode("", "");

    private ArtGalleryViewModel viewModel;

    /**
     * One adapter per section; all three get the same item size, spacing and click handler, so the
     * sections look and behave alike.
     */
    private GenerateTaskRecordAdapter videoAdapter;
    private GenerateTaskRecordAdapter faceSwapAdapter;
    private GenerateTaskRecordAdapter commonAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityArtGalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Views and adapters must exist before the observers are registered, because the update
        // methods those observers call write into the adapters and bindings.
        setupViews();
        observeViewModels();
    }

    private void setupViews() {

        binding.ivBack.setOnClickListener(this::onBackButtonClick);
        binding.ivSetting.setOnClickListener(this::openSettings);

        GradientTextUtils.applyGradientText(binding.tvProUnlimited, getString(R.string.pro_unlimited));
        binding.tvProCredits.setText(getString(R.string.pro_feature_sth_credits, String.valueOf(RemoteConfigHelper.getInstance().getMaxCount())));

        binding.btnPro.setOnClickListener(this::openProPage);
        binding.btnCredits.setOnClickListener(this::openCreditsPage);

        int screenWidth = SystemUtils.getScreenWidth(this);
        float itemWidthEqualDesignHeight = 2.85f;

        int spaceHorizontal = SystemUtils.dpToPx(this, 10);
        int spaceVertical = SystemUtils.dpToPx(this, 6);
        // Fits about 2.85 items across the screen after removing the gaps; (int) 2.85 is 2, so the
        // per-item gap term counts two items. Example with screenWidth 1080, spaceHorizontal 30
        // and spaceVertical 18: 1080 - 30 - 18 - 18*2*2 = 960, and 960 / 2.85 = 336 after
        // truncation.
        int itemWidth = (int) ((screenWidth - spaceHorizontal - spaceVertical - spaceVertical * 2 * (int) itemWidthEqualDesignHeight) / itemWidthEqualDesignHeight);
        // Keeps a 4:5 width-to-height shape: 336 / 0.8 gives a height of 420.
        int itemHeight = (int) (itemWidth / 0.8f);
        videoAdapter = new GenerateTaskRecordAdapter(itemWidth, itemHeight, spaceVertical, this::onRecordClick);
        faceSwapAdapter = new GenerateTaskRecordAdapter(itemWidth, itemHeight, spaceVertical, this::onRecordClick);
        commonAdapter = new GenerateTaskRecordAdapter(itemWidth, itemHeight, spaceVertical, this::onRecordClick);

        binding.layoutVideo.rvRecords.setAdapter(videoAdapter);
        binding.layoutFaceSwap.rvRecords.setAdapter(faceSwapAdapter);
        binding.layoutCommon.rvRecords.setAdapter(commonAdapter);

        binding.layoutVideo.tvTitle.setText(R.string.ai_video);
        binding.layoutFaceSwap.tvTitle.setText(R.string.gallery_title_face_swap);
        binding.layoutCommon.tvTitle.setText(R.string.gallery_title_common_ai);

        // Tapping a whole section opens the full list for that section's category.
        binding.layoutVideo.getRoot().setOnClickListener(this::openVideoList);
        binding.layoutFaceSwap.getRoot().setOnClickListener(this::openFaceSwapList);
        binding.layoutCommon.getRoot().setOnClickListener(this::openCommonList);
    }

    private void observeViewModels() {
        // Every observer here is bound to this activity's lifecycle, so updates stop on destroy
        // without manual removal.
        AppSettings.getInstance().liveData
                .getVipTypeLive().observe(this, this::updateVipState);
        UserInfoHolder.getInstance().getUserInfoLiveData()
                .observe(this, this::updateCredits);
        GenerateTaskPoller.getInstance().getTaskRecords()
                .observe(this, this::updateCounts);
        // ViewModelProvider returns the same view model to an activity recreated after rotation,
        // but loadTasks still runs on every onCreate.
        viewModel = new ViewModelProvider(this).get(ArtGalleryViewModel.class);
        viewModel.getTasks().observe(this, this::updateRecordLists);
        viewModel.loadTasks();
    }

    /**
     * Counts the poller's records per section. A section with at least one record shows its badge
     * and task count and hides its record count; a section with none does the reverse.
     */
    private void updateCounts(ArrayList<GenerateTaskRecord> tasks) {
        int videoCount = 0;
        int faceSwapCount = 0;
        int commonCount = 0;
        for (GenerateTaskRecord task : tasks) {
            int categoryId = task.getCategoryId();
            // Category 2 is tested first and 0 last, so a category contained in more than one
            // group counts only under the first match; records matching no group are not counted
            // at all.
            if (PhotoToolHelper.containsCategory(2, categoryId)) {
                videoCount++;
            } else if (PhotoToolHelper.containsCategory(1, categoryId)) {
                faceSwapCount++;
            } else if (PhotoToolHelper.containsCategory(0, categoryId)) {
                commonCount++;
            }
        }
        // Formatting with Locale.ENGLISH keeps the digits unchanged whatever the device language.
        binding.layoutVideo.tvTaskCount.setText(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), videoCount));
        binding.layoutFaceSwap.tvTaskCount.setText(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), faceSwapCount));
        binding.layoutCommon.tvTaskCount.setText(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), commonCount));


        binding.layoutVideo.viewTaskBadge.setVisibility(videoCount > 0 ? View.VISIBLE : View.GONE);
        binding.layoutFaceSwap.viewTaskBadge.setVisibility(faceSwapCount > 0 ? View.VISIBLE : View.GONE);
        binding.layoutCommon.viewTaskBadge.setVisibility(commonCount > 0 ? View.VISIBLE : View.GONE);

        binding.layoutVideo.tvTaskCount.setVisibility(videoCount > 0 ? View.VISIBLE : View.GONE);
        binding.layoutFaceSwap.tvTaskCount.setVisibility(faceSwapCount > 0 ? View.VISIBLE : View.GONE);
        binding.layoutCommon.tvTaskCount.setVisibility(commonCount > 0 ? View.VISIBLE : View.GONE);

        binding.layoutVideo.tvRecordCount.setVisibility(videoCount == 0 ? View.VISIBLE : View.GONE);
        binding.layoutFaceSwap.tvRecordCount.setVisibility(faceSwapCount == 0 ? View.VISIBLE : View.GONE);
        binding.layoutCommon.tvRecordCount.setVisibility(commonCount == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Splits the view model's records into three lists using the same first-match order as
     * updateCounts, hands each list to its adapter, and shows each list's size as the section's
     * record count.
     */
    private void updateRecordLists(List<GenerateTaskRecord> tasks) {
        ArrayList<GenerateTaskRecord> videoList = new ArrayList<>();
        ArrayList<GenerateTaskRecord> faceswapList = new ArrayList<>();
        ArrayList<GenerateTaskRecord> commonList = new ArrayList<>();
        for (GenerateTaskRecord task : tasks) {
            int categoryId = task.getCategoryId();
            if (PhotoToolHelper.containsCategory(2, categoryId)) {
                videoList.add(task);
            } else if (PhotoToolHelper.containsCategory(1, categoryId)) {
                faceswapList.add(task);
            } else if (PhotoToolHelper.containsCategory(0, categoryId)) {
                commonList.add(task);
            }
        }

        videoAdapter.submitList(videoList);
        faceSwapAdapter.submitList(faceswapList);
        commonAdapter.submitList(commonList);

        binding.layoutVideo.tvRecordCount.setText(String.valueOf(videoList.size()));
        binding.layoutFaceSwap.tvRecordCount.setText(String.valueOf(faceswapList.size()));
        binding.layoutCommon.tvRecordCount.setText(String.valueOf(commonList.size()));

        // A section with no records is hidden entirely and takes no space.
        binding.layoutVideo.getRoot().setVisibility(videoList.isEmpty() ? View.GONE : View.VISIBLE);
        binding.layoutFaceSwap.getRoot().setVisibility(faceswapList.isEmpty() ? View.GONE : View.VISIBLE);
        binding.layoutCommon.getRoot().setVisibility(commonList.isEmpty() ? View.GONE : View.VISIBLE);

        // The empty view depends on the whole input list, not on the sections. If every record
        // matches no category, all sections are hidden and the empty view stays hidden too.
        binding.lyEmpty.setVisibility(tasks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void updateVipState(Integer vipState) {
        // Any non-zero VIP state shows the credits button and hides the Pro button; zero does the
        // opposite, so exactly one of them is visible.
        binding.btnCredits.setVisibility(vipState != 0 ? View.VISIBLE : View.GONE);
        binding.btnPro.setVisibility(vipState != 0 ? View.GONE : View.VISIBLE);
    }

    private void updateCredits(UserInfo userInfo) {
        // A null user info shows 0 credits instead of leaving the previous value on screen.
        if (null != userInfo) {
            binding.tvCreditNum.setText(String.valueOf(userInfo.getCreditNum()));
        } else {
            binding.tvCreditNum.setText(String.valueOf(0));
        }
    }

    private void onBackButtonClick(View ignoredView) {
        finish();
    }

    private void openSettings(View ignoredView) {
        SettingActivity.start(this);
    }

    private void openProPage(View ignoredView) {
        BillingManager.launchBilling(this, BillingUtm.obtain(this, pageKey));
    }

    private void openCreditsPage(View ignoredView) {
        BillingManager.launchCreditsBilling(this, BillingUtm.obtain(this, pageKey));
    }


    /**
     * Decides what a tap does from the record's status. The first decoded status makes the tap do
     * nothing, the second opens the detail page, and any other status is treated as a failure and
     * shows a dialog.
     */
    private void onRecordClick(GenerateTaskRecord item) {
        if (StringDecoder.decode("", "").equals(item.getTaskStatus())) {
            return;
        }

        if (StringDecoder.decode("", "").equals(item.getTaskStatus())) {
            ArtGalleryDetailActivity.start(this, item);
            return;
        }

        String resultError = item.getResultError();
        int title;
        int desc;
        // The title and description come from the result error. When it matches neither decoded
        // value, including when it is null, the generic upload-failed text is used.
        if (StringDecoder.decode("", "").equals(resultError)) {
            title = R.string.result_prohibited_content_title;
            desc = R.string.result_prohibited_content_desc;
        } else if (StringDecoder.decode("", "").equals(resultError)) {
            title = R.string.result_no_face_detected_title;
            desc = R.string.result_no_face_detected_desc;
        } else {
            title = R.string.upload_failed_title;
            desc = R.string.upload_failed_desc;
        }
        // DeleteRecordCallback holds the tapped record so the dialog's tertiary action can delete
        // it from the repository.
        CommonDialogFragment.showWithTopImage(getSupportFragmentManager(), R.drawable.ic_dialog_emoji_bad, title, desc, new DeleteRecordCallback(this, item));
    }

    private void openVideoList(View ignoredView) {
        // These category ids match the ones used to sort records into sections: 2 for video, 1 for
        // face swap, 0 for common.
        ArtGalleryListActivity.start(this, 2);
    }

    private void openFaceSwapList(View ignoredView) {
        ArtGalleryListActivity.start(this, 1);
    }

    private void openCommonList(View ignoredView) {
        ArtGalleryListActivity.start(this, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the detail, settings and billing pages,
        // each time asking AdHelper for an ad under this page's key.
        AdHelper.showAdIfReady(this, pageKey);
    }

    /**
     * Starts the gallery with no extras; all content comes from the view model and the poller.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ArtGalleryActivity.class));
    }
}
