package com.ai.photoart.fx.widget;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ai.photoart.fx.TestApp;
import com.ai.photoeditor.fx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Bindings and resources: every custom view in widget/ builds the way the layout inflater builds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CustomViewsTest {

    @Test
    public void everyCustomViewBuildsFromContextAndAttributes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        activity.setTheme(R.style.AppTheme);

        List<String> faults = new ArrayList<>();
        int built = 0;
        String[] names = new File("target/classes/com/ai/photoart/fx/widget").list();
        Arrays.sort(names);
        for (String name : names) {
            if (!name.endsWith(".class") || name.contains("$")) {
                continue;
            }
            Class<?> type = Class.forName("com.ai.photoart.fx.widget." + name.substring(0, name.length() - 6));
            if (!View.class.isAssignableFrom(type) || Modifier.isAbstract(type.getModifiers())
                    || !Modifier.isPublic(type.getModifiers())) {
                continue;
            }
            Constructor<?> inflaterConstructor;
            try {
                inflaterConstructor = type.getConstructor(Context.class, AttributeSet.class);
            } catch (NoSuchMethodException e) {
                continue;
            }
            try {
                inflaterConstructor.newInstance(activity, null);
                built++;
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                faults.add(type.getSimpleName() + ": " + cause + " at " + cause.getStackTrace()[0]);
            }
        }
        assertTrue("no custom views found", built + faults.size() > 10);
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }
}
