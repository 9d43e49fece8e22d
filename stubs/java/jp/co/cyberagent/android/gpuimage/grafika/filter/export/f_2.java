// Stand-in for the GPUImage grafika fork's "common filter info" (grafika.filter.export.f_2), filled by
// FilterInfo.getCommonFilterInfo(): a = blend type, b = LUT image path, c = blend image path,
// d = tone-curve (.acv) path, e = origin (no filter), f = the paths are asset names rather than files.
package jp.co.cyberagent.android.gpuimage.grafika.filter.export;

public class f_2 {
    public int a = -1;
    public String b;
    public String c;
    public String d;
    public boolean e;
    public boolean f;

    public f_2() {
    }
}
