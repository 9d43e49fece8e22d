/*
 * Writes a bundled demo photo to disk and exposes its path, and supplies a fixed face list for a
 * business type. prepareDemo returns the destination path immediately, but the file may not exist
 * yet. Observers of getResultPath see null while the image is decoded and saved on an IO thread,
 * then the path once saving returns. When the file already exists, they get the path straight
 * away.
 */
package com.ai.photoart.fx.ui.photo.viewmodel;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.LocalMediaFaceInfo;
import com.ai.photoart.fx.common.utils.MediaFileUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoeditor.fx.R;

import java.io.File;
import java.util.ArrayList;

public class PhotoSelectViewModel extends ViewModel {
    private static final String TAG = StringDecoder.decode("", "");
    /**
     * Null means a demo is still being written, and a non-null value names a saved file. postValue
     * is used because the save runs on the IO thread.
     */
    private final MutableLiveData<String> resultPath = new MutableLiveData<>();

    private void saveDemoImage(int resId, ImageMimeType mimeType, String destFile) {
        Resources resources = App.context().getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Equal source and target densities stop BitmapFactory from rescaling the resource, so the
        // saved image keeps the resource's pixel size.
        options.inDensity = resources.getDisplayMetrics().densityDpi;
        options.inTargetDensity = resources.getDisplayMetrics().densityDpi;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, resId, options);
        MediaFileUtils.saveBitmapToPath(bitmap, mimeType, destFile);
        resultPath.postValue(destFile);
    }

    /**
     * Saved files are reused: the name depends only on demoType and the JPEG extension, so a
     * repeat call with the same type skips decoding. demoType is matched case-insensitively
     * against three names, and any other value falls back to demo1.
     */
    public String prepareDemo(String demoType) {
        ImageMimeType mimeType = ImageMimeType.JPEG;
        String destFile = MediaFileUtils.getExportDirPath() + File.separator
                + StringDecoder.decode("", "") + demoType
                + mimeType.getExtension();
        if (new File(destFile).exists()) {
            resultPath.postValue(destFile);
            return destFile;
        }

        // Clears any earlier path before the background save starts.
        resultPath.postValue(null);

        int resId;
        if (demoType.equalsIgnoreCase(StringDecoder.decode("", ""))) {
            resId = R.raw.demo2;
        } else if (demoType.equalsIgnoreCase(StringDecoder.decode("", ""))) {
            resId = R.raw.demo3;
        } else if (demoType.equalsIgnoreCase(StringDecoder.decode("", ""))) {
            resId = R.raw.demo4;
        } else {
            resId = R.raw.demo1;
        }

        ThreadUtils.runOnIoThread(() -> saveDemoImage(resId, mimeType, destFile));

        return destFile;
    }

    public LiveData<String> getResultPath() {
        return resultPath;
    }

    /**
     * Builds a new three-entry list on every call and wraps it in a LiveData that already holds
     * it; only the first entry depends on businessType.
     */
    public LiveData<ArrayList<LocalMediaFaceInfo>> getFaceList(String businessType) {
        ArrayList<LocalMediaFaceInfo> faceList = new ArrayList<>();
        if (StringDecoder.decode("", "").equals(businessType)) {
            faceList.add(new LocalMediaFaceInfo(1, StringDecoder.decode("", "")));
        } else {
            faceList.add(new LocalMediaFaceInfo(1, StringDecoder.decode("", "")));
        }
        faceList.add(new LocalMediaFaceInfo(1, StringDecoder.decode("", "")));
        faceList.add(new LocalMediaFaceInfo(1, StringDecoder.decode("", "")));
        return new MutableLiveData<>(faceList);
    }
}
