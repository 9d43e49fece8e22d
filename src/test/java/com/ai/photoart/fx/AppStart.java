package com.ai.photoart.fx;

import android.app.Activity;
import android.content.Intent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import backend.BackendServer;

/**
 * The start command (README): runs the app under Robolectric from its launcher activity through App and the manifest,
 * with the backend stand-in, follows the screens it opens by itself, prints each and saves a PNG under target/screens.
 * Not part of the test suite (surefire runs *Test classes): {@code mvn -B test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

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
    public void run() throws Exception {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        List<Activity> screens = ScreenWalker.walk(launch, MainActivity.class, 20_000);
        System.out.println("screens reached: " + screens.size());
    }
}
