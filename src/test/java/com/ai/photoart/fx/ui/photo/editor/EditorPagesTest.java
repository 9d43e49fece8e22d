/*
 * Drives each editor page on its own under Robolectric and checks the result it hands back. These
 * are the remove-object fragment's mask, the adjust page's filtered bitmap, the crop page's flips
 * and rotation, the brush page's list, the sticker page's tabs, a sticker's drag after a pinch,
 * and the byte count of the material unzip. Pages are built directly and given a delegate, or in
 * the crop test the editor activity itself, wired up by setting its private fields through
 * reflection. The helpers send synthetic touches, write blank PNGs into the app's files and set
 * private fields by name.
 */
package com.ai.photoart.fx.ui.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.adjust.AdjustFilterSurfaceView;
import com.ai.photoart.fx.beans.RemoveObjectConfig;
import com.ai.photoart.fx.beans.ToolConfig;
import com.ai.photoart.fx.databinding.ActivityPhotoResultEditorBinding;
import com.ai.photoart.fx.ui.photo.PhotoResultEditorActivity;
import com.ai.photoart.fx.ui.photo.editor.adapter.AdjustAdapter;
import com.ai.photoart.fx.ui.photo.editor.view.AdjustPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.BrushPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.CropPageScrollView;
import com.ai.photoart.fx.ui.tools.ConfigRemoveObjectFragment;
import com.ai.photoart.fx.ui.tools.viewmodel.ToolConfigViewModel;
import com.ai.photoart.fx.widget.CenterSeekBar;
import com.ai.photoeditor.fx.R;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.velritia.collage.service.material.MaterialDownloader;
import com.velritia.collage.service.material.MaterialRepository;
import com.velritia.collage.stickers.info.StickerInfo;
import com.velritia.collage.stickers.view.StickerComposeView;
import com.velritia.collage.stickers.view.StickerPageScrollView;
import com.velritia.collage.ui.crop.CropImageView;
import com.velritia.collage.ui.crop.CropMaskView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import jp.co.cyberagent.android.gpuimage.grafika.filter.n_2;

