/*
 * Downloads sticker images into the app's "stickers" folder, either one at a time through download
 * or all of a category's missing ones through CategoryDownloader. Both run fetch on their own
 * single background thread and post every listener call to the main looper. fetch points a
 * StickerInfo's src and icon at the new file only once the copy has finished. CategoryDownloader
 * also registers each success with StickerInfoManager, so later hasSticker checks skip it.
 */
package com.velritia.collage.stickers.helpr;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ai.photoart.fx.App;
import com.velritia.collage.model.StickerCategory;
import com.velritia.collage.stickers.info.StickerInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads sticker images (StickerInfo.url) into the stickers folder of the app's files; a
 * downloaded sticker gets that file as its icon and src. Callbacks come on the main thread.
 */
public class StickerDownloader {

    private static volatile StickerDownloader instance;

    /**
     * One worker thread, so single-sticker downloads run one at a time in call order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static StickerDownloader getInstance() {
        if (instance == null) {
            synchronized (StickerDownloader.class) {
                if (instance == null) {
                    instance = new StickerDownloader();
                }
            }
        }
        return instance;
    }

    public void download(StickerInfo info, DownloadListener listener) {
        // Posted before the work is queued, so onStarted reaches the listener before any progress
        // or result for this sticker.
        mainHandler.post(() -> listener.onStarted(info));
        executor.execute(() -> {
            // fetch runs on the worker thread, so each progress value is posted back to the main
            // thread.
            boolean ok = fetch(info, progress -> mainHandler.post(() -> listener.onProgress(info, progress)));
            mainHandler.post(() -> {
                if (ok) {
                    listener.onFinished(info);
                } else {
                    listener.onFailed(info);
                }
            });
        });
    }

    /** Blocking download of one sticker; true when its file is on the device. */
    static boolean fetch(StickerInfo info, ProgressSink sink) {
        // No url means there is nothing to download, as for a bundled sticker, and this counts as
        // a failure.
        if (info == null || TextUtils.isEmpty(info.url)) {
            return false;
        }
        File folder = new File(App.context().getFilesDir(), "stickers");
        folder.mkdirs();
        // The file is named by resId, so downloading the same sticker again overwrites its earlier
        // file.
        File out = new File(folder, info.resId + ".png");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(info.url).openConnection();
            // This is -1 when the length is unknown, and then the sink gets no progress calls.
            int total = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                long read = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                    read += n;
                    if (total > 0) {
                        // Example: 40960 of 163840 bytes gives 0.25; min caps the value at 1.
                        sink.onProgress(Math.min(1f, read / (float) total));
                    }
                }
            } finally {
                connection.disconnect();
            }
            // Set only after the copy succeeded, so on failure the sticker keeps its old src and
            // icon.
            info.src = out.getAbsolutePath();
            info.icon = info.src;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Deletes the partial file so no truncated image stays on the device.
            out.delete();
            return false;
        }
    }

    interface ProgressSink {
        void onProgress(float progress);
    }

    public interface DownloadListener {
        void onStarted(StickerInfo info);

        void onFinished(StickerInfo info);

        void onFailed(StickerInfo info);

        void onProgress(StickerInfo info, float percent);
    }

    /** Downloads all stickers of a category that aren't on the device yet. */
    public static class CategoryDownloader {

        private static volatile CategoryDownloader instance;

        private final ExecutorService executor = Executors.newSingleThreadExecutor();
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        public static CategoryDownloader getInstance() {
            if (instance == null) {
                synchronized (CategoryDownloader.class) {
                    if (instance == null) {
                        instance = new CategoryDownloader();
                    }
                }
            }
            return instance;
        }

        public void download(StickerCategory category, CategoryDownloadListener listener) {
            // The list of missing stickers is built on the calling thread before any work starts,
            // from whatever StickerInfoManager holds at that moment.
            ArrayList<StickerInfo> pending = new ArrayList<>();
            for (StickerInfo info : category.stickers) {
                if (!StickerInfoManager.getInstance().hasSticker(info.resId)) {
                    pending.add(info);
                }
            }
            mainHandler.post(() -> listener.onStarted(pending.size()));
            executor.execute(() -> {
                int done = 0;
                for (StickerInfo info : pending) {
                    if (fetch(info, progress -> mainHandler.post(() -> listener.onProgress(info, progress)))) {
                        // Registering here lets later category downloads and hasSticker checks
                        // treat this sticker as present.
                        StickerInfoManager.getInstance().addSticker(info);
                        done++;
                    }
                }
                // Share of pending stickers fetched, in whole percent: 2 of 3 gives 66 by integer
                // division, and a category with nothing missing reports 100.
                int percent = pending.isEmpty() ? 100 : done * 100 / pending.size();
                // True only when every pending sticker succeeded, which includes an empty pending
                // list.
                boolean finished = done == pending.size();
                mainHandler.post(() -> listener.onFinished(finished, percent));
            });
        }

        public interface CategoryDownloadListener {
            void onFinished(boolean finished, int percent);

            void onProgress(StickerInfo currentSticker, float progress);

            void onStarted(int total);
        }
    }
}
