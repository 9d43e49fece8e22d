/*
 * Fetches a pattern group's zip over HTTP and unpacks it into the folder MaterialManager gives for
 * that group, reporting progress, success or failure through a DownloadCallback. download answers
 * at once for asset groups and groups already on the device; otherwise it queues the work on one
 * background thread, where unzip streams entries straight from the connection and reports each
 * chunk read. Every callback is posted to the main looper. A failed download deletes the group
 * folder, because MaterialManager treats any non-empty folder as a downloaded group.
 */
package com.velritia.collage.service.material;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.model.ResType;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.IntConsumer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads a pattern group's zip (zipUrl) and unpacks it into the group's folder of the
 * MaterialManager. Callbacks come on the main thread.
 */
public class MaterialDownloader {

    private static volatile MaterialDownloader instance;

    /**
     * One worker thread, so downloads run one after another in call order and never unpack at the
     * same time.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static MaterialDownloader getInstance() {
        if (instance == null) {
            synchronized (MaterialDownloader.class) {
                if (instance == null) {
                    instance = new MaterialDownloader();
                }
            }
        }
        return instance;
    }

    public void download(PatternGroupInfo group, DownloadCallback callback) {
        // No network is needed for these groups, but the callback is still posted rather than
        // called directly, so it always arrives on the main thread after download has returned.
        if (group.resType == ResType.ASSET || MaterialManager.getInstance().isGroupDownloaded(group.resId)) {
            mainHandler.post(() -> callback.onSuccess(group));
            return;
        }
        if (TextUtils.isEmpty(group.zipUrl)) {
            mainHandler.post(() -> callback.onFailure(group));
            return;
        }
        executor.execute(() -> {
            File folder = new File(MaterialManager.getInstance().getGroupFolder(group.resId));
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(group.zipUrl).openConnection();
                // This is -1 when the server sends no length, and then no progress is reported,
                // only the final result.
                int total = connection.getContentLength();
                // A one-element array, because the lambda below cannot reassign a local variable;
                // only the worker thread touches it.
                long[] read = {0};
                try (InputStream in = connection.getInputStream()) {
                    unzip(in, folder, n -> {
                        read[0] += n;
                        if (total > 0) {
                            // Compressed bytes read so far against the download length, e.g.
                            // 250000 of 1000000 gives 0.25; min holds it at 1 if the server sends
                            // more than it announced.
                            float progress = Math.min(1f, read[0] / (float) total);
                            mainHandler.post(() -> callback.onProgress(progress));
                        }
                    });
                } finally {
                    connection.disconnect();
                }
                mainHandler.post(() -> callback.onSuccess(group));
            } catch (Exception e) {
                e.printStackTrace();
                // Removes whatever was unpacked before the error, since isGroupDownloaded would
                // otherwise count a non-empty folder as a finished group.
                deleteAll(folder);
                mainHandler.post(() -> callback.onFailure(group));
            }
        });
    }

    /** Unpacks a zip stream into the folder (entries that would leave it are skipped); tells each chunk of the zip read. */
    public static void unzip(InputStream in, File folder, IntConsumer bytesRead) throws IOException {
        // The counting sits below the BufferedInputStream, so it sees that buffer's bulk reads of
        // the raw zip bytes, entry headers included.
        InputStream counted = new FilterInputStream(in) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                int n = super.read(b, off, len);
                if (n > 0) {
                    bytesRead.accept(n);
                }
                return n;
            }
        };
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(counted))) {
            folder.mkdirs();
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(folder, entry.getName());
                // Skips any entry whose resolved path lands outside the target folder, for example
                // a name containing "../".
                if (!out.getCanonicalPath().startsWith(folder.getCanonicalPath())) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // A zip need not list directory entries before their files, so the parent folders
                // are made for every file.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    // zip.read stops at the end of the current entry, so each loop writes exactly
                    // one file.
                    while ((n = zip.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    /**
     * Children are deleted before their folder because File.delete only removes empty directories.
     */
    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }

    public interface DownloadCallback {
        void onSuccess(PatternGroupInfo downloadInfo);

        void onFailure(PatternGroupInfo downloadInfo);

        void onProgress(float progress);
    }
}
