/*
 * Handles the buttons of the product-retry dialog: the secondary button closes the host activity,
 * and the tertiary one asks the fragment's UserViewModel to load products again.
 */
package com.ai.photoart.fx.ui.billing;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class RetryDialogCallback implements CommonDialogFragment.ActionListener {

    final BillingCreditsFragment fragment;

    RetryDialogCallback(BillingCreditsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSecondary() {
        fragment.finishHostActivity();
    }

    @Override
    public void onTertiary() {
        fragment.userViewModel.loadProducts(fragment.getContext(), StringDecoder.decode("", ""));
    }
}
