/*
 * OkHttp interceptor that copies each request, rebuilding its URL from the original, and forwards
 * it down the chain.
 */
package com.ai.photoart.fx.api;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        Request.Builder builder = original.newBuilder()
                .url(original.url().newBuilder().build());

        return chain.proceed(builder.build());
    }
}
