/*
 * Runs the photo tool view model's convert on real PNG files written into the app's files
 * directory. It reads the outcome from the two LiveData the view model exposes, results and
 * errors. Each test builds a config with config(), calls startCompress, then polls with waitFor
 * until one LiveData holds a value. A good config must yield a JPEG file and the picture's aspect
 * ratio. A config of another tool, or one missing its picture or target, must yield the error code
 * wrapped from -1 and no result. A fresh backend is started before each test and stopped after it.
 */
package com.ai.photoart.fx.ui.tools.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.util.Pair;

import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.beans.ConvertCompressConfig;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.HdUpscaleConfig;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import backend.BackendServer;

/** The convert/compress tool turns the picture chosen on its config screen into a file of the chosen format. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PhotoToolViewModelTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // the view model's repository needs a backend address; the convert itself runs on the device
        backend = BackendServer.start(0);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Writes an all-black RGB picture of the given size as in.png; every call overwrites the same
     * file.
     */
    private static File writePng(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "in.png");
        ImageIO.write(image, "png", file);
        return file;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times at 20 ms, about ten seconds, idling the main looper each time so
        // values posted from the worker reach the LiveData; on timeout it just returns, and the
        // assertions that follow fail.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static ConvertCompressConfig config(Uri uri, ImageMimeType target, int quality) {
        ConvertCompressConfig config = new ConvertCompressConfig();
        config.setOriginPhotoUri(uri);
        // The origin type is always PNG, matching what writePng produces.
        config.setOriginMimeType(ImageMimeType.PNG);
        config.setTargetMimeType(target);
        config.setCompressQuality(quality);
        return config;
    }

    @Test
    public void convertWritesThePictureInTheChosenFormat() throws Exception {
        File png = writePng(48, 32);
        PhotoToolViewModel viewModel = new PhotoToolViewModel();

        viewModel.startCompress(config(Uri.fromFile(png), ImageMimeType.JPEG, 60));
        waitFor(() -> viewModel.getResults().getValue() != null);

        Pair<String, PhotoToolParamsResult> result = viewModel.getResults().getValue();
        assertNotNull(result);
        File out = new File(result.second.getPhotoPath());
        assertTrue(out.getName().endsWith(ImageMimeType.JPEG.getExtension()));
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(out)) {
            assertEquals(2, in.read(head));
        }
        // The first two bytes must be the JPEG start-of-image marker, so the file was re-encoded
        // and not only renamed.
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        // 48 wide by 32 high gives 48 / 32 = 1.5.
        assertEquals(1.5f, result.second.getPhotoRadio(), 0.01f);
        assertNull(viewModel.getErrors().getValue());
    }

    @Test
    public void convertWithoutAPictureOrTargetOrWithAnotherToolsConfigFails() throws Exception {
        File png = writePng(8, 8);
        Object[] bad = {
                new HdUpscaleConfig(),
                config(null, ImageMimeType.PNG, 100),
                config(Uri.fromFile(png), null, 100),
        };
        for (Object toolConfig : bad) {
            PhotoToolViewModel viewModel = new PhotoToolViewModel();
            // The upscale config is passed in as a ToolConfig to check that a config of another
            // tool is refused with the same error as an incomplete one.
            viewModel.startCompress((com.ai.photoart.fx.beans.ToolConfig) toolConfig);
            waitFor(() -> viewModel.getErrors().getValue() != null);
            assertEquals(ErrorCode.wrap(-1), viewModel.getErrors().getValue().second);
            assertNull(viewModel.getResults().getValue());
        }
    }
}
