// Stand-in for com.google.mlkit.vision.face.FaceDetection (ML Kit face detection, not served by the registry).
// The plain detector looks for the largest skin-toned region of the image (YCbCr skin test on a
// down-scaled copy) and reports its box as the face; an image without such a region has no face.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike ML Kit, at most one face is ever returned. Of the options, only the minimum face size is
 * used. The task has already finished when process returns, and close releases nothing.
 */
public class FaceDetection {

    private static final int SAMPLE_SIZE = 96;

    private FaceDetection() {
    }

    @NonNull
    public static FaceDetector getClient() {
        return getClient(new FaceDetectorOptions.Builder().build());
    }

    @NonNull
    public static FaceDetector getClient(@NonNull FaceDetectorOptions options) {
        return new FaceDetector() {
            @NonNull
            @Override
            public Task<List<Face>> process(@NonNull InputImage image) {
                try {
                    return Tasks.forResult(detect(image, options));
                } catch (Exception e) {
                    return Tasks.forException(e);
                }
            }

            @Override
            public void close() {
            }
        };
    }

    static List<Face> detect(InputImage image, FaceDetectorOptions options) {
        List<Face> faces = new ArrayList<>();
        Bitmap bitmap = image.getBitmapInternal();
        if (bitmap == null) {
            return faces;
        }
        if (image.getRotationDegrees() != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(image.getRotationDegrees());
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) {
            return faces;
        }
        float scale = Math.min(1f, SAMPLE_SIZE / (float) Math.max(width, height));
        int sw = Math.max(1, Math.round(width * scale));
        int sh = Math.max(1, Math.round(height * scale));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, sw, sh, true);
        int[] pixels = new int[sw * sh];
        small.getPixels(pixels, 0, sw, 0, 0, sw, sh);

        int left = sw, top = sh, right = -1, bottom = -1, count = 0;
        for (int y = 0; y < sh; y++) {
            for (int x = 0; x < sw; x++) {
                int c = pixels[y * sw + x];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                double cb = 128 - 0.168736 * r - 0.331264 * g + 0.5 * b;
                double cr = 128 + 0.5 * r - 0.418688 * g - 0.081312 * b;
                if (cb >= 77 && cb <= 127 && cr >= 133 && cr <= 173) {
                    count++;
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (count == 0) {
            return faces;
        }
        int boxW = right - left + 1;
        int boxH = bottom - top + 1;
        // ML Kit reads minFaceSize as head width over image width; here it is a share of the
        // sample's shorter side, and both box sides are checked against it.
        float minSize = options.getMinFaceSize() * Math.min(sw, sh);
        // a face: big enough and mostly filled with skin
        if (boxW < minSize || boxH < minSize || count < boxW * boxH * 0.3f) {
            return faces;
        }
        Rect box = new Rect(Math.round(left / scale), Math.round(top / scale),
                Math.min(width, Math.round((right + 1) / scale)), Math.min(height, Math.round((bottom + 1) / scale)));
        faces.add(new Face(box));
        return faces;
    }
}
