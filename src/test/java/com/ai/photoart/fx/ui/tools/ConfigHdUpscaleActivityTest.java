package com.ai.photoart.fx.ui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.ai.photoart.fx.TestApp;
import com.ai.photoeditor.fx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The upscale config screen shows the chosen picture at its own shape, fitted into the screen's picture area. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ConfigHdUpscaleActivityTest {

    @Test
    public void previewIsSizedToThePictureInTheMeasuredArea() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "upscale.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        // the path alone: both extras' keys are hidden strings, one empty key at run time, so start()'s Uri would replace it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfigHdUpscaleActivity.class)
                .putExtra(ConfigHdUpscaleActivity.EXTRA_IMAGE_PATH, picture.getAbsolutePath());
        Activity page = Robolectric.buildActivity(ConfigHdUpscaleActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup.LayoutParams preview = page.findViewById(R.id.ly_origin_img).getLayoutParams();
        assertTrue(preview.width + " x " + preview.height, preview.width > 0 && preview.height > 0);
        assertEquals(40f / 30f, preview.width / (float) preview.height, 0.02);
    }
}
