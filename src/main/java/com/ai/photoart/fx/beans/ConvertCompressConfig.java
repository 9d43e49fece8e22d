/*
 * Holds the settings of a format-conversion and compression job: the source photo Uri, the source
 * and target ImageMimeType, and a quality number. It carries them across Parcel boundaries.
 * writeToParcel, readFromParcel and the protected Parcel constructor all use the same field order:
 * Uri, origin type, target type, quality. CREATOR builds instances through that constructor. Enum
 * values travel as ordinals, with -1 standing for null.
 */
package com.ai.photoart.fx.beans;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ConvertCompressConfig extends ToolConfig {
    private Uri originPhotoUri;
    private ImageMimeType originMimeType;
    private ImageMimeType targetMimeType;
    /**
     * Starts at 0 until setCompressQuality is called, and no range is checked anywhere in this
     * class.
     */
    private int compressQuality = 0;

    public ConvertCompressConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCompressQuality() {
        return compressQuality;
    }

    public ImageMimeType getOriginMimeType() {
        return originMimeType;
    }

    public Uri getOriginPhotoUri() {
        return originPhotoUri;
    }

    public ImageMimeType getTargetMimeType() {
        return targetMimeType;
    }

    /**
     * Refills this existing object in place, reading in exactly the order writeToParcel wrote; a
     * different order would hand one field's bytes to another.
     */
    public void readFromParcel(Parcel source) {
        this.originPhotoUri = source.readParcelable(Uri.class.getClassLoader());
        int tmpOriginMimeType = source.readInt();
        // -1 decodes back to null; any other value indexes values(), so ordinal 1 gives the second
        // constant, and a value outside the enum's size throws ArrayIndexOutOfBoundsException.
        this.originMimeType = tmpOriginMimeType == -1 ? null : ImageMimeType.values()[tmpOriginMimeType];
        int tmpTargetMimeType = source.readInt();
        this.targetMimeType = tmpTargetMimeType == -1 ? null : ImageMimeType.values()[tmpTargetMimeType];
        this.compressQuality = source.readInt();
    }

    public void setCompressQuality(int compressQuality) {
        this.compressQuality = compressQuality;
    }

    public void setOriginMimeType(ImageMimeType originMimeType) {
        this.originMimeType = originMimeType;
    }

    public void setOriginPhotoUri(Uri originPhotoUri) {
        this.originPhotoUri = originPhotoUri;
    }

    public void setTargetMimeType(ImageMimeType targetMimeType) {
        this.targetMimeType = targetMimeType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.originPhotoUri, flags);
        // Ordinals are written rather than names, so the writer and reader must see the same
        // ImageMimeType constant order or the types decode as different constants.
        dest.writeInt(this.originMimeType == null ? -1 : this.originMimeType.ordinal());
        dest.writeInt(this.targetMimeType == null ? -1 : this.targetMimeType.ordinal());
        dest.writeInt(this.compressQuality);
    }

    /**
     * CREATOR's entry point; it mirrors readFromParcel step for step, so a field added to one must
     * be added to the other and to writeToParcel.
     */
    protected ConvertCompressConfig(Parcel in) {
        this.originPhotoUri = in.readParcelable(Uri.class.getClassLoader());
        int tmpOriginMimeType = in.readInt();
        this.originMimeType = tmpOriginMimeType == -1 ? null : ImageMimeType.values()[tmpOriginMimeType];
        int tmpTargetMimeType = in.readInt();
        this.targetMimeType = tmpTargetMimeType == -1 ? null : ImageMimeType.values()[tmpTargetMimeType];
        this.compressQuality = in.readInt();
    }

    public static final Parcelable.Creator<ConvertCompressConfig> CREATOR = new Parcelable.Creator<ConvertCompressConfig>() {
        @Override
        public ConvertCompressConfig createFromParcel(Parcel source) {
            return new ConvertCompressConfig(source);
        }

        @Override
        public ConvertCompressConfig[] newArray(int size) {
            return new ConvertCompressConfig[size];
        }
    };
}
