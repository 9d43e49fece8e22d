/*
 * Reads image and video properties: a photo's aspect ratio from decoded image info, and a video's
 * duration, aspect ratio and audio presence from MediaMetadataRetriever. Each video method creates
 * its own retriever, reads metadata inside a try block and releases the retriever in finally. A
 * file that cannot be read therefore yields the method's fallback value instead of an exception.
 * The fallbacks differ by method: 4:5 for photos, 9:16 for videos, 0 for duration and true for
 * audio.
 */
package com.ai.photoart.fx.common.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import com.ai.photoart.fx.beans.ImageBaseInfo;
import com.ai.photoart.fx.StringDecoder;

import java.util.Objects;

public class MediaInfoUtils {

    private final static String defaultPlaceholder = StringDecoder.decode("", "");

    public static float getPhotoAspectRatio(String sourcePath) {
        ImageBaseInfo baseInfo = BitmapUtils.getImageInfoFromPath(sourcePath);
        // Falls back to 4/5 = 0.8 when either dimension is not positive; otherwise 1080x1350 gives
        // 1080/1350 = 0.8 and 1920x1080 gives about 1.78.
        return (baseInfo.getWidth() > 0 && baseInfo.getHeight() > 0) ? (baseInfo.getWidth() * 1f / baseInfo.getHeight()) : 4 / 5f;
    }

    public static int getVideoDuration(String sourcePath) {
        int duration = 0;
        MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();
        try {
            mRetriever.setDataSource(sourcePath);
            // Duration metadata is a decimal string in milliseconds; a missing key keeps 0, and a
            // non-numeric value throws into the catch below, which also returns 0.
            String resolution = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(resolution)) {
                duration = Integer.parseInt(resolution);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Release runs even after a failed setDataSource, and its own exception is
                // swallowed so the duration already computed is still returned.
                mRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    public static float getVideoAspectRatioFromUri(Context context, Uri videoUri) {
        // Starts at 9/16 = 0.5625, which is returned unchanged if the source cannot be opened or
        // reports no usable size.
        float aspectRatio = 9 / 16f;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, videoUri);

            // extract video width and height
            String widthString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

            if (!TextUtils.isEmpty(widthString) && !TextUtils.isEmpty(heightString)) {
                int width = Integer.parseInt(widthString);
                int height = Integer.parseInt(heightString);

                if (width > 0 && height > 0) {
                    // Multiplying by 1f forces float division, so 1920x1080 gives about 1.778
                    // instead of the integer 1.
                    aspectRatio = width * 1f / height;
                }
            }

            // for the matching rotation values, invert the aspect ratio
            if (Objects.equals(rotation, StringDecoder.decode("", "")) || Objects.equals(rotation, StringDecoder.decode("", ""))) {
                // Inversion also applies to the 9/16 default when the size is missing, giving
                // 16/9; a 1920x1080 stream with a matching rotation yields 1080/1920 = 0.5625.
                aspectRatio = 1 / aspectRatio;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return aspectRatio;
    }

    /**
     * Same computation as getVideoAspectRatioFromUri but opens a filesystem path; a parse failure
     * jumps to the catch, keeping the default ratio and skipping the rotation step.
     */
    public static float getVideoAspectRatioFromPath(String path) {
        float aspectRatio = 9 / 16f;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);

            // extract video width and height
            String widthString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (!TextUtils.isEmpty(widthString) && !TextUtils.isEmpty(heightString)) {
                int width = Integer.parseInt(widthString);
                int height = Integer.parseInt(heightString);

                if (width > 0 && height > 0) {
                    aspectRatio = width * 1f / height;
                }
            }
            // for the matching rotation values, invert the aspect ratio
            if (Objects.equals(rotation, StringDecoder.decode("", "")) || Objects.equals(rotation, StringDecoder.decode("", ""))) {
                aspectRatio = 1 / aspectRatio;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return aspectRatio;
    }

    // 读取失败时按有轨道处理，返回 true
    public static boolean hasAudioTrack(String videoPath) {
        boolean hasAudioTrack = true;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
            // Only the presence of the key matters, not its value, so a file that opens but lacks
            // the key reports false.
            hasAudioTrack = hasAudio != null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hasAudioTrack;
    }
}
