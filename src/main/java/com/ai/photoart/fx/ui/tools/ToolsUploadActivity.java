/*
 * Receives an image, either as a content Uri or as a file path, along with a tool name, an
 * optional photo style and a navigation type. It shows the image scaled to fit a preview area and
 * passes its path on to the next page. A Uri is first loaded through ImageLoadTask, saved as a
 * JPEG, and then handled like a path. sourcePath keeps the image that cropping starts from, and
 * resultPath holds the path that is forwarded, replaced when a crop result returns. Pressing next,
 * or returning from a crop, runs proceed, which either opens the destination chosen by
 * openTargetPage or starts face analysis.
 */
package com.ai.photoart.fx.ui.tools;

import com.ai.photoart.fx.common.utils.MediaFileUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.contract.PhotoAction;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.ImageLoadTask;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.databinding.ActivityToolsUploadBinding;
import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.camera.AnalysisFaceActivity;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.custom.CustomSwapUploadActivity;
import com.ai.photoart.fx.ui.photo.AiAvatarUploadActivity;
import com.ai.photoart.fx.ui.photo.FacemeUploadActivity;
import com.ai.photoart.fx.ui.photo.MultiFaceUploadActivity;
import com.ai.photoart.fx.ui.photo.MultiVideoUploadActivity;
import com.ai.photoart.fx.ui.photo.PhotoStyleGenerateActivity;
import com.ai.photoart.fx.ui.photo.SingleVideoUploadActivity;
import com.ai.photoart.fx.ui.photo.SwapFaceUploadActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoCropActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoeditor.fx.R;
import com.vellaria.ad.manager.AdBannerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows the chosen image and forwards it to the page of the selected tool.
 */
