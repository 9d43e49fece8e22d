/*
 * Opens the tool generate page, the generate dialog and the editor's generate fragment on a
 * convert-to-PNG config for a 40 x 30 picture, with a new backend server for each test. The page
 * test checks that the page starts on an existing picture and finishes on a missing one. The VIP
 * tests put a counting PhotoToolViewModel into each owner's ViewModelStore and then count runTool
 * calls. The user is signed out in finally, so later tests start with no user.
 */
package com.ai.photoart.fx.ui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.beans.ConvertCompressConfig;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.ToolConfig;
import com.ai.photoart.fx.ui.photo.editor.fragment.PhotoResultEditorGenerateFragment;
import com.ai.photoart.fx.ui.tools.viewmodel.PhotoToolViewModel;
import com.ai.photoart.fx.ui.UploadScreens;
import com.ai.photoart.fx.users.UserInfoHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import backend.BackendServer;

/** The tool generate page opens on the chosen picture and its tool config, and closes when the picture is gone; it, the generate dialog and the editor's generate view ask a VIP's generation once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PhotoToolGenerateActivityTest {

    /**
     * Started before and stopped after each test, so every test talks to a new server.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static PhotoToolParamsOrigin params(String photoPath) {
        // Converts to PNG at quality 100. The same path serves as the config's origin Uri and as
        // the params' photo path, under business type convert.
        ConvertCompressConfig config = new ConvertCompressConfig();
        config.setOriginPhotoUri(Uri.fromFile(new File(photoPath)));
        config.setTargetMimeType(ImageMimeType.PNG);
        config.setCompressQuality(100);
        return new PhotoToolParamsOrigin("convert", photoPath, config);
    }

    private static Intent intent(String photoPath) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoToolGenerateActivity.start(host, params(photoPath));
        // The started intent is read back from the application's shadow and must name the generate
        // page.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoToolGenerateActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Activity open(String photoPath) {
        Activity page = Robolectric.buildActivity(PhotoToolGenerateActivity.class, intent(photoPath)).setup().get();
        // Idling runs the work the page posted while starting, before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void pageOpensOnAnExistingPictureAndClosesOnAMissingOne() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tool.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);

        Activity page = open(picture.getAbsolutePath());
        assertFalse(page.isFinishing());
        // the generate flow has started: loading shown, the unlock layer hidden
        assertEquals(View.VISIBLE, page.findViewById(com.ai.photoeditor.fx.R.id.ly_loading).getVisibility());
        // assertNotEquals lets the unlock layer be either GONE or INVISIBLE.
        assertNotEquals(View.VISIBLE, page.findViewById(com.ai.photoeditor.fx.R.id.ly_unlock).getVisibility());

        // A path to a file that was never written must make the page finish.
        assertTrue(open(new File(picture.getParent(), "gone.png").getAbsolutePath()).isFinishing());
    }

    @Test
    public void aVipOpeningThePageSendsOneGenerationRequest() throws Exception {
        File picture = pictureOfAVip();
        try {
            ActivityController<PhotoToolGenerateActivity> page =
                    Robolectric.buildActivity(PhotoToolGenerateActivity.class, intent(picture.getAbsolutePath()));
            AtomicInteger requests = new AtomicInteger();
            // Done after the activity is built but before setup, so the counting view model is
            // already in the store when the page asks for a PhotoToolViewModel. A
            // ViewModelProvider get with the default key returns the instance already stored.
            countRequests(page.get().getViewModelStore(), requests);

            page.setup();
            shadowOf(Looper.getMainLooper()).idle();
            // Exactly one runTool call after start and idling; a second call would mean the
            // request was sent twice.
            assertEquals(1, requests.get());
        } finally {
            // The user holder is a singleton, so the VIP is signed out even when an assertion
            // fails.
            UserInfoHolder.getInstance().setUserInfo(null);
        }
    }

    @Test
    public void aVipOpeningTheGenerateDialogOrTheEditorsGenerateViewSendsOneRequest() throws Exception {
        File picture = pictureOfAVip();
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            AtomicInteger requests = new AtomicInteger();
            // This callback is not recursive: it puts a counting view model into each fragment the
            // host's own manager creates, but not into their child fragments.
            host.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, Bundle savedInstanceState) {
                    countRequests(f.getViewModelStore(), requests);
                }
            }, false);

            // The dialog is the first fragment created, so its request brings the shared count to
            // 1.
            PhotoToolGenerateDialogFragment.showGenerateDialog(host.getSupportFragmentManager(), params(picture.getAbsolutePath()), result -> { });
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, requests.get());

            // The editor's generate fragment is added next into the same counter, so its single
            // request must make the total 2.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    PhotoResultEditorGenerateFragment.createToolFragment(params(picture.getAbsolutePath()), result -> { })).commitNow();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, requests.get());
        } finally {
            UserInfoHolder.getInstance().setUserInfo(null);
        }
    }

    /** Puts in the store a tool view model that counts the requests its page asks of it. */
    private static void countRequests(ViewModelStore store, AtomicInteger requests) {
        // Asks the provider for PhotoToolViewModel once, so the factory's instance is stored under
        // that class's default key; the returned object itself is not needed.
        new ViewModelProvider(store, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new PhotoToolViewModel() {
                    // runTool here only counts and sends nothing on.
                    @Override
                    public void runTool(String businessType, String photoPath, ToolConfig toolConfig) {
                        requests.incrementAndGet();
                    }
                };
            }
        }).get(PhotoToolViewModel.class);
    }

    /** A picture to generate from, with a VIP user signed in (the tests sign them out after). */
    private static File pictureOfAVip() throws Exception {
        // Writes the same file name as the page test, overwriting it, and signs a VIP in through
        // the shared helper; callers must clear the user afterwards.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tool.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        UploadScreens.signInVip();
        return picture;
    }
}
