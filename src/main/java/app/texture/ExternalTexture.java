package app.texture;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;

/**
 * Desc: Wraps a SurfaceTexture that streams images into an external OES texture
 */
public class ExternalTexture implements SurfaceTexture.OnFrameAvailableListener {


    private SurfaceTexture surfaceTexture;
    private SurfaceTexture.OnFrameAvailableListener frameListener;

    /**
     * Constructor.
     *
     * @param texName OpenGL texture name to stream images into
     */
    public ExternalTexture(int texName) {
        surfaceTexture = new SurfaceTexture(texName);
        surfaceTexture.setOnFrameAvailableListener(this);
    }

    /**
     * Get surface texture to consume images from BufferQueue.
     */
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    /**
     * Constant for |OpenGL| binding that an external texture has to be bound to.
     * <p>
     * Value: {@link GLES11Ext#GL_TEXTURE_EXTERNAL_OES}
     *
     * @return {@link GLES11Ext#GL_TEXTURE_EXTERNAL_OES} type of texture name
     */
    public int getTextureTarget() {
        return GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    }

    /**
     * Get transform matrix to implement GLSL coordinate matrix transform.
     */
    public void getTransformMatrix(float[] mtx) {
        surfaceTexture.getTransformMatrix(mtx);
    }

    /**
     * Release the surface texture.
     */
    public void release() {
        surfaceTexture.release();
    }

    /**
     * Set frame available listener to play or to process data.
     *
     * @param listener callback to pass available new image
     */
    public void setFrameListener(SurfaceTexture.OnFrameAvailableListener listener) {
        this.frameListener = listener;
    }

    /**
     * Acquire buffer from BufferQueue. Make sure call in|GLContext| with texture attached.
     */
    public void updateTexImage() {
        surfaceTexture.updateTexImage();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (frameListener != null) {
            frameListener.onFrameAvailable(this.surfaceTexture);
        }
    }
}
