// Stand-in for androidx.camera.core.UseCase (CameraX, not served by the registry): a use case bound to the
// plain stand-in camera device.
package androidx.camera.core;

import androidx.annotation.Nullable;

public abstract class UseCase {

    @Nullable
    private CameraSelector boundCamera;
    protected int targetAspectRatio = AspectRatio.RATIO_4_3;
    protected int targetRotation;

    @Nullable
    public CameraSelector getBoundCamera() {
        return boundCamera;
    }

    /** Called by the camera provider when this use case is bound to (or unbound from, null) a camera. */
    public void onBind(@Nullable CameraSelector camera) {
        this.boundCamera = camera;
    }

    /** Frame size of the stand-in camera for this use case's aspect ratio. */
    protected int[] frameSize() {
        int longSide = 1600;
        int shortSide = targetAspectRatio == AspectRatio.RATIO_16_9 ? 900 : 1200;
        boolean portrait = targetRotation == android.view.Surface.ROTATION_0
                || targetRotation == android.view.Surface.ROTATION_180;
        return portrait ? new int[]{shortSide, longSide} : new int[]{longSide, shortSide};
    }
}
