/*
 * Describes one detected face: its box as float Bounds, a pos number and an int gender, with Gson
 * names bounds, pos and gender for JSON mapping. getFaceRect and setFaceRect convert between the
 * float Bounds and an android Rect. getGenderStr turns the int gender into a key through
 * PhotoToolHelper. FaceBean and its nested Bounds are both Parcelable; FaceBean writes Bounds as a
 * nested parcelable, then pos, then gender.
 */
package com.ai.photoart.fx.beans;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.google.gson.annotations.SerializedName;

public class FaceBean implements Parcelable {
    @SerializedName("bounds")
    private Bounds bounds;
    @SerializedName("pos")
    private int pos;
    @SerializedName("gender")
    private int gender;

    public FaceBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Bounds getBounds() {
        return bounds;
    }

    /** The face box ({@link #getBounds()}) in whole pixels. */
    public Rect getFaceRect() {
        // With no bounds set, an empty Rect with all edges 0 comes back instead of null, so this
        // method never returns null.
        if (bounds == null) {
            return new Rect();
        }
        // Each edge is rounded on its own, so left 10.5 becomes 11 and right 99.4 becomes 99,
        // giving width 88 where the float width was 88.9.
        return new Rect(Math.round(bounds.getLeft()), Math.round(bounds.getTop()),
                Math.round(bounds.getRight()), Math.round(bounds.getBottom()));
    }

    /**
     * Builds a fresh Bounds from the int edges, so later changes to rect do not reach this bean;
     * rect must be non-null because its fields are read directly.
     */
    public void setFaceRect(Rect rect) {
        Bounds faceBounds = new Bounds();
        faceBounds.setLeft(rect.left);
        faceBounds.setTop(rect.top);
        faceBounds.setRight(rect.right);
        faceBounds.setBottom(rect.bottom);
        this.bounds = faceBounds;
    }

    public int getGender() {
        return gender;
    }

    public String getGenderStr() {
        // The int-to-key mapping lives entirely in PhotoToolHelper.genderKeyOf; this bean only
        // passes its stored int along.
        return PhotoToolHelper.genderKeyOf(gender);
    }

    public int getPos() {
        return pos;
    }

    public void readFromParcel(Parcel source) {
        // Bounds is read with its own class loader to match writeParcelable, and a null bounds
        // written earlier reads back as null.
        this.bounds = source.readParcelable(Bounds.class.getClassLoader());
        this.pos = source.readInt();
        this.gender = source.readInt();
    }

    public void setBounds(Bounds bounds) {
        this.bounds = bounds;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order bounds, pos, gender must stay in step with readFromParcel and the Parcel
        // constructor.
        dest.writeParcelable(this.bounds, flags);
        dest.writeInt(this.pos);
        dest.writeInt(this.gender);
    }

    protected FaceBean(Parcel in) {
        this.bounds = in.readParcelable(Bounds.class.getClassLoader());
        this.pos = in.readInt();
        this.gender = in.readInt();
    }

    public static final Creator<FaceBean> CREATOR = new Creator<FaceBean>() {
        @Override
        public FaceBean createFromParcel(Parcel source) {
            return new FaceBean(source);
        }

        @Override
        public FaceBean[] newArray(int size) {
            return new FaceBean[size];
        }
    };

    /**
     * Float edge coordinates of a face box, parceled as four floats in the order left, top, right,
     * bottom; nothing here checks that left ≤ right or top ≤ bottom.
     */
    public static class Bounds implements Parcelable {
        private float left;
        private float top;
        private float right;
        private float bottom;

        public Bounds() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public float getBottom() {
            return bottom;
        }

        public float getLeft() {
            return left;
        }

        public float getRight() {
            return right;
        }

        public float getTop() {
            return top;
        }

        /**
         * Reads the four floats in the same left, top, right, bottom order that writeToParcel
         * uses.
         */
        public void readFromParcel(Parcel source) {
            this.left = source.readFloat();
            this.top = source.readFloat();
            this.right = source.readFloat();
            this.bottom = source.readFloat();
        }

        public void setBottom(float bottom) {
            this.bottom = bottom;
        }

        public void setLeft(float left) {
            this.left = left;
        }

        public void setRight(float right) {
            this.right = right;
        }

        public void setTop(float top) {
            this.top = top;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(this.left);
            dest.writeFloat(this.top);
            dest.writeFloat(this.right);
            dest.writeFloat(this.bottom);
        }

        protected Bounds(Parcel in) {
            this.left = in.readFloat();
            this.top = in.readFloat();
            this.right = in.readFloat();
            this.bottom = in.readFloat();
        }

        public static final Parcelable.Creator<Bounds> CREATOR = new Parcelable.Creator<Bounds>() {
            @Override
            public Bounds createFromParcel(Parcel source) {
                return new Bounds(source);
            }

            @Override
            public Bounds[] newArray(int size) {
                return new Bounds[size];
            }
        };
    }
}
