/*
 * Lists the signed-in user's credit changes from a repository stream and shows a scroll-to-top
 * button once the list has been scrolled far enough. onCreate builds the adapter before starting
 * the load, because showHistory hands each emitted list straight to it. The scroll listener and
 * the scroll-to-top handler share two counters: a running vertical offset and a delta since the
 * last visibility check. The subscription is kept in one field so that a reload or onDestroy can
 * dispose it.
 */
package com.ai.photoart.fx.ui.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.CreditHistoryModel;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.common.utils.DateUtils;
import com.ai.photoart.fx.databinding.ActivityCreditHistoryBinding;
import com.ai.photoart.fx.databinding.ItemCreditHistoryBinding;
import com.ai.photoart.fx.repository.CreditHistoryRepository;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

public class CreditHistoryActivity extends BaseActivity {
    private static final String defaultText = StringDecoder.decode("", "");

    public static void start(Context context) {
        Intent intent = new Intent(context, CreditHistoryActivity.class);
        context.startActivity(intent);
    }

    private ActivityCreditHistoryBinding binding;

    private CreditHistoryAdapter adapter;

    /**
     * Sum of every dy reported since the last reset, used as the list's vertical offset; only the
     * scroll-to-top tap resets it.
     */
    private int totalScrollY;
    /**
     * Signed movement since the last visibility check; scrolling down and then back up can cancel
     * out and delay the next check.
     */
    private int scrollDeltaSinceCheck;
    private final int scrollThreshold = 100; // Scroll distance between visibility checks
    private Disposable disposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreditHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        prepareState();
        // Must run before loadHistory, because a result delivered on the main thread calls
        // adapter.submitList.
        setupViews();
        loadHistory();
    }

    private void prepareState() {

    }

    private void setupViews() {
        binding.ivBack.setOnClickListener(this::onBackClicked);
        binding.btnScrollTop.setOnClickListener(this::onScrollToTopClicked);

        adapter = new CreditHistoryAdapter();
        binding.rvHistory.setAdapter(adapter);

        binding.rvHistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);

                // Increment total scroll
                totalScrollY += dy;

                // Accumulate scroll delta since last update
                scrollDeltaSinceCheck += dy;

                // Only perform updates when accumulated scroll passes threshold
                if (Math.abs(scrollDeltaSinceCheck) >= scrollThreshold) {
                    scrollDeltaSinceCheck = 0; // reset after update

                    // The threshold is half the width that SystemUtils reports. On a 1080 px wide
                    // screen it is 540, so the button shows once the offset passes 540 and hides
                    // again at or below that value. Checks happen only after each 100 px of net
                    // movement, so the change can lag by up to that much.
                    int screenHeight = SystemUtils.getScreenWidth(CreditHistoryActivity.this) / 2;
                    binding.btnScrollTop.setVisibility(totalScrollY > screenHeight ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Binds one history row: it turns the change type code into a localized label, formats the
     * timestamp and colours the credit difference by its sign.
     */
    public static class CreditHistoryAdapter extends DataBoundListAdapter<CreditHistoryModel, ItemCreditHistoryBinding> {

        @Override
        protected boolean areItemsTheSame(CreditHistoryModel oldItem, CreditHistoryModel newItem) {
            return false;
        }

        @Override
        protected boolean areContentsTheSame(CreditHistoryModel oldItem, CreditHistoryModel newItem) {
            return false;
        }

        @Override
        protected void bindItem(ItemCreditHistoryBinding binding, CreditHistoryModel item) {
            Context context = binding.getRoot().getContext();
            // Rows with no item are left as they were last bound.
            if (item == null || context == null) {
                return;
            }

            binding.setItem(item);

            // Codes are compared in this order and the first match wins; a code that matches none
            // of them is shown as raw text by the final branch.
            if (StringDecoder.decode("", "").equals(item.getChangeType())) {
                binding.tvType.setText(R.string.cct_subs_benefits);
            } else if (StringDecoder.decode("", "").equals(item.getChangeType())) {
                binding.tvType.setText(R.string.cct_purchase_credits);
            } else if (StringDecoder.decode("", "").equals(item.getChangeType())) {
                binding.tvType.setText(R.string.cct_failure_refund);
            } else if (StringDecoder.decode("", "").equals(item.getChangeType())) {
                binding.tvType.setText(R.string.cct_custom_video_swap);
            } else if (StringDecoder.decode("", "").equals(item.getChangeType())) {
                binding.tvType.setText(R.string.cct_custom_future_baby);
            } else if (StringDecoder.decode("", "").equals(item.getChangeType())) {
                binding.tvType.setText(R.string.cct_custom_toon_couple);
            } else if (StringDecoder.decode("", "").equals(item.getChangeType())) {
                binding.tvType.setText(R.string.cct_common_ai_style);
            } else if (StringDecoder.decode("", "").equals(item.getChangeType())) {
                binding.tvType.setText(R.string.cct_common_ai_tool);
            } else {
                binding.tvType.setText(item.getChangeType());
            }

            // Formats the row's timestamp with a fixed pattern passed to DateUtils.
            binding.tvTime.setText(DateUtils.formatTimestamp(item.getTimestamps(), StringDecoder.decode("", "")));

            int creditDiff = item.getCreditDiff();
            // Positive differences are yellow, while zero and negative ones use the normal text
            // colour. Each branch has its own format string, and Locale.ENGLISH keeps the digits
            // the same whatever the device locale.
            if (creditDiff > 0) {
                binding.tvCredits.setTextColor(context.getResources().getColor(R.color.color_yellow));
                binding.tvCredits.setText(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), creditDiff));
            } else {
                binding.tvCredits.setTextColor(context.getResources().getColor(R.color.text_first_level_color));
                binding.tvCredits.setText(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), creditDiff));
            }
        }

        @NonNull
        @Override
        protected ItemCreditHistoryBinding createBinding(ViewGroup parent) {
            // Inflated without attaching, because RecyclerView adds the row view itself.
            return ItemCreditHistoryBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false);
        }
    }

    private void loadHistory() {
        // With no signed-in user nothing is requested and the list stays empty.
        UserInfo userInfo = UserInfoHolder.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        // Any earlier subscription is disposed first, so only one stream feeds the adapter.
        disposeSubscription();
        // The query runs on the io scheduler, and each emitted list is delivered on the main
        // thread, where it replaces the whole list in the adapter.
        disposable = CreditHistoryRepository.getInstance()
                .getHistoriesByUid(userInfo.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showHistory);
    }

    /**
     * Declared to throw Exception to match the RxJava Consumer signature that subscribe expects.
     */
    private void showHistory(List<CreditHistoryModel> list) throws Exception {
        adapter.submitList(list);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onScrollToTopClicked(View view) {
        binding.rvHistory.scrollToPosition(0);
        // Both counters go back to zero, so the button hidden here reappears only after the list
        // is scrolled past the threshold again.
        totalScrollY = 0;
        scrollDeltaSinceCheck = 0;
        binding.btnScrollTop.setVisibility(View.GONE);
    }

    public void disposeSubscription() {
        // Does nothing when no subscription exists or it is already disposed, so it can be called
        // repeatedly.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops results from reaching the adapter once the activity is destroyed.
        disposeSubscription();
    }
}
