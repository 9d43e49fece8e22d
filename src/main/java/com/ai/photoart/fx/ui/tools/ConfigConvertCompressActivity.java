/*
 * Lets the user pick a target format and quality for converting or compressing a picture, then
 * hands the job to PhotoToolGenerateActivity. onCreate inflates the binding. readIntent loads the
 * origin URI, the file path and the image info and schedules the preview. setupViews fills the
 * info labels and presets the format selector and quality slider from the source format. The
 * slider listener and onFormatSelected both write the shared compressQuality and targetMimeType
 * fields, which onConfirmClick packs into a ConvertCompressConfig.
 */
package com.ai.photoart.fx.ui.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.beans.ConvertCompressConfig;
import com.ai.photoart.fx.beans.ImageBaseInfo;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.common.utils.AdHelper;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.databinding.ActivityConfigConvertCompressBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.AdBannerView;

import java.util.Locale;

public class ConfigConvertCompressActivity extends BaseActivity {

    private static final String TAG_KEY = StringDecoder.decode("", "");
    // 前一页面传入的数据KEY
    public static final String EXTRA_IMAGE_PATH = StringDecoder.decode("", "");
    /**
     * Carries the source picture's URI; start puts both extras and readIntent reads them back.
     */
    public static final String EXTRA_ORIGIN_URI = StringDecoder.decode("", "");

    /**
     * Starting slider value for JPEG and WEBP.
     */
    private static final int DEFAULT_JPEG_QUALITY = 75;

    private ActivityConfigConvertCompressBinding binding;

    private Uri originUri;

    private String imagePath;

    /**
     * Read from the origin URI; supplies the source format and the resolution and size labels.
     */
    private ImageBaseInfo imageInfo;

    /**
     * Value passed to the config; it follows the slider and is forced to 100 for PNG.
     */
    private int compressQuality;

    /**
     * Starts as the source format and changes with the format selector.
     */
    private ImageMimeType targetMimeType;


