/*
 * Shows progress for one swap task. It reads a task id, a face image path and a body template from
 * saved state or the launching intent, then has VideoCoupleGenerateViewModel poll that task and
 * reacts to each record it publishes. One status opens CustomSwapSaveActivity with the result. Any
 * status outside the two it checks shows a result dialog whose tertiary action deletes the record
 * and closes. A null record closes the screen with a toast. onResume and onPause pass category -2
 * to the poller's enable and disable calls.
 */
package com.ai.photoart.fx.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.task.GenerateTaskPoller;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.common.utils.MediaInfoUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivityCustomSwapGenerateBinding;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo2video.viewmodel.VideoCoupleGenerateViewModel;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;

import java.util.Locale;

public class CustomSwapGenerateActivity extends BaseActivity {
    private static final String TAG = StringDecoder.decode("", "");

    /**
     * These keys are shared by start, restoreState and onSaveInstanceState, so the intent and the
     * saved bundle use one layout.
     */
    public static final String EXTRA_TASK_ID = StringDecoder.decode("", "");
    public static final String EXTRA_FACE_IMAGE_PATH = StringDecoder.decode("", "");
    public static final String EXTRA_BODY_TEMPLATE = StringDecoder.decode("", "");

    private ActivityCustomSwapGenerateBinding binding;
    private VideoCoupleGenerateViewModel viewModel;

