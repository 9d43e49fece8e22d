/*
 * Wraps the photo API for the AI avatar flow. uploadImage sends an image, given as Base64 text, as
 * a multipart file part, and createAvatar posts the avatar options as a JSON body to the URL path
 * of the AI avatar business, together with the analytics tracker's common parameters. Both return
 * Observables with ApiClient's retry policy applied, and createAvatar also applies the
 * always-refresh transformer. getInstance creates one shared instance lazily, using double-checked
 * locking.
 */
package com.ai.photoart.fx.repository;

import android.util.Base64;

import app.strings.AnalyticsTracker;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.api.PhotoApi;
import com.ai.photoart.fx.beans.AiAvatarResponse;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.UploadImageResponse;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.google.gson.Gson;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * AI头像的数据：上传图片，按业务路径创建头像
 */
public class AvatarRepository {

    /**
     * Shared instance, created on the first getInstance call; api and gson are built once per
     * instance in the constructor.
     */
    private static AvatarRepository instance;
    private final PhotoApi api;
    private final Gson gson;

    public AvatarRepository() {
        api = ApiClient.createRetrofit().create(PhotoApi.class);
        gson = new Gson();
    }

    public static AvatarRepository getInstance() {
        // The first check skips the lock once the instance exists, and the second check inside the
        // lock means two racing threads create only one instance.
        if (instance == null) {
            synchronized (AvatarRepository.class) {
                if (instance == null) {
                    instance = new AvatarRepository();
                }
            }
        }
        return instance;
    }

    public Observable<BaseResponse<UploadImageResponse>> uploadImage(String base64Image) {
        // Base64.decode with NO_WRAP turns the text back into raw bytes, so the part carries the
        // binary image; bad Base64 throws IllegalArgumentException here, before any request is
        // made.
        MultipartBody.Part part = MultipartBody.Part.createFormData(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                RequestBody.create(MediaType.parse(StringDecoder.decode("", "")),
                        Base64.decode(base64Image, Base64.NO_WRAP))
        );
        return api.uploadImage(part)
                .compose(ApiClient.applyRetryPolicy(false, true));
    }

    public Observable<BaseResponse<AiAvatarResponse>> createAvatar(String gender, String skinTone, String styleType,
                                                                   String extraData, String imageId) {
        PhotoStyleBusiness business = PhotoStyleManager.getInstance().findBusiness(PhotoStyleManager.AI_AVATAR_KEY);
        // Without the AI avatar business there is no URL path to post to, so the failure is
        // returned as an error Observable and reaches subscribers through onError instead of being
        // thrown.
        if (business == null) {
            return Observable.error(new Exception(StringDecoder.decode("", "")));
        }
        // Null arguments stay in the map, but Gson leaves out null values by default, so those
        // keys are missing from the JSON.
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), imageId);
        map.put(StringDecoder.decode("", ""), gender);
        map.put(StringDecoder.decode("", ""), skinTone);
        map.put(StringDecoder.decode("", ""), styleType);
        map.put(StringDecoder.decode("", ""), extraData);
        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode("", "")),
                gson.toJson(map));

        Map<String, String> params = AnalyticsTracker.getInstance().getCommonParams();
        // The retry transformer is composed first, so the always-refresh transformer wraps the
        // stream that already retries.
        return api.postPathAvatar(business.getUrlPath(), body, params)
                .compose(ApiClient.applyRetryPolicy(true, true))
                .compose(ApiClient.applyAlwaysRefresh());
    }
}