    /**
     * Must run after readIntent, since it reads imageInfo and targetMimeType.
     */
    private void setupViews() {

        binding.btnBack.setOnClickListener(this::onCancelClick);
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
        binding.tvFormat.setText(BitmapUtils.toImageMimeType(imageInfo.getMimeType()).getMineType());
        binding.tvResolution.setText(String.format(Locale.getDefault(), StringDecoder.decode("", ""),
                imageInfo.getWidth(), imageInfo.getHeight()));
        binding.tvSize.setText(FileUtils.formatFileSize(imageInfo.getSize()));
        binding.sbQuality.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // SeekBar also reports setProgress calls, so the presets below update
                // compressQuality and this label too.
                compressQuality = progress;
                binding.tvQuality.setText(String.format(Locale.getDefault(), StringDecoder.decode("", ""), progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Index into the three-item selector below: 0 JPEG, 1 PNG, 2 WEBP. JPEG and any other
        // source format preselect index 0; only JPEG also presets quality 75.
        int formatSelectIndex = 0;
        switch (targetMimeType) {
            case JPEG:
                formatSelectIndex = 0;
                compressQuality = DEFAULT_JPEG_QUALITY;
                binding.sbQuality.setProgress(DEFAULT_JPEG_QUALITY);
                binding.sbQuality.setEnabled(true);
            default:
                formatSelectIndex = 0;
                break;
            // PNG pins the quality to 100 and disables the slider.
            case PNG:
                formatSelectIndex = 1;
                compressQuality = 100;
                binding.sbQuality.setProgress(100);
                binding.sbQuality.setEnabled(false);
                break;
            case WEBP:
                formatSelectIndex = 2;
                compressQuality = DEFAULT_JPEG_QUALITY;
                binding.sbQuality.setProgress(DEFAULT_JPEG_QUALITY);
                binding.sbQuality.setEnabled(true);
                break;
        }
        // The item order must match the indices used in the switch above and in onFormatSelected.
        binding.formatSelector.setItems(new String[]{
                        getString(R.string.image_format_jpg),
                        getString(R.string.image_format_png),
                        getString(R.string.image_format_webp)
                },
                formatSelectIndex, this::onFormatSelected);
    }

    private void onCancelClick(View view) {
        finish();
    }

    private void onConfirmClick(View view) {
        ConvertCompressConfig convertCompressConfig = new ConvertCompressConfig();
        convertCompressConfig.setOriginPhotoUri(originUri);
        // The source format comes from the image info, so the config carries both the source and
        // target formats.
        convertCompressConfig.setOriginMimeType(BitmapUtils.toImageMimeType(imageInfo.getMimeType()));
        convertCompressConfig.setCompressQuality(compressQuality);
        convertCompressConfig.setTargetMimeType(targetMimeType);

        PhotoToolGenerateActivity.start(this,
                new PhotoToolParamsOrigin(StringDecoder.decode("", ""),
                        imagePath, convertCompressConfig));
        // Closes this screen once the generator has been started.
        finish();
    }


    /**
     * Switching back to JPEG or WEBP re-enables the slider but keeps its value, so after PNG the
     * quality stays 100 until the user moves the slider.
     */
    private void onFormatSelected(int index) {
        if (index == 0) {
            targetMimeType = ImageMimeType.JPEG;
            binding.sbQuality.setEnabled(true);
        } else if (index == 1) {
            targetMimeType = ImageMimeType.PNG;
            compressQuality = 100;
            binding.sbQuality.setProgress(100);
            binding.sbQuality.setEnabled(false);
        } else if (index == 2) {
            targetMimeType = ImageMimeType.WEBP;
            binding.sbQuality.setEnabled(true);
        }
    }

    private void showPreview(Bitmap bitmap) {
        // The call is posted, so the screen may already be closing when it runs.
        if (binding == null || isDestroyed() || isFinishing()) {
            return;
        }

        float originRatio = bitmap.getWidth() * 1f / bitmap.getHeight();
        // For non-VIP users, the space the banner still needs beyond its current height is taken
        // off the available height; VIP users reserve nothing.
        int adHeight = AppSettings.hasVipType(this) ? 0 : AdBannerView.getAdHeight(this) - binding.bannerContainer.getHeight();
        float maxWidth = binding.lyContainer.getWidth();
        float maxHeight = binding.lyContainer.getHeight() - adHeight;
        float fitWidth, fitHeight;
        // Fits the bitmap in the box and keeps its ratio. Example: with a 1000x1200 box and a
        // 2000x1000 bitmap (ratio 2), 1000/1200 ≈ 0.83 is not above 2, so the width is bound to
        // 1000 and the height becomes 500.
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

        // override makes Glide decode at the fitted size instead of the bitmap's full size.
        com.bumptech.glide.Glide.with(this).load(bitmap).priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .override((int) fitWidth, (int) fitHeight).into(binding.ivPreview);
    }

    /**
     * A file at the path that can't be decoded closes the screen instead of showing the options.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            originUri = intent.getParcelableExtra(EXTRA_ORIGIN_URI);
            imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
            imageInfo = BitmapUtils.getImageInfoFromUri(originUri);
            targetMimeType = BitmapUtils.toImageMimeType(imageInfo.getMimeType());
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
     * Both extras are needed: the path feeds the preview and the generator, and the URI feeds the
     * image info and the config.
     */
    public static void start(Context context, String imagePath, Uri originUri) {
        Intent starter = new Intent(context, ConfigConvertCompressActivity.class);
        starter.putExtra(EXTRA_IMAGE_PATH, imagePath);
        starter.putExtra(EXTRA_ORIGIN_URI, originUri);

        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before readIntent, which posts on lyContainer; setupViews follows
        // because it needs the intent data.
        binding = ActivityConfigConvertCompressBinding.inflate(getLayoutInflater());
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
