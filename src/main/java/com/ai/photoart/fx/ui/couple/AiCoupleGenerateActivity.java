/*
 * Shows progress while a couple-photo generation task runs and then routes to the result. onCreate
 * reads the task id, photo style and both portrait paths from saved state or the launching intent,
 * then sets up the views. It starts view-model polling of that task and a 100 ms timer that eases
 * the bar, alternates the two portraits and swaps the status label for a leave tip. Each published
 * record may update the status, open the save screen and finish, or show a failure dialog handled
 * by ResultDialogListener. The timer is disposed in onDestroy.
 */
package com.ai.photoart.fx.ui.couple;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.task.GenerateTaskPoller;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ActivityAiCoupleGenerateBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.ui.photo2video.viewmodel.VideoCoupleGenerateViewModel;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Priority;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class AiCoupleGenerateActivity extends BaseActivity {

    private static final String EXTRA_TAG = StringDecoder.decode("", "");

    /**
     * These keys serve both as intent extras in start and as bundle keys in onSaveInstanceState,
     * so restoreArguments reads either source with them.
     */
    public static final String EXTRA_TASK_ID = StringDecoder.decode("", "");
    public static final String EXTRA_PHOTO_STYLE = StringDecoder.decode("", "");
    public static final String EXTRA_MALE_PATH = StringDecoder.decode("", "");
    public static final String EXTRA_FEMALE_PATH = StringDecoder.decode("", "");

    /**
     * The bar counts up to 1000, but the timer only carries it to PROGRESS_TARGET of that, 980, so
     * it never shows complete on its own.
     */
    private static final int MAX_PROGRESS = 1000;
    private static final float PROGRESS_TARGET = 0.98f;

    private ActivityAiCoupleGenerateBinding binding;
    PhotoStyle photoStyle;
    private String taskId;
    private String malePath;
    private String femalePath;

    private VideoCoupleGenerateViewModel viewModel;
    private Disposable progressSubscription;

    /**
     * photoStyle must not be null, since onCreate, onPause and onResume all dereference it.
     */
    public static void start(Context context, String taskId, PhotoStyle photoStyle, String malePath, String femalePath) {
        Intent intent = new Intent(context, AiCoupleGenerateActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        intent.putExtra(EXTRA_MALE_PATH, malePath);
        intent.putExtra(EXTRA_FEMALE_PATH, femalePath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAiCoupleGenerateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Order matters: arguments must be restored before setupViews and startGeneration read
        // photoStyle, and before observeViewModel polls taskId.
        restoreArguments(savedInstanceState, getIntent());
        setupViews();
        observeViewModel();
        startGeneration();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeProgressTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shared poller is told this style's category is disabled while the screen is paused,
        // and enabled again in onResume.
        GenerateTaskPoller.getInstance().markCategoryDisabled(photoStyle.getCategoryId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        GenerateTaskPoller.getInstance().markCategoryEnabled(photoStyle.getCategoryId());
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the extra keys so a recreated activity resumes the same task and portraits.
        outState.putString(EXTRA_TASK_ID, taskId);
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
        outState.putString(EXTRA_MALE_PATH, malePath);
        outState.putString(EXTRA_FEMALE_PATH, femalePath);
    }

    /**
     * Saved state takes priority over the intent; with neither present, all four fields stay null.
     */
    private void restoreArguments(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            taskId = savedInstanceState.getString(EXTRA_TASK_ID);
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
            malePath = savedInstanceState.getString(EXTRA_MALE_PATH);
            femalePath = savedInstanceState.getString(EXTRA_FEMALE_PATH);
        } else if (intent != null) {
            taskId = intent.getStringExtra(EXTRA_TASK_ID);
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
            malePath = intent.getStringExtra(EXTRA_MALE_PATH);
            femalePath = intent.getStringExtra(EXTRA_FEMALE_PATH);
        }
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked);

        String youCanLeaveText = getString(R.string.you_can_leave_to_create_more);
        String artGalleryStr = getString(R.string.art_gallery);
        // Masking with 0xFFFFFF drops the alpha byte so only the RGB value is formatted; for
        // example, 0xFFD4A017 becomes 0xD4A017.
        int textColor = getColor(R.color.color_dark_yellow) & 0xFFFFFF;
        String artGalleryAddColor = String.format(Locale.getDefault(), StringDecoder.decode("", ""), textColor, artGalleryStr);
        String leaveToCreateText = getString(R.string.find_your_creations_in_sth_later, artGalleryAddColor);
        // The coloured gallery name is inserted into the find-your-creations string and joined
        // with the leave text through a second decoded pattern. The combined string is then parsed
        // as HTML.
        binding.tvLeaveTip.setText(Html.fromHtml(String.format(Locale.getDefault(), StringDecoder.decode("", ""), youCanLeaveText, leaveToCreateText)));

        binding.btnGallery.setOnClickListener(this::onGalleryClicked);

        // Shows the style's preview image behind the progress UI, blurred with radius 25 after
        // downsampling by 4 and loaded at immediate priority.
        com.bumptech.glide.Glide.with(this)
                .load(photoStyle.getPreviewListPic())
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .transform(new BlurTransformation(25, 4))
                .into(binding.ivBackground);
    }

    private void observeViewModel() {
        // The view model is scoped to this activity, and LiveData delivers records to
        // onTaskRecordChanged only while the activity is at least started.
        viewModel = new ViewModelProvider(this).get(VideoCoupleGenerateViewModel.class);
        viewModel.getRecordLiveData().observe(this, this::onTaskRecordChanged);
        viewModel.startPolling(taskId);
    }

    /**
     * A null record ends the screen with an error toast. Otherwise the status is compared with
     * decoded constants. The first match only relabels the status text, and only for one
     * particular result error. The second opens the save screen. Any other status counts as
     * failure.
     */
    private void onTaskRecordChanged(GenerateTaskRecord record) {
        if (record == null) {
            Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            if (StringDecoder.decode("", "").equals(record.getTaskStatus())) {
                if (StringDecoder.decode("", "").equals(record.getResultError())) {
                    binding.tvStatus.setText(R.string.downloading_);
                }
            } else if (StringDecoder.decode("", "").equals(record.getTaskStatus())) {
                // pass the result to the couple save screen
                AiCoupleSaveActivity.launchSaveScreen(this, record.getResultPath(), photoStyle, malePath, femalePath);
                // Finishing after the launch keeps this progress screen off the back stack behind
                // the result.
                finish();
            } else {
                // failed
                String error = record.getResultError();
                int titleRes;
                int contentRes;
                // Two known error values get their own prohibited-content or no-face title and
                // description. Any other error, including null, gets the generic failure text.
                if (StringDecoder.decode("", "").equals(error)) {
                    titleRes = R.string.result_prohibited_content_title;
                    contentRes = R.string.result_prohibited_content_desc;
                } else if (StringDecoder.decode("", "").equals(error)) {
                    titleRes = R.string.result_no_face_detected_title;
                    contentRes = R.string.result_no_face_detected_desc;
                } else {
                    titleRes = R.string.result_failed_title;
                    contentRes = R.string.result_failed_desc;
                }

                // The dialog reports its action to ResultDialogListener, whose onTertiary deletes
                // the failed record and closes this screen.
                CommonDialogFragment.showCustomButtons(getSupportFragmentManager(),
                        titleRes,
                        contentRes,
                        R.string.ok,
                        0,
                        new ResultDialogListener(this, record));
            }
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onGalleryClicked(View view) {
        // Opens the main screen without finishing this one.
        MainActivity.launch(AiCoupleGenerateActivity.this);
    }

    private void startGeneration() {
        // Skips the timer and image loads when the activity is already going away.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // Any earlier timer is disposed first, so only one interval drives the bar.
        disposeProgressTimer();

        binding.progressBar.setEnabled(false);
        binding.progressBar.setMax(MAX_PROGRESS);
        final long unitTimeMills = 100L;
        final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(0.75f);
        // The easing spans this style's business-type timeout; after that time has passed, the bar
        // stays at 980.
        final long timeoutMillis = PhotoToolHelper.getTimeoutMillis(photoStyle.getBusinessType());

        // interval emits 0, 1, 2 and so on every 100 ms, starting immediately. observeOn delivers
        // each tick index to updateProgress on the main thread, where the views can be touched.
        progressSubscription = Observable.interval(0, unitTimeMills, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progress -> {
                    updateProgress(unitTimeMills,
                            timeoutMillis,
                            decelerateInterpolator,
                            0,
                            PROGRESS_TARGET,
                            progress);
                });

        // Both portraits are loaded once here; updateProgress only toggles their visibility.
        com.bumptech.glide.Glide.with(this)
                .load(malePath)
                .placeholder(R.color.color_black_900)
                .into(binding.ivMale);
        com.bumptech.glide.Glide.with(this)
                .load(femalePath)
                .placeholder(R.color.color_black_900)
                .into(binding.ivFemale);
    }

    /**
     * Maps one tick count to the bar value, which portrait is visible, and whether the status
     * label or the leave tip is shown.
     */
    private void updateProgress(long interval,
                                long timeout,
                                DecelerateInterpolator decelerateInterpolator,
                                float min,
                                float max,
                                Long currentProgress) throws Exception {
        // eased progress from min to max over the timeout, scaled to MAX_PROGRESS
        // 0.98 -> 980
        float realProgress = min + decelerateInterpolator.getInterpolation(Math.min((currentProgress * interval) / (timeout * 1.0f), 1.0f)) * (max - min);
        // Elapsed time is tick * interval. Example with a 60000 ms timeout at tick 300: 30000 /
        // 60000 = 0.5, and DecelerateInterpolator with factor 0.75 gives 1 - (1 - 0.5)^1.5 ≈
        // 0.646. Scaled by 0.98 that is about 0.633, so the bar shows 633.
        binding.progressBar.setProgress((int) (realProgress * MAX_PROGRESS));

        // card progress
        int cycleTime = 4 * 550;
        // The cycle is 2200 ms, with ticks counted as 100 ms each. Ticks 0 to 11 (0 to 1100) show
        // the female image and ticks 12 to 21 (1200 to 2100) the male one. The female image
        // therefore stays up 1.2 s and the male 1.0 s before the cycle repeats at tick 22.
        boolean firstCard = (currentProgress * 100) % cycleTime > 1100;

        binding.ivMale.setVisibility(firstCard ? View.VISIBLE : View.INVISIBLE);
        binding.ivFemale.setVisibility(firstCard ? View.INVISIBLE : View.VISIBLE);

        // text progress
        boolean percent80 = realProgress > 0.5f;
        // Once the eased value passes 0.5 (bar above 500), the status label is hidden and the
        // leave tip shown. Because the value never decreases, this switch happens once.
        binding.tvStatus.setVisibility(percent80 ? View.INVISIBLE : View.VISIBLE);
        binding.tvLeaveTip.setVisibility(percent80 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Tolerates a null or already disposed subscription and clears the field, so both
     * startGeneration and onDestroy can call it.
     */
    private void disposeProgressTimer() {
        if (progressSubscription != null && !progressSubscription.isDisposed()) {
            progressSubscription.dispose();
        }
        progressSubscription = null;
    }

}
