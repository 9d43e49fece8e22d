/*
 * The adjust page keeps four tone-curve key point lists: all channels, red, green and blue,
 * indexed by colorMode. ToneCurveView edits whichever list the selected mode shows. The
 * brightness, contrast and saturation levels from the centred seek bar go into adjustFilter, which
 * is handed to the delegate's filter surface after each change. setOriginImage resets the curves,
 * levels, filter, mode and selected item. Done needs both the delegate and the origin image. It
 * maps the origin image's pixels through the curves, passes that copy and adjustFilter to b.e, and
 * gives the returned bitmap to the delegate. Cancel only reports the page's tool type.
 */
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

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.adjust.AdjustFilterSurfaceView;
import com.ai.photoart.fx.beans.PhotoEditorAdjustItem;
import com.ai.photoart.fx.databinding.ScrollPageViewAdjustBinding;
import com.ai.photoart.fx.ui.photo.editor.adapter.AdjustAdapter;
import com.ai.photoart.fx.ui.photo.editor.listener.EditorActionListener;
import com.ai.photoart.fx.widget.CenterSeekBar;
import com.ai.photoeditor.fx.R;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.grafika.filter.export.b;
import jp.co.cyberagent.android.gpuimage.grafika.filter.n_2;

/**
 * The adjust page: its items (AdjustAdapter) are the tone curves (item 0: all channels, red, green,
 * blue, drawn on the ToneCurveView) and brightness, contrast and saturation, set with the centred
 * level seek bar into the adjust filter program, which the editor's filter surface previews. Done
 * applies the curves and the program to the origin image and hands the result to the delegate.
 */
public class AdjustPageScrollView extends LinearLayout {

    private static final String TOOL_TYPE = StringDecoder.decode("", "");

    public interface AdjustDelegate extends EditorActionListener {
        void onAdjustApplied(Bitmap bmp);

        AdjustFilterSurfaceView getFilterSurface();
    }

    private final ScrollPageViewAdjustBinding binding;
    private final AdjustAdapter adapter = new AdjustAdapter();
    private final ArrayList<PhotoEditorAdjustItem> items = new ArrayList<>();
    @SuppressWarnings("unchecked")
    private final ArrayList<PointF>[] curves = new ArrayList[4];
    private int colorMode;
    private n_2 adjustFilter = new n_2();
    private Bitmap originImage;
    private AdjustDelegate delegate;

    public AdjustPageScrollView(@NonNull Context context) {
        this(context, null);
    }

    public AdjustPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ScrollPageViewAdjustBinding.inflate(LayoutInflater.from(context), this, true);
        // The curves must exist before the curve view is given curves[0] further down.
        for (int i = 0; i < curves.length; i++) {
            curves[i] = defaultCurve();
        }
        // Item index 0 is the curve item and has no level, hence -1. Items 1 to 3 start at level
        // 0.
        items.add(new PhotoEditorAdjustItem(0, R.string.curve, R.drawable.ic_editor_tool_adjust, -1));
        items.add(new PhotoEditorAdjustItem(1, R.string.brightness, R.drawable.ic_editor_tool_adjust, 0));
        items.add(new PhotoEditorAdjustItem(2, R.string.contrast, R.drawable.ic_editor_tool_adjust, 0));
        items.add(new PhotoEditorAdjustItem(3, R.string.saturation, R.drawable.ic_editor_tool_adjust, 0));
        adapter.setItemsNoDiff(items);
        adapter.setOnItemClickListener(this::selectItem);
        binding.toolsContainer.setAdapter(adapter);
        binding.filterLevelSeekBar.setCenterMode(true);
        binding.filterLevelSeekBar.setListener(new CenterSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                onLevelChanged(progress);
            }

