// Stand-in for the GPUImage grafika fork's origin (identity) program (grafika.filter.v_2):
// the served gpuimage 2.1.0 pass-through filter, wrapped as a g_2.
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.export.g_2;

public class v_2 extends g_2 {
    public v_2() {
        super();
        addFilter(new GPUImageFilter());
    }
}
