package com.ai.photoart.fx.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From a result's save sheet, "edit" opens the photo editor on that result (or its AI-repaired copy). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PhotoResultEditorActivityTest {

    private static String editorPathAfterEdit(PhotoStyleParamsResult result) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PhotoStyleSaveDialog.show(host.getSupportFragmentManager(), result, false, null);
        shadowOf(Looper.getMainLooper()).idle();
        PhotoStyleSaveDialog dialog = (PhotoStyleSaveDialog) host.getSupportFragmentManager().getFragments().get(0);

        dialog.requireView().findViewById(com.ai.photoeditor.fx.R.id.btn_edit).performClick();

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PhotoResultEditorActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(PhotoResultEditorActivity.EXTRA_IMAGE_PATH);
    }

    @Test
    public void editOnAResultOpensTheEditorOnThatPicture() {
        PhotoStyleParamsResult result = new PhotoStyleParamsResult(new PhotoStyle(), "/data/result.jpg", null, null);
        result.setAiRepairPhotoPath("/data/repaired.jpg");

        assertEquals("/data/result.jpg", editorPathAfterEdit(result));

        result.setAiRepairOn(true);
        assertEquals("/data/repaired.jpg", editorPathAfterEdit(result));
    }
}
