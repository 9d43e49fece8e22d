/*
 * Checks two paths into the photo result editor. The save sheet's edit button must start
 * PhotoResultEditorActivity with the image path of the result it was shown for. The editor's undo
 * must remove brush strokes one at a time. The first test uses a helper that opens the sheet on a
 * fresh host for each call. The second builds the editor without setup and hands it a brush canvas
 * through reflection.
 */
package com.ai.photoart.fx.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.smudge.MosaicGLSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** From a result's save sheet, "edit" opens the photo editor on that result (or its AI-repaired copy); the editor's brush undo. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PhotoResultEditorActivityTest {

    /**
     * Shows the save sheet for the result on a new host, taps edit and returns the image path
     * extra of the started editor. It asserts that the editor is the activity started.
     */
    private static String editorPathAfterEdit(PhotoStyleParamsResult result) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PhotoStyleSaveDialog.show(host.getSupportFragmentManager(), result, false, null);
        // Lets the fragment transaction commit, so the sheet and its view exist.
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is the only fragment added to the host, so it is at index 0.
        PhotoStyleSaveDialog dialog = (PhotoStyleSaveDialog) host.getSupportFragmentManager().getFragments().get(0);

        dialog.requireView().findViewById(com.ai.photoeditor.fx.R.id.btn_edit).performClick();

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PhotoResultEditorActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(PhotoResultEditorActivity.EXTRA_IMAGE_PATH);
    }

    @Test
    public void editOnAResultOpensTheEditorOnThatPicture() {
        PhotoStyleParamsResult result = new PhotoStyleParamsResult(new PhotoStyle(), "/data/result.jpg", null, null);
        // The repaired path is set while repair is off, so the first check shows the original path
        // is chosen.
        result.setAiRepairPhotoPath("/data/repaired.jpg");

        assertEquals("/data/result.jpg", editorPathAfterEdit(result));

        result.setAiRepairOn(true);
        // With repair turned on, the same result opens on the repaired copy.
        assertEquals("/data/repaired.jpg", editorPathAfterEdit(result));
    }

    @Test
    public void brushUndoTakesBackOnlyTheLastStroke() throws Exception {
        // the editor's layout stops on a hidden data-binding tag: its brush canvas is given as onCreate makes it
        PhotoResultEditorActivity editor = Robolectric.buildActivity(PhotoResultEditorActivity.class).get();
        // A 40 by 40 bitmap gives the strokes below a surface to land on.
        MosaicGLSurfaceView canvas = new MosaicGLSurfaceView(editor);
        canvas.setImage(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), true, null);
        // Puts the canvas into the editor's private field, so onUndoRequested acts on it.
        Field field = PhotoResultEditorActivity.class.getDeclaredField("mosaicView");
        field.setAccessible(true);
        field.set(editor, canvas);
        // Two horizontal strokes from x 10 to x 30, at y 10 and then y 20, each one a down
        // followed by an up.
        for (int stroke = 0; stroke < 2; stroke++) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10 + stroke * 10, 0));
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 30, 10 + stroke * 10, 0));
        }

        editor.onUndoRequested();
        // One undo leaves the first stroke, so edits remain; the second undo removes it as well.
        assertTrue(canvas.hasEdits());
        editor.onUndoRequested();
        assertFalse(canvas.hasEdits());
    }
}
