/*
 * A frame with two full-size image layers: a background chosen by setBGInfo and a content image
 * that the user drags with one finger and pinch-zooms with two. Pan and zoom rewrite the content
 * view's layout margins and pixel size, while flips and rotation use the view's scale and rotation
 * properties. fitToView sizes the content from viewWidth and viewHeight, so setViewWidth and
 * setViewHeight must come before setImageBitmap or setMarginRatio. makeResultImage redraws the
 * background and source bitmap into a new bitmap using only marginRatio, not the on-screen pan,
 * zoom, flip or rotation.
 */
package com.velritia.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.smudge.MosaicUtils;
import com.ai.photoeditor.fx.R;
import com.velritia.collage.model.PatternInfo;

public class TouchScaleImageView extends FrameLayout {

    private final String TAG = TouchScaleImageView.class.getSimpleName();
    private final int MODE_NONE = 0;
    private final int MODE_DRAG = 1;
    private final int MODE_ZOOM = 2;
    /**
     * Both zoom limits clamp every scale set in onTouchEvent and fitToView.
     */
    private final float maxZoom = 10.0f;
    private final float minZoom = 0.5f;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private int touchMode = MODE_NONE;
    private Point lastPoint = new Point(0, 0);
    /**
     * Finger spacing when the second pointer went down; the pinch divides the current spacing by
     * it.
     */
    private int startDistance = 0;
    /**
     * Holds the live zoom while pinching, and the fitted ratio after fitToView;
     * isAtInitialPosition compares it to that ratio.
     */
    private float baseScale = 1.0f;
    /**
     * Zoom committed when a finger lifts, the starting factor for the next pinch.
     */
    private float scale = 1.0f;
    /**
     * Multiplies the view size in zoomTo and getImageScale; nothing in this class assigns it, so
     * it stays 1.
     */
    private float sizeRatio = 1f;
    /**
     * The fitted content takes 1 - marginRatio / 2 of the view, so 0.2 gives 0.9.
     */
    private float marginRatio = 0f;
    private boolean scrollEnabled = true;
    private ImageView backgroundView;
    private ImageView contentView;
    private PointF centerPoint = new PointF(0,0);
    private int radius = 0;
    private OnTouchUpListener touchListener;
    private Bitmap srcImage;

    private PatternInfo bgInfo;
    public TouchScaleImageView(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        this.backgroundView = new ImageView(getContext());
        backgroundView.setBackgroundColor(getResources().getColor(R.color.color_black, getContext().getTheme()));
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams backLP = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        addView(backgroundView, backLP);

        this.contentView = new ImageView(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        addView(contentView, lp);
    }

    /**
     * Returns the distance between the first two pointers, for example (0,0) and (30,40) give 50,
     * and 1 when the pointer count is not exactly two.
     */
    private float spacing(MotionEvent ev) {
        if (ev.getPointerCount() == 2) {
            float x = ev.getX(0) - ev.getX(1);
            float y = ev.getY(0) - ev.getY(1);
            return (float) Math.sqrt((x * x + y * y));
        }
        return 1;
    }

    /**
     * Moves the image by shifting its margins; each delta is cut to whole pixels before it is
     * added.
     */
    private void translateImage(float fx, float fy) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        lp.leftMargin = (int)(lp.leftMargin + fx);
        lp.topMargin = (int)(lp.topMargin + fy);
        contentView.requestLayout();
    }

