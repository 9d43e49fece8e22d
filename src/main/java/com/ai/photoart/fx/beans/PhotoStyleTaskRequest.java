/*
 * Request bean that adds format and task_id to the BaseReq fields and supports Parcelable. Fields
 * are parcelled as the BaseReq ones, then format, then task_id. The Parcel constructor and
 * readFromParcel both read in that order.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoStyleTaskRequest extends BaseReq implements Parcelable {

    /**
     * Lets Android recreate instances, and arrays of this type, from a Parcel.
     */
    public static final Creator<PhotoStyleTaskRequest> CREATOR = new Creator<PhotoStyleTaskRequest>() {
        @Override
        public PhotoStyleTaskRequest createFromParcel(Parcel source) {
            return new PhotoStyleTaskRequest(source);
        }

        @Override
        public PhotoStyleTaskRequest[] newArray(int size) {
            return new PhotoStyleTaskRequest[size];
        }
    };
    private String format;
    private String task_id;

    public String getFormat() {
        return format;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public PhotoStyleTaskRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance. It must keep writeToParcel's order, or format and task_id
     * would swap.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        format = source.readString();
        task_id = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(format);
        dest.writeString(task_id);
    }

    protected PhotoStyleTaskRequest(Parcel in) {
        super(in);
        this.format = in.readString();
        this.task_id = in.readString();
    }
}
