/*
 * Checks the face-swap upload page and the crop transformation used on detected faces. The first
 * test starts SwapFaceUploadActivity through its start method with a style and checks the
 * face-selection prompt. The rest builds FaceCropTransformation objects from hand-made face bounds
 * and compares their equality, hash codes and disk cache keys. Two crops of different faces must
 * differ, and two crops of the same face must match.
 */
package com.ai.photoart.fx.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.beans.FaceBean;
import com.ai.photoart.fx.common.FaceCropTransformation;
import com.ai.photoart.fx.ui.UploadScreens;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoeditor.fx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.security.MessageDigest;
import java.util.Arrays;

/** AI style / face swap: the face-swap upload screen opens with the picked style and asks for a face; each face of a
 * picture gets its own cached crop. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SwapFaceUploadActivityTest {

    @Test
    public void opensWithTheStyleAndAsksForAFaceToSwap() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoStyle style = UploadScreens.style("s1", "swap", 1, "Swap");

        // Launched from a host so the page is built from the intent start() makes, with the style
        // in its extras.
        SwapFaceUploadActivity.start(host, style);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SwapFaceUploadActivity.class.getName(), intent.getComponent().getClassName());

        SwapFaceUploadActivity activity = Robolectric.buildActivity(SwapFaceUploadActivity.class, intent).setup().get();
        TextView hint = activity.findViewById(R.id.tv_select_face);
        // The prompt shows the face-to-swap string, meaning the page opened with a style.
        assertEquals(activity.getString(R.string.select_face_to_swap), hint.getText().toString());
    }

    /**
     * Builds face bounds with the four edges set through setters.
     */
    private static FaceBean.Bounds bounds(float left, float top, float right, float bottom) {
        FaceBean.Bounds bounds = new FaceBean.Bounds();
        bounds.setLeft(left);
        bounds.setTop(top);
        bounds.setRight(right);
        bounds.setBottom(bottom);
        return bounds;
    }

    /**
     * Feeds the crop's cache key into SHA-256 and returns the 32-byte digest, so two keys can be
     * compared by value.
     */
    private static byte[] diskCacheKey(FaceCropTransformation crop) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        crop.updateDiskCacheKey(digest);
        return digest.digest();
    }

    @Test
    public void twoFacesOfOnePictureGetTheirOwnCropCacheKeys() throws Exception {
        // Two boxes of the same 40 by 40 size placed at different x positions, so only position
        // tells them apart.
        FaceCropTransformation leftFace = new FaceCropTransformation(bounds(0, 0, 40, 40));
        FaceCropTransformation rightFace = new FaceCropTransformation(bounds(60, 0, 100, 40));
        assertFalse(Arrays.equals(diskCacheKey(leftFace), diskCacheKey(rightFace)));
        assertNotEquals(leftFace, rightFace);

        // A new object with the same bounds must match on equals, hashCode and cache key, so a
        // cached crop is found again.
        FaceCropTransformation leftAgain = new FaceCropTransformation(bounds(0, 0, 40, 40));
        assertEquals(leftFace, leftAgain);
        assertEquals(leftFace.hashCode(), leftAgain.hashCode());
        assertEquals(Arrays.toString(diskCacheKey(leftFace)), Arrays.toString(diskCacheKey(leftAgain)));
    }
}
