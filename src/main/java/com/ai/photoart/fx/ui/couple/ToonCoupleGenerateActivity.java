/*
 * Runs the two-photo cartoon generation screen. onCreate reads both image paths from saved state
 * or the launching intent, wires the back button and subscribes to the view model's results and
 * errors. It then calls startGeneration, which restarts a 100 ms progress timer and asks the view
 * model to generate. A result opens the save screen with the result string and both input paths,
 * then finishes; an error shows a retry dialog handled by RetryDialogListener. Back shows a
 * discard dialog, and only its confirming action closes the screen. The timer subscription is
 * disposed when restarted and in onDestroy.
 */
package com.ai.photoart.fx.ui.couple;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.databinding.ActivityToonCoupleGenerateBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.couple.viewmodel.ToonCoupleViewModel;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.quametix.common.utils.DeviceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ToonCoupleGenerateActivity extends BaseActivity {

    private static final String TAG = StringDecoder.decode("", "");

    /**
     * Each key serves both as the intent extra set by start and as the saved-state entry, so
     * readImagePaths reads either source the same way.
     */
    public static final String EXTRA_FIRST_IMAGE_PATH = StringDecoder.decode("", "");
    public static final String EXTRA_SECOND_IMAGE_PATH = StringDecoder.decode("", "");

    private ActivityToonCoupleGenerateBinding binding;
    private ToonCoupleViewModel viewModel;
    @Nullable
    private Disposable progressDisposable;

    private String firstImagePath;
    private String secondImagePath;

    private void onCloseClicked(View view) {
        onBackPressed();
    }

    private void updateProgress(Long value) throws Exception {
        // Ticks can still arrive while the activity is finishing, and Glide.with rejects a
        // destroyed activity, so such ticks are dropped.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // value counts 100 ms ticks from 0, so the bar rises by one per tick and stays at 90 from
        // the ninth second on.
        binding.pbLoading.setProgress(Math.min(value.intValue(), 90));
        // Swap the preview between the two photos every 1.1 s
        if (value % 11 == 0) {
            // Ticks 0 and 22 load the first photo; ticks 11 and 33 load the second.
            String path = value % 22 == 0 ? firstImagePath : secondImagePath;
            Glide.with(this)
                    .load(path)
                    .placeholder(R.color.color_black_900)
                    .into(binding.ivLoading);
        }
    }

    private static void onProgressComplete() throws Exception {
    }

    /**
     * Passing an error consumer keeps RxJava from sending an error to its global handler.
     */
    private static void ignoreProgressError(Throwable throwable) throws Exception {
    }

    private void onGenerateSuccess(Pair<Void, String> pair) {
        // pair.second is the generated result handed on to the save screen.
        ToonCoupleSaveActivity.start(this, pair.second, firstImagePath, secondImagePath);
        finish();
    }

    private void onGenerateError(Pair<Void, ErrorCode> pair) {
        CommonDialogFragment.showTitledDialog(getSupportFragmentManager(),
                R.string.please_retry,
                R.string.image_generate_retry_dialog,
                R.string.retry,
                new RetryDialogListener(this));
    }

    private void setListeners() {
        binding.btnBack.setOnClickListener(this::onCloseClicked);
    }

    public static void start(Context context, String firstImagePath, String secondImagePath) {
        Intent intent = new Intent(context, ToonCoupleGenerateActivity.class);
        intent.putExtra(EXTRA_FIRST_IMAGE_PATH, firstImagePath);
        intent.putExtra(EXTRA_SECOND_IMAGE_PATH, secondImagePath);
        context.startActivity(intent);
    }

    private void readImagePaths(@Nullable Bundle savedInstanceState,
                                @Nullable Intent intent) {
        // Saved state is preferred; if neither source exists, both paths stay null and are passed
        // to generateToon as such.
        if (savedInstanceState != null) {
            firstImagePath = savedInstanceState.getString(EXTRA_FIRST_IMAGE_PATH);
            secondImagePath = savedInstanceState.getString(EXTRA_SECOND_IMAGE_PATH);
        } else if (intent != null) {
            firstImagePath = intent.getStringExtra(EXTRA_FIRST_IMAGE_PATH);
            secondImagePath = intent.getStringExtra(EXTRA_SECOND_IMAGE_PATH);
        }
    }

    private void observeViewModel() {
        viewModel = new ViewModelProvider(this).get(ToonCoupleViewModel.class);
        viewModel.getResults()
                .observe(this, this::onGenerateSuccess);
        viewModel.getErrors()
                .observe(this, this::onGenerateError);
        // Must run after viewModel is assigned, since startGeneration uses it; because this is
        // called from every onCreate, a recreated activity starts a new generation.
        startGeneration();
    }

    private void startProgressTimer() {
        // Disposing first keeps a retry from running two timers at once, and the new timer starts
        // again at tick 0.
        stopProgressTimer();

        // interval emits its first tick at once; observeOn moves ticks to the main thread, where
        // updateProgress touches views.
        progressDisposable = Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateProgress, ToonCoupleGenerateActivity::ignoreProgressError, ToonCoupleGenerateActivity::onProgressComplete);
    }

    private void stopProgressTimer() {
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
    }

    /**
     * Package-private so RetryDialogListener can rerun it.
     */
    final void startGeneration() {
        startProgressTimer();
        viewModel.generateToon(firstImagePath,
                secondImagePath);
        AnalyticsLogger.logEvent(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                DeviceUtils.getDeviceName(this));
    }

    @Override
    public void onBackPressed() {
        CommonDialogFragment.showDiscardPhoto(getSupportFragmentManager(), new CommonDialogFragment.ActionListener() {
            @Override
            public void onTertiary() {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityToonCoupleGenerateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        readImagePaths(savedInstanceState, getIntent());
        setListeners();
        observeViewModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopProgressTimer();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_FIRST_IMAGE_PATH, firstImagePath);
        outState.putString(EXTRA_SECOND_IMAGE_PATH, secondImagePath);
    }
}
