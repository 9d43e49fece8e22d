/*
 * Runs AiAvatarGenerateActivity under Robolectric against a local BackendServer that each test
 * starts and stops. Each test builds the page and then drains the main looper, so posted work and
 * LiveData observers run before anything is checked. Two tests act on the page's
 * AiAvatarStyleViewModel. One pushes an error into it; the other puts a counting subclass into the
 * page's view model store before setup, so the page uses that subclass. The last two tests work on
 * the results adapter, whose position 0 is a header row, and record what it reports to a data
 * observer.
 */
package com.ai.photoart.fx.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.beans.AiAvatarParamsOrigin;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.ui.photo.adapter.AiAvatarGenerateAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.viewmodel.AiAvatarStyleViewModel;
import com.ai.photoart.fx.ui.UploadScreens;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoeditor.fx.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

/** AI avatar generate: a face error's Retake fails the item, the queue goes on and the controls come back; a VIP's queue starts
 * once; emptying the list or giving it a new one keeps its header. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AiAvatarGenerateActivityTest {

    /**
     * Replaced before every test, so no test sees requests or state left by another.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
    }

    @After
    public void stopBackend() {
        // Runs after every test, failed ones included, so the backend never outlives its test.
        backend.stop();
    }

    @Test
    public void retakeOnAFaceErrorFailsTheItemAndFreesTheControls() {
        AiAvatarGenerateActivity page = Robolectric.buildActivity(AiAvatarGenerateActivity.class).setup().get();
        // Drains the main looper so the queue's first request and any LiveData deliveries have
        // happened before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        View generate = page.findViewById(R.id.btn_generate);
        // The button is off while the queue runs, so finding it on at the end shows a change made
        // by the Retake path.
        assertFalse(generate.isEnabled());
        RecyclerView list = page.findViewById(R.id.rv_results);
        // Position 1 is the first real item, because the adapter's header occupies position 0.
        AiAvatarParamsOrigin head = ((AiAvatarGenerateAdapter) list.getAdapter()).getItem(1); // 0 is the header

        // ViewModelProvider(page) returns the same instance the page holds, because both look it
        // up by class in the page's store. setValue must be called on the main thread, which is
        // where the test runs.
        new ViewModelProvider(page).get(AiAvatarStyleViewModel.class).getErrorLiveData()
                .setValue(new Pair<>(head, ErrorCode.NO_FACE));
        // Lets the error observer run and show its dialog before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        // Presses the dialog's OK button.
        UploadScreens.tapInDialog(page, R.id.btn_ok); // Retake

        // the next item fails at once (the photo path is under a hidden extra key), so the queue ends

        assertEquals(PhotoSelectActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The queue has ended, so the generate control is usable again.
        assertTrue(generate.isEnabled());
    }

    @Test
    public void aVipOpeningThePageSendsTheFirstItemOnce() throws Exception {
        // An empty file in the app's files directory, so the photo extra names a path that exists.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "face.jpg");
        photo.createNewFile();
        // Makes the current user a VIP for this test only; the finally block clears the user info
        // so later tests start signed out.
        UploadScreens.signInVip();
        try {
            // buildActivity without setup creates the activity object but does not run onCreate,
            // so its view model store can be primed first.
            ActivityController<AiAvatarGenerateActivity> page = Robolectric.buildActivity(AiAvatarGenerateActivity.class,
                    new Intent().putExtra(AiAvatarGenerateActivity.KEY_PHOTO_PATH, photo.getAbsolutePath()));
            // the page's avatar view model, counting the requests the page asks of it
            AtomicInteger requests = new AtomicInteger();
            // The factory's subclass is stored under AiAvatarStyleViewModel's key in the page's
            // own store. When the page later asks for that class, it gets this instance. The
            // override only counts calls and sends nothing.
            new ViewModelProvider(page.get().getViewModelStore(), new ViewModelProvider.Factory() {
                @NonNull
                @Override
                @SuppressWarnings("unchecked")
                public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                    return (T) new AiAvatarStyleViewModel() {
                        @Override
                        public void generateAvatar(AiAvatarParamsOrigin paramsOrigin, String extraData) {
                            requests.incrementAndGet();
                        }
                    };
                }
            }).get(AiAvatarStyleViewModel.class);

            // setup runs the page through create, start and resume. Idling afterwards lets any
            // queued start-up work finish, so a second request would be counted too.
            page.setup();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, requests.get());
        } finally {
            UserInfoHolder.getInstance().setUserInfo(null);
        }
    }

    @Test
    public void emptyingTheListRemovesTheItemsAfterTheHeader() {
        AiAvatarGenerateActivity page = Robolectric.buildActivity(AiAvatarGenerateActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.rv_results);
        AiAvatarGenerateAdapter adapter = (AiAvatarGenerateAdapter) list.getAdapter();
        // The count includes the header, so an adapter with a header and 5 items gives 6.
        int before = adapter.getItemCount();
        // Holds the start and size of the last removal reported; a start of -1 means none was
        // reported.
        int[] removed = {-1, 0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed[0] = positionStart;
                removed[1] = itemCount;
            }
        });

        // Passing null empties the list. The removal must begin at 1 so the header row is left
        // alone.
        adapter.submitList(null);
        assertEquals("the header stays at 0", 1, removed[0]);
        // With a header and 5 items, before is 6, 5 rows are removed and 1 row, the header, is
        // left.
        assertEquals(before - removed[1], adapter.getItemCount());
    }

    @Test
    public void aNewListChangesOnlyTheRowsAfterTheHeader() {
        AiAvatarGenerateActivity page = Robolectric.buildActivity(AiAvatarGenerateActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.rv_results);
        AiAvatarGenerateAdapter adapter = (AiAvatarGenerateAdapter) list.getAdapter();
        List<AiAvatarParamsOrigin> fewer = new ArrayList<>();
        // Copies items 1 through count-2, leaving out the header and the last item. A count of 6
        // gives items 1 to 4, four in all.
        for (int i = 1; i < adapter.getItemCount() - 1; i++) {
            fewer.add(adapter.getItem(i));
        }
        // Starts at MAX_VALUE so the first reported position always becomes the minimum.
        int[] firstRowTold = {Integer.MAX_VALUE};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                firstRowTold[0] = Math.min(firstRowTold[0], positionStart);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                firstRowTold[0] = Math.min(firstRowTold[0], positionStart);
            }
        });

        // the background diff runs at once; its result waits on the main thread
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The executor override is undone in finally, so other tests keep the default AsyncTask
        // executor.
        try {
            adapter.submitList(fewer);
            // The diff has already run; idling delivers its result to the adapter on the main
            // thread.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            ShadowPausedAsyncTask.reset();
        }
        assertEquals("the header stays at 0", 1, firstRowTold[0]);
        // In the example above, 4 items plus the header gives 5 rows.
        assertEquals(fewer.size() + 1, adapter.getItemCount());
    }
}
