/*
 * Runs photo tools in two ways and reports the outcome as a PhotoToolParamsResult or an error
 * code. startCompress works locally: after a one-second timer it decodes the picked image and
 * saves it again in the target format and quality. runTool works through the server: it picks a
 * repository request from the business type and the config's class, and handleStyleResponse
 * unpacks the reply through the base handleResponse. Both paths call cancelRequests and then
 * replaceSubscription, so only the latest request reports back. The overridden postResult and
 * postError also mark the business type as used in AppSettings.
 */
package com.ai.photoart.fx.ui.tools.viewmodel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Pair;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.RedrawConfig;
import com.ai.photoart.fx.beans.ConvertCompressConfig;
import com.ai.photoart.fx.beans.HdUpscaleConfig;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.beans.RemoveObjectConfig;
import com.ai.photoart.fx.beans.ToolConfig;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.MediaFileUtils;
import com.ai.photoart.fx.repository.ApiClient;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoViewModel;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import rxutil.RxTransformers;

public class PhotoToolViewModel extends BasePhotoViewModel<String, PhotoToolParamsResult> {

    /**
     * Runs on the main thread after compressPhoto returns. It reports the saved file and then
     * submits two flags: whether the output is usable, and whether the format changed. For
     * example, converting PNG to JPEG successfully submits (true, true).
     */
    private void handleCompressed(ConvertCompressConfig config, ImageMimeType targetMimeType, File destFile)
            throws Exception {
        if (FileUtils.isValidFile(destFile)) {
            String path = destFile.getAbsolutePath();

            LogUtils.logTaggedDebug(tag, StringDecoder.decode("", "") + path);

            // The ratio is read from the saved file, so a 1080x1920 output gives 0.5625.
            PhotoToolParamsResult result = new PhotoToolParamsResult(StringDecoder.decode("", ""), path, imageRatio(path));
            postResult(StringDecoder.decode("", ""), result);
            getRepository().submitFlags(true, config.getOriginMimeType() != targetMimeType);
        } else {
            // A missing or invalid output file is reported as a failure with code -1, the same as
            // a thrown exception.
            postError(StringDecoder.decode("", ""), -1);
            LogUtils.logTaggedDebug(tag, StringDecoder.decode("", ""));
            getRepository().submitFlags(false, config.getOriginMimeType() != targetMimeType);
        }
    }

    /**
     * Any exception from opening, decoding or saving the image ends up here, and the format-change
     * flag is still submitted alongside the failure.
     */
    private void handleCompressError(ConvertCompressConfig config, ImageMimeType targetMimeType, Throwable throwable)
            throws Exception {
        postError(StringDecoder.decode("", ""), -1);
        LogUtils.logTaggedDebug(tag, StringDecoder.decode("", "") + throwable);
        getRepository().submitFlags(false, config.getOriginMimeType() != targetMimeType);
    }

    /**
     * Starts a local convert/compress job. If the config has the wrong type or lacks a uri or
     * target type, it posts -1 and returns before any running request is cancelled.
     */
    public void startCompress(ToolConfig toolConfig) {
        StringDecoder.decode("", "");
        System.currentTimeMillis();

        if (!(toolConfig instanceof ConvertCompressConfig)) {
            postError(StringDecoder.decode("", ""), -1);
            return;
        }

        ConvertCompressConfig config = (ConvertCompressConfig) toolConfig;
        Uri uri = config.getOriginPhotoUri();
        ImageMimeType targetMimeType = config.getTargetMimeType();
        int compressQuality = config.getCompressQuality();
        if (uri == null || targetMimeType == null) {
            postError(StringDecoder.decode("", ""), -1);
            return;
        }

        LogUtils.logTaggedDebug(tag, StringDecoder.decode("", ""));
        // Cancelling before subscribing keeps a result from an earlier job from arriving after
        // this one starts.
        cancelRequests();
        // The work starts 1000 ms after subscription, and both handlers are observed on the main
        // thread so they can post results directly.
        replaceSubscription(Observable.timer(1000, TimeUnit.MILLISECONDS)
                .map(v ->
                        compressPhoto(uri, targetMimeType, compressQuality, v)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        file -> handleCompressed(config, targetMimeType, file),
                        throwable -> handleCompressError(config, targetMimeType, throwable)
                ));
    }

    /**
     * Reads the whole image at full size through the app's ContentResolver, then writes it into
     * the app directory with the requested mime type and quality. Any exception flows to the
     * subscriber's error handler.
     */
    private static File compressPhoto(Uri uri, ImageMimeType targetMimeType, int compressQuality, Long aLong)
            throws Exception {
        InputStream inputStream = App.context()
                .getContentResolver()
                .openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        return MediaFileUtils.saveBitmapToAppDir(bitmap, targetMimeType, compressQuality);
    }

    /**
     * Posts the error through the base class and marks the business type as used. One particular
     * business type also marks a second flag key.
     */
    @Override
    protected void postError(String businessType, int code) {
        super.postError(businessType, code);
        AppSettings.BusinessUsageFlags.markUsedD(App.context(), businessType);
        if (StringDecoder.decode("", "").equals(businessType)) {
            AppSettings.BusinessUsageFlags.markUsedD(App.context(), StringDecoder.decode("", ""));
        }
    }

    /**
     * Mirrors postError: the same usage flags are marked whether a tool succeeds or fails.
     */
    @Override
    protected void postResult(String businessType, PhotoToolParamsResult result) {
        super.postResult(businessType, result);
        AppSettings.BusinessUsageFlags.markUsedD(App.context(), businessType);
        if (StringDecoder.decode("", "").equals(businessType)) {
            AppSettings.BusinessUsageFlags.markUsedD(App.context(), StringDecoder.decode("", ""));
        }
    }

