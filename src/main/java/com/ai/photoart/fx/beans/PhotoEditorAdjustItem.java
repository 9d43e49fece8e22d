/*
 * One adjustment entry in the photo editor: an index, a name resource id, a cover drawable id, a
 * start progress and a change progress, plus a public isClicked flag. The five ints are parceled
 * in that order and read back the same way. isClicked is not written to the Parcel, so an item
 * rebuilt from a Parcel has it false.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoEditorAdjustItem implements Parcelable {
    private int index;
    private int nameResId;
    private int coverDrawable;
    /**
     * The -1 default never survives construction, since both the public constructor and the Parcel
     * constructor assign startProgress.
     */
    private int startProgress = -1;
    /**
     * Starts at 0 for items built by the public constructor; only setChangeProgress or a Parcel
     * read changes it.
     */
    private int changeProgress = 0;

    /**
     * Public mutable field outside the getter/setter pairs and outside the Parcel data, so it is
     * lost when the item is parceled.
     */
    public boolean isClicked;

    public PhotoEditorAdjustItem(int index, int nameResId, int coverDrawable, int startProgress) {
        this.index = index;
        this.nameResId = nameResId;
        this.coverDrawable = coverDrawable;
        this.startProgress = startProgress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getChangeProgress() {
        return changeProgress;
    }

    public int getCoverDrawable() {
        return coverDrawable;
    }

    public int getIndex() {
        return index;
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getStartProgress() {
        return startProgress;
    }

    public void readFromParcel(Parcel source) {
        this.index = source.readInt();
        this.nameResId = source.readInt();
        this.coverDrawable = source.readInt();
        this.startProgress = source.readInt();
        this.changeProgress = source.readInt();
    }

    public void setChangeProgress(int changeProgress) {
        this.changeProgress = changeProgress;
    }

    public void setCoverDrawable(int coverDrawable) {
        this.coverDrawable = coverDrawable;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNameResId(int nameResId) {
        this.nameResId = nameResId;
    }

    /**
     * Sets startProgress even though the method is named setStarProgress, so callers must use that
     * name.
     */
    public void setStarProgress(int startProgress) {
        this.startProgress = startProgress;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order index, nameResId, coverDrawable, startProgress, changeProgress must match
        // readFromParcel and the Parcel constructor.
        dest.writeInt(this.index);
        dest.writeInt(this.nameResId);
        dest.writeInt(this.coverDrawable);
        dest.writeInt(this.startProgress);
        dest.writeInt(this.changeProgress);
    }

    protected PhotoEditorAdjustItem(Parcel in) {
        this.index = in.readInt();
        this.nameResId = in.readInt();
        this.coverDrawable = in.readInt();
        this.startProgress = in.readInt();
        this.changeProgress = in.readInt();
    }

    public static final Creator<PhotoEditorAdjustItem> CREATOR = new Creator<PhotoEditorAdjustItem>() {
        @Override
        public PhotoEditorAdjustItem createFromParcel(Parcel source) {
            return new PhotoEditorAdjustItem(source);
        }

        @Override
        public PhotoEditorAdjustItem[] newArray(int size) {
            return new PhotoEditorAdjustItem[size];
        }
    };
}
