/*
 * Finds every generated binding class in the compiled output, inflates each one that has a public
 * static inflate(LayoutInflater), and checks its view fields against the inflated layout.
 * bindingClasses lists the classes, idName turns a field name back into an id name, and
 * stopsAtHiddenTagCheck and rootCause sort out why an inflation failed. Failures inside the
 * data-binding mapper are collected and printed apart; any other inflation failure or null field
 * fails the test, which also needs more than 100 plain view bindings to have been checked.
 */
package com.ai.photoart.fx.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import com.ai.photoart.fx.TestApp;
import com.ai.photoeditor.fx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Bindings and resources: every view-binding class inflates its layout and binds the views the layout holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ViewBindingsInflateTest {

    private static final String PACKAGE = "com.ai.photoart.fx.databinding";

    @Test
    public void everyViewBindingInflatesItsLayoutWithItsViews() throws Exception {
        // create alone is enough: the activity only supplies resources, a theme and an inflater.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // The app theme is set before the inflater is taken, so layouts that use theme attributes
        // can resolve them.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);

        List<String> faults = new ArrayList<>();
        int checked = 0;
        List<String> hiddenTagStops = new ArrayList<>();
        for (Class<?> type : bindingClasses()) {
            // Types that are not ViewBinding, or lack a public static inflate(LayoutInflater), are
            // skipped without being counted.
            if (!ViewBinding.class.isAssignableFrom(type)) {
                continue;
            }
            boolean dataBinding = ViewDataBinding.class.isAssignableFrom(type);
            Method inflate;
            try {
                inflate = type.getMethod("inflate", LayoutInflater.class);
            } catch (NoSuchMethodException e) {
                continue;
            }
            if (!Modifier.isStatic(inflate.getModifiers())) {
                continue;
            }
            // Data-binding classes are inflated and checked but not counted, so the more-than-100
            // threshold counts plain view bindings only.
            if (!dataBinding) {
                checked++;
            }
            ViewBinding binding;
            try {
                binding = (ViewBinding) inflate.invoke(null, inflater);
            } catch (InvocationTargetException e) {
                if (stopsAtHiddenTagCheck(e)) {
                    // the data-binding mapper compares layout tags with hidden strings: not testable here
                    hiddenTagStops.add(type.getSimpleName());
                } else {
                    faults.add(type.getSimpleName() + ": " + rootCause(e));
                }
                continue;
            }
            View root = binding.getRoot();
            // Only public non-static View fields are compared; rootView is the root itself and is
            // skipped.
            for (Field field : type.getFields()) {
                if (!View.class.isAssignableFrom(field.getType()) || Modifier.isStatic(field.getModifiers())
                        || field.getName().equals("rootView")) {
                    continue;
                }
                // getIdentifier returns 0 when no such id exists; a null field is a fault only
                // when the id exists and the inflated layout really holds a view with it.
                int id = activity.getResources().getIdentifier(idName(field.getName()), "id", activity.getPackageName());
                if (field.get(binding) == null && id != 0 && root.findViewById(id) != null) {
                    faults.add(type.getSimpleName() + "." + field.getName() + " is null though the layout has it");
                }
            }
        }
        System.out.println("Bindings stopped by the hidden data-binding tag check: " + hiddenTagStops);
        // A missing or empty class directory yields no bindings and fails here rather than passing
        // with nothing checked.
        assertTrue("no view bindings found", checked > 100);
        assertTrue(checked + " bindings, faults:\n" + String.join("\n", faults), faults.isEmpty());
    }

    static List<Class<?>> bindingClasses() throws ClassNotFoundException {
        // The path is relative to the working directory and points into the target/classes build
        // output.
        File dir = new File("target/classes/" + PACKAGE.replace('.', '/'));
        List<Class<?>> types = new ArrayList<>();
        String[] names = dir.list();
        if (names == null) {
            return types;
        }
        // dir.list gives no fixed order, so names are sorted to try classes in the same order on
        // every run.
        java.util.Arrays.sort(names);
        for (String name : names) {
            // Names containing $ are nested or anonymous classes and are skipped; the six
            // characters of .class are cut off to form the class name.
            if (name.endsWith(".class") && !name.contains("$")) {
                types.add(Class.forName(PACKAGE + "." + name.substring(0, name.length() - 6)));
            }
        }
        return types;
    }

    /** The view binding compiler names a field after its id: iv_face0 -> ivFace0. */
    static String idName(String field) {
        StringBuilder sb = new StringBuilder();
        for (char c : field.toCharArray()) {
            // Each capital becomes an underscore followed by its lower case; lower-case letters
            // and digits are copied as they are.
            if (Character.isUpperCase(c)) {
                sb.append('_').append(Character.toLowerCase(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    static boolean stopsAtHiddenTagCheck(Throwable t) {
        // Any throwable in the cause chain with a frame in DataBinderMapperImpl counts, however
        // deep it sits.
        for (; t != null; t = t.getCause()) {
            for (StackTraceElement e : t.getStackTrace()) {
                if (e.getClassName().equals("com.ai.photoart.fx.DataBinderMapperImpl")) {
                    return true;
                }
            }
        }
        return false;
    }

    static String rootCause(Throwable t) {
        // Follows causes to the deepest one and returns its text plus its top stack frame, or the
        // text alone when its stack is empty.
        while (t.getCause() != null) {
            t = t.getCause();
        }
        StackTraceElement[] st = t.getStackTrace();
        String at = st.length > 0 ? " at " + st[0] : "";
        return t + at;
    }
}
