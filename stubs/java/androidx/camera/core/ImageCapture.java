// Stand-in for androidx.camera.core.ImageCapture (CameraX, not served by the registry). The plain stand-in
// camera has no sensor: a capture writes a JPEG of a plain frame (the frame size of the bound use case)
// to the requested file and reports the file's uri.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * The Builder copies the capture mode, aspect ratio and rotation into the new instance.
 * takePicture sizes its frame from frameSize of the bound use case, saves it at JPEG quality 90,
 * and reports both success and failure through the given executor. When no camera is bound, it
 * reports ERROR_INVALID_CAMERA without writing a file. The bitmap is recycled whether or not the
 * write succeeds.
 */
public final class ImageCapture extends UseCase {

    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;

    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_CAPTURE_FAILED = 2;
    public static final int ERROR_CAMERA_CLOSED = 3;
    public static final int ERROR_INVALID_CAMERA = 4;

    /** Colour of the plain frame the stand-in camera captures. */
    public static final int FRAME_COLOR = Color.rgb(128, 128, 128);

    private int captureMode = CAPTURE_MODE_MINIMIZE_LATENCY;

    private ImageCapture() {
    }

    public int getCaptureMode() {
        return captureMode;
    }

    public void takePicture(@NonNull OutputFileOptions outputFileOptions, @NonNull Executor executor,
                            @NonNull OnImageSavedCallback callback) {
        if (getBoundCamera() == null) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ERROR_INVALID_CAMERA,
                    "Not bound to a valid Camera", null)));
            return;
        }
        int[] size = frameSize();
        Bitmap frame = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
        new Canvas(frame).drawColor(FRAME_COLOR);
        File file = outputFileOptions.getFile();
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ERROR_FILE_IO,
                    "Failed to write the captured image", e)));
            return;
        } finally {
            frame.recycle();
        }
        OutputFileResults results = new OutputFileResults(Uri.fromFile(file));
        executor.execute(() -> callback.onImageSaved(results));
    }

    public interface OnImageSavedCallback {
        void onImageSaved(@NonNull OutputFileResults outputFileResults);

        void onError(@NonNull ImageCaptureException exception);
    }

    public static final class OutputFileOptions {
        private final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        @NonNull
        public File getFile() {
            return file;
        }

        public static final class Builder {
            private final File file;

            public Builder(@NonNull File file) {
                this.file = file;
            }

            @NonNull
            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static class OutputFileResults {
        @Nullable
        private final Uri savedUri;

        public OutputFileResults(@Nullable Uri savedUri) {
            this.savedUri = savedUri;
        }

        @Nullable
        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Builder {
        private int captureMode = CAPTURE_MODE_MINIMIZE_LATENCY;
        private int aspectRatio = AspectRatio.RATIO_4_3;
        private int rotation;

        @NonNull
        public Builder setCaptureMode(int captureMode) {
            this.captureMode = captureMode;
            return this;
        }

        @NonNull
        public Builder setTargetAspectRatio(int aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        @NonNull
        public Builder setTargetRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        @NonNull
        public ImageCapture build() {
            ImageCapture capture = new ImageCapture();
            capture.captureMode = captureMode;
            capture.targetAspectRatio = aspectRatio;
            capture.targetRotation = rotation;
            return capture;
        }
    }
}
