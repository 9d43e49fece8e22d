// Stand-in for androidx.camera.core.AspectRatio (CameraX, not served by the registry).
package androidx.camera.core;

public final class AspectRatio {
    public static final int RATIO_4_3 = 0;
    public static final int RATIO_16_9 = 1;

    private AspectRatio() {
    }
}
