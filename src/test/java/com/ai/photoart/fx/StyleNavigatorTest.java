/*
 * Checks that StyleNavigator.onStyleClicked starts a different upload or photo-selection activity
 * for each of seven category ids, using a plain Activity as the screen the click comes from.
 */
package com.ai.photoart.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.ui.baby.BabyPredictionUploadActivity;
import com.ai.photoart.fx.ui.couple.AiCoupleUploadActivity;
import com.ai.photoart.fx.ui.photo.MultiFaceUploadActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.SwapFaceUploadActivity;
import com.ai.photoart.fx.ui.photo2video.PhotoToVideoUploadActivity;
import com.ai.photoart.fx.ui.text2video.TextToVideoUploadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Browse styles: a clicked style opens the screen its category names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class StyleNavigatorTest {

    /**
     * Builds a style carrying only a business type and a category id (category 5 gets type b5),
     * clicks it from the given activity and returns the class name of the activity it started.
     * getNextStartedActivity removes that intent from the activity's queue, so each call sees only
     * its own start.
     */
    private static String opened(Activity from, int categoryId) {
        PhotoStyle style = new PhotoStyle();
        style.setBusinessType("b" + categoryId);
        style.setCategoryId(categoryId);
        StyleNavigator.onStyleClicked(from, null, style, "home");
        Intent next = shadowOf(from).getNextStartedActivity();
        // A category that starts nothing fails here with its id in the message, before
        // getComponent could throw.
        assertNotNull("category " + categoryId + " opened nothing", next);
        return next.getComponent().getClassName();
    }

    @Test
    public void eachCategoryOpensItsOwnScreen() {
        // A bare framework Activity serves as the source; setup brings it to the resumed state
        // before any style is clicked.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(SwapFaceUploadActivity.class.getName(), opened(home, 5));
        assertEquals(MultiFaceUploadActivity.class.getName(), opened(home, 2));
        // a preview category with no fragment manager goes straight to photo selection
        assertEquals(PhotoSelectActivity.class.getName(), opened(home, 6));
        assertEquals(BabyPredictionUploadActivity.class.getName(), opened(home, 16));
        assertEquals(AiCoupleUploadActivity.class.getName(), opened(home, 17));
        assertEquals(TextToVideoUploadActivity.class.getName(), opened(home, 19));
        assertEquals(PhotoToVideoUploadActivity.class.getName(), opened(home, 22));
    }
}
