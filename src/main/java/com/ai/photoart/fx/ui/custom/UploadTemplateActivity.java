/*
 * Shows progress while a local video is uploaded and analysed as a custom template, then sends the
 * user on according to the result. onCreate restores the file path and an optional record from
 * saved state or the launching intent. It then starts the upload through the view model, whose
 * template LiveData drives onRecordChanged. A one-minute RxJava timer moves the progress bar by
 * elapsed time, not by real upload progress. On each tick the timer reads the same LiveData to
 * choose between uploading and analysing texts. A null record offers a retry, a success opens the
 * swap screen, and a failure shows a dialog that can delete the record and its file.
 */
package com.ai.photoart.fx.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.common.utils.MediaInfoUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivityUploadTemplateBinding;
import com.ai.photoart.fx.repository.CustomTemplateRepository;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.custom.basic.CustomTemplateHelper;
import com.ai.photoart.fx.ui.custom.viewmodel.UploadTemplateViewModel;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.quametix.common.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class UploadTemplateActivity extends BaseActivity {

    /**
     * Tag for the log line written on every record change.
     */
    private static final String TAG = StringDecoder.decrypt("", "");
    
    /**
     * Each key serves both as an intent extra and as a saved-state key, so restoreState reads
     * either source by the same name.
     */
    public static final String EXTRA_FILE_PATH = StringDecoder.decrypt("", "");
    public static final String EXTRA_TEMPLATE_RECORD = StringDecoder.decrypt("", "");
    
    private ActivityUploadTemplateBinding binding;
    private UploadTemplateViewModel viewModel;
    
    /**
     * Local file being processed; it is null or empty if the intent lacked it, and setupPreview
     * skips the preview in that case.
     */
    private String filePath;
    /**
     * Null when the screen was started through launchWithFilePath; it is passed to startUpload
     * together with filePath.
     */
    private CustomTemplateRecord templateRecord;
    /**
     * Timer subscription, kept so resetProgress can stop it before a restart, on failure and in
     * onDestroy.
     */
    private Disposable progressDisposable;
    
    /**
     * restoreState must run before setupViewModel and setupPreview, because both read filePath and
     * templateRecord. The binding must exist before any of them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUploadTemplateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        restoreState(savedInstanceState, getIntent());
        
        setupClickListeners();
        setupViewModel();
        setupPreview();
    }
    
    /**
     * Runs on every onCreate, so a recreated activity calls startUpload again with the restored
     * values, and the timer starts again from zero.
     */
    private void setupViewModel() {
        viewModel = new ViewModelProvider(this).get(UploadTemplateViewModel.class);
        
        viewModel.getTemplateLiveData().observe(this, this::onRecordChanged);
        
        // 开始上传和分析
        viewModel.startUpload(StringDecoder.decrypt("", ""), filePath, templateRecord);
        
        startProgressTimer();
    }
    
    private void setupClickListeners() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.btnLeave.setOnClickListener(this::onOpenMainClicked);
    }
    
    /**
     * Sizes the container through a ConstraintLayout dimensionRatio string built from the video's
     * aspect ratio, then shows the frame at time 0.
     */
    private void setupPreview() {
        if (!TextUtils.isEmpty(filePath)) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.previewContainer.getLayoutParams();
            layoutParams.dimensionRatio = String.format(Locale.US, StringDecoder.decrypt("", ""),
                    MediaInfoUtils.getVideoAspectRatioFromPath(filePath));
            binding.previewContainer.setLayoutParams(layoutParams);
            Glide.with(this)
                    .load(filePath)
                    .frame(0L)
                    .into(binding.ivPreview);
        }
    }
    
    /**
     * Saved state takes priority over the intent so that values written in onSaveInstanceState
     * survive recreation. When both sources are null, the fields stay null.
     */
    private void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            filePath = savedInstanceState.getString(EXTRA_FILE_PATH);
            templateRecord = savedInstanceState.getParcelable(EXTRA_TEMPLATE_RECORD);
        } else if (intent != null) {
            filePath = intent.getStringExtra(EXTRA_FILE_PATH);
            templateRecord = intent.getParcelableExtra(EXTRA_TEMPLATE_RECORD);
        }
    }
    
    /**
     * Sends the back button through onBackPressed, so it shows the same discard confirmation as
     * the system back key.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }
    
    /**
     * Opens the main screen on a fixed tab; this activity is not finished here.
     */
    private void onOpenMainClicked(View view) {
        MainActivity.launchWithTab(this, StringDecoder.decrypt("", ""));
    }
    
    /**
     * Receives each value of the view model's template LiveData.
     */
    private void onRecordChanged(CustomTemplateRecord record) {
        LogUtils.logTaggedMessage(TAG, StringDecoder.decrypt("", "") + record);
        
        // A null record counts as an upload error: the timer stops and the retry/cancel dialog
        // appears.
        if (record == null) {
            // 处理错误情况
            resetProgress();
            showUploadFailedDialog();
            return;
        }
        
        // Any status other than SUCCESS or FAILED leaves the timer running.
        int status = CustomTemplateHelper.detectStatusCode(record);
        
        switch (status) {
            case CustomTemplateHelper.DetectStatus.SUCCESS:
                // 分析成功，进入换脸页
                CustomSwapUploadActivity.startWithTemplate(this, record);
                // Finishing removes this screen from the back stack once the swap screen is open.
                finish();
                break;
                
            case CustomTemplateHelper.DetectStatus.FAILED:
                // 分析失败
                resetProgress();
                showFailureDialog(record);
                break;
                
            default:
                // 等待中
                break;
        }
    }
    
    /**
     * Resets first, so a retry never leaves two timers running. intervalRange emits ticks 0 to 999
     * with no initial delay and a 60 ms period (60000 / 1000), about one minute in total. Ticks
     * are handled on the main thread because they update views.
     */
    private void startProgressTimer() {
        resetProgress();
        
        // 进度从0增长到0.95(减速插值器)，在1分钟内完成
        final int steps = 1000;
        binding.progressBar.setEnabled(false);
        // The maximum equals the tick count, so bar values run in thousandths.
        binding.progressBar.setMax(steps);
        final android.view.animation.DecelerateInterpolator interpolator = new android.view.animation.DecelerateInterpolator();
        
        progressDisposable = Observable.intervalRange(0, 1000, 0, 60000 / 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    updateProgress(steps, interpolator, tick);
                });
    }
    
    /**
     * Maps tick t to t / 1000, passes it through DecelerateInterpolator (1 - (1 - x)^2 by default)
     * and caps the result at 0.95. For example, tick 500 gives 0.5, which interpolates to 0.75, so
     * the text shows 75 and the bar 750. From about tick 777 the curve passes 0.95, so the bar
     * stays at 950 until the timer ends or is reset.
     */
    private void updateProgress(int steps, DecelerateInterpolator interpolator, Long tick) throws Exception {
        float progress = tick.floatValue() / steps;
        float time = interpolator.getInterpolation(progress);
        float cur = Math.min(0.95f, time);
        
        binding.tvProgress.setText(String.format(Locale.getDefault(), StringDecoder.decrypt("", ""), cur * 100));
        binding.progressBar.setProgress((int) (steps * cur));
        
        // The record counts as uploading until it carries a non-empty body template id, the same
        // test onBackPressed uses to detect analysis.
        boolean uploading = viewModel.getTemplateLiveData().getValue() == null
                || TextUtils.isEmpty(viewModel.getTemplateLiveData().getValue().getBodyTemplateId());
        binding.tvStatus.setText(getString(uploading ? R.string.uploading_ : R.string.ai_analysing_));
        
        // time is 0 only on tick 0, so Leave appears on any later tick once analysis has started.
        boolean canLeave = !uploading && time > 0f;
        if (canLeave) {
            binding.tvTips.setText(R.string.you_can_leave_to_create_more);
        } else {
            binding.tvTips.setText(uploading ? R.string.uploading_tips : R.string.ai_analysing_tips);
        }
        
        binding.btnLeave.setEnabled(canLeave);
        binding.btnLeave.setVisibility(canLeave ? View.VISIBLE : View.INVISIBLE);
    }
    
    /**
     * Disposes the timer if it is still active and returns every view to the zero, uploading
     * state. The binding check covers a call made before the layout exists.
     */
    private void resetProgress() {
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
            progressDisposable = null;
        }
        
        if (binding != null) {
            binding.tvProgress.setText(String.format(Locale.getDefault(), StringDecoder.decrypt("", ""), 0f));
            binding.progressBar.setProgress(0);
            binding.tvStatus.setText(getString(R.string.uploading_));
            binding.tvTips.setText(R.string.uploading_tips);
            binding.btnLeave.setEnabled(false);
            binding.btnLeave.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * Compares the record's detect error with two fixed codes. Calling equals on the fixed value
     * means a null error code falls through to the generic failed texts. The OK action
     * (onTertiary) deletes the record and its file on an IO thread and closes the screen.
     */
    private void showFailureDialog(@NonNull CustomTemplateRecord record) {
        int title;
        int desc;
        String errorCode = record.getDetectTaskError();
        
        if (StringDecoder.decrypt("", "").equals(errorCode)) {
            title = R.string.result_prohibited_content_title;
            desc = R.string.result_prohibited_content_desc;
        } else if (StringDecoder.decrypt("", "").equals(errorCode)) {
            title = R.string.result_no_face_detected_title;
            desc = R.string.result_no_face_detected_desc;
        } else {
            title = R.string.result_failed_title;
            desc = R.string.result_failed_desc;
        }
        
        CommonDialogFragment.showCustomButtons(
                getSupportFragmentManager(),
                title,
                desc,
                R.string.ok,
                0,
                new CommonDialogFragment.ActionListener() {
                    @Override
                    public void onTertiary() {
                        // 删除记录和文件
                        ThreadUtils.runOnIoThread(() -> deleteRecordAndFile(record));
                        finish();
                    }
                    
                    // Removes the repository entry and deletes the local file only when the record
                    // carries a path.
                    private static void deleteRecordAndFile(CustomTemplateRecord record) {
                        CustomTemplateRepository.getInstance().delete(record);
                        if (!TextUtils.isEmpty(record.getFilePath())) {
                            new File(record.getFilePath()).delete();
                        }
                    }
                });
    }
    
    /**
     * Retry (onTertiary) calls startUpload again with the same path and record, and restarts the
     * timer from zero. Cancel closes the screen without deleting anything.
     */
    private void showUploadFailedDialog() {
        CommonDialogFragment.showCustomButtons(
                getSupportFragmentManager(),
                R.string.upload_failed_title,
                R.string.upload_failed_desc,
                R.string.retry,
                R.string.cancel,
                new CommonDialogFragment.ActionListener() {
                    @Override
                    public void onSecondary() {
                        finish(); // Cancel，退出页面
                    }
                    
                    @Override
                    public void onTertiary() {
                        // 重新开始上传分析
                        viewModel.startUpload(StringDecoder.decrypt("", ""), filePath, templateRecord);
                        startProgressTimer();
                    }
                });
    }
    
    /**
     * Writes the keys that restoreState reads. The live record held by the view model is not saved
     * here, only the launch record.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_FILE_PATH, filePath);
        outState.putParcelable(EXTRA_TEMPLATE_RECORD, templateRecord);
    }
    
    /**
     * Never calls super, so the screen closes only through finish in the confirm action. The
     * wording depends on whether the upload or the analysis stage is running.
     */
    @Override
    public void onBackPressed() {
        int msg;
        int detail;
        // 已生成 bodyTemplateId 时处于分析阶段
        boolean analysing = viewModel.getTemplateLiveData().getValue() != null
                && !TextUtils.isEmpty(viewModel.getTemplateLiveData().getValue().getBodyTemplateId());
        
        if (analysing) {
            msg = R.string.discard_analysis_title;
            detail = R.string.discard_analysis_desc;
        } else {
            msg = R.string.discard_upload_title;
            detail = R.string.discard_upload_desc;
        }
        
        CommonDialogFragment.showDiscardConfirm(getSupportFragmentManager(), msg, detail, new CommonDialogFragment.ActionListener() {
            @Override
            public void onTertiary() {
                // Deletes the record the view model currently holds, not templateRecord. If none
                // exists yet, the screen simply closes.
                if (viewModel != null && viewModel.getTemplateLiveData().getValue() != null) {
                    final CustomTemplateRecord value = viewModel.getTemplateLiveData().getValue();
                    ThreadUtils.runOnIoThread(() -> deleteRecordAndFile(value));
                }
                finish();
            }

            private static void deleteRecordAndFile(CustomTemplateRecord value) {
                CustomTemplateRepository.getInstance().delete(value);
                if (!TextUtils.isEmpty(value.getFilePath())) {
                    new File(value.getFilePath()).delete();
                }
            }
        });
    }
    
    /**
     * Stops the timer so it no longer updates views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        resetProgress();
    }
    
    /**
     * Sends the path under its own key as well, so restoreState reads it the same way as in
     * launchWithFilePath.
     */
    public static void launchWithRecord(Context context, CustomTemplateRecord record) {
        Intent intent = new Intent(context, UploadTemplateActivity.class);
        intent.putExtra(EXTRA_FILE_PATH, record.getFilePath());
        intent.putExtra(EXTRA_TEMPLATE_RECORD, record);
        context.startActivity(intent);
    }

    /**
     * Starts without a record, so templateRecord stays null.
     */
    public static void launchWithFilePath(Context context, String file) {
        Intent intent = new Intent(context, UploadTemplateActivity.class);
        intent.putExtra(EXTRA_FILE_PATH, file);
        context.startActivity(intent);
    }
}