    /**
     * Chooses the request by business type. Types that match no branch, or that match but arrive
     * with the wrong config class, keep the default error observable and end in handleStyleError.
     */
    public void runTool(String businessType, String photoPath, ToolConfig toolConfig) {
        LogUtils.logTaggedDebug(tag, StringDecoder.decode("", ""));
        Observable<? extends BaseResponse<PhotoStyleResponse>> observable =
                Observable.error(new Exception(StringDecoder.decode("", "")));
        if (StringDecoder.decode("", "").equals(businessType)
                || StringDecoder.decode("", "").equals(businessType)
                || StringDecoder.decode("", "").equals(businessType)) {
            // These business types upload the file at photoPath directly as a task.
            observable = getRepository().uploadFileTask(businessType, new File(photoPath));
        } else if (StringDecoder.decode("", "").equals(businessType)
                && toolConfig instanceof HdUpscaleConfig) {
            // HD upscale first copies the config's origin uri into the app directory on the io
            // scheduler, then uploads that copy. photoPath is not used in this branch.
            observable = Observable.fromCallable(() -> copyOriginFile(toolConfig))
                    .subscribeOn(Schedulers.io())
                    .flatMap(destFile -> uploadPhoto(businessType, destFile));
        } else if (StringDecoder.decode("", "").equals(businessType)
                || StringDecoder.decode("", "").equals(businessType)) {
            // These types upload the image first to get an id, then create a single-image task
            // from that id.
            observable = getRepository().uploadImageByPath(photoPath)
                    .flatMap(uid -> requestPhotoStyle(businessType, uid));
        } else if (StringDecoder.decode("", "").equals(businessType)
                && toolConfig instanceof RemoveObjectConfig) {
            // Object removal sends the original image together with the mask file named by the
            // config.
            File orgFile = new File(photoPath);
            File maskFile = new File(((RemoveObjectConfig) toolConfig).getMaskPath());
            observable = getRepository().inpaintImage(orgFile, maskFile);
        } else if (StringDecoder.decode("", "").equals(businessType)
                && toolConfig instanceof RedrawConfig) {
            // Redraw uploads the photo along with the gender held in the config.
            RedrawConfig repairConfig = (RedrawConfig) toolConfig;
            observable = getRepository().uploadGenderPhoto(new File(photoPath), repairConfig.getGender());
        }

        cancelRequests();

        // Logs an analytics event carrying the business type before the request is subscribed.
        AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""), new Pair<>(StringDecoder.decode("", ""), businessType),
                new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", "")));

        replaceSubscription(observable
                .compose(RxTransformers.applySchedulers())
                .subscribe(
                        response -> handleStyleResponse(businessType, response),
                        throwable -> handleStyleError(businessType, throwable)
                ));
    }

    /**
     * The cast depends on runTool's instanceof HdUpscaleConfig check on the same branch.
     */
    private static File copyOriginFile(ToolConfig toolConfig)
            throws Exception {
        HdUpscaleConfig upscaleConfig = (HdUpscaleConfig) toolConfig;
        return MediaFileUtils.copyUriToAppDir(App.context(), upscaleConfig.getOriginPhotoUri());
    }

    private ObservableSource<BaseResponse<PhotoStyleResponse>> uploadPhoto(String businessType, File destFile)
            throws Exception {
        return getRepository().uploadFileTask(businessType, destFile);
    }

    private ObservableSource<? extends BaseResponse<PhotoStyleResponse>> requestPhotoStyle(String businessType, String uid)
            throws Exception {
        return getRepository().createSingleImageTask(businessType, uid);
    }

    /**
     * Fails in three ways: a null response posts -1, a non-success response posts the server's
     * code, and missing data posts -1. Otherwise the reply goes to handleResponse with a
     * PhotoStyle that carries only the business type.
     */
    private void handleStyleResponse(String businessType, BaseResponse<PhotoStyleResponse> response)
            throws Exception {
        if (response == null) {
            postError(businessType, -1);
            LogUtils.logTaggedDebug(tag, StringDecoder.decode("", ""));
            return;
        }
        if (!response.isSuccess()) {
            postError(businessType, response.getCode());
            LogUtils.logTaggedDebug(tag, StringDecoder.decode("", "") + response.getCode());
            return;
        }
        PhotoStyleResponse styleResponse = response.getData();
        if (styleResponse == null) {
            postError(businessType, -1);
            return;
        }

        PhotoStyle photoStyle = new PhotoStyle();
        photoStyle.setBusinessType(businessType);
        handleResponse(styleResponse, photoStyle, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                // The callback gives the result path, and its ratio is computed from that file.
                PhotoToolParamsResult paramsResult = new PhotoToolParamsResult(businessType, result, imageRatio(result));
                postResult(businessType, paramsResult);
            }

            @Override
            public void onError(Throwable throwable) {
                // Reports the code of the outer response, not a code taken from the throwable.
                postError(businessType, response.getCode());
            }
        });
    }

    private void handleStyleError(String businessType, Throwable throwable)
            throws Exception {
        // parseErrorCode turns network or parse failures into an error code for the UI.
        postError(businessType, ApiClient.parseErrorCode(throwable).getCode());
        LogUtils.logTaggedDebug(tag, StringDecoder.decode("", "") + throwable);
    }

    /** Width / height of the image file (0 when it can't be read). */
    private static float imageRatio(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image bounds are decoded, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A zero height means the file could not be read, which avoids dividing by zero. For
        // example, 4000x3000 gives 1.3333.
        return options.outHeight > 0 ? options.outWidth * 1.0F / options.outHeight : 0F;
    }
}
