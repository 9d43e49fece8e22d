/*
 * A horizontal slider drawn entirely in onDraw, with a track of fixed length centred in the view.
 * In normal mode values run from left to right; in center mode the middle is zero, the right half
 * rises to maxValue and the left half falls to -maxValue. A touch down within TOUCH_SLOP of thumbX
 * marks the gesture as on the thumb and animates the radius up; moves map X to progress and report
 * it as user input, and lifting animates back and reports onStopTracking. thumbX is set in onDraw,
 * so hit tests use the last drawn position.
 */
package com.ai.photoart.fx.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.ColorInt;

import com.ai.photoeditor.fx.R;
import com.ai.photoart.fx.StringDecoder;

public class CenterSeekBar extends View {

    public interface OnProgressChangeListener {
        /**
         * Notification that the progress level has changed. Clients can use the
         * fromUser parameter to distinguish user-initiated changes from those
         * that occurred programmatically.
         *
         * @param progress The current progress level.
         * @param fromUser True if the progress change was initiated by the user.
         */
        void onProgressChanged(int progress, boolean fromUser);

        /**
         * Notification that the user has finished a touch gesture on the thumb.
         */
        void onStopTracking(int progress);
    }

    private int minValue;
    private int maxValue = 100;
    //区域间隔
    private final int thumbGap = 10;

    @ColorInt
    private int trackColor = Color.BLACK;
    private float trackLength = 800;
    private float trackHeight = 10;
    private float trackBorderWidth = 3;
    @ColorInt
    private int trackBorderColor = Color.WHITE;

    @ColorInt
    private int progressColor = Color.GREEN;
    private float progressWidth = 20;
    @ColorInt
    private int accentColor = Color.RED;
    private int progress = 50;

    private float thumbRadiusNormal = 14;
    private float thumbRadiusTouched = 24;
    private float thumbRadiusPressed = 24;
    @ColorInt
    private int thumbColor = Color.BLUE;
    @ColorInt
    private int textColor = Color.WHITE;
    @ColorInt
    private int bubbleColor = 0x7dd2d3d4;
    private float bubbleSize = 40;
    private float cornerRadius = 10;
    private boolean centerMode = false;

    private ObjectAnimator thumbAnimator;
    private RectF bubbleRect;
    private RectF trackRect;
    private RectF progressRect;
    private float thumbRadius = thumbRadiusNormal;
    private boolean touchingThumb = false;
    private Paint paint = new Paint();
    private float thumbX;

    /**
     * Half-width in pixels of the band around thumbX that counts as touching the thumb; the Y
     * coordinate is not checked.
     */
    private final static int TOUCH_SLOP = 40;

    public CenterSeekBar(Context context) {
        this(context, null);
    }

