/*
 * Turns a user photo plus gender, skin tone and style into a generated avatar image file. Results
 * and failures are reported through two LiveData streams keyed by the original parameters.
 * generateAvatar validates the parameters and cancels any running request. It then either reuses
 * an image id cached for that photo path or uploads the photo as base64, and chains the avatar
 * request onto that id. handleAvatarResponse decodes the returned base64 image, saves it and posts
 * the file path, while every failure path posts an ErrorCode instead.
 */
package com.ai.photoart.fx.ui.photo.viewmodel;

import com.ai.photoart.fx.common.utils.MediaFileUtils;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.AiAvatarParamsOrigin;
import com.ai.photoart.fx.beans.AiAvatarParamsResult;
import com.ai.photoart.fx.beans.AiAvatarResponse;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.UploadImageResponse;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.repository.AvatarRepository;
import com.ai.photoart.fx.settings.AppSettings;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.LogUtils;

import app.strings.AnalyticsTracker;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;

import rxutil.RxTransformers;

public class AiAvatarStyleViewModel extends ViewModel {

    private static final String TAG = StringDecoder.decode("", "");

    /**
     * Holds subscriptions separate from the current avatar request, which is tracked on its own so
     * that it can be cancelled alone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Each emission pairs the request parameters with their outcome, so observers can match a
     * result or error to the photo and style that produced it.
     */
    private final MutableLiveData<Pair<AiAvatarParamsOrigin, AiAvatarParamsResult>> resultLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<AiAvatarParamsOrigin, ErrorCode>> errorLiveData = new MutableLiveData<>();

    /**
     * Maps photo path to uploaded image id, so regenerating with the same photo skips the upload.
     */
    private final HashMap<String, String> imageIdCache = new HashMap<>();

    private final AvatarRepository repository;

    /**
     * The one avatar request in flight. A new generateAvatar call replaces it after cancelling the
     * old one.
     */
    private Disposable request;

    public AiAvatarStyleViewModel() {
        repository = AvatarRepository.getInstance();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
        // Also disposes the current request, because it is not held in the CompositeDisposable.
        cancelRequest();
    }

    /**
     * Converts the upload response into an image id. On a null, failed or empty response it
     * returns an empty string and caches nothing, so the photo is uploaded again next time.
     */
    private String handleUploadResponse(AiAvatarParamsOrigin origin, BaseResponse<UploadImageResponse> response) throws Exception {
        if (response == null || !response.isSuccess() || response.getData() == null) {
            LogUtils.logTaggedInfo(TAG, StringDecoder.decode("", ""));
            return "";
        }
        String imageId = response.getData().getImage_id();
        LogUtils.logTaggedInfo(TAG, StringDecoder.decode("", "") + imageId);
        cacheImageId(origin.getPhotoPath(), imageId);
        return imageId;
    }

    /**
     * Sends the style type, gender, skin tone, extra data and uploaded image id to the
     * repository's avatar call.
     */
    private ObservableSource<BaseResponse<AiAvatarResponse>> requestAvatar(AiAvatarParamsOrigin origin, String extraData, String imageId) throws Exception {
        return repository.createAvatar(
                origin.getGender(), origin.getSkinTone(), origin.getStyle().getStyleType(),
                extraData, imageId);
    }

    private void handleAvatarResponse(AiAvatarParamsOrigin origin, BaseResponse<AiAvatarResponse> response) throws Exception {
        AnalyticsTracker.getInstance()
                .report();
        // A null response is reported as code -1, while a response that is present but failed is
        // reported with the server's own code.
        if (response == null) {
            postError(origin, -1);
            LogUtils.logTaggedInfo(TAG, StringDecoder.decode("", ""));
            return;
        }
        if (!response.isSuccess()) {
            postError(origin, response.getCode());
            LogUtils.logTaggedInfo(TAG, StringDecoder.decode("", "") + response.getCode());
            return;
        }
        if (response.getData() == null) {
            postError(origin, -1);
            return;
        }

        // 保存人脸框信息
        FacialFeature facialFeature = AppSettings.findFacialFeature(App.context(), origin.getPhotoPath());
        AppSettings.getInstance().saveFacialFeature(App.context(), facialFeature);

        String image = response.getData().getImage();
        if (!TextUtils.isEmpty(image)) {
            // The mime type is read from the base64 string so that the saved file gets a matching
            // format.
            ImageMimeType mimeType = BitmapUtils.base64MimeType(image);
            LogUtils.logTaggedInfo(TAG, StringDecoder.decode("", "") + mimeType);
            Bitmap resultBitmap = BitmapUtils.base64ToBitmap(image);
            if (resultBitmap == null) {
                postError(origin, -1);
                return;
            }

            int width = resultBitmap.getWidth();
            int height = resultBitmap.getHeight();

            // A null file means the save failed, and that is reported as code -1.
            File outFile = MediaFileUtils.saveBitmapDefault(resultBitmap, mimeType);
            if (outFile == null) {
                postError(origin, -1);
                return;
            }

            // The result keeps the response's extra data so that a follow-up call can pass it back
            // to generateAvatar.
            postResult(origin, new AiAvatarParamsResult(origin, outFile.getAbsolutePath(),
                    response.getData().getExtra_data()));
        } else {
            postError(origin, -1);
            LogUtils.logTaggedInfo(TAG, StringDecoder.decode("", "") + response.getCode());
        }
    }

