/*
 * Lets the user crop one image to a fixed aspect ratio with uCrop and hands the saved result to
 * the next step. The image path arrives in an intent extra or the saved state, and it is kept
 * across recreation; with no path the screen closes. onCreate wires the buttons, builds the ratio
 * buttons and installs the load listener, then configures the crop view, which stays hidden and
 * gesture-free until the image finishes loading. Confirming crops to a JPEG in the album directory
 * and passes its path to proceed, while a load or crop failure closes the screen with an
 * image-not-found toast.
 */
package com.ai.photoart.fx.ui.photo.basic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.common.utils.AdHelper;
import com.ai.photoart.fx.common.utils.MediaFileUtils;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.contract.PhotoActionActivity;
import com.ai.photoart.fx.databinding.ActivityPhotoCropBinding;
import com.ai.photoart.fx.databinding.LayoutCropRatioBinding;
import com.ai.photoeditor.fx.R;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Crop selected photo
 */
public class PhotoCropActivity extends PhotoActionActivity {

    private static final String TAG = StringDecoder.decode("", "");

    /**
     * Extra and saved-state key for the path of the image to crop.
     */
    public static final String KEY_IMAGE_PATH = StringDecoder.decode("", "");

    private ActivityPhotoCropBinding binding;
    private String filePath;
    /**
     * Current target aspect ratio as width over height; the first ratio button replaces this value
     * during setup.
     */
    private float ratio = 0.8f;

    @NonNull
    @Override
    public String getActivityTag() {
        return TAG;
    }

