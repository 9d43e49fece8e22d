/*
 * Builds the Retrofit client that every repository call goes through, and supplies the RxJava
 * operators that wrap those calls. createRetrofit picks a base URL and lets the fx.backend.url
 * system property override it. It then attaches an OkHttp client whose only interceptor adds app,
 * device, country and signed-token headers to each request when it is sent. applyRetryPolicy
 * retries server errors, turns HTTP failures into ErrorCodeException through handleHttpError, and
 * retries once more when that exception comes back marked retryable after a user-info reload.
 * applyRefreshWhen and applyAlwaysRefresh fetch user info through BillingRepository and publish it
 * on the main thread before passing the original item on.
 */
package com.ai.photoart.fx.repository;

import android.content.Context;
import android.text.TextUtils;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.exception.ErrorCodeException;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.users.UserAnalytics;
import com.ai.photoart.fx.users.UserInfoLoader;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.SettingsStore;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.DeviceUtils;

import config.AppConfig;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * API 客户端配置类
 * 负责构建和配置 Retrofit 和 OkHttpClient 实例
 */
public class ApiClient {

    // API 基础地址配置
    private static final String TEST_BASE_URL = StringDecoder.decode(
            "", "");

    private static final String STAGING_BASE_URL = StringDecoder.decode(
            "", "");

    private static final String PREVIEW_BASE_URL = StringDecoder.decode(
            "", "");

    /**
     * Used when SettingsStore.isListed() is false, or when the stored mode is anything other than
     * 1, 2 or 3.
     */
    private static final String DEFAULT_BASE_URL = StringDecoder.decode("", "");

