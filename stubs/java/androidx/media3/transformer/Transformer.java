// Stand-in for androidx.media3:media3-transformer (not served by the registry): members VideoTrimActivity calls.
// start() writes the output file from the input on a worker thread (clipping range applied, see TrimExport),
// getProgress() reports it, and the listeners hear of completion or error on the main thread.
package androidx.media3.transformer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Allows one export at a time: start throws while a worker is set, and only the main-looper post
 * in finish clears it. Unlike media3, which transcodes, this stub ignores the builder's video and
 * audio MIME types and the item's effects and frame rate, so the output is remuxed or copied
 * whole. Every failure is reported as ERROR_CODE_IO_UNSPECIFIED. cancel() does not stop the
 * worker; it only keeps the listeners from being called.
 */
public final class Transformer {
    public static final int PROGRESS_STATE_NOT_STARTED = 0;
    public static final int PROGRESS_STATE_WAITING_FOR_AVAILABILITY = 1;
    public static final int PROGRESS_STATE_AVAILABLE = 2;
    public static final int PROGRESS_STATE_UNAVAILABLE = 3;

    public interface Listener {
        default void onCompleted(Composition composition, ExportResult exportResult) {
        }

        default void onError(Composition composition, ExportResult exportResult, ExportException exportException) {
        }
    }

    public static final class Builder {
        private final Context context;
        private String videoMimeType;
        private String audioMimeType;
        private final List<Listener> listeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setVideoMimeType(String videoMimeType) {
            this.videoMimeType = videoMimeType;
            return this;
        }

        public Builder setAudioMimeType(String audioMimeType) {
            this.audioMimeType = audioMimeType;
            return this;
        }

        public Builder addListener(Listener listener) {
            listeners.add(listener);
            return this;
        }

        public Transformer build() {
            return new Transformer(this);
        }
    }

    private final Context context;
    private final List<Listener> listeners;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile int progressState = PROGRESS_STATE_NOT_STARTED;
    private volatile int progress;
    private volatile boolean cancelled;
    private Thread worker;

    private Transformer(Builder builder) {
        this.context = builder.context;
        this.listeners = new ArrayList<>(builder.listeners);
    }

    public void start(EditedMediaItem editedMediaItem, String path) {
        if (worker != null) {
            throw new IllegalStateException("There is already an export in progress.");
        }
        Composition composition = new Composition(editedMediaItem);
        MediaItem mediaItem = editedMediaItem.mediaItem;
        Uri uri = mediaItem.localConfiguration != null ? mediaItem.localConfiguration.uri : null;
        long startMs = mediaItem.clippingConfiguration.startPositionMs;
        long endMs = mediaItem.clippingConfiguration.endPositionMs;
        cancelled = false;
        progress = 0;
        progressState = PROGRESS_STATE_AVAILABLE;
        worker = new Thread(() -> {
            ExportResult result = new ExportResult();
            try {
                if (uri == null) {
                    throw new java.io.IOException("no input uri");
                }
                TrimExport.export(context, uri, path, startMs, endMs, f -> progress = (int) (f * 100));
                result.fileSizeBytes = new File(path).length();
                result.durationMs = endMs > 0 ? endMs - Math.max(0, startMs) : 0;
                finish(() -> {
                    for (Listener l : listeners) {
                        l.onCompleted(composition, result);
                    }
                });
            } catch (Exception e) {
                ExportException exception = new ExportException(e.getMessage(), e, ExportException.ERROR_CODE_IO_UNSPECIFIED);
                result.exportException = exception;
                finish(() -> {
                    for (Listener l : listeners) {
                        l.onError(composition, result, exception);
                    }
                });
            }
        }, "Transformer");
        worker.start();
    }

    private void finish(Runnable notify) {
        mainHandler.post(() -> {
            worker = null;
            progressState = PROGRESS_STATE_NOT_STARTED;
            if (!cancelled) {
                notify.run();
            }
        });
    }

    public int getProgress(ProgressHolder progressHolder) {
        if (progressState == PROGRESS_STATE_AVAILABLE) {
            progressHolder.progress = progress;
        }
        return progressState;
    }

    public void cancel() {
        cancelled = true;
        progressState = PROGRESS_STATE_NOT_STARTED;
    }
}
