/*
 * Handles the buttons of BillingFragment's product-query-failure dialog. The secondary action
 * closes the host activity. The tertiary action asks the fragment's view model to load products
 * again, and the result reaches BillingFragment.onProductsLoaded through its existing observer.
 */
package com.ai.photoart.fx.ui.billing;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class BillingRetryListener implements CommonDialogFragment.ActionListener {

    final BillingFragment fragment;

    BillingRetryListener(final BillingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSecondary() {
        fragment.finishHostActivity();
    }

    @Override
    public void onTertiary() {
        // Uses the fragment's package-private viewModel, so the retry goes through the same
        // observers as the first load.
        fragment.viewModel.loadProducts(
                fragment.getContext(),
                StringDecoder.decode("",
                        "")
        );
    }
}
