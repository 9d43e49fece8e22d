/*
 * Runs a four-step photo job as one RxJava chain. It uploads a local image to get a temporary URL,
 * starts a remote task with that URL and a dock id, queries the task for a result image URL, then
 * downloads that image into the temp directory and emits its local path. Each step is a blocking
 * OkHttp call wrapped in Observable.create, so threading comes from RxTransformers.transformer().
 * The instance keeps the last uploaded path and URL so that a repeat request for the same photo
 * skips the upload. It also holds a nonce and a lazily built client that task-start requests
 * reuse.
 */
package com.ai.photoart.fx.api;

import android.content.Context;
import android.text.TextUtils;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.MediaFileUtils;
import com.ai.photoart.fx.utils.PrefsHelper;
import com.google.android.gms.common.util.Base64Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellaria.ad.util.AdLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import rxutil.RxTransformers;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ImageTaskApi {

    /**
     * Character pool for randomSuffix. Each suffix character is drawn uniformly from it, so it
     * must be non-empty or nextInt throws.
     */
    private static final String ALPHABET = StringDecoder.decode(
            "", "");

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile ImageTaskApi instance = null;

    /**
     * Upload cache read by generate: a repeat path, compared case-insensitively, with a stored URL
     * skips the upload step.
     */
    private String lastUploadedUrl;
    private String lastImagePath;

    /**
     * Set once per instance from the construction time in milliseconds, Base64 encoded, and
     * appended to every task-start URL; it stays empty if encoding throws.
     */
    private String nonce = "";
    private final String presetValue;
    /**
     * Built on first use by getMyHttpClient and shared by task-start requests, so its in-memory
     * cookie jar carries cookies from one request to the next.
     */
    private OkHttpClient myHttpClient;
    {
        // Instance initializer; it runs before the constructor body, so nonce is ready on every
        // instance, including those made outside getInstance.
        try {
            nonce = Base64Utils.encode(("" + System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }


        presetValue = StringDecoder.decode("", "");
    }

    public ImageTaskApi(){

    }

    /**
     * Unlike newClient, this client adds the shared header set to every request and keeps cookies;
     * both use 90-second connect, read and write timeouts.
     */
    private OkHttpClient getMyHttpClient() {

        if (myHttpClient == null) {
            myHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(chain -> addHeaders(chain))
                    .cookieJar(new InMemoryCookieJar())
                    .connectTimeout(90, TimeUnit.SECONDS)
                    .readTimeout(90, TimeUnit.SECONDS)
                    .writeTimeout(90, TimeUnit.SECONDS)
                    .build();
        }
        return myHttpClient;
    }


    /**
     * The unlocked first check avoids locking once the instance exists; the second check, inside
     * the lock, stops two threads that both saw null from creating two instances.
     */
    public static ImageTaskApi getInstance() {
        if (instance == null) {
            synchronized (ImageTaskApi.class) {
                if (instance == null) {
                    instance = new ImageTaskApi();
                }
            }
        }

        return instance;
    }

    /**
     * Generate the image
     * @param dockId the dockId
     * @param imagePath the upload image path
     * @param businessType the businessType
     * @param styleId the styleId
     * @return the result
     */
    public Observable<String> generate(String dockId, String imagePath, String businessType, String styleId) {
        AdLog.logDebugWithTag(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        // A null or empty path fails at once, before any network step or cache change.
        if (TextUtils.isEmpty(imagePath)) {
            return Observable.error(new Error(StringDecoder.decode("", "")));
        }

        Observable<String> uploadObs;
        // Example: after one successful upload of a path, a second call with the same path emits
        // the stored URL directly. On a miss the path is recorded and the URL cleared before the
        // upload runs, so a failed upload leaves no stale URL paired with this path.
        if (imagePath.equalsIgnoreCase(lastImagePath) && !TextUtils.isEmpty(lastUploadedUrl)) {
            uploadObs = Observable.just(lastUploadedUrl);
        } else {
            uploadObs = uploadImage(imagePath);
            lastImagePath = imagePath;
            lastUploadedUrl = null;
        }

        // Each flatMap hands one string to the next step: upload URL to startTask, task URL to
        // fetchResult, result image URL to downloadPhoto. An error from any step skips the
        // remaining steps and runs both log handlers.
        return uploadObs.flatMap(temUrl -> startTask(dockId, temUrl))
                .flatMap(this::fetchResult)
                .flatMap(this::downloadPhoto)
                .doOnError(ImageTaskApi::logUploadError)
                .doOnError(ImageTaskApi::logProcessError)
                .compose(RxTransformers.transformer());
    }


    /**
     * Attached by doOnError to the whole chain in generate, so it runs for an error from any step;
     * it only logs the message and passes the error on.
     */
    private static void logProcessError(Throwable throwable) throws Exception {
        AdLog.logInfoWithTag(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + throwable.getMessage());
    }

    private static void logUploadError(Throwable throwable) throws Exception {
        AdLog.logInfoWithTag(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + throwable.getMessage());
    }


    /**
     * The logging runs when flatMap calls this with the upload URL; the blocking request inside
     * Observable.create runs on subscription.
     */
    private Observable<String> startTask(String dockId, String tempImageUrl) {
        AdLog.logDebugWithTag(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + tempImageUrl);
        AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""), dockId);
        return Observable.create(emitter -> {
            requestTask(dockId, tempImageUrl, emitter);
        });
    }


    /**
     * Fresh client per call, with no added headers or cookies; the upload and result-query steps
     * use it.
     */
    private OkHttpClient newClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS).build();
    }

    /**
     * Reads a JSON array of strings from preferences and returns one at random; for example, three
     * stored values give each a one-in-three chance. A null or empty list, or any parse error,
     * falls back to the fixed default below.
     */
    private static String pickHeaderValue(Context context) {
        try {
            String json = PrefsHelper.getString(context, StringDecoder.decode("", ""));
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            ArrayList<String> values = new Gson().fromJson(json, type);
            if (values != null && values.size() > 0) {
                Random random = new Random();
                int index = random.nextInt(values.size());
                return values.get(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return StringDecoder.decode("",
                "");
    }

    /**
     * Counterpart of startTask for the query step: the event is logged when flatMap calls this,
     * and the blocking query runs on subscription.
     */
    private Observable<String> fetchResult(String taskUrl) {
        AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", ""));
        return Observable.create(emitter -> {
            queryResult(taskUrl, emitter);
        });
    }

    /**
     * The file name is the text after the last occurrence of the separator; if the separator is
     * absent, lastIndexOf gives -1 and the whole URL is used. The millisecond prefix keeps repeat
     * downloads of the same name on distinct paths.
     */
    private void downloadToFile(String url, ObservableEmitter<String> emitter) throws Exception {
        String fileName = url.substring(url.lastIndexOf(StringDecoder.decode("", "")) + 1);
        AdLog.logDebugWithTag(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + url);
        String toFilePath = MediaFileUtils.getTempDirPath() + File.separator
                + System.currentTimeMillis() + StringDecoder.decode("", "") + fileName;
        // Nothing is emitted here; DownloadCallback ends the stream and emits toFilePath on
        // success.
        com.quametix.common.http.download.FileDownloader.download(url, toFilePath, new DownloadCallback(this, emitter, toFilePath));
    }

    /**
     * Interceptor for the shared client. It copies each request and adds the fixed header set,
     * plus one header whose value pickHeaderValue chooses again per request, so consecutive calls
     * may differ. addHeader appends, so a same-named header already present is kept alongside.
     */
    private static Response addHeaders(Interceptor.Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .addHeader(StringDecoder.decode("", ""), pickHeaderValue(App.context()))
                .addHeader(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                .addHeader(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                .addHeader(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""))
                .addHeader(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""))
                .addHeader(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""))
                .addHeader(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                .addHeader(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                .addHeader(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                .addHeader(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                .addHeader(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                .addHeader(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                .build();
        return chain.proceed(request);
    }

    /**
     * A single blocking query on a fresh client; the result URL is cut from the raw body text
     * between two markers rather than parsed as JSON.
     */
    private void queryResult(String taskUrl, ObservableEmitter<String> emitter) throws Exception {
        Request request = new Request.Builder().url(taskUrl)
                .build();

        AdLog.logDebugWithTag(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + taskUrl);
        try {
            Response response = newClient().newCall(request).execute();
            if (response.body() != null) {
                String body = response.body().string();

                // Check that the response was successful
                if (response.isSuccessful()) {
                    // Example: with the start marker at index 40 and the first end marker at or
                    // after it at index 95, resultUrl is body[40,95). This includes the start
                    // marker but not the end marker. A missing marker yields -1 and substring
                    // throws an exception that is not an IOException; it escapes to
                    // Observable.create and reaches the subscriber as an error.
                    int imgIndex = body.indexOf(StringDecoder.decode("", ""));
                    int endIndex = body.indexOf(StringDecoder.decode("", ""), imgIndex);
                    String resultUrl = body.substring(imgIndex, endIndex);
                    AdLog.logDebugWithTag(StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + resultUrl);
                    // An empty slice, or a null body, falls through to the generic error at the
                    // end.
                    if (!TextUtils.isEmpty(resultUrl)) {
                        AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", ""));
                        emitter.onNext(resultUrl);
                        emitter.onComplete();
                        return;
                    }
                } else {
                    // Response failed
                    AdLog.logInfoWithTag(StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));
                    AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", ""));
                    emitter.onError(new Error(StringDecoder.decode("", "")));
                    return;
                }
            }
        } catch (IOException e) {
            // Network failures are only printed here; control then reaches the generic error
            // below, so the stream still terminates.
            e.printStackTrace();
        }

        AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", ""));
        emitter.onError(new Error(StringDecoder.decode("", "")));
    }

    /**
     * The URL is three fixed segments followed, in order, by dockId, the uploaded image URL and
     * the nonce, each appended as given without URL encoding. One header ends in a fresh
     * seven-character suffix.
     */
    private void requestTask(String dockId, String tempImageUrl, ObservableEmitter<String> emitter) throws Exception{
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(StringDecoder.decode("", "")).append(dockId);
        urlBuilder.append(StringDecoder.decode("", "")).append(tempImageUrl);
        urlBuilder.append(StringDecoder.decode("",
                "")).append(nonce);
        Request request = new Request.Builder().url(urlBuilder.toString())
                .addHeader(StringDecoder.decode("", ""), StringDecoder.decode("", "") +
                        randomSuffix())
                .get()
                .build();

        AdLog.logDebugWithTag(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + urlBuilder.toString());

        try {
            Response response = getMyHttpClient().newCall(request).execute();
            if (response.body() != null) {
                String body = response.body().string();
                // Check that the response was successful
                if (response.isSuccessful()) {
                    try {
                        AdLog.logDebugWithTag(StringDecoder.decode("", ""),
                                StringDecoder.decode("", "") + body);
                        JSONObject jsonObject = new JSONObject(body);
                        // Only a JSON body holding the expected key counts as success; the emitted
                        // task URL is a fixed prefix plus that key's value as text. A body that is
                        // not JSON, or lacks the key, falls through to the generic error.
                        if (jsonObject.has(StringDecoder.decode("", ""))) {
                            AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""), dockId);
                            String resultUrl = StringDecoder.decode("", "") +
                                    jsonObject.get(StringDecoder.decode("", ""));
                            emitter.onNext(resultUrl);
                            emitter.onComplete();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Response failed
                    AdLog.logInfoWithTag(StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + body);
                    // For a response outside 2xx, the body is logged and the stream errors at
                    // once, skipping the generic error below.
                    AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""), dockId);
                    emitter.onError(new Error(StringDecoder.decode("", "")));
                    return;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached on a null body, a missing key, a JSON parse failure or an I/O exception, so
        // every path ends the emitter exactly once.
        AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""), dockId);
        emitter.onError(new Error(StringDecoder.decode("", "")));
    }

    /**
     * Blocking twin of requestTask that returns the task URL, or null on any failure, instead of
     * signalling an emitter, and logs no analytics events.
     */
    private String requestTaskSync(String dockId, String tempImageUrl) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(StringDecoder.decode("", "")).append(dockId);
        urlBuilder.append(StringDecoder.decode("", "")).append(tempImageUrl);
        urlBuilder.append(StringDecoder.decode("",
                "")).append(nonce);
        Request request = new Request.Builder().url(urlBuilder.toString())
                .addHeader(StringDecoder.decode("", ""), StringDecoder.decode("", "") +
                        randomSuffix())
                .get()
                .build();

        AdLog.logDebugWithTag(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + urlBuilder.toString());

        try {
            Response response = getMyHttpClient().newCall(request).execute();
            if (response.body() != null) {
                String body = response.body().string();
                // Check that the response was successful
                if (response.isSuccessful()) {
                    try {
                        AdLog.logDebugWithTag(StringDecoder.decode("", ""),
                                StringDecoder.decode("", "") + body);
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.has(StringDecoder.decode("", ""))) {
                            String resultUrl = StringDecoder.decode("", "") +
                                    jsonObject.get(StringDecoder.decode("", ""));
                            return resultUrl;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Response failed
                    AdLog.logInfoWithTag(StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + body);
                    return null;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Posts the file as one multipart form part with a time-based file name; the plain response
     * body itself is taken as the temporary image URL. Any exception in this block, such as an
     * unreadable file or a network failure, is only printed and then becomes the generic error
     * below.
     */
    private void uploadFile(String filePath, ObservableEmitter<String> emitter) throws Exception{
        try {
            String upUrl = StringDecoder.decode("", "");

            MediaType mediaType = MediaType
                    .parse(StringDecoder.decode("", ""));
            MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(StringDecoder.decode("", ""),
                            System.currentTimeMillis() +
                                    StringDecoder.decode("", ""),
                            RequestBody.create(mediaType, new File(filePath)))
                    .build();
            Request request = new Request.Builder()
                    .url(upUrl)
                    .post(requestBody)
                    .build();

            Response response = newClient().newCall(request).execute();
            if (response.body() != null) {
                String body = response.body().string();
                if (response.isSuccessful()) {
                    AdLog.logDebugWithTag(StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + body);
                    if (!TextUtils.isEmpty(body)) {
                        AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", ""));
                        // the url is cached for the photo this upload sent, not the one asked for last
                        lastImagePath = filePath;
                        lastUploadedUrl = body;
                        emitter.onNext(body);
                        emitter.onComplete();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", ""));
        emitter.onError(new Error(StringDecoder.decode("", "")));
    }

    /**
     * The event logs when generate builds the chain on a cache miss; uploadFile runs only on
     * subscription.
     */
    private Observable<String> uploadImage(String path) {
        AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", ""));
        return Observable.create(emitter -> {
            uploadFile(path, emitter);
        });
    }

    /**
     * Logged when flatMap reaches this step with the result URL; the download starts on
     * subscription.
     */
    private Observable<String> downloadPhoto(String photoUrl) {
        AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", ""));
        return Observable.create(emitter -> {
            downloadToFile(photoUrl, emitter);
        });
    }

    /**
     * Random suffix string
     * @return the string
     */
    private static String randomSuffix() {
        // Seven independent draws with replacement, so a pool of n characters gives n^7 suffixes;
        // for example, 26 letters give 8,031,810,176. Each call seeds its own Random.
        Random random = new Random();
        StringBuilder sb = new StringBuilder( 7 );
        for( int i = 0; i < 7; i++ )
            sb.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
        return sb.toString();
    }
}
