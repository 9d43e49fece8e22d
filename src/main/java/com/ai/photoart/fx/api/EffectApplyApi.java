/*
 * Retrofit endpoints that return the raw body as a String wrapped in Response, so callers see the
 * HTTP status as well. applyCombo sends its three values as query parameters.
 */
package com.ai.photoart.fx.api;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface EffectApplyApi {

    @GET("/effect/apply-combo")
    Observable<Response<String>> applyCombo(@Query("docId") String docId,
                                      @Query("images[]") String images,
                                      @Query("_csrf") String csrf);

    @POST("/upload")
    Observable<Response<String>> upload();
}
