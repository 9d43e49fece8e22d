/*
 * Covers three steps of the face flows: face analysis on a picture, drawing a face outline, and
 * the select-face dialog. Each test starts the ML Kit context the way the manifest provider would
 * on a device, creating it only if no earlier test in the run has. The analysis test writes a
 * faceless picture to a temporary file and launches AnalysisFaceActivity on its path. It then
 * idles and looks for a CommonDialogFragment whose text exactly matches the no-face tip. The
 * outline test only needs setLandmarks to return without throwing. The dialog test checks which
 * slots come back from the confirm callback.
 */
package com.ai.photoart.fx.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.beans.FaceBean;
import com.ai.photoart.fx.beans.PhotoBean;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.ui.UploadScreens;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.SelectFaceDialogFragment;
import com.ai.photoeditor.fx.R;
import com.google.mlkit.common.internal.MlKitInitProvider;
import com.google.mlkit.common.sdkinternal.MlKitContext;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** AI style / face swap: the face analysis step runs face detection on the picture and says when there is no face; the
 * face outline view draws a face whose left eye has no contour; the select-face dialog keeps each slot's old photo. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AnalysisFaceActivityTest {

    /**
     * A new temporary folder for each test, removed after it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** On a device the manifest's ML Kit provider starts with the app; Robolectric leaves creating providers to the test.
     * ML Kit's context is static: it stays from an earlier test of this run. */
    @Before
    public void startManifestProviders() {
        try {
            // Throws IllegalStateException until the context has been started; the provider is
            // created only in that case.
            MlKitContext.getInstance();
        } catch (IllegalStateException notStarted) {
            Robolectric.buildContentProvider(MlKitInitProvider.class).create();
        }
    }

    @Test
    public void pictureWithoutAFaceShowsTheNoFaceTip() throws Exception {
        // The picture is 64 by 64 pixels, all filled with one colour, so it holds no face to find.
        File picture = folder.newFile("sky.png");
        BufferedImage sky = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                sky.setRGB(x, y, 0x2040C0);
            }
        }
        ImageIO.write(sky, "png", picture);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnalysisFaceActivity.class)
                .putExtra(AnalysisFaceActivity.EXTRA_IMAGE_PATH, picture.getAbsolutePath());
        // Launched with an explicit intent that carries only the image path; the screen must not
        // finish at once.
        AnalysisFaceActivity activity = Robolectric.buildActivity(AnalysisFaceActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());

        // 1.5 s of simulated time for the detection result to reach the screen and show its tip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        CommonDialogFragment tip = null;
        // The last CommonDialogFragment in the list is the one checked.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommonDialogFragment) {
                tip = (CommonDialogFragment) fragment;
            }
        }
        assertNotNull("no-face tip shown", tip);
        String expected = activity.getString(R.string.face_oops_tip_no_face);
        // showsText needs the whole text to match, not just a part of it.
        assertTrue("tip says no face", showsText(tip.requireView(), expected));
    }

    @Test
    public void aFaceWithoutALeftEyeContourIsDrawn() {
        // Every part gets points except the left eye, whose list stays empty.
        FaceLandmarks landmarks = new FaceLandmarks();
        addPoints(landmarks.getOutlinePoints(), 36);
        addPoints(landmarks.getLeftEyebrowPoints(), 5);
        addPoints(landmarks.getRightEyebrowPoints(), 5);
        addPoints(landmarks.getNoseBridgePoints(), 2);
        addPoints(landmarks.getNoseBottomPoints(), 3);
        addPoints(landmarks.getRightEyePoints(), 16);

        FaceImageView view = new FaceImageView(RuntimeEnvironment.getApplication());
        // The test has no assertion: it passes if setLandmarks returns without throwing.
        view.setLandmarks(landmarks);
    }

    @Test
    public void selectFaceDialogKeepsAnOldPhotoInItsOwnSlotOnly() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<FaceBean> faceList = new ArrayList<>();
        // Two faces, at positions 0 and 1, both of gender 1 and with empty bounds.
        for (int pos = 0; pos < 2; pos++) {
            FaceBean face = new FaceBean();
            face.setPos(pos);
            face.setGender(1);
            face.setBounds(new FaceBean.Bounds());
            faceList.add(face);
        }
        PhotoStyle style = UploadScreens.style("s1", "swap", 1, "Swap");
        style.setFaceList(faceList);
        ArrayList<PhotoBean> oldPhotos = new ArrayList<>();
        // The old photo carries position 1 and face 1's gender string; slot 0 has no photo.
        oldPhotos.add(new PhotoBean("second.jpg", 1, faceList.get(1).getGenderStr()));
        List<String> confirmed = new ArrayList<>();

        // The callback records each confirmed photo as "position:path".
        SelectFaceDialogFragment.showSelectFaceDialog(host.getSupportFragmentManager(), style, oldPhotos, false,
                photos -> {
                    for (PhotoBean photo : photos) {
                        confirmed.add(photo.getPos() + ":" + photo.getPhotoPath());
                    }
                });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        SelectFaceDialogFragment dialog = null;
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SelectFaceDialogFragment) {
                dialog = (SelectFaceDialogFragment) fragment;
            }
        }
        assertNotNull("select-face dialog shown", dialog);
        // Continue is pressed with slot 0 still empty, so the callback must get only slot 1's old
        // photo.
        dialog.requireView().findViewById(R.id.btn_continue).performClick();

        assertEquals(List.of("1:second.jpg"), confirmed);
    }

    private static void addPoints(List<PointF> points, int count) {
        for (int i = 0; i < count; i++) {
            // Points (i, 2i) are distinct for each index, so no two points of a part coincide.
            points.add(new PointF(i, i * 2));
        }
    }

    private static boolean showsText(View view, String text) {
        // contentEquals compares characters only, so a styled CharSequence with the same text
        // matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
