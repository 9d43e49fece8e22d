/*
 * Wraps the account and billing endpoints of UserAccountApi: each method builds a request, runs it
 * through ApiClient's retry policy and unwraps the response data. Most request bodies are maps
 * serialised by Gson into a RequestBody, while redeemCode sends a multipart form field. The
 * extract helpers turn a null data field into an empty object or list, so subscribers get a
 * default value rather than null. fetchUserInfo is also the call that ApiClient.applyRefreshWhen
 * uses to refresh the held user info.
 */
package com.ai.photoart.fx.repository;

import android.text.TextUtils;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.api.UserAccountApi;
import com.ai.photoart.fx.beans.BuyResponse;
import com.ai.photoart.fx.beans.LoginResponse;
import com.ai.photoart.fx.beans.VerifyResponse;
import com.ai.photoart.fx.billing.beans.ExtraTagKeys;
import com.ai.photoart.fx.billing.beans.ProductBase;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.StringDecoder;
import com.google.gson.Gson;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 支付相关数据仓库类
 * 负责处理所有支付相关的网络请求和数据转换
 */
public class BillingRepository {

    private static BillingRepository instance;
    private final UserAccountApi api;
    private final Gson gson;
    /**
     * Page number that getProducts sends with every product list request.
     */
    public static final int DEFAULT_PAGE = 1;

    public BillingRepository() {
        // The Retrofit instance, together with its OkHttp client and header interceptor, is built
        // once per repository, so a later change to the mode or to fx.backend.url does not affect
        // an existing instance.
        api = ApiClient.createRetrofit().create(UserAccountApi.class);
        gson = new Gson();
    }

    /**
     * 获取单例实例
     *
     * @return BillingRepository 实例
     */
    public static BillingRepository getInstance() {
        // Double-checked lazy creation: the first check skips locking once an instance exists, and
        // the second check inside the lock stops two threads from each constructing one.
        if (instance == null) {
            synchronized (BillingRepository.class) {
                if (instance == null) {
                    instance = new BillingRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 获取登录状态
     *
     * @return Observable<BaseResponse < LoginResponse>>
     */
    public Observable<BaseResponse<LoginResponse>> fetchLoginState() {
        // Server errors are retried, but the relogin path is not attempted because autoLogin is
        // false.
        return api.login()
                .compose(ApiClient.applyRetryPolicy(true, false));
    }


    /**
     * 购买商品
     *
     * @param productId 商品id
     * @param usdAmount 美元金额
     * @return Observable
     */
    public Observable<BuyResponse> buyProduct(String productId, float usdAmount) {
        // The body is a two-field JSON object holding the product id and the USD amount; Gson
        // writes a float such as 4.99 as a JSON number.
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), productId);
        map.put(StringDecoder.decode("", ""), usdAmount);

        RequestBody body = RequestBody.create(
                MediaType.parse(StringDecoder.decode("", "")),
                gson.toJson(map));

        // autoLogin is true here, so an unauthorised reply can trigger a user-info reload and one
        // further attempt.
        return api.buy(body)
                .compose(ApiClient.applyRetryPolicy(true, true))
                .map(BillingRepository::extractBuyResponse);
    }

    /**
     * 获取商品列表
     *
     * @param productType 商品类型
     * @return Observable
     */
    public Observable<List<ProductBase>> getProducts(@ExtraTagKeys String productType) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), productType);
        map.put(StringDecoder.decode("", ""), DEFAULT_PAGE);
        RequestBody body = RequestBody.create(
                MediaType.parse(StringDecoder.decode("", "")),
                gson.toJson(map));

