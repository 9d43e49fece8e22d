/*
 * An OkHttp interceptor that rebuilds every outgoing request with a freshly signed JWT and a fixed
 * set of app and device headers, then passes it down the chain. buildToken chooses the claims and
 * the HMAC key from AppConfig's auth mode. intercept works out a country code through three
 * fallbacks, sets the fixed headers, and then lays any extra headers from AppConfig on top.
 * OkHttp's header() replaces earlier values that share a name, so an extra header wins over a
 * fixed header of the same name, and both win over the caller's own headers.
 */
package com.quametix.common.http.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.ai.photoart.fx.StringDecoder;
import com.quametix.common.utils.DeviceUtils;

import config.AppConfig;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SignInterceptor implements Interceptor {
    private String buildToken() {
        AuthMode authMode = AppConfig.getAuthMode();

        Map<String, Object> claims = new HashMap<>();
        String signingKey = StringDecoder.decode("", "");
        // The null check is needed because a switch on a null enum throws a NullPointerException.
        if (authMode != null) {
            switch (authMode) {
                case GUEST:
                    claims.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    claims.put(StringDecoder.decode("", ""), "");
                    claims.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    signingKey = StringDecoder.decode("", "");
                    break;
                // In this mode the device id goes into two separate claims. getDeviceId may read
                // and write DevicePrefs and may start background work.
                case DEVICE:
                    Context context = AppConfig.getContext();
                    String deviceId = DeviceUtils.getDeviceId(context);
                    String deviceName = DeviceUtils.getDeviceName(context);
                    claims.put(StringDecoder.decode("", ""), deviceId);
                    claims.put(StringDecoder.decode("", ""), deviceName);
                    claims.put(StringDecoder.decode("", ""), deviceId);
                    signingKey = StringDecoder.decode("", "");
                    break;
                default:
                    break;
            }
        }

        // 使用 HMAC-SHA256 算法生成 Token
        return Jwts.builder()
                .setClaims(claims)
                .signWith(SignatureAlgorithm.HS256, signingKey.getBytes())
                .compact();
    }

    /**
     * OkHttp calls this once per request on its own thread. The chain must be proceeded exactly
     * once with the rebuilt request.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String token = buildToken();
        // The country code comes from the first non-empty source: the AppConfig override, then
        // telephony (SIM first, then network or operator), then the default locale's country. For
        // example, an empty override, no SIM and a network ISO of "de" gives "de". The locale's
        // country can itself be empty.
        String countryCode = AppConfig.getCountryOverride();
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = DeviceUtils.getCountryCode(AppConfig.getContext());
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = Locale.getDefault().getCountry();
        }


        // newBuilder copies the original URL, method, body and headers. Numeric values are turned
        // into header text by concatenating them with "". OkHttp rejects null header values, so
        // each getter used here must return a non-null value.
        Request.Builder builder = originalRequest.newBuilder()
                .header(StringDecoder.decode("", ""), StringDecoder.decode("", "") + token)
                .header(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                .header(StringDecoder.decode("", ""), AppConfig.getAppId())
                .header(StringDecoder.decode("", ""), countryCode)
                .header(StringDecoder.decode("", ""), AppConfig.getChannel())
                .header(StringDecoder.decode("", ""), AppConfig.getAppKey())
                .header(StringDecoder.decode("", ""), DeviceUtils.getBrand())
                .header(StringDecoder.decode("", ""), DeviceUtils.getModel())
                .header(StringDecoder.decode("", ""), StringDecoder.decode("", "") + DeviceUtils.getOsVersion())
                .header(StringDecoder.decode("", ""), "" + DeviceUtils.getSdkInt())
                .header(StringDecoder.decode("", ""), "" + DeviceUtils.getScreenWidth(AppConfig.getContext()))
                .header(StringDecoder.decode("", ""), "" + DeviceUtils.getScreenHeight(AppConfig.getContext()))
                .header(StringDecoder.decode("", ""), DeviceUtils.getDeviceId(AppConfig.getContext()));


        // If adding the extra headers throws, for example on a name or value that OkHttp rejects,
        // the error is printed. The request still goes out with the headers set so far.
        try {
            if (AppConfig.getExtraHeaders() != null && !AppConfig.getExtraHeaders().isEmpty()) {
                for (Map.Entry<String, String> entry : AppConfig.getExtraHeaders().entrySet()) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 构造最终的请求
        Request request = builder.build();

        // 执行请求
        return chain.proceed(request);
    }
}
