/*
 * Shows the wait screen while a generate task runs, then sends the user to the result screen or to
 * an error dialog. The task id, style, source image path and back flag come from the saved state
 * or the launching intent, and the views, view model and preview are set up only after that. The
 * view model polls the task and pushes each record into onTaskRecordChanged, which picks a branch
 * by comparing the record's status and error text with encoded constants. onResume and onPause
 * switch the style's category on and off in the shared GenerateTaskPoller while this screen is in
 * the foreground.
 */
package com.ai.photoart.fx.ui.photo2video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivityPhotoToVideoGenerateBinding;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo2video.viewmodel.VideoCoupleGenerateViewModel;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;

import app.task.GenerateTaskPoller;

import java.util.Locale;

public class PhotoToVideoGenerateActivity extends BaseActivity {
    private static final String TAG = StringDecoder.decode("", "");
    /**
     * The same keys are used for the intent extras and the saved-state bundle, so restoreArgs can
     * read either source with identical calls.
     */
    public static final String EXTRA_TASK_ID = StringDecoder.decode("", "");
    public static final String EXTRA_PHOTO_STYLE = StringDecoder.decode("", "");
    public static final String EXTRA_IMAGE_PATH = StringDecoder.decode("", "");
    public static final String EXTRA_NEED_BACK = StringDecoder.decode("", "");
    private VideoCoupleGenerateViewModel viewModel;
    private String taskId;
    PhotoStyle photoStyle;
    private String imagePath;
    private boolean needBack;
    
    private ActivityPhotoToVideoGenerateBinding binding;
    
