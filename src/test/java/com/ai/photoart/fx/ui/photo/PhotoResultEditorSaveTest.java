/*
 * Covers the page that saves an edited picture, PhotoEditorSaveActivity, and the helper that
 * records a saved video. The first test opens the page through its start method on real PNG files
 * of chosen sizes and reads the preview's layout params. It checks them against the screen width
 * minus 32dp. The second test watches the content resolver for the insert made by
 * MediaStoreUtils.addVideoToGallery. The third test opens the page with no path and expects it to
 * close.
 */
package com.ai.photoart.fx.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.common.utils.MediaStoreUtils;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoeditor.fx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

/** Save: the editor's save page opens on the edited picture and fits its preview to the picture's shape; a saved video
 * goes into the gallery's videos. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PhotoResultEditorSaveTest {

    /**
     * The started intent is read from the application's shadow rather than the host's. The page is
     * then built from that intent, so it gets whatever extras start() set.
     */
    private static Activity openSavePage(String path) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoEditorSaveActivity.start(host, path);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoEditorSaveActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PhotoEditorSaveActivity.class, intent).setup().get();
    }

    private static ViewGroup.LayoutParams previewFor(int width, int height) throws Exception {
        // The size is part of the file name, so each call writes its own file.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "edited_" + width + "x" + height + ".png");
        // Writes a real PNG of the requested size for the page to decode.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", picture);
        Activity page = openSavePage(picture.getAbsolutePath());
        // The page stayed open, so it accepted the picture.
        assertFalse(page.isFinishing());
        return page.findViewById(R.id.ly_result).getLayoutParams();
    }

    @Test
    public void previewTakesTheFullWidthForWidePicturesAndCapsTallOnesAtFourToFive() throws Exception {
        Activity context = Robolectric.buildActivity(Activity.class).get();
        // The preview's widest size: screen width minus 32dp of margin.
        float full = SystemUtils.getScreenWidth(context) - SystemUtils.dpToPx(context, 32.0f);

        // 80 by 60 is wider than 4:5 (1.33 against 0.8), so the preview takes the full width and a
        // height of full divided by 1.33, which is 0.75 of full.
        ViewGroup.LayoutParams wide = previewFor(80, 60);
        assertEquals((int) full, wide.width);
        assertEquals((int) (full / (80f / 60f)), wide.height);

        // 30 by 60 has a ratio of 0.5, taller than 0.8. The height is capped at full/0.8, or 1.25
        // of full, and the width is 0.5 of that, 0.625 of full.
        ViewGroup.LayoutParams tall = previewFor(30, 60);
        assertEquals((int) (full / 0.8f), tall.height);
        assertEquals((int) (0.5f * (full / 0.8f)), tall.width);
    }

    @Test
    public void aSavedVideoIsAddedToTheGallerysVideos() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File video = new File(app.getFilesDir(), "saved.mp4");
        // Sixteen zero bytes; only the file's path matters here.
        Files.write(video.toPath(), new byte[16]);

        // the record's column names are hidden strings, so the media provider takes no row; where it goes is seen
        MediaStoreUtils.addVideoToGallery(video.getAbsolutePath(), app);
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        // Exactly one insert, made into the external video collection rather than the image
        // collection.
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
    }

    @Test
    public void savePageWithoutAPictureCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // No path extra is given, so the page closes during setup.
        Intent intent = new Intent(host, PhotoEditorSaveActivity.class);
        assertTrue(Robolectric.buildActivity(PhotoEditorSaveActivity.class, intent).setup().get().isFinishing());
    }
}
