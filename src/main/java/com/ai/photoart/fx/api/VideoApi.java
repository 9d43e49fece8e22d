/*
 * Retrofit calls for signing a video URL, starting detection and face-swap tasks, and querying a
 * face-swap result. Each posts a RequestBody and returns an Observable of BaseResponse, and the
 * leading slashes resolve every path from the host root.
 */
package com.ai.photoart.fx.api;

import com.ai.photoart.fx.beans.TaskCreateResponse;
import com.ai.photoart.fx.beans.VideoFaceswapResultResponse;
import com.ai.photoart.fx.beans.VideoSignUrlResponse;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface VideoApi {

    /**
     * Unlike the other three calls, this one takes no header map.
     */
    @POST("/v1/api/video/sign_url")
    Observable<BaseResponse<VideoSignUrlResponse>> signVideoUrl(@Body RequestBody body);

    @POST("/v1/api/video/detect")
    Observable<BaseResponse<TaskCreateResponse>> detectVideo(@Body RequestBody body,
                                                        @HeaderMap Map<String, String> headers);

    @POST("/v1/api/video/faceswap")
    Observable<BaseResponse<TaskCreateResponse>> faceSwapVideo(@Body RequestBody body,
                                                          @HeaderMap Map<String, String> headers);

    /**
     * The reply is parsed as VideoFaceswapResultResponse, while detectVideo and faceSwapVideo both
     * return TaskCreateResponse.
     */
    @POST("/v1/api/video/faceswap_result")
    Observable<BaseResponse<VideoFaceswapResultResponse>> queryFaceSwapResult(@Body RequestBody body,
                                                                          @HeaderMap Map<String, String> headers);

}
