/*
 * Drives a Robolectric run screen by screen and inspects what each screen shows. walk opens an
 * activity through open, which settles the main looper, saves it with snapshot, then polls
 * waitForNextScreen for the next activity the app started by itself, until none comes, the stop
 * class is reached or ten screens are open. snapshot draws every window that windows finds for the
 * activity into one bitmap. faults walks a view tree through collect and its helpers (screenRect,
 * coveredBy, showsSomething, backgroundColour) and reports layout problems as text; dump prints
 * the tree, and tap sends a touch and says whether a click came of it. All methods are static and
 * share no state of their own, only the main looper and the application's started-activity queue.
 */
package com.ai.photoart.fx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app as a user would leave it running: starts an activity, lets its timers and background work run,
 * follows each screen it opens by itself, prints the screen's name and saves a PNG of it under target/screens.
 */
final class ScreenWalker {

    /**
     * Only static helpers; the class is not meant to be instantiated.
     */
    private ScreenWalker() {
    }

    /**
     * Returns every activity opened, in order, starting with the one for first. The stop class is
     * tested after the snapshot, so the screen that ends the walk is saved too; otherwise the loop
     * ends when no new screen starts within screenTimeoutMs, or after ten screens. For example, a
     * first screen that opens a second that opens nothing returns two activities, after one full
     * timeout.
     */
    static List<Activity> walk(Intent first, Class<? extends Activity> stopAt, long screenTimeoutMs) throws IOException {
        List<Activity> screens = new ArrayList<>();
        Intent next = first;
        while (next != null && screens.size() < 10) {
            Activity activity = open(next);
            screens.add(activity);
            snapshot(activity, screens.size());
            if (stopAt.isInstance(activity)) {
                break;
            }
            next = waitForNextScreen(screenTimeoutMs);
        }
        return screens;
    }

    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) {
        try {
            // The class comes from the intent's explicit component, so an intent without one fails
            // here with a NullPointerException; waitForNextScreen only returns intents that have a
            // component.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start, post-create, resume and visible; the
            // short settle that follows lets posted work and the first layout run before the
            // caller looks at it.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle(300);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper and the app's background threads run for about the given time. */
    static void settle(long millis) {
        // Runs on wall-clock time: each pass advances the main looper's clock by 50 ms, running
        // whatever falls due, then really sleeps 20 ms so other threads can progress. The looper
        // clock therefore moves faster than real time: settle(300) makes at most about 15 passes
        // and can move the looper up to about 750 ms.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(20);
        }
    }

    /**
     * getNextStartedActivity removes each intent from the application's queue as it reads it, so
     * each started screen is returned once, and intents without a component are taken off and
     * skipped. Between polls the looper advances 100 ms so timers that start the next screen can
     * fire; returns null when timeoutMs of wall time pass with nothing started.
     */
    static Intent waitForNextScreen(long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                return started;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(20);
        }
        return null;
    }

    static void snapshot(Activity activity, int index) throws IOException {
        String name = activity.getClass().getSimpleName();
        System.out.println("SCREEN " + index + ": " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a decor view not yet laid out still gets
        // a 1 x 1 bitmap instead of an exception.
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows(activity)) {
            // each window (the activity's, then its dialogs') where it lies on the screen
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            // save and restore undo each window's translation, so the offsets of successive
            // windows don't add up.
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        // The path is relative to the working directory; mkdirs does nothing when the directory
        // already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        // The console line has the full class name, the file only the simple name: screen 3 of
        // MainActivity is saved as target/screens/03-MainActivity.png.
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", index, name)))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The activity's window and those of the dialogs over it, bottom first. */
    static List<View> windows(Activity activity) {
        List<View> roots = new ArrayList<>();
        try {
            // WindowManagerGlobal is not in the public SDK, so it is reached by reflection: each
            // registered view root is looked up by name, and only shown roots whose context
            // unwraps to this activity are kept, which leaves out other activities' windows. Any
            // reflection failure becomes an IllegalStateException.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            for (String name : (String[]) global.getMethod("getViewRootNames").invoke(instance)) {
                View root = (View) global.getMethod("getRootView", String.class).invoke(instance, name);
                if (root != null && root.isShown() && owner(root.getContext()) == activity) {
                    roots.add(root);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // When no root matches, the decor view alone is used, so snapshot always has a window to
        // draw.
        if (roots.isEmpty()) {
            roots.add(activity.getWindow().getDecorView());
        }
        return roots;
    }

    private static Activity owner(android.content.Context context) {
        // Unwraps ContextWrapper layers, such as a theme wrapper around the activity, until an
        // Activity appears; a context that never reaches one gives null, which matches no
        // activity.
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    static String name(View view) {
        try {
            // Prefers the resource entry name of the id, such as iv_face0; a view without an id,
            // or with an id that has no resource entry (getResourceEntryName then throws), falls
            // back to its class's simple name.
            return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName();
        }
    }

    /** Prints each shown view's class, id, place on screen and size (dp), and its text. */
    static void dump(View view, String indent) {
        // A GONE view and its subtree take no space and are left out; INVISIBLE views are still
        // printed, with a marker.
        if (view.getVisibility() == View.GONE) {
            return;
        }
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Pixels are divided by density, so a view at 540 px on a density-3 screen prints at 180
        // dp.
        float dp = view.getResources().getDisplayMetrics().density;
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.printf("%s%s %s%s at %.0f,%.0f %.0fx%.0f dp%s%n", indent, view.getClass().getSimpleName(), name(view),
                view.getVisibility() == View.INVISIBLE ? " (invisible)" : "", at[0] / dp, at[1] / dp,
                view.getWidth() / dp, view.getHeight() / dp, text);
        // A RecyclerView with more than three children is printed as one line without its rows;
        // smaller ones and all other groups are walked with two more spaces of indent.
        if (view instanceof ViewGroup && !(view instanceof RecyclerView && ((ViewGroup) view).getChildCount() > 3)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * The faults of the shown views that have an id and that a user touches or reads (clickable ones, texts with
     * words): 0 px, off the window, covered by a later sibling, a control with no word or picture, text in the colour
     * of its background. Views inside a scrolling container are checked only for size.
     */
    static List<String> faults(View root) {
        List<String> faults = new ArrayList<>();
        // root is both where the walk starts and the frame that the off-screen and covered checks
        // compare against; the walk starts outside any scrolling container.
        collect(root, root, false, faults);
        return faults;
    }

    private static void collect(View root, View view, boolean scrolled, List<String> faults) {
        // isShown needs the view and all its ancestors visible, and returning here also skips the
        // children, so a hidden subtree is not checked at all.
        if (!view.isShown()) {
            return;
        }
        // A view counts as a control if it takes clicks or shows non-empty text; the root, views
        // without an id and non-controls are not reported, but their children are still walked.
        boolean control = view.isClickable() || view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (view.getId() != View.NO_ID && view != root && control) {
            String name = name(view);
            Rect rect = screenRect(view);
            // The checks form a chain: a 0 px view is not checked for place or cover, and a view
            // inside a scrolling container skips the off-screen check and goes straight to the
            // cover check.
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + " is 0 px (" + view.getWidth() + "x" + view.getHeight() + ")");
            } else if (!scrolled && !screenRect(root).contains(rect)) {
                faults.add(name + " is off the screen at " + rect.toShortString());
            } else {
                View cover = coveredBy(root, view, rect);
                if (cover != null) {
                    faults.add(name + " is covered by " + name(cover));
                }
            }
            // Checked apart from the chain above: only clickable views with some width and height
            // are tested for content.
            if (view.isClickable() && view.getWidth() > 0 && view.getHeight() > 0 && !showsSomething(view)) {
                faults.add(name + " is a control with no word or picture");
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                Integer background = backgroundColour(view);
                // Alpha is forced to full on both colours so only RGB is compared: white text
                // 0xFFFFFFFF on a 0x80FFFFFF background gives 0xFFFFFFFF on both sides and is
                // reported.
                int text = ((TextView) view).getCurrentTextColor() | 0xFF000000;
                // A null background, where no single colour was found behind the text, skips this
                // check.
                if (background != null && (background | 0xFF000000) == text) {
                    faults.add(name + " has text in the colour of its background " + Integer.toHexString(background)
                            + " / " + Integer.toHexString(((TextView) view).getCurrentTextColor()));
                }
            }
        }
        if (view instanceof ViewGroup) {
            // Once inside a scrolling container, every descendant is marked scrolled; the
            // container itself keeps the flag its parent passed.
            boolean scrolls = scrolled || view instanceof ScrollView || view instanceof NestedScrollView
                    || view instanceof HorizontalScrollView || view instanceof RecyclerView || view instanceof AbsListView
                    || view instanceof ViewPager || view instanceof ViewPager2;
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(root, group.getChildAt(i), scrolls, faults);
            }
        }
    }

    /**
     * The rect spans the view's top-left screen location plus its size: a 100 x 40 view at 10,20
     * gives Rect(10, 20, 110, 60).
     */
    static Rect screenRect(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static boolean showsSomething(View view) {
        // Any background counts as content unless it is a ColorDrawable with zero alpha; this is
        // tested first, so a text or image view with a visible background passes even when empty.
        if (view.getBackground() != null && !(view.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) view.getBackground()).getAlpha() == 0)) {
            return true;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text alone is enough, and so is a compound drawable in either the relative
            // (start/end) or the absolute (left/right) slots.
            if (text.getText().length() > 0) return true;
            for (Drawable d : text.getCompoundDrawablesRelative()) if (d != null) return true;
            for (Drawable d : text.getCompoundDrawables()) if (d != null) return true;
            return false;
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null;
        }
        // A group shows something if any child that is shown and has size does, checked
        // recursively; a group with no such child shows nothing.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.isShown() && child.getWidth() > 0 && child.getHeight() > 0 && showsSomething(child)) return true;
            }
            return false;
        }
        // Views of any other type are taken to draw something.
        return true;
    }

    /**
     * The colour drawn behind the view: its own background, else that of the nearest view behind it (an earlier
     * sibling of it or of an ancestor that holds its whole rect, or an ancestor). Null when that is not one colour.
     */
    private static Integer backgroundColour(View view) {
        Rect rect = screenRect(view);
        // Climbs from the view to the top of the hierarchy; at each level its own background is
        // tried first, then earlier siblings, which are drawn under it, nearest first. The first
        // non-transparent background found decides: if colourOf cannot reduce it to one colour,
        // the result is null and the search ends there.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() != null && !transparent(v.getBackground())) {
                return colourOf(v.getBackground());
            }
            if (v.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) v.getParent();
                for (int i = parent.indexOfChild(v) - 1; i >= 0; i--) {
                    View behind = parent.getChildAt(i);
                    if (behind.isShown() && behind.getBackground() != null && !transparent(behind.getBackground())
                            && screenRect(behind).contains(rect)) {
                        return colourOf(behind.getBackground());
                    }
                }
            }
        }
        return null;
    }

    private static boolean transparent(Drawable drawable) {
        // Only a ColorDrawable with zero alpha counts as transparent; every other drawable is
        // treated as drawing something.
        return drawable instanceof ColorDrawable && ((ColorDrawable) drawable).getAlpha() == 0;
    }

    private static Integer colourOf(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            // The colour includes its alpha byte.
            return ((ColorDrawable) drawable).getColor();
        }
        if (drawable instanceof android.graphics.drawable.GradientDrawable
                && ((android.graphics.drawable.GradientDrawable) drawable).getColor() != null) {
            return ((android.graphics.drawable.GradientDrawable) drawable).getColor().getDefaultColor();
        }
        // Bitmaps, layers and all other drawables have no single colour here.
        return null;
    }

    /** A later sibling (of the view or of an ancestor) that is shown, draws or takes touches, and holds the view's whole rect. */
    private static View coveredBy(View root, View view, Rect rect) {
        // Climbs until root, at each level looking only at siblings after the current view, which
        // are drawn on top of it. A sibling counts if it is shown, has a background, takes clicks
        // or shows an image, and contains the whole rect, so partial overlaps are not reported.
        // The first match, nearest level first, is returned.
        for (View v = view; v != root && v.getParent() instanceof ViewGroup; v = (View) v.getParent()) {
            ViewGroup parent = (ViewGroup) v.getParent();
            for (int i = parent.indexOfChild(v) + 1; i < parent.getChildCount(); i++) {
                View sibling = parent.getChildAt(i);
                if (sibling.isShown() && (sibling.getBackground() != null || sibling.isClickable()
                        || sibling instanceof ImageView && ((ImageView) sibling).getDrawable() != null)
                        && screenRect(sibling).contains(rect)) {
                    return sibling;
                }
            }
        }
        return null;
    }

    /** Touches the middle of the view as a finger does, through its window, and says whether the view took the click. */
    static boolean tap(View view) {
        Rect rect = screenRect(view);
        View window = view.getRootView();
        int[] origin = new int[2];
        window.getLocationOnScreen(origin);
        // The event goes to the view's root view, which reads it in its own coordinates, so the
        // screen centre is shifted by the root's origin: a centre at 200,500 on screen in a window
        // at 0,75 becomes 200,425.
        float x = rect.exactCenterX() - origin[0];
        float y = rect.exactCenterY() - origin[1];
        boolean[] clicked = new boolean[1];
        // The click is seen through the accessibility event that View.performClick sends, so
        // clicked is true only if performClick actually ran, whatever listener the view has.
        View.AccessibilityDelegate probe = new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                if (eventType == android.view.accessibility.AccessibilityEvent.TYPE_VIEW_CLICKED) clicked[0] = true;
                super.sendAccessibilityEvent(host, eventType);
            }
        };
        view.setAccessibilityDelegate(probe);
        // Down and up share the down time and the up comes 50 ms later, well short of a long
        // press, so the view treats the pair as a tap.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        // The events are recycled once dispatched, returning them to MotionEvent's pool.
        down.recycle();
        up.recycle();
        // The view posts its click on ACTION_UP rather than running it at once, so the looper must
        // advance before clicked is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        view.setAccessibilityDelegate(null);
        return clicked[0];
    }

    /**
     * An interrupt ends the sleep early and is flagged on the thread again; the callers' loops
     * keep running on wall time.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
