// Stand-in for com.google.mlkit.vision.face.Face (ML Kit face detection, not served by the registry):
// one detected face, reported by its box in image coordinates.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

import androidx.annotation.NonNull;

public class Face {

    private final Rect boundingBox;

    public Face(@NonNull Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    @NonNull
    public Rect getBoundingBox() {
        return boundingBox;
    }
}
