// Stand-in for androidx.camera.view.PreviewView (CameraX, not served by the registry): shows the plain frame
// of the stand-in camera while a preview is bound to it.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {

    @Nullable
    private int[] frameSize;

    private final Preview.SurfaceProvider surfaceProvider = size -> {
        frameSize = size;
        postInvalidate();
    };

    public PreviewView(@NonNull Context context) {
        this(context, null);
    }

    public PreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @NonNull
    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frameSize != null) {
            // Fills the view with one flat color while a frame size is set, unlike CameraX, which
            // shows the live camera image.
            canvas.drawColor(ImageCapture.FRAME_COLOR);
        }
    }
}