    /**
     * 创建 Retrofit 实例
     *
     * @return 配置好的 Retrofit 实例
     */
    public static Retrofit createRetrofit() {
        // The default URL is kept unless SettingsStore.isListed() allows switching by mode; for
        // example, mode 2 selects the staging URL, while mode 0 or 4 falls through to the default.
        String baseUrl = DEFAULT_BASE_URL;
        if (SettingsStore.isListed()) {
            baseUrl = switch (SettingsStore.getMode(App.context())) {
                case 1 -> TEST_BASE_URL;
                case 2 -> STAGING_BASE_URL;
                case 3 -> PREVIEW_BASE_URL;
                default -> DEFAULT_BASE_URL;
            };
        }

        // Retrofit offers each body type to converter factories in the order they are added, so
        // Gson is asked before the scalars converter. The RxJava2 adapter lets UserAccountApi
        // methods return Observables, and every call here builds a new OkHttp client.
        return new Retrofit.Builder()
                .client(createOkHttpClient())
                .baseUrl(localBaseUrl(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The system property fx.backend.url, when set, points the app's base URLs at a backend on this machine
     */
    public static String localBaseUrl(String baseUrl) {
        // A null or empty property leaves the passed URL in place; a non-empty value replaces it
        // regardless of the mode chosen in createRetrofit.
        String url = System.getProperty("fx.backend.url");
        return url == null || url.isEmpty() ? baseUrl : url;
    }

    /**
     * 创建 OkHttpClient 实例
     *
     * @return 配置好的 OkHttpClient 实例
     */
    private static OkHttpClient createOkHttpClient() {
        // 各项超时均为 90 秒
        return new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(createHeaderInterceptor())
                .build();
    }

    /**
     * 创建请求头拦截器
     *
     * @return 配置好的拦截器
     */
    private static Interceptor createHeaderInterceptor() {
        // This lambda runs once per request, so every header value, including the JWT, is computed
        // fresh for each call rather than once when the client is built.
        return chain -> {
            Context context = App.context();

            // 获取国家代码，取不到时依次回退到设备与系统区域设置
            String cc = AppConfig.getSavedCountryCode();
            // Each fallback runs only when the previous source gave null or an empty string; if
            // even the default locale has no country, the empty string is what gets sent.
            if (TextUtils.isEmpty(cc)) {
                cc = DeviceUtils.getCountryCode(context);
            }
            if (TextUtils.isEmpty(cc)) {
                cc = Locale.getDefault().getCountry();
            }
            // The request is rebuilt with these headers appended; OkHttp's addHeader adds values
            // without removing headers of the same name already on the request. The analytics user
            // id is sent both as its own header and as a claim inside the signed token.
            return chain.proceed(chain.request().newBuilder()
                    // APP信息
                    .addHeader(StringDecoder.decode("", ""),
                            AppConfig.getAppName() + " " + AppConfig.getVersionName())

                    // JWT认证 token
                    .addHeader(StringDecoder.decode("", ""),
                            createJwtToken(context))

                    .addHeader(StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + getStoredSetting(context))
                    .addHeader(StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""))
                    .addHeader(StringDecoder.decode("", ""),
                            AppConfig.getAppName())

                    // 自定义头
                    .addHeader(StringDecoder.decode("", ""), AppConfig.getAppName())
                    .addHeader(StringDecoder.decode("", ""), cc)
                    .addHeader(StringDecoder.decode("", ""), AppConfig.getVersionCode())
                    .addHeader(StringDecoder.decode("", ""), AppConfig.getVersionName())
                    .addHeader(StringDecoder.decode("", ""), AppConfig.getChannel())
                    .addHeader(StringDecoder.decode("", ""), String.valueOf(10))

                    // 设备信息
                    .addHeader(StringDecoder.decode("", ""), DeviceUtils.getBrand())
                    .addHeader(StringDecoder.decode("", ""), DeviceUtils.getModel())
                    .addHeader(StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + DeviceUtils.getOsVersion())
                    .addHeader(StringDecoder.decode("", ""),
                            DeviceUtils.getSdkInt() + "")
                    .addHeader(StringDecoder.decode("", ""),
                            DeviceUtils.getScreenWidth(context) + "")
                    .addHeader(StringDecoder.decode("", ""),
                            DeviceUtils.getScreenHeight(context) + "")
                    .addHeader(StringDecoder.decode("", ""),
                            UserAnalytics.bindAnalyticsUserId(context))
                    .build());
        };
    }

    /**
     * 创建日志拦截器
     */
    private static Interceptor createLoggingInterceptor() {
        // Every log line goes to logHttpMessage, which discards it; BODY level would otherwise
        // include full request and response bodies.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> logHttpMessage(message));
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    /**
     * 日志输出，不做任何处理
     */
    private static void logHttpMessage(String message) {
    }

    /**
     * 创建 JWT Token
     */
    private static String createJwtToken(Context context) {
        // The token holds two claims, the analytics user id and AppConfig's token claim, and is
        // signed with HMAC-SHA256 over the key string's bytes in the platform default charset.
        String secretKey = StringDecoder.decode("", "");
        String clientId = UserAnalytics.bindAnalyticsUserId(context);
        Map<String, Object> claims = new HashMap<>();
        claims.put(StringDecoder.decode("", ""), clientId);
        claims.put(StringDecoder.decode("", ""), AppConfig.getTokenClaim());

        return Jwts.builder()
                .setClaims(claims)
                .signWith(SignatureAlgorithm.HS256, secretKey.getBytes())
                .compact();
    }

    /**
     * 获取存储的AppSettings设置
     */
    private static String getStoredSetting(Context context) {
        // This is the same stored preference that BillingRepository.fetchUserInfo checks to decide
        // whether a user is logged in.
        return AppSettings.loadStringPref(context);
    }

    /**
     * 从异常中取出错误码
     */
    public static ErrorCode parseErrorCode(Throwable throwable) {
        // Anything that is not an ErrorCodeException, such as a network error that handleHttpError
        // re-emitted unchanged, maps to UNKNOWN.
        if (throwable instanceof ErrorCodeException) {
            return ((ErrorCodeException) throwable).getErrorCode();
        }
        return ErrorCode.UNKNOWN;
    }

    /**
     * 网络请求的重试与错误处理策略
     *
     * @param autoRetry 服务端 5xx 错误时是否自动重试
     * @param autoLogin 未授权时是否刷新用户信息
     */
    public static <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> applyRetryPolicy(boolean autoRetry, boolean autoLogin) {
        // Order matters. The first retry resubscribes up to 3 times, only for 5xx responses and
        // only when autoRetry is set. The surviving error is then converted by handleHttpError,
        // and the last retry resubscribes the whole upstream once, including the first retry
        // stage, so a call can reach the server up to 8 times. Both scheduler calls use io, so
        // results do not arrive on the main thread.
        return upstream -> upstream
                .retry(3, error -> shouldRetryOnServerError(autoRetry, error))
                .onErrorResumeNext((Throwable error) -> handleHttpError(autoLogin, error))
                .retry(1, ApiClient::shouldRetryAfterRelogin)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 每次结果返回后都刷新用户信息
     */
    public static <T> ObservableTransformer<T, T> applyAlwaysRefresh() {
        // The predicate accepts every item, so each emission triggers a user-info fetch before it
        // is passed on.
        return applyRefreshWhen(item -> true);
    }

    /**
     * 结果满足条件时刷新用户信息，然后原样返回结果
     */
    public static <T> ObservableTransformer<T, T> applyRefreshWhen(Predicate<T> predicate) {
        return upstream -> upstream.flatMap(item -> {
            // Items that fail the predicate are re-emitted at once, with no network call.
            if (!predicate.test(item)) {
                return Observable.just(item);
            }
            // The original item is emitted only after fetchUserInfo emits, so a slow fetch delays
            // it; when nobody is logged in, fetchUserInfo emits a blank UserInfo immediately.
            return BillingRepository.getInstance().fetchUserInfo().flatMap(info -> {
                if (!TextUtils.isEmpty(info.getUid())) {
                    // The holder is updated only for a non-empty uid and only on the main thread,
                    // so a logged-out fetch leaves the current info untouched; the item is emitted
                    // without waiting for that update.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> UserInfoHolder.getInstance().setUserInfo(info));
                }
                return Observable.just(item);
            });
        });
    }

    /**
     * 服务端 5xx 错误时允许重试
     */
    private static boolean shouldRetryOnServerError(boolean autoRetry, Throwable error) throws Exception {
        // For example, 503 returns true and 404 returns false; errors that are not HTTP errors,
        // such as timeouts, and any error when autoRetry is false, are not retried here.
        if (autoRetry && error instanceof HttpException) {
            int code = ((HttpException) error).code();
            return code >= 500 && code < 600;
        }
        return false;
    }

    /**
     * 将 HTTP 错误转换成 ErrorCodeException，必要时先刷新用户信息
     */
    private static <R> ObservableSource<R> handleHttpError(boolean autoLogin, Throwable error) throws Exception {
        // Only HTTP errors whose status ErrorCode.http maps to a known code are converted; unknown
        // statuses and errors that are not HTTP errors are re-emitted unchanged.
        if (error instanceof HttpException) {
            ErrorCode code = ErrorCode.http(((HttpException) error).code());
            if (code != ErrorCode.UNKNOWN) {
                // With autoLogin set, the user info is reloaded, and the error is marked retryable
                // only if the reload yields a non-empty uid, which is what lets
                // shouldRetryAfterRelogin resubscribe once.
                if (autoLogin && code == ErrorCode.UNAUTHORIZED) {
                    AnalyticsLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                            String.valueOf(code.getCode()), StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));
                    // 刷新后已登录的情况下允许再重试一次
                    return UserInfoLoader.getUserInfoCached(false)
                            .flatMap(info -> Observable.<R>error(
                                    new ErrorCodeException(code, !TextUtils.isEmpty(info.getUid()))));
                }
                // The credit, purchase and access codes skip this branch; every other known code
                // fails at once with a non-retryable exception and no reload.
                if (code != ErrorCode.INSUFFICIENT_CREDIT && code != ErrorCode.ILLEGAL_PURCHASE
                        && code != ErrorCode.ILLEGAL_ACCESS) {
                    AnalyticsLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                            String.valueOf(code.getCode()), StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));
                    return Observable.error(new ErrorCodeException(code, false));
                }
                AnalyticsLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                        String.valueOf(code.getCode()), StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
                // For those three codes, user info is reloaded with getUserInfoCached(true) before
                // the non-retryable exception is emitted, so the error reaches subscribers only
                // after the reload emits.
                return UserInfoLoader.getUserInfoCached(true)
                        .flatMap(info -> Observable.<R>error(new ErrorCodeException(code, false)));
            }
        }
        return Observable.error(error);
    }

    /**
     * 错误标记为可重试时再重试一次
     */
    private static boolean shouldRetryAfterRelogin(Throwable error) throws Exception {
        // Only an ErrorCodeException whose retry flag is set passes, and each accepted retry is
        // logged with that error's code.
        if (error instanceof ErrorCodeException) {
            ErrorCodeException exception = (ErrorCodeException) error;
            boolean retry = exception.isRetryable();
            if (retry) {
                AnalyticsLogger.logCodeEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                        exception.getErrorCode().getCode());
            }
            return retry;
        }
        return false;
    }

}
