// Stand-in for the GPUImage grafika fork's filter factory (grafika.filter.export.b_2).
// i(context, info, level) builds a filter program from a common filter info (f_2): a tone curve
// (.acv, served GPUImageToneCurveFilter), a LUT image (served GPUImageLookupFilter) and a blend
// image (served blend filters), read from the assets or from files.
package jp.co.cyberagent.android.gpuimage.grafika.filter.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.v_2;

public class b_2 {

    public static g_2 i(Context context, f_2 info, float level) throws IOException {
        if (info == null || info.e) {
            return new v_2();
        }
        g_2 program = new g_2();
        if (!TextUtils.isEmpty(info.d)) {
            GPUImageToneCurveFilter curve = new GPUImageToneCurveFilter();
            try (InputStream in = open(context, info.d, info.f)) {
                curve.setFromCurveFileInputStream(in);
            }
            program.addFilter(curve);
        }
        if (!TextUtils.isEmpty(info.b)) {
            GPUImageLookupFilter lookup = new GPUImageLookupFilter(level);
            lookup.setBitmap(loadBitmap(context, info.b, info.f));
            program.addFilter(lookup);
        }
        if (!TextUtils.isEmpty(info.c)) {
            GPUImageTwoInputFilter blend = blendFilter(info.a, level);
            blend.setBitmap(loadBitmap(context, info.c, info.f));
            program.addFilter(blend);
        }
        program.C(level);
        return program;
    }

    static GPUImageTwoInputFilter blendFilter(int blendType, float level) {
        switch (blendType) {
            case 1:
                return new GPUImageMultiplyBlendFilter();
            case 2:
                return new GPUImageScreenBlendFilter();
            case 3:
                return new GPUImageOverlayBlendFilter();
            case 4:
                return new GPUImageSoftLightBlendFilter();
            default:
                return new GPUImageAlphaBlendFilter(level);
        }
    }

    static InputStream open(Context context, String path, boolean asset) throws IOException {
        return asset ? context.getAssets().open(path) : new FileInputStream(path);
    }

    static Bitmap loadBitmap(Context context, String path, boolean asset) throws IOException {
        try (InputStream in = open(context, path, asset)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
