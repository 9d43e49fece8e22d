// Stand-in for the GPUImage grafika fork's bitmap renderer (grafika.filter.export.b).
// b(...) applies a common filter info (f_2) to a bitmap, e(...) applies a ready filter program.
// The LUT of a filter info is applied on the CPU (64x64x64 lookup image, mixed by level), so it
// works without a GL context, and so is the adjust program (n_2); tone curves, blends and the other
// programs are rendered by the served gpuimage 2.1.0 GPUImage, and where no GL context can be had
// the source comes back unchanged.
package jp.co.cyberagent.android.gpuimage.grafika.filter.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.n_2;

public class b {

    public static Bitmap b(Context context, Bitmap source, f_2 info, float level) {
        if (source == null || info == null || info.e) {
            return source;
        }
        Bitmap result = source;
        try {
            if (!TextUtils.isEmpty(info.d) || !TextUtils.isEmpty(info.c)) {
                f_2 gpuPart = new f_2();
                gpuPart.a = info.a;
                gpuPart.c = info.c;
                gpuPart.d = info.d;
                gpuPart.f = info.f;
                result = e(context, result, b_2.i(context, gpuPart, level), level);
            }
            if (!TextUtils.isEmpty(info.b)) {
                Bitmap lut = b_2.loadBitmap(context, info.b, info.f);
                result = applyLut(result, lut, level);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static Bitmap e(Context context, Bitmap source, g_2 program, float level) {
        if (source == null || program == null) {
            return source;
        }
        if (program instanceof n_2) {
            return ((n_2) program).apply(source);
        }
        try {
            program.C(level);
            GPUImage gpuImage = new GPUImage(context);
            gpuImage.setFilter((GPUImageFilter) program);
            Bitmap out = gpuImage.getBitmapWithFilterApplied(source);
            return out != null ? out : source;
        } catch (Throwable ex) {
            ex.printStackTrace();
            return source;
        }
    }

    /** Standard 512x512 lookup image: 8x8 tiles of 64x64, blue picks the tile, red/green the cell. */
    static Bitmap applyLut(Bitmap source, Bitmap lut, float level) {
        if (lut == null) {
            return source;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int lw = lut.getWidth();
        int lh = lut.getHeight();
        int[] table = new int[lw * lh];
        lut.getPixels(table, 0, lw, 0, 0, lw, lh);
        int cell = lw / 8;
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int a = c >>> 24;
            int r = (c >> 16) & 0xff;
            int g = (c >> 8) & 0xff;
            int bl = c & 0xff;
            int tile = bl * 63 / 255;
            int tx = (tile % 8) * cell + r * (cell - 1) / 255;
            int ty = (tile / 8) * cell + g * (cell - 1) / 255;
            int m = table[Math.min(ty, lh - 1) * lw + Math.min(tx, lw - 1)];
            int nr = (int) (r + (((m >> 16) & 0xff) - r) * level);
            int ng = (int) (g + (((m >> 8) & 0xff) - g) * level);
            int nb = (int) (bl + ((m & 0xff) - bl) * level);
            pixels[i] = (a << 24) | (nr << 16) | (ng << 8) | nb;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }
}
