/*
 * Hosts the photo-to-video upload screen: a swipeable gallery of styles sharing the starting
 * style's business type, and an upload view that collects one or more images for the selected
 * style. Paging sets the shared photoStyle field and reconfigures the upload view. Image pickers
 * fill the upload view, and its callbacks start generation. Generation either opens the generate
 * list or, once the limit check passes, submits to VideoCoupleUploadViewModel, whose result or
 * error LiveData moves on to the video screen or to a retry dialog. Binding, the current style and
 * the view model are package-visible because UploadDialogListener reads them to retry.
 */
package com.ai.photoart.fx.ui.photo2video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityPhotoToVideoUploadBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CamTipsDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.PhotoToVideoTipsDialogFragment;
import com.ai.photoart.fx.ui.photo.PhotoGenerateListActivity;
import com.ai.photoart.fx.ui.photo.adapter.GalleryPagerAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.ui.photo2video.view.PhotoToVideoUploadView;
import com.ai.photoart.fx.ui.photo2video.viewmodel.VideoCoupleUploadViewModel;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoeditor.fx.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoToVideoUploadActivity extends BaseActivity implements PhotoToVideoUploadView.UploadCallback {

    /**
     * Key used both for the launching intent extra and for the saved-instance bundle, so
     * restoreStyle reads the style from either place with one name.
     */
    public static final String EXTRA_PHOTO_STYLE = StringDecoder.decode("", "");
    /**
     * Page name passed to BillingUtm.obtain for billing attribution from this screen.
     */
    private static final String utmPage = StringDecoder.decode("", "");
    /**
     * Each launcher is built at construction and pairs a pick contract with the handler that puts
     * the chosen path into the upload view; callers set the business type on the contract just
     * before each launch.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> leftUploadLauncher = registerContractLauncher(
            PhotoActionContract.forEntry(0,
                StringDecoder.decode(
                    "",
                    ""
            )
                ),
            this::onLeftPicked
    );
    private final ContractResultLauncher<PhotoActionContract, String, String> leftUploadAnyLauncher = registerContractLauncher(
            PhotoActionContract.forEntry(0,
                StringDecoder.decode(
                    "",
                    ""
            )
                ),
            this::onLeftAnyPicked
    );
    private final ContractResultLauncher<PhotoActionContract, String, String> rightUploadLauncher = registerContractLauncher(
            PhotoActionContract.forEntry(0,
                StringDecoder.decode(
                    "",
                    ""
            )
                ),
            this::onRightPicked
    );
    private final ContractResultLauncher<PhotoActionContract, String, String> rightUploadAnyLauncher = registerContractLauncher(
            PhotoActionContract.forEntry(0,
                StringDecoder.decode(
                    "",
                    ""
            )
                ),
            this::onRightAnyPicked
    );
    private final ContractResultLauncher<PhotoActionContract, String, String> coupleUploadLauncher = registerContractLauncher(
            PhotoActionContract.forEntry(0,
                StringDecoder.decode(
                    "",
                    ""
            ),
                StringDecoder.decode(
                    "",
                    ""
            )),
            this::onCouplePicked
    );
    private final ContractResultLauncher<PhotoActionContract, String, String> coupleUploadAnyLauncher = registerContractLauncher(
            PhotoActionContract.forEntry(0,
                StringDecoder.decode(
                    "",
                    ""
            ),
                StringDecoder.decode(
                    "",
                    ""
                )),
            this::onCoupleAnyPicked
    );
    private final ContractResultLauncher<PhotoActionContract, String, String> singleUploadLauncher = registerContractLauncher(
            PhotoActionContract.forEntry(0,
                StringDecoder.decode(
                    "",
                    ""
            )),
            this::onSingleUploaded
    );
    private final ContractResultLauncher<PhotoActionContract, String, String> singleUploadAnyLauncher = registerContractLauncher(
            PhotoActionContract.forEntry(0,
                StringDecoder.decode(
                    "",
                    ""
            )),
            this::onSingleAnyUploaded
    );

    ActivityPhotoToVideoUploadBinding binding;
    PhotoStyle photoStyle;
    private ArrayList<PhotoStyle> photoStyles;
    private GalleryPagerAdapter galleryAdapter;
    VideoCoupleUploadViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoToVideoUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Order matters: restoreStyle fills photoStyle and photoStyles, which the next two calls
        // read, and observeViewModels runs last because onCreditCountChanged calls galleryAdapter,
        // which setupViewPager creates.
        restoreStyle(savedInstanceState, getIntent());
        setupViews();
        setupViewPager();
        observeViewModels();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the style currently paged to, not the one first launched with, so after
        // recreation restoreStyle reopens on the same page.
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
    }

    private void setupViewPager() {
        // Touches anywhere on the main layout are forwarded to the pager, so a swipe beside the
        // narrow pager still turns pages; returning true claims the gesture so the later move and
        // up events keep arriving.
        binding.mainLayout.setOnTouchListener(this::dispatchTouchToPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the shared field in step with the visible page, since upload callbacks,
                // billing and resubmission all read photoStyle.
                photoStyle = photoStyles.get(position);
                updateStyle(photoStyle);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            private static final float MIN_SCALE = 0.85f;
            private static final float MAX_SCALE = 1.0f;
            @Override
            public void transformPage(@NonNull View page, float position) {
                // A NaN position is treated as centred, so the page gets full scale and no shift.
                if (Float.isNaN(position)) {
                    position = 0f;
                }
                if (position < -1.0f) { // 用户滑动到 [-Infinity,-1)
                    // 此页面在屏幕左侧，不可见，我们设置小比例。
                    page.setScaleX(MIN_SCALE);
                    page.setScaleY(MIN_SCALE);
                } else if (position > 1.0f) { // 用户滑动到 (1,+ Infinity]
                    // 此页面在屏幕右侧，不可见，我们设置小比例。
                    page.setScaleX(MIN_SCALE);
                    page.setScaleY(MIN_SCALE);
                } else { // 此页面在屏幕内
                    // Scale falls linearly from 1.0 at the centre to 0.85 one page away, e.g.
                    // position 0.5 gives 0.85 + 0.5 × 0.15 = 0.925.
                    float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
                    page.setScaleX(scaleFactor);
                    page.setScaleY(scaleFactor);
                }
                // 让两边的视图更靠近当前页面
                float pagerWidth = binding.viewPager.getWidth();
                // Pulls side pages inward by half the width lost to scaling, e.g. pager width 1000
                // px at position 0.5 shifts by -0.5 × (1000 × 0.15 / 2) = -75 px.
                page.setTranslationX(-position * (pagerWidth * (1 - MIN_SCALE) / 2));
            }
        });

        binding.viewPager.setPageMargin(SystemUtils.dpToPx(this, 12.0f));
        // Keeps two pages on each side attached, so the shrunken neighbours stay drawn next to the
        // current page.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPagerIndicator.setWithViewPager(binding.viewPager);

        galleryAdapter = new GalleryPagerAdapter(photoStyles);
        binding.viewPager.setAdapter(galleryAdapter);
        // If the style is not in the list, indexOf returns -1, which ViewPager clamps to the first
        // page.
        binding.viewPager.setCurrentItem(photoStyles.indexOf(photoStyle));
        // Called directly so the upload view is set up for the starting style even when no
        // page-change event fires for it.
        updateStyle(photoStyle);
    }

    private boolean dispatchTouchToPager(View v, MotionEvent event) {
        binding.viewPager.dispatchTouchEvent(event);
        return true;
    }

    private void setupViews() {
        // The title is skipped when no style was given, leaving the layout's default text.
        if (photoStyle != null) {
            binding.titleText.setText(
                    PhotoToolHelper.getToolTitle(this, photoStyle.getBusinessType()));
        }

        binding.backButton.setOnClickListener(this::onBackClicked);
        binding.helpButton.setOnClickListener(this::onTipsClicked);
        binding.creditView.setOnClickListener(this::openMembership);

        // 上传
        binding.uploadView.setStyleLimit(photoStyle);
        binding.uploadView.setCallback(this);
    }

    /**
     * 开通会员
     */
    private void openMembership(View view) {
        BillingUtm utm = BillingUtm.obtain(this, utmPage, photoStyle);
        BillingManager.launchCreditsBilling(this, utm);
    }

    /**
     * 退出
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * 显示提示
     */
    private void onTipsClicked(View view) {
        String uploadType = binding.uploadView.getUploadType();
        // Shows the dialog that matches the current upload type; for any other type the button
        // does nothing.
        if (StringDecoder.decode("", "").equals(uploadType)) {
            PhotoToVideoTipsDialogFragment.open(getSupportFragmentManager());
        } else if (StringDecoder.decode("", "").equals(uploadType)) {
            CamTipsDialogFragment.showCamTips(getSupportFragmentManager());
        }
    }

    @Override
    public void onPickCoupleImage(boolean any) {
        if (any) {
            rightUploadAnyLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
            rightUploadAnyLauncher.launch(null);
        } else {
            leftUploadAnyLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
            leftUploadAnyLauncher.launch(null);
        }
    }

    @Override
    public void onPickAnyImage(boolean isAny) {
        if (isAny) {
            rightUploadLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
            rightUploadLauncher.launch(null);
        } else {
            leftUploadLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
            leftUploadLauncher.launch(null);
        }
    }

    @Override
    public void onPickSingleImage(boolean couple) {
        if (couple) {
            coupleUploadAnyLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
            coupleUploadAnyLauncher.launch(null);
        } else {
            coupleUploadLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
            coupleUploadLauncher.launch(null);
        }
    }

    @Override
    public void onPickGroupImage(boolean isAny) {
        if (isAny) {
            singleUploadAnyLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
            singleUploadAnyLauncher.launch(null);
        } else {
            singleUploadLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
            singleUploadLauncher.launch(null);
        }
    }

    @Override
    public void onTypeChanged() {
        String uploadType = binding.uploadView.getUploadType();
        boolean showTips = StringDecoder.decode("", "").equals(uploadType) || StringDecoder.decode("", "").equals(uploadType);
        binding.helpButton.setVisibility(showTips ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onImageChanged() {
        String uploadType = binding.uploadView.getUploadType();
        String imagePath = binding.uploadView.getImagePath();
        // Category id 22 combined with one of these upload types skips the limit check here and
        // hands the upload type, style and image path to the generate list screen.
        if (photoStyle.getCategoryId() == 22 &&
                (StringDecoder.decode("", "").equals(uploadType) ||
                        StringDecoder.decode("", "").equals(uploadType) ||
                        StringDecoder.decode("", "").equals(uploadType) ||
                        StringDecoder.decode("", "").equals(uploadType))) {
            PhotoGenerateListActivity.startWithUploadType(this, binding.uploadView.getUploadType(),
                    new PhotoStyleParamsOrigin(photoStyle, imagePath));
        } else {
            LimitCondition condition = LimitCondition.obtainStyle(photoStyle);
            BillingUtm utm = BillingUtm.obtain(this, utmPage, photoStyle);
            // The lambda runs only when handleLimitCondition lets the style through, so a blocked
            // style never reaches the view model.
            handleLimitCondition(condition, utm, () -> startGeneration(imagePath));
        }
    }

    /**
     * 开始生成
     */
    private void startGeneration(String imagePath) {
        // The loading dialog stays up until one of the view model observers set in
        // observeViewModels dismisses it, on success or on error.
        showLoadingDialog();
        viewModel.submitImage(photoStyle, imagePath);
    }

    private void onLeftPicked(String path) {
        binding.uploadView.setFirstImage(path, false);
    }

    private void onLeftAnyPicked(String path) {
        binding.uploadView.setSecondImage(path, false);
    }

    private void onRightPicked(String path) {
        binding.uploadView.setFirstImage(path, true);
    }

    private void onRightAnyPicked(String path) {
        binding.uploadView.setSecondImage(path, true);
    }

    private void onCouplePicked(String path) {
        binding.uploadView.setCoupleImage(path, false);
    }

    private void onCoupleAnyPicked(String path) {
        binding.uploadView.setCoupleImage(path, true);
    }

    private void onSingleUploaded(String path) {
        binding.uploadView.setSingleImage(path);
    }

    private void onSingleAnyUploaded(String path) {
        binding.uploadView.setCollageImage(path);
    }

    /**
     * 恢复当前style
     */
    private void restoreStyle(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // Saved state wins over the intent, so a recreated activity keeps the style paged to
        // rather than the one first launched with.
        if (savedInstanceState != null) {
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
        } else if (intent != null) {
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
        }

        if (photoStyle != null) {
            photoStyles = PhotoStyleManager.getInstance().getPhotoStyles(photoStyle.getBusinessType());
        }
        // Falls back to an empty list when the manager returns null, so the adapter and indexOf
        // still have a list to work on.
        if (photoStyles == null) {
            photoStyles = new ArrayList<>();
        }
    }

    private void updateStyle(PhotoStyle photoStyle) {
        // No-op once the activity is finishing or destroyed, so a late page event does not touch
        // views being torn down.
        if (binding == null || isDestroyed() || isFinishing() || photoStyle == null) {
            return;
        }
        // Reads the field rather than the parameter; every caller passes the field itself, so both
        // name the same style.
        binding.uploadView.setStyleLimit(this.photoStyle);
        // 是否展示哪些类型
        PhotoStyle.ExtraConfig extraConfig = this.photoStyle.getExtraConfig();
        if (extraConfig != null) {
            binding.uploadView.setUploadTypes(extraConfig.getUploadTypeList());
        } else {
            // Passing null when the style has no extra config lets the upload view drop any type
            // list left from the previous style.
            binding.uploadView.setUploadTypes(null);
        }
    }

    /**
     * 监听设置、用户信息和VideoCoupleUploadViewModel
     */
    private void observeViewModels() {
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::onCreditCountChanged);
        UserInfoHolder.getInstance().getUserInfoLiveData().observe(this, this::onUserInfoChanged);
        viewModel = new ViewModelProvider(this).get(VideoCoupleUploadViewModel.class);
        // Both observers are tied to this activity's lifecycle, so results arriving while it is
        // stopped are delivered on return.
        viewModel.getResults().observe(this, pair -> onGenerateSuccess(pair));
        viewModel.getErrors().observe(this, pair -> showUploadFailedDialog(pair));
    }

    private void onCreditCountChanged(Integer count) {
        // A value of 0 hides the credit view; any other value shows it and is passed on to the
        // upload view.
        binding.creditView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        binding.uploadView.setVipType(count);
        // Redraws the gallery pages so they match the new value; galleryAdapter already exists
        // because observers are registered after setupViewPager.
        galleryAdapter.notifyDataSetChanged();
    }

    private void onUserInfoChanged(UserInfo userInfo) {
        if (userInfo != null) {
            // A null user counts as zero credits instead of leaving the previous number shown.
            binding.creditView.setCredit((userInfo.getCreditNum()));
        } else {
            binding.creditView.setCredit( 0);
        }
    }

    private void onGenerateSuccess(@NonNull Pair<PhotoStyle, String> pair) {
        // Forwards the string and style from the result pair, plus the upload view's current image
        // path, to the video screen.
        PhotoToVideoGenerateActivity.start(this, pair.second, pair.first, binding.uploadView.getImagePath());
        dismissLoadingDialog();
    }

    private void showUploadFailedDialog(@NonNull Pair<PhotoStyle, ErrorCode> pair) {
        // The loading dialog is dismissed before the retry dialog opens, so the two are never
        // shown together.
        dismissLoadingDialog();
        CommonDialogFragment.showCustomButtons(
                getSupportFragmentManager(),
                R.string.upload_failed_title, R.string.upload_failed_desc,
                R.string.retry, R.string.cancel,
                new UploadDialogListener(this)
        );
        // The error code's name stands in for the page name in this BillingUtm, so error handling
        // is attributed to the failure kind.
        BillingUtm billingUtm = BillingUtm.obtain(this, pair.second.name(), photoStyle);
        handleErrorCode(pair.second, billingUtm);
    }

    /**
     * Entry point that packs the style under EXTRA_PHOTO_STYLE, which restoreStyle reads on first
     * creation.
     */
    public static void start(Context context, PhotoStyle photoStyle) {
        Intent intent = new Intent(context, PhotoToVideoUploadActivity.class);
        intent.putExtra(PhotoToVideoUploadActivity.EXTRA_PHOTO_STYLE, photoStyle);
        context.startActivity(intent);
    }

}
