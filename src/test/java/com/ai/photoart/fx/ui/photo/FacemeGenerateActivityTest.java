/*
 * Runs FacemeGenerateActivity under Robolectric with twenty styles cached in PhotoStyleManager
 * before the page starts. Each page is launched through FacemeGenerateActivity.start from a plain
 * host activity, and the intent it starts is used to build the page, so the page gets the extras
 * start() sets. The tests push results or errors into PhotoStyleViewModel's LiveData and then
 * check the row's generating marker, the generate button, or the next started activity. The VIP
 * test puts a counting view model into the page's store before setup. The last test drives
 * FacemeStylesAdapter on its own, mixing setItemsNoDiff with submitList while background diffs are
 * pending.
 */
package com.ai.photoart.fx.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.PhotoBean;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.ui.UploadScreens;
import com.ai.photoart.fx.ui.photo.adapter.FacemeStylesAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.ui.photo.viewmodel.PhotoStyleViewModel;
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

import backend.BackendServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Faceme generate: the styles are generated one at a time, in their queue's order; a face error's Retake fails the style,
 * the queue goes on and the controls come back; a VIP's first style is asked for once; its style list keeps a list set
 * while an older diff runs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FacemeGenerateActivityTest {

    /**
     * Started before and stopped after each test, so no test sees requests left by another.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
    }

    @After
    public void stopBackend() {
        backend.stop();
        PhotoStyleManager.getInstance().cacheStyles("", null); // the styles load again on the next call
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aResultForAStyleNotGeneratingLeavesTheGeneratingStyleInPlace() {
        // Twenty styles with ids s0 to s19, all of type "faceme".
        ArrayList<DisplayableStyle> styles = new ArrayList<>();
        for (int i = 0; i < 20; i++) { // one batch, the default batch size
            styles.add(UploadScreens.style("s" + i, "faceme", 1, "S" + i));
        }
        // Cached before the page starts, so the page shows these styles in this order.
        PhotoStyleManager.getInstance().cacheStyles("", styles);
        // A plain host activity whose startActivity call is recorded, so the intent built by
        // start() can be read back.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FacemeGenerateActivity.start(host, "face.jpg", "", ""); // any gender and skin tone
        FacemeGenerateActivity page = Robolectric.buildActivity(FacemeGenerateActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.rv_styles);
        // The queue starts at the first style, so row 0 is the one showing its generating layout.
        assertEquals(View.VISIBLE, generating(list, 0));

        // The second style is still waiting in the queue when its result arrives.
        PhotoStyle waiting = (PhotoStyle) styles.get(1);
        ((MutableLiveData<Pair<PhotoStyle, PhotoStyleParamsResult>>) new ViewModelProvider(page)
                .get(PhotoStyleViewModel.class).getResults())
                .setValue(new Pair<>(waiting, new PhotoStyleParamsResult(waiting, "gone.jpg", null, null)));
        // Lets the results observer handle the out-of-turn result before the row is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Row 0 still shows its marker, so a result for another style did not move or clear it.
        assertEquals(View.VISIBLE, generating(list, 0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void retakeOnAFaceErrorFailsTheStyleAndFreesTheControls() {
        ArrayList<DisplayableStyle> styles = new ArrayList<>();
        for (int i = 0; i < 20; i++) { // one batch, the default batch size
            styles.add(UploadScreens.style("s" + i, "faceme", 1, "S" + i));
        }
        PhotoStyleManager.getInstance().cacheStyles("", styles);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FacemeGenerateActivity.start(host, "face.jpg", "", "");
        FacemeGenerateActivity page = Robolectric.buildActivity(FacemeGenerateActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View generate = page.findViewById(R.id.btn_generate);
        // Off while the first style is generating.
        assertFalse(generate.isEnabled());

        ((MutableLiveData<Pair<PhotoStyle, ErrorCode>>) new ViewModelProvider(page)
                .get(PhotoStyleViewModel.class).getErrors())
                .setValue(new Pair<>((PhotoStyle) styles.get(0), ErrorCode.NO_FACE));
        // Lets the error observer show its dialog before the Retake tap.
        shadowOf(Looper.getMainLooper()).idle();
        UploadScreens.tapInDialog(page, R.id.btn_ok); // Retake

        // the next styles fail at once (face.jpg is no file), so the queue ends
        assertEquals(PhotoSelectActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Every remaining style has failed, so the queue has ended and the control is usable
        // again.
        assertTrue(generate.isEnabled());
    }

    @Test
    public void aVipOpeningThePageAsksForTheFirstStyleOnce() throws Exception {
        ArrayList<DisplayableStyle> styles = new ArrayList<>();
        for (int i = 0; i < 20; i++) { // one batch, the default batch size
            // Each style is built the same way as in the other tests; only the gender is cleared
            // below.
            PhotoStyle style = UploadScreens.style("s" + i, "faceme", 1, "S" + i);
            style.setGender(null); // for every gender: the gender extra shares the photo's hidden key
            styles.add(style);
        }
        PhotoStyleManager.getInstance().cacheStyles("", styles);
        File face = new File(RuntimeEnvironment.getApplication().getFilesDir(), "face.jpg");
        // Creates a real empty file so the path passed to start() points at something that exists.
        face.createNewFile();
        UploadScreens.signInVip();
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            // The same path is passed for all three arguments, so whichever extra the page reads,
            // it gets this file.
            FacemeGenerateActivity.start(host, face.getAbsolutePath(), face.getAbsolutePath(), face.getAbsolutePath());
            ActivityController<FacemeGenerateActivity> page = Robolectric.buildActivity(FacemeGenerateActivity.class,
                    shadowOf(host).getNextStartedActivity());
            // the page's style view model, counting the requests the page asks of it
            AtomicInteger requests = new AtomicInteger();
            // The subclass is stored in the page's store before setup, so the page's own lookup of
            // PhotoStyleViewModel returns it. Its generateStyle override only counts calls.
            new ViewModelProvider(page.get().getViewModelStore(), new ViewModelProvider.Factory() {
                @NonNull
                @Override
                @SuppressWarnings("unchecked")
                public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                    return (T) new PhotoStyleViewModel() {
                        @Override
                        public void generateStyle(PhotoStyle photoStyle, List<PhotoBean> photoPaths) {
                            requests.incrementAndGet();
                        }
                    };
                }
            }).get(PhotoStyleViewModel.class);

            // setup runs onCreate through onResume. Idling afterwards lets queued start-up work
            // run, so a duplicate request would be counted.
            page.setup();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, requests.get());
        } finally {
            // Clears the VIP user even if an assertion fails, keeping later tests signed out.
            UserInfoHolder.getInstance().setUserInfo(null);
        }
    }

    @Test
    public void aListSetWhileADiffRunsIsNotOverwrittenByThatDiff() {
        // the background diffs run at once; their results wait on the main thread
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            FacemeStylesAdapter adapter = new FacemeStylesAdapter();
            // Counts rows from the adapter's notifications alone: onChanged resets the count to
            // the adapter's size, and insert and remove events adjust it. If a stale diff were
            // applied, this count and the real count would disagree.
            int[] rows = {0};
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    rows[0] = adapter.getItemCount();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    rows[0] += itemCount;
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    rows[0] -= itemCount;
                }
            });
            // Two direct sets alternate with two diffed submits, so the first submit's diff is
            // still pending when later lists arrive.
            adapter.setItemsNoDiff(new ArrayList<>(List.of(new PhotoStyle())));
            adapter.submitList(new ArrayList<>(List.of(new PhotoStyle(), new PhotoStyle())));
            adapter.setItemsNoDiff(new ArrayList<>(List.of(new PhotoStyle(), new PhotoStyle(), new PhotoStyle())));
            PhotoStyle last = new PhotoStyle();
            adapter.submitList(new ArrayList<>(List.of(last)));
            // Delivers the pending diff results on the main thread.
            shadowOf(Looper.getMainLooper()).idle();

            // assertSame checks identity: the adapter must hold the object from the last submit,
            // not an item from an earlier list.
            assertSame(last, adapter.getItem(0));
            // Here both should be 1, the size of the last list submitted.
            assertEquals("rows the list was told of", adapter.getItemCount(), rows[0]);
        } finally {
            ShadowPausedAsyncTask.reset();
        }
    }

    /**
     * Returns the visibility of a row's generating layout. The row must be laid out, since
     * findViewHolderForAdapterPosition gives null for a row that is not.
     */
    private static int generating(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ly_generating).getVisibility();
    }
}
