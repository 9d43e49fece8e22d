/*
 * Loads font files from the app's assets through one synchronized map, so each path is loaded once
 * and later calls reuse the same Typeface. Public getters pass a decoded asset path to
 * loadTypeface, and getTypefaceByValue picks among those getters by an integer value.
 */
package com.ai.photoart.fx.common.utils;

import android.graphics.Typeface;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.beans.CustomTypeface;
import com.ai.photoart.fx.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * 字体缓存类，用于加载和缓存自定义字体。
 * <p>
 * 已加载的字体保存在缓存中，缓存访问是线程安全的。
 * </p>
 */
public class TypefaceCache {

    /**
     * Guarded by its own monitor in loadTypeface; entries are never removed, so every loaded font
     * stays referenced by this static map.
     */
    private static final Map<String, Typeface> typefaceCache = new HashMap<>();

    /**
     * 获取第三种自定义字体。
     *
     * @return 字体的Typeface对象
     */
    public static Typeface getTypeface3() {
        return loadTypeface(StringDecoder.decode("", ""));
    }

    /**
     * 获取第二种自定义字体。
     *
     * @return 字体的Typeface对象
     */
    public static Typeface getTypeface2() {
        return loadTypeface(StringDecoder.decode("", ""));
    }

    /**
     * 加载指定字体路径的字体，并使用缓存机制避免重复加载。
     *
     * @param fontPath 字体的文件路径
     * @return 字体的Typeface对象，加载失败时返回 null
     */
    private static Typeface loadTypeface(String fontPath) {
        try {
            // Holding the lock across the check, load and put keeps two threads from both creating
            // the same font.
            synchronized (typefaceCache) {
                // 检查缓存中是否已经有此字体
                if (!typefaceCache.containsKey(fontPath)) {
                    // 使用 AssetManager 加载字体并缓存
                    Typeface typeface = Typeface.createFromAsset(App.context().getAssets(), fontPath);
                    typefaceCache.put(fontPath, typeface);
                }
                return typefaceCache.get(fontPath);
            }
        } catch (Exception e) {
            // A failed load caches nothing, so the next call for the same path tries the asset
            // again and may again return null.
            return null;
        }
    }

    /**
     * 获取第一种自定义字体。
     *
     * @return 字体的Typeface对象
     */
    public static Typeface getTypeface1() {
        return loadTypeface(StringDecoder.decode("", ""));
    }

    /**
     * 获取默认字体。
     *
     * @return 默认的Typeface对象
     */
    public static Typeface getDefaultTypeface() {
        return loadTypeface(StringDecoder.decode("", ""));
    }

    /**
     * 根据值获取相应的字体。
     *
     * @param typefaceValue 字体值，1、2 或 3，其他值返回默认字体
     * @return 相应的Typeface对象
     */
    public static Typeface getTypefaceByValue(@CustomTypeface int typefaceValue) {
        switch (typefaceValue) {
            case 1:
                return getTypeface1();
            case 2:
                return getTypeface2();
            case 3:
                return getTypeface3();
            default:
                return getDefaultTypeface();
        }
    }
}
