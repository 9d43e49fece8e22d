/*
 * Exercises the app's custom views under Robolectric on a plain Activity. One test finds every
 * public, concrete View class compiled into the widget package by reflection and calls its
 * (Context, AttributeSet) constructor with null attributes, gathering every failure into one
 * report. The other tests drive single views: CenterSeekBar through touch events and setProgress,
 * TextureVideoView through ShadowMediaPlayer sources that prepare at once or only when the test
 * releases them, CreditView through the main looper's clock, and CustomCardView by drawing into a
 * bitmap and reading pixels back. The video tests share the polling helpers at the end, which take
 * the same lock on TextureVideoView.class that is held around stop and pause.
 */
package com.ai.photoart.fx.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ai.photoart.fx.TestApp;
import com.ai.photoeditor.fx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Bindings and resources: every custom view in widget/ builds the way the layout inflater builds it; the seek bar
 * follows a drag and takes its top value, the video view plays again after a stop and a pause and when started while
 * preparing, the credit label ends on the last credit and the card cuts out the crop width it is given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CustomViewsTest {

    @Test
    public void everyCustomViewBuildsFromContextAndAttributes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // The app theme is applied before any view is built, so views that read theme attributes
        // through this context can resolve them.
        activity.setTheme(R.style.AppTheme);

        List<String> faults = new ArrayList<>();
        int built = 0;
        // Class names come from the compiled output directory, a path relative to the working
        // directory, so the test must run from the module root; sorting keeps the report order
        // stable.
        String[] names = new File("target/classes/com/ai/photoart/fx/widget").list();
        Arrays.sort(names);
        for (String name : names) {
            // Nested and anonymous classes have a $ in their file name and are skipped.
            if (!name.endsWith(".class") || name.contains("$")) {
                continue;
            }
            // Dropping the 6 characters of ".class" leaves the simple class name.
            Class<?> type = Class.forName("com.ai.photoart.fx.widget." + name.substring(0, name.length() - 6));
            // Only public, non-abstract View subclasses can be created this way.
            if (!View.class.isAssignableFrom(type) || Modifier.isAbstract(type.getModifiers())
                    || !Modifier.isPublic(type.getModifiers())) {
                continue;
            }
            Constructor<?> inflaterConstructor;
            try {
                inflaterConstructor = type.getConstructor(Context.class, AttributeSet.class);
            } catch (NoSuchMethodException e) {
                // A view without the two-argument constructor cannot be inflated from a layout, so
                // it is left out.
                continue;
            }
            try {
                // With null attributes, every attribute the constructor reads must fall back to
                // its default.
                inflaterConstructor.newInstance(activity, null);
                built++;
            } catch (InvocationTargetException e) {
                // The constructor's own exception is unwrapped and its top stack frame recorded,
                // so one run reports every failing view instead of stopping at the first.
                Throwable cause = e.getCause();
                faults.add(type.getSimpleName() + ": " + cause + " at " + cause.getStackTrace()[0]);
            }
        }
        // Requiring more than 10 views, built or failed, guards against a scan that silently finds
        // nothing.
        assertTrue("no custom views found", built + faults.size() > 10);
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    @Test
    public void centerSeekBarFollowsADragAwayFromTheScreenEdgeAndTakesItsTopValue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        CenterSeekBar seekBar = new CenterSeekBar(activity);
        // A 1000 px bar placed 200 px from the left of a 1400 px root spans screen x 200 to 1200,
        // so screen and view coordinates differ by 200.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(1000, 100);
        params.leftMargin = 200;
        root.addView(seekBar, params);
        activity.setContentView(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1400, 100);
        seekBar.draw(new Canvas(Bitmap.createBitmap(1000, 100, Bitmap.Config.ARGB_8888)));
        List<Integer> dragged = new ArrayList<>();
        seekBar.setListener(new CenterSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                dragged.add(progress);
            }

            @Override
            public void onStopTracking(int progress) {
            }
        });

        // track 800 px centred in 1000: thumb of progress 50 at 500, i.e. 700 on the screen; drag 100 px right
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 700, 50, 0));
        // Screen x 800 is view x 600, 100 px right of the thumb; at 800 px per 100 steps that is
        // 12.5 steps, giving 62.5, which the listener receives as 62.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 800, 50, 0));
        // an item's level of 100, the top of the track, set back when the item is chosen again
        seekBar.setProgress(100);
        // The drag and the programmatic set both reach the listener, in that order.
        assertEquals(List.of(62, 100), dragged);
    }

    @Test
    public void textureVideoViewPlaysAgainAfterStopAndPauseWhilePlaying() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The video lasts 60000 ms and has a preparation delay of 0, so it prepares as soon as it
        // is asked to.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/video.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        TextureVideoView video = new TextureVideoView(activity);
        List<MediaPlayer> prepared = new ArrayList<>();
        video.setMediaPlayerCallback(new TextureVideoView.DefaultMediaPlayerCallback() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared.add(mp);
            }
        });
        video.setVideoPath("/video.mp4");
        // The view is given a surface before reload opens the player; awaitPrepared then waits for
        // the onPrepared callback.
        video.onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        video.reload();
        awaitPrepared(prepared, 1);
        assertTrue(video.isPlaying());

        // pause comes while the playback thread has not yet released the player
        synchronized (TextureVideoView.class) {
            video.stopPlayback();
            video.pause();
        }
        // Waits, without a time limit, until the stop has taken effect.
        while (video.isPlaying()) {
            Thread.sleep(10);
        }
        // A start and reload after the stop and pause must open and prepare a second player,
        // counted as the second onPrepared.
        video.start();
        video.reload();
        awaitPrepared(prepared, 2);
    }

    @Test
    public void centerSeekBarKeepsAValueAboveItsTopAtTheTop() {
        List<Integer> set = new ArrayList<>();
        new CenterSeekBar(Robolectric.buildActivity(Activity.class).setup().get())
                .setListener(new CenterSeekBar.OnProgressChangeListener() {
                    @Override
                    public void onProgressChanged(int progress, boolean fromUser) {
                        set.add(progress);
                    }

                    @Override
                    public void onStopTracking(int progress) {
                    }
                }).setProgress(150);
        // 150 lies above the top, so the listener receives 100, once.
        assertEquals(List.of(100), set);
    }

    @Test
    public void creditViewEndsOnTheLowerCreditWhenItDropsDuringTheCountUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CreditView creditView = new CreditView(activity);
        activity.setContentView(creditView);
        creditView.setCredit(10);
        creditView.setCredit(20);
        // the credit drops again before the 640 ms count-up is over
        creditView.setCredit(15);
        // Two seconds of main-looper time is well past the 640 ms count-up, so any count still
        // running has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The label must show the last value set, 15, not the 20 that the count-up was heading
        // for.
        assertEquals("15", ((TextView) creditView.findViewById(R.id.d)).getText().toString());
    }

    /**
     * NATIVE graphics makes drawing into a Bitmap produce real pixels that can be read back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void customCardViewCutsOutTheCropWidthItIsGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Crop width 100, height 60 and radius 10 are given in pixels, so the pixel checks below
        // need no density conversion.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.cropWidth, "100px")
                .addAttribute(R.attr.cropHeight, "60px").addAttribute(R.attr.cropRadius, "10px").build();
        CustomCardView card = new CustomCardView(activity, attrs);
        View content = new View(activity);
        content.setBackgroundColor(Color.RED);
        card.addView(content, new FrameLayout.LayoutParams(200, 200));
        card.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(bitmap));
        // the cutout spans the top right 100 px; below it the content shows
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(150, 20));
        assertEquals(Color.RED, bitmap.getPixel(150, 100));
    }

    @Test
    public void textureVideoViewPlaysWhenStartedOrPausedAndStartedWhilePreparing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // a video that is prepared only when the test says so
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/slow.mp4"), new ShadowMediaPlayer.MediaInfo(60000, -1));
        List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
        // Each player's shadow is recorded as it is created; the list is copy-on-write because
        // players may be created on a thread other than the test's while the test reads the list.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        TextureVideoView video = new TextureVideoView(activity);
        video.setVideoPath("/slow.mp4");
        video.onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        video.reload();
        ShadowMediaPlayer first = awaitPreparing(players, 1);
        // The start arrives while the first player is still preparing; once the test lets
        // preparation finish, the view must be playing.
        video.start();
        first.invokePreparedListener();
        assertTrue(video.isPlaying());

        video.reload();
        ShadowMediaPlayer second = awaitPreparing(players, 2);
        // A pause while the second player prepares must keep it from playing once prepared; a
        // later start must then begin playback, which is polled for up to 5 seconds because it may
        // happen off the test thread.
        video.pause();
        second.invokePreparedListener();
        assertFalse(video.isPlaying());
        video.start();
        long end = System.currentTimeMillis() + 5000;
        while (!video.isPlaying() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(video.isPlaying());
    }

    private static ShadowMediaPlayer awaitPreparing(List<ShadowMediaPlayer> players, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to 5 seconds until the count-th player exists and has reached PREPARING; on
        // timeout it falls through, and the get below throws if that player was never created.
        while ((players.size() < count || players.get(count - 1).getState() != ShadowMediaPlayer.State.PREPARING)
                && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // the playback thread holds this lock until it has opened the player
        synchronized (TextureVideoView.class) {
            return players.get(count - 1);
        }
    }

    private static void awaitPrepared(List<MediaPlayer> prepared, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Idling the main looper each round delivers onPrepared callbacks posted to the main
        // thread; after 5 seconds, the count assertion fails and shows how many players were
        // actually prepared.
        while (prepared.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("players prepared", count, prepared.size());
    }
}
