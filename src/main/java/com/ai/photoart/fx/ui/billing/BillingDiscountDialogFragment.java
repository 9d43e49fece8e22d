/*
 * Shows a one-product discount offer and lets the user buy it or close the dialog. onCreateView
 * wires two app-wide observers. One closes the dialog on a non-zero VIP-type signal, and the other
 * renders the shared countdown. It then asks a dialog-scoped UserViewModel for products under the
 * first-extra tag. When the list arrives, the first product is stored in `product` and its offer
 * is drawn through BillingRetainDialogFragment.showOffer. The OK button reads that field, so it
 * does nothing until a non-empty list has loaded.
 */
package com.ai.photoart.fx.ui.billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.billing.beans.ExtraTagKeys;
import com.ai.photoart.fx.billing.beans.ProductDetail;
import com.ai.photoart.fx.common.utils.GradientTextUtils;
import com.ai.photoart.fx.databinding.DialogBillingDiscountBinding;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.ai.photoart.fx.users.UserViewModel;
import com.ai.photoeditor.fx.R;

import java.util.List;
import java.util.Locale;

public class BillingDiscountDialogFragment extends BaseDialogFragment {

    private DialogBillingDiscountBinding binding;
    private UserViewModel viewModel;
    private ProductDetail product;

    /**
     * Any exception thrown while showing is printed and swallowed, so callers never see a failure.
     * If showing fails, no dialog appears.
     */
    public static void show(@NonNull FragmentManager manager) {
        try {
            new BillingDiscountDialogFragment().show(manager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DialogBillingDiscountBinding.inflate(inflater, container, false);

        // The fragment itself is the lifecycle owner, so if the LiveData already holds a value,
        // that value is delivered as soon as the dialog starts.
        AppSettings.getInstance().liveData.getVipTypeLive().observe(
                this, this::dismissOnSignal
        );

        AppSettings.getInstance().liveData.getCountdown().observe(
                this, this::updateCountdown
        );

        GradientTextUtils.applyGradientText(
                binding.tvTitle, StringDecoder.decode("", "")
        );
        binding.tvCredits.setText(
                getString(
                        R.string.pro_feature_sth_credits, String.valueOf(
                                RemoteConfigHelper.getInstance().getMaxCount()
                        )
                )
        );
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.btnOk.setOnClickListener(this::onOkClick);

        // The ViewModel is scoped to this dialog, so each dialog instance loads its own product
        // list.
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
        viewModel.getProducts().observe(this, this::onProductsLoaded);
        viewModel.loadProducts(getContext(), ExtraTagKeys.TAG_EXTRA_FIRST);
        return binding.getRoot();
    }

    /**
     * Only the first product is used. A null or empty list leaves `product` unset and the price
     * views untouched.
     */
    private void onProductsLoaded(List<ProductDetail> products) {
        if (products != null && !products.isEmpty()) {
            product = products.get(0);
            BillingRetainDialogFragment.showOffer(getContext(), product, binding.tvPrice, binding.tvOriginPrice,
                    binding.tvOff, binding.tvSubscriptionTips);
        }
    }

    private void onOkClick(View v) {
        // The purchase is tagged with a discount UTM built here, not one passed in by the caller.
        if (getActivity() != null && product != null) {
            viewModel.purchase(getActivity(), getChildFragmentManager(), product,
                    BillingUtm.obtain(getContext(), BillingUtm.TAG_DISCOUNT));
        }
    }

    /**
     * Any non-zero value closes the dialog. Dismissing while allowing state loss keeps this from
     * throwing if the signal arrives after the state is saved.
     */
    private void dismissOnSignal(Integer dismissSignal) {
        if (dismissSignal != 0) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Only the second element of the pair, the remaining seconds, is read. For example, 3725 gives
     * hours 1, minutes 2 and seconds 5, which are shown through the six-digit format as
     * 0,1,0,2,0,5. A value of 125 has no hours, so the four-digit format gets 0,2,0,5.
     */
    private void updateCountdown(Pair<Integer, Long> countdown) {
        long totalSeconds = countdown.second;
        if (totalSeconds > 0) {
            // Each unit is split into its tens and ones digit
            long minutes = totalSeconds % 3600 / 60;
            long minuteH = minutes / 10;
            long minuteT = minutes % 10;
            long seconds = totalSeconds % 60;
            long secondH = seconds / 10;
            long secondT = seconds % 10;
            // Hours are not wrapped at 24, so 100 hours or more makes hourH 10 or greater.
            long hours = totalSeconds / 3600;
            long hourH = hours / 10;
            long hourT = hours % 10;

            if (hours > 0) {
                binding.tvCountdown.setText(
                        String.format(
                                Locale.ENGLISH,
                                StringDecoder.decode("",
                                ""),
                                hourH,
                                hourT,
                                minuteH,
                                minuteT,
                                secondH,
                                secondT
                        )
                );
            } else {
                binding.tvCountdown.setText(
                        String.format(
                                Locale.ENGLISH,
                                StringDecoder.decode("",
                                ""),
                                minuteH,
                                minuteT,
                                secondH,
                                secondT
                        )
                );
            }
        } else {
            // A zero or negative remaining time falls back to six zero digits, formatted with the
            // default locale rather than English.
            binding.tvCountdown.setText(
                    String.format(
                            Locale.getDefault(),
                            StringDecoder.decode("", ""),
                            0, 0, 0, 0, 0, 0
                    )
            );
        }
    }


    private void onCloseClick(View v) {
        dismissAllowingStateLoss();
    }
}
