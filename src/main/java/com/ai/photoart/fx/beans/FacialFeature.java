package com.ai.photoart.fx.beans;

/**
 * What the face analysis found out about a face photo: gender and skin tone (keys of
 * {@code PhotoToolHelper.GenderKeys}/{@code SkinToneKeys}), whether it was taken as an avatar, and the
 * id the upload got on the server. Kept as JSON in {@code AppSettings}.
 */
public class FacialFeature {

    private String photoPath;

    private String gender;

    private String skinTone;

    private boolean avatar;

    private String imageId;

    public FacialFeature() {
    }

    public FacialFeature(String photoPath, String gender, String skinTone, boolean avatar, String imageId) {
        this.photoPath = photoPath;
        this.gender = gender;
        this.skinTone = skinTone;
        this.avatar = avatar;
        this.imageId = imageId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSkinTone() {
        return skinTone;
    }

    public void setSkinTone(String skinTone) {
        this.skinTone = skinTone;
    }

    public boolean isAvatar() {
        return avatar;
    }

    public void setAvatar(boolean avatar) {
        this.avatar = avatar;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }
}
