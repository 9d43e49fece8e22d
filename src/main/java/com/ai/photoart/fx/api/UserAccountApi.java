package com.ai.photoart.fx.api;

import com.ai.photoart.fx.beans.BuyResponse;
import com.ai.photoart.fx.beans.LoginResponse;
import com.ai.photoart.fx.beans.VerifyResponse;
import com.ai.photoart.fx.billing.beans.ProductBase;
import com.ai.photoart.fx.users.UserInfo;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.b0_2;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UserAccountApi {

    @POST("user/userinfo/")
    b0_2<BaseResponse<UserInfo>> fetchUserInfo();

    @POST("payment/products")
    b0_2<BaseResponse<List<ProductBase>>> fetchProducts(
            @Body RequestBody body);

    @Multipart
    @POST("/v1/api/common/verify_code")
    b0_2<BaseResponse<Void>> verifyCode(@Part MultipartBody.Part file);

    @POST("user/login/")
    b0_2<BaseResponse<LoginResponse>> login();

    @POST("googlepay/buy")
    b0_2<BaseResponse<BuyResponse>> buy(@Body RequestBody body);

    @POST("payment/verify")
    b0_2<BaseResponse<VerifyResponse>> verifyPayment(@Body RequestBody body);

    @POST("user/refresh_token/")
    b0_2<BaseResponse<LoginResponse>> refreshToken(@Body RequestBody body);
}
