package com.quametix.common.http.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.ai.photoart.fx.StringFogUtil;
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
        String signingKey = StringFogUtil.decode("", "");
        if (authMode != null) {
            switch (authMode) {
                case GUEST:
                    claims.put(StringFogUtil.decode("", ""), StringFogUtil.decode("", ""));
                    claims.put(StringFogUtil.decode("", ""), "");
                    claims.put(StringFogUtil.decode("", ""), StringFogUtil.decode("", ""));
                    signingKey = StringFogUtil.decode("", "");
                    break;
                case DEVICE:
                    Context context = AppConfig.getContext();
                    String deviceId = DeviceUtils.getDeviceId(context);
                    String deviceName = DeviceUtils.getDeviceName(context);
                    claims.put(StringFogUtil.decode("", ""), deviceId);
                    claims.put(StringFogUtil.decode("", ""), deviceName);
                    claims.put(StringFogUtil.decode("", ""), deviceId);
                    signingKey = StringFogUtil.decode("", "");
                    break;
                default:
                    break;
            }
        }

        // 使用 HMAC-SHA256 算法生成 Token
        return Jwts.builder()
                .j(claims)
                .signWith(SignatureAlgorithm.HS256, signingKey.getBytes())
                .compact();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String token = buildToken();
        String countryCode = AppConfig.getCountryOverride();
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = DeviceUtils.getCountryCode(AppConfig.getContext());
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = Locale.getDefault().getCountry();
        }


        Request.Builder builder = originalRequest.newBuilder()
                .n(StringFogUtil.decode("", ""), StringFogUtil.decode("", "") + token)
                .n(StringFogUtil.decode("", ""), StringFogUtil.decode("", ""))
                .n(StringFogUtil.decode("", ""), AppConfig.getAppId())
                .n(StringFogUtil.decode("", ""), countryCode)
                .n(StringFogUtil.decode("", ""), AppConfig.getChannel())
                .n(StringFogUtil.decode("", ""), AppConfig.getAppKey())
                .n(StringFogUtil.decode("", ""), DeviceUtils.getBrand())
                .n(StringFogUtil.decode("", ""), DeviceUtils.getModel())
                .n(StringFogUtil.decode("", ""), StringFogUtil.decode("", "") + DeviceUtils.getOsVersion())
                .n(StringFogUtil.decode("", ""), "" + DeviceUtils.getSdkInt())
                .n(StringFogUtil.decode("", ""), "" + DeviceUtils.getScreenWidth(AppConfig.getContext()))
                .n(StringFogUtil.decode("", ""), "" + DeviceUtils.getScreenHeight(AppConfig.getContext()))
                .n(StringFogUtil.decode("", ""), DeviceUtils.getDeviceId(AppConfig.getContext()));


        try {
            if (AppConfig.getExtraHeaders() != null && !AppConfig.getExtraHeaders().isEmpty()) {
                for (Map.Entry<String, String> entry : AppConfig.getExtraHeaders().entrySet()) {
                    builder.n(entry.getKey(), entry.getValue());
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
