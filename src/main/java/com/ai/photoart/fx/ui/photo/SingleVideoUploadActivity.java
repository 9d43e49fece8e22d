/*
 * Shows the video previews of every style in one business type in a ViewPager2 and lets the user
 * pick one of up to three saved face photos before continuing. The starting style comes from the
 * launch intent or the saved state. restoreState loads the sibling styles from PhotoStyleManager,
 * initViews builds the pager and click listeners, and three LiveData observers push VIP type,
 * credits and face paths into the views. Two fields are shared across these paths: photoStyle
 * follows the pager page, and selectedFacePath is changed by face-list updates, face taps and the
 * photo-action result. onCreate must run restoreState before initViews, and initViews before the
 * observers, because later steps read photoStyles and pagerAdapter.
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
import androidx.viewpager2.widget.ViewPager2;

import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AdHelper;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.contract.PhotoAction;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivitySingleVideoUploadBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.photo.adapter.VideoPagerAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.vellaria.ad.manager.RewardedInterstitialManager2;

import java.util.ArrayList;

@Deprecated
public class SingleVideoUploadActivity extends BaseActivity {

    /**
     * Source tag passed to the billing screen and to the resume-time ad check.
     */
    private static final String utmSource = StringDecoder.decode("", "");

    /**
     * The same key is used for the intent extra written by start() and for the saved-state entry
     * written in onSaveInstanceState, so restoreState can read either one.
     */
    public static final String EXTRA_PHOTO_STYLE = StringDecoder.decode("", "");

    private ActivitySingleVideoUploadBinding binding;

    private PhotoStyle photoStyle;
    private ArrayList<PhotoStyle> photoStyles;
    private VideoPagerAdapter pagerAdapter;
    /**
     * Path of the face that currently has the 3dp stroke; onSubmitClick requires it to be
     * non-empty.
     */
    private String selectedFacePath;

    /**
     * The contract instance is kept and reused, and onStartClick replaces its action before each
     * launch. The returned face path goes to onFacePathReceived.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> photoActionLauncher = registerContractLauncher(
            PhotoActionContract.forEntry(
                    0,
                    StringDecoder.decode("", "")
            ),
            this::onFacePathReceived
    );

    /**
     * Set when a face path comes back from the photo action; onResume clears it on the next resume
     * that consumes the result.
     */
    private boolean resumedFromGenerate = false;

    private void openBilling(View view) {
        BillingManager.launchCreditsBilling(this, BillingUtm.obtain(this, utmSource, photoStyle));
    }

    private void onTipsCloseClick(View v) {
        binding.lySwipeGuide.setVisibility(View.GONE);
        // Persists the dismissal, so initViews keeps the swipe guide hidden the next time the
        // screen opens.
        AppSettings.markAdShown(this);
    }

    private void onStartClick(View view) {
        if (photoStyle == null) {
            return;
        }
        PhotoStyleBusiness business = PhotoStyleManager.getInstance().findBusiness(photoStyle.getBusinessType());
        // Falls back to entry type 0 when the manager knows no business for this style's type.
        int type = business != null ? business.getEntryType() : 0;
        // The action must be set before launch, because the shared contract would otherwise keep
        // the previous style's entry type.
        this.photoActionLauncher.getContract().setAction(PhotoAction.entry(type));
        photoActionLauncher.launch(photoStyle.getBusinessType());
    }

    private void onSubmitClick(View view) {
        if (photoStyle == null || TextUtils.isEmpty(selectedFacePath)) {
            return;
        }
    }

    private void onFacePathReceived(String facePath) {
        this.selectedFacePath = facePath;
        // Runs the continue button's listener (onSubmitClick) right away, using the path just
        // stored.
        binding.btnContinue.callOnClick();
        resumedFromGenerate = true;
    }

    /**
     * Saved state takes priority over the intent. After this method photoStyles is never null; it
     * is an empty list when there is no style or when the manager returns null.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
            }
        } else {
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
        }
        if (photoStyle != null) {
            photoStyles =
                    PhotoStyleManager.getInstance().getPhotoStyles(photoStyle.getBusinessType());
        }
        if (photoStyles == null) {
            photoStyles = new ArrayList<>();
        }
    }

    /**
     * Puts the style under EXTRA_PHOTO_STYLE, which restoreState reads on a fresh start.
     */
    public static void start(Context context, PhotoStyle photoStyle) {
        Intent intent = new Intent(context, SingleVideoUploadActivity.class);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        context.startActivity(intent);
    }

    private void setupWindowInsets() {
        binding.getRoot().setOnApplyWindowInsetsListener(this::onApplyInsets);
    }

    private void observeViewModels() {
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::onCounterChanged);
        UserInfoHolder.getInstance().getUserInfoLiveData().observe(this, this::updateCredits);
        AppSettings.getInstance().liveData.getFacialPhotoPathsLive().observe(this, this::updateFacePaths);
    }

    /**
     * Only the first three paths are shown. Each update makes entry 0 the selection again with the
     * thick stroke, which resets any earlier tap. Each click listener captures its own path. An
     * empty list leaves selectedFacePath unchanged but disables continue.
     */
    private void updateFacePaths(ArrayList<String> facePaths) {
        final int size = facePaths.size();
        for (int i = 0; i < size; i++) {
            final String path = facePaths.get(i);
            switch (i) {
                case 0:
                    selectedFacePath = path;
                    binding.ivFace0.setStrokeWidth(SystemUtils.dpToPx(this, 3f));
                    binding.ivFace1.setStrokeWidth(SystemUtils.dpToPx(this, 0f));
                    binding.ivFace2.setStrokeWidth(SystemUtils.dpToPx(this, 0f));
                    Glide.with(this)
                            .load(path)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace0);
                    binding.ivFace0.setOnClickListener(v -> selectFirstFace(path, v));
                    break;
                case 1:
                    Glide.with(this)
                            .load(path)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace1);
                    binding.ivFace1.setOnClickListener(v -> selectSecondFace(path, v));
                    break;
                case 2:
                    Glide.with(this)
                            .load(path)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace2);
                    binding.ivFace2.setOnClickListener(v -> selectThirdFace(path, v));
                    break;
            }
        }

        // Shows one view per available path; for example, two paths show ivFace0 and ivFace1 and
        // hide ivFace2.
        binding.ivFace0.setVisibility(size >= 1 ? View.VISIBLE : View.GONE);
        binding.ivFace1.setVisibility(size >= 2 ? View.VISIBLE : View.GONE);
        binding.ivFace2.setVisibility(size >= 3 ? View.VISIBLE : View.GONE);

        // With no faces, continue stays disabled and a floating bubble points the user to the add
        // button.
        if (size >= 1) {
            binding.btnContinue.setEnabled(true);
            binding.lyAddBubble.clearAnimation();
            binding.lyAddBubble.setVisibility(View.GONE);
        } else {
            binding.btnContinue.setEnabled(false);
            binding.lyAddBubble.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bubble_float));
            binding.lyAddBubble.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Needs restoreState to have run, because the adapter is filled from photoStyles and the pager
     * opens on the index of photoStyle.
     */
    private void initViews() {
        if (this.photoStyle != null) {
            binding.tvTitle.setText(PhotoToolHelper.getToolTitle(this, this.photoStyle.getBusinessType()));
            binding.btnContinue.setLimitCondition(LimitCondition.obtainStyle(photoStyle));
        }
        binding.btnBack.setOnClickListener(this::onBackClick);

        binding.creditView.setOnClickListener(this::openBilling);

        // The swipe guide stays visible until btnGotIt records the dismissal.
        binding.lySwipeGuide.setVisibility(
                AppSettings.isAdShown(this) ? View.GONE : View.VISIBLE
        );
        binding.btnGotIt.setOnClickListener(this::onTipsCloseClick);

        binding.btnAddFace.setOnClickListener(this::onStartClick);
        binding.btnContinue.setOnClickListener(this::onSubmitClick);

        this.pagerAdapter = new VideoPagerAdapter();
        this.pagerAdapter.setItemsNoDiff(photoStyles);
        binding.viewpager.setAdapter(pagerAdapter);
        binding.viewpager.setOffscreenPageLimit(1);
        binding.viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            // Starts at -1 so the first scroll callback always applies its page as the current
            // style.
            private int lastPosition = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Rounds to the nearest page. For position 2 and offset 0.7, posToSet is 3 and
                // float_position is 0.3, so alpha is 1 - 0.6 = 0.4. At offset 0.5 exactly the page
                // stays at 2, float_position is -0.5 and alpha is 0, so the faces row fades out
                // toward the midpoint and fades back in.
                int posToSet = positionOffset > 0.5 ? position + 1 : position;
                float float_position = posToSet - (position + positionOffset);
                binding.facesScrollView.setAlpha(1 - Math.abs(float_position) * 2);
                // pixels divided by offset gives the page size along the scroll axis. For example,
                // 700 px at 0.7 gives 1000, and with float_position 0.3 the row moves by 300. At
                // offset 0 this is 0/0, which gives NaN and is reset to 0.
                float translationY = (positionOffsetPixels / positionOffset) * float_position;
                if (Float.isNaN(translationY)) {
                    translationY = 0f;
                }
                binding.facesScrollView.setTranslationY(translationY);
                // The style, adapter selection and continue limit change only when the nearest
                // page changes, not on every scroll frame.
                if (posToSet != lastPosition) {
                    lastPosition = posToSet;
                    photoStyle = photoStyles.get(lastPosition);
                    pagerAdapter.setSelectedPage(lastPosition);
                    binding.btnContinue.setLimitCondition(LimitCondition.obtainStyle(photoStyle));
                }
            }
        });
        // Opens on the incoming style's page without animation.
        binding.viewpager.setCurrentItem(photoStyles.indexOf(photoStyle), false);
    }

    /**
     * Moves the title below the status bar and the ad container above the navigation bar. It then
     * sizes the preview area, which is shared by the adapter pages and the fakeVideo placeholder.
     */
    private WindowInsets onApplyInsets(View v, WindowInsets insets) {
        int top = insets.getSystemWindowInsetTop();
        int bottom = insets.getSystemWindowInsetBottom();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.lyTitle.getLayoutParams();
        params.topMargin = top;
        binding.lyTitle.setLayoutParams(params);

        ConstraintLayout.LayoutParams adParams = (ConstraintLayout.LayoutParams) binding.adContainer.getLayoutParams();
        adParams.bottomMargin = bottom;
        binding.adContainer.setLayoutParams(adParams);

        int screenWidth = SystemUtils.getScreenWidth(this);
        int screenHeight = SystemUtils.getScreenHeight(this);
        // Adds both insets back to the reported screen height to get the full height the layout
        // works in.
        int workHeight = screenHeight + top + bottom;
        int margin = SystemUtils.dpToPx(this, 16f);
        int headerSpace = SystemUtils.dpToPx(this, 62f) + top;
        int footerSpace = SystemUtils.dpToPx(this, 94f) + bottom;
        float needForItems = (float) (workHeight - headerSpace - footerSpace);
        // height of a 9:16 preview spanning the width between the side margins
        float targetHeight = (float) (screenWidth - margin * 2) / 0.5625f;
        // When there is more height than a full-width 9:16 preview needs, the surplus is split
        // between top and bottom so the preview stays centred. For example, 2000 available against
        // 1749 adds 125 to each side. Otherwise the preview keeps the default spaces and gets less
        // height.
        if (needForItems > targetHeight) {
            int extra = (int)((needForItems - targetHeight) / 2f);
            headerSpace += extra;
            footerSpace += extra;
        }
        // fakeVideo gets the same four margins below, so the placeholder lines up with the real
        // page.
        pagerAdapter.setMargins(margin, headerSpace, margin, footerSpace);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.fakeVideo.getLayoutParams();
        layoutParams.leftMargin = margin;
        layoutParams.topMargin = headerSpace;
        layoutParams.rightMargin = margin;
        layoutParams.bottomMargin = footerSpace;
        binding.fakeVideo.setLayoutParams(layoutParams);

        // Returns the insets unchanged, so they are not consumed here.
        return insets;
    }

    /**
     * VIP type 0 hides the credit view. Every page is rebound so the adapter can reflect the new
     * type.
     */
    private void onCounterChanged(Integer value) {
        binding.creditView.setVisibility(value == 0 ? View.GONE : View.VISIBLE);
        binding.btnContinue.setVipType(value);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * A null user shows 0 credits.
     */
    private void updateCredits(UserInfo userInfo) {
        if (userInfo != null) {
            binding.creditView.setCredit(userInfo.getCreditNum());
        } else {
            binding.creditView.setCredit(0);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySingleVideoUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindowInsets();

        restoreState(savedInstanceState);

        initViews();
        observeViewModels();

        // Preloads the rewarded interstitial while the user browses.
        RewardedInterstitialManager2.getInstance().load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bubble's looping animation when the screen is destroyed.
        binding.lyAddBubble.clearAnimation();
        binding.lyAddBubble.setVisibility(View.GONE);
    }

    /**
     * Each select method stores the tapped path and moves the 3dp stroke to that face, setting the
     * other two to 0.
     */
    private void selectSecondFace(String path, View view) {
        selectedFacePath = path;
        binding.ivFace0.setStrokeWidth(SystemUtils.dpToPx(this, 0f));
        binding.ivFace1.setStrokeWidth(SystemUtils.dpToPx(this, 3f));
        binding.ivFace2.setStrokeWidth(SystemUtils.dpToPx(this, 0f));
    }

    private void selectThirdFace(String path, View view) {
        selectedFacePath = path;
        binding.ivFace0.setStrokeWidth(SystemUtils.dpToPx(this, 0f));
        binding.ivFace1.setStrokeWidth(SystemUtils.dpToPx(this, 0f));
        binding.ivFace2.setStrokeWidth(SystemUtils.dpToPx(this, 3f));
    }

    private void selectFirstFace(String path, View view) {
        selectedFacePath = path;
        binding.ivFace0.setStrokeWidth(SystemUtils.dpToPx(this, 3f));
        binding.ivFace1.setStrokeWidth(SystemUtils.dpToPx(this, 0f));
        binding.ivFace2.setStrokeWidth(SystemUtils.dpToPx(this, 0f));
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning with a consumed result skips the ad; otherwise an ad is shown if ready. Every
        // branch resumes the selected page's video, and the generate flag is reset after one use.
        if (consumeActivityResult()) {
            if (resumedFromGenerate) {
                resumedFromGenerate = false;
                pagerAdapter.playSelectedVideo();
            } else {
                pagerAdapter.playSelectedVideo();
            }
        } else {
            AdHelper.showAdIfReady(this, utmSource);
            pagerAdapter.playSelectedVideo();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the style currently on the pager, so recreation reopens on that page instead of
        // the launch style.
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
    }
}
