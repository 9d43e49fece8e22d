package com.ai.photoart.fx.beans;

import android.graphics.Bitmap;

/**
 * The image formats the app reads and writes: MIME type, file extension and the compress format a
 * Bitmap is saved with. The order is kept in parcels ({@link ConvertCompressConfig} stores ordinal()).
 */
public enum ImageMimeType {
    JPEG("image/jpeg", ".jpg", Bitmap.CompressFormat.JPEG),
    PNG("image/png", ".png", Bitmap.CompressFormat.PNG),
    WEBP("image/webp", ".webp", Bitmap.CompressFormat.WEBP);

    private final String mineType;
    private final String extension;
    private final Bitmap.CompressFormat compressFormat;

    ImageMimeType(String mineType, String extension, Bitmap.CompressFormat compressFormat) {
        this.mineType = mineType;
        this.extension = extension;
        this.compressFormat = compressFormat;
    }

    /** The MIME type, e.g. image/jpeg. */
    public String getMineType() {
        return mineType;
    }

    /** The file extension with its dot, e.g. .jpg. */
    public String getExtension() {
        return extension;
    }

    public Bitmap.CompressFormat getCompressFormat() {
        return compressFormat;
    }
}
