/*
 * Paints a TextView's text with a left-to-right two-color gradient sized to the measured width of
 * the given string, then sets that text and forces a redraw.
 */
package com.ai.photoart.fx.common.utils;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.widget.TextView;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public class GradientTextUtils {
    private static final String gradientLabel = StringDecoder.decode("", "");

    public static void applyGradientText(TextView textView, String text) {
        Paint paint = textView.getPaint();
        Rect textBounds = new Rect();
        // The bounds come from the view's own Paint, so the gradient runs from x=0 to the ink
        // width of this text; with CLAMP, any glyph pixels past that width take the end color.
        paint.getTextBounds(text, 0, text.length(), textBounds);

        // 创建线性渐变
        LinearGradient linearGradient = new LinearGradient(
                0, 0, textBounds.width(), 0, // 从左到右的渐变
                new int[]{
                        textView.getContext().getColor(R.color.gradient_position0), // 起始颜色
                        textView.getContext().getColor(R.color.gradient_position100)  // 结束颜色
                },
                null,
                Shader.TileMode.CLAMP
        );

        // 设置渐变到 TextView
        paint.setShader(linearGradient);
        textView.setText(text); // 设置文本
        textView.invalidate();  // 强制刷新
    }
}
