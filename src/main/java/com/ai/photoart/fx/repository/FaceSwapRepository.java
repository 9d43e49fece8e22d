/*
 * Queries the result of a video face swap task. The task id goes into a one-entry map, which Gson
 * serialises into a JSON request body; the body is then posted through the video API with the
 * analytics common parameters, under ApiClient's retry policy. getInstance creates a shared
 * instance lazily, using double-checked locking.
 */
package com.ai.photoart.fx.repository;

import app.strings.AnalyticsTracker;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.api.VideoApi;
import com.ai.photoart.fx.beans.VideoFaceswapResultResponse;
import com.google.gson.Gson;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The result of a video face swap task, queried by its task id.
 */
public class FaceSwapRepository {

    private static FaceSwapRepository instance;
    private final VideoApi api;
    private final Gson gson;

    public FaceSwapRepository() {
        api = ApiClient.createRetrofit().create(VideoApi.class);
        gson = new Gson();
    }

    public static FaceSwapRepository getInstance() {
        if (instance == null) {
            synchronized (FaceSwapRepository.class) {
                if (instance == null) {
                    instance = new FaceSwapRepository();
                }
            }
        }
        return instance;
    }

    public Observable<BaseResponse<VideoFaceswapResultResponse>> queryFaceSwapResult(String taskId) {
        // The JSON body has a single field holding the task id; with a null taskId, Gson drops the
        // entry and sends an empty object.
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), taskId);

        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode("", "")),
                gson.toJson(map));

        Map<String, String> params = AnalyticsTracker.getInstance().getCommonParams();
        // Unlike createAvatar, this query gets no always-refresh transformer.
        return api.queryFaceSwapResult(body, params)
                .compose(ApiClient.applyRetryPolicy(true, false));
    }
}