    private String taskId;
    private String faceImagePath;
    private CustomTemplateRecord bodyTemplate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCustomSwapGenerateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before observeViewModel, which starts polling with taskId, and before
        // loadPreview, which loads faceImagePath.
        restoreState(savedInstanceState, getIntent());
        setupViews();
        observeViewModel();
        loadPreview();
    }

    private void observeViewModel() {
        viewModel = new ViewModelProvider(this).get(VideoCoupleGenerateViewModel.class);
        viewModel.getRecordLiveData().observe(this, this::onRecordChanged);
        viewModel.startPolling(taskId);
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);

        String leaveMoreStr = getString(R.string.you_can_leave_to_create_more);

        // Masking with 0x00ffffff drops the alpha byte of the ARGB colour, leaving only RGB for
        // the format. For example, 0xFF123456 becomes 0x123456.
        String galleryStr = getString(R.string.find_your_creations_in_sth_later,
                String.format(Locale.getDefault(), StringDecoder.decode("", "")
                        , getColor(R.color.color_dark_yellow) & 0x00ffffff, getString(R.string.art_gallery)));

        // The joined text goes through Html.fromHtml, so any markup in the formatted strings is
        // rendered rather than shown literally.
        binding.tvTip.setText(Html.fromHtml(String.format(Locale.getDefault(), StringDecoder.decode("", ""), leaveMoreStr, galleryStr)));
        binding.btnGallery.setOnClickListener(this::onGalleryClick);
    }

    private void onRecordChanged(GenerateTaskRecord record) {
        // Without a record there is nothing to show or act on, so the screen reports an error and
        // closes.
        if (record == null) {
            Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Applied on every update before the status is checked, so the preview reflects the latest
        // record.
        applyPreviewRatio(record);

        // While the status matches this value, the status text changes only if the result error
        // also matches. Otherwise the screen is left as it is.
        if (StringDecoder.decode("", "").equals(record.getTaskStatus())) {
            if (StringDecoder.decode("", "").equals(record.getResultError())) {
                binding.tvStatus.setText(R.string.downloading_);
            }
        } else if (StringDecoder.decode("", "").equals(record.getTaskStatus())) {
            // Forwards the result path together with the original face path and template, then
            // closes this screen.
            CustomSwapSaveActivity.startWithTemplate(this, record.getResultPath(), faceImagePath, bodyTemplate);
            finish();
        } else {
            // Every remaining status is handled here. The title and description pair is picked
            // from the result error, with a generic pair as the fallback.
            int title;
            int description;
            String error = record.getResultError();
            if (StringDecoder.decode("", "").equals(error)) {
                title = R.string.result_prohibited_content_title;
                description = R.string.result_prohibited_content_desc;
            } else if (StringDecoder.decode("", "").equals(error)) {
                title = R.string.result_no_face_detected_title;
                description = R.string.result_no_face_detected_desc;
            } else {
                title = R.string.result_failed_title;
                description = R.string.result_failed_desc;
            }
            // The callback carries this record so it can be deleted when the dialog reports its
            // tertiary action.
            CommonDialogFragment.showCustomButtons(getSupportFragmentManager(), title, description, R.string.ok, 0,
                    new ResultDialogCallback(this, record));
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onGalleryClick(View v) {
        MainActivity.launchWithTab(this, StringDecoder.decode("", ""));
    }

    private void loadPreview() {
        // Glide refuses loads for a destroyed activity, so the load is skipped if the activity is
        // already going away.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        Glide.with(this).load(faceImagePath).into(binding.ivFace);
    }

    private void applyPreviewRatio(GenerateTaskRecord record) {
        if (record == null || TextUtils.isEmpty(record.getPreviewPath())) {
            return;
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.layoutPreview.getLayoutParams();
        // Locale.US keeps a period as the decimal separator. A comma produced under some device
        // locales would not parse as a ConstraintLayout ratio.
        layoutParams.dimensionRatio = String.format(Locale.US, StringDecoder.decode("", ""),
                MediaInfoUtils.getVideoAspectRatioFromPath(record.getPreviewPath()));
        binding.layoutPreview.setLayoutParams(layoutParams);

        // frame(0L) asks Glide for the video frame at time 0, shown as a still preview.
        Glide.with(this).load((record.getPreviewPath())).frame(0L).into(binding.ivPreview);
    }


    private void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // Saved state takes precedence over the intent, so a recreated activity keeps its values.
        // If both are null, all three fields stay null.
        if (savedInstanceState != null) {
            taskId = savedInstanceState.getString(EXTRA_TASK_ID);
            faceImagePath = savedInstanceState.getString(EXTRA_FACE_IMAGE_PATH);
            bodyTemplate = savedInstanceState.getParcelable(EXTRA_BODY_TEMPLATE);
        } else if (intent != null) {
            taskId = intent.getStringExtra(EXTRA_TASK_ID);
            faceImagePath = intent.getStringExtra(EXTRA_FACE_IMAGE_PATH);
            bodyTemplate = intent.getParcelableExtra(EXTRA_BODY_TEMPLATE);
        }
    }

    public static void start(Context context, String taskId, String faceImagePath, CustomTemplateRecord bodyTemplate) {
        Intent intent = new Intent(context, CustomSwapGenerateActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_FACE_IMAGE_PATH, faceImagePath);
        intent.putExtra(EXTRA_BODY_TEMPLATE, bodyTemplate);
        context.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same value that onResume passes to markCategoryEnabled, so each enable is
        // matched by a disable when the screen pauses.
        GenerateTaskPoller.getInstance().markCategoryDisabled(-2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GenerateTaskPoller.getInstance().markCategoryEnabled(-2);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_TASK_ID, taskId);
        outState.putString(EXTRA_FACE_IMAGE_PATH, faceImagePath);
        outState.putParcelable(EXTRA_BODY_TEMPLATE, bodyTemplate);
    }

    /**
     * A static nested class, so it holds only the explicit activity and record references rather
     * than an implicit outer instance.
     */
    static class ResultDialogCallback implements CommonDialogFragment.ActionListener {

        final CustomSwapGenerateActivity activity;
        final GenerateTaskRecord result;

        ResultDialogCallback(CustomSwapGenerateActivity activity, GenerateTaskRecord result) {
            this.activity = activity;
            this.result = result;
        }

        private static void deleteRecord(GenerateTaskRecord record) {
            GenerateTaskRepository.getInstance().delete(record);
        }

        @Override
        public void onTertiary() {
            // The delete is queued on the IO thread and finish is called at once, so the screen
            // closes without waiting for the deletion.
            ThreadUtils.runOnIoThread(() -> deleteRecord(result));
            activity.finish();
        }
    }
}
