/*
 * Hosts BillingCreditsFragment and forwards a BillingUtm to it. The value comes from the launching
 * Intent on first start and from saved state after recreation, so the fragment always receives the
 * value this activity holds.
 */
package com.ai.photoart.fx.ui.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.databinding.ActivityContainerBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoeditor.fx.R;

public class BillingCreditsActivity extends BaseActivity {

    /**
     * One key serves both the Intent extra and the saved Bundle, so restoreUtm reads either source
     * with it.
     */
    static final String EXTRA_BILLING_UTM = StringDecoder.decode("", "");

    private ActivityContainerBinding binding;
    private BillingUtm utm;

    /**
     * Runs on every onCreate; replace keeps a single fragment in R.id.container, and the new
     * fragment gets utm because newInstance is its only way to receive it.
     */
    private void showFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, BillingCreditsFragment.newInstance(utm))
                .commitAllowingStateLoss();
    }

    /**
     * billingUtm may be null; restoreUtm then yields null and the fragment is built with null.
     */
    public static void start(Context context, BillingUtm billingUtm) {
        Intent intent = new Intent(context, BillingCreditsActivity.class);
        intent.putExtra(EXTRA_BILLING_UTM, billingUtm);
        context.startActivity(intent);
    }

    protected void restoreUtm(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (null != savedInstanceState) {
            utm = savedInstanceState.getParcelable(EXTRA_BILLING_UTM);
        } else if (null != intent) {
            utm = intent.getParcelableExtra(EXTRA_BILLING_UTM);
        }
    }

    /**
     * Without a call to super, back presses are swallowed here.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        restoreUtm(savedInstanceState, getIntent());
        showFragment();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_BILLING_UTM, utm);
    }

}
