/*
 * Single Retrofit call that posts a body to a path chosen by the caller, inserted unescaped, and
 * parses the reply as TaskAskResponse.
 */
package com.ai.photoart.fx.api;

import com.ai.photoart.fx.beans.TaskAskResponse;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TaskApi {

    @POST("{path}")
    Observable<BaseResponse<TaskAskResponse>> askTask(
            @Path(value = "path", encoded = true) String path,
            @Body RequestBody body);

}
