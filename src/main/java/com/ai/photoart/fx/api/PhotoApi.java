/*
 * Retrofit declarations for image processing, uploads, face analysis and credit queries, each
 * returning an RxJava Observable of BaseResponse. Multipart methods send images as
 * MultipartBody.Part values, while the other calls take a prebuilt RequestBody. Most calls also
 * take a HeaderMap whose entries are added as headers on that request only. Three methods post to
 * a path chosen by the caller and differ only in the type the reply is parsed into, so the caller
 * must pick the one that matches the endpoint. Paths without a leading slash are resolved relative
 * to the base URL's path.
 */
package com.ai.photoart.fx.api;

import com.ai.photoart.fx.beans.AiAvatarResponse;
import com.ai.photoart.fx.beans.FaceAnalysisResponse;
import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.beans.TaskCreateResponse;
import com.ai.photoart.fx.beans.TaskCreditsResponse;
import com.ai.photoart.fx.beans.UploadImageResponse;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface PhotoApi {

    @Multipart
    @POST("v1/api/extra/upscaler")
    Observable<BaseResponse<PhotoStyleResponse>> upscale(@Part MultipartBody.Part file,
                                                       @HeaderMap Map<String, String> headers);

    /**
     * Because encoded = true, the path is inserted verbatim, so slashes in it form nested segments
     * instead of being escaped.
     */
    @POST("{path}")
    Observable<BaseResponse<PhotoStyleResponse>> postPath(
            @Path(value = "path", encoded = true) String path,
            @Body RequestBody body,
            @HeaderMap Map<String, String> headers);

    /**
     * Takes no header map. uploadImagePair posts to this same endpoint with two parts.
     */
    @Multipart
    @POST("v1/api/common/upload_image")
    Observable<BaseResponse<UploadImageResponse>> uploadImage(@Part MultipartBody.Part file);

    /**
     * Same request shape as postPath, but the reply is parsed as AiAvatarResponse.
     */
    @POST("{path}")
    Observable<BaseResponse<AiAvatarResponse>> postPathAvatar(
            @Path(value = "path", encoded = true) String path,
            @Body RequestBody body,
            @HeaderMap Map<String, String> headers);

    /**
     * Same request shape again, with the reply parsed as TaskCreateResponse.
     */
    @POST("{path}")
    Observable<BaseResponse<TaskCreateResponse>> postPathTask(
            @Path(value = "path", encoded = true) String path,
            @Body RequestBody body,
            @HeaderMap Map<String, String> headers);

    /**
     * Takes no header map, only the body.
     */
    @POST("v1/api/common/face_analysis")
    Observable<BaseResponse<FaceAnalysisResponse>> faceAnalysis(
            @Body RequestBody body);

    @POST("v1/api/comfy_mix/cf_ghibli_filter")
    Observable<BaseResponse<PhotoStyleResponse>> ghibliFilter(@Body RequestBody body,
                                                            @HeaderMap Map<String, String> headers);

    @Multipart
    @POST("v1/api/extra/colourize")
    Observable<BaseResponse<PhotoStyleResponse>> colourize(@Part MultipartBody.Part file,
                                                         @HeaderMap Map<String, String> headers);

    /**
     * Sends two parts, the original image and the mask, in declaration order. redraw uses the same
     * shape on a different endpoint.
     */
    @Multipart
    @POST("v1/api/extra/remove_objects")
    Observable<BaseResponse<PhotoStyleResponse>> removeObjects(@Part MultipartBody.Part originImage,
                                                  @Part MultipartBody.Part maskImage,
                                                  @HeaderMap Map<String, String> headers);

    /**
     * Takes no header map, only the body.
     */
    @POST("v1/api/genvideo/total_credits")
    Observable<BaseResponse<TaskCreditsResponse>> totalCredits(
            @Body RequestBody body);

    @Multipart
    @POST("v1/api/common/redraw")
    Observable<BaseResponse<PhotoStyleResponse>> redraw(@Part MultipartBody.Part originImage,
                                                  @Part MultipartBody.Part maskImage,
                                                  @HeaderMap Map<String, String> headers);

    @Multipart
    @POST("v1/api/extra/remove_common_background")
    Observable<BaseResponse<PhotoStyleResponse>> removeBackground(@Part MultipartBody.Part file,
                                                        @HeaderMap Map<String, String> headers);

    @POST("v1/api/tool/facial_beauty")
    Observable<BaseResponse<PhotoStyleResponse>> facialBeauty(@Body RequestBody body,
                                                            @HeaderMap Map<String, String> headers);

    @Multipart
    @POST("v1/api/extra/enhance")
    Observable<BaseResponse<PhotoStyleResponse>> enhance(@Part MultipartBody.Part file,
                                                            @HeaderMap Map<String, String> headers);

    /**
     * The payload is parsed as an untyped Object, so the caller has to interpret it.
     */
    @POST("v1/api/extra/convert_compress")
    Observable<BaseResponse<Object>> convertCompress(@Body RequestBody body,
                                               @HeaderMap Map<String, String> headers);

    @POST("v1/api/custom_img/custom_swap")
    Observable<BaseResponse<PhotoStyleResponse>> customSwap(@Body RequestBody body,
                                                           @HeaderMap Map<String, String> headers);

    /**
     * Same endpoint as uploadImage, with an origin image part and a model image part in one
     * request.
     */
    @Multipart
    @POST("v1/api/common/upload_image")
    Observable<BaseResponse<UploadImageResponse>> uploadImagePair(@Part MultipartBody.Part originImage,
                                                            @Part MultipartBody.Part modelImage);
}