    /**
     * ViewModelProvider keeps the same view model across configuration changes; the record
     * observer is tied to this activity's lifecycle before polling for taskId begins.
     */
    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(VideoCoupleGenerateViewModel.class);
        viewModel.getRecordLiveData().observe(this, this::onTaskRecordChanged);
        viewModel.startPolling(taskId);
    }
    
    private void initViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        // The color is masked with 0x00FFFFFF to drop the alpha byte and keep only the RGB value
        // for the HTML text, e.g. 0xFFFFC107 becomes 0xFFC107.
        binding.tvTips.setText(Html.fromHtml(getString(R.string.find_your_creations_in_sth_later,
                String.format(Locale.getDefault(), StringDecoder.decode("", ""), getColor(R.color.color_dark_yellow) & 0x00FFFFFF,
                        getString(R.string.art_gallery)))));
        binding.btnWaitInBackground.setOnClickListener(this::onHomeClicked);
        Glide.with(this).load(imagePath).into(binding.ivOrigin);
    }
    
    /**
     * A null record is treated as a failure: a short error toast is shown and the screen closes.
     */
    private void onTaskRecordChanged(GenerateTaskRecord record) {
        if (null == record) {
            Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // For this status the screen keeps waiting and returns early; the only change is that the
        // loading label switches to the downloading text when the error field holds the matching
        // marker.
        if (StringDecoder.decode("", "").equals(record.getTaskStatus())) {
            if (StringDecoder.decode("", "").equals(record.getResultError())) {
                binding.tvLoading.setText(R.string.downloading_);
            }
            return;
        }
        // For this status the result screen opens with the record's result path, and this screen
        // finishes so Back does not return to the wait screen.
        if (StringDecoder.decode("", "").equals(record.getTaskStatus())) {
            PhotoToVideoSaveActivity.start(this, record.getResultPath(), photoStyle, imagePath);
            finish();
            return;
        }
        // Every other status ends here: two specific error strings get their own title and
        // description, and any other error, including null, falls back to the generic failure
        // text.
        int errorTitle;
        int errorDesc;
        String error = record.getResultError();
        if (StringDecoder.decode("", "").equals(error)) {
            errorTitle = R.string.result_prohibited_content_title;
            errorDesc = R.string.result_prohibited_content_desc;
        } else if (StringDecoder.decode("", "").equals(error)){
            errorTitle = R.string.result_no_face_detected_title;
            errorDesc = R.string.result_no_face_detected_desc;
        } else {
            errorTitle = R.string.result_failed_title;
            errorDesc = R.string.result_failed_desc;
        }
        // Only an OK button is given (0 leaves the second label unset); the tertiary handler
        // deletes the record on the IO thread and calls finish() without waiting for the delete.
        CommonDialogFragment.showCustomButtons(getSupportFragmentManager(), errorTitle, errorDesc, R.string.ok, 0, new CommonDialogFragment.ActionListener() {
            @Override
            public void onTertiary() {
                ThreadUtils.runOnIoThread(() -> deleteRecord(record));
                finish();
            }
    
            private void deleteRecord(GenerateTaskRecord record) {
                GenerateTaskRepository.getInstance().delete(record);
            }
        });
    }
    
    private void onBackClicked(View v) {
        onBackPressed();
    }
    
    /**
     * With needBack set, "wait in background" behaves like Back and returns to the caller;
     * otherwise the main screen is launched and this activity is not finished here.
     */
    private void onHomeClicked(View v) {
        if (needBack) {
            onBackPressed();
        } else {
            MainActivity.launch(this);
        }
    }
    
    /**
     * With no preview video only the cover is shown and the loading views stay visible; with a
     * video the loading views are hidden, the cover is set, and the video starts playing.
     */
    private void showPreview() {
        String previewVideo = photoStyle.getPreviewVideo();
        if (previewVideo == null) {
            binding.videoView.showCover(photoStyle.getPreviewPic());
        } else {
            binding.ivLoading.setVisibility(View.GONE);
            binding.viewLoading.setVisibility(View.GONE);
            binding.videoView.showCover(photoStyle.getPreviewPic());
            binding.videoView.setVideoUri(previewVideo);
            binding.videoView.play();
        }
    }
    
    /**
     * Saved state takes priority over the intent; if both are null the fields stay null and
     * needBack stays false.
     */
    private void restoreArgs(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (null != savedInstanceState) {
            taskId = savedInstanceState.getString(EXTRA_TASK_ID);
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
            imagePath = savedInstanceState.getString(EXTRA_IMAGE_PATH);
            needBack = savedInstanceState.getBoolean(EXTRA_NEED_BACK, false);
        } else if (null != intent) {
            taskId = intent.getStringExtra(EXTRA_TASK_ID);
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
            imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
            needBack = intent.getBooleanExtra(EXTRA_NEED_BACK, false);
        }
    }
    
    /**
     * Uses needBack = false, so "wait in background" goes to the main screen.
     */
    public static void start(Context context, String taskId, PhotoStyle photoStyle, String imagePath) {
        startWithBack(context, taskId, photoStyle, imagePath, false);
    }
    
    public static void startWithBack(Context context, String taskId, PhotoStyle photoStyle, String imagePath, boolean needBack) {
        Intent intent = new Intent(context, PhotoToVideoGenerateActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_NEED_BACK, needBack);
        context.startActivity(intent);
    }
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoToVideoGenerateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        // This must come before the init calls, because initViews, initViewModel and showPreview
        // read imagePath, taskId and photoStyle.
        restoreArgs(savedInstanceState, getIntent());
        
        initViews();
        initViewModel();
        showPreview();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // This pairs with onResume, so the style's category is switched off in the poller while
        // this screen is not in the foreground.
        GenerateTaskPoller.getInstance().markCategoryDisabled(photoStyle.getCategoryId());
    }
    
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    
        // These values are written under the same keys restoreArgs reads, so a recreated activity
        // resumes polling the same task.
        outState.putString(EXTRA_TASK_ID, taskId);
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
        outState.putString(EXTRA_IMAGE_PATH, imagePath);
        outState.putBoolean(EXTRA_NEED_BACK, needBack);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        GenerateTaskPoller.getInstance().markCategoryEnabled(photoStyle.getCategoryId());
    }
}