        // An empty list, not null, is emitted when the response carries no data.
        return api.fetchProducts(body)
                .compose(ApiClient.applyRetryPolicy(true, true))
                .map(BillingRepository::extractProducts);
    }

    /**
     * 确认购买
     *
     * @param agreementId   协议id
     * @param purchaseToken 购买凭证
     * @param productId     商品id
     * @return BaseResponse<LoginResponse>
     */
    public Observable<BaseResponse<LoginResponse>> acknowledgePurchase(String agreementId, String purchaseToken, String productId) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), agreementId);
        map.put(StringDecoder.decode("", ""), purchaseToken);
        map.put(StringDecoder.decode("", ""), productId);

        RequestBody body = RequestBody.create(
                MediaType.parse(StringDecoder.decode("", "")),
                gson.toJson(map));

        // Confirmation goes through the refreshToken endpoint and yields the raw BaseResponse, so
        // callers inspect its fields themselves; autoLogin is false.
        return api.refreshToken(body)
                .compose(ApiClient.applyRetryPolicy(true, false));
    }

    /**
     * 获取用户信息
     *
     * @return UserInfo
     */
    public Observable<UserInfo> fetchUserInfo() {

        // An empty stored preference counts as logged out, and a blank UserInfo is emitted without
        // a network call; the holder update in ApiClient.applyRefreshWhen still depends on that
        // object's uid being non-empty.
        if (TextUtils.isEmpty(AppSettings.loadStringPref(App.context()))) { // 未登录，不获取用户信息
            return Observable.just(new UserInfo());
        }

        // Any error left after the retry policy is replaced by an empty BaseResponse, which
        // extractUserInfo turns into a blank UserInfo when its data is null, so a failed request
        // does not reach subscribers as an error.
        return api.fetchUserInfo()
                .compose(ApiClient.applyRetryPolicy(true, false))
                .onErrorReturnItem(new BaseResponse<>())
                .map(BillingRepository::extractUserInfo);
    }

    /**
     * Redeem a code.
     *
     * @param code The code to be redeemed.
     * @return Observable<Boolean>
     */
    public Observable<Boolean> redeemCode(String code) {
        MultipartBody.Part codePart = MultipartBody.Part.createFormData(
                StringDecoder.decode("", ""),
                code);

        // Success is read from isSuccess only after a user-info refresh, and any error in the
        // chain becomes false, so callers cannot tell a rejected code from a network failure.
        return api.verifyCode(codePart)
                .compose(ApiClient.applyRetryPolicy(true, true))
                .compose(ApiClient.applyAlwaysRefresh())
                .map(BaseResponse::isSuccess)
                .onErrorReturnItem(false);
    }

    /**
     * 验证支付
     *
     * @param paymentId   支付id
     * @param productType 商品类型
     * @return Observable<VerifyResponse>
     */
    public Observable<VerifyResponse> verifyPayment(String paymentId, String productType) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), paymentId);
        map.put(StringDecoder.decode("", ""), productType);

        RequestBody body = RequestBody.create(
                MediaType.parse(StringDecoder.decode("", "")),
                gson.toJson(map));

        return api.verifyPayment(body)
                .compose(ApiClient.applyRetryPolicy(true, true))
                .map(BillingRepository::extractVerifyResponse);
    }

    /**
     * 从BaseResponse中提取BuyResponse数据
     */
    private static BuyResponse extractBuyResponse(BaseResponse<BuyResponse> response) throws Exception {
        // A null data field yields an empty BuyResponse, so subscribers never receive null; the
        // other extract helpers below follow the same rule.
        if (response.getData() != null) {
            return response.getData();
        }
        return new BuyResponse();
    }

    /**
     * 从BaseResponse中提取商品列表数据
     */
    private static List<ProductBase> extractProducts(BaseResponse<List<ProductBase>> response) throws Exception {
        if (response.getData() != null) {
            return response.getData();
        }
        return new ArrayList<>();
    }

    /**
     * 从BaseResponse中提取UserInfo数据
     */
    private static UserInfo extractUserInfo(BaseResponse<UserInfo> response) throws Exception {
        if (response.getData() != null) {
            return response.getData();
        }
        return new UserInfo();
    }

    /**
     * 从BaseResponse中提取VerifyResponse数据
     */
    private static VerifyResponse extractVerifyResponse(BaseResponse<VerifyResponse> response) throws Exception {
        if (response.getData() != null) {
            return response.getData();
        } else {
            return new VerifyResponse();
        }
    }
}
