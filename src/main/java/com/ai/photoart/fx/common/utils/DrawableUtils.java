/*
 * Turns asset names and resource ids into string URIs or paths using prefixes and a scheme
 * obtained from StringDecoder at runtime. Asset helpers simply prepend a prefix, adding no
 * separator or null check.
 */
package com.ai.photoart.fx.common.utils;

import android.content.res.Resources;
import android.net.Uri;

import androidx.annotation.AnyRes;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringDecoder;

public class DrawableUtils {
    private static final String prefix = StringDecoder.decode("", "");

    public static String toAssetUri(String asset) {
        return StringDecoder.decode("", "") + asset;
    }

    public static String toAssetPath(String asset) {
        return StringDecoder.decode("", "") + asset;
    }

    /**
     * 将指定资源转换为URI表示形式
     *
     * @param resourceId 资源ID
     * @return URI
     */
    public static String resourceToUri(@AnyRes int resourceId) {
        try {
            Resources resources = App.context().getResources();
            return new Uri.Builder()
                    .scheme(StringDecoder.decode("", ""))
                    .authority(resources.getResourcePackageName(resourceId))
                    .appendPath(resources.getResourceTypeName(resourceId))
                    .appendPath(resources.getResourceEntryName(resourceId))
                    .build().toString();
        } catch (Resources.NotFoundException ignore) {
            new StringBuilder().append(StringDecoder.decode("", ""))
                    .append(resourceId);
            return null;
        }
    }
}
