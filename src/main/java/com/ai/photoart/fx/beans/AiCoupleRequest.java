/*
 * Request bean holding a format, a style_id and two image ids, one male and one female, on top of
 * the platform and package fields from BaseReq. As a Parcelable, writeToParcel writes the BaseReq
 * fields first, then format, style_id, the male id and the female id. The Parcel constructor and
 * readFromParcel both read them back in that same order.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class AiCoupleRequest extends BaseReq implements Parcelable {

    /**
     * Rebuilds instances through the protected Parcel constructor, which reads the fields in the
     * order writeToParcel writes them.
     */
    public static final Creator<AiCoupleRequest> CREATOR = new Creator<AiCoupleRequest>() {
        @Override
        public AiCoupleRequest createFromParcel(Parcel source) {
            return new AiCoupleRequest(source);
        }

        @Override
        public AiCoupleRequest[] newArray(int size) {
            return new AiCoupleRequest[size];
        }
    };
    private String format;
    private String original_male_image_id;
    private String original_female_image_id;

    public String getFormat() {
        return format;
    }

    public String getOriginal_female_image_id() {
        return original_female_image_id;
    }

    public String getOriginal_male_image_id() {
        return original_male_image_id;
    }

    public String getStyle_id() {
        return style_id;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setOriginal_female_image_id(String original_female_image_id) {
        this.original_female_image_id = original_female_image_id;
    }

    public void setOriginal_male_image_id(String original_male_image_id) {
        this.original_male_image_id = original_male_image_id;
    }

    public void setStyle_id(String style_id) {
        this.style_id = style_id;
    }

    /**
     * Declared after the accessors, but parcelled second, right after format.
     */
    private String style_id;

    public AiCoupleRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        format = source.readString();
        style_id = source.readString();
        original_male_image_id = source.readString();
        original_female_image_id = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(format);
        dest.writeString(style_id);
        dest.writeString(original_male_image_id);
        dest.writeString(original_female_image_id);
    }

    protected AiCoupleRequest(Parcel in) {
        super(in);
        this.format = in.readString();
        this.style_id = in.readString();
        this.original_male_image_id = in.readString();
        this.original_female_image_id = in.readString();
    }
}
