package com.ai.photoart.fx.api;

import com.ai.photoart.fx.beans.TaskCreateResponse;
import com.ai.photoart.fx.beans.VideoSignUrlResponse;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.b0_2;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface VideoApi {

    @POST("/v1/api/video/sign_url")
    b0_2<BaseResponse<VideoSignUrlResponse>> signVideoUrl(@Body RequestBody body);

    @POST("/v1/api/video/detect")
    b0_2<BaseResponse<TaskCreateResponse>> detectVideo(@Body RequestBody body,
                                                        @HeaderMap Map<String, String> headers);

    @POST("/v1/api/video/faceswap")
    b0_2<BaseResponse<TaskCreateResponse>> faceSwapVideo(@Body RequestBody body,
                                                          @HeaderMap Map<String, String> headers);

}
