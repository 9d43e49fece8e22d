/*
 * Wraps the VideoApi endpoints the same way the photo requests are wrapped: a lazily created
 * shared instance turns arguments into JSON bodies and returns retrying Observables.
 * createTemplateTask sends a template id to the detection endpoint. createDetectTask combines an
 * image id with a detect task id into a face-swap video task and attaches the sent JSON to a
 * response carrying a task id. fetchVideoSignUrl asks for a signed URL for a format.
 */
package com.ai.photoart.fx.repository;

import android.text.TextUtils;

import app.strings.AnalyticsTracker;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.api.VideoApi;
import com.ai.photoart.fx.beans.TaskCreateResponse;
import com.ai.photoart.fx.beans.VideoSignUrlResponse;
import com.google.gson.Gson;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 关于视频修改的数据
 */
public class VideoRepository {

    private static VideoRepository instance;
    private final VideoApi api;
    private final Gson gson;

    public VideoRepository() {
        api = ApiClient.createRetrofit().create(VideoApi.class);
        gson = new Gson();
    }

    /**
     * Double-checked lazy creation: the locked second check keeps racing first calls to a single
     * instance.
     */
    public static VideoRepository getInstance() {
        if (instance == null) {
            synchronized (VideoRepository.class) {
                if (instance == null) {
                    instance = new VideoRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Posts the template id with the common parameters; retry flags are (true, false) and no
     * always-refresh transformer is added, unlike createDetectTask.
     */
    public Observable<BaseResponse<TaskCreateResponse>> createTemplateTask(String bodyTemplateId) {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), bodyTemplateId);

        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode("", "")),
                gson.toJson(map));

        Map<String, String> params = AnalyticsTracker.getInstance().getCommonParams();
        return api.detectVideo(body, params)
                .compose(ApiClient.applyRetryPolicy(true, false));
    }

    public Observable<BaseResponse<TaskCreateResponse>> createDetectTask(String imageId, String detectTaskId) {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), imageId);
        map.put(StringDecoder.decode("", ""), detectTaskId);

        // Kept as a string so the copy attached to the response matches the body sent.
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode("", "")), json);

        Map<String, String> params = AnalyticsTracker.getInstance().getCommonParams();
        return api.faceSwapVideo(body, params)
                .compose(ApiClient.applyRetryPolicy(true, true))
                .compose(ApiClient.applyAlwaysRefresh())
                .doOnNext(baseResponse -> cacheTaskRequestJson(json, baseResponse));
    }

    /**
     * Attaches the sent JSON to the response data in place when a task id is present; other
     * responses pass on unchanged.
     */
    private static void cacheTaskRequestJson(String json, BaseResponse<TaskCreateResponse> baseResponse) throws Exception {
        if (baseResponse != null && baseResponse.getData() != null
                && !TextUtils.isEmpty(baseResponse.getData().getTaskId())) {
            baseResponse.getData().setRequestBodyJson(json);
        }
    }

    /**
     * Requests a signed URL for the given format, without the common parameters.
     */
    public Observable<BaseResponse<VideoSignUrlResponse>> fetchVideoSignUrl(String format) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), format);

        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode("", "")),
                gson.toJson(map));

        return api.signVideoUrl(body).compose(ApiClient.applyRetryPolicy(false, true));
    }
}
