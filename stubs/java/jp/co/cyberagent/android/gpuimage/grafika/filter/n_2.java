// Stand-in for the GPUImage grafika fork's adjust program (grafika.filter.n_2), which
// AdjustFilterSurfaceView shows: brightness, contrast and saturation from the served gpuimage 2.1.0.
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.export.g_2;

public class n_2 extends g_2 {
    public n_2() {
        super();
        addFilter(new GPUImageBrightnessFilter(0f));
        addFilter(new GPUImageContrastFilter(1f));
        addFilter(new GPUImageSaturationFilter(1f));
    }
}
