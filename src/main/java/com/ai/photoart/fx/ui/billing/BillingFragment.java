/*
 * Runs the full-screen subscription page. onViewCreated builds the views first, including the
 * adapter, and then registers observers. User info drives the flow: no user triggers a fetch, a
 * premium user posts the UTM on RxBus and closes the host, and any other user causes products to
 * load. The product list fills the adapter, picks a selection and writes the price texts. The
 * adapter holds the selection that the subscribe button later buys. A looping animator moves the
 * arrow and pulses the halo; it is paused and resumed with the fragment and cancelled in
 * onDestroy.
 */
package com.ai.photoart.fx.ui.billing;

import android.graphics.Paint;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.billing.beans.BillingUtmParams;
import com.ai.photoart.fx.billing.beans.ProductDetail;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.GradientTextUtils;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.FragmentBillingBinding;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.ui.billing.adapter.BillingSubsAdapter;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonLoadingDialogFragment;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoLoader;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoart.fx.users.UserViewModel;
import com.ai.photoeditor.fx.R;

import java.util.List;
import java.util.Objects;

import rxbus.RxBus;

public class BillingFragment extends BaseFragment {

    private FragmentBillingBinding binding;

    /**
     * This field is package-private so BillingRetryListener can call loadProducts on it directly.
     */
    UserViewModel viewModel;
    private BillingSubsAdapter adapter;
    private ValueAnimator animator;
    private BillingUtm utm;

    /**
     * The UTM is kept only in a field, not in an arguments bundle.
     */
    public static BillingFragment newInstance(BillingUtm utm) {
        BillingFragment fragment = new BillingFragment();
        fragment.utm = utm;
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentBillingBinding.inflate(inflater, container, false);
        setupInsets();
        return binding.getRoot();
    }

    private void setupInsets() {
        binding.rootLayout.setOnApplyWindowInsetsListener(this::applyInsets);
    }

