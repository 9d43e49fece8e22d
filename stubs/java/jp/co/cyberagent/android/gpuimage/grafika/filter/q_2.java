// Stand-in for the GPUImage grafika fork's offset glitch program (grafika.filter.q_2): shifts the
// red and blue channels apart by an offset. S(offset), Q(mode: 1 red/blue, 2 red/green, 3 green/blue),
// R(orient: 1 horizontal, 2 vertical). Shader written here, run by the served gpuimage 2.1.0.
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.export.g_2;

public class q_2 extends g_2 {

    static final String SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp vec2 shift;\n"
            + "uniform int mode;\n"
            + "void main() {\n"
            + "  lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  lowp vec4 a = texture2D(inputImageTexture, textureCoordinate + shift);\n"
            + "  lowp vec4 b = texture2D(inputImageTexture, textureCoordinate - shift);\n"
            + "  if (mode == 1) { gl_FragColor = vec4(a.r, c.g, b.b, c.a); }\n"
            + "  else if (mode == 2) { gl_FragColor = vec4(a.r, b.g, c.b, c.a); }\n"
            + "  else { gl_FragColor = vec4(c.r, a.g, b.b, c.a); }\n"
            + "}\n";

    private float offset;
    private int mode = 1;
    private int orient = 1;
    private final Shift shiftFilter = new Shift();

    public q_2() {
        super();
        addFilter(shiftFilter);
    }

    public void S(float offset) {
        this.offset = offset;
        shiftFilter.update();
    }

    public void Q(int mode) {
        this.mode = mode;
        shiftFilter.update();
    }

    public void R(int orient) {
        this.orient = orient;
        shiftFilter.update();
    }

    private class Shift extends GPUImageFilter {
        private int shiftLocation;
        private int modeLocation;

        Shift() {
            super(NO_FILTER_VERTEX_SHADER, SHADER);
        }

        @Override
        public void onInit() {
            super.onInit();
            shiftLocation = GLES20.glGetUniformLocation(getProgram(), "shift");
            modeLocation = GLES20.glGetUniformLocation(getProgram(), "mode");
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            update();
        }

        void update() {
            if (!isInitialized()) {
                return;
            }
            float[] shift = orient == 2 ? new float[]{0f, offset} : new float[]{offset, 0f};
            setFloatVec2(shiftLocation, shift);
            setInteger(modeLocation, mode);
        }
    }
}
