// Stand-in for androidx.camera.video.VideoCapture (CameraX video, not served by the registry); the app only
// declares it.
package androidx.camera.video;

import androidx.camera.core.UseCase;

public final class VideoCapture<T> extends UseCase {

    private VideoCapture() {
    }
}