            @Override
            public void onStopTracking(int progress) {
            }
        });
        selectItem(items.get(0));
        binding.toneCurveView.setKeyPoints(curves[0]);
        // The edited list replaces the curve of the mode selected at that moment. selectMode must
        // load a mode's curve before that mode is edited.
        binding.toneCurveView.setCurveUpdateListener(points -> curves[colorMode] = points);
        binding.ivWhite.setOnClickListener(v -> selectMode(0));
        binding.ivRed.setOnClickListener(v -> selectMode(1));
        binding.ivGreen.setOnClickListener(v -> selectMode(2));
        binding.ivBlue.setOnClickListener(v -> selectMode(3));
        binding.btnCurveDelete.setOnClickListener(v -> binding.toneCurveView.removeSelectedPoint());
        binding.btnCancel.setOnClickListener(this::onCancelClicked);
        binding.btnDone.setOnClickListener(this::onDoneClicked);
    }

    /** Item 0 shows the curves, the others the level seek bar at their level. */
    private void selectItem(PhotoEditorAdjustItem item) {
        adapter.setSelectedItem(item);
        boolean curve = item.getIndex() == 0;
        binding.curveContainer.setVisibility(curve ? VISIBLE : GONE);
        binding.curveToolsContainer.setVisibility(curve ? VISIBLE : GONE);
        binding.filterLevelSeekBar.setVisibility(curve ? GONE : VISIBLE);
        if (!curve) {
            // Each level item keeps its own level, so switching items restores its position on the
            // seek bar.
            binding.filterLevelSeekBar.setProgress(item.getChangeProgress());
        }
    }

    /** The selected item's level (-100..100) goes into the adjust program, which the filter surface shows. */
    private void onLevelChanged(int progress) {
        PhotoEditorAdjustItem item = adapter.getSelectedItem();
        // The level is stored on the item and its cell is refreshed, so the value survives a
        // switch to another item.
        item.setChangeProgress(progress);
        adapter.notifyItemChanged(adapter.getItemPosition(item));
        // Example: a level of 40 gives 0.4 and -100 gives -1.
        float value = progress / 100f;
        switch (item.getIndex()) {
            case 1:
                adjustFilter.setBrightness(value);
                break;
            case 2:
                adjustFilter.setContrast(value);
                break;
            case 3:
                adjustFilter.setSaturation(value);
                break;
            // The curve item has no level, so nothing is sent to the surface.
            default:
                return;
        }
        if (delegate != null) {
            // Without a delegate the value is kept in adjustFilter but the preview is not updated.
            delegate.getFilterSurface().setAdjustFilter(adjustFilter);
        }
    }

    /**
     * The identity curve: the key points (0,0) and (1,1) leave every value unchanged.
     */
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
        // Loads the chosen mode's stored curve, recomputes its view points and redraws, so the
        // view never shows the previous mode's points.
        binding.toneCurveView.setKeyPoints(curves[mode]);
        binding.toneCurveView.updateViewPoints();
        binding.toneCurveView.invalidate();
    }

    public void setDelegate(AdjustDelegate delegate) {
        this.delegate = delegate;
    }

    /** The image the curves and levels are applied to; they start over. */
    public void setOriginImage(Bitmap originImage) {
        this.originImage = originImage;
        // All four curves are reset to the identity, every level goes back to 0, and a new filter
        // is created.
        for (int i = 0; i < curves.length; i++) {
            curves[i] = defaultCurve();
        }
        for (PhotoEditorAdjustItem item : items) {
            item.setChangeProgress(0);
            item.isClicked = false;
        }
        adjustFilter = new n_2();
        selectMode(0);
        selectItem(items.get(0));
    }

    private void onCancelClicked(View view) {
        if (delegate != null) {
            delegate.onResetRequested(TOOL_TYPE);
        }
    }

    private void onDoneClicked(View view) {
        if (delegate != null && originImage != null) {
            // The curves are applied first, to a copy of the origin image. That copy and the level
            // filter then go to b.e, and its result is what the delegate receives.
            delegate.onAdjustApplied(b.e(getContext(), applyCurves(originImage), adjustFilter, 1f));
        }
    }

    /** Maps every channel through its curve, then through the all-channel curve. */
    private Bitmap applyCurves(Bitmap source) {
        // Four 256-entry lookup tables are built once for the whole image instead of once per
        // pixel.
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
            // Each channel goes through its own curve and then through the all-channel curve. With
            // identity curves, red 128 maps to 128 and then to 128 again.
            int r = all[red[(c >> 16) & 0xff]];
            int g = all[green[(c >> 8) & 0xff]];
            int b = all[blue[c & 0xff]];
            // The alpha byte is kept from the source pixel. Only the three colour bytes are
            // replaced.
            pixels[i] = (c & 0xff000000) | (r << 16) | (g << 8) | b;
        }
        // A new ARGB_8888 bitmap holds the result, and the source bitmap is not changed.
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
                // Inputs before the first key point take its y, and inputs after the last take the
                // last point's y. A null or empty list leaves the identity mapping.
                if (x <= first.x) {
                    y = first.y;
                } else if (x >= last.x) {
                    y = last.y;
                } else {
                    for (int i = 0; i < points.size() - 1; i++) {
                        PointF a = points.get(i);
                        PointF b = points.get(i + 1);
                        if (x >= a.x && x <= b.x) {
                            // Two points with the same x take the second point's y, which avoids
                            // dividing by zero. Example for points (0,0), (0.5,0.8) and (1,1): at
                            // v = 64, x ≈ 0.251 and y ≈ 0.402, which gives entry 102.
                            y = b.x == a.x ? b.y : a.y + (b.y - a.y) * (x - a.x) / (b.x - a.x);
                            break;
                        }
                    }
                }
            }
            // The result is rounded and clamped to 0..255, so key points outside 0..1 still give
            // valid bytes.
            table[v] = Math.max(0, Math.min(255, Math.round(y * 255)));
        }
        return table;
    }
}
