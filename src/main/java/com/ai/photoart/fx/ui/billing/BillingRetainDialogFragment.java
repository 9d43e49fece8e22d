/*
 * Shows a retention offer dialog with a live countdown and the first product loaded for a given
 * tag, and lets the user buy it or close it. onCreateView wires three LiveData sources: a settings
 * value whose non-zero arrival closes the dialog, a countdown pair that fills six digit views, and
 * the product list that fills the price views through showOffer. Tapping OK does nothing until
 * that product has arrived. Every way of closing ends in onDismiss, which then notifies the
 * optional listener.
 */
package com.ai.photoart.fx.ui.billing;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.billing.beans.ExtraTagKeys;
import com.ai.photoart.fx.billing.beans.ProductDetail;
import com.ai.photoart.fx.common.utils.GradientTextUtils;
import com.ai.photoart.fx.databinding.DialogBillingRetainBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.ai.photoart.fx.users.UserViewModel;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

import java.util.List;

public class BillingRetainDialogFragment extends BaseDialogFragment {

    public static void show(@NonNull FragmentManager fm) {
        show(fm, (DismissListener) null);
    }

    /**
     * Builds the fragment and shows it with an empty tag; any exception thrown while showing is
     * printed and the dialog is simply not shown.
     */
    public static void show(@NonNull FragmentManager fm, DismissListener dismissListener) {
        try {
            BillingRetainDialogFragment fragment = new BillingRetainDialogFragment();
            // The listener is kept only in this field, not in the fragment's arguments, so it is
            // present only on the instance created here.
            fragment.dismissListener = dismissListener;
            fragment.show(fm, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface DismissListener {
        void onDismiss();
    }

    private DialogBillingRetainBinding binding;
    private DismissListener dismissListener;
    private UserViewModel viewModel;
    private ProductDetail product;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = DialogBillingRetainBinding.inflate(inflater, container, false);

        AppSettings.getInstance().liveData.getVipTypeLive().observe(this,this::handleDismissSignal);
        AppSettings.getInstance().liveData.getCountdown().observe(this,this::updateCountdown);

        GradientTextUtils.applyGradientText(binding.tvTitle, StringDecoder.decode("", ""));

        binding.ivClose.setOnClickListener(this::onCloseClicked);
        binding.btnOk.setOnClickListener(this::onOkClicked);

        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
        viewModel.getProducts().observe(this, this::onProductsLoaded);
        // The result arrives through the observer registered on the line above, which keeps only
        // the first product of the list.
        viewModel.loadProducts(getContext(), ExtraTagKeys.TAG_EXTRA_FIRST);

        return binding.getRoot();
    }

    private void onProductsLoaded(List<ProductDetail> products) {
        // A null or empty list leaves product null, so the price views keep their layout text and
        // the OK button stays inert.
        if (products != null && !products.isEmpty()) {
            product = products.get(0);
            showOffer(getContext(), product, binding.tvPrice, binding.tvOriginPrice, binding.tvOff, binding.tvSubscriptionTips);
        }
    }

    private void onOkClicked(View view) {
        // A purchase needs both an attached activity and a loaded product; the child fragment
        // manager and a retain-tagged utm are passed along with it.
        if (getActivity() != null && product != null) {
            viewModel.purchase(getActivity(), getChildFragmentManager(), product,
                    BillingUtm.obtain(getContext(), BillingUtm.TAG_RETAIN));
        }
    }

    // The price texts of an offer dialog, from the product it offers
    static void showOffer(Context context, ProductDetail product, TextView price, TextView originPrice,
                          TextView off, TextView tips) {
        // Static with package access and working only on its arguments, so any set of views can be
        // filled from a product. With an original price, the discount comes from the micro
        // amounts: price 4,990,000 and original 9,990,000 give 49.95, which rounds to 50, so 50
        // percent off.
        price.setText(product.getPrice());
        if (product.hasOriginalPrice()) {
            int offPercent = 100 - Math.round(product.getPriceAmountMicros() * 100f / product.getOriginalPriceAmountMicros());
            originPrice.setText(product.getOriginalPrice());
            // Replaces the view's paint flags with just anti-aliasing plus strike-through.
            originPrice.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            off.setText(context.getString(R.string.first_xxx_get_dth_off, String.valueOf(offPercent)));
            tips.setText(context.getString(R.string.subs_tips_first_xxx_sth, product.getPrice(), product.getOriginalPrice()));
        } else {
            // Without an original price only the tip text changes; the price keeps the value set
            // above, and the original-price and discount views are left as they were.
            tips.setText(R.string.subs_tips_xxxly);
        }
    }

    /**
     * Any non-zero value closes the dialog and zero leaves it open; dismissAllowingStateLoss lets
     * this run even after state has been saved.
     */
    private void handleDismissSignal(Integer dismiss) {
        if (dismiss != 0) {
            dismissAllowingStateLoss();
        }
    }

    private void updateCountdown(Pair<Integer, Long> pair) {
        // Splits a seconds count into two-digit hours, minutes and seconds: 3725 gives 1 hour, 2
        // minutes and 5 seconds, shown as 0 1, 0 2, 0 5. Zero or negative counts show all zeros.
        long second = pair.second;
        if (second > 0) {
            long secondOfMinute = second % 60;
            long second1 = secondOfMinute / 10;
            long second2 = secondOfMinute % 10;
            long minuteOfHour = (second % 3600) / 60;
            long minute1 = minuteOfHour / 10;
            long minute2 = minuteOfHour % 10;
            long hours = second / 3600;
            long hour1 = hours / 10;
            long hour2 = hours % 10;
            binding.tvSecond1.setText(String.valueOf(second1));
            binding.tvSecond2.setText(String.valueOf(second2));
            binding.tvMinute1.setText(String.valueOf(minute1));
            binding.tvMinute2.setText(String.valueOf(minute2));
            binding.tvHour1.setText(String.valueOf(hour1));
            binding.tvHour2.setText(String.valueOf(hour2));
        } else {
            binding.tvSecond1.setText(String.valueOf(0));
            binding.tvSecond2.setText(String.valueOf(0));
            binding.tvMinute1.setText(String.valueOf(0));
            binding.tvMinute2.setText(String.valueOf(0));
            binding.tvHour1.setText(String.valueOf(0));
            binding.tvHour2.setText(String.valueOf(0));
        }
    }

    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Runs for close taps, the dismiss signal and any other dismissal, and calls the listener
     * after the framework's own handling.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
