package com.velritia.collage.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.velritia.collage.service.material.MaterialManager;

/**
 * One background / brush / mosaic pattern: a plain colour, a gradient, the mosaic itself, a
 * mosaic emoji or brush image, a tiled image or a plain image. Items of a pattern group.
 */
public class PatternInfo extends BaseResInfo {

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_COLOR = 1;
    public static final int TYPE_GRADIENT = 2;
    public static final int TYPE_MOSAIC = 3;
    public static final int TYPE_MOSAIC_EMOJI = 4;
    public static final int TYPE_MOSAIC_BRUSH = 5;
    public static final int TYPE_TILED = 6;
    public static final int TYPE_TRANSPARENT = 7;
    public static final int TYPE_EMPTY = 8;

    public int resId;
    public int groupId;
    public String groupName;
    public int type = TYPE_IMAGE;
    public int bgColor = Color.TRANSPARENT;
    public int[] gradientColors;
    public String image;
    public String imageUrl;
    public boolean isDownloading;

    public PatternInfo() {
    }

    public static PatternInfo colorInfo(int resId, int color) {
        PatternInfo info = new PatternInfo();
        info.resId = resId;
        info.type = TYPE_COLOR;
        info.bgColor = color;
        return info;
    }

    /** The "mosaic" item chosen by the none button of the mosaic tool. */
    public static PatternInfo mosaicInfo() {
        PatternInfo info = new PatternInfo();
        info.type = TYPE_MOSAIC;
        return info;
    }

    /** The "no background" item chosen by the none button. */
    public static PatternInfo transInfo() {
        PatternInfo info = new PatternInfo();
        info.type = TYPE_TRANSPARENT;
        return info;
    }

    /** The empty item closing a group's run in the pattern list. */
    public static PatternInfo lastEmptyInfo(int groupId, String groupName) {
        PatternInfo info = new PatternInfo();
        info.type = TYPE_EMPTY;
        info.groupId = groupId;
        info.groupName = groupName;
        info.resId = -groupId;
        return info;
    }

    public boolean isColor() {
        return type == TYPE_COLOR;
    }

    public boolean isGradient() {
        return type == TYPE_GRADIENT;
    }

    public boolean isMosaic() {
        return type == TYPE_MOSAIC;
    }

    public boolean isMosaicEmoji() {
        return type == TYPE_MOSAIC_EMOJI;
    }

    public boolean isMosaicBrush() {
        return type == TYPE_MOSAIC_BRUSH;
    }

    public boolean isTiledImage() {
        return type == TYPE_TILED;
    }

    public boolean isTransparent() {
        return type == TYPE_TRANSPARENT;
    }

    public boolean isEmpty() {
        return type == TYPE_EMPTY;
    }

    public int getBgColor() {
        return bgColor;
    }

    public String getGroupName() {
        return groupName;
    }

    @Override
    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public GradientInfo getGradientInfo() {
        return new GradientInfo(gradientColors != null ? gradientColors : new int[]{bgColor, bgColor});
    }

    /** The downloaded file of the image, in the group's folder of the material store. */
    public String getImageFilePath() {
        return MaterialManager.getInstance().getGroupFolder(groupId) + "/" + image;
    }

    /** Where the image is read from: the downloaded file, the asset, or the remote url. */
    public String getImageURL() {
        if (resType == ResType.NETWORK) {
            return getImageFilePath();
        }
        if (resType == ResType.ONLINE && !TextUtils.isEmpty(imageUrl)) {
            return imageUrl;
        }
        return image;
    }

    public Bitmap getImageBitmap() {
        if (TextUtils.isEmpty(image)) {
            return null;
        }
        if (resType == ResType.ASSET) {
            return BitmapUtils.getAssetBitmap(App.context(), image);
        }
        return BitmapFactory.decodeFile(getImageFilePath());
    }

    public Bitmap getIconBitmap() {
        if (TextUtils.isEmpty(icon)) {
            return getImageBitmap();
        }
        if (resType == ResType.ASSET) {
            return BitmapUtils.getAssetBitmap(App.context(), icon);
        }
        return BitmapFactory.decodeFile(MaterialManager.getInstance().getGroupFolder(groupId) + "/" + icon);
    }

    /** Colours of a gradient pattern, drawn top to bottom. */
    public static class GradientInfo {
        public final int[] colors;

        public GradientInfo(int[] colors) {
            this.colors = colors;
        }

        /** A new drawable of the gradient; the argument is the corner radius in pixels. */
        public Drawable getDrawable(int cornerRadius) {
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            drawable.setCornerRadius(cornerRadius);
            return drawable;
        }
    }
}
