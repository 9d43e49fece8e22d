/*
 * Shows a picture's format, resolution and size next to a fitted preview. On confirm, it launches
 * PhotoToolGenerateActivity with an HD upscale config for that picture. onCreate inflates the
 * binding, readIntent loads the extras and image info and posts the preview, and setupViews fills
 * the labels. There are no options to choose.
 */
package com.ai.photoart.fx.ui.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.beans.HdUpscaleConfig;
import com.ai.photoart.fx.beans.ImageBaseInfo;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.common.utils.AdHelper;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.databinding.ActivityConfigHdUpscaleBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.AdBannerView;

import java.util.Locale;

public class ConfigHdUpscaleActivity extends BaseActivity {

    private static final String TAG_KEY = StringDecoder.decode("", "");
    // 前一页面传入的数据KEY
    public static final String EXTRA_IMAGE_PATH = StringDecoder.decode("", "");
    /**
     * Source URI, from which the image info and the upscale config are derived.
     */
    public static final String EXTRA_ORIGIN_URI = StringDecoder.decode("", "");


    private ActivityConfigHdUpscaleBinding binding;

    private Uri originUri;

    private String imagePath;

    private ImageBaseInfo imageInfo;

    /**
     * Needs imageInfo, so it runs after readIntent.
     */
    private void setupViews() {

        binding.btnBack.setOnClickListener(this::onCancelClick);
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
        binding.tvFormat.setText(BitmapUtils.toImageMimeType(imageInfo.getMimeType()).getMineType());
        binding.tvResolution.setText(String.format(Locale.getDefault(), StringDecoder.decode("", ""),
                imageInfo.getWidth(), imageInfo.getHeight()));
        binding.tvSize.setText(FileUtils.formatFileSize(imageInfo.getSize()));
    }

    private void onCancelClick(View view) {
        finish();
    }

    private void onConfirmClick(View view) {
        // Only the origin URI goes into the config; the file path travels separately in the
        // params.
        HdUpscaleConfig convertCompressConfig = new HdUpscaleConfig();
        convertCompressConfig.setOriginPhotoUri(originUri);

        PhotoToolGenerateActivity.start(this,
                new PhotoToolParamsOrigin(StringDecoder.decode("", ""),
                        imagePath, convertCompressConfig));
        // Closes this screen once the generator has been started.
        finish();
    }


    private void showPreview(Bitmap bitmap) {
        // Posted work may run after the screen has started closing.
        if (binding == null || isDestroyed() || isFinishing()) {
            return;
        }

        float originRatio = bitmap.getWidth() * 1f / bitmap.getHeight();
        // For non-VIP users, the part of the ad height the banner container does not yet occupy is
        // reserved; VIP users reserve nothing.
        int adHeight = AppSettings.hasVipType(this) ? 0 : AdBannerView.getAdHeight(this) - binding.bannerContainer.getHeight();
        float maxWidth = binding.lyContainer.getWidth();
        float maxHeight = binding.lyContainer.getHeight() - adHeight;
        float fitWidth, fitHeight;
        // Example: with a 1200x800 box and a 1000x1000 bitmap (ratio 1), 1.5 is above 1, so the
        // height is bound to 800 and the width becomes 800.
        if (maxWidth / maxHeight > originRatio) {
            fitHeight = maxHeight;
            fitWidth = originRatio * fitHeight;
        } else {
            fitWidth = maxWidth;
            fitHeight = fitWidth / originRatio;
        }

        ViewGroup.LayoutParams layoutParams = binding.lyOriginImg.getLayoutParams();
        layoutParams.width = (int) fitWidth;
        layoutParams.height = (int) fitHeight;
        binding.lyOriginImg.setLayoutParams(layoutParams);

        // Glide decodes at the fitted size given to override.
        com.bumptech.glide.Glide.with(this).load(bitmap).priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .override((int) fitWidth, (int) fitHeight).into(binding.ivPreview);
    }

    /**
     * A file at the path that can't be decoded ends the screen.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            originUri = intent.getParcelableExtra(EXTRA_ORIGIN_URI);
            imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
            imageInfo = BitmapUtils.getImageInfoFromUri(originUri);
        }

        Bitmap origin = BitmapUtils.decodeFileSafely(imagePath);
        if (origin != null) {
            // Posted so the container has been measured
            binding.lyContainer.post(() -> showPreview(origin));
        } else {
            finish();
        }
    }

    /**
     * Starts this screen with the path used for the preview and generation and the URI used for
     * the image info.
     */
    public static void start(Context context, String imagePath, Uri originUri) {
        Intent starter = new Intent(context, ConfigHdUpscaleActivity.class);
        starter.putExtra(EXTRA_IMAGE_PATH, imagePath);
        starter.putExtra(EXTRA_ORIGIN_URI, originUri);

        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding comes before readIntent, which posts on lyContainer; setupViews runs last
        // because it reads imageInfo.
        binding = ActivityConfigHdUpscaleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        readIntent();
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdHelper.showAdIfReady(this, StringDecoder.decode("", ""));
    }
}
