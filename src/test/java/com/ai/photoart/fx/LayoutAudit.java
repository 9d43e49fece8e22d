package com.ai.photoart.fx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * Diagnostic, not part of the suite: mvn -B test -Dtest=LayoutAudit -Daudit=<names> -Dsurefire.failIfNoSpecifiedTests=false
 * names: activity or fragment classes (full names) or layout names (layout:activity_main), comma separated.
 * Prints each view's place and the faults ScreenWalker.faults finds; saves PNGs under target/screens/audit-*.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h740dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutAudit {

    @Test
    public void audit() throws Exception {
        backend.BackendServer server = backend.BackendServer.start(0);
        try {
            run();
        } finally {
            server.stop();
        }
    }

    private void run() throws Exception {
        String names = System.getProperty("audit", "");
        int index = 0;
        for (String name : names.split(",")) {
            name = name.trim();
            if (name.isEmpty()) continue;
            index++;
            System.out.println("==== " + name);
            // preference keys are hidden (all ""): each screen starts from empty preferences, as the tests do
            RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().clear().commit();
            try {
                Activity shown;
                if (name.startsWith("layout:")) {
                    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
                    int id = host.getResources().getIdentifier(name.substring(7), "layout", host.getPackageName());
                    FrameLayout content = host.findViewById(android.R.id.content);
                    LayoutInflater.from(host).inflate(id, content, true);
                    shown = host;
                } else {
                    Class<?> type = Class.forName(name);
                    if (Activity.class.isAssignableFrom(type)) {
                        @SuppressWarnings("unchecked")
                        Class<? extends Activity> activity = (Class<? extends Activity>) type;
                        shown = Robolectric.buildActivity(activity, new Intent(RuntimeEnvironment.getApplication(), activity)).setup().get();
                    } else {
                        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
                        Fragment fragment = (Fragment) type.getDeclaredConstructor().newInstance();
                        if (fragment instanceof DialogFragment) {
                            ((DialogFragment) fragment).show(host.getSupportFragmentManager(), "audit");
                            host.getSupportFragmentManager().executePendingTransactions();
                        } else {
                            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
                        }
                        shown = host;
                    }
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                ScreenWalker.settle(300);
                for (View window : ScreenWalker.windows(shown)) {
                    ScreenWalker.dump(window, "");
                    for (String fault : ScreenWalker.faults(window)) System.out.println("FAULT " + fault);
                }
                ScreenWalker.snapshot(shown, 100 + index);
            } catch (Throwable e) {
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                System.out.println("STOPPED " + cause);
                for (StackTraceElement f : cause.getStackTrace()) {
                    if (f.getClassName().startsWith("com.ai.photoart")) { System.out.println("    at " + f); break; }
                }
            }
        }
    }
}
