/*
 * Keeps one shared list of fonts, built once from a fixed set of system family names, and turns a
 * font entry into a Typeface. An online font counts as available only once its file exists under
 * the fonts folder of the app's files directory. getTypeface loads an online font from that same
 * file.
 */
package com.velritia.collage.ui.custom.text.helpr;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.ai.photoart.fx.App;

import java.io.File;
import java.util.ArrayList;

/**
 * The fonts of the text tool: the device's font families, and online fonts once their file is
 * downloaded into the fonts folder of the app's files.
 */
public class TextFontManager {

    private static final String[] SYSTEM_FAMILIES = {"sans-serif", "serif", "monospace", "sans-serif-condensed",
            "sans-serif-light", "sans-serif-medium", "casual", "cursive"};

    /**
     * The volatile field and double-checked locking give a single instance, even when several
     * threads make the first call at once.
     */
    private static volatile TextFontManager instance;

    private final ArrayList<TextFontInfo> fonts = new ArrayList<>();

    public static TextFontManager getInstance() {
        if (instance == null) {
            synchronized (TextFontManager.class) {
                if (instance == null) {
                    instance = new TextFontManager();
                }
            }
        }
        return instance;
    }

    private TextFontManager() {
        for (String family : SYSTEM_FAMILIES) {
            TextFontInfo info = new TextFontInfo();
            info.setName(family);
            info.displayName = family;
            fonts.add(info);
        }
    }

    /**
     * Returns the live list, so any change made to it is seen by every caller.
     */
    public ArrayList<TextFontInfo> getFonts() {
        return fonts;
    }

    /** The file an online font is downloaded to. */
    public static File getFontFile(TextFontInfo info) {
        return new File(new File(App.context().getFilesDir(), "fonts"), info.fontFileName);
    }

    public boolean isFontAvailable(TextFontInfo info) {
        if (info == null) {
            return false;
        }
        if (!info.isOnlineFont) {
            return true;
        }
        // An online font with no file name is unavailable.
        return !TextUtils.isEmpty(info.fontFileName) && getFontFile(info).exists();
    }

    public static Typeface getTypeface(Context context, TextFontInfo info) {
        if (info == null) {
            return Typeface.DEFAULT;
        }
        // A typeface already held on the info is returned before anything is loaded.
        if (info.getNormalFontTypeface() != null) {
            return info.getNormalFontTypeface();
        }
        if (info.isOnlineFont && !TextUtils.isEmpty(info.fontFileName)) {
            File file = getFontFile(info);
            if (file.exists()) {
                try {
                    return Typeface.createFromFile(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // An online font whose file is missing or fails to load gives the default typeface
            // rather than null.
            return Typeface.DEFAULT;
        }
        // System entries are created by family name, and the platform falls back on its own for a
        // name it does not know.
        return Typeface.create(info.getName(), Typeface.NORMAL);
    }
}
