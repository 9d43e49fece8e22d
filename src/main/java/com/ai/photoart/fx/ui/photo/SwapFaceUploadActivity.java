/*
 * Lets the user browse face-swap styles of one business type in a scaled gallery ViewPager, see a
 * face hint for each style, and pick one of up to three saved faces. Continue opens
 * PhotoGenerateListActivity with the style and the selected face. Add-face launches the
 * photo-action contract, and the returned path becomes the selection and immediately fires
 * continue. onCreate runs restoreState, initViews, setupPager and then the observers in that
 * order: the pager needs photoStyles, and onCounterChanged needs the adapter that setupPager
 * creates. photoStyle follows the selected page and selectedFacePath follows the face row.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AdHelper;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.contract.PhotoAction;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivitySwapFaceUploadBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.photo.adapter.GalleryPagerAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.vellaria.ad.manager.RewardedInterstitialManager2;

import java.util.ArrayList;

public class SwapFaceUploadActivity extends BaseActivity {

    /**
     * Source tag used for the billing screen and for the resume-time ad check.
     */
    private static final String utmSource = StringDecoder.decode("", "");

    /**
     * Shared key for the intent extra and the saved-state entry.
     */
    public static final String EXTRA_PHOTO_STYLE = StringDecoder.decode("", "");

    private ActivitySwapFaceUploadBinding binding;

    private PhotoStyle photoStyle;
    private ArrayList<PhotoStyle> photoStyles;
    private GalleryPagerAdapter pagerAdapter;
    private String selectedFacePath;

    /**
     * A single reusable contract; onGenerateClick sets its action and business type before every
     * launch, and the result goes to onFacePathReceived.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> photoActionLauncher = registerContractLauncher(
            PhotoActionContract.forEntry(
                    0,
                    StringDecoder.decode("", "")
            ),
            this::onFacePathReceived
    );

    private void onGenerateClick(View v) {
        if (photoStyle == null) {
            return;
        }
        PhotoStyleBusiness business = PhotoStyleManager.getInstance().findBusiness(photoStyle.getBusinessType());
        // Entry type 0 is used when no business matches the style's type.
        int type = business != null ? business.getEntryType() : 0;
        this.photoActionLauncher.getContract().setAction(PhotoAction.entry(type));
        photoActionLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
        // The business type is carried on the contract itself, so the launch input is null.
        photoActionLauncher.launch(null);
    }

    /**
     * Needs both a style and a non-empty face path. The two are packed into a
     * PhotoStyleParamsOrigin for the generate list screen.
     */
    private void onPreviewClick(View view) {
        if (photoStyle == null || TextUtils.isEmpty(selectedFacePath)) {
            return;
        }

        PhotoStyleParamsOrigin event = new PhotoStyleParamsOrigin(photoStyle, selectedFacePath);
        PhotoGenerateListActivity.startWithParams(this, event);
    }

    private void onFacePathReceived(String facePath) {
        this.selectedFacePath = facePath;
        // Triggers onPreviewClick right away, so a freshly chosen face goes straight to
        // generation.
        binding.btnContinue.callOnClick();
    }

    /**
     * A saved state wins over the intent. photoStyles ends up as an empty list rather than null
     * when no style or no list is found.
     */
    private void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
        } else if (intent != null) {
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
        }

        if (photoStyle != null) {
            photoStyles =
                    PhotoStyleManager.getInstance().getPhotoStyles(photoStyle.getBusinessType());
        }
        if (photoStyles == null) {
            photoStyles = new ArrayList<>();
        }
    }

    public static void start(Context context, PhotoStyle photoStyle) {
        Intent intent = new Intent(context, SwapFaceUploadActivity.class);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        context.startActivity(intent);
    }

    /**
     * Returns early when the view is gone or finishing, or when there is no style. The hint is
     * chosen in order: body category 1 gives the half-body hint, then a category that contains 1
     * gives the swap hint, and anything else gives the default hint. The continue limit is then
     * refreshed for the style.
     */
    private void updateHint(PhotoStyle photoStyle) {
        if (binding == null || isDestroyed() || isFinishing() || photoStyle == null) {
            return;
        }
        if (photoStyle.getBodyCategory() == 1) {
            binding.tvSelectFace.setText(R.string.half_body_photo_is_better);
        } else if (PhotoToolHelper.containsCategory(1, photoStyle.getCategoryId())) {
            binding.tvSelectFace.setText(R.string.select_face_to_swap);
        } else {
            binding.tvSelectFace.setText(R.string.select_your_face);
        }

        binding.btnContinue.setLimitCondition(LimitCondition.obtainStyle(photoStyle));
    }

    private void observeViewModels() {
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::onCounterChanged);
        UserInfoHolder.getInstance().getUserInfoLiveData().observe(this, this::updateCredits);
        AppSettings.getInstance().liveData.getFacialPhotoPathsLive().observe(this, this::updateFacePaths);
    }

    /**
     * Shows at most the first three paths. Each update re-selects the first face, and an empty
     * list disables continue and floats the add bubble.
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

        binding.ivFace0.setVisibility(size >= 1 ? View.VISIBLE : View.GONE);
        binding.ivFace1.setVisibility(size >= 2 ? View.VISIBLE : View.GONE);
        binding.ivFace2.setVisibility(size >= 3 ? View.VISIBLE : View.GONE);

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

    private void setupPager() {
        // Touches on the face area are forwarded to the pager. Returning true means this area
        // consumes them.
        this.binding.lyFace.setOnTouchListener(this::onPagerTouch);
        this.binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps photoStyle in step with the selected page, which affects preview, billing
                // and saved state.
                photoStyle = photoStyles.get(position);
                updateHint(photoStyle);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        this.binding.viewpager.setPageTransformer(true, new ViewPager.PageTransformer() {

            // Side pages shrink to 85% of full size.
            private static final float MIN_SCALE = 0.85f;
            private static final float MAX_SCALE = 1f;

            @Override
            public void transformPage(@NonNull View view, float position) {
                // A NaN position is treated as the centred page.
                if (Float.isNaN(position)) {
                    position = 0f;
                }
                // Pages more than one position away stay at minimum scale.
                if (position < -1) {
                    view.setScaleX(MIN_SCALE);
                    view.setScaleY(MIN_SCALE);
                } else if (position > 1) {
                    view.setScaleX(MIN_SCALE);
                    view.setScaleY(MIN_SCALE);
                } else {
                    float delta = MAX_SCALE - MIN_SCALE;
                    // The scale is linear in distance: position 0 gives 1.0, ±0.5 gives 0.925 and
                    // ±1 gives 0.85.
                    float scale = MIN_SCALE + delta * (1 - Math.abs(position));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }

                // Scaling a page to 0.85 about its centre leaves a gap of width × 0.15 / 2 on each
                // side; for a width of 1000 that is 75 px. Shifting by -position × step pulls
                // neighbouring pages in by that amount.
                float step = binding.viewpager.getWidth() * (MAX_SCALE - MIN_SCALE) / 2f;

                view.setTranslationX(-position * step);
            }
        });
        this.binding.viewpager.setPageMargin(SystemUtils.dpToPx(this, 12f));
        // Keeps two pages on each side attached, so scaled neighbours are visible.
        this.binding.viewpager.setOffscreenPageLimit(2);
        binding.viewpagerIndicator.setWithViewPager(binding.viewpager);
        this.pagerAdapter = new GalleryPagerAdapter(photoStyles);
        binding.viewpager.setAdapter(this.pagerAdapter);
        // Opens on the incoming style's page. updateHint is also called directly, because no
        // page-selected callback fires when the current item does not change.
        binding.viewpager.setCurrentItem(photoStyles.indexOf(this.photoStyle));
        updateHint(this.photoStyle);
    }

    /**
     * The title depends on the style's business type. The continue limit is set later, in
     * updateHint.
     */
    private void initViews() {
        if (photoStyle != null) {
            binding.tvTitle.setText(PhotoToolHelper.getToolTitle(this, photoStyle.getBusinessType()));
        }
        binding.btnBack.setOnClickListener(this::onBackClick);

        binding.creditView.setOnClickListener(this::openBilling);

        binding.btnAddFace.setOnClickListener(this::onGenerateClick);
        binding.btnContinue.setOnClickListener(this::onPreviewClick);
    }

    /**
     * VIP type 0 hides the credit view; the gallery pages are rebound so they reflect the new
     * type.
     */
    private void onCounterChanged(Integer value) {
        binding.creditView.setVisibility(value == 0 ? View.GONE : View.VISIBLE);
        binding.btnContinue.setVipType(value);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Shows 0 credits when no user is present.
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
        binding = ActivitySwapFaceUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        restoreState(savedInstanceState, getIntent());

        initViews();
        setupPager();
        observeViewModels();

        // Preloads the rewarded interstitial for later use.
        RewardedInterstitialManager2.getInstance().load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the looping bubble animation on destroy.
        binding.lyAddBubble.clearAnimation();
        binding.lyAddBubble.setVisibility(View.GONE);
    }

    /**
     * Each select method stores its path and moves the 3dp highlight stroke to its own face.
     */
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

    private void selectSecondFace(String path, View view) {
        selectedFacePath = path;
        binding.ivFace0.setStrokeWidth(SystemUtils.dpToPx(this, 0f));
        binding.ivFace1.setStrokeWidth(SystemUtils.dpToPx(this, 3f));
        binding.ivFace2.setStrokeWidth(SystemUtils.dpToPx(this, 0f));
    }

    // forwards touches on the face area to the pager
    private boolean onPagerTouch(View view, MotionEvent event) {
        binding.viewpager.dispatchTouchEvent(event);
        return true;
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ads are skipped on a resume that consumes an activity result.
        if (!consumeActivityResult()) {
            AdHelper.showAdIfReady(this, utmSource);
        }
    }

    /**
     * Opens credit billing, tagged with the current style.
     */
    private void openBilling(View view) {
        BillingManager.launchCreditsBilling(this, BillingUtm.obtain(this, utmSource, photoStyle));
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the selected page's style, so recreation returns to the same page.
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
    }
}
