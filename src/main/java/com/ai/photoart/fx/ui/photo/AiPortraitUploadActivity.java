/*
 * Shows a screen where the user picks a style from a horizontal list and one of up to three saved
 * face photos, then opens generation with that style and photo path. The style group and selected
 * style come from the intent extras written by start, or from the saved-state bundle, and are
 * saved again in onSaveInstanceState. Three live-data sources drive the UI: the VIP type sets the
 * cost badges and the generate button, the user info sets the credit count, and the saved face
 * paths fill the thumbnails and enable generation. The upload button launches a photo-action
 * contract. Its returned path becomes selectedPath and triggers generation at once.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AdHelper;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.contract.PhotoAction;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityAiPortraitUploadBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.photo.adapter.ResultStylesAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.vellaria.ad.manager.AdBannerView;
import com.vellaria.ad.manager.RewardedInterstitialManager2;

import java.util.ArrayList;

public class AiPortraitUploadActivity extends BaseActivity {

    /**
     * Each key names both the intent extra written by start and the saved-state entry, so
     * restoreState reads either source with the same name.
     */
    public static final String EXTRA_STYLE_GROUP = StringDecoder.decode("", "");
    public static final String EXTRA_STYLE = StringDecoder.decode("", "");
    private static final String PAGE_NAME = StringDecoder.decode("", "");

    private ActivityAiPortraitUploadBinding binding;
    private PhotoStyleGroup styleGroup;
    private PhotoStyle selectedStyle;
    private ResultStylesAdapter stylesAdapter;
    /**
     * onEntryClicked sets the contract's action and business type before each launch, and the
     * returned path goes to onPhotoPicked.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> generateLauncher = registerContractLauncher(
            PhotoActionContract.forEntry(0, StringDecoder.decode("", "")),
            AiPortraitUploadActivity.this::onPhotoPicked
    );
    /**
     * These defaults keep the same 0.8 width-to-height ratio (560/700) that initViews and
     * adjustPreviewSize compute, and both are replaced before the preview card is sized.
     */
    private float previewWidth = 560f;
    private float previewHeight = 700f;
    /**
     * This is the face image generation will use. It is set by the first thumbnail, by a thumbnail
     * tap or by a picked photo, and onGenerateClicked requires it to be non-empty.
     */
    private String selectedPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAiPortraitUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupInsets();
        // restoreState must run before initViews, which reads styleGroup and posts
        // refreshSelection for selectedStyle. observeData comes last because the VIP observer
        // calls stylesAdapter, which initViews creates.
        restoreState(savedInstanceState);
        initViews();
        observeData();

        RewardedInterstitialManager2.getInstance().load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This stops the floating animation that showFaceThumbnails may have started on the upload
        // tip.
        binding.ivUploadTip.clearAnimation();
        binding.ivUploadTip.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!consumeActivityResult()) {
            AdHelper.showAdIfReady(this, PAGE_NAME);
        }
    }

    private void restoreState(Bundle savedInstanceState) {
        // A fresh start reads the intent and a recreated activity reads the bundle. With no
        // intent, both fields stay null, so there is no title and no style list, and upload and
        // generate return early.
        if (savedInstanceState == null) {
            if (getIntent() == null) {
                return;
            }
            styleGroup = getIntent().getParcelableExtra(EXTRA_STYLE_GROUP);
            selectedStyle = getIntent().getParcelableExtra(EXTRA_STYLE);
        } else {
            styleGroup = savedInstanceState.getParcelable(EXTRA_STYLE_GROUP);
            selectedStyle = savedInstanceState.getParcelable(EXTRA_STYLE);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_STYLE_GROUP, styleGroup);
        outState.putParcelable(EXTRA_STYLE, selectedStyle);
    }

    private void initViews() {
        if (styleGroup != null) {
            binding.tvTitle.setText(styleGroup.getTitleText());
        }

        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.viewCredits.setOnClickListener(this::onBillingClicked);
        binding.btnUpload.setOnClickListener(this::onEntryClicked);
        binding.btnGenerate.setOnClickListener(this::onGenerateClicked);

        // 调整预览大小
        previewWidth = SystemUtils.getScreenWidth(this) - SystemUtils.dpToPx(this, 32);
        previewHeight = previewWidth / 0.8f;

        ViewGroup.LayoutParams previewLayoutParams = binding.cardPreview.getLayoutParams();
        previewLayoutParams.width = (int) previewWidth;
        previewLayoutParams.height = (int) previewHeight;
        binding.cardPreview.setLayoutParams(previewLayoutParams);
        // This is posted so layoutContent has a measured height before adjustPreviewSize clamps
        // the card to it.
        binding.layoutContent.post(this::adjustPreviewSize);

        // 准备Style列表
        int itemWidth = SystemUtils.dpToPx(this, 72);
        int itemHeight = SystemUtils.dpToPx(this, 90);
        int space = SystemUtils.dpToPx(this, 4);
        // List items are 72×90 dp, the same 0.8 ratio as the preview.
        stylesAdapter = new ResultStylesAdapter(itemWidth, itemHeight);
        stylesAdapter.setOnItemClickListener(this::onStyleSelected);
        if (styleGroup != null && styleGroup.getChildList() != null) {
            stylesAdapter.setItemsNoDiff(styleGroup.getChildList());
        }

        binding.rvStyles.setAdapter(stylesAdapter);
        // This is posted so the list has laid out its items before scrolling to the selected
        // style.
        binding.rvStyles.post(this::refreshSelection);

        // 准备底部弹窗
        BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    binding.viewSheetMask.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        binding.viewSheetMask.setOnClickListener(v -> collapseSheet(bottomSheetBehavior, v));
        binding.btnAction.setOnClickListener(v -> expandSheet(bottomSheetBehavior, v));
    }

    private void setupInsets() {
        binding.layoutRoot.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    private void observeData() {
        AppSettings.getInstance().liveData.getVipTypeLive()
                .observe(this, this::onGenerateCountChanged);
        UserInfoHolder.getInstance().getUserInfoLiveData()
                .observe(this, this::onUserInfoChanged);
        AppSettings.getInstance().liveData.getFacialPhotoPathsLive()
                .observe(this, this::showFaceThumbnails);
    }

    private void adjustPreviewSize() {
        if (binding == null) {
            return;
        }

        // VIP users reserve no space. For others, the banner height minus the bottom bar height is
        // reserved: a 150 px banner over a 100 px bar reserves 50 px. If the bar is taller, the
        // value is negative and raises the limit.
        int adHeight = AppSettings.hasVipType(this) ? 0 : AdBannerView.getAdHeight(this) - binding.bottomBar.getHeight();

        int gap = SystemUtils.dpToPx(this, 48);
        // The limit is the content height minus the ad reserve minus a 48dp gap, and the card only
        // ever shrinks. For example, content 1300 px, reserve 50 and gap 144 give a limit of 1106,
        // so the card becomes 884 × 1106 from 984 × 1230.
        int maxPreviewHeight = binding.layoutContent.getHeight() - adHeight - gap;
        if (previewHeight > maxPreviewHeight) {
            previewHeight = maxPreviewHeight;
            previewWidth = maxPreviewHeight * 0.8f;
            ViewGroup.LayoutParams layoutParams = binding.cardPreview.getLayoutParams();
            layoutParams.width = (int) previewWidth;
            layoutParams.height = (int) previewHeight;
            binding.cardPreview.setLayoutParams(layoutParams);
        }
    }

    /**
     * The top system inset becomes the title bar's top margin. The bottom inset becomes the mask's
     * bottom margin and the bottom panel's padding. The insets are returned unchanged.
     */
    private WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.layoutTitleBar.getLayoutParams();
        layoutParams.topMargin = insets.getSystemWindowInsetTop();
        binding.layoutTitleBar.setLayoutParams(layoutParams);

        layoutParams = (ConstraintLayout.LayoutParams) binding.viewSheetMask.getLayoutParams();
        layoutParams.bottomMargin = insets.getSystemWindowInsetBottom();
        binding.viewSheetMask.setLayoutParams(layoutParams);

        binding.layoutBottomPanel.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());

        return insets;
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * count is the VIP type, and 0 hides the credits view. Every list item is redrawn and the
     * current style rebound, because bindStyle chooses badges by VIP type.
     */
    private void onGenerateCountChanged(Integer count) {
        binding.viewCredits.setVisibility(count != 0 ? View.VISIBLE : View.GONE);
        binding.btnGenerate.setVipType(count);
        stylesAdapter.notifyDataSetChanged();
        bindStyle(selectedStyle);
    }

    private void onUserInfoChanged(UserInfo userInfo) {
        if (userInfo != null) {
            binding.viewCredits.setCredit(userInfo.getCreditNum());
        } else {
            binding.viewCredits.setCredit(0);
        }
    }

    /**
     * Only the first three paths are shown, and any further entries are ignored. Each update
     * selects the first thumbnail again and overwrites selectedPath, including a path set by
     * onPhotoPicked. An empty list disables generate and shows the floating upload tip.
     */
    private void showFaceThumbnails(ArrayList<String> thumbnailList) {
        int count = thumbnailList.size();
        for (int i = 0; i < count; i++) {
            String face = thumbnailList.get(i);
            if (i == 0) {
                selectedPath = face;
                binding.ivFace1.setStrokeWidth(SystemUtils.dpToPx(this, 3));
                binding.ivFace2.setStrokeWidth(SystemUtils.dpToPx(this, 0));
                binding.ivFace3.setStrokeWidth(SystemUtils.dpToPx(this, 0));

                Glide.with(this).load(face)
                        .placeholder(R.color.color_black_800)
                        .into(binding.ivFace1);
                binding.ivFace1.setOnClickListener(v -> selectFirstFace(face, v));
            } else if (i == 1) {
                Glide.with(this).load(face)
                        .placeholder(R.color.color_black_800)
                        .into(binding.ivFace2);
                binding.ivFace2.setOnClickListener(v -> selectSecondFace(face, v));
            } else if (i == 2) {
                Glide.with(this).load(face)
                        .placeholder(R.color.color_black_800)
                        .into(binding.ivFace3);
                binding.ivFace3.setOnClickListener(v -> selectThirdFace(face, v));
            }
        }
        binding.ivFace1.setVisibility(count >= 1 ? View.VISIBLE : View.GONE);
        binding.ivFace2.setVisibility(count >= 2 ? View.VISIBLE : View.GONE);
        binding.ivFace3.setVisibility(count >= 3 ? View.VISIBLE : View.GONE);
        if (count >= 1) {
            binding.btnGenerate.setEnabled(true);
            binding.ivUploadTip.clearAnimation();
            binding.ivUploadTip.setVisibility(View.GONE);
        } else {
            binding.btnGenerate.setEnabled(false);
            binding.ivUploadTip.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bubble_float));
            binding.ivUploadTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The selected thumbnail is marked by a 3dp stroke, and the other two get no stroke.
     */
    private void selectFirstFace(String face, View v) {
        selectedPath = face;
        binding.ivFace1.setStrokeWidth(SystemUtils.dpToPx(this, 3));
        binding.ivFace2.setStrokeWidth(SystemUtils.dpToPx(this, 0));
        binding.ivFace3.setStrokeWidth(SystemUtils.dpToPx(this, 0));
    }

    private void selectSecondFace(String face, View v) {
        selectedPath = face;
        binding.ivFace1.setStrokeWidth(SystemUtils.dpToPx(this, 0));
        binding.ivFace2.setStrokeWidth(SystemUtils.dpToPx(this, 3));
        binding.ivFace3.setStrokeWidth(SystemUtils.dpToPx(this, 0));
    }

    private void selectThirdFace(String face, View v) {
        selectedPath = face;
        binding.ivFace1.setStrokeWidth(SystemUtils.dpToPx(this, 0));
        binding.ivFace2.setStrokeWidth(SystemUtils.dpToPx(this, 0));
        binding.ivFace3.setStrokeWidth(SystemUtils.dpToPx(this, 3));
    }

    private void onEntryClicked(View v) {
        if (selectedStyle == null) {
            return;
        }

        // The entry type comes from the style's business, and it is 0 when no business matches.
        PhotoStyleBusiness business = PhotoStyleManager.getInstance().findBusiness(selectedStyle.getBusinessType());
        int entryType = business != null ? business.getEntryType() : 0;
        generateLauncher.getContract().setAction(PhotoAction.entry(entryType));
        generateLauncher.getContract().setBusinessType(selectedStyle.getBusinessType());
        generateLauncher.launch(null);
    }

    private void onPhotoPicked(String path) {
        selectedPath = path;
        // callOnClick runs onGenerateClicked at once with the new path, so picking a photo starts
        // generation without a second tap.
        binding.btnGenerate.callOnClick();
    }

    private void onGenerateClicked(View v) {
        if (selectedStyle == null) {
            return;
        }

        if (TextUtils.isEmpty(selectedPath)) {
            return;
        }

        PhotoGenerateListActivity.startWithParams(this, new PhotoStyleParamsOrigin(selectedStyle, selectedPath));
    }

    private void onBillingClicked(View v) {
        BillingManager.launchCreditsBilling(this, BillingUtm.obtain(this, PAGE_NAME, selectedStyle));
    }

    /**
     * A tap from the list only rebinds and highlights, with no scroll. refreshSelection is the
     * path that scrolls.
     */
    private void onStyleSelected(PhotoStyle photoStyle) {
        selectedStyle = photoStyle;
        selectStyle(photoStyle, false);
    }

    private void refreshSelection() {
        selectStyle(selectedStyle, true);
    }

    private void selectStyle(PhotoStyle style, boolean scroll) {
        if (style == null) {
            return;
        }

        bindStyle(style);
        stylesAdapter.setSelectedStyle(style);
        if (scroll) {
            int position = stylesAdapter.getItemPosition(style);
            if (position != RecyclerView.NO_POSITION) {
                scrollToPosition(position);
            }
        }
    }

    /**
     * This is guarded because it is reached from live-data callbacks and posted runnables that can
     * run while the activity is closing.
     */
    private void bindStyle(PhotoStyle photoStyle) {
        if (binding == null || isDestroyed() || isFinishing() || photoStyle == null) {
            return;
        }

        Glide.with(this).load(photoStyle.getPreviewPic())
                        .priority(Priority.IMMEDIATE)
                        .skipMemoryCache(true)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivPreview);

        // A free user with a Pro style sees the Pro badge. A VIP user with a style costing more
        // than 0 credits sees the credit badge, for example VIP type 1 and creditNum 2. Every
        // other combination shows neither badge.
        int vipType = AppSettings.getVipType(this);
        if (vipType == 0 && photoStyle.isPro()) {
            // Free用户的Pro消耗是VIP，非Pro消耗是Free
            binding.ivCreditCost.setVisibility(View.GONE);
            binding.ivPro.setVisibility(View.VISIBLE);
        } else if (vipType != 0 && photoStyle.getCreditNum() > 0) {
            // VIP用户的Pro消耗是Credits，非Pro消耗是Free
            binding.ivCreditCost.setVisibility(View.VISIBLE);
            binding.ivPro.setVisibility(View.GONE);
        } else {
            // 其它类型Free
            binding.ivCreditCost.setVisibility(View.GONE);
            binding.ivPro.setVisibility(View.GONE);
        }

        // The tip text checks body category 1 first, then category 1 among the category ids, and
        // otherwise uses the default. The action button reads "portraits" only for category 5.
        if (photoStyle.getBodyCategory() == 1) {
            binding.tvFaceTip.setText(R.string.half_body_photo_is_better);
        } else if (PhotoToolHelper.containsCategory(1, photoStyle.getCategoryId())){
            binding.tvFaceTip.setText(R.string.select_face_to_swap);
        } else {
            binding.tvFaceTip.setText(R.string.select_your_face);
        }
        binding.btnAction.setText(photoStyle.getCategoryId() == 5 ?
                R.string.make_ai_portraits : R.string.action_generate);

        binding.btnGenerate.setLimitCondition(LimitCondition.obtainStyle(photoStyle));
    }

    private void scrollToPosition(int position) {
        if (binding == null || isDestroyed() || isFinishing()) {
            return;
        }

        // The offset centres the item: half the screen width minus half an 80dp item minus 12dp.
        // For example, 1080 px at density 3 gives 540 - 120 - 36 = 384 px from the list start.
        int listWidth = SystemUtils.getScreenWidth(this);
        int spaceHorizontal = SystemUtils.dpToPx(this, 12);
        int itemWidth = SystemUtils.dpToPx(this, 80);
        RecyclerView.LayoutManager layoutManager = binding.rvStyles.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int offset = listWidth / 2 - itemWidth / 2 - spaceHorizontal;
            linearLayoutManager.scrollToPositionWithOffset(position, offset);
        } else {
            binding.rvStyles.scrollToPosition(position);
        }
    }

    private void expandSheet(BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior, View v) {
        binding.viewSheetMask.setVisibility(View.VISIBLE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * This only hides the sheet. The state callback set in initViews hides the mask once
     * STATE_HIDDEN is reached.
     */
    private static void collapseSheet(BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior, View v) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Both objects go in as parcelable extras under the same keys restoreState reads.
     */
    public static void start(Context context, PhotoStyleGroup photoStyleGroup, PhotoStyle photoStyle) {
        Intent starter = new Intent(context, AiPortraitUploadActivity.class);
        starter.putExtra(EXTRA_STYLE_GROUP, photoStyleGroup);
        starter.putExtra(EXTRA_STYLE, photoStyle);
        context.startActivity(starter);
    }
}
