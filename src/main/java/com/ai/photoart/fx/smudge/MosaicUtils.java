/*
 * Replaces each square block of the source with a single colour. The work is done on a copy of the
 * source's pixels, and the result is returned as a new ARGB_8888 bitmap, so the source is only
 * read.
 */
package com.ai.photoart.fx.smudge;

import android.graphics.Bitmap;

/**
 * Mosaic (pixelation) of a whole bitmap, used for the mosaic background.
 */
public class MosaicUtils {

    /**
     * Returns a new bitmap where each blockSize x blockSize cell is filled with the average colour
     * of that cell of the source.
     */
    public static Bitmap mosaic(Bitmap source, int blockSize) {
        int width = source.getWidth();
        int height = source.getHeight();
        // A block size of zero or less is treated as 1, which copies the image unchanged.
        int block = Math.max(1, blockSize);
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int top = 0; top < height; top += block) {
            for (int left = 0; left < width; left += block) {
                // Blocks at the right and bottom edges are cut off at the image border. Example:
                // width 10 and block 4 give columns 0 to 3, 4 to 7 and 8 to 9.
                int bottom = Math.min(top + block, height);
                int right = Math.min(left + block, width);
                // The sums are long so that large blocks cannot overflow them.
                long a = 0, r = 0, g = 0, b = 0;
                int count = 0;
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        int c = pixels[y * width + x];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        count++;
                    }
                }
                // Each channel is averaged with truncating integer division and then packed back
                // as ARGB.
                int color = (int) ((a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count));
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        pixels[y * width + x] = color;
                    }
                }
            }
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }
}