    /**
     * Network or processing errors from the stream end up here and are always reported as code -1.
     */
    private void handleAvatarError(AiAvatarParamsOrigin origin, Throwable throwable) throws Exception {
        AnalyticsTracker.getInstance()
                .report();
        postError(origin, -1);
        LogUtils.logTaggedInfo(TAG, StringDecoder.decode("", "") + throwable);
    }

    private void postError(AiAvatarParamsOrigin paramsOrigin, int errorCode) {
        // postValue is used because these helpers run from RxJava callbacks, and LiveData allows
        // postValue from any thread.
        errorLiveData.postValue(new Pair<>(paramsOrigin, ErrorCode.wrap(errorCode)));
        AnalyticsLogger.logEvent(App.context(),
                StringDecoder.decode("", ""));
    }

    private void postResult(AiAvatarParamsOrigin paramsOrigin, AiAvatarParamsResult resultParams) {
        resultLiveData.postValue(new Pair<>(paramsOrigin, resultParams));
        AnalyticsLogger.logEvent(App.context(),
                StringDecoder.decode("", ""));
    }

    private void cacheImageId(String imagePath, String imageId) {
        imageIdCache.put(imagePath, imageId);
    }

    /**
     * Safe to call when nothing is running: it does nothing if no request exists or the request is
     * already disposed.
     */
    public void cancelRequest() {
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
    }

    public String getCachedImageId(String photoPath) {
        return imageIdCache.get(photoPath);
    }

    public MutableLiveData<Pair<AiAvatarParamsOrigin, ErrorCode>> getErrorLiveData() {
        return errorLiveData;
    }

    public MutableLiveData<Pair<AiAvatarParamsOrigin, AiAvatarParamsResult>> getResultLiveData() {
        return resultLiveData;
    }

    /**
     * Entry point: validates the input, reuses or uploads the image, requests the avatar and posts
     * the result or the error.
     */
    public void generateAvatar(AiAvatarParamsOrigin paramsOrigin, String extraData) {
        // Any missing photo path, style, style type, gender or skin tone fails at once with -1,
        // before any network work. paramsOrigin may be null in the posted pair.
        if (paramsOrigin == null || TextUtils.isEmpty(paramsOrigin.getPhotoPath()) ||
                paramsOrigin.getStyle() == null || TextUtils.isEmpty(paramsOrigin.getStyle().getStyleType())
                || TextUtils.isEmpty(paramsOrigin.getGender()) || TextUtils.isEmpty(paramsOrigin.getSkinTone())) {
            postError(paramsOrigin, -1);
            return;
        }

        LogUtils.logTaggedInfo(TAG, StringDecoder.decode("", "") + paramsOrigin.getGender());
        LogUtils.logTaggedInfo(TAG, StringDecoder.decode("", "") + paramsOrigin.getSkinTone());
        LogUtils.logTaggedInfo(TAG, StringDecoder.decode("", "") + paramsOrigin.getStyle().getStyleType());

        // Cancels any earlier request so that only the latest call can post a result.
        cancelRequest();

        String cachedImageId = getCachedImageId(paramsOrigin.getPhotoPath());
        Observable<String> uploadImageObservable;
        // A cached id becomes a single-item stream, so the rest of the chain is the same for both
        // cached and uploaded ids.
        if (!TextUtils.isEmpty(cachedImageId)) {
            uploadImageObservable = Observable.just(cachedImageId);
        } else {
            String base64Encoded = BitmapUtils.encodeImage(paramsOrigin.getPhotoPath());
            uploadImageObservable = repository.uploadImage(base64Encoded)
                    .map(result -> handleUploadResponse(paramsOrigin, result));
        }

        // flatMap chains the avatar request after the image id arrives. The shared schedulers
        // transformer sets the threads for the work and the callbacks.
        request = uploadImageObservable
                .flatMap(imageId -> requestAvatar(paramsOrigin, extraData, imageId))
                .compose(RxTransformers.applySchedulers())
                .subscribe(response -> handleAvatarResponse(paramsOrigin, response),
                        throwable -> handleAvatarError(paramsOrigin, throwable));
    }
}
