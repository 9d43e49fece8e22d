// Stand-in for androidx.camera.core.Preview (CameraX, not served by the registry): hands the plain frame of
// the stand-in camera to the surface provider (the PreviewView) once bound.
package androidx.camera.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Preview extends UseCase {

    public interface SurfaceProvider {
        /** Receives the frame size of the camera the preview is bound to, or null when unbound. */
        void onSurfaceRequested(@Nullable int[] frameSize);
    }

    @Nullable
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(@Nullable SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        notifyProvider();
    }

    @Override
    public void onBind(@Nullable CameraSelector camera) {
        super.onBind(camera);
        notifyProvider();
    }

    private void notifyProvider() {
        if (surfaceProvider != null) {
            surfaceProvider.onSurfaceRequested(getBoundCamera() == null ? null : frameSize());
        }
    }

    public static final class Builder {
        private int aspectRatio = AspectRatio.RATIO_4_3;
        private int rotation;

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
        public Preview build() {
            Preview preview = new Preview();
            preview.targetAspectRatio = aspectRatio;
            preview.targetRotation = rotation;
            return preview;
        }
    }
}
