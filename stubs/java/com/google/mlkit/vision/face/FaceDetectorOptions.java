// Stand-in for com.google.mlkit.vision.face.FaceDetectorOptions (ML Kit face detection, not served by the
// registry): the detector settings the app sets.
package com.google.mlkit.vision.face;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Only the contour mode, performance mode and minimum face size can be set here. The landmark and
 * classification constants have no setter, unlike the library. The detector stub reads only the
 * minimum face size.
 */
public class FaceDetectorOptions {

    public static final int LANDMARK_MODE_NONE = 1;
    public static final int LANDMARK_MODE_ALL = 2;
    public static final int CONTOUR_MODE_NONE = 1;
    public static final int CONTOUR_MODE_ALL = 2;
    public static final int CLASSIFICATION_MODE_NONE = 1;
    public static final int CLASSIFICATION_MODE_ALL = 2;
    public static final int PERFORMANCE_MODE_FAST = 1;
    public static final int PERFORMANCE_MODE_ACCURATE = 2;

    @Retention(RetentionPolicy.CLASS)
    @IntDef({CONTOUR_MODE_NONE, CONTOUR_MODE_ALL})
    public @interface ContourMode {
    }

    @Retention(RetentionPolicy.CLASS)
    @IntDef({PERFORMANCE_MODE_FAST, PERFORMANCE_MODE_ACCURATE})
    public @interface PerformanceMode {
    }

    private final int contourMode;
    private final int performanceMode;
    private final float minFaceSize;

    private FaceDetectorOptions(int contourMode, int performanceMode, float minFaceSize) {
        this.contourMode = contourMode;
        this.performanceMode = performanceMode;
        this.minFaceSize = minFaceSize;
    }

    public int getContourMode() {
        return contourMode;
    }

    public int getPerformanceMode() {
        return performanceMode;
    }

    public float getMinFaceSize() {
        return minFaceSize;
    }

    public static class Builder {
        private int contourMode = CONTOUR_MODE_NONE;
        private int performanceMode = PERFORMANCE_MODE_FAST;
        private float minFaceSize = 0.1f;

        public Builder setContourMode(@ContourMode int contourMode) {
            this.contourMode = contourMode;
            return this;
        }

        public Builder setPerformanceMode(@PerformanceMode int performanceMode) {
            this.performanceMode = performanceMode;
            return this;
        }

        public Builder setMinFaceSize(float minFaceSize) {
            this.minFaceSize = minFaceSize;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(contourMode, performanceMode, minFaceSize);
        }
    }
}
