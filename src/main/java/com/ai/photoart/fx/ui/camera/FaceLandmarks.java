/*
 * Groups the point lists of one face by feature, such as eyebrows, eyes, nose and outline, and
 * holds no logic of its own. Each list is created empty with the object and never replaced. Each
 * getter returns the list itself, so points are added and read through the same returned lists.
 */
package com.ai.photoart.fx.ui.camera;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The contour points of one face (in image coordinates) that {@link FaceImageView} draws.
 */
public class FaceLandmarks {

    /**
     * Points are kept in the order added; nothing here checks their count or order.
     */
    private final List<PointF> outlinePoints = new ArrayList<>();
    private final List<PointF> leftEyebrowPoints = new ArrayList<>();
    private final List<PointF> rightEyebrowPoints = new ArrayList<>();
    private final List<PointF> eyebrowContourPoints = new ArrayList<>();
    private final List<PointF> leftEyePoints = new ArrayList<>();
    private final List<PointF> rightEyePoints = new ArrayList<>();
    private final List<PointF> noseBridgePoints = new ArrayList<>();
    private final List<PointF> noseBottomPoints = new ArrayList<>();
    private final List<PointF> noseContourPoints = new ArrayList<>();

    @NonNull
    public List<PointF> getOutlinePoints() {
        return outlinePoints;
    }

    @NonNull
    public List<PointF> getLeftEyebrowPoints() {
        return leftEyebrowPoints;
    }

    @NonNull
    public List<PointF> getRightEyebrowPoints() {
        return rightEyebrowPoints;
    }

    @NonNull
    public List<PointF> getEyebrowContourPoints() {
        return eyebrowContourPoints;
    }

    @NonNull
    public List<PointF> getLeftEyePoints() {
        return leftEyePoints;
    }

    @NonNull
    public List<PointF> getRightEyePoints() {
        return rightEyePoints;
    }

    @NonNull
    public List<PointF> getNoseBridgePoints() {
        return noseBridgePoints;
    }

    @NonNull
    public List<PointF> getNoseBottomPoints() {
        return noseBottomPoints;
    }

    @NonNull
    public List<PointF> getNoseContourPoints() {
        return noseContourPoints;
    }
}
