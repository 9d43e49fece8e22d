/*
 * Hosts BillingGiftFragment in a plain container activity. start launches it from any Context,
 * onCreate places the fragment, and the empty back handler keeps the screen from being left with
 * the back button.
 */
package com.ai.photoart.fx.ui.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.databinding.ActivityContainerBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoeditor.fx.R;

public class BillingGiftActivity extends BaseActivity {

    private ActivityContainerBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BillingGiftActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This runs on every onCreate, including recreation. The replace therefore swaps out any
        // fragment the system restored into the container.
        showGiftFragment();
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }

    private void showGiftFragment() {
        // Committing while allowing state loss avoids an exception if the state has already been
        // saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, BillingGiftFragment.newInstance())
                .commitAllowingStateLoss();
    }
}