    public CenterSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            // The numeric indices are positions within the CenterSeekBar styleable array, so they
            // must follow that array's order if attributes change.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CenterSeekBar, 0, 0);
            maxValue = a.getInteger(5, 100);
            minValue = a.getInteger(6, 0);
            trackLength = a.getDimension(19, trackLength);
            centerMode = a.getBoolean(4, centerMode);
            trackColor = a.getColor(0, Color.BLACK);
            trackHeight = a.getDimension(3, 10);
            trackBorderColor = a.getColor(1, Color.WHITE);
            trackBorderWidth = a.getDimension(2, 3);
            progressColor = a.getColor(8, Color.GREEN);
            progressWidth = a.getDimension(9, trackHeight);
            accentColor = a.getColor(10, Color.RED);
            progress = a.getInteger(7, 50);
            thumbRadiusNormal = a.getDimension(16, thumbRadiusNormal);
            thumbRadiusTouched = a.getDimension(18, 14);
            thumbRadiusPressed = a.getDimension(17, 24);
            thumbColor = a.getColor(15, Color.BLUE);
            progressColor= a.getColor(8, Color.BLUE);
            textColor = a.getColor(13, Color.WHITE);
            bubbleSize = a.getDimension(14, 40);
            bubbleColor = a.getColor(11, 0x7dd2d3d4);
            cornerRadius = a.getDimension(12, 10);
            a.recycle();
        }
        // The field initializer ran with the default normal radius, so it is set again after the
        // attributes may have changed it.
        thumbRadius = thumbRadiusNormal;
        // An idle shrinking animator gives the touch handlers a non-null animator to cancel before
        // the first press.
        this.thumbAnimator = this.createThumbAnimator(false);
        bubbleRect = new RectF();
        trackRect = new RectF();
        progressRect = new RectF();
    }

    private void handleTouchDown(MotionEvent event) {
        // isTouchOnThumb also stores its result in touchingThumb, which gates the move and up
        // handling for the rest of the gesture.
        if (this.isTouchOnThumb(event)) {
            //关闭动画
            this.thumbAnimator.cancel();
            // The new animator starts from the current radius, so a press during a running shrink
            // grows from wherever it stopped.
            this.thumbAnimator = this.createThumbAnimator(true);
            //开启动画 动画会自动触动绘制逻辑
            this.thumbAnimator.start();
        }
    }

    /**
     * 设置中心模式
     * */
    public CenterSeekBar setCenterMode(boolean centerMode){
        //由中心模式切换为普通模式时，负进度取绝对值
        if(this.centerMode && !centerMode && this.progress<0){
            this.progress =-this.progress;
        }
        this.centerMode = centerMode;
        //更新UI
        invalidate();
        return this;
    }

    /**
     * Maps an X coordinate to a value, clamping beyond the track ends. Normal mode: view width
     * 1000 and trackLength 800 give startX 100 and endX 900, and with range 0-100 position 500
     * yields 100*400/800 = 50. Center mode measures from centerX 500 over half the track: 700
     * yields 100*200/400 = 50, 300 yields -50, and exactly 500 yields minValue.
     */
    private float progressForPosition(int position) {
       float progressResult = 0.0f;

       if(centerMode){
         //中心模式
          final int viewWidth = getWidth();
          final int centerX = viewWidth /2;
          final float startX =centerX - trackLength/2f;
          final float endX = centerX + trackLength/2f;
          if(position > centerX){
              //右侧
              if(position >= endX){
                  //取值为最大值
                  progressResult = maxValue;
              }else{
                  // The integer product is divided as a float and cast to int, which truncates
                  // toward zero, so fractions on either side round toward the center.
                  progressResult = (int) ((maxValue-minValue) * (position-centerX) / (trackLength/2f));
              }
          }else{
              //左侧
              if(position >=  centerX){
                  //中心位置
                  progressResult =minValue;
              }else{
                  //取值为负值
                  if(position <= startX){
                      //最左侧，取负的最大值
                      progressResult = -maxValue;
                  }else{
                      progressResult = (int) ((maxValue-minValue) * (position-centerX) / (trackLength/2f));
                  }
              }
          }
       }else{
           //从左至右取值
           final int viewWidth = getWidth();
           final int centerX = viewWidth /2;
           final float startX =centerX - trackLength/2f;
           final float endX = centerX + trackLength/2f;
           if(position >=endX){
               progressResult = maxValue;
           }else if(position <= startX){
               progressResult = minValue;
           }else{
               progressResult = (maxValue-minValue) * (position-startX) / trackLength;
           }
       }
        return progressResult;
    }

    /**
     * Animates a float property of this view from the current thumbRadius to the pressed size when
     * forward, or back to the normal size otherwise.
     */
    private ObjectAnimator createThumbAnimator(boolean forward) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, StringDecoder.decode("", ""), thumbRadius, forward ? thumbRadiusPressed : thumbRadiusNormal);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                CenterSeekBar.this.postInvalidate();
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the listeners once finished, since every press and release builds a fresh
                // animator instead of reusing this one.
                animation.removeAllListeners();
            }
        });
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    private boolean isTouchOnThumb(MotionEvent event) {
        // Bounds are strict on both sides; before the first draw thumbX is 0, so only touches near
        // the left edge hit.
        return this.touchingThumb = event.getX() > this.thumbX - TOUCH_SLOP && event.getX() < this.thumbX + TOUCH_SLOP;
    }

    public CenterSeekBar setListener(OnProgressChangeListener listener) {
        this.listener = listener;
        return this;
    }

    private OnProgressChangeListener listener;

    /**
     * Positive values in (minValue, maxValue] are kept, larger ones clamp to maxValue and the rest
     * to minValue; zero or negative values are kept only in center mode, with no lower bound, and
     * become 0 otherwise. With range 0-100, 150 becomes 100 and -30 stays -30 or becomes 0. The
     * listener hears fromUser false on every call, even when nothing changed.
     */
    public CenterSeekBar setProgress(int progress) {
        if (progress > 0) {
            if (progress <= this.maxValue && progress > this.minValue) {
                this.progress = progress;
            } else {
                this.progress = progress > this.maxValue ? this.maxValue : this.minValue;
            }
        } else {
            //负值则是中心模式才能有
            if (centerMode) {
                this.progress = progress;
            }else{
                this.progress =0;
            }
        }
        invalidate();
        if (this.listener != null) {
            this.listener.onProgressChanged(this.progress, false);
        }
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //整个中心点位置
        int centerX = getWidth() / 2;
        //y
        int baseY = getHeight() * 3 / 4;

        float startX =centerX - trackLength/2f;
        //进度条的起点，中心模式下为中心点，否则为轨道起点
        float progressStartX = centerX;
        //draw track
        this.paint.setColor(this.trackColor);
        this.paint.setStrokeWidth(this.trackHeight);
        this.paint.setStyle(Paint.Style.FILL);
        this.trackRect.left = startX;
        this.trackRect.top = baseY - this.trackHeight;
        this.trackRect.right = trackLength + startX;
        this.trackRect.bottom = baseY;
        canvas.drawRoundRect(this.trackRect, this.cornerRadius, this.cornerRadius, this.paint);
        // The same rectangle, already filled with the track colour, is outlined with the border
        // colour and width.
        this.paint.setColor(this.trackBorderColor);
        this.paint.setStrokeWidth(this.trackBorderWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(this.trackRect, this.cornerRadius, this.cornerRadius, this.paint);
        this.paint.setStyle(Paint.Style.FILL);

        //draw progress
        this.paint.setColor(this.progressColor);
        this.paint.setStrokeWidth(this.progressWidth);
        this.paint.setColor(this.progressColor);
        if(centerMode){
            //中心模式下，数值中间点为中心
            float progressWidth = trackLength / 2f;
            //移动的位置
            this.thumbX = (int) (progressWidth * this.progress /(maxValue-minValue)) +centerX;
            // Center mode marks the zero point with a circle of thumbRadiusTouched in the progress
            // colour, drawn beneath the thumb.
            canvas.drawCircle(centerX, baseY - this.trackHeight / 2.0F, this.thumbRadiusTouched, this.paint);
        }else{
            // The whole track spans the range from startX: progress 50 of 100 on an 800 track
            // starting at 100 puts the thumb at 500.
            this.thumbX = this.progress * trackLength / (maxValue-minValue) + startX;
            progressStartX = startX;
        }

        this.progressRect.top = baseY - this.trackHeight;
        this.progressRect.bottom = baseY;
        // At progress 0 in either mode thumbX equals progressStartX, so the bar has zero width.
        if(progress>0){
            //大于0，由起点到滑块位置
            this.progressRect.left = progressStartX;
            this.progressRect.right =   this.thumbX;
        }else{
            // 小于等于0，由滑块位置到起点
            this.progressRect.left =   this.thumbX;
            this.progressRect.right =  progressStartX;
        }

        canvas.drawRoundRect(this.progressRect, this.cornerRadius, this.cornerRadius, this.paint);

        //draw thumb
        this.paint.setColor(this.thumbColor);
        canvas.drawCircle(this.thumbX, baseY - this.trackHeight / 2.0F, this.thumbRadius, this.paint);

        //draw bubble
        int alpha = (int) (((float) (this.thumbRadius - this.thumbRadiusNormal) * 255.0F) / (this.thumbRadiusPressed - this.thumbRadiusNormal));
        this.paint.setColor(this.bubbleColor);
        // setColor replaces the alpha with the colour's own, so the computed alpha must be set
        // after it; the text repeats this.
        this.paint.setAlpha(alpha);
        RectF bRect = this.bubbleRect;
        // The bubble sits 10px above the pressed thumb, bubbleSize+30 tall and 2*bubbleSize+20
        // wide, centred on thumbX; bRect is the same object.
        float bottom = baseY - this.thumbRadiusPressed - 10.0F;
        this.bubbleRect.bottom = bottom;
        bRect.bottom = bottom;
        float right = this.thumbX + this.bubbleSize + 10.0F;
        this.bubbleRect.right = right;
        bRect.right = right;
        bRect = this.bubbleRect;
        float top = this.bubbleRect.bottom - this.bubbleSize - 30.0F;
        this.bubbleRect.top = top;
        bRect.top = top;
        bRect = this.bubbleRect;
        float left = this.thumbX - this.bubbleSize - 10.0F;
        this.bubbleRect.left = left;
        bRect.left = left;
        canvas.drawRoundRect(this.bubbleRect, this.cornerRadius, this.cornerRadius, this.paint);
        this.paint.setTextSize(this.bubbleSize);
        this.paint.setColor(this.textColor);
        this.paint.setAlpha(alpha);
        this.paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(this.progress + StringDecoder.decode("", ""), this.thumbX, this.bubbleRect.bottom - 20.0F, this.paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.isEnabled()) {
            return false;
        } else {
            // Action codes 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE; returning true
            // while enabled keeps the view receiving the rest of the gesture.
            switch (event.getAction()) {
                case 0:
                    this.handleTouchDown(event);
                    break;
                case 1:
                    // Release acts only on gestures that began on the thumb; touchingThumb is not
                    // cleared here and is recomputed on the next down.
                    if (this.touchingThumb) {
                        this.thumbAnimator.cancel();
                        this.thumbAnimator = this.createThumbAnimator(false);
                        this.thumbAnimator.start();
                        if (this.listener != null) {
                            this.listener.onStopTracking(this.progress);
                        }
                    }
                    break;
                case 2:
                    if (this.touchingThumb) {
                        // progressForPosition already clamps, so this bypasses setProgress and its
                        // fromUser false notification.
                        this.progress = (int) this.progressForPosition((int) event.getX());
                        this.invalidate();
                        if (this.listener != null) {
                            this.listener.onProgressChanged(this.progress, true);
                        }
                    }
                    break;
            }
            return true;
        }
    }

    /**
     * Sets the radius without invalidating; a redraw must be requested separately.
     */
    public void setMThumbRadius(float mThumbRadius) {
        this.thumbRadius = mThumbRadius;
    }
}