public class ToolsUploadActivity extends BaseActivity
        implements ImageLoadTask.LoadCallback {

    /**
     * Intent extra keys written by the two static start methods and read back in readIntentExtras,
     * so both sides must use the same constants.
     */
    private static final String EXTRA_SOURCE_KEY = StringDecoder.decode("", "");
    public static final String EXTRA_IMAGE_URI = StringDecoder.decode("", "");
    public static final String EXTRA_IMAGE_PATH = StringDecoder.decode("", "");
    public static final String EXTRA_TOOL_NAME = StringDecoder.decode("", "");
    public static final String EXTRA_PHOTO_STYLE = StringDecoder.decode("", "");
    public static final String EXTRA_NAVIGATION_TYPE = StringDecoder.decode("", "");

    /**
     * Request codes matched in onActivityResult; the crop code is the one passed by onCropClick.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 202;
    private static final int REQUEST_CODE_CROP_IMAGE = 203;

    private ActivityToolsUploadBinding binding;

    private String toolName;
    private PhotoStyle photoStyle;

    /**
     * Both paths start out equal; only a crop or pick result changes resultPath, so sourcePath
     * keeps the uncropped image.
     */
    private String sourcePath, resultPath;

    /**
     * Stays 0 when the extra is missing, which proceed sends to its default branch and so just
     * closes the screen.
     */
    @NavigationType
    private int navigationType = 0;

    ImageLoadTask loadTask;

    /**
     * Wraps the single Uri in a list for the loader, caps the decoded size at DEFAULT_CANVAS_WIDTH
     * pixels, and registers this activity as delegate so the bitmap arrives in onLoadFinished. Any
     * exception is only printed, leaving the preview empty and both paths null.
     */
    private void startLoadingUri(Uri imageUri) {
        try {
            ArrayList<Uri> uriList = new ArrayList<>();
            uriList.add(imageUri);
            loadTask = new ImageLoadTask();
            loadTask.setDelegate(this);
            loadTask.setSourceItems(uriList);
            loadTask.setMaxPixels(IntroContentFactory.DEFAULT_CANVAS_WIDTH);
            loadTask.execute(uriList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        // The title depends on toolName, which is why onCreate calls readIntentExtras before this
        // method.
        binding.tvTitle.setText(PhotoToolHelper.getToolTitle(this, toolName));
        binding.btnCrop.setOnClickListener(this::onCropClick);
        binding.btnNext.setOnClickListener(this::onNextClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onCropClick(View v) {
        AnalyticsLogger.logEvent(StringDecoder.decode("", ""),
                Arrays.asList(StringDecoder.decode("", "")),
                Arrays.asList(toolName));
        // Cropping is always fed sourcePath, not resultPath, so a repeated crop starts again from
        // the original image rather than from the previous crop.
        startActivityForResult(PhotoActionContract.forAction(PhotoAction.CROP_NORMAL).createIntent(ToolsUploadActivity.this, sourcePath), REQUEST_CODE_CROP_IMAGE);
    }

    private void onNextClick(View v) {
        proceed();
    }

    private void adjustPreviewSize(int bitmapWidth, int bitmapHeight) {
        // Runs later through a posted callback, so the binding is checked before use.
        if (null == binding) {
            return;
        }

        // For non-VIP users, reserves the difference between the expected ad height and the banner
        // container's current height, so the preview is not covered once the banner fills in; VIP
        // users reserve nothing.
        int ignoreBottomHeight = AppSettings.hasVipType(this) ? 0 : AdBannerView.getAdHeight(this) - binding.bannerContainer.getHeight();
        int maxWidth = binding.previewContainer.getWidth();
        int maxHeight = binding.previewContainer.getHeight() - ignoreBottomHeight;
        ViewGroup.LayoutParams lp = binding.ivPreview.getLayoutParams();
        // Compares aspect ratios by cross-multiplying instead of dividing. Example: bitmap
        // 1000x500 in an 800x1000 area gives 1,000,000 >= 400,000, so width 800 and height
        // 800/1000*500 = 400.
        if (bitmapWidth * maxHeight >= bitmapHeight * maxWidth) {
            lp.width = maxWidth;
            // The 1f forces float arithmetic so the ratio is not truncated to 0 before
            // multiplying; only the final cast truncates.
            lp.height = (int) (maxWidth * 1f / bitmapWidth * bitmapHeight);
        } else {
            // Taller-than-area case. Example: bitmap 500x1000 in an 800x600 area gives height 600
            // and width 500*600/1000 = 300.
            lp.height = maxHeight;
            lp.width = (int) (bitmapWidth * maxHeight * 1f / bitmapHeight);
        }

        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", "")).append(maxWidth);
        builder.append(StringDecoder.decode("", "")).append(maxHeight);
        builder.append(StringDecoder.decode("", "")).append(bitmapWidth);
        builder.append(StringDecoder.decode("", "")).append(bitmapHeight);
        builder.append(StringDecoder.decode("", "")).append(lp.width);
        builder.append(StringDecoder.decode("", "")).append(lp.height);

        // The layout params were changed in place, so a new layout pass is needed for the size to
        // take effect.
        binding.ivPreview.requestLayout();
    }

    private void openTargetPage() {
        // Style-driven destinations receive photoStyle, while the others receive resultPath. For
        // types 101 and 102, isConfigTool decides between the configuration screen and direct
        // generation. A type with no case opens nothing.
        switch (navigationType) {
            case 701:
                MultiVideoUploadActivity.start(this, photoStyle);
                break;
            case 601:
                SingleVideoUploadActivity.start(this, photoStyle);
                break;
            case 501:
                MultiFaceUploadActivity.start(this, photoStyle);
                break;
            case 401:
                SwapFaceUploadActivity.start(this, photoStyle);
                break;
            case 901:
            case 902:
                CustomSwapUploadActivity.startWithImagePath(this, resultPath);
                break;
            case 201:
                FacemeUploadActivity.start(this, resultPath, navigationType);
                break;
            case 211:
                FacemeUploadActivity.start(this, resultPath, navigationType);
                break;
            case 301:
                PhotoStyleGenerateActivity.start(this, new PhotoStyleParamsOrigin(photoStyle, resultPath));
                break;
            case 202:
                AiAvatarUploadActivity.launch(this, resultPath);
                break;
            case 101:
            case 102:
                if (PhotoToolHelper.isConfigTool(toolName)) {
                    ToolsConfigActivity.start(this, resultPath, toolName);
                } else {
                    PhotoToolGenerateActivity.start(this, new PhotoToolParamsOrigin(toolName, resultPath, null));
                }
                break;
            case 801:
            case 802:
            case 803:
            case 804:
                PhotoStyleGenerateActivity.start(this, new PhotoStyleParamsOrigin(photoStyle, resultPath));
                break;
        }
        // Runs on every branch, so this screen leaves the back stack whether or not a page was
        // opened.
        finish();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        toolName = intent.getStringExtra(EXTRA_TOOL_NAME);
        photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
        navigationType = intent.getIntExtra(EXTRA_NAVIGATION_TYPE, 0);
        // A Uri takes precedence over a path. In that case the paths stay null until
        // onLoadFinished sets them; otherwise the path is decoded and shown at once.
        Uri imageUri = intent.getParcelableExtra(EXTRA_IMAGE_URI);
        if (null != imageUri) {
            startLoadingUri(imageUri);
        } else {
            sourcePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
            resultPath = sourcePath;
            loadPreviewBitmap();
        }
    }

    private void postPreviewSize(int width, int height) {
        // Posting waits until the container has been laid out; before that, its width and height
        // read as 0 and the fit would collapse.
        binding.previewContainer.post(() -> adjustPreviewSize(width, height));
    }

    private void proceed() {
        // Type 101 goes straight to the target page. Each listed type instead starts face analysis
        // on resultPath, tagged with toolName, and this screen stays open. Any other value closes
        // the screen.
        switch (navigationType) {
            case 101:
                openTargetPage();
                break;
            case 102:
            case 201:
            case 202:
            case 211:
            case 301:
            case 401:
            case 501:
            case 601:
            case 701:
            case 901:
            case 902:
            case 801:
            case 802:
            case 803:
            case 804:
                PhotoActionContract analysisContract = PhotoActionContract.forAction(PhotoAction.ANALYSIS_FACE);
                analysisContract.setBusinessType(toolName);
                startActivity(analysisContract.createIntent(this, resultPath));
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Entry point for a content Uri; the path extra is left unset, so readIntentExtras takes the
     * loading branch.
     */
    public static void startWithImageUri(Context context, Uri imageUri, String toolName,
                                         PhotoStyle photoStyle, @NavigationType int navigationType) {
        Intent intent = new Intent(context, ToolsUploadActivity.class);
        intent.putExtra(EXTRA_IMAGE_URI, imageUri);
        intent.putExtra(EXTRA_TOOL_NAME, toolName);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        intent.putExtra(EXTRA_NAVIGATION_TYPE, navigationType);
        context.startActivity(intent);
    }

    /**
     * Entry point for an image already on disk; no Uri extra is set, so the file is decoded
     * directly.
     */
    public static void startWithPath(Context context, String imagePath, String toolName,
                                     PhotoStyle photoStyle, @NavigationType int navigationType) {
        Intent intent = new Intent(context, ToolsUploadActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_TOOL_NAME, toolName);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        intent.putExtra(EXTRA_NAVIGATION_TYPE, navigationType);
        context.startActivity(intent);
    }

    private void loadPreviewBitmap() {
        // Always decodes resultPath, so the preview shows the latest pick or crop. A failed decode
        // shows a toast and leaves the current preview unchanged.
        Bitmap bitmap = BitmapUtils.decodeFileSafely(resultPath);
        if (null != bitmap) {
            postPreviewSize(bitmap.getWidth(), bitmap.getHeight());
            binding.ivPreview.setImageBitmap(bitmap);
        } else {
            Toast.makeText(this, R.string.image_not_found, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onLoadStarted(int progress) {

    }

    @Override
    public void onLoadFinished(ArrayList<Bitmap> result, int originIndex) {
        // Only the first bitmap is used, and an empty result does nothing. The saved JPEG becomes
        // both the crop source and the forwarded path.
        if (result.size() > 0) {
            File file = MediaFileUtils.saveBitmapDefault(result.get(0), ImageMimeType.JPEG);
            sourcePath = file.getAbsolutePath();
            resultPath = sourcePath;
            loadPreviewBitmap();
        }
    }

    @Override
    public void onLoadError(int failure) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or results without data, are ignored and the current image stays.
        if (resultCode != RESULT_OK || null == data) {
            return;
        }
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            int pickResultCode = data.getIntExtra(StringDecoder.decode("", ""), 0);
            // A pick result is accepted only when its status extra equals 1; any other status
            // closes this screen.
            if (pickResultCode != 1) {
                finish();
                return;
            }
            resultPath =  data.getStringExtra(StringDecoder.decode("", ""));
            loadPreviewBitmap();
        } else if (requestCode == REQUEST_CODE_CROP_IMAGE) {
            resultPath = data.getStringExtra(StringDecoder.decode("", ""));
            // Marks that a result was handled, so the next onResume skips its tracking call; the
            // crop result is then forwarded straight away without another tap on next.
            hasActivityResult = true;
            proceed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before readIntentExtras, because a path extra makes
        // loadPreviewBitmap use it immediately.
        binding = ActivityToolsUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        readIntentExtras();
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared here, so only the first resume after a crop result skips tracking.
        if (hasActivityResult) {
            hasActivityResult = false;
            return;
        }
        AnalyticsLogger.track(this, StringDecoder.decode("", ""));
    }
}
