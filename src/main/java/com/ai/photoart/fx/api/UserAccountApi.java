/*
 * Retrofit calls for user info, login, token refresh, product listing, purchase and payment
 * verification, each returning an Observable of BaseResponse.
 */
package com.ai.photoart.fx.api;

import com.ai.photoart.fx.beans.BuyResponse;
import com.ai.photoart.fx.beans.LoginResponse;
import com.ai.photoart.fx.beans.VerifyResponse;
import com.ai.photoart.fx.billing.beans.ProductBase;
import com.ai.photoart.fx.users.UserInfo;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UserAccountApi {

    @POST("user/userinfo/")
    Observable<BaseResponse<UserInfo>> fetchUserInfo();

    @POST("payment/products")
    Observable<BaseResponse<List<ProductBase>>> fetchProducts(
            @Body RequestBody body);

    /**
     * The leading slash resolves this path from the host root, while the other, relative paths
     * here are appended to the base URL's path.
     */
    @Multipart
    @POST("/v1/api/common/verify_code")
    Observable<BaseResponse<Void>> verifyCode(@Part MultipartBody.Part file);

    @POST("user/login/")
    Observable<BaseResponse<LoginResponse>> login();

    @POST("googlepay/buy")
    Observable<BaseResponse<BuyResponse>> buy(@Body RequestBody body);

    @POST("payment/verify")
    Observable<BaseResponse<VerifyResponse>> verifyPayment(@Body RequestBody body);

    /**
     * Returns the same LoginResponse type as login.
     */
    @POST("user/refresh_token/")
    Observable<BaseResponse<LoginResponse>> refreshToken(@Body RequestBody body);
}
