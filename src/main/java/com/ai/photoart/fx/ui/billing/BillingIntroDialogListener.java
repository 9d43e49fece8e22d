/*
 * Handles the paywall's retry dialog: the secondary action closes the activity, and the tertiary
 * one reloads products, whose result comes back through onProductsLoaded.
 */
package com.ai.photoart.fx.ui.billing;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class BillingIntroDialogListener implements CommonDialogFragment.ActionListener {

    final BillingIntroActivity activity;

    BillingIntroDialogListener(BillingIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSecondary() {
        activity.finish();
    }

    @Override
    public void onTertiary() {
        activity.viewModel.loadProducts(activity, StringDecoder.decode("", ""));
    }
}
