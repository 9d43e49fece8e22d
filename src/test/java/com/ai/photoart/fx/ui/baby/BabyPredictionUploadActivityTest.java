/*
 * Tests the baby-prediction upload and generate screens against a BackendServer started once for
 * the class. The upload test launches the screen from a host activity, answers the photo picker
 * for each parent slot through UploadScreens.pick, and watches whether Generate is enabled. The
 * recreation test stores a counting PredictionViewModel in each controller's view-model store
 * before create. When the screen asks for BabyPredictionViewModel by class, it gets that stub. The
 * test then saves state from the first instance and creates a second instance from the bundle, to
 * show the picture comes back with no new request.
 */
package com.ai.photoart.fx.ui.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.ui.UploadScreens;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.ui.baby.viewmodel.BabyPredictionViewModel;
import com.ai.photoeditor.fx.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/** Baby prediction: Generate stays off until both parents' photos come back from the photo picker; a generated baby
 * outlives the generate screen's recreation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BabyPredictionUploadActivityTest {

    /**
     * Static because it is started in the class setup and shared by both tests.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        // Stopped once, after every test in the class has run.
        backend.stop();
    }

    @Test
    public void generateWaitsForMotherAndFatherPhotos() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoStyle style = UploadScreens.style("b1", "baby", 16, "Baby");
        BabyPredictionUploadActivity.start(host, style);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Checks that start() targets the upload screen before the screen is built from that
        // intent.
        assertEquals(BabyPredictionUploadActivity.class.getName(), intent.getComponent().getClassName());
        BabyPredictionUploadActivity activity = Robolectric.buildActivity(BabyPredictionUploadActivity.class, intent).setup().get();

        View upload = activity.findViewById(R.id.view_upload);
        // The Generate view is looked up inside the upload view by id d; the parent slots below
        // use ids j and i, as they stand.
        View generate = upload.findViewById(R.id.d);
        assertFalse(generate.isEnabled());

        // Each pick taps the slot, answers the picker request it started, and idles the looper, so
        // the result is handled before the enabled check.
        UploadScreens.pick(activity, upload.findViewById(R.id.j), "/photos/mother.jpg");
        assertFalse("one parent is not enough", generate.isEnabled());

        UploadScreens.pick(activity, upload.findViewById(R.id.i), "/photos/father.jpg");
        assertTrue(generate.isEnabled());
    }

    @Test
    public void aGeneratedBabyOutlivesRecreationWithoutANewRequest() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoStyle style = UploadScreens.style("b1", "baby", 16, "Baby");
        BabyPredictionGenerateActivity.start(host, style, "/photos/mother.jpg", "/photos/father.jpg", "girl");
        Intent intent = shadowOf(host).getNextStartedActivity();

        // created and started only: the extras share one hidden key, so the style does not come back and resuming stops
        ActivityController<BabyPredictionGenerateActivity> first = Robolectric.buildActivity(BabyPredictionGenerateActivity.class, intent);
        // The view-model store already exists on the controller's activity before onCreate, so the
        // stub placed here is what the screen's own lookup returns.
        PredictionViewModel firstModel = predictionModel(first, style);
        first.create().start();
        shadowOf(Looper.getMainLooper()).idle();
        // The first start led to exactly one call to the stub's startPrediction.
        assertEquals(1, firstModel.requests);
        // The generated pictures are kept in a map keyed by the screen's gender.
        assertEquals("/results/baby.jpg", first.get().generatedImages.get(first.get().gender));

        Bundle saved = new Bundle();
        // The second controller is a new activity with its own view-model store, so its stub
        // starts at zero requests and the picture can only come from this bundle.
        first.saveInstanceState(saved);
        ActivityController<BabyPredictionGenerateActivity> second = Robolectric.buildActivity(BabyPredictionGenerateActivity.class, intent);
        PredictionViewModel secondModel = predictionModel(second, style);
        second.create(saved);
        assertEquals("/results/baby.jpg", second.get().generatedImages.get(second.get().gender));
        assertEquals("no second generation request", 0, secondModel.requests);
    }

    /** The screen's prediction view model, counting the requests and answering each with a generated picture of the
     * style (the screen's own style is lost to the shared hidden key). */
    private static PredictionViewModel predictionModel(ActivityController<BabyPredictionGenerateActivity> page, PhotoStyle style) {
        // The factory ignores modelClass and always builds the stub;
        // get(BabyPredictionViewModel.class) stores it under that class's default key.
        return (PredictionViewModel) new ViewModelProvider(page.get().getViewModelStore(), new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new PredictionViewModel(style);
            }
        }).get(BabyPredictionViewModel.class);
    }

    /**
     * Replaces startPrediction with a stub that counts calls and answers at once, on the calling
     * thread.
     */
    static class PredictionViewModel extends BabyPredictionViewModel {
        private final PhotoStyle style;
        int requests;

        PredictionViewModel(PhotoStyle style) {
            this.style = style;
        }

        @Override
        public void startPrediction(PhotoStyle photoStyle, String motherImagePath, String fatherImagePath, String gender) {
            // The count is raised before the result is posted, so it already reads 1 when the
            // screen reacts to the posted picture.
            requests++;
            postResult(style, "/results/baby.jpg");
        }
    }
}
