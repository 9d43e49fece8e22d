// Stand-in for androidx.camera.video.Recorder (CameraX video, not served by the registry); the app only declares it.
package androidx.camera.video;

public final class Recorder {

    private Recorder() {
    }
}
