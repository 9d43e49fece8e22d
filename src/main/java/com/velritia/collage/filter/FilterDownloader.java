/*
 * Lazily created singleton that fetches and unpacks a filter group's zip on one background thread,
 * so downloads run one at a time in submission order. Groups already on the device and groups
 * without a zip URL are answered through the main-thread handler, not synchronously. On success
 * the group is registered with FilterManager before the callback is posted, so the callback
 * already sees it as downloaded.
 */
package com.velritia.collage.filter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velritia.collage.service.material.MaterialDownloader;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads a filter group's zip (zipUrl) and unpacks it into the group's folder under the
 * filter root, then hands the group to the FilterManager. Callbacks come on the main thread.
 */
public class FilterDownloader {

    private static volatile FilterDownloader instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static FilterDownloader getInstance() {
        if (instance == null) {
            synchronized (FilterDownloader.class) {
                if (instance == null) {
                    instance = new FilterDownloader();
                }
            }
        }
        return instance;
    }

    public void download(FilterGroupInfo group, DownloadCallback callback) {
        // Checked before the URL, so bundled asset groups succeed even with no zipUrl.
        if (FilterManager.getInstance().isDownloaded(group.groupId)) {
            mainHandler.post(() -> callback.onSuccess(group));
            return;
        }
        if (TextUtils.isEmpty(group.zipUrl)) {
            mainHandler.post(() -> callback.onFailure(group));
            return;
        }
        executor.execute(() -> {
            File folder = new File(FilterManager.getInstance().getResourceLoader().getRootPath(), group.folderName);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(group.zipUrl).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    // The empty lambda discards unzip progress; the finally disconnects even when
                    // unzip throws.
                    MaterialDownloader.unzip(in, folder, n -> {
                    });
                } finally {
                    connection.disconnect();
                }
                FilterManager.getInstance().addDownloadedGroup(group);
                mainHandler.post(() -> callback.onSuccess(group));
            } catch (Exception e) {
                // Network and unzip errors alike end here: addDownloadedGroup is skipped and
                // onFailure is posted to the main thread.
                e.printStackTrace();
                mainHandler.post(() -> callback.onFailure(group));
            }
        });
    }

    public interface DownloadCallback {
        void onSuccess(FilterGroupInfo info);

        void onFailure(FilterGroupInfo info);
    }
}
