/*
 * Returns a new ARGB_8888 copy of a bitmap, with an optional watermark image drawn into its
 * bottom-right corner at a size scaled to how the image would look in an on-screen preview.
 */
package com.ai.photoart.fx.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.ai.photoart.fx.common.utils.SystemUtils;

public class WatermarkUtils {

    public static Bitmap addWatermark(Context context, final Bitmap src, final Bitmap watermarkSrc) {
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap waterMark = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); // 创建一个新的和SRC长度宽度一样的位图
        Canvas canvas = new Canvas(waterMark);

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        p.setColor(Color.WHITE);

        canvas.drawBitmap(src, 0, 0, p);

        float maskWidth = w;
        float maskHeight = h;

        float ratio = maskWidth * 1f / maskHeight;

        float canvaScreenWidth = SystemUtils.getScreenWidth(context) - SystemUtils.dpToPx(context, 32);

        // Preview width over bitmap width: images at least 0.8 wide-to-tall fill the screen width
        // minus 32dp, and narrower ones shrink in proportion, so a 984px usable width and a
        // 1000x2000 image give 984/0.8*0.5/1000 = 0.615.
        float simulationPageScale = (ratio >= 0.8f ? canvaScreenWidth : canvaScreenWidth / 0.8f * ratio) / maskWidth;

        if (watermarkSrc != null) {
            float imageWidth = SystemUtils.dpToPx(context, 82);
            float imageHeight = SystemUtils.dpToPx(context, 32);
            float bottom = maskHeight - SystemUtils.dpToPx(context,  12) * simulationPageScale;
            // The watermark is 82x32dp with 12dp margins from the right and bottom, all multiplied
            // by that scale.
            float left = maskWidth - SystemUtils.dpToPx(context, 12) * simulationPageScale - imageWidth * simulationPageScale;
            float top = bottom - imageHeight * simulationPageScale;
            float right = maskWidth - SystemUtils.dpToPx(context, 12) * simulationPageScale;

            canvas.drawBitmap(watermarkSrc, null, new RectF(left, top, right, bottom), p);
        }

        return waterMark;
    }
}
