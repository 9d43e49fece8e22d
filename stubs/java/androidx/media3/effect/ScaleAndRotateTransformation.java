// Stand-in for androidx.media3:media3-effect (not served by the registry): the builder VideoTrimActivity calls.
// The export stand-in copies samples without re-encoding, so the scale is kept but not rendered.
package androidx.media3.effect;

import androidx.media3.common.Effect;

public final class ScaleAndRotateTransformation implements Effect {
    public final float scaleX;
    public final float scaleY;
    public final float rotationDegrees;

    private ScaleAndRotateTransformation(float scaleX, float scaleY, float rotationDegrees) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotationDegrees = rotationDegrees;
    }

    public static final class Builder {
        private float scaleX = 1f;
        private float scaleY = 1f;
        private float rotationDegrees;

        public Builder setScale(float scaleX, float scaleY) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            return this;
        }

        public ScaleAndRotateTransformation build() {
            return new ScaleAndRotateTransformation(scaleX, scaleY, rotationDegrees);
        }
    }
}
