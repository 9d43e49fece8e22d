/*
 * Holds the app-wide configuration lists, which Gson maps from the JSON keys named in the
 * @SerializedName annotations, and lets them travel between Android components as a Parcelable.
 * One list holds PhotoStyleBusiness entries and the other seven hold PhotoStyleRecommend entries
 * for banners, popups, pushes and recommendation slots. writeToParcel, the Parcel constructor and
 * readFromParcel all handle the eight lists in the same fixed order. That order is the only thing
 * that links a written parcel to the one read back.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GlobalConfig implements Parcelable {

    // Photo style business list
    @SerializedName("main_config")
    private List<PhotoStyleBusiness> mainConfig;

    // Home Banner
    @SerializedName("home_banner")
    private List<PhotoStyleRecommend> homeBanner;

    // Popups
    @SerializedName("pop_ups")
    private List<PhotoStyleRecommend> popUps;

    /**
     * Entries under the local_push key; like every list here, it stays null when the key is absent
     * from the JSON.
     */
    @SerializedName("local_push")
    private List<PhotoStyleRecommend> localPush;

    // DeepLink Popups
    @SerializedName("deep_link_ups")
    private List<PhotoStyleRecommend> deepLinkUps;

    // Portrait Banner
    @SerializedName("portrait_banner")
    private List<PhotoStyleRecommend> portraitBanner;

    // Dynamic Recommendation List
    @SerializedName("dynamic_recommend")
    private List<PhotoStyleRecommend> dynamicRecommend;

    // New style recommendation
    @SerializedName("new_style_recommend")
    private List<PhotoStyleRecommend> newStyleRecommend;

    /**
     * Left empty, so callers build an instance and fill it through the setters, and every list
     * stays null until it is set.
     */
    public GlobalConfig() {

    }

    /**
     * Returns 0, so the flattened form declares no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public List<PhotoStyleRecommend> getDeepLinkUps() {
        return deepLinkUps;
    }

    public List<PhotoStyleRecommend> getDynamicRecommend() {
        return dynamicRecommend;
    }

    public List<PhotoStyleRecommend> getHomeBanner() {
        return homeBanner;
    }

    public List<PhotoStyleRecommend> getLocalPush() {
        return localPush;
    }

    public List<PhotoStyleBusiness> getMainConfig() {
        return mainConfig;
    }

    public List<PhotoStyleRecommend> getNewStyleRecommend() {
        return newStyleRecommend;
    }

    public List<PhotoStyleRecommend> getPopUps() {
        return popUps;
    }

    public List<PhotoStyleRecommend> getPortraitBanner() {
        return portraitBanner;
    }

    /**
     * Refills an existing instance and overwrites all eight lists. It reads in the same order
     * writeToParcel writes, so a list added to one must be added to the other at the same
     * position, or every later list is read from the wrong bytes.
     */
    public void readFromParcel(Parcel in) {
        // createTypedArrayList returns null when the writer stored a null list, so a null list
        // comes back as null rather than as an empty list.
        mainConfig = in.createTypedArrayList(PhotoStyleBusiness.CREATOR);
        homeBanner = in.createTypedArrayList(PhotoStyleRecommend.CREATOR);
        popUps = in.createTypedArrayList(PhotoStyleRecommend.CREATOR);
        localPush = in.createTypedArrayList(PhotoStyleRecommend.CREATOR);
        deepLinkUps = in.createTypedArrayList(PhotoStyleRecommend.CREATOR);
        portraitBanner = in.createTypedArrayList(PhotoStyleRecommend.CREATOR);
        dynamicRecommend = in.createTypedArrayList(PhotoStyleRecommend.CREATOR);
        newStyleRecommend = in.createTypedArrayList(PhotoStyleRecommend.CREATOR);
    }

    public void setDeepLinkUps(List<PhotoStyleRecommend> deepLinkUps) {
        this.deepLinkUps = deepLinkUps;
    }

    public void setDynamicRecommend(List<PhotoStyleRecommend> dynamicRecommend) {
        this.dynamicRecommend = dynamicRecommend;
    }

    public void setHomeBanner(List<PhotoStyleRecommend> homeBanner) {
        this.homeBanner = homeBanner;
    }

    public void setLocalPush(List<PhotoStyleRecommend> localPush) {
        this.localPush = localPush;
    }

    public void setMainConfig(List<PhotoStyleBusiness> mainConfig) {
        this.mainConfig = mainConfig;
    }

    public void setNewStyleRecommend(List<PhotoStyleRecommend> newStyleRecommend) {
        this.newStyleRecommend = newStyleRecommend;
    }

    public void setPopUps(List<PhotoStyleRecommend> popUps) {
        this.popUps = popUps;
    }

    public void setPortraitBanner(List<PhotoStyleRecommend> portraitBanner) {
        this.portraitBanner = portraitBanner;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeTypedList stores the list length followed by its elements; a null list is
        // stored as a -1 length marker.
        dest.writeTypedList(this.mainConfig);
        dest.writeTypedList(this.homeBanner);
        dest.writeTypedList(this.popUps);
        dest.writeTypedList(this.localPush);
        dest.writeTypedList(this.deepLinkUps);
        dest.writeTypedList(this.portraitBanner);
        dest.writeTypedList(this.dynamicRecommend);
        dest.writeTypedList(this.newStyleRecommend);
    }

    /**
     * Called through CREATOR; it repeats readFromParcel's reading order, so the two must be kept
     * in step with writeToParcel.
     */
    protected GlobalConfig(Parcel in) {
        this.mainConfig = in.createTypedArrayList(PhotoStyleBusiness.CREATOR);
        this.homeBanner = in.createTypedArrayList(PhotoStyleRecommend.CREATOR);
        this.popUps = in.createTypedArrayList(PhotoStyleRecommend.CREATOR);
        this.localPush = in.createTypedArrayList(PhotoStyleRecommend.CREATOR);
        this.deepLinkUps = in.createTypedArrayList(PhotoStyleRecommend.CREATOR);
        this.portraitBanner = in.createTypedArrayList(PhotoStyleRecommend.CREATOR);
        this.dynamicRecommend = in.createTypedArrayList(PhotoStyleRecommend.CREATOR);
        this.newStyleRecommend = in.createTypedArrayList(PhotoStyleRecommend.CREATOR);
    }

    /**
     * Parcel uses this public static field to rebuild single GlobalConfig objects and arrays of
     * them.
     */
    public static final Creator<GlobalConfig> CREATOR = new Creator<GlobalConfig>() {
        @Override
        public GlobalConfig createFromParcel(Parcel source) {
            return new GlobalConfig(source);
        }

        @Override
        public GlobalConfig[] newArray(int size) {
            return new GlobalConfig[size];
        }
    };
}
