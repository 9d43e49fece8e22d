/*
 * A frame layout that, from API S on, draws its children normally and then overlays a blurred copy
 * of the central region; on older versions it draws as a plain FrameLayout. Both render nodes are
 * created once and reused on every frame. The children are recorded only into contentNode, which
 * the blur node then replays, so contentNode must be recorded before blurNode draws it.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RecordingCanvas;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.StringDecoder;

public class BlurFrameLayout extends FrameLayout {

    private RenderNode contentNode;
    private RenderNode blurNode;

    public BlurFrameLayout(@NonNull Context context) {
        super(context);
    }

    public BlurFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BlurFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 内容渲染
            if (contentNode == null) {
                contentNode = new RenderNode(StringDecoder.decode("", ""));
            }
            // 模糊背景渲染
            if (blurNode == null) {
                blurNode = new RenderNode(StringDecoder.decode("", ""));
            }
            // 设置contentNode尺寸和当前View一致
            contentNode.setPosition(0, 0, getWidth(), getHeight());
            // 使用contentNode录制当前View所有子View的绘制内容
            RecordingCanvas contentNodeCanvas = contentNode.beginRecording();
            // Recording into the node, not straight to the canvas, lets the same child output be
            // drawn twice without dispatching the children a second time.
            super.dispatchDraw(contentNodeCanvas);
            contentNode.endRecording();
            // 绘制原始内容
            canvas.drawRenderNode(contentNode);

            // Offsetting by a quarter of each size centres a half-size region: a 400x200 view gets
            // a 200x100 blurred area translated by 100,50, covering x 100-300 and y 50-150.
            float scaleFactor = 4f;

            // 模糊区域的偏移量
            float scaleW = getWidth() / scaleFactor;
            float scaleH = getHeight() / scaleFactor;

            // 模糊区域为View宽高的一半
            int nodeW = getWidth() / 2;
            int nodeH = getHeight() / 2;

            // 设置渲染模糊效果
            blurNode.setRenderEffect(RenderEffect.createBlurEffect(25f, 25f, Shader.TileMode.CLAMP));
            blurNode.setPosition(0, 0, nodeW, nodeH);
            // 将模糊区域平移到View中心
            blurNode.setTranslationX(scaleW);
            blurNode.setTranslationY(scaleH);
            RecordingCanvas blurNodeCanvas = blurNode.beginRecording();

            // 反向平移画布，使模糊区域对应内容的中心部分
            blurNodeCanvas.translate(-scaleW, -scaleH);
            // 复用已录制的contentNode
            blurNodeCanvas.drawRenderNode(contentNode);
            blurNode.endRecording();
            // 渲染模糊背景
            canvas.drawRenderNode(blurNode);
        } else {
            super.dispatchDraw(canvas);
        }
    }

}
