/*
 * Feeds generate answers to BasePhotoViewModel.handleResponse and reads back what is saved through
 * GenerateTaskRepository. Before each test, reflection swaps the repository singleton's DAO for
 * RowsDao, an in-memory table whose observe methods emit its rows again after every change. The
 * two tests cover a task answer, stored as a record with its task URL, and an image answer, stored
 * with the path handed to the success callback. After each test, the view model's requests and the
 * poller are cancelled and the DAO field is set back to null.
 */
package com.ai.photoart.fx.ui.photo.basic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;

import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.db.GenerateTaskDao;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.ui.UploadScreens;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.task.GenerateTaskPoller;
import backend.BackendServer;
import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;

/**
 * A generated result: the answer is saved as a record in My creations; a task answer's record is the one
 * the generate screen then watches. Room's SQL and database name are hidden strings, so the rows are kept by a DAO
 * that the repository is handed: the test sees what the save path hands the repository.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BasePhotoViewModelTest {

    /**
     * Static, so one backend serves the whole class; it is started once and stopped once.
     */
    private static BackendServer backend;

    private final RowsDao rows = new RowsDao();
    private final BasePhotoViewModel<String, String> viewModel = new BasePhotoViewModel<String, String>() {
    };
    /**
     * Collects each success path, or "error" for a failure, in the order the callbacks arrive.
     */
    private final List<String> results = new ArrayList<>();
    private final BasePhotoViewModel.ResultCallback callback = new BasePhotoViewModel.ResultCallback() {
        @Override
        public void onSuccess(String resultPath) {
            results.add(resultPath);
        }

        @Override
        public void onError(Throwable throwable) {
            results.add("error");
        }
    };

    @BeforeClass
    public static void startBackend() throws Exception {
        // the view model's repository needs a backend address even where the answer is handed in
        backend = BackendServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void handRowsToRepository() throws Exception {
        setDao(rows);
    }

    @After
    public void restoreRepository() throws Exception {
        // Stops the view model's requests and the poller, then sets the repository singleton's DAO
        // back to null so later tests do not see this test's rows.
        viewModel.cancelRequests();
        GenerateTaskPoller.getInstance().cancelPolling();
        setDao(null);
    }

    @Test
    public void taskAnswerIsStoredAndWatched() {
        // A task answer with an id, a URL path, a type and a wait interval, parsed with Gson the
        // same way a server reply would be.
        PhotoStyleResponse task = new Gson().fromJson(
                "{\"task_id\":\"task7\",\"url_path\":\"v1/api/task/ask/task7\",\"task_type\":\"portrait\",\"wait_interval\":2}",
                PhotoStyleResponse.class);
        viewModel.handleResponse(task, UploadScreens.style("oil", "portrait", 1, "Oil"), callback);

        // Blocks until a record with id task7 appears, failing after 5 seconds if none does.
        GenerateTaskRecord stored = GenerateTaskRepository.getInstance().observeById("task7")
                .timeout(5, TimeUnit.SECONDS).blockingFirst();
        assertEquals("oil", stored.getStyleId());
        assertEquals("v1/api/task/ask/task7", stored.getTaskUrl());
    }

    @Test
    public void imageAnswerIsStoredWithItsFile() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        PhotoStyleResponse answer = new PhotoStyleResponse();
        answer.setImage(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        // Gives the view model an image answer: a Base64 encoded 8 by 8 PNG, with no task id.
        viewModel.handleResponse(answer, UploadScreens.style("ghibli", "filter", 10, "Ghibli"), callback);

        // Idles the main looper until a callback arrives or 5 seconds pass, so callbacks posted to
        // the main thread get to run.
        for (long end = System.currentTimeMillis() + 5000; results.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Flattens each emitted list into single records and takes the first one, waiting up to 5
        // seconds.
        GenerateTaskRecord stored = GenerateTaskRepository.getInstance().observeAll().flatMapIterable(list -> list)
                .timeout(5, TimeUnit.SECONDS).blockingFirst();
        // The saved record points at the same file the success callback reported.
        assertEquals(results.get(0), stored.getResultPath());
        assertEquals("ghibli", stored.getStyleId());
    }

    /**
     * Writes straight into the repository singleton's private dao field; passing null clears it.
     */
    private static void setDao(GenerateTaskDao dao) throws Exception {
        Field field = GenerateTaskRepository.class.getDeclaredField("dao");
        field.setAccessible(true);
        field.set(GenerateTaskRepository.getInstance(), dao);
    }

    /** Rows by what the repository hands its DAO; each change re-emits them, as Room's observed queries do. */
    static final class RowsDao extends GenerateTaskDao {
        /**
         * Starts with an empty list and replays the latest list to new subscribers, so observing
         * after an insert still shows that insert.
         */
        private final BehaviorProcessor<List<GenerateTaskRecord>> table = BehaviorProcessor.createDefault(new ArrayList<>());

        /**
         * Copies the current rows and drops any row sharing a task id with the incoming ones. For
         * inserts, it then appends the new rows and emits the result. For example, [A(task7)] plus
         * an insert of A'(task7) gives [A'(task7)]. Synchronized, so two concurrent changes cannot
         * both start from the same copy and lose an update.
         */
        private synchronized void change(boolean insert, List<GenerateTaskRecord> tasks) {
            List<GenerateTaskRecord> next = new ArrayList<>(table.getValue());
            next.removeIf(row -> tasks.stream().anyMatch(t -> t.getTaskId().equals(row.getTaskId())));
            if (insert) {
                next.addAll(tasks);
            }
            table.onNext(next);
        }

        @Override
        public Flowable<List<GenerateTaskRecord>> observeAllTasks() {
            // Empty lists, the starting one included, are filtered out, so a blocking first()
            // waits for a real row.
            return table.filter(list -> !list.isEmpty());
        }

        @Override
        public Flowable<GenerateTaskRecord> observeTaskById(String taskId) {
            // Flattens every emission, so a matching row is emitted again after each change to the
            // table.
            return table.concatMapIterable(list -> list).filter(row -> taskId.equals(row.getTaskId()));
        }

        @Override
        public Flowable<Integer> observeTaskCount() {
            // Emits 0 first, from the initial empty list.
            return table.map(List::size);
        }

        @Override
        public void insertTasks(GenerateTaskRecord... tasks) {
            change(true, Arrays.asList(tasks));
        }

        @Override
        public void insertTaskList(List<GenerateTaskRecord> tasks) {
            change(true, tasks);
        }

        @Override
        public void updateTasks(GenerateTaskRecord... tasks) {
            // Updates behave like inserts: a row with the same task id is replaced, and a new one
            // is added.
            change(true, Arrays.asList(tasks));
        }

        @Override
        public void updateTaskList(List<GenerateTaskRecord> tasks) {
            change(true, tasks);
        }

        @Override
        public void deleteTasks(GenerateTaskRecord... tasks) {
            change(false, Arrays.asList(tasks));
        }

        @Override
        public void deleteTaskList(List<GenerateTaskRecord> tasks) {
            change(false, tasks);
        }

        @Override
        public List<GenerateTaskRecord> getProcessingTasks() {
            // Always empty, so nothing reading processing tasks finds any.
            return new ArrayList<>();
        }

        @Override
        public List<GenerateTaskRecord> getProcessingTaskById(String taskId) {
            return new ArrayList<>();
        }
    }
}
