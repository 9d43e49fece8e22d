package com.ai.photoart.fx.beans;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * One entry of the photo picker's lists. The type tells where it comes from:
 * 0 a media item of the device's gallery ({@link #getLocalMedia()}), 1 a demo picture,
 * 2 a recently used face photo (both by {@link #getImagePath()}).
 */
public class LocalMediaFaceInfo {

    private final int type;

    private LocalMedia localMedia;

    private String imagePath;

    public LocalMediaFaceInfo(int type, LocalMedia localMedia) {
        this.type = type;
        this.localMedia = localMedia;
    }

    public LocalMediaFaceInfo(int type, String imagePath) {
        this.type = type;
        this.imagePath = imagePath;
    }

    public int getType() {
        return type;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public String getImagePath() {
        return imagePath;
    }
}
