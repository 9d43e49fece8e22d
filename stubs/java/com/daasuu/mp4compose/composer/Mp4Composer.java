// Stand-in for com.daasuu:mp4compose (not served by the registry): members VideoTrimActivity calls.
// start() writes the output file from the input on a worker thread with the trim range applied (see TrimExport);
// the listener hears progress, completion, failure or cancel from that thread, as in the library.
package com.daasuu.mp4compose.composer;

import android.content.Context;
import android.net.Uri;

import androidx.media3.transformer.TrimExport;

import com.daasuu.mp4compose.FillMode;
import com.daasuu.mp4compose.VideoFormatMimeType;

/**
 * The export runs once per instance: worker is never cleared, so later start() calls do nothing.
 * Unlike mp4compose, which re-encodes, this stub ignores fillMode, size and the MIME type and
 * never calls onCurrentWrittenVideoTime. cancel() only stops progress callbacks and turns the
 * final callback into onCanceled once the export ends.
 */
public class Mp4Composer {

    public interface Listener {
        void onProgress(double progress);

        void onCurrentWrittenVideoTime(long timeUs);

        void onCompleted();

        void onCanceled();

        void onFailed(Exception exception);
    }

    private final Uri srcUri;
    private final String destPath;
    private final Context context;
    private FillMode fillMode = FillMode.PRESERVE_ASPECT_FIT;
    private int width;
    private int height;
    private VideoFormatMimeType videoFormatMimeType = VideoFormatMimeType.AUTO;
    private long trimStartMs;
    private long trimEndMs = -1;
    private Listener listener;
    private volatile boolean canceled;
    private Thread worker;

    public Mp4Composer(Uri srcUri, String destPath, Context context) {
        this.srcUri = srcUri;
        this.destPath = destPath;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Mp4Composer fillMode(FillMode fillMode) {
        this.fillMode = fillMode;
        return this;
    }

    public Mp4Composer size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public Mp4Composer videoFormatMimeType(VideoFormatMimeType videoFormatMimeType) {
        this.videoFormatMimeType = videoFormatMimeType;
        return this;
    }

    public Mp4Composer trim(long trimStartMs, long trimEndMs) {
        this.trimStartMs = trimStartMs;
        this.trimEndMs = trimEndMs;
        return this;
    }

    public Mp4Composer listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public Mp4Composer start() {
        if (worker != null) {
            return this;
        }
        canceled = false;
        worker = new Thread(() -> {
            try {
                TrimExport.export(context, srcUri, destPath, trimStartMs, trimEndMs, f -> {
                    if (listener != null && !canceled) {
                        listener.onProgress(f);
                    }
                });
                if (listener == null) {
                    return;
                }
                if (canceled) {
                    listener.onCanceled();
                } else {
                    listener.onCompleted();
                }
            } catch (Exception e) {
                if (listener != null) {
                    if (canceled) {
                        listener.onCanceled();
                    } else {
                        listener.onFailed(e);
                    }
                }
            }
        }, "Mp4Composer");
        worker.start();
        return this;
    }

    public void cancel() {
        canceled = true;
    }
}
