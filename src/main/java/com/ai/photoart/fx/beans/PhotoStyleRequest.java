/*
 * Request body for a style job: a style id, an image id, a list of face pictures, an enhance flag
 * and a step number, on top of what BaseReq carries. In the parcel the parent's part comes first
 * and these five fields follow in a fixed order. The Parcel constructor and readFromParcel repeat
 * that order exactly. The nested FacePicBean pairs an image id with an int position and is
 * parceled as a typed list.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PhotoStyleRequest extends BaseReq implements Parcelable {

    private String style_id;

    private String image_id;

    /**
     * May be null; writeTypedList and createTypedArrayList carry a null through as null rather
     * than as an empty list.
     */
    private List<FacePicBean> face_pic_list;

    private boolean enable_enhance;

    private int step;

    public PhotoStyleRequest() {
    }

    public List<FacePicBean> getFace_pic_list() {
        return face_pic_list;
    }

    public String getImage_id() {
        return image_id;
    }

    public int getStep() {
        return step;
    }

    public String getStyle_id() {
        return style_id;
    }

    public boolean isEnable_enhance() {
        return enable_enhance;
    }

    @Override
    public void readFromParcel(Parcel in) {
        // Parent fields come first because writeToParcel calls super before writing these.
        // Skipping this call would shift every read below it.
        super.readFromParcel(in);
        style_id = in.readString();
        image_id = in.readString();
        face_pic_list = in.createTypedArrayList(FacePicBean.CREATOR);
        // The flag travels as a single byte, written as 1 or 0. Reading treats any nonzero byte as
        // true.
        enable_enhance = in.readByte() != 0;
        step = in.readInt();
    }

    public void setEnable_enhance(boolean enable_enhance) {
        this.enable_enhance = enable_enhance;
    }

    public void setFace_pic_list(List<FacePicBean> face_pic_list) {
        this.face_pic_list = face_pic_list;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setStyle_id(String style_id) {
        this.style_id = style_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the contract for both readers: BaseReq data, style_id, image_id, face
        // list, enhance byte, step.
        super.writeToParcel(parcel, i);
        parcel.writeString(style_id);
        parcel.writeString(image_id);
        parcel.writeTypedList(face_pic_list);
        parcel.writeByte((byte) (enable_enhance ? 1 : 0));
        parcel.writeInt(step);
    }

    public static final Creator<PhotoStyleRequest> CREATOR = new Creator<PhotoStyleRequest>() {
        @Override
        public PhotoStyleRequest createFromParcel(Parcel in) {
            return new PhotoStyleRequest(in);
        }

        @Override
        public PhotoStyleRequest[] newArray(int size) {
            return new PhotoStyleRequest[size];
        }
    };

    /**
     * Used by CREATOR. It mirrors readFromParcel but builds a new object, again reading the
     * BaseReq part first through super(in).
     */
    protected PhotoStyleRequest(Parcel in) {
        super(in);
        style_id = in.readString();
        image_id = in.readString();
        face_pic_list = in.createTypedArrayList(FacePicBean.CREATOR);
        enable_enhance = in.readByte() != 0;
        step = in.readInt();
    }

    /**
     * Pairs an image id with an int position. Neither value is checked, so any string, null or int
     * is kept as given.
     */
    public static class FacePicBean implements Parcelable {

        private String image_id;

        private int pos;

        public String getImage_id() {
            return image_id;
        }

        public int getPos() {
            return pos;
        }

        public void setImage_id(String image_id) {
            this.image_id = image_id;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public FacePicBean(String image_id, int pos) {
            this.image_id = image_id;
            this.pos = pos;
        }

        public void readFromParcel(Parcel in) {
            image_id = in.readString();
            pos = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(image_id);
            parcel.writeInt(pos);
        }

        public static final Creator<FacePicBean> CREATOR = new Creator<FacePicBean>() {
            @Override
            public FacePicBean createFromParcel(Parcel in) {
                return new FacePicBean(in);
            }

            @Override
            public FacePicBean[] newArray(int size) {
                return new FacePicBean[size];
            }
        };

        /**
         * Reads image_id and then pos, matching writeToParcel. The outer class's
         * createTypedArrayList calls this through CREATOR once for each list item.
         */
        protected FacePicBean(Parcel in) {
            image_id = in.readString();
            pos = in.readInt();
        }
    }
}
