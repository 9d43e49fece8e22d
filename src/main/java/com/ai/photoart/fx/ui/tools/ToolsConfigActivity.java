/*
 * Checks an incoming image path and business type, then shows one of two configuration fragments
 * in the container, picked by matching the type against decoded constants. Both fragments get a
 * listener bound to openGenerator. When a ToolConfig is chosen, it is bundled with the type and
 * path, passed to PhotoToolGenerateActivity, and this screen closes. The path is also stored in an
 * activity-scoped ToolConfigViewModel.
 */
package com.ai.photoart.fx.ui.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.ToolConfig;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.databinding.ActivityContainerBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.tools.viewmodel.ToolConfigViewModel;
import com.ai.photoeditor.fx.R;

public class ToolsConfigActivity extends BaseActivity {

    private static final String TAG = StringDecoder.decrypt("", "");

    public static final String EXTRA_IMAGE_PATH = StringDecoder.decrypt("", "");
    public static final String EXTRA_BUSINESS_TYPE = StringDecoder.decrypt("", "");

    private ActivityContainerBinding binding;

    private String imagePath;
    private String businessType;

    private ToolConfigViewModel viewModel;

    /**
     * Both extras are read back in onCreate, and a null or empty url or business type makes the
     * screen close at once.
     */
    public static void start(Context context, String url, String businessType) {
        Intent intent = new Intent(context, ToolsConfigActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, url);
        intent.putExtra(EXTRA_BUSINESS_TYPE, businessType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getIntent() == null) {
            finish();
            return;
        }

        imagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        businessType = getIntent().getStringExtra(EXTRA_BUSINESS_TYPE);
        // openGenerator passes both values on, so the screen exits rather than continue without
        // them.
        if (TextUtils.isEmpty(businessType) || TextUtils.isEmpty(imagePath)) {
            finish();
            return;
        }

        viewModel = new ViewModelProvider(this).get(ToolConfigViewModel.class);
        viewModel.setPhotoPath(imagePath);

        // A type that matches neither constant is accepted but leaves the container empty.
        ConfigResultListener listener = this::openGenerator;
        if (StringDecoder.decrypt("", "").equals(businessType)) {
            // commitAllowingStateLoss lets the transaction run even after state has been saved, at
            // the risk of it being lost on restore.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, ConfigSmartBeautyFragment.newInstance(listener))
                    .commitAllowingStateLoss();
        } else if (StringDecoder.decrypt("", "").equals(businessType)) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, ConfigRemoveObjectFragment.newInstance(listener))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Logged on every resume, so coming back from the background counts again.
        AnalyticsLogger.logEvent(this, StringDecoder.decrypt("", ""));
    }

    /**
     * Reached through the listener given to the fragment; finish removes this screen, so going
     * back from the generator skips it.
     */
    private void openGenerator(ToolConfig config) {
        PhotoToolGenerateActivity.start(this, new PhotoToolParamsOrigin(businessType, imagePath, config));
        finish();
    }

    /**
     * Carries the chosen ToolConfig from the config fragment back to this activity.
     */
    public interface ConfigResultListener {
        void onConfigSelected(ToolConfig config);
    }
}
