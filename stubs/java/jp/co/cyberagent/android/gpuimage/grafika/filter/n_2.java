// Stand-in for the GPUImage grafika fork's adjust program (grafika.filter.n_2), which
// AdjustFilterSurfaceView shows: brightness, contrast and saturation from the served gpuimage 2.1.0.
// apply(...) computes the same three passes on the CPU (the served shaders' formulas, clamped after
// each pass), so the export renderer (export.b) works without a GL context.
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.export.g_2;

public class n_2 extends g_2 {

    private final GPUImageBrightnessFilter brightnessFilter = new GPUImageBrightnessFilter(0f);
    private final GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter(1f);
    private final GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter(1f);
    private float brightness = 0f;
    private float contrast = 1f;
    private float saturation = 1f;

    public n_2() {
        super();
        addFilter(brightnessFilter);
        addFilter(contrastFilter);
        addFilter(saturationFilter);
    }

    /** -1..1, 0 leaves the picture as it is: -0.5..0.5 added to each channel. */
    public void setBrightness(float value) {
        brightness = value / 2f;
        brightnessFilter.setBrightness(brightness);
    }

    /** -1..1, 0 leaves the picture as it is: contrast 0.5..1.5 around mid grey. */
    public void setContrast(float value) {
        contrast = 1f + value / 2f;
        contrastFilter.setContrast(contrast);
    }

    /** -1..1, 0 leaves the picture as it is: saturation 0 (grey)..2. */
    public void setSaturation(float value) {
        saturation = 1f + value;
        saturationFilter.setSaturation(saturation);
    }

    public Bitmap apply(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        float[] rgb = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            for (int k = 0; k < 3; k++) {
                float v = ((c >> (16 - 8 * k)) & 0xff) / 255f;
                v = clamp(v + brightness);
                rgb[k] = clamp((v - 0.5f) * contrast + 0.5f);
            }
            float luminance = rgb[0] * 0.2125f + rgb[1] * 0.7154f + rgb[2] * 0.0721f;
            int out = c & 0xff000000;
            for (int k = 0; k < 3; k++) {
                out |= Math.round(clamp(luminance + (rgb[k] - luminance) * saturation) * 255f) << (16 - 8 * k);
            }
            pixels[i] = out;
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }
}