    /**
     * Saved state wins over the intent, so a recreated screen keeps the path it already had.
     */
    @Override
    protected void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        super.restoreState(savedInstanceState, intent);
        if (savedInstanceState != null) {
            filePath = savedInstanceState.getString(KEY_IMAGE_PATH);
        } else {
            if (intent != null) {
                filePath = intent.getStringExtra(KEY_IMAGE_PATH);
            }
        }
        new StringBuilder().append(StringDecoder.decode("", "")).append(filePath);
    }

    /**
     * 2 dp in pixels for the crop frame; the grid uses half of it.
     */
    public int getFrameStrokeWidth() {
        return SystemUtils.dpToPx(PhotoCropActivity.this, 2.0f);
    }

    public int getHorizontalPadding() {
        return SystemUtils.dpToPx(PhotoCropActivity.this, 16.0f);
    }

    public int getVerticalPadding() {
        return SystemUtils.dpToPx(PhotoCropActivity.this, 30.0f);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoCropBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClickListeners();
        setupRatioButtons();
        initiateRootViews();

        // filePath is expected to have been set by restoreState by now; an empty path closes the
        // screen before the crop view is configured.
        if (TextUtils.isEmpty(filePath)) {
            finish();
            return;
        }
        // Runs after initiateRootViews, so the load listener is already installed when the image
        // starts loading.
        setupCropView(filePath);

    }

    @Override
    protected void onResume() {
        super.onResume();
        AdHelper.showAdIfReady(this, TAG);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_IMAGE_PATH, filePath);
    }

    /**
     * Writes at JPEG quality 100 to the destination set in setupCropView; on success the file path
     * of the result URI goes to proceed.
     */
    private void cropAndSaveImage() {
        binding.cropView.getCropImageView().cropAndSaveImage(Bitmap.CompressFormat.JPEG, 100,
                new BitmapCropCallback() {
                    @Override
                    public void onBitmapCropped(
                            @NonNull Uri resultUri,
                            int offsetX,
                            int offsetY,
                            int imageWidth,
                            int imageHeight
                    ) {
                        proceed(resultUri.getPath());
                    }

                    @Override
                    public void onCropFailure(@NonNull Throwable t) {
                        finish();
                        Toast.makeText(PhotoCropActivity.this, R.string.image_not_found,
                                Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * onLoadComplete undoes what setupCropView sets: it shows the overlay and turns gestures on,
     * so the user can only move the image once it has loaded.
     */
    private void initiateRootViews() {
        binding.cropView.getCropImageView().setTransformImageListener(new TransformImageView.TransformImageListener() {

            @Override
            public void onRotate(float currentAngle) {

            }

            @Override
            public void onScale(float currentScale) {

            }

            @Override
            public void onLoadComplete() {
                binding.cropView.getOverlayView().setVisibility(View.VISIBLE);
                binding.cropView.getCropImageView().setGestureEnabled(true);
            }

            @Override
            public void onLoadFailure(@NonNull Exception e) {
                e.printStackTrace();
                finish();
                Toast.makeText(PhotoCropActivity.this, R.string.image_not_found,
                        Toast.LENGTH_LONG).show();
            }

        });
    }

    /**
     * Each button binding is only a slot: the ratio and label it shows come from the pair at the
     * same index, so the binding names do not match the ratios they display.
     */
    private void setupRatioButtons() {
        Pair<Float, String> ratio11 = new Pair<>(1.0f,
                StringDecoder.decode("", ""));
        Pair<Float, String> ratio23 = new Pair<>(0.6666667f,
                StringDecoder.decode("", ""));
        Pair<Float, String> ratio32 = new Pair<>(1.5f,
                StringDecoder.decode("", ""));

        Pair<Float, String> ratio34 = new Pair<>(0.75f,
                StringDecoder.decode("", ""));
        Pair<Float, String> ratio43 = new Pair<>(1.3333334f,
                StringDecoder.decode("", ""));
        Pair<Float, String> ratio45 = new Pair<>(0.8f,
                StringDecoder.decode("", ""));
        Pair<Float, String> ratio54 = new Pair<>(1.25f,
                StringDecoder.decode("", ""));
        Pair<Float, String> ratio169 = new Pair<>(1.7777778f,
                StringDecoder.decode("", ""));
        Pair<Float, String> ratio916 = new Pair<>(0.5625f,
                StringDecoder.decode("", ""));

        List<LayoutCropRatioBinding> ratioItems = Arrays.asList(
                binding.btnRatio11, binding.btnRatio34, binding.btnRatio43, binding.btnRatio45,
                binding.btnRatio54
        );
        List<Pair<Float, String>> pairs;
        // One business type gets a list that includes the landscape ratios ratio32 and ratio43;
        // every other type gets ratios of at most 1.0.
        if (StringDecoder.decode("", "").equals(getBusinessType())) {
            pairs = Arrays.asList(ratio23, ratio32, ratio34, ratio43, ratio11);
        } else {
            pairs = Arrays.asList(ratio23, ratio34, ratio45, ratio11, ratio916);
        }

        // min is the number of buttons and max the number of ratios; both lists hold five entries,
        // so no button is hidden.
        final int min = ratioItems.size();
        final int max = pairs.size();
        // Hide the items that have no ratio
        int idx = max;
        while (idx < min) {
            // INVISIBLE rather than GONE keeps the slot's space in the layout.
            ratioItems.get(idx).getRoot().setVisibility(View.INVISIBLE);
            idx++;
        }
        for (int i = 0; i < Math.min(min, max); ++i) {
            // Each preview frame's width and height percentages multiply to 64/144 for every
            // ratio: width = sqrt(r x 64/144), height = width / r. For r = 1.0 both are about
            // 0.667; for r = 0.5625 the width is 0.5 and the height is about 0.889.
            final float baseWidth = 64 / 144f;
            float width = (float) Math.sqrt(pairs.get(i).first * baseWidth);
            ConstraintLayout.LayoutParams params =
                    (ConstraintLayout.LayoutParams) ratioItems.get(i).ratioFrame.getLayoutParams();
            params.matchConstraintPercentWidth = width;
            params.matchConstraintPercentHeight = width / pairs.get(i).first;
            ratioItems.get(i).ratioFrame.setLayoutParams(params);
            ratioItems.get(i).ratioText.setText(pairs.get(i).second);
            // Marks the first slot selected right away; the click below also applies its ratio.
            ratioItems.get(i).selector.setSelected(i == 0);
            final int finalI = i; // Lambda requires that the referenced variables be final
            List<Pair<Float, String>> finalPairs = pairs;
            ratioItems.get(i).getRoot().setOnClickListener(v -> onRatioSelected(
                    finalPairs,
                    finalI,
                    min, ratioItems,
                    v
            ));
        }
        // Applies the first ratio to the crop view through the same handler a tap uses.
        ratioItems.get(0).getRoot().callOnClick();
    }

    private void setupClickListeners() {
        binding.btnBack.setOnClickListener(this::onCancelClicked);
        binding.btnOk.setOnClickListener(this::onConfirmClicked);
    }

    /**
     * Stores the chosen ratio and passes it to the crop view as its target aspect ratio, then
     * moves the selected state to the tapped slot among the first min buttons.
     */
    private void onRatioSelected(
            List<Pair<Float, String>> ratios,
            int idx,
            int min,
            List<LayoutCropRatioBinding> ratioItems,
            View v
    ) {
        ratio = ratios.get(idx).first;
        binding.cropView.getCropImageView().setTargetAspectRatio(ratio);
        for (int i = 0; i < min; ++i) {
            ratioItems.get(i).selector.setSelected(i == idx);
        }
    }

    private void onCancelClicked(View v) {
        finish();
    }

    private void onConfirmClicked(View v) {
        cropAndSaveImage();
    }

    /**
     * Rotation is off and scaling is on, zoom is capped at 10 times, and the image animates back
     * to fill the crop bounds over 100 ms. Freestyle cropping is disabled so the frame follows the
     * ratio chosen with the buttons.
     */
    private void setupCropView(String path) {
        binding.cropView.getCropImageView().setMaxBitmapSize(0);
        binding.cropView.getCropImageView().setMaxScaleMultiplier(10.0f);
        binding.cropView.getCropImageView().setImageToWrapCropBoundsAnimDuration(100);
        binding.cropView.getCropImageView().setRotateEnabled(false);
        binding.cropView.getCropImageView().setScaleEnabled(true);

        binding.cropView.getOverlayView().setFreestyleCropMode(OverlayView.FREESTYLE_CROP_MODE_DISABLE);
        binding.cropView.getOverlayView().setDimmedColor(getResources().getColor(R.color.color_black));
        binding.cropView.getOverlayView().setCircleDimmedLayer(false);
        binding.cropView.getOverlayView().setShowCropFrame(true);

        int horizontalPaddingPixels = getHorizontalPadding();
        int verticalPaddingPixels = getVerticalPadding();
        // The same padding goes on the image view and the overlay, so the crop frame and the image
        // area line up.
        binding.cropView.getCropImageView().setPadding(
                horizontalPaddingPixels,
                verticalPaddingPixels,
                horizontalPaddingPixels,
                verticalPaddingPixels
        );
        binding.cropView.getOverlayView().setPadding(
                horizontalPaddingPixels,
                verticalPaddingPixels,
                horizontalPaddingPixels,
                verticalPaddingPixels
        );

        binding.cropView.getOverlayView().setCropFrameColor(
                getResources().getColor(R.color.white));
        binding.cropView.getOverlayView().setCropFrameStrokeWidth(getFrameStrokeWidth());
        binding.cropView.getOverlayView().setShowCropGrid(true);
        // A 2 by 2 grid splits the frame into four cells.
        binding.cropView.getOverlayView().setCropGridRowCount(2);
        binding.cropView.getOverlayView().setCropGridColumnCount(2);
        binding.cropView.getOverlayView().setCropGridColor(
                getResources().getColor(R.color.white));
        // Integer division, so an odd frame width in pixels rounds the grid width down.
        binding.cropView.getOverlayView().setCropGridStrokeWidth(getFrameStrokeWidth() / 2);
        binding.cropView.getOverlayView().setAlpha(0.5f);
        // Both stay off until onLoadComplete in initiateRootViews enables them.
        binding.cropView.getOverlayView().setVisibility(View.INVISIBLE);
        binding.cropView.getCropImageView().setGestureEnabled(false);

        Uri sourceUri = Uri.fromFile(new File(path));
        File albumFile = MediaFileUtils.getAlbumDir();
        // The output file is named by the current time in milliseconds, so each crop writes a new
        // file in the album directory.
        Uri destinationUri = Uri.fromFile(new File(
                albumFile.getAbsolutePath() + File.separator + System.currentTimeMillis() +
                        StringDecoder.decode("", "")
        ));
        if (sourceUri == null || destinationUri == null) {
            finish();
            Toast.makeText(PhotoCropActivity.this, R.string.image_not_found,
                    Toast.LENGTH_LONG).show();
        } else {
            // setImageUri may throw; both this and a later load failure close the screen with the
            // same toast.
            try {
                binding.cropView.getCropImageView().setImageUri(sourceUri, destinationUri);
            } catch (Exception e) {
                finish();
                Toast.makeText(PhotoCropActivity.this, R.string.image_not_found,
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
