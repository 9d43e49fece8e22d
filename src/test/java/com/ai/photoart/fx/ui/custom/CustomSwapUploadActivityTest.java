/*
 * Robolectric tests drive the custom face-swap upload, save and video-trim screens and the
 * template detection poller, with a BackendServer started once for the whole class. Each screen is
 * opened the way the app opens it: a plain host Activity calls the screen's static start method,
 * and the intent its shadow records is passed to Robolectric.buildActivity. Process-wide state the
 * tests change is put back in finally blocks so later tests start clean. That state is the
 * AppSettings face list, shared preferences, the RxJava IO scheduler hook, repository singletons
 * and the DAO set by reflection, and the signed-in user. The poller tests hand the repository
 * TemplateRowsDao, an in-memory table that counts reads of pending templates, and wait for a
 * second polling round to read it.
 */
package com.ai.photoart.fx.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.TaskAskResponse;
import com.ai.photoart.fx.beans.TaskCreateResponse;
import com.ai.photoart.fx.databinding.ItemTemplateRecordBinding;
import com.ai.photoart.fx.databinding.ItemTemplateRecordBindingImpl;
import com.ai.photoart.fx.db.CustomTemplateDao;
import com.ai.photoart.fx.repository.CustomTemplateRepository;
import com.ai.photoart.fx.repository.TaskStatusRepository;
import com.ai.photoart.fx.repository.VideoRepository;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.UploadScreens;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.custom.adpater.TemplateRecordAdapter;
import com.ai.photoart.fx.ui.custom.basic.VideoTrimActivity;
import com.ai.photoart.fx.ui.custom.viewmodel.CustomTemplateDetectPoller;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoart.fx.widget.ClipFrameContainerView;
import com.ai.photoeditor.fx.R;
import com.quametix.common.http.beans.BaseResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Custom face swap: with my own body picture, Generate waits for a face photo from the picker; a failed submission
 * takes the loading dialog down; a refreshed face list keeps the face the user chose; back after picking a face,
 * with nothing generated, returns to the previous screen. My own template video: the trim
 * strip's frames span the whole video, an export left running when the screen closes opens no next screen, an expired
 * template's row shows its status, and the template detection goes on polling when a template is deleted while its
 * request is out or a request fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CustomSwapUploadActivityTest {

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
    public void generateWaitsForAFaceOnMyTemplate() {
        // The host is only there to call startActivity; its shadow keeps the intent so the test
        // can build the real screen from it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CustomSwapUploadActivity.startWithImagePath(host, "/photos/body.jpg");
        Intent intent = shadowOf(host).getNextStartedActivity();
        // This checks that the static starter targets this screen, so the extras
        // startWithImagePath put in reach the screen built on the next line.
        assertEquals(CustomSwapUploadActivity.class.getName(), intent.getComponent().getClassName());
        CustomSwapUploadActivity activity = Robolectric.buildActivity(CustomSwapUploadActivity.class, intent).setup().get();

        View generate = activity.findViewById(R.id.btn_generate);
        // A body image alone is not enough: Generate stays disabled until a face photo is chosen.
        assertFalse(generate.isEnabled());

        UploadScreens.pick(activity, activity.findViewById(R.id.btn_pick_photo), "/photos/face.jpg");

        // The same view found before the pick is checked, so the pick must enable the existing
        // button, not a rebuilt one.
        assertTrue(generate.isEnabled());
    }

    @Test
    public void backAfterPickingAFaceWithoutGeneratingReturnsToThePreviousScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CustomSwapUploadActivity.startWithImagePath(host, "/photos/body.jpg");
        CustomSwapUploadActivity activity = Robolectric.buildActivity(CustomSwapUploadActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        UploadScreens.pick(activity, activity.findViewById(R.id.btn_pick_photo), "/photos/face.jpg");
        shadowOf(activity).clearNextStartedActivities(); // the photo picker

        // Back is pressed with a face chosen but no swap started.
        activity.onBackPressed();

        // Back must neither open another screen nor leave this one open.
        assertNull("back opens no main screen", shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedSubmissionTakesTheLoadingDialogDown() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // This uses the template route instead of an image path; an empty record is enough to open
        // the screen.
        CustomSwapUploadActivity.startWithTemplate(host, new CustomTemplateRecord());
        Intent intent = shadowOf(host).getNextStartedActivity();
        CustomSwapUploadActivity activity = Robolectric.buildActivity(CustomSwapUploadActivity.class, intent).setup().get();
        // The dialog is shown directly, so no real submission is needed to reach the loading
        // state.
        activity.showLoadingDialog();
        assertTrue(UploadScreens.loadingShown(activity));

        // the failure the view model posts when the swap cannot be submitted
        ((MutableLiveData<Pair<CustomTemplateRecord, ErrorCode>>) activity.viewModel.getErrors())
                .setValue(new Pair<>(new CustomTemplateRecord(), ErrorCode.wrap(-1)));
        // setValue on the main thread delivers at once to active observers, and setup() left the
        // screen resumed, so no looper idle is needed before this check.
        assertFalse(UploadScreens.loadingShown(activity));
    }

    @Test
    public void aRefreshedFaceListKeepsTheChosenFace() throws Exception {
        // Faces are stored before either screen opens, so both screens start with a list of two.
        saveFaces("/photos/b.jpg", "/photos/a.jpg");
        // The finally block empties the shared face list even when an assertion fails.
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            CustomSwapUploadActivity.startWithTemplate(host, new CustomTemplateRecord());
            CustomSwapUploadActivity upload = Robolectric.buildActivity(CustomSwapUploadActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            // the save screen's extras share one hidden key: it reads the template, put last, and no result or face
            CustomSwapSaveActivity.startWithTemplate(host, "/photos/result.mp4", "/photos/face.jpg", new CustomTemplateRecord());
            CustomSwapSaveActivity save = Robolectric.buildActivity(CustomSwapSaveActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();

            // the user chooses the second face of each strip
            upload.findViewById(R.id.iv_face2).performClick();
            // The chosen paths are read right after the clicks so they can be compared with the
            // paths after the list is replaced.
            String uploadChoice = upload.facePath;
            save.findViewById(R.id.iv_face_2).performClick();
            String saveChoice = save.selectedFacePath;

            // the saved faces are listed again, with one more; the chosen faces are in the lists, not first
            saveFaces("/photos/b.jpg", "/photos/a.jpg", "/photos/c.jpg");
            // This runs whatever the new save posted to the main thread, so both screens have
            // handled the three-face list before the checks.
            shadowOf(Looper.getMainLooper()).idle();

            // The refresh must not reset or move the choice made on the two-face list.
            assertEquals(uploadChoice, upload.facePath);
            assertEquals(saveChoice, save.selectedFacePath);
        } finally {
            // the settings' face list outlives the test: empty it for the other screens
            Field field = AppSettings.LiveDataHolder.class.getDeclaredField("facialFeatures");
            field.setAccessible(true);
            ((MutableLiveData<ArrayList<FacialFeature>>) field.get(AppSettings.getInstance().liveData))
                    .setValue(new ArrayList<>());
        }
    }

    @Test
    public void aTemplateRowReboundToAnExpiredTemplateShowsItsStatus() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The helper gives the record a current timestamp, so this row is fresh.
        CustomTemplateRecord used = template("t-used", "task-1");
        used.setDetectTaskStatus(""); // the success status is a hidden string, empty here
        used.setUsedCount(1);
        CustomTemplateRecord expired = template("t-expired", "task-2");
        expired.setDetectTaskStatus("");
        // The second record is eight days older than the first; age is the only other difference
        // between them besides the used count.
        expired.setTimestamps(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8));
        TemplateRecordAdapter adapter = new TemplateRecordAdapter();
        adapter.setItemsNoDiff(List.of(used, expired));
        // the row's binding is built straight from its layout: the binder's tag check reads a hidden string
        DataBoundViewHolder<ItemTemplateRecordBinding> row = new DataBoundViewHolder<>(new ItemTemplateRecordBindingImpl(
                null, LayoutInflater.from(host).inflate(R.layout.item_template_record, new FrameLayout(host), false)));

        // One holder is bound first to the fresh row and then to the old one. This checks that a
        // rebind sets the status visibility again instead of keeping the GONE from the previous
        // row.
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.GONE, row.binding.layoutStatus.getVisibility());
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.binding.layoutStatus.getVisibility());
    }

    @Test
    public void theTrimStripSpansAFiveMinuteVideo() throws Exception {
        // This gives 5 × 60 × 1000 = 300,000 ms, the length the trim screen reads from the shadow
        // metadata.
        Uri video = videoOfMs(5 * 60 * 1000);
        DataSource source = DataSource.toDataSource(RuntimeEnvironment.getApplication(), video);
        // a picture every 15 s, each as wide as its place in the video
        for (int i = 0; i < 20; i++) {
            // Frame times are in microseconds: i × 15,000,000 µs gives 0 s, 15 s, … up to 285 s
            // (4:45) for i = 19. The width i + 1 (1 to 20) tells which frame a strip image came
            // from.
            ShadowMediaMetadataRetriever.addFrame(source, i * 15_000_000L,
                    Bitmap.createBitmap(i + 1, 1, Bitmap.Config.ARGB_8888));
        }
        // Work the screen schedules on Schedulers.io() runs at once on the calling thread, so the
        // strip is filled by the time openTrim returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            VideoTrimActivity activity = openTrim(video).get();

            ViewGroup strip = find(activity.findViewById(android.R.id.content), ClipFrameContainerView.class);
            // There are 20 slots, one for each 15 s step across the 300 s video.
            assertEquals(20, strip.getChildCount());
            Drawable drawable = ((ImageView) strip.getChildAt(19)).getDrawable();
            Bitmap last = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
            assertNotNull("the last frame shows a picture", last);
            // A width of 20 can only come from the frame added for i = 19. So the last slot must
            // have asked for a time at or near 285 s, not a frame from early in the video.
            assertEquals("the last frame is the picture at 4:45", 20, last.getWidth());
        } finally {
            // This puts back the default schedulers for the tests that follow.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void anExportLeftRunningOpensNoScreenOnceTheTrimScreenCloses() throws Exception {
        // 20 × 1000 = 20,000 ms, a short clip for the export.
        Uri video = videoOfMs(20 * 1000);
        ActivityController<VideoTrimActivity> trim = openTrim(video);
        VideoTrimActivity activity = trim.get();
        // The export runs as a signed-in VIP user; the finally block signs that user out again.
        UploadScreens.signInVip();
        emptyPreferences();
        try {
            activity.findViewById(R.id.btn_export).performClick();
            // The visible progress layout shows that the export started before the screen is
            // closed.
            assertEquals("the export runs", View.VISIBLE, activity.findViewById(R.id.layout_progress).getVisibility());

            // The screen is taken through pause, stop and destroy while the export may still be
            // running.
            trim.pause().stop().destroy();
            // Each thread named Transformer or Mp4Composer gets up to 10 s to end, so any
            // completion callback it posts is queued before the looper idles.
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().equals("Transformer") || thread.getName().equals("Mp4Composer")) {
                    thread.join(10_000);
                }
            }
            // This runs those callbacks; they must not start the next screen for the destroyed
            // activity.
            shadowOf(Looper.getMainLooper()).idle();

            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            UserInfoHolder.getInstance().setUserInfo(null);
        }
    }

    @Test
    public void detectionGoesOnWhenATemplateIsDeletedWhileItsRequestIsOut() throws Exception {
        // A fresh table for each test keeps rows and the read count from carrying over.
        TemplateRowsDao rows = new TemplateRowsDao();
        // one template still to be sent for detection, one whose detection is being asked about
        CustomTemplateRecord toSend = template("t-send", null);
        CustomTemplateRecord asked = template("t-asked", "task-1");
        rows.insertTemplates(toSend, asked);
        // The repository singleton is replaced through its static field so the create call returns
        // at once, in the same call in which the row is deleted.
        setStatic(VideoRepository.class, "instance", new VideoRepository() {
            @Override
            public Observable<BaseResponse<TaskCreateResponse>> createTemplateTask(String bodyTemplateId) {
                rows.deleteTemplates(toSend); // the user deletes it while the request is out
                TaskCreateResponse task = new TaskCreateResponse();
                task.setTaskId("task-2");
                task.setUrlPath("/ask");
                // The response reports success with a new task id. The poller then goes on to
                // record a task for a row that no longer exists; updateTemplates on this DAO does
                // not bring it back.
                return Observable.just(new BaseResponse<>(BaseResponse.CODE_SUCCESS, null, task));
            }
        });
        setStatic(TaskStatusRepository.class, "instance", new TaskStatusRepository() {
            @Override
            public Observable<BaseResponse<TaskAskResponse>> pollTask(@NonNull String taskId, @NonNull String taskUrl,
                                                                      @NonNull String taskType) {
                // Deleting inside the call means the success below arrives for a template already
                // removed.
                rows.deleteTemplates(asked); // the user deletes it while the request is out
                return Observable.just(new BaseResponse<>(BaseResponse.CODE_SUCCESS, null, new TaskAskResponse()));
            }
        });
        try {
            assertASecondRoundReadsTheTemplates(rows);
        } finally {
            // The stubs are cleared so later code does not reach them through the static field.
            setStatic(VideoRepository.class, "instance", null);
            setStatic(TaskStatusRepository.class, "instance", null);
        }
    }

    @Test
    public void detectionGoesOnAfterAFailedRequest() throws Exception {
        // There is one template, already waiting on a detection task.
        TemplateRowsDao rows = new TemplateRowsDao();
        rows.insertTemplates(template("t-asked", "task-1"));
        setStatic(TaskStatusRepository.class, "instance", new TaskStatusRepository() {
            @Override
            public Observable<BaseResponse<TaskAskResponse>> pollTask(@NonNull String taskId, @NonNull String taskUrl,
                                                                      @NonNull String taskType) {
                // Every poll fails. The test passes only if this error does not end polling before
                // a second round reads the table.
                return Observable.error(new IOException("no network"));
            }
        });
        try {
            assertASecondRoundReadsTheTemplates(rows);
        } finally {
            setStatic(TaskStatusRepository.class, "instance", null);
        }
    }

    /** Polls the given template rows until a second round has read them. */
    private static void assertASecondRoundReadsTheTemplates(TemplateRowsDao rows) throws Exception {
        // The shared repository instance is given the in-memory DAO through its private dao field,
        // so the poller reads and writes this table.
        Field dao = CustomTemplateRepository.class.getDeclaredField("dao");
        dao.setAccessible(true);
        dao.set(CustomTemplateRepository.getInstance(), rows);
        CustomTemplateDetectPoller poller = new CustomTemplateDetectPoller();
        try {
            // Polling is started here; each round's call to getPendingTemplates adds one to
            // rows.reads.
            poller.startPolling(0, 50, TimeUnit.MILLISECONDS);

            // The loop waits at most 5 s, checking every 20 ms, so a poller that stops after its
            // first round fails the assertion instead of hanging the test.
            long deadline = System.currentTimeMillis() + 5_000;
            while (rows.reads.get() < 2 && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
            }
            assertTrue("a second round reads the templates", rows.reads.get() >= 2);
        } finally {
            // Polling is cancelled before the dao field is cleared, so a round that starts late
            // does not find it null.
            poller.cancelPolling();
            dao.set(CustomTemplateRepository.getInstance(), null);
        }
    }

    /** The settings' keys are hidden (one empty key), so a value stored for one would stop the next screen's read. */
    private static void emptyPreferences() {
        // commit writes synchronously, so the cleared preferences are in place before anything
        // reads them next.
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().clear().commit();
    }

    /** Saves the faces in turn (the last is listed first), then empties the preferences the list was stored in. */
    private static void saveFaces(String... paths) {
        // Each path is saved as a separate FacialFeature, in the order given.
        for (String path : paths) {
            AppSettings.getInstance().saveFacialFeature(RuntimeEnvironment.getApplication(),
                    new FacialFeature(path, null, null, false, null));
        }
        // This clears only the stored preferences; the in-memory face list that the screens
        // observe keeps the saved faces.
        emptyPreferences();
    }

    /** A video file the metadata reader knows as durationMs long, 640 x 360. */
    private static Uri videoOfMs(long durationMs) throws Exception {
        // Every call writes the same file name, so a later video replaces the earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The 4096 zero bytes only make the file exist. Duration and size come from the shadow
            // metadata below, keyed by the file's DataSource, not from the bytes.
            out.write(new byte[4096]);
        }
        Uri video = Uri.fromFile(file);
        DataSource source = DataSource.toDataSource(RuntimeEnvironment.getApplication(), video);
        // Duration is registered in milliseconds as a string, the format MediaMetadataRetriever
        // returns.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        return video;
    }

    private static ActivityController<VideoTrimActivity> openTrim(Uri video) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoTrimActivity.start(host, video);
        ActivityController<VideoTrimActivity> trim = Robolectric.buildActivity(VideoTrimActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        // This runs startup work the screen posted, so callers inspect a screen that has finished
        // loading.
        shadowOf(Looper.getMainLooper()).idle();
        return trim;
    }

    /**
     * Depth-first in child order: the root itself is returned if it matches, otherwise the first
     * match found. The result is null when nothing matches or when a non-group view does not
     * match.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * detectTaskId may be null for a template never sent for detection. URL, type and a current
     * timestamp are always set.
     */
    private static CustomTemplateRecord template(String key, String detectTaskId) {
        CustomTemplateRecord record = new CustomTemplateRecord();
        record.setPrimaryKey(key);
        record.setBodyTemplateId("body-" + key);
        record.setDetectTaskId(detectTaskId);
        record.setDetectTaskUrl("/ask");
        record.setDetectTaskType("detect");
        record.setTimestamps(System.currentTimeMillis());
        return record;
    }

    /**
     * A null target sets a static field; the field may be private.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Template rows by primary key, as the repository hands its DAO; counts the reads of the pending ones. */
    static final class TemplateRowsDao extends CustomTemplateDao {
        private final Map<String, CustomTemplateRecord> table = new LinkedHashMap<>();
        final AtomicInteger reads = new AtomicInteger();

        @Override
        public Flowable<List<CustomTemplateRecord>> observeAllTemplates() {
            // Neither stream emits anything, so code that observes templates never gets an update
            // from this table.
            return Flowable.never();
        }

        @Override
        public Flowable<CustomTemplateRecord> observeTemplateByKey(String primaryKey) {
            return Flowable.never();
        }

        @Override
        public synchronized CustomTemplateRecord getTemplateByKey(String primaryKey) {
            return table.get(primaryKey);
        }

        @Override
        public synchronized List<CustomTemplateRecord> getTemplatesByDetectTaskId(String detectTaskId) {
            List<CustomTemplateRecord> found = new ArrayList<>();
            for (CustomTemplateRecord record : table.values()) {
                // Records whose detect task id is null never match.
                if (detectTaskId.equals(record.getDetectTaskId())) {
                    found.add(record);
                }
            }
            return found;
        }

        @Override
        public synchronized List<CustomTemplateRecord> getPendingTemplates() {
            // Each call counts as one round's read. Every row is returned whatever its status, as
            // a copy, so a later delete does not change a list already handed out.
            reads.incrementAndGet();
            return new ArrayList<>(table.values());
        }

        @Override
        public void insertList(List<CustomTemplateRecord> templates) {
            // The list variants delegate to the synchronized varargs methods so that locking
            // happens in one place.
            insertTemplates(templates.toArray(new CustomTemplateRecord[0]));
        }

        @Override
        public synchronized void insertTemplates(CustomTemplateRecord... templates) {
            for (CustomTemplateRecord record : templates) {
                // Rows are keyed by primary key; inserting a duplicate key replaces the earlier
                // row.
                table.put(record.getPrimaryKey(), record);
            }
        }

        @Override
        public void updateList(List<CustomTemplateRecord> templates) {
            updateTemplates(templates.toArray(new CustomTemplateRecord[0]));
        }

        @Override
        public synchronized void updateTemplates(CustomTemplateRecord... templates) {
            for (CustomTemplateRecord record : templates) {
                // replace changes only keys still present, so an update for a deleted row leaves
                // it deleted, as in the deletion test.
                table.replace(record.getPrimaryKey(), record);
            }
        }

        @Override
        public void deleteList(List<CustomTemplateRecord> templates) {
            deleteTemplates(templates.toArray(new CustomTemplateRecord[0]));
        }

        @Override
        public synchronized void deleteTemplates(CustomTemplateRecord... templates) {
            for (CustomTemplateRecord record : templates) {
                // Removing a key that is not present does nothing.
                table.remove(record.getPrimaryKey());
            }
        }
    }
}
