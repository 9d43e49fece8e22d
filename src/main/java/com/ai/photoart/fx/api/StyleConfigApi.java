/*
 * Retrofit GET calls for style lists and the global configuration, each returning an Observable of
 * BaseResponse. Every path and query value is marked encoded, so it is inserted as given and the
 * caller must escape any reserved characters. The leading slash resolves both paths from the host
 * root rather than from the base URL's path.
 */
package com.ai.photoart.fx.api;

import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.OriginStyle;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StyleConfigApi {

    @GET("/styles/{business_type}/")
    Observable<BaseResponse<List<OriginStyle>>> fetchStyles(
            @Path(value = "business_type", encoded = true) String businessType,
            @Query(value = "lang", encoded = true) String lang,
            @Query(value = "country", encoded = true) String country,
            @Query(value = "diylab_filter", encoded = true) String diylabFilter);

    @GET("/get_config/{app_id}/{app_version}/")
    Observable<BaseResponse<GlobalConfig>> fetchGlobalConfig(
            @Path(value = "app_id", encoded = true) String appId,
            @Path(value = "app_version", encoded = true) String appVersion,
            @Query(value = "lang", encoded = true) String lang,
            @Query(value = "country", encoded = true) String country);

}
