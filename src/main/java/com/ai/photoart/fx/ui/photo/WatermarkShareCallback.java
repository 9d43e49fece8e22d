/*
 * Shares a watermarked copy of the current result photo when the dialog's tertiary action is
 * chosen. Work moves to an I/O thread that decodes the photo at the result's path, draws the
 * watermark drawable onto it and saves the bitmap, then returns to the UI thread to share the
 * saved file. With no current result or an undecodable photo, nothing is shared.
 */
package com.ai.photoart.fx.ui.photo;

import com.ai.photoart.fx.common.utils.MediaFileUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.utils.WatermarkUtils;
import com.ai.photoeditor.fx.R;

import java.io.File;

class WatermarkShareCallback implements CommonDialogFragment.ActionListener {
    final PhotoGenerateListActivity activity;

    WatermarkShareCallback(final PhotoGenerateListActivity activity) {
        this.activity = activity;
    }

    private void shareFile(File file) {
        ShareUtils.shareFile(activity, file);
    }

    private void createWatermarkedFile() {
        if (activity.paramsResult != null) {
            String photoPath = activity.paramsResult.getPhotoPath();
            // A null bitmap from a failed decode ends the work without any share or message.
            Bitmap bitmap = BitmapUtils.decodeFileSafely(photoPath);
            if (bitmap != null) {
                Bitmap waterBitmap = WatermarkUtils.addWatermark(
                        activity,
                        bitmap,
                        BitmapFactory.decodeResource(activity.getResources(), R.drawable.img_photo_watermark)
                );
                // The MIME type is taken from the source path so the saved copy keeps the original
                // image format.
                File file = MediaFileUtils.saveBitmapDefault(waterBitmap, BitmapUtils.filePathMimeType(photoPath));
                // Sharing starts UI, so it is posted back to the main thread from the I/O thread.
                activity.runOnUiThread(() -> shareFile(file));
            }
        }
    }

    @Override
    public void onTertiary() {
        // Decoding, drawing and saving a full photo are kept off the main thread.
        ThreadUtils.runOnIoThread(this::createWatermarkedFile);
    }
}
