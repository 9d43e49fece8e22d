/*
 * PhotoStyle built from a single image path. The constructor uses the path as both previews, sets
 * category id -1 and a decoded business type, and copies the image's width and height when both
 * are positive. A null path marks the upload entry that isUploadView reports. Equality, hashing
 * and the parcel layout each extend PhotoStyle's, with targetPic handled last.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.StringDecoder;

import java.util.Objects;

public class CustomStyle extends PhotoStyle{

    private String targetPic;

    /**
     * The path is passed on without checks. A null value is kept as the upload-entry marker.
     */
    public CustomStyle(String targetPic) {
        this.targetPic = targetPic;
        setCategoryId(-1);
        setBusinessType(StringDecoder.decode("", ""));
        setPreviewPic(targetPic);
        setPreviewListPic(targetPic);
        // The returned info is used without a null check.
        ImageBaseInfo imageBaseInfo = BitmapUtils.getImageInfoFromPath(targetPic);
        // Dimensions are copied only when both are positive, so 1080x0 leaves PhotoStyle's width
        // and height unchanged.
        if (imageBaseInfo.getWidth() > 0 && imageBaseInfo.getHeight() > 0) {
            setWidth(imageBaseInfo.getWidth());
            setHeight(imageBaseInfo.getHeight());
        }
    }

    /**
     * 上传入口对象，即 targetPic 为空的对象
     */
    @Deprecated
    public static CustomStyle uploadView() {
        // The cast makes the call pick the String constructor; a bare null would match both this
        // and the Parcel constructor and fail to compile as ambiguous.
        return new CustomStyle((String) null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CustomStyle)) return false;
        // PhotoStyle's fields must match first; only then is targetPic compared, null-safely.
        if (!super.equals(o)) return false;
        CustomStyle that = (CustomStyle) o;
        return Objects.equals(targetPic, that.targetPic);
    }

    public String getTargetPic() {
        return targetPic;
    }

    @Override
    public int hashCode() {
        // Folds PhotoStyle's hash in with targetPic so it agrees with equals.
        return Objects.hash(super.hashCode(), targetPic);
    }

    public boolean isUploadView() {
        return targetPic == null;
    }

    /**
     * The super call consumes PhotoStyle's fields before targetPic, matching writeToParcel, which
     * appends targetPic last.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        targetPic = source.readString();
    }

    public void setTargetPic(String targetPic) {
        this.targetPic = targetPic;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.targetPic);
    }

    /**
     * Same order as readFromParcel: parent fields through super(in), then targetPic.
     */
    protected CustomStyle(Parcel in) {
        super(in);
        this.targetPic = in.readString();
    }

    /**
     * Declared here so parcels rebuild a CustomStyle through this class's Parcel constructor.
     */
    public static final Parcelable.Creator<CustomStyle> CREATOR = new Parcelable.Creator<CustomStyle>() {
        @Override
        public CustomStyle createFromParcel(Parcel source) {
            return new CustomStyle(source);
        }

        @Override
        public CustomStyle[] newArray(int size) {
            return new CustomStyle[size];
        }
    };
}
