package com.ai.photoart.fx;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.startup.InitializationProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import backend.BackendServer;

/**
 * The start command (README): runs the app under Robolectric as a device starts it: the manifest's application class
 * {@code App} with its own onCreate (not the tests' {@code TestApp}), the androidx.startup provider that the manifest
 * declares (it starts WorkManager; a device creates it just before App.onCreate, which does not use WorkManager), then
 * the launcher activity, with the backend stand-in. It follows the screens the app opens by itself, prints each and
 * saves a PNG under target/screens. Where the app stops, it prints {@code STOPPED: <exception> at <the app's frame>}
 * with the app's frames and ends there, as the app's process would; the run itself passes.
 * What it shows: App.onCreate stops with a NullPointerException at App.java:294 (isMainProcess: getSystemService of a
 * hidden service name, empty at run time, gives null), before any screen opens.
 * Not part of the test suite (surefire runs *Test classes): {@code mvn -B test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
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
        try {
            Application app = RuntimeEnvironment.getApplication();
            Robolectric.setupContentProvider(InitializationProvider.class);
            List<Activity> screens = ScreenWalker.walk(new Intent(app, SplashActivity.class), MainActivity.class, 20_000);
            System.out.println("screens reached: " + screens.size());
        } catch (RuntimeException stop) {
            reportStop(stop);
        }
    }

    private static void reportStop(Throwable stop) {
        Throwable cause = stop;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        StringBuilder frames = new StringBuilder();
        for (StackTraceElement frame : cause.getStackTrace()) {
            if (frame.getClassName().startsWith("com.ai.photoart.fx.")) {
                frames.append(frames.length() == 0 ? " at " : "\n    at ").append(frame);
            }
        }
        System.out.println("STOPPED: " + cause + frames);
    }
}
