/*
 * Holds one font entry: display and download details plus up to four style variants (normal, bold,
 * italic, bold-italic), each kept as an asset file name and the Typeface loaded from it. init sets
 * the entry's name and loads each style that has a non-null name from the app's assets with
 * Typeface.createFromAsset. getFontNameWithIndex then maps a numeric style index to the matching
 * variant name. parseFontInfoByJsonObject returns a new instance with isOnlineFont set to true.
 */
package com.velritia.collage.ui.custom.text.helpr;

import android.graphics.Typeface;

import com.ai.photoart.fx.App;
import com.velritia.collage.model.BaseResInfo;

import org.json.JSONObject;

public class TextFontInfo extends BaseResInfo{

    public long size;
    public String displayName;

    /**
     * 是否在线下载的字体
     */
    public boolean isOnlineFont;
    public String fontUrl;
    public String fontFileName;
    public boolean isDownloading;

    /**
     * Asset paths passed to init; a style's name keeps its earlier value when init receives null
     * for it, while the matching typeface is reset to null.
     */
    private String normalFontName;
    private String boldFontName;
    private String italicFontName;
    private String boldItalicFontName;
    private Typeface normalFontTypeface;
    private Typeface boldFontTypeface;
    private Typeface italicfFontTypeface;
    private Typeface boldItalicFontTypeface;

    /**
     * Builds a fresh entry flagged as an online font; no field other than isOnlineFont is set from
     * here.
     */
    public static TextFontInfo parseFontInfoByJsonObject(JSONObject jsonObject) {
        TextFontInfo textFontInfo = new TextFontInfo();
        textFontInfo.isOnlineFont = true;
        return textFontInfo;
    }

    public String getBoldFontName() {
        return boldFontName;
    }

    public Typeface getBoldFontTypeface() {
        return boldFontTypeface;
    }

    public String getBoldItalicFontName() {
        return boldItalicFontName;
    }

    public Typeface getBoldItalicFontTypeface() {
        return boldItalicFontTypeface;
    }

    /**
     * 0 普通
     * 1 斜体
     * 2 加粗
     * 3 斜体加粗
     *
     */
    public String getFontNameWithIndex(int styleIndex) {
        // The cases are not in index order: 1 is italic and 2 is bold, matching the Javadoc above.
        // Any index outside 0–3, for example -1 or 4, falls through to default and returns the
        // normal name. The result is null when that style's name was never set.
        String needFontName;
        switch (styleIndex){
            case 0:
                // 普通字体
                needFontName = getNormalFontName();
                break;
            case 2:
                // 加粗
                needFontName = getBoldFontName();
                break;
            case 1:
                // 斜体
                needFontName = getItalicFontName();
                break;
            case 3:
                // 加粗 + 斜体
                needFontName = getBoldItalicFontName();
                break;
            default:
                needFontName = getNormalFontName();
                break;
        }
        return needFontName;
    }

    public String getItalicFontName() {
        return italicFontName;
    }

    public Typeface getItalicfFontTypeface() {
        return italicfFontTypeface;
    }

    /**
     * Returns the name field inherited from BaseResInfo, which init fills through setName.
     */
    @Override
    public String getName() {
        return name;
    }

    public String getNormalFontName() {
        return normalFontName;
    }

    public Typeface getNormalFontTypeface() {
        return normalFontTypeface;
    }

    /**
     * Each of the four styles is handled on its own, so a call with only normalName non-null loads
     * one typeface and nulls the other three. It needs a working App.context(), because every
     * non-null name is read from that context's assets at once.
     */
    public void init(String fontName, String normalName, String boldName, String italicName, String boldItalicName) {
        // The name is set before any asset is read, so it is already stored even if a later load
        // does not complete.
        setName(fontName);
        if (normalName == null) {
            setNormalFontTypeface(null);
        } else {
            setNormalFontName(normalName);
            setNormalFontTypeface(Typeface.createFromAsset(App.context().getAssets(), normalName));
        }

        if (boldName == null) {
            setBoldFontTypeface(null);
        } else {
            setBoldFontName(boldName);
            setBoldFontTypeface(Typeface.createFromAsset(App.context().getAssets(), boldName));
        }

        if (italicName == null) {
            setItalicfFontTypeface(null);
        } else {
            setItalicFontName(italicName);
            setItalicfFontTypeface(Typeface.createFromAsset(App.context().getAssets(), italicName));
        }

        if (boldItalicName == null) {
            setBoldItalicFontTypeface(null);
        } else {
            setBoldItalicFontName(boldItalicName);
            setBoldItalicFontTypeface(Typeface.createFromAsset(App.context().getAssets(), boldItalicName));
        }
    }

    public void setBoldFontName(String boldFontName) {
        this.boldFontName = boldFontName;
    }

    public void setBoldFontTypeface(Typeface boldFontTypeface) {
        this.boldFontTypeface = boldFontTypeface;
    }

    public void setBoldItalicFontName(String boldItalicFontName) {
        this.boldItalicFontName = boldItalicFontName;
    }
    public void setBoldItalicFontTypeface(Typeface boldItalicFontTypeface) {
        this.boldItalicFontTypeface = boldItalicFontTypeface;
    }
    public void setItalicFontName(String italicFontName) {
        this.italicFontName = italicFontName;
    }
    public void setItalicfFontTypeface(Typeface italicfFontTypeface) {
        this.italicfFontTypeface = italicfFontTypeface;
    }
    @Override
    public void setName(String name) {
        this.name = name;
    }
    public void setNormalFontName(String normalFontName) {
        this.normalFontName = normalFontName;
    }
    public void setNormalFontTypeface(Typeface normalFontTypeface) {
        this.normalFontTypeface = normalFontTypeface;
    }
}
