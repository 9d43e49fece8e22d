package com.ai.photoart.fx.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.ui.photo.PhotoStyleSaveActivity;
import com.ai.photoart.fx.StringDecoder;

/**
 * Opens PhotoStyleSaveActivity with the configured upload type, the given style parameters and a
 * boolean flag set to true. It returns a PhotoStyleParamsResult read from the result Intent. The
 * result is null when the screen is cancelled or returns no Intent.
 */
public class PhotoSaveContract extends ActivityResultContract<PhotoStyleParamsResult, PhotoStyleParamsResult> {

    /**
     * Read when createIntent runs, so it must be set before each launch. It stays null if never
     * set.
     */
    @Nullable
    private String uploadType;

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context,
                               PhotoStyleParamsResult photoStyleParamsResult) {
        final Intent intent = new Intent(context, PhotoStyleSaveActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), uploadType);
        intent.putExtra(StringDecoder.decode("", ""), photoStyleParamsResult);
        // The flag is always true for launches through this contract.
        intent.putExtra(StringDecoder.decode("", ""), true);
        return intent;
    }

    @Override
    public PhotoStyleParamsResult parseResult(int resultCode, @Nullable Intent intent) {
        if (resultCode != Activity.RESULT_OK || null == intent) {
            return null;
        }

        // The returned object comes from the Parcelable extra, so its type depends on what the
        // save screen stored.
        return intent.getParcelableExtra(StringDecoder.decode("", ""));
    }

    public void setUploadType(@Nullable String uploadType) {
        this.uploadType = uploadType;
    }
}
