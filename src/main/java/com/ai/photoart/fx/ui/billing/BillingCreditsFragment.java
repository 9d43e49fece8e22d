/*
 * Credit-purchase screen. Once the user profile reports premium, it loads in-app products,
 * preselects one and lets the user buy the selection through UserViewModel. Products, loading
 * state and user info arrive through LiveData observers registered in onViewCreated after the
 * views are set up. A looping ValueAnimator drives decorative motion and is paused, resumed and
 * cancelled with the fragment lifecycle. An empty product list opens a retry dialog handled by
 * RetryDialogCallback, and a non-premium user closes the host activity.
 */
package com.ai.photoart.fx.ui.billing;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.billing.beans.ProductDetail;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.GradientTextUtils;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.FragmentBillingCreditsBinding;
import com.ai.photoart.fx.ui.billing.adapter.BillingInappAdapter;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoLoader;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoart.fx.users.UserViewModel;
import com.ai.photoeditor.fx.R;

import java.util.List;
import java.util.Objects;

public class BillingCreditsFragment extends BaseFragment {

    private FragmentBillingCreditsBinding binding;
    /**
     * Package-private so RetryDialogCallback can reload products through it; assigned in
     * observeViewModel.
     */
    UserViewModel userViewModel;

    /**
     * Set only by newInstance as a plain field, not through arguments, so an instance the system
     * rebuilds with the no-arg constructor has it null; the host activities replace the fragment
     * in every onCreate with one built from their own copy.
     */
    private BillingUtm utm;

    private ValueAnimator animator;
    private BillingInappAdapter productAdapter;

    private void onHistoryClick(View view) {
        // Start Credit History Page
        CreditHistoryActivity.start(getContext());
    }

    private void onProductSelected(ProductDetail productDetail) {
        productAdapter.setSelectedItem(productDetail);
    }

    /**
     * getActivity is null once the fragment is detached, and no selection exists until
     * onProductsLoaded picks one; in both cases the method returns without purchasing.
     */
    private void onPurchaseClick(View view) {
        if (null == getActivity()) {
            return;
        }
        final ProductDetail selectedItem = productAdapter.getSelectedItem();
        if (null == selectedItem) {
            return;
        }
        userViewModel.purchase(getActivity(), getChildFragmentManager(), selectedItem, utm);
    }

    public static BillingCreditsFragment newInstance(BillingUtm billingUtm) {
        BillingCreditsFragment fragment = new BillingCreditsFragment();
        fragment.utm = billingUtm;
        return fragment;
    }

