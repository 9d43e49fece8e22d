// Stand-in for androidx.media3:media3-transformer (not served by the registry): members VideoTrimActivity calls.
package androidx.media3.transformer;

import androidx.media3.common.MediaItem;

/**
 * Copies the media item, frame rate and effects from the Builder into final fields; an unset frame
 * rate stays -1 and unset effects are Effects.EMPTY.
 */
public final class EditedMediaItem {
    public final MediaItem mediaItem;
    public final int frameRate;
    public final Effects effects;

    private EditedMediaItem(Builder builder) {
        this.mediaItem = builder.mediaItem;
        this.frameRate = builder.frameRate;
        this.effects = builder.effects;
    }

    public static final class Builder {
        private final MediaItem mediaItem;
        private int frameRate = -1;
        private Effects effects = Effects.EMPTY;

        public Builder(MediaItem mediaItem) {
            this.mediaItem = mediaItem;
        }

        public Builder setFrameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Builder setEffects(Effects effects) {
            this.effects = effects;
            return this;
        }

        public EditedMediaItem build() {
            return new EditedMediaItem(this);
        }
    }
}
