// Stand-in for the GPUImage grafika fork's base filter program (grafika.filter.export.g_2).
// A served gpuimage 2.1.0 GPUImageFilterGroup whose strength C(level) is handed to its filters
// (lookup intensity, mix of blend filters, or the subclass' own uniform through onLevelChanged).
package jp.co.cyberagent.android.gpuimage.grafika.filter.export;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMixBlendFilter;

public class g_2 extends GPUImageFilterGroup {

    protected float level = 1.0f;

    public g_2() {
        super(new ArrayList<GPUImageFilter>());
    }

    /** Sets the filter strength (0..1). */
    public void C(float level) {
        this.level = level;
        for (GPUImageFilter filter : getFilters()) {
            if (filter instanceof GPUImageLookupFilter) {
                ((GPUImageLookupFilter) filter).setIntensity(level);
            } else if (filter instanceof GPUImageMixBlendFilter) {
                ((GPUImageMixBlendFilter) filter).setMix(level);
            }
        }
        onLevelChanged(level);
    }

    public float getLevel() {
        return level;
    }

    protected void onLevelChanged(float level) {
    }

    @Override
    public void onInit() {
        if (getFilters().isEmpty()) {
            addFilter(new GPUImageFilter());
        }
        super.onInit();
    }
}