/**
 * The editor's pages reach their result. The editor's own layout stops on a hidden data-binding
 * tag (README), so each page is driven directly, with the delegate the editor gives it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class EditorPagesTest {

    /**
     * Each call stamps the event with the current uptime as both down time and event time, with
     * meta state 0, and sends it through dispatchTouchEvent so the view's own touch handling
     * receives it.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A touch of several fingers, given as x, y each, with ids counting up from firstId. */
    private static void fingers(View view, int action, int firstId, float... xy) {
        // The pointer count comes from pairs in xy, so an odd trailing value is ignored; for
        // example (40, 40, 100, 40) gives two pointers with ids firstId and firstId + 1.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = firstId + i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // This long obtain form takes meta state 0, button state 0, a precision of 1 on both axes,
        // and zero device id, edge flags, source and flags. An action that names one finger must
        // carry that finger's index in its upper bits.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** A blank PNG of the given size in the app's files. */
    private static File png(Context context, String name, int width, int height) throws Exception {
        // The file goes into getFilesDir so later code can read it back by path; a file of the
        // same name is overwritten.
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Only a field declared on the target's own class is found; a field inherited from a
     * superclass makes getDeclaredField throw NoSuchFieldException.
     */
    private static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @Test
    public void removeObjectHandsOnAMaskOfWhatWasPainted() throws Exception {
        // A plain AppCompatActivity hosts the fragment, so both share the activity's
        // ViewModelStore, where the photo path is put before the fragment is added.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        File photo = png(host, "photo.png", 60, 40);
        new ViewModelProvider(host).get(ToolConfigViewModel.class).setPhotoPath(photo.getPath());
        AtomicReference<ToolConfig> selected = new AtomicReference<>();
        // The fragment reports its chosen config through this callback; storing it lets the
        // polling loop below see when the result has arrived.
        ConfigRemoveObjectFragment fragment = ConfigRemoveObjectFragment.newInstance(selected::set);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling the main looper runs the work posted by the commit, so the fragment's views exist
        // and the canvas below can be measured.
        shadowOf(Looper.getMainLooper()).idle();
        View page = fragment.requireView();

        // smallest brush (20 px), one stroke near the top left of the picture, which the canvas fits to its middle
        ((SeekBar) page.findViewById(R.id.sb_brush_size)).setProgress(0);
        // The first child of the surface container is the drawing canvas, and strokes are sent to
        // it in its own coordinates.
        View canvas = ((ViewGroup) page.findViewById(R.id.surface_container)).getChildAt(0);
        // Maps picture pixels to canvas pixels the way the canvas fits the 60 x 40 picture: the
        // smaller of the two ratios, then centred. For example, a 600 x 600 canvas gives min(10,
        // 15) = 10, left = 0 and top = (600 - 400) / 2 = 100.
        float scale = Math.min(canvas.getWidth() / 60f, canvas.getHeight() / 40f);
        float left = (canvas.getWidth() - 60 * scale) / 2;
        float top = (canvas.getHeight() - 40 * scale) / 2;
        // The stroke runs along picture row 8 from x 8 to x 20, so picture pixel (14, 8) lies on
        // it and (50, 30) lies far outside the 20 px brush.
        touch(canvas, MotionEvent.ACTION_DOWN, left + 8 * scale, top + 8 * scale);
        touch(canvas, MotionEvent.ACTION_MOVE, left + 14 * scale, top + 8 * scale);
        touch(canvas, MotionEvent.ACTION_UP, left + 20 * scale, top + 8 * scale);
        // The clear button starts the mask export, and its result reaches the callback later
        // rather than during this click.
        page.findViewById(R.id.btn_clear).performClick();
        // Polls at most 250 times at 20 ms each, about five seconds, idling the main looper each
        // time so a result posted back to it is delivered. The loop stops as soon as the callback
        // holds a value.
        for (int i = 0; i < 250 && selected.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The selected config is cast to RemoveObjectConfig and its mask file decoded. The pixel
        // checks below index it with picture coordinates, so the mask is expected at the picture's
        // 60 x 40 size.
        Bitmap mask = BitmapFactory.decodeFile(((RemoveObjectConfig) selected.get()).getMaskPath());
        // Painted pixels must show a red channel above 200 and unpainted ones below 50.
        assertTrue(Color.red(mask.getPixel(14, 8)) > 200);
        assertTrue(Color.red(mask.getPixel(50, 30)) < 50);
    }

    @Test
    public void adjustLevelPreviewsOnTheFilterSurfaceAndChangesThePicture() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        // Reports OpenGL ES 2.0 to the activity manager (major version in the upper 16 bits), so
        // the surface view built next sees GLES 2 support.
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        // The delegate hands back this surface from getFilterSurface, so the page previews on this
        // instance and the test can read its filter afterwards.
        AdjustFilterSurfaceView surface = new AdjustFilterSurfaceView(context);
        AtomicReference<Bitmap> applied = new AtomicReference<>();
        AdjustPageScrollView page = new AdjustPageScrollView(context);
        // Only onAdjustApplied records anything; the other callbacks do nothing because the test
        // checks only the bitmap handed over on Done.
        page.setDelegate(new AdjustPageScrollView.AdjustDelegate() {
            @Override
            public void onAdjustApplied(Bitmap bmp) {
                applied.set(bmp);
            }

            @Override
            public AdjustFilterSurfaceView getFilterSurface() {
                return surface;
            }

            @Override
            public void onPanelChanged(String type) {
            }

            @Override
            public void onResetRequested(String type) {
            }

            @Override
            public void onEffectSelected(String type) {
            }
        });
        // A 4 x 4 bitmap in one colour, so every pixel shows the same change and (0, 0) is enough
        // to read at the end.
        Bitmap origin = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        origin.eraseColor(Color.rgb(100, 80, 60));
        page.setOriginImage(origin);

        // the item views are data-binding layouts that the hidden tag stops: select brightness as its click does
        AdjustAdapter adapter = (AdjustAdapter) ((RecyclerView) page.findViewById(R.id.ly_tools)).getAdapter();
        // Item 1 of the adapter is the one the test treats as brightness, and setSelectedItem does
        // what the item's click would do.
        adapter.setSelectedItem(adapter.getItem(1));
        ((CenterSeekBar) page.findViewById(R.id.sb_filter_level)).setProgress(40);
        // Once the level has moved, the surface's filter is an n_2 instance; it is checked before
        // Done, while the page is still previewing.
        assertTrue(surface.getFilter() instanceof n_2);
        // Done applies the level to the origin and passes the result to onAdjustApplied. With +0.2
        // of 255 = 51 on each channel, (100, 80, 60) becomes (151, 131, 111).
        page.findViewById(R.id.btn_done).performClick();

        // brightness +0.2 on each channel
        assertEquals(Color.rgb(151, 131, 111), applied.get().getPixel(0, 0));
    }

    @Test
    public void cropButtonsFlipAsNamedAndTheSliderRotates() throws Exception {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        CropPageScrollView page = new CropPageScrollView(context);
        // the editor as the page's delegate, with the crop state its showCropFrame sets up
        PhotoResultEditorActivity editor = Robolectric.buildActivity(PhotoResultEditorActivity.class).get();
        // Builds the editor's binding without inflating a layout. The binding's first declared
        // constructor takes its views as parameters; only the CropPageScrollView slot gets a real
        // view, and the rest get null.
        Constructor<?> bindingConstructor = ActivityPhotoResultEditorBinding.class.getDeclaredConstructors()[0];
        Object[] views = new Object[bindingConstructor.getParameterCount()];
        for (int i = 0; i < views.length; i++) {
            views[i] = bindingConstructor.getParameterTypes()[i] == CropPageScrollView.class ? page : null;
        }
        // The constructor need not be public, so access is opened before newInstance.
        bindingConstructor.setAccessible(true);
        set(editor, "binding", bindingConstructor.newInstance(views));
        // The editor puts its transformed picture into this ImageView, which shownTransform reads
        // after each button.
        ImageView preview = new ImageView(context);
        set(editor, "previewView", preview);
        set(editor, "cropView", new CropImageView(context));
        set(editor, "maskView", new CropMaskView(context));
        set(editor, "containerWidth", 300f);
        set(editor, "containerHeight", 300f);
        set(editor, "sourceBitmap", Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        // The editor itself is the delegate, so the clicks go through its own flip and rotate
        // handling. That handling works on the fields set above: a 40 x 20 source in a 300 x 300
        // container.
        page.setDelegate(editor);

        page.findViewById(R.id.btn_flip_v).performClick();
        // A vertical flip mirrors along y only, so scale x stays 1 and scale y becomes -1.
        float[] m = shownTransform(preview);
        assertEquals(1f, m[Matrix.MSCALE_X], 0f);
        assertEquals(-1f, m[Matrix.MSCALE_Y], 0f);

        page.findViewById(R.id.btn_flip_h).performClick();
        // After the horizontal flip only x is mirrored, giving scale x -1 and scale y 1, so the
        // earlier vertical flip no longer shows.
        m = shownTransform(preview);
        assertEquals(-1f, m[Matrix.MSCALE_X], 0f);
        assertEquals(1f, m[Matrix.MSCALE_Y], 0f);

        // from the middle (50) to 80: 30 degrees
        ((SeekBar) page.findViewById(R.id.sb_rotate_level)).setProgress(80);
        // The slider's middle, 50, means no rotation, and 80 means 30 degrees, so each step is one
        // degree.
        m = shownTransform(preview);
        // For a rotation by an angle t, the matrix holds cos t at MSCALE_X and sin t at MSKEW_Y.
        // atan2 of the two gives t back even when a uniform scale is applied as well.
        assertEquals(30.0, Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X])), 0.01);
    }

    /** The transform the shown picture was made with (Robolectric's bitmaps keep it; they draw no pixels for it). */
    private static float[] shownTransform(ImageView preview) {
        float[] values = new float[9];
        // Robolectric's shadow bitmap keeps the matrix that was passed to Bitmap.createBitmap,
        // which is read here as nine values. The cast fails if the ImageView's drawable is not a
        // BitmapDrawable.
        shadowOf(((BitmapDrawable) preview.getDrawable()).getBitmap()).getCreatedFromMatrix().getValues(values);
        return values;
    }

    @Test
    public void brushGroupsHoldTheMosaicPattern() {
        // The first pattern of the first material group must be the mosaic one; the repository is
        // a singleton, so the check sees whatever groups it holds when this runs.
        assertTrue(MaterialRepository.getInstance().getGroups().get(0).getBgInfos().get(0).isMosaic());
    }

    @Test
    public void brushPageLoadedAgainListsEachPatternOnce() {
        // the background page's layout stops on a hidden data-binding tag; the brush page fills its list alike
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        BrushPageScrollView page = new BrushPageScrollView(context);
        // The count is read from the page's own recycler view, both after the first load and after
        // the second.
        RecyclerView list = page.findViewById(R.id.recycler_view);
        page.loadGroups();
        int count = list.getAdapter().getItemCount();

        // A second load must replace the list rather than append to it, so the item count stays
        // the same.
        page.loadGroups();

        // A positive count keeps the equality below from passing between two empty lists.
        assertTrue(count > 0);
        assertEquals(count, list.getAdapter().getItemCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void stickerTabsOfTheRemoteConfigReplaceTheBundledOnes() throws Exception {
        // Reaches the remote config's map of activated values by reflection, so a value can be put
        // in without a fetch. The map is changed in place on the shared singleton.
        Field activated = FirebaseRemoteConfig.class.getDeclaredField("activated");
        activated.setAccessible(true);
        Map<String, String> remote = (Map<String, String>) activated.get(FirebaseRemoteConfig.getInstance());
        // Puts in a single category with id 9, different from the bundled asset's id 1, so the
        // tab's tag shows which source the page used.
        remote.put("home_sticker_config", "{\"categories\": [{\"categoryId\": 9, \"name\": \"Remote\"}]}");
        try {
            // The page is built against an editor activity that has only been constructed, not
            // taken through setup.
            StickerPageScrollView page = new StickerPageScrollView(Robolectric.buildActivity(PhotoResultEditorActivity.class).get());

            // the recent tab, then the remote category (the bundled asset's is 1)
            TabLayout tabs = page.findViewById(R.id.tab_layout);
            // Two tabs: the recent tab at index 0 and the one remote category at index 1, with no
            // tab for the bundled category.
            assertEquals(2, tabs.getTabCount());
            assertEquals("9", tabs.getTabAt(1).getTag());
        } finally {
            // Removed in finally, so the singleton's map does not carry the value into later tests
            // even when an assertion fails.
            remote.remove("home_sticker_config");
        }
    }

    @Test
    public void stickerLeftUnderOneFingerAfterAPinchMovesOnlyAsThatFingerMoves() throws Exception {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        File png = png(context, "sticker.png", 30, 30);
        StickerInfo sticker = new StickerInfo();
        sticker.src = png.getPath();
        // The view is never measured, which is why the added sticker ends up at 30..60 on both
        // axes.
        StickerComposeView view = new StickerComposeView(context);
        AtomicReference<StickerInfo> tapped = new AtomicReference<>();
        // A touch that lands on a sticker reports it here, and the final DOWN uses this to
        // hit-test against the sticker's new bounds.
        view.setStickerViewActionLisener(tapped::set);
        // the view has no size here: the sticker sits at 30..60 on both axes
        view.addSticker(sticker, true);

        // Finger 0 lands on the sticker at (40, 40).
        fingers(view, MotionEvent.ACTION_DOWN, 0, 40, 40);
        // The index shifted into the action's upper bits marks the new pointer as index 1, the
        // second finger at (100, 40), which is outside the sticker.
        fingers(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 40, 40, 100, 40);
        // the first finger lifts; the second moves 2 px to the right
        fingers(view, MotionEvent.ACTION_POINTER_UP, 0, 40, 40, 100, 40);
        // After the POINTER_UP for index 0, only pointer id 1 is left, moving from x 100 to 102.
        // The sticker must move by that finger's 2 px alone, not by the jump from the lifted
        // finger's x 40 to 102.
        fingers(view, MotionEvent.ACTION_MOVE, 1, 102, 40);
        fingers(view, MotionEvent.ACTION_UP, 1, 102, 40);

        // now at 32..62
        tapped.set(null);
        // x 61 lies inside 32..62 but outside the old 30..60, so the tap hits the sticker only if
        // it has moved right. The reference is cleared first so that a report from earlier touches
        // cannot pass the check.
        fingers(view, MotionEvent.ACTION_DOWN, 0, 61, 45);
        assertSame(sticker, tapped.get());
    }

    @Test
    public void materialDownloadCountsTheZipBytesItReadsNotThoseItUnpacks() throws Exception {
        // 20000 zero bytes deflate to a far smaller archive, so the archive size and the unpacked
        // size differ and the counter shows which of the two it adds up.
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipped)) {
            zip.putNextEntry(new ZipEntry("pattern.png"));
            zip.write(new byte[20000]);
        }
        // The target folder under the app's files, where each entry is written under its own name.
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "group");
        AtomicInteger counted = new AtomicInteger();

        // The progress callback adds each reported byte count to the counter.
        MaterialDownloader.unzip(new ByteArrayInputStream(zipped.toByteArray()), folder, counted::addAndGet);

        assertEquals(20000, new File(folder, "pattern.png").length());
        // The unpacked file keeps all 20000 bytes, while the counter must equal the archive's own,
        // smaller size.
        assertEquals(zipped.size(), counted.get());
    }
}
