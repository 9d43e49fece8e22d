/*
 * Wraps a single action-type string in a Parcelable value, so one photo step can travel inside
 * Intents and saved-state bundles. entry turns a result mode into a starting action, and obtain
 * wraps any type string. Both go through the private constructor. Parcel writing and reading move
 * only that one string, and equality and hashing depend only on it.
 */
package com.ai.photoart.fx.contract;

import android.os.Parcel;
import android.os.Parcelable;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;

import java.util.Objects;

/**
 * photo edit actions
 */
public class PhotoAction implements Parcelable {
    // basic actions
    protected static final String PICK_ALBUM = StringDecoder.decode("", "");
    protected static final String TAKE_CAMERA = StringDecoder.decode("", "");
    // Face analysis
    public static final String ANALYSIS_FACE = StringDecoder.decode("", "");
    // body analysis
    public static final String ANALYSIS_BODY = StringDecoder.decode("", "");
    public static final String ANALYSIS_BODY_X = StringDecoder.decode("", "");
    public static final String ANALYSIS_X = StringDecoder.decode("", "");
    public static final String ANALYSIS_BODY_GROUP = StringDecoder.decode("", "");
    public static final String ANALYSIS_BODY_COUPLE = StringDecoder.decode("", "");
    public static final String ANALYSIS_BODY_SINGLE = StringDecoder.decode("", "");
    // photo crop
    public static final String CROP_NORMAL = StringDecoder.decode("", "");
    // custom body
    public static final String CROP_CUSTOM_BODY = StringDecoder.decode("", "");

    /**
     * The only state of an action. setActionType and readFromParcel can change it after creation,
     * and that also changes equals and hashCode, so a mutated instance must not stay as a key in a
     * hash-based collection.
     */
    private String actionType;

    /**
     * Private, so outside code creates instances only through obtain, entry or CREATOR.
     */
    private PhotoAction(String actionType) {
        this.actionType = actionType;
    }

    public static PhotoAction entry(@PhotoToolHelper.ResultMode int entryMode) {
        // Mode 0 gives the PICK_ALBUM action and mode 1 gives TAKE_CAMERA. Any other value, for
        // example 5, falls back to PICK_ALBUM instead of failing.
        switch (entryMode) {
            case 0:
                return obtain(PICK_ALBUM);
            case 1:
                return obtain(TAKE_CAMERA);
            default:
                return obtain(PICK_ALBUM);
        }
    }

    public static PhotoAction obtain(@ActionTypeDef String actionType) {
        // No validation happens here: any string, including null, becomes the action type.
        return new PhotoAction(actionType);
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getActionType() {
        return actionType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Exactly one string is written. readFromParcel and the Parcel constructor must read the
        // same fields in the same order, so adding a field means changing all three.
        dest.writeString(this.actionType);
    }

    public void readFromParcel(Parcel source) {
        this.actionType = source.readString();
    }

    protected PhotoAction(Parcel in) {
        this.actionType = in.readString();
    }

    public static final Parcelable.Creator<PhotoAction> CREATOR = new Parcelable.Creator<PhotoAction>() {
        @Override
        public PhotoAction createFromParcel(Parcel source) {
            return new PhotoAction(source);
        }

        @Override
        public PhotoAction[] newArray(int size) {
            return new PhotoAction[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhotoAction)) return false;
        PhotoAction that = (PhotoAction) o;
        // Objects.equals treats two actions whose types are both null as equal.
        return Objects.equals(actionType, that.actionType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(actionType);
    }

    /**
     * Declares no allowed values, so it documents intent but does not restrict what callers pass.
     */
    public @interface ActionTypeDef {
    }
}
