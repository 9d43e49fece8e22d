// Stand-in for the export pipeline of androidx.media3:media3-transformer and of com.daasuu:mp4compose (neither
// served by the registry); both stand-ins export through it.
// Writes the output file from the input: the samples inside the clipping range are copied into a new MP4
// (no re-encoding); where the input can't be remuxed the input bytes are copied whole.
package androidx.media3.transformer;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Samples are copied from the sync sample at or before the start up to the end, with times rebased
 * to the first copied sample, so the clip can begin before the requested start. Any exception from
 * remux falls back to copying the whole input, with the clipping range ignored. Progress is a 0..1
 * fraction of sample time within the range and ends at 1.
 */
public final class TrimExport {

    public interface Progress {
        void onProgress(float fraction);
    }

    private TrimExport() {
    }

    public static void export(Context context, Uri input, String outputPath, long startMs, long endMs, Progress progress)
            throws IOException {
        try {
            remux(context, input, outputPath, startMs, endMs, progress);
        } catch (Exception e) {
            copy(context, input, outputPath);
        }
        progress.onProgress(1f);
    }

    private static void remux(Context context, Uri input, String outputPath, long startMs, long endMs, Progress progress)
            throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            if (isFile(input)) {
                extractor.setDataSource(input.getPath());
            } else {
                extractor.setDataSource(context, input, null);
            }
            int trackCount = extractor.getTrackCount();
            if (trackCount <= 0) {
                throw new IOException("no tracks");
            }
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] trackMap = new int[trackCount];
            int bufferSize = 1 << 20;
            long durationUs = 0;
            for (int i = 0; i < trackCount; i++) {
                trackMap[i] = -1;
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime == null || !(mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    continue;
                }
                extractor.selectTrack(i);
                trackMap[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    durationUs = Math.max(durationUs, format.getLong(MediaFormat.KEY_DURATION));
                }
            }
            long startUs = Math.max(0, startMs) * 1000L;
            long endUs = endMs > 0 ? endMs * 1000L : (durationUs > 0 ? durationUs : Long.MAX_VALUE);
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long firstUs = -1;
            while (true) {
                int size = extractor.readSampleData(buffer, 0);
                if (size < 0) {
                    break;
                }
                long timeUs = extractor.getSampleTime();
                if (timeUs > endUs) {
                    break;
                }
                int track = trackMap[extractor.getSampleTrackIndex()];
                if (track >= 0) {
                    if (firstUs < 0) {
                        firstUs = timeUs;
                    }
                    int flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    info.set(0, size, Math.max(0, timeUs - firstUs), flags);
                    muxer.writeSampleData(track, buffer, info);
                }
                if (endUs != Long.MAX_VALUE && endUs > startUs) {
                    progress.onProgress(Math.min(1f, Math.max(0f, (timeUs - startUs) / (float) (endUs - startUs))));
                }
                extractor.advance();
            }
            muxer.stop();
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private static boolean isFile(Uri uri) {
        return uri.getScheme() == null || "file".equals(uri.getScheme());
    }

    private static void copy(Context context, Uri input, String outputPath) throws IOException {
        try (InputStream in = isFile(input) ? new FileInputStream(new File(input.getPath()))
                : context.getContentResolver().openInputStream(input);
             OutputStream out = new FileOutputStream(outputPath)) {
            if (in == null) {
                throw new IOException("cannot open " + input);
            }
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }
}
