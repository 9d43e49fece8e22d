// Stand-in for the GPUImage grafika fork's material glitch program (grafika.filter.p_2), built
// from the text of a glitch material file. Here the material text seeds the band pattern: rows are
// cut into bands that are shifted sideways by the strength. Q(speed/scale), S(strength).
// Shader written here, run by the served gpuimage 2.1.0.
package jp.co.cyberagent.android.gpuimage.grafika.filter;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.grafika.filter.export.g_2;

public class p_2 extends g_2 {

    static final String SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp float strength;\n"
            + "uniform highp float scale;\n"
            + "uniform highp float seed;\n"
            + "highp float rnd(highp float x) { return fract(sin(x * 12.9898 + seed) * 43758.5453); }\n"
            + "void main() {\n"
            + "  highp float band = floor(textureCoordinate.y * 24.0 * scale);\n"
            + "  highp float r = rnd(band);\n"
            + "  highp float dx = r > 0.7 ? (r - 0.7) * 0.1 * strength : 0.0;\n"
            + "  lowp vec4 c = texture2D(inputImageTexture, vec2(textureCoordinate.x + dx, textureCoordinate.y));\n"
            + "  lowp vec4 s = texture2D(inputImageTexture, vec2(textureCoordinate.x - dx, textureCoordinate.y));\n"
            + "  gl_FragColor = vec4(c.r, c.g, s.b, c.a);\n"
            + "}\n";

    private final String material;
    private float scale = 1.0f;
    private float strength;
    private final Bands bands = new Bands();

    public p_2(String material) {
        super();
        this.material = material;
        addFilter(bands);
    }

    public void Q(float scale) {
        this.scale = scale;
        bands.update();
    }

    public void S(float strength) {
        this.strength = strength;
        bands.update();
    }

    private class Bands extends GPUImageFilter {
        private int strengthLocation;
        private int scaleLocation;
        private int seedLocation;

        Bands() {
            super(NO_FILTER_VERTEX_SHADER, SHADER);
        }

        @Override
        public void onInit() {
            super.onInit();
            strengthLocation = GLES20.glGetUniformLocation(getProgram(), "strength");
            scaleLocation = GLES20.glGetUniformLocation(getProgram(), "scale");
            seedLocation = GLES20.glGetUniformLocation(getProgram(), "seed");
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
            setFloat(strengthLocation, strength);
            setFloat(scaleLocation, scale);
            setFloat(seedLocation, material == null ? 0f : (material.hashCode() % 1000) / 10f);
        }
    }
}
