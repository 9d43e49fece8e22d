// Stand-in for the obfuscated class jp.co.cyberagent.android.gpuimage.d_2 of the app's GPUImage fork
// (no registry serves the fork). Only held as a field type by AdjustFilterSurfaceView: a plain filter
// on top of the served gpuimage 2.1.0 GPUImageFilter.
package jp.co.cyberagent.android.gpuimage;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class d_2 extends GPUImageFilter {
    public d_2() {
        super();
    }
}
