/*
 * Runs a subscription paywall: a paged intro carousel that advances itself every five seconds, a
 * product list that never scrolls on its own, and a subscribe button with a looping pulse
 * animation. A BillingViewModel scoped to this activity carries state to the page fragments. Each
 * change in user info either closes the screen or loads products. Loaded products pick the
 * selection and fill the price and benefits text. Scroll offsets and the current page go to the
 * view model, where each BillingItemFragment reads them. The back key is swallowed, so the screen
 * closes only through the close button, the retry dialog, or a premium user.
 */
package com.ai.photoart.fx.ui.billing;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.billing.beans.BillingUtmParams;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.billing.beans.ProductDetail;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.ActivityBillingIntroBinding;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.ui.billing.adapter.BillingSubsAdapter;
import com.ai.photoart.fx.ui.billing.viewmodel.BillingViewModel;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.common.ViewPagerIndicator;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonLoadingDialogFragment;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoart.fx.users.UserInfoLoader;
import com.ai.photoeditor.fx.R;

import rxbus.RxBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class BillingIntroActivity extends BaseActivity {

    private static final String EXTRA_UTM = StringDecoder.decode("", "");
    private static final String EXTRA_INDEX = StringDecoder.decode("", "");

    /**
     * Package-private so BillingIntroDialogListener can reload products through it; it is assigned
     * only in observeData, so it is null until that call.
     */
    BillingViewModel viewModel;

    private ActivityBillingIntroBinding binding;
    private IntroPagerAdapter pagerAdapter;

    private BillingSubsAdapter subsAdapter;
    private BillingUtm utm;
    /**
     * Page the carousel opens on; it is set only from the intent or saved state.
     */
    private int startIndex;

    /**
     * Repeats forever. It is paused and resumed with the activity and cancelled in onDestroy.
     */
    private ValueAnimator iconAnimator;

    /**
     * Pending one-shot auto-scroll timer; startAutoScroll disposes the old one before replacing
     * it.
     */
    private Disposable timerDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityBillingIntroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must run before initViews, which reads utm to decide on the loading dialog and the
        // padding formula.
        readArguments(savedInstanceState, getIntent());
        setupInsetsListener();

        initViews();
        setupViewPager();
        // Creates viewModel last. The code in initViews that uses it only runs later, from a
        // posted runnable or a scroll callback.
        observeData();
    }

    /**
     * Saved state wins over the intent, so a recreated activity keeps its own values. With neither
     * source, utm stays null and startIndex stays 0.
     */
    protected void readArguments(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            utm = savedInstanceState.getParcelable(EXTRA_UTM);
            startIndex = savedInstanceState.getInt(EXTRA_INDEX, 0);
        } else if (intent != null) {
            utm = intent.getParcelableExtra(EXTRA_UTM);
            startIndex = intent.getIntExtra(EXTRA_INDEX, 0);
        }
    }

    /**
     * Not calling super keeps the system back action from finishing the activity.
     */
    @Override
    public void onBackPressed() {
        // 系统返回，什么都不做
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Listeners are removed before cancel so the cancel does not deliver callbacks or frames
        // to views being torn down.
        if (null != iconAnimator) {
            iconAnimator.removeAllListeners();
            iconAnimator.removeAllUpdateListeners();
            iconAnimator.cancel();
        }

        // Stops a pending tick from scrolling the pager after destruction.
        cancelAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (null != iconAnimator) {
            iconAnimator.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (null != iconAnimator) {
            iconAnimator.resume();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_UTM, utm);
        outState.putInt(EXTRA_INDEX, startIndex);
    }

    private void setupInsetsListener() {
        binding.contentLayout.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    /**
     * The top bar gets the status-bar inset as its top margin, and the scroll view gets the bottom
     * inset as its bottom margin. The insets are returned unconsumed so child views still receive
     * them.
     */
    private WindowInsets applyWindowInsets(View view, WindowInsets insets) {
        ViewGroup.MarginLayoutParams topTipLayoutParams = (ViewGroup.MarginLayoutParams) binding.topBar.getLayoutParams();
        topTipLayoutParams.topMargin = insets.getSystemWindowInsetTop();
        binding.topBar.setLayoutParams(topTipLayoutParams);

        ViewGroup.MarginLayoutParams scrollContentParams = (ViewGroup.MarginLayoutParams) binding.scrollView.getLayoutParams();
        scrollContentParams.bottomMargin = insets.getSystemWindowInsetBottom();
        binding.scrollView.setLayoutParams(scrollContentParams);

        return insets;
    }

    private void initViews() {
        binding.btnClose.setOnClickListener(this::onCloseClick);

        // 顶部提示
        binding.tvSubsTips.setText(getString(R.string.subs_tips_yearly));

        // With vertical scrolling disabled, the outer NestedScrollView does all the scrolling and
        // this list only lays out its cards.
        binding.rvSubs.setLayoutManager(
                new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                }
        );
        subsAdapter = new BillingSubsAdapter(productDetail -> onSubsItemSelected(productDetail));
        binding.rvSubs.setAdapter(subsAdapter);

        // One card is the card dimension plus a 12dp gap. The minimum height reserves room for two
        // cards before products arrive.
        int cardHeight = getResources().getDimensionPixelSize(R.dimen.w360dp_dp64) + SystemUtils.dpToPx(this, 12f);
        binding.rvSubs.setMinimumHeight(cardHeight * 2);

        // button
        binding.btnSubscribe.setOnClickListener(this::onSubscribeClick);

        binding.tvTerms.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvPrivacy.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvTerms.setOnClickListener(this::onTermsClick);
        binding.tvPrivacy.setOnClickListener(this::onPrivacyClick);

        startIconAnimation();

        // When the tag matches, both buttons stay disabled until the 1500 ms loading dialog ends
        // and calls enableButtons. The same flag picks the padding formula.
        boolean hasUtmTag = utm != null && StringDecoder.decode("", "").equals(utm.getTag());
        if (hasUtmTag) {
            // 加载框结束前禁用购买按钮
            binding.btnSubscribe.setEnabled(false);
            binding.viewSubscribePulse.setEnabled(false);
            CommonLoadingDialogFragment.showWithTimeout(getSupportFragmentManager(), 1500L, this::enableButtons);
        }
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onContentScrolled);

        // 计算 Padding Top
        binding.layoutPurchase.post(() -> this.updateScrollPadding(hasUtmTag));
    }

    private void enableButtons() {
        binding.btnSubscribe.setEnabled(true);
        binding.viewSubscribePulse.setEnabled(true);
    }

    /**
     * contentY is where the top of the content sits inside the scroll view. For example, padding
     * 600 with scrollY 100 gives 500, which the fragments use to place their text.
     */
    private void onContentScrolled(NestedScrollView scrollView, int x, int y, int oldX, int oldY) {
        int contentY = binding.scrollView.getPaddingTop() - y;
        viewModel.setOffsetTop(contentY);
    }

    private void updateScrollPadding(boolean hasUtmTag) {
        // The runnable is posted, so it may run after the activity has started finishing.
        if (null == binding || isFinishing() || isDestroyed()) {
            return;
        }

        int scrollPadding;
        // With the tag, the purchase block's bottom is placed 102dp above the scroll view's
        // bottom. For example, height 1800, bottom 1500 and 102dp at density 3 (306px) give -6, so
        // the view scrolls 6px instead. Without the tag, height 1800, benefits top 1000 and line
        // height 40 give 1800-1000-60 = 740, which pushes the benefits line down until 1.5 lines
        // of it show above the bottom edge.
        if (hasUtmTag) {
            scrollPadding = binding.scrollView.getHeight() - binding.layoutPurchase.getBottom()
                    - SystemUtils.dpToPx(this, 102f);
        } else {
            scrollPadding = binding.scrollView.getHeight() - binding.tvBenefits.getTop()
                    - (binding.tvBenefits.getLineHeight() * 3 / 2);
        }
        // 有空间时用 padding 下推内容，否则滚动到对应位置
        if (scrollPadding > 0) {
            binding.scrollView.setPadding(0, scrollPadding, 0, 0);
        } else {
            binding.scrollView.scrollTo(0, -scrollPadding);
        }

        // Shares the starting offset with the page fragments through the view model;
        // onContentScrolled keeps it updated afterwards.
        viewModel.setOffsetTop(scrollPadding);
    }

    /**
     * A 1500 ms linear 0→1 loop drives two effects. CycleInterpolator(2) gives two full sine
     * swings per loop, so the icon moves up to ±4dp sideways. In the first half the pulse grows
     * from scale 1 to 1+rate while its alpha falls from 0.2 to 0. The height rate is 24dp/60dp =
     * 0.4, so the pulse reaches 1.4× its height.
     */
    private void startIconAnimation() {
        int targetDistance = SystemUtils.dpToPx(this, 4f);
        float targetTailWidth = SystemUtils.dpToPx(this, 32f);
        float targetTailHeight = SystemUtils.dpToPx(this, 24f);
        float maxTailWidth = SystemUtils.getScreenWidth(this) - targetTailWidth;
        float maxTailHeight = SystemUtils.dpToPx(this, 60f);
        float widthScaleRate = targetTailWidth / maxTailWidth;
        float heightScaleRate = targetTailHeight / maxTailHeight;
        Interpolator easeOut = new DecelerateInterpolator();
        Interpolator cycle = new CycleInterpolator(2);
        iconAnimator = ValueAnimator.ofFloat(0f, 1f);
        iconAnimator.setDuration(1500);
        iconAnimator.setRepeatCount(ValueAnimator.INFINITE);
        iconAnimator.setInterpolator(new LinearInterpolator());
        iconAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();

                // Frames can still arrive while the activity is being torn down.
                if (null != binding) {
                    float cycleValue = cycle.getInterpolation(animatedValue);
                    binding.ivSubscribeIcon.setTranslationX(targetDistance * cycleValue);

                    // animatedValue*2 maps the first half onto a full 0→1 ease-out. In the second
                    // half nothing changes, so the pulse stays invisible until the next loop.
                    if (animatedValue < 0.5f) {
                        float easeOutValue = easeOut.getInterpolation(animatedValue * 2);
                        // 1.0 => 1.0 + rate;  0.2f => 0
                        binding.viewSubscribePulse.setScaleX(widthScaleRate * easeOutValue + 1f);
                        binding.viewSubscribePulse.setScaleY(heightScaleRate * easeOutValue + 1f);
                        binding.viewSubscribePulse.setAlpha((1f - easeOutValue) * 0.2f);
                    }
                }
            }
        });
        iconAnimator.start();
    }

    private void setupViewPager() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A user drag stops the timer. Going back to idle, whether after a drag or an
                // auto-scroll, restarts it, and this makes the five-second loop.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    cancelAutoScroll();
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    startAutoScroll();
                }
            }
        });
        pagerAdapter = new IntroPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.pagerIndicator.setWithViewPager(binding.viewPager);
        // Set after the adapter and indicator are attached so the indicator follows the start
        // page.
        binding.viewPager.setCurrentItem(startIndex);
    }

    /**
     * Static, so it holds no activity reference. POSITION_NONE makes the pager rebuild every page
     * on notifyDataSetChanged. The count is read again from IntroContentFactory on each call,
     * through the application context.
     */
    private static class IntroPagerAdapter extends FragmentStatePagerAdapter implements ViewPagerIndicator.PageIconProvider {

        public IntroPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getIconRes(int position) {
            return R.drawable.view_pager_indicator;
        }

        @Override
        public int getCount() {
            return IntroContentFactory.introStyles(App.context()).size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return BillingItemFragment.newInstance(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    private void onSubsItemSelected(@NonNull ProductDetail productDetail) {
        subsAdapter.setSelectedItem(productDetail);
        showSubscriptionInfo(productDetail);
    }

    private void onCloseClick(View view) {
        close();
    }

    /**
     * Nothing happens until a product is selected, which onProductsLoaded does once a non-empty
     * list arrives.
     */
    private void onSubscribeClick(View view) {
        ProductDetail selected = subsAdapter.getSelectedItem();
        if (null != selected) {
            viewModel.purchase(this, getSupportFragmentManager(), subsAdapter.getSelectedItem(), utm);
        }
    }

    private void onTermsClick(View view) {
        SystemUtils.openUrl(BillingIntroActivity.this, StringDecoder.decode("", ""));
    }

    private void onPrivacyClick(View view) {
        SystemUtils.openUrl(BillingIntroActivity.this, StringDecoder.decode("", ""));
    }

    private void observeData() {
        // Scoped to this activity, so fragments asking with getActivity() get the same instance.
        // The first auto-scroll timer starts here because startAutoScroll writes to the view
        // model.
        viewModel = new ViewModelProvider(this).get(BillingViewModel.class);

        viewModel.getProducts().observe(this, this::onProductsLoaded);
        viewModel.getLoading().observe(this, this::onLoadingChanged);
        UserInfoHolder.getInstance().getUserInfoLiveData().observe(this, this::onUserInfoChanged);

        startAutoScroll();
    }

    private void onLoadingChanged(Boolean loading) {
        if (loading) {
            showLoadingDialog();
        } else {
            dismissLoadingDialog();
        }
    }

    /**
     * With no user info, it logs an event and starts a fetch by subscribing with no handlers. A
     * premium user gets the utm parameters posted on RxBus and the screen finishes. Anyone else
     * triggers a product load.
     */
    private void onUserInfoChanged(UserInfo userInfo) {
        if (null == userInfo) {
            AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            UserInfoLoader.getUserInfo().subscribe();
        } else {
            if (userInfo.isPremium()) {
                RxBus.getInstance().post(BillingUtmParams.fromUtm(utm));
                finish();
            } else {
                viewModel.loadProducts(this, StringDecoder.decode("", ""));
            }
        }
    }

    /**
     * Selection order: first, the product whose SKU matches the current selection, which keeps a
     * choice across reloads. If nothing is selected, the first product of one plan type. Failing
     * both, the first product. A null or empty list opens a retry dialog instead.
     */
    private void onProductsLoaded(List<ProductDetail> productList) {
        if (null != productList && !productList.isEmpty()) {
            ProductDetail selected = null;
            ProductDetail selectedItem = subsAdapter.getSelectedItem();
            if (null != selectedItem) {
                for (ProductDetail subsPrice : productList) {
                    if (Objects.equals(subsPrice.getProductSku(), selectedItem.getProductSku())) {
                        selected = subsPrice;
                        break;
                    }
                }
            } else {
                // 默认选中项
                for (ProductDetail subsPrice : productList) {
                    if (Objects.equals(subsPrice.getProductBase().getPlanType(), StringDecoder.decode("", ""))) {
                        selected = subsPrice;
                        break;
                    }
                }
            }
            if (null == selected) {
                selected = productList.get(0);
            }

            // The tips and benefits text are set before the list is submitted, so they already
            // match the selected card.
            showSubscriptionInfo(selected);

            subsAdapter.setSelectedItem(selected);
            subsAdapter.submitList(productList);

            binding.loadingView.setVisibility(View.GONE);
        } else {
            CommonDialogFragment.showTitledDialog(getSupportFragmentManager(),
                    R.string.please_retry,
                    R.string.product_query_failed_tips,
                    R.string.retry, new BillingIntroDialogListener(this)
            );
        }
    }

    /**
     * The timer fires once, not periodically. Each tick scrolls one page, and the pager's return
     * to idle calls this again, which repeats the cycle. Publishing the current item lets
     * fragments play or release their videos. Re-enabling scrolling undoes what onAutoScrollTick
     * turned off.
     */
    private void startAutoScroll() {
        cancelAutoScroll();
        timerDisposable = Observable.timer(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onAutoScrollTick,
                        BillingIntroActivity::ignoreError
                );
        viewModel.setCurrentItem(binding.viewPager.getCurrentItem());
        binding.viewPager.setScrollable(true);
    }

    private void onAutoScrollTick(Long aLong) throws Exception {
        // Wraps to the first page, e.g. 3 pages at index 2 gives (2+1)%3 = 0. User scrolling stays
        // off until the idle state restarts the timer.
        int nextPosition = (binding.viewPager.getCurrentItem() + 1) % pagerAdapter.getCount();
        binding.viewPager.setScrollable(false);
        binding.viewPager.scrollToPage(nextPosition);
    }

    private static void ignoreError(Throwable throwable) throws Exception {

    }

    /**
     * Safe to call repeatedly; an already disposed or missing timer is left alone.
     */
    private void cancelAutoScroll() {
        if (null != timerDisposable && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * A product with an original price gets the intro-offer wording, with both prices, for its
     * plan type. Otherwise it gets the plain per-period tip. Unknown plan types fall back to the
     * generic strings. The benefits count is divided by 4 in integer math for the weekly plan
     * type, e.g. 30 gives 7. Both texts are then formatted into tvBenefits.
     */
    private void showSubscriptionInfo(@NonNull ProductDetail productDetail) {
        String cycle = productDetail.getProductBase().getPlanType();
        String period;
        if (productDetail.hasOriginalPrice()) {
            if (StringDecoder.decode("", "").equals(cycle)) {
                period = getString(R.string.subs_tips_first_week_sth, productDetail.getPrice(), productDetail.getOriginalPrice());
            } else if (StringDecoder.decode("", "").equals(cycle)) {
                period = getString(R.string.subs_tips_first_month_sth, productDetail.getPrice(), productDetail.getOriginalPrice());
            } else if (StringDecoder.decode("", "").equals(cycle)) {
                period = getString(R.string.subs_tips_first_year_sth, productDetail.getPrice(), productDetail.getOriginalPrice());
            } else {
                period = getString(R.string.subs_tips_first_xxx_sth, productDetail.getPrice(), productDetail.getOriginalPrice());
            }
        } else {
            if (StringDecoder.decode("", "").equals(cycle)) {
                period = getString(R.string.subs_tips_weekly);
            } else if (StringDecoder.decode("", "").equals(cycle)) {
                period = getString(R.string.subs_tips_monthly);
            } else if (StringDecoder.decode("", "").equals(cycle)) {
                period = getString(R.string.subs_tips_yearly);
            } else {
                period = getString(R.string.subs_tips_xxxly);
            }
        }
        binding.tvSubsTips.setText(period);

        int maxCount = RemoteConfigHelper.getInstance().getMaxCount();
        String benefits;
        if (StringDecoder.decode("", "").equals(cycle)) {
            // 按周显示时除以 4
            benefits = getString(R.string.subscription_benefits_sth_weekly, String.valueOf(maxCount / 4));
        } else {
            benefits = getString(R.string.subscription_benefits_sth, String.valueOf(maxCount));
        }

        binding.tvBenefits.setText(String.format(
                Locale.getDefault(),
                StringDecoder.decode("", ""),
                benefits, period
        ));
    }

    public void close() {
        finish();
    }

    /**
     * The extras use the same keys readArguments reads, so the two must stay in step.
     */
    public static void start(Context context, BillingUtm utm, int position) {
        Intent starter = new Intent(context, BillingIntroActivity.class);
        starter.putExtra(EXTRA_UTM, utm);
        starter.putExtra(EXTRA_INDEX, position);
        context.startActivity(starter);
    }

}
