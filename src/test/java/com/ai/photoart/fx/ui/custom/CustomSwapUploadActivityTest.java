package com.ai.photoart.fx.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.ui.UploadScreens;
import com.ai.photoeditor.fx.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/** Custom face swap: with my own body picture, Generate waits for a face photo from the picker; a failed submission
 * takes the loading dialog down. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CustomSwapUploadActivityTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void generateWaitsForAFaceOnMyTemplate() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CustomSwapUploadActivity.startWithImagePath(host, "/photos/body.jpg");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CustomSwapUploadActivity.class.getName(), intent.getComponent().getClassName());
        CustomSwapUploadActivity activity = Robolectric.buildActivity(CustomSwapUploadActivity.class, intent).setup().get();

        View generate = activity.findViewById(R.id.btn_generate);
        assertFalse(generate.isEnabled());

        UploadScreens.pick(activity, activity.findViewById(R.id.btn_pick_photo), "/photos/face.jpg");

        assertTrue(generate.isEnabled());
    }

    @Test
    public void aFailedSubmissionTakesTheLoadingDialogDown() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CustomSwapUploadActivity.startWithTemplate(host, new CustomTemplateRecord());
        Intent intent = shadowOf(host).getNextStartedActivity();
        CustomSwapUploadActivity activity = Robolectric.buildActivity(CustomSwapUploadActivity.class, intent).setup().get();
        activity.showLoadingDialog();
        assertTrue(UploadScreens.loadingShown(activity));

        // the failure the view model posts when the swap cannot be submitted
        ((MutableLiveData<Pair<CustomTemplateRecord, ErrorCode>>) activity.viewModel.getErrors())
                .setValue(new Pair<>(new CustomTemplateRecord(), ErrorCode.wrap(-1)));
        assertFalse(UploadScreens.loadingShown(activity));
    }
}