    /**
     * Listeners are removed before cancel, so no listener receives cancel or end callbacks and no
     * further frames touch the views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (animator != null) {
            animator.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (animator != null) {
            animator.resume();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews must run before observeViewModel, because onProductsLoaded dereferences the
        // adapter that setupViews creates.
        setupViews();
        observeViewModel();
    }

    private void observeViewModel() {
        viewModel = new ViewModelProvider(this)
                .get(UserViewModel.class);

        viewModel.getProducts().observe(this, this::onProductsLoaded);
        viewModel.getLoading().observe(this, this::onLoadingChanged);
        // Products are requested only from this observer, and only once a non-premium user is
        // known.
        UserInfoHolder.getInstance().getUserInfoLiveData().observe(this, this::onUserInfoChanged);
    }

    private void onUserInfoChanged(UserInfo userInfo) {
        if (userInfo == null) {
            // A missing user is logged as an analytics event, and a user-info fetch is started.
            // The fetch is subscribed without handlers for its result or errors.
            AnalyticsLogger.logEventWithValue(StringDecoder.decode("",
                            ""), StringDecoder.decode("",
                            ""),
                    StringDecoder.decode("", ""));
            UserInfoLoader.getUserInfo().subscribe();
        } else if (userInfo.isPremium()) {
            // For a premium user, the page's UTM is broadcast and the page closes instead of
            // showing products.
            RxBus.getInstance().post(BillingUtmParams.fromUtm(utm));
            finishHostActivity();
        } else {
            viewModel.loadProducts(getContext(), StringDecoder.decode("", ""));
        }
    }

    private void onProductsLoaded(List<ProductDetail> details) {
        // An empty or failed query opens a retry dialog and returns early. In that case the
        // loading view stays visible and the adapter is not touched.
        if (details == null || details.isEmpty()) {
            CommonDialogFragment.showTitledDialog(
                    getChildFragmentManager(),
                    R.string.please_retry,
                    R.string.product_query_failed_tips,
                    R.string.retry,
                    new BillingRetryListener(this)
            );
            return;
        }
        // Keep the current selection if it is still offered, otherwise pick by period
        ProductDetail matchedPD = null;
        // The adapter's selection is cast to ProductDetail. On the first load it is null, so the
        // plan-type search runs instead.
        Object tag = adapter.getSelectedItem();

        if (tag != null) {
            for (ProductDetail pd : details) {
                if (Objects.equals(pd.getProductSku(), ((ProductDetail) tag).getProductSku())) {
                    matchedPD = pd;
                    break;
                }
            }
        } else {
            for (ProductDetail pd : details) {
                if (Objects.equals(pd.getProductBase().getPlanType(),
                        StringDecoder.decode("",
                        ""))) {
                    matchedPD = pd;
                    break;
                }
            }
        }

        // If neither search matches, the first product is used. For example, a previous selection
        // whose SKU is no longer offered falls back to details[0].
        matchedPD = matchedPD == null ? details.get(0) : matchedPD;
        updatePrice(matchedPD);
        // The selection is set before the list is submitted, so the new rows bind with the correct
        // item marked.
        adapter.setSelectedItem(matchedPD);
        adapter.submitList(details);
        binding.viewLoading.setVisibility(View.GONE);
    }

    private void onLoadingChanged(Boolean isLoading) {
        if (isLoading) {
            showLoadingDialog();
        } else {
            dismissLoadingDialog();
        }
    }

    private void setupViews() {
        binding.ivBack.setOnClickListener(this::onBackClick);

        GradientTextUtils.applyGradientText(binding.tvAppName, getString(R.string.app_name));

        String yearTips = getString(R.string.subs_tips_yearly);
        binding.tvSubsTips.setText(yearTips);

        adapter = new BillingSubsAdapter(this::onSubscriptionSelected);
        binding.rvSubs.setAdapter(adapter);
        // The minimum height fits two rows, each being the row dimension plus 12dp.
        int itemHeight = getResources().getDimensionPixelSize(R.dimen.w360dp_dp64)
                + SystemUtils.dpToPx(getContext(), 12);
        binding.rvSubs.setMinimumHeight(itemHeight * 2);

        binding.btnSubscribe.setOnClickListener(this::onSubscribeClick);

        binding.tvPrivacy.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvTerms.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvPrivacy.setOnClickListener(this::onPrivacyClick);
        binding.tvTerms.setOnClickListener(this::onTermsClick);

        IntroContentFactory.billingIntroItem(getContext())
                .setup(null, null, binding.introView);

        startAnimation();

        // For the gift UTM, the subscribe button and halo stay disabled behind a 1500 ms loading
        // dialog. They are re-enabled by the dialog's timeout callback.
        boolean isGiftUtm = utm != null
                && StringDecoder.decode("",
                        "").equals(utm.getTag());

        if (isGiftUtm) {
            binding.btnSubscribe.setEnabled(false);
            binding.viewSubscribeHalo.setEnabled(false);
            CommonLoadingDialogFragment.showWithTimeout(
                    getChildFragmentManager(),
                    1500L,
                    this::enableButtons
            );
        }

        // Posting defers the scroll adjustment until layout has measured the heights that
        // adjustScroll reads.
        binding.layoutPrice.post(() -> adjustScroll(isGiftUtm));
    }

    private void enableButtons() {
        binding.btnSubscribe.setEnabled(true);
        binding.viewSubscribeHalo.setEnabled(true);
    }

    private void onBackClick(View v) {
        closePage();
    }

    private void onSubscriptionSelected(ProductDetail productDetail) {
        adapter.setSelectedItem(productDetail);
        updatePrice(productDetail);
    }

    private void onSubscribeClick(View v) {
        // Tapping does nothing until the adapter holds a selection. That first happens when
        // products load.
        if (getActivity() != null && adapter.getSelectedItem() != null) {
            viewModel.purchase(
                    getActivity(),
                    getChildFragmentManager(),
                    adapter.getSelectedItem(),
                    utm
            );
        }
    }

    private void onPrivacyClick(View v) {
        SystemUtils.openUrl(getContext(),
                StringDecoder.decode("", ""));
    }

    private void onTermsClick(View v) {
        SystemUtils.openUrl(getContext(),
            StringDecoder.decode("", ""));
    }

    public void closePage() {
        finishHostActivity();
    }

    private void startAnimation() {
        // The arrow moves up to 4dp. The halo can grow by 32dp in width and 24dp in height
        // relative to its base size.
        final int translateDistance = SystemUtils.dpToPx(getContext(), 4);
        final float stretchWidth = SystemUtils.dpToPx(getContext(), 32);
        final float stretchHeight = SystemUtils.dpToPx(getContext(), 24);
        // The X factor is 32dp divided by (screen width minus 32dp). On a 360px screen at density
        // 1 this is 32/328, about 0.098. The Y factor is 24dp/60dp, about 0.4.
        float scaleXBase = stretchWidth / (SystemUtils.getScreenWidth(getContext()) - stretchWidth);
        float scaleYBase = stretchHeight / SystemUtils.dpToPx(getContext(), 60);

        final Interpolator expandInterpolator = new DecelerateInterpolator();
        // With a cycle count of 2, the arrow swings through two full sine periods per 1.5 s loop,
        // between -4dp and +4dp.
        final Interpolator translateInterpolator = new CycleInterpolator(2);
        animator = ValueAnimator.ofFloat(0, 1.0f);
        animator.setDuration(1500L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Returns early if binding is null, so the listener never writes to views when no
                // binding is present.
                if (binding == null) {
                    return;
                }
                float translateRate = translateInterpolator.getInterpolation(value);
                binding.ivSubscribeArrow.setTranslationX(translateDistance * translateRate);
                // The halo expands and fades out during the first half of each cycle
                if (value < 0.5) {
                    // The first half of each loop is stretched to the full 0..1 range. At value
                    // 0.25 the input is 0.5, and the decelerate curve 1-(1-t)^2 gives 0.75, which
                    // makes alpha 0.05. In the second half nothing is updated, so the halo stays
                    // near full size and nearly transparent.
                    float expandRate = expandInterpolator.getInterpolation(value * 2);
                    binding.viewSubscribeHalo.setScaleX(1.0f + scaleXBase * expandRate);
                    binding.viewSubscribeHalo.setScaleY(1.0f + scaleYBase * expandRate);
                    binding.viewSubscribeHalo.setAlpha((1 - expandRate) * 0.2f);
                }
            }
        });
        animator.start();
    }

    private void updatePrice(ProductDetail productDetail) {
        String period = productDetail.getProductBase().getPlanType();

        // If the product has an original price, an introductory text naming both prices is chosen
        // for the matching period. Otherwise the plain per-period tip is used. A period that
        // matches none of the decoded names falls through to the generic texts.
        String discountDesc = productDetail.hasOriginalPrice()
                ? StringDecoder.decode("", "").equals(period)
                ? getString(R.string.subs_tips_first_week_sth, productDetail.getPrice(), productDetail.getOriginalPrice())
                : StringDecoder.decode("", "").equals(period)
                ? getString(R.string.subs_tips_first_month_sth, productDetail.getPrice(), productDetail.getOriginalPrice())
                : StringDecoder.decode("", "").equals(period)
                ? getString(R.string.subs_tips_first_year_sth, productDetail.getPrice(), productDetail.getOriginalPrice())
                : getString(R.string.subs_tips_first_xxx_sth, productDetail.getPrice(), productDetail.getOriginalPrice())
                : StringDecoder.decode("", "").equals(period)
                ? getString(R.string.subs_tips_weekly)
                : StringDecoder.decode("", "").equals(period)
                ? getString(R.string.subs_tips_monthly)
                : StringDecoder.decode("", "").equals(period)
                ? getString(R.string.subs_tips_yearly)
                : getString(R.string.subs_tips_xxxly);

        binding.tvSubsTips.setText(discountDesc);

        int maxCredits = RemoteConfigHelper.getInstance().getMaxCount();
        // For the matched period, credits are a quarter of the configured maximum, using integer
        // division. For example, 30 becomes 7.
        if (StringDecoder.decode("", "").equals(period)) {
            String weeklyProCredits = getString(R.string.pro_feature_sth_credits_weekly,
                    String.valueOf(maxCredits / 4));
            binding.tvCredits.setText(weeklyProCredits);
        } else {
            String proCredits = getString(R.string.pro_feature_sth_credits,
                    String.valueOf(maxCredits));
            binding.tvCredits.setText(proCredits);
        }
    }

    // Pads the scroll content down when there is free space, otherwise scrolls to the anchor
    private void adjustScroll(boolean isGiftUtm) {
        // The method runs from a posted callback, so the fragment may already be detached or
        // removing. In that case it returns without touching the views.
        if (binding == null
                || getContext() == null
                || isDetached()
                || isRemoving()) {
            return;
        }

        int scrollLimit = 0;
        if (isGiftUtm) {
            scrollLimit = binding.scrollView.getHeight()
                    - binding.layoutPrice.getBottom();
            // In gift mode, the measurement uses the bottom of the price block and reserves
            // another 102dp.
            scrollLimit = scrollLimit - SystemUtils.dpToPx(getContext(), 102);
        } else {
            scrollLimit = binding.scrollView.getHeight()
                    - binding.layoutFeatures.getBottom();
        }

        // Free space becomes top padding; otherwise the view scrolls by the overflow. For example,
        // a scroll height of 1800 with content bottom 1500 pads by 300. A content bottom of 2000
        // gives -200, which scrolls to y 200.
        if (scrollLimit > 0) {
            binding.scrollView.setPadding(0, scrollLimit, 0, 0);
        } else {
            binding.scrollView.scrollTo(0, -scrollLimit);
        }
    }

    /**
     * The top inset becomes the header's top margin and the bottom inset becomes the scroll view's
     * bottom margin. The insets are returned without being consumed.
     */
    private WindowInsets applyInsets(View v, WindowInsets insets) {
        ConstraintLayout.LayoutParams headerLp =
                (ConstraintLayout.LayoutParams) binding.layoutTop.getLayoutParams();

        headerLp.topMargin = insets.getSystemWindowInsetTop();
        binding.layoutTop.setLayoutParams(headerLp);

        ConstraintLayout.LayoutParams scrollLp =
                (ConstraintLayout.LayoutParams) binding.scrollView.getLayoutParams();
        scrollLp.bottomMargin = insets.getSystemWindowInsetBottom();

        binding.scrollView.setLayoutParams(scrollLp);
        return insets;
    }
}
