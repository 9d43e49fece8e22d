/*
 * Represents one history record with an id, an image path, a time and an int type, plus a static
 * TABLE_NAME string obtained from StringDecoder. The constructors set only the type, the type and
 * image path, or the image path and time with the type fixed to 3. Parcelling writes id, path,
 * time and type in that order, and the Parcel constructor and readFromParcel repeat it.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.ai.photoart.fx.StringDecoder;

public class TbHistory implements Parcelable {

    public static final String TABLE_NAME = StringDecoder.decode( "", "");

    /**
     * Leaves imagePath null, with time and hisId at 0.
     */
    public TbHistory(int type) {
        this.type = type;
    }

    /**
     * @param type       类型
     * @param imagePath  图片1
     */
    public TbHistory(int type, String imagePath) {
        this.type = type;
        this.imagePath = imagePath;
    }

    /**
     * type为3
     * @param imagePath 图片1
     * @param time      创建时间
     */
    public TbHistory(String imagePath, long time) {
        // The type is fixed to 3 for records built from a path and a time. For example, new
        // TbHistory(path, t) gives type 3, time t and hisId 0.
        this.imagePath = imagePath;
        this.type = 3;
        this.time = time;
    }

    /**
     * Every public constructor leaves this at 0; only setHisId or reading from a parcel sets it.
     */
    private long hisId;

    private String imagePath;

    private long time;

    private int type;

    protected TbHistory(Parcel in) {
        hisId = in.readLong();
        imagePath = in.readString();
        time = in.readLong();
        type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getHisId() {
        return hisId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void readFromParcel(Parcel source) {
        hisId = source.readLong();
        imagePath = source.readString();
        time = source.readLong();
        type = source.readInt();
    }

    public void setHisId(long hisId) {
        this.hisId = hisId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, path, time, type must match the Parcel constructor and readFromParcel. A
        // mismatch would shift every later read, for example reading a long into the type.
        dest.writeLong(hisId);
        dest.writeString(imagePath);
        dest.writeLong(time);
        dest.writeInt(type);
    }

    public static final Creator<TbHistory> CREATOR = new Creator<TbHistory>() {
        @Override
        public TbHistory createFromParcel(Parcel source) {
            return new TbHistory(source);
        }

        @Override
        public TbHistory[] newArray(int size) {
            return new TbHistory[size];
        }
    };
}
