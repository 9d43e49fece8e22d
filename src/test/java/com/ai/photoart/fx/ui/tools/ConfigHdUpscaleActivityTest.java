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

/** The upscale and the convert config screens show the chosen picture at its own shape, fitted into the screen's picture area. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ConfigHdUpscaleActivityTest {

    @Test
    public void previewIsSizedToThePictureInTheMeasuredArea() throws Exception {
        // the path alone: both extras' keys are hidden strings, one empty key at run time, so start()'s Uri would replace it
        assertPreviewFits(ConfigHdUpscaleActivity.class, ConfigHdUpscaleActivity.EXTRA_IMAGE_PATH);
        assertPreviewFits(ConfigConvertCompressActivity.class, ConfigConvertCompressActivity.EXTRA_IMAGE_PATH);
    }

    private static void assertPreviewFits(Class<? extends Activity> screen, String pathKey) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "upscale.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(pathKey, picture.getAbsolutePath());
        Activity page = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup.LayoutParams preview = page.findViewById(R.id.ly_origin_img).getLayoutParams();
        assertTrue(screen.getSimpleName() + ": " + preview.width + " x " + preview.height, preview.width > 0 && preview.height > 0);
        assertEquals(40f / 30f, preview.width / (float) preview.height, 0.02);
    }
}
