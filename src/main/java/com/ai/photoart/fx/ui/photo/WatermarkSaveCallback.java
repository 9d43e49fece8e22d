/*
 * On the dialog's tertiary action, the activity's current photo is decoded on an IO thread and the
 * watermark drawable is overlaid. The result is saved as a new media file with the source file's
 * MIME type, and the file is handed back to the UI thread to be shared.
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

class WatermarkSaveCallback implements CommonDialogFragment.ActionListener {

    final PhotoStyleSaveActivity photoStyleActivity;

    WatermarkSaveCallback(final PhotoStyleSaveActivity photoStyleActivity) {
        this.photoStyleActivity = photoStyleActivity;
    }

    @Override
    public void onTertiary() {

        // Decoding, watermarking and saving are file and bitmap work, so they run off the main
        // thread.
        ThreadUtils.runOnIoThread(
                this::prepareWatermarkedFile
        );
    }

    private void prepareWatermarkedFile() {

        // If styleParams is null or the photo fails to decode, the action ends quietly, with no
        // file and no share.
        if (photoStyleActivity.styleParams == null) {
            return;
        }

        String sourcePath = photoStyleActivity.styleParams.getPhotoPath();
        Bitmap image = BitmapUtils.decodeFileSafely(sourcePath);
        if (image == null) {
            return;
        }
        Bitmap watermark = BitmapFactory.decodeResource(
                photoStyleActivity.getResources(),
                R.drawable.img_photo_watermark
        );
        // The watermarked bitmap replaces the reference, so the save below writes the marked image
        // and not the source.
        image = WatermarkUtils.addWatermark(photoStyleActivity, image, watermark);

        File file = MediaFileUtils.saveBitmapDefault(image, BitmapUtils.filePathMimeType(sourcePath));

        // Sharing runs against the activity, so it is posted back to the UI thread.
        photoStyleActivity.runOnUiThread(() -> shareFile(file));
    }

    private void shareFile(File file) {

        ShareUtils.shareImage(photoStyleActivity, file);
    }
}
