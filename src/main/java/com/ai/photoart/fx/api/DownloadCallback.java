/*
 * Bridges an okhttp3 Callback to an RxJava emitter. A failed call, or a response outside the 2xx
 * range, ends the stream with an error. A successful response emits the stored output path once
 * and completes. Each branch logs an analytics event before signalling.
 */
package com.ai.photoart.fx.api;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;

import io.reactivex.ObservableEmitter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DownloadCallback implements Callback {
    final ImageTaskApi imageTaskApi;
    final ObservableEmitter<String> emitter;
    final String outPath;

    DownloadCallback(final ImageTaskApi imageTaskApi, final ObservableEmitter<String> emitter, final String outPath) {
        this.imageTaskApi = imageTaskApi;
        this.emitter = emitter;
        this.outPath = outPath;
    }


    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", ""));
        emitter.onError(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        // isSuccessful holds for codes 200 to 299. The value emitted is the outPath chosen before
        // the download began, not anything read from the response.
        if (response.isSuccessful()) {
            AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", ""));
            emitter.onNext(outPath);
            emitter.onComplete();
        } else {
            AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", ""));
            emitter.onError(new Error(response.message()));
        }
    }
}
