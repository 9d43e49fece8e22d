/*
 * Carries the context in which a billing screen was entered, as four strings: a tag, a business
 * type, a style id and the name of the screen it was opened from. All obtain overloads funnel into
 * the four-argument one, which reads the screen name from the given Context through ScreenUtils;
 * the public constructor takes it directly instead. The class is Parcelable, so it can be passed
 * in an Intent or Bundle, and writeToParcel, readFromParcel and the Parcel constructor must keep
 * one field order.
 */
package com.ai.photoart.fx.billing.beans;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.ScreenUtils;

public class BillingUtm implements Parcelable {
    /**
     * Tag values intended for the Tag annotation; each is produced by StringDecoder when the class
     * is initialized.
     */
    public static final String TAG_GUIDE_FINISH = StringDecoder.decode("",
        "");
    public static final String TAG_RETAIN = StringDecoder.decode("", "");
    public static final String TAG_GIFT = StringDecoder.decode("", "");
    public static final String TAG_DISCOUNT = StringDecoder.decode("",
        "");

    private String tag;
    private String businessType;
    private String styleId;
    private String screenClass;

    // Marks a billing entry tag
    public @interface Tag {

    }

    /**
     * Leaves businessType and styleId null; only the tag and the screen name are filled.
     */
    public static BillingUtm obtain(Context context, @Tag String tag) {
        return obtain(context, tag, null, null);
    }

    public static BillingUtm obtain(Context context, @Tag String tag, String businessType) {
        return obtain(context, tag, businessType, null);
    }

    /**
     * A null photoStyle falls back to the tag-only overload, so both style fields stay null
     * instead of causing a NullPointerException.
     */
    public static BillingUtm obtain(Context context, @Tag String tag, PhotoStyle photoStyle) {
        if (null != photoStyle) {
            return obtain(context, tag, photoStyle.getBusinessType(), photoStyle.getStyleId());
        } else {
            return obtain(context, tag);
        }
    }

    /**
     * The screen name is always taken from the Context here, never from the caller.
     */
    public static BillingUtm obtain(Context context, @Tag String tag, String businessType,
                                    String styleId) {
        return new BillingUtm(tag, businessType, styleId, ScreenUtils.getContextActivityName(context));
    }

    public BillingUtm(@Tag String tag, String businessType, String styleId, String screenClass) {
        this.tag = tag;
        this.businessType = businessType;
        this.styleId = styleId;
        this.screenClass = screenClass;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getScreenClass() {
        return screenClass;
    }

    public String getStyleId() {
        return styleId;
    }

    public String getTag() {
        return tag;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setScreenClass(String screenClass) {
        this.screenClass = screenClass;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public void setTag(@Tag String tag) {
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the exact order writeToParcel writes: tag, businessType, styleId, screenClass.
     * Changing one order without the other shifts every value into the wrong field. It overwrites
     * this instance's fields in place rather than creating a new object.
     */
    public void readFromParcel(Parcel source) {
        this.tag = source.readString();
        this.businessType = source.readString();
        this.styleId = source.readString();
        this.screenClass = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tag);
        dest.writeString(this.businessType);
        dest.writeString(this.styleId);
        dest.writeString(this.screenClass);
    }

    /**
     * Used by CREATOR when unparceling; it mirrors readFromParcel's read order.
     */
    protected BillingUtm(Parcel in) {
        this.tag = in.readString();
        this.businessType = in.readString();
        this.styleId = in.readString();
        this.screenClass = in.readString();
    }

    /**
     * Parcelable requires this static field to rebuild instances and arrays on the receiving side.
     */
    public static final Creator<BillingUtm> CREATOR = new Creator<BillingUtm>() {
        @Override
        public BillingUtm createFromParcel(Parcel source) {
            return new BillingUtm(source);
        }

        @Override
        public BillingUtm[] newArray(int size) {
            return new BillingUtm[size];
        }
    };
}
