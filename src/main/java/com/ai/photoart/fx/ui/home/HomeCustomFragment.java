/*
 * Lists the user's custom templates from a repository stream and lets the user upload new ones,
 * open or retry a record, or select several to delete. setupViews wires the buttons and the
 * adapter, then calls loadRecords, whose subscription hands each emitted list to showRecords on
 * the main thread. Edit mode cancels that subscription so the rows stay still while items are
 * selected. exitEditMode restores the buttons and subscribes again, which is also how the list
 * picks up a bulk delete. The delete and status dialogs pass their outcome to the callback
 * classes, which change the repository and the files through ThreadUtils.runOnIoThread.
 */
package com.ai.photoart.fx.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.strings.AnalyticsTracker;

import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.databinding.FragmentHomeCustomBinding;
import com.ai.photoart.fx.repository.CustomTemplateRepository;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.custom.CustomSwapUploadActivity;
import com.ai.photoart.fx.ui.custom.adpater.TemplateRecordAdapter;
import com.ai.photoart.fx.ui.custom.basic.CustomTemplateHelper;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.CustomUploadDialogFragment;
import com.ai.photoeditor.fx.R;
import com.quametix.common.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeCustomFragment extends BaseHomeFragment {

    private static final String TAG = StringDecoder.decode("", "");

    private FragmentHomeCustomBinding binding;
    private TemplateRecordAdapter adapter;
    /**
     * Current repository subscription. Only loadRecords assigns it, and it disposes the previous
     * one first, so at most one is live at a time.
     */
    private Disposable disposable;

    private void onEditClicked(View view) {
        enterEditMode();
    }

    private void onCancelEditClicked(View view) {
        exitEditMode();
    }

    private void onDeleteClicked(View view) {
        // An empty selection has nothing to confirm, so the tap just leaves edit mode, which also
        // reloads the list.
        if (adapter == null || adapter.getSelectedRecords().isEmpty()) {
            exitEditMode();
            return;
        }

        ArrayList<CustomTemplateRecord> selection = adapter.getSelectedRecords();
        // Passes no top image (0). The callback deletes the selection when the dialog's tertiary
        // action fires, then leaves edit mode.
        CommonDialogFragment.showWithTopImage(getChildFragmentManager(),
                0,
                R.string.confirm_delete_,
                R.string.need_to_re_upload_after_deletion,
                new SelectionDeleteCallback(this, selection));
    }

    private void onUploadClicked(View view) {
        AnalyticsTracker.getInstance().track(AnalyticsTracker.TrackEvent.CUSTOM_UPLOAD);
        CustomUploadDialogFragment.display(getChildFragmentManager());
    }

    /**
     * Each emission replaces what is shown. A null or empty list swaps in the empty layout and
     * sets up the intro video inside it.
     */
    private void showRecords(List<CustomTemplateRecord> records) throws Exception {
        LogUtils.logTaggedMessage(TAG, StringDecoder.decode("", "") + records);

        if (records == null || records.isEmpty()) {
            binding.lyEmpty.setVisibility(View.VISIBLE);
            binding.lyList.setVisibility(View.GONE);

            IntroContentFactory.customSwapIntroItem(getContext()).setup(null, null, binding.videoView);
        } else {
            binding.lyEmpty.setVisibility(View.GONE);
            binding.lyList.setVisibility(View.VISIBLE);

            // Measured before submitting, so it compares the new size with what the adapter held.
            // With 3 shown and 4 arriving it scrolls to the first item; with 4 shown and 3
            // arriving it keeps the position.
            boolean shouldScrollToTop = records.size() > adapter.getItemCount();
            // The adapter receives its own copy, not the emitted list.
            adapter.submitList(new ArrayList<>(records));

            if (shouldScrollToTop) {
                binding.recyclerView.scrollToPosition(0);
            }
        }
    }

    private void loadRecords() {
        // Disposing first keeps a repeated call from leaving two subscriptions feeding
        // showRecords.
        cancelLoading();

        disposable = CustomTemplateRepository.getInstance()
                .observeAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRecords);
    }

    private void enterEditMode() {
        // Stopping updates keeps rows from shifting under the user's selection; exitEditMode
        // resumes them.
        cancelLoading();

        if (adapter != null) {
            adapter.setSelectionMode(true);
        }

        // A visible btnDelete is what isRefreshable reads as edit mode.
        binding.btnOpenMenu.setVisibility(View.INVISIBLE);
        binding.btnCloseMenu.setVisibility(View.VISIBLE);
        binding.btnDelete.setVisibility(View.VISIBLE);
        binding.btnUpload.setVisibility(View.GONE);

        notifyVisibilityChanged();
    }

    private void setupInsets() {
        binding.getRoot().setOnApplyWindowInsetsListener(this::applyTopInset);
    }

    /**
     * Package-visible so SelectionDeleteCallback can leave edit mode after deleting. The final
     * loadRecords call picks up any change made while updates were paused.
     */
    final void exitEditMode() {
        if (adapter != null) {
            adapter.setSelectionMode(false);
        }

        binding.btnOpenMenu.setVisibility(View.VISIBLE);
        binding.btnCloseMenu.setVisibility(View.INVISIBLE);
        binding.btnDelete.setVisibility(View.GONE);
        binding.btnUpload.setVisibility(View.VISIBLE);

        notifyVisibilityChanged();

        loadRecords();
    }

    private void setupPlaceholder() {

    }

    private void setupViews() {
        adapter = new TemplateRecordAdapter();
        adapter.setOnItemClickListener(this::onRecordClicked);

        binding.recyclerView.setAdapter(adapter);
        binding.btnOpenMenu.setOnClickListener(this::onEditClicked);
        binding.btnCloseMenu.setOnClickListener(this::onCancelEditClicked);
        binding.btnDelete.setOnClickListener(this::onDeleteClicked);

        // One handler serves both the upload button in the empty layout and the one above the
        // list.
        View.OnClickListener uploadCLickListener = this::onUploadClicked;
        binding.btnEmptyUpload.setOnClickListener(uploadCLickListener);
        binding.btnUpload.setOnClickListener(uploadCLickListener);

        loadRecords();
    }

    private void cancelLoading() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Moves the title bar below the top system inset by setting its top margin. The insets are
     * returned as received, so other views still get them.
     */
    private WindowInsets applyTopInset(View v, WindowInsets insets) {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) binding.lyTitle.getLayoutParams();
        mlp.topMargin = insets.getSystemWindowInsetTop();
        binding.lyTitle.setLayoutParams(mlp);
        return insets;
    }

    private void onRecordClicked(CustomTemplateRecord record) {
        // Only status codes 1 and 2 react; any other status ignores the tap.
        int status = CustomTemplateHelper.detectStatusCode(record);
        switch (status) {
            case 1 -> {
                // An expired record gets a dialog whose actions delete it or open the upload
                // screen for it. A record that has not expired opens the swap screen directly.
                if (CustomTemplateHelper.isExpired(record)) {
                    CommonDialogFragment.showExpired(getChildFragmentManager(), new RecordActionCallback(this, record));
                } else {
                    CustomSwapUploadActivity.startWithTemplate(getContext(), record);
                }
            }
            case 2 -> {
                String errorCode = record.getDetectTaskError();
                int messageResId;
                int descResId;
                int iconResId = R.drawable.ic_dialog_emoji_bad;

                // The task error code is matched against two decoded values to pick a specific
                // message. Any other code, null included, gets the generic failure text, and every
                // branch offers to delete the record.
                if (StringDecoder.decode("", "").equals(errorCode)) {
                    messageResId = R.string.result_prohibited_content_title;
                    descResId = R.string.result_prohibited_content_desc;
                } else if (StringDecoder.decode("", "").equals(errorCode)) {
                    messageResId = R.string.result_no_face_detected_title;
                    descResId = R.string.result_no_face_detected_desc;
                } else {
                    messageResId = R.string.result_failed_title;
                    descResId = R.string.result_failed_desc;
                }

                CommonDialogFragment.showWithTopImage(getChildFragmentManager(),
                        iconResId,
                        messageResId,
                        descResId,
                        new RecordDeleteCallback(this, record));
            }
        }
    }

    @Override
    public boolean isRefreshable() {
        // Reports false only while edit mode shows the delete button. Before a view exists it
        // reports true.
        return binding == null || binding.btnDelete.getVisibility() != View.VISIBLE;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated first because each setup step below reads the binding. setupViews also starts
        // the first load.
        binding = FragmentHomeCustomBinding.inflate(inflater, container, false);
        setupInsets();
        setupViews();
        setupPlaceholder();

        AppSettings.BusinessUsageFlags.markUsedA(getContext(), StringDecoder.decode("", ""));

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Ends the repository subscription together with the fragment.
        cancelLoading();
    }


}
