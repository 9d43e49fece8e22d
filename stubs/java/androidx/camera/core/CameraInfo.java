// Stand-in for androidx.camera.core.CameraInfo (CameraX, not served by the registry).
package androidx.camera.core;

public interface CameraInfo {

    int getLensFacing();
}
