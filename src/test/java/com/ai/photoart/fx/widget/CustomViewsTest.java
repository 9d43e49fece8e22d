package com.ai.photoart.fx.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ai.photoart.fx.TestApp;
import com.ai.photoeditor.fx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Bindings and resources: every custom view in widget/ builds the way the layout inflater builds it; the seek bar
 * follows a drag and takes its top value, and the video view plays again after a stop and a pause. */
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

    @Test
    public void centerSeekBarFollowsADragAwayFromTheScreenEdgeAndTakesItsTopValue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        CenterSeekBar seekBar = new CenterSeekBar(activity);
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
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 800, 50, 0));
        // an item's level of 100, the top of the track, set back when the item is chosen again
        seekBar.setProgress(100);
        assertEquals(List.of(62, 100), dragged);
    }

    @Test
    public void textureVideoViewPlaysAgainAfterStopAndPauseWhilePlaying() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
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
        video.onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        video.reload();
        awaitPrepared(prepared, 1);
        assertTrue(video.isPlaying());

        // pause comes while the playback thread has not yet released the player
        synchronized (TextureVideoView.class) {
            video.stopPlayback();
            video.pause();
        }
        while (video.isPlaying()) {
            Thread.sleep(10);
        }
        video.start();
        video.reload();
        awaitPrepared(prepared, 2);
    }

    private static void awaitPrepared(List<MediaPlayer> prepared, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (prepared.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("players prepared", count, prepared.size());
    }
}