    private void setupInsetsListener() {
        binding.j.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    private void observeViewModel() {
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        userViewModel.getProducts().observe(this, this::onProductsLoaded);
        userViewModel.getLoading().observe(this, this::onLoadingChanged);
        UserInfoHolder.getInstance().getUserInfoLiveData().observe(this, this::onUserInfoChanged);
    }

    /**
     * Worked example, assuming dpToPx multiplies by a density of 3 on a 1080-pixel-wide screen:
     * totalScaleX is 96, totalTranslationX 984 and scaleXStep about 0.098; totalScaleY is 72,
     * totalTranslationY 180 and scaleYStep 0.4. The two translation totals only serve as divisors
     * for the step sizes.
     */
    private void startCreditsAnimation() {
        final int distanceX = SystemUtils.dpToPx(getContext(), 4);
        final float totalScaleX = SystemUtils.dpToPx(getContext(), 32);
        final float totalScaleY = SystemUtils.dpToPx(getContext(), 24);
        final float totalTranslationX = SystemUtils.getScreenWidth(getContext()) - totalScaleX;
        final float totalTranslationY = SystemUtils.dpToPx(getContext(), 60);
        final float scaleXStep = totalScaleX / totalTranslationX;
        final float scaleYStep = totalScaleY / totalTranslationY;
        final Interpolator fastOutSlowIn = new DecelerateInterpolator();
        // CycleInterpolator(2) yields sin(4π·progress), so e swings between -distanceX and
        // +distanceX twice in each 1500 ms loop.
        final Interpolator translationXInterpolator = new CycleInterpolator(2);
        animator = ValueAnimator.ofFloat(0, 1f);
        animator.setDuration(1500);
        // With infinite repeats the animator runs until onDestroy cancels it; the linear
        // interpolator keeps progress equal to the elapsed fraction, so the per-property
        // interpolators alone shape the motion.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                // Updates that arrive while binding is null are skipped.
                if (null == binding) {
                    return;
                }

                float tx = translationXInterpolator.getInterpolation(progress);
                binding.e.setTranslationX(distanceX * tx);

                // Scale and alpha change only in the first half of each loop. progress*2 maps that
                // half onto 0..1, and DecelerateInterpolator gives 1-(1-t)². At progress 0.25, t
                // is 0.5 and value is 0.75, so with the steps above scaleY is 1.3 and alpha is
                // 0.05. During the second half s keeps its end state (alpha 0) until the next loop
                // starts.
                if (progress < 0.5) {
                    float value = fastOutSlowIn.getInterpolation(progress * 2);
                    binding.s.setScaleX(scaleXStep * value + 1);
                    binding.s.setScaleY(scaleYStep * value + 1);
                    binding.s.setAlpha((1 - value) * 0.2f);
                }
            }
        });
        animator.start();
    }

    private void setupViews() {
        binding.d.setOnClickListener(this::onUpgradeClick);
        // c starts hidden, and its history listener is attached anyway.
        binding.c.setVisibility(View.GONE);
        binding.c.setOnClickListener(this::onHistoryClick);

        GradientTextUtils.applyGradientText(binding.r, getString(R.string.purchase_credits));
        productAdapter = new BillingInappAdapter(this::onProductSelected);
        binding.i.setAdapter(productAdapter);
        binding.b.setOnClickListener(this::onPurchaseClick);
        binding.n.setText(getString(R.string.credits_tips1_sth, getString(R.string.app_name)));

        startCreditsAnimation();
    }

    /**
     * Applies the top system inset as h's top margin and the bottom inset as k's bottom margin;
     * the insets are returned unchanged.
     */
    private WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) binding.h.getLayoutParams();
        titleLayoutParams.topMargin = insets.getSystemWindowInsetTop();
        binding.h.setLayoutParams(titleLayoutParams);

        ConstraintLayout.LayoutParams btnLayoutParams = (ConstraintLayout.LayoutParams) binding.k.getLayoutParams();
        btnLayoutParams.bottomMargin = insets.getSystemWindowInsetBottom();
        binding.k.setLayoutParams(btnLayoutParams);
        return insets;
    }

    /**
     * Selection rule: keep the product whose tag matches the current selection; with no selection,
     * pick the one earning 100 credits; otherwise take the first. A selection with no tag match
     * falls to the first product, not the 100-credit one. For products earning 50, 100 and 500
     * credits on first load, the 100-credit item is chosen.
     */
    private void onProductsLoaded(List<ProductDetail> productDetails) {
        // A null or empty list shows the retry dialog and leaves the adapter and g untouched.
        if (null == productDetails || productDetails.isEmpty()) {
            CommonDialogFragment.showTitledDialog(getChildFragmentManager(), R.string.please_retry, R.string.product_query_failed_tips, R.string.retry, new RetryDialogCallback(this));
            return;
        }

        ProductDetail selectedItem = productAdapter.getSelectedItem();
        ProductDetail matchedItem = null;
        if (null != selectedItem) {
            for (ProductDetail productDetail : productDetails) {
                if (Objects.equals(productDetail.getTag(), selectedItem.getTag())) {
                    matchedItem = productDetail;
                    break;
                }
            }
        } else {
            for (ProductDetail productDetail : productDetails) {
                if (Objects.equals(productDetail.getProductBase().getCreditsEarned(), 100)) {
                    matchedItem = productDetail;
                    break;
                }
            }
        }
        if (null == matchedItem) {
            matchedItem = productDetails.get(0);
        }
        productAdapter.setSelectedItem(matchedItem);

        productAdapter.submitList(productDetails);
        RecyclerView.LayoutManager layoutManager = binding.i.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // One span per product keeps all products in a single row; three products give a span
            // count of 3. Only a GridLayoutManager is adjusted.
            if (productDetails.size() != ((GridLayoutManager) layoutManager).getSpanCount()) {
                ((GridLayoutManager) layoutManager).setSpanCount(productDetails.size());
            }
        }

        // g is hidden only after a non-empty list has been submitted.
        binding.g.setVisibility(View.GONE);
    }

    private void onLoadingChanged(Boolean loading) {
        if (loading) {
            showLoadingDialog();
        } else {
            dismissLoadingDialog();
        }
    }

    /**
     * Null user info logs an analytics event and starts UserInfoLoader.getUserInfo, whose
     * emissions are not handled here. A non-premium user closes the screen. Only premium users
     * trigger loadProducts, and each later non-null premium update reloads them again.
     */
    private void onUserInfoChanged(UserInfo userInfo) {
        if (null == userInfo) {
            AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            UserInfoLoader.getUserInfo().subscribe();
        } else {
            if (!userInfo.isPremium()) {
                finishHostActivity();
            } else {
                userViewModel.loadProducts(getContext(), StringDecoder.decode("", ""));
            }
        }
    }

    /**
     * Upgrade simply closes the host activity.
     */
    private void onUpgradeClick(View view) {
        finishHostActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentBillingCreditsBinding.inflate(inflater, container, false);
        setupInsetsListener();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are removed before cancel, so cancelling fires no end callbacks or further
        // updates.
        if (null != animator) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != animator) {
            // A paused animator keeps its progress, and onResume continues from that point.
            animator.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != animator) {
            animator.resume();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // observeViewModel follows setupViews, so productAdapter exists before any observer such
        // as onProductsLoaded can use it.
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        observeViewModel();
    }

}