    /**
     * Resizes around the current center, so the image zooms about its middle rather than its
     * corner. Example: view 1000 wide, left 50, width 900 gives center 500; scale 1.2 makes width
     * 1200 and left -100. lp.width must already be in pixels, which fitToView sets.
     */
    private void zoomTo(float newScale) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        float centerX = lp.leftMargin + lp.width / 2f;
        float centerY = lp.topMargin + lp.height / 2f;
        float newWidth = viewWidth * sizeRatio * newScale;
        float newHeight = viewHeight * sizeRatio  * newScale;
        lp.leftMargin = (int)(centerX - newWidth / 2);
        lp.topMargin = (int)(centerY - newHeight / 2);
        lp.width = (int) newWidth;
        lp.height = (int) newHeight;
        contentView.requestLayout();
    }

    /**
     * Negating scaleX mirrors about the view center; a second call restores it, and rotation is
     * left as is.
     */
    public void flipHorizontal() {
        if (contentView != null) {
            float r = contentView.getScaleX();
            contentView.setScaleX(r * -1);
        }
    }

    public void flipVertical() {
        if (contentView != null) {
            float r = contentView.getScaleY();
            contentView.setScaleY(r * -1);
        }
    }

    /**
     * True only when baseScale equals the fitted ratio exactly and both margins match the
     * centering fitToView computes; any pinch or drag makes it false.
     */
    public boolean isAtInitialPosition() {
        float ratio = 1 - marginRatio * 0.5f;
        if (ratio != baseScale) return false;
        int nw = (int) (viewWidth * ratio);
        int nh = (int) (viewHeight * ratio);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        return lp.leftMargin == (viewWidth - nw) / 2 && lp.topMargin == (viewHeight - nh) / 2;
    }

    /**
     * Clears flips and rotation only; margins and size from dragging or zooming stay, so fitToView
     * is needed to undo those.
     */
    public void resetTransform() {
        if (contentView != null) {
            contentView.setScaleY(1f);
            contentView.setScaleX(1f);
            contentView.setRotation(0f);
        }
    }

    /**
     * Output width comes from the shorter image side: up to 640 gives 640, up to 960 gives 960, up
     * to 1660 gives 1660, above that 1920. The height keeps the aspect ratio, for example
     * 3000x4000 gives 1920x2560. Any exception is printed and the method returns whatever bitmap
     * it had made, possibly null or only partly drawn.
     */
    public Bitmap makeResultImage() {
        Bitmap resultBitmap = null;
        try {
            int backWidth = backgroundView.getWidth();
            int backHeight = backgroundView.getHeight();
            int imgWidth = srcImage.getWidth();
            int imgHeight = srcImage.getHeight();
            float ratio = imgWidth * 1.0f / imgHeight;
            float baseWidth = Math.min(imgWidth, imgHeight) > 640 ? (Math.min(imgWidth, imgHeight) > 960 ? (Math.min(imgWidth, imgHeight) > 1660
                    ? 1920 : 1660) : 960) : 640;
            float baseHeight = (int) (baseWidth / ratio);
            resultBitmap = Bitmap.createBitmap((int)baseWidth, (int)baseHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);

            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);

            try {
                canvas.save();
                // Scales the background drawing by the width ratio on both axes so the view's
                // width fills the output; the inner catch lets the image still be drawn if this
                // fails.
                canvas.scale(1f * baseWidth / backWidth, 1f * baseWidth / backWidth);
                backgroundView.draw(canvas);
                canvas.restore();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Fits the image to the output height, then shrinks it by the margin factor and
            // centers it. Example: 2560 / 4000 × 0.9 = 0.576.
            float imgRatio = (1f * baseHeight / imgHeight) * (1 - marginRatio * 0.5f);
            Matrix matrix = new Matrix();
            matrix.postScale(imgRatio, imgRatio);
            matrix.postTranslate((baseWidth - imgWidth * imgRatio) / 2, (baseHeight - imgHeight * imgRatio) / 2);
            canvas.drawBitmap(srcImage, matrix, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultBitmap;
    }

    public TouchScaleImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TouchScaleImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Unlike setImageBitmap, this swaps the picture without refitting, so the current pan and zoom
     * are kept.
     */
    public void setSrcImage(Bitmap bitmap) {
        srcImage = bitmap;
        if (contentView != null) {
            contentView.setImageBitmap(bitmap);
        }
    }

    public PointF getCenterPoint() {
        return centerPoint;
    }

    /**
     * Committed zoom times sizeRatio; a pinch still in progress shows only in baseScale.
     */
    public float getImageScale() {
        return this.scale * sizeRatio;
    }

    protected float getMaxZoom() {
        return maxZoom;
    }

    protected float getMinZoom() {
        return minZoom;
    }
    protected float getScale() {
        return scale;
    }

    public Bitmap getSrcImage() {
        return srcImage;
    }

    /**
     * Centers the content at the margin ratio of the view size and resets scale so the next pinch
     * starts from it. Example: 1000x800 with marginRatio 0.2 gives 900x720 at margins 50 and 40,
     * scale 0.9. If the view size was never set, the content becomes 0x0.
     */
    public void fitToView() {
        if (null == contentView) return;
        float ratio = 1 - marginRatio * 0.5f;
        this.baseScale = ratio;
        this.scale = Math.min(getMaxZoom(), Math.max(baseScale, minZoom));

        int nw = (int) (viewWidth * ratio);
        int nh = (int) (viewHeight * ratio);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        lp.width = nw;
        lp.height = nh;
        lp.leftMargin = (viewWidth - nw) / 2;
        lp.topMargin = (viewHeight - nh) / 2;
        contentView.requestLayout();
    }

    public void rotateBy(float degrees) {
        if (contentView != null) {
            float r = contentView.getRotation();
            contentView.setRotation(r + degrees);
        }
    }

    /**
     * Refits at once, so any pan or zoom is lost.
     */
    public void setMarginRatio(float ratio) {
        this.marginRatio = ratio;
        fitToView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the event reach other views while touch is off; every other path
        // returns true and keeps the whole gesture here.
        if (!scrollEnabled) {
            return false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastPoint.set((int)event.getX(), (int)event.getY());
                this.touchMode = MODE_DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = (int) spacing(event);
                this.touchMode = MODE_ZOOM;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MODE_DRAG) {
                    // Only the move since the last event is applied, and lastPoint is updated
                    // after it so offsets never add up twice.
                    float px = event.getX() - lastPoint.x;
                    float py = event.getY() - lastPoint.y;
                    translateImage(px, py);
                    lastPoint.set((int)event.getX(), (int)event.getY());
                } else if (touchMode == MODE_ZOOM) {
                    float distance = spacing(event);
                    // New zoom is the committed scale times the spacing ratio: scale 1, start 200,
                    // now 300 gives 1.5, clamped to 0.5–10.
                    baseScale = scale * distance / startDistance;
                    baseScale = Math.min(getMaxZoom(), Math.max(baseScale, minZoom));
                    zoomTo(baseScale);
                }
                break;
            // Cancel is handled like a lift, so the listener also fires when the gesture is taken
            // away.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                this.touchMode = MODE_NONE;
                lastPoint.set(0, 0);
                startDistance = 1;
                if (touchListener != null) {
                    touchListener.onTouchUp();
                }
                break;
            // Lifting one of two fingers commits the pinch and drops to no mode, so the remaining
            // finger does not drag until a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                this.touchMode = MODE_NONE;
                scale = Math.min(getMaxZoom(), Math.max(baseScale, minZoom));
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Cases are checked in order and the first match wins. The color and tiled cases clear the
     * image so the background layer shows through. The mosaic case needs srcImage already set,
     * since it makes a half-size copy of it and passes that with 60 to MosaicUtils.
     */
    public void setBGInfo(PatternInfo bgInfo) {
        this.bgInfo = bgInfo;
        if (backgroundView != null) {
            if (bgInfo.isTransparent()) {
                backgroundView.setImageResource(R.drawable.img_remove_bg_grid);
            } else if (this.bgInfo.isColor()) {
                backgroundView.setImageBitmap(null);
                backgroundView.setBackgroundColor(this.bgInfo.getBgColor());
            } else if (this.bgInfo.isMosaic()) {
                Bitmap bitmap = MosaicUtils.mosaic(
                        Bitmap.createScaledBitmap(srcImage, srcImage.getWidth() / 2, srcImage.getHeight() / 2, true), 60);
                backgroundView.setImageBitmap(bitmap);
            } else if (this.bgInfo.isGradient()) {
                backgroundView.setImageDrawable(this.bgInfo.getGradientInfo().getDrawable(0));
            } else if (this.bgInfo.isTiledImage()){
                backgroundView.setImageBitmap(null);
                BitmapDrawable drawable = new BitmapDrawable(getResources(), this.bgInfo.getImageBitmap());
                drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                backgroundView.setBackground(drawable);
            } else {
                backgroundView.setBackground(null);
                backgroundView.setImageBitmap(this.bgInfo.getImageBitmap());
            }
        }
    }

    /**
     * A null bitmap only clears the picture, with no refit; any other bitmap is shown and
     * refitted, creating the content view first if it is missing.
     */
    public void setImageBitmap(Bitmap bitmap) {
        srcImage = bitmap;
        if (bitmap == null && contentView != null) {
            contentView.setImageBitmap(null);
            return;
        }
        if (contentView == null) {
            this.contentView = new ImageView(getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            addView(contentView, lp);
        }
        contentView.setImageBitmap(srcImage);
        fitToView();
    }

    /**
     * The point is copied, so later changes to the caller's PointF do not reach this view.
     */
    public void setImageCenterPoint(PointF centerPoint) {
        this.centerPoint = new PointF(centerPoint.x, (int)centerPoint.y);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public void setTouchListener(OnTouchUpListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public interface OnTouchUpListener {
        void onTouchUp();
    }
}
