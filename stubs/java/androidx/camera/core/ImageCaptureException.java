// Stand-in for androidx.camera.core.ImageCaptureException (CameraX, not served by the registry).
package androidx.camera.core;

import androidx.annotation.Nullable;

public class ImageCaptureException extends Exception {

    private final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, String message, @Nullable Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }

    public int getImageCaptureError() {
        return imageCaptureError;
    }
}
