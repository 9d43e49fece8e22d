/*
 * Request bean naming two images by id, target_image_id and image_id, on top of BaseReq, and
 * Parcelable. Each Parcel path lets BaseReq handle its own part first. The two ids then follow,
 * target id before image id.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomSwapRequest extends BaseReq implements Parcelable {
    private String target_image_id;
    private String image_id;

    public CustomSwapRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getImage_id() {
        return image_id;
    }

    public String getTarget_image_id() {
        return target_image_id;
    }

    @Override
    public void readFromParcel(Parcel source) {
        // The BaseReq part sits first in the Parcel, so it has to be consumed before the ids, or
        // they would be read from the wrong position.
        super.readFromParcel(source);
        this.target_image_id = source.readString();
        this.image_id = source.readString();
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public void setTarget_image_id(String target_image_id) {
        this.target_image_id = target_image_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the BaseReq fields before the ids keeps this layout matching readFromParcel and
        // the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.target_image_id);
        dest.writeString(this.image_id);
    }

    protected CustomSwapRequest(Parcel in) {
        // super(in) consumes the BaseReq portion so the following reads start at target_image_id.
        super(in);
        this.target_image_id = in.readString();
        this.image_id = in.readString();
    }

    public static final Creator<CustomSwapRequest> CREATOR = new Creator<CustomSwapRequest>() {
        @Override
        public CustomSwapRequest createFromParcel(Parcel source) {
            return new CustomSwapRequest(source);
        }

        @Override
        public CustomSwapRequest[] newArray(int size) {
            return new CustomSwapRequest[size];
        }
    };
}
