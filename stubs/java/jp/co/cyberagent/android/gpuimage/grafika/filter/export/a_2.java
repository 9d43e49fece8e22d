// Stand-in for the GPUImage grafika fork's filter-source interface (jp.co.cyberagent.android.gpuimage.grafika.filter.export.a_2).
// Implemented by FilterInfo: a named item that gives a filter program for a strength level.
package jp.co.cyberagent.android.gpuimage.grafika.filter.export;

public interface a_2 {
    String getFilterName();

    g_2 getFilterProgram(float level);
}
