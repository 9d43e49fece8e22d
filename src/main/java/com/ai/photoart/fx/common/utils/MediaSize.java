/*
 * Immutable width, height and rotation triple, created only through the nested Builder because the
 * constructor is private.
 */
package com.ai.photoart.fx.common.utils;

public class MediaSize {

    private final int width;
    private final int height;
    private final int rotation;

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }

    public int getWidth() {
        return width;
    }

    private MediaSize(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    /**
     * Setters return the builder for chaining and may be called in any order or repeatedly; any
     * field never set stays 0 in the built MediaSize, and build may be called more than once.
     */
    public static class Builder {

        private int height;
        private int rotation;
        private int width;

        public MediaSize build() {
            return new MediaSize(width, height, rotation);
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }
    }
}
