package com.ai.photoart.fx.ui.photo.editor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.databinding.ScrollPageViewAdjustBinding;
import com.ai.photoart.fx.ui.photo.editor.listener.EditorActionListener;

import java.util.ArrayList;

/**
 * The adjust page: tone curves (all channels, red, green, blue) drawn on the ToneCurveView; done
 * applies them to the origin image and hands the result to the delegate.
 */
public class AdjustPageScrollView extends LinearLayout {

    private static final String TOOL_TYPE = "adjust";

    public interface AdjustDelegate extends EditorActionListener {
        void onAdjustApplied(Bitmap bmp);
    }

    private final ScrollPageViewAdjustBinding binding;
    @SuppressWarnings("unchecked")
    private final ArrayList<PointF>[] curves = new ArrayList[4];
    private int colorMode;
    private Bitmap originImage;
    private AdjustDelegate delegate;

    public AdjustPageScrollView(@NonNull Context context) {
        this(context, null);
    }

    public AdjustPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ScrollPageViewAdjustBinding.inflate(LayoutInflater.from(context), this, true);
        for (int i = 0; i < curves.length; i++) {
            curves[i] = defaultCurve();
        }
        binding.toolsContainer.setVisibility(GONE);
        binding.filterLevelSeekBar.setVisibility(GONE);
        binding.toneCurveView.setKeyPoints(curves[0]);
        binding.toneCurveView.setCurveUpdateListener(points -> curves[colorMode] = points);
        binding.ivWhite.setOnClickListener(v -> selectMode(0));
        binding.ivRed.setOnClickListener(v -> selectMode(1));
        binding.ivGreen.setOnClickListener(v -> selectMode(2));
        binding.ivBlue.setOnClickListener(v -> selectMode(3));
        binding.btnCurveDelete.setOnClickListener(v -> binding.toneCurveView.removeSelectedPoint());
        binding.btnCancel.setOnClickListener(this::onCancelClicked);
        binding.btnDone.setOnClickListener(this::onDoneClicked);
    }

    private static ArrayList<PointF> defaultCurve() {
        ArrayList<PointF> points = new ArrayList<>();
        points.add(new PointF(0f, 0f));
        points.add(new PointF(1f, 1f));
        return points;
    }

    private void selectMode(int mode) {
        colorMode = mode;
        binding.ivWhite.setSelected(mode == 0);
        binding.ivRed.setSelected(mode == 1);
        binding.ivGreen.setSelected(mode == 2);
        binding.ivBlue.setSelected(mode == 3);
        binding.toneCurveView.setColorMode(mode);
        binding.toneCurveView.setKeyPoints(curves[mode]);
        binding.toneCurveView.updateViewPoints();
        binding.toneCurveView.invalidate();
    }

    public void setDelegate(AdjustDelegate delegate) {
        this.delegate = delegate;
    }

    /** The image the curves are applied to; the curves start over. */
    public void setOriginImage(Bitmap originImage) {
        this.originImage = originImage;
        for (int i = 0; i < curves.length; i++) {
            curves[i] = defaultCurve();
        }
        selectMode(0);
    }

    private void onCancelClicked(View view) {
        if (delegate != null) {
            delegate.onResetRequested(TOOL_TYPE);
        }
    }

    private void onDoneClicked(View view) {
        if (delegate != null && originImage != null) {
            delegate.onAdjustApplied(applyCurves(originImage));
        }
    }

    /** Maps every channel through its curve, then through the all-channel curve. */
    private Bitmap applyCurves(Bitmap source) {
        int[] all = table(curves[0]);
        int[] red = table(curves[1]);
        int[] green = table(curves[2]);
        int[] blue = table(curves[3]);
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int r = all[red[(c >> 16) & 0xff]];
            int g = all[green[(c >> 8) & 0xff]];
            int b = all[blue[c & 0xff]];
            pixels[i] = (c & 0xff000000) | (r << 16) | (g << 8) | b;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** 256-entry table of a curve through its key points (0..1, sorted by x), linear between them. */
    private static int[] table(ArrayList<PointF> points) {
        int[] table = new int[256];
        for (int v = 0; v < 256; v++) {
            float x = v / 255f;
            float y = x;
            if (points != null && !points.isEmpty()) {
                PointF first = points.get(0);
                PointF last = points.get(points.size() - 1);
                if (x <= first.x) {
                    y = first.y;
                } else if (x >= last.x) {
                    y = last.y;
                } else {
                    for (int i = 0; i < points.size() - 1; i++) {
                        PointF a = points.get(i);
                        PointF b = points.get(i + 1);
                        if (x >= a.x && x <= b.x) {
                            y = b.x == a.x ? b.y : a.y + (b.y - a.y) * (x - a.x) / (b.x - a.x);
                            break;
                        }
                    }
                }
            }
            table[v] = Math.max(0, Math.min(255, Math.round(y * 255)));
        }
        return table;
    }
}
