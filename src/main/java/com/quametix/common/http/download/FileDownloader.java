/*
 * Fetches a URL with OkHttp and streams the response body into a file, creating missing parent
 * directories. The synchronous overload maps each failure to a typed DownloadException. The
 * boolean overload reduces that to false, using the 60-second default. The asynchronous overload
 * enqueues the call and reports to the caller's Callback. Each call builds a fresh client through
 * newClient, and each path that gets a response closes it.
 */
package com.quametix.common.http.download;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL to a local file with OkHttp.
 */
public class FileDownloader {

    private static final int DEFAULT_TIMEOUT_SECONDS = 60;

    /**
     * One value sets the connect, read and whole-call timeouts. OkHttp's call timeout also covers
     * reading the body, so a download slower than this fails even while bytes keep arriving.
     */
    private static OkHttpClient newClient(int timeoutSeconds) {
        return new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .callTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Downloads {@code url} to {@code filePath} on the calling thread.
     */
    public static void download(String url, String filePath, int timeoutSeconds) throws DownloadException {
        // A malformed url makes Request.Builder throw IllegalArgumentException, which is not
        // wrapped in DownloadException.
        Request request = new Request.Builder().url(url).build();
        Response response;
        try {
            response = newClient(timeoutSeconds).newCall(request).execute();
        } catch (IOException e) {
            // No response exists, so the code is -1.
            throw new DownloadException(DownloadException.TYPE_NETWORK, -1, e);
        }
        try {
            // A non-2xx status fails with that status; for example, a 404 gives type http, code
            // 404.
            if (!response.isSuccessful()) {
                throw new DownloadException(DownloadException.TYPE_HTTP, response.code(),
                        new IOException("HTTP " + response.code() + " " + response.message()));
            }
            try {
                writeBody(response.body(), filePath);
            } catch (IOException e) {
                // Keeps the successful HTTP code, for example 200, so only the type marks a write
                // failure.
                throw new DownloadException(DownloadException.TYPE_FILE, response.code(), e);
            }
        } finally {
            // Closes the response on success, HTTP failure and write failure alike, releasing the
            // connection.
            response.close();
        }
    }

    /**
     * Downloads {@code url} to {@code filePath} on the calling thread; false when it failed.
     */
    public static boolean download(String url, String filePath) {
        try {
            download(url, filePath, DEFAULT_TIMEOUT_SECONDS);
            return true;
        } catch (DownloadException e) {
            // Only success or failure reaches the caller; the type, code and cause are dropped.
            return false;
        }
    }

    /**
     * Downloads {@code url} to {@code filePath} in the background, then hands the response to
     * {@code callback} (its {@code onFailure} when the request or the file write fails).
     */
    public static void download(String url, String filePath, Callback callback) {
        Request request = new Request.Builder().url(url).build();
        // Both callbacks run on OkHttp's dispatcher thread, not on the caller's thread.
        newClient(DEFAULT_TIMEOUT_SECONDS).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    // A non-2xx response writes nothing and still goes to callback.onResponse, so
                    // the callback has to check isSuccessful itself.
                    if (response.isSuccessful()) {
                        writeBody(response.body(), filePath);
                    }
                } catch (IOException e) {
                    // Closed here because the callback never receives this response.
                    response.close();
                    callback.onFailure(call, e);
                    return;
                }
                try {
                    callback.onResponse(call, response);
                } finally {
                    // The response is closed once onResponse returns. For a successful call,
                    // writeBody has already consumed the body.
                    response.close();
                }
            }
        });
    }

    private static void writeBody(ResponseBody body, String filePath) throws IOException {
        if (body == null) {
            throw new IOException("empty body");
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        // If mkdirs fails, the FileOutputStream below throws, and the caller sees an IOException.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Both streams close on every exit. An existing file is overwritten, and a failure partway
        // leaves the bytes written so far.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at the end of the body.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
