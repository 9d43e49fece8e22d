/*
 * Lists the user's generate records and reacts to taps on them. onViewCreated builds the list and
 * the back-to-top button, then loads every record from RecordRepository on the io scheduler and
 * shows either the list or an empty layout. A tap is routed by RecordTypeResolver: some types
 * reopen generation or the detail page, one queries the server result, downloads it, stores it in
 * the record and then opens details, and one shows an error dialog that offers deletion. Both Rx
 * subscriptions are kept in fields so that a new request cancels the old one and onDestroy can
 * release them.
 */
package com.ai.photoart.fx.ui.photo;

import com.ai.photoart.fx.common.utils.MediaFileUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.beans.VideoFaceswapResultResponse;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.common.utils.MediaInfoUtils;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.databinding.FragmentGenerateRecordListBinding;
import com.ai.photoart.fx.repository.RecordRepository;
import com.ai.photoart.fx.repository.FaceSwapRepository;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.custom.CustomSwapGenerateActivity;
import com.ai.photoart.fx.ui.custom.adpater.GenerateRecordAdapter;
import com.ai.photoart.fx.ui.custom.basic.RecordTypeResolver;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoeditor.fx.R;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.http.download.FileDownloader;
import com.quametix.common.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GenerateRecordListFragment extends BaseFragment {
    private static final String LOG_TAG = StringDecoder.decode("", "");

    /**
     * Running vertical scroll offset, built only from onScrolled deltas and reset to 0 only by the
     * back-to-top click.
     */
    private int totalScrollY;
    /**
     * Scroll delta gathered since the button's visibility was last checked; it is compared with
     * scrollThreshold so that small scroll events don't recompute visibility.
     */
    private int pendingScrollDy;
    private final int scrollThreshold = 100;
    private Disposable loadSubscription;
    private Disposable generateSubscription;
    private GenerateRecordAdapter adapter;
    private FragmentGenerateRecordListBinding binding;

    /**
     * Error path of loadGenerateResult: closes the loading dialog opened there and shows a short
     * toast, leaving the record as it was.
     */
    private void onGenerateError(Throwable e) throws Exception {
        dismissLoadingDialog();
        Toast.makeText(getContext(), StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
    }
    public static GenerateRecordListFragment newInstance() {
        return new GenerateRecordListFragment();
    }

    /**
     * Fetches the face-swap result for a tapped record. The earlier request is disposed first, so
     * only the newest tap's result reaches onGenerateSuccess. The first observeOn moves
     * applyGenerateResponse, which blocks on the repository and downloads a file, onto the io
     * scheduler; the second brings the outcome back to the main thread for the dialog and
     * navigation.
     */
    private void loadGenerateResult(CustomGenerateRecord item) {
        disposeGenerateSubscription();
        showLoadingDialog();
        generateSubscription = FaceSwapRepository.getInstance()
                .queryFaceSwapResult(item.getFaceSwapTaskId())
                .observeOn(Schedulers.io())
                .map(response -> applyGenerateResponse(item, response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGenerateSuccess, this::onGenerateError);
    }

    private void disposeLoadSubscription() {
        if (loadSubscription != null && !loadSubscription.isDisposed()) {
            loadSubscription.dispose();
        }
    }

    private void disposeGenerateSubscription() {
        if (generateSubscription != null && !generateSubscription.isDisposed()) {
            generateSubscription.dispose();
        }
    }

    /**
     * Replaces any previous load subscription. Results are delivered on the main thread because
     * onRecordsLoaded touches views.
     */
    private void loadRecords() {
        disposeLoadSubscription();
        loadSubscription = RecordRepository.getInstance().loadAllRecords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecordsLoaded);
    }

    private void initViews() {
        binding.btnGotoTop.setOnClickListener(this::onBackToTopClick);
        adapter = new GenerateRecordAdapter();
        adapter.setOnItemClickListener(this::onRecordItemClick);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: deltas of 40, 40 and 30 give pendingScrollDy 110, which reaches the
                // threshold of 100, so the counter resets and visibility is re-checked. Upward
                // scrolls subtract, and Math.abs makes a 100-pixel move in either direction count.
                totalScrollY += dy;
                pendingScrollDy += dy;
                if (Math.abs(pendingScrollDy) < scrollThreshold) {
                    return;
                }
                // Example for the check below: with a screen height of 2000, half is 1000, so the
                // button stays hidden while totalScrollY is at most 1000 and appears from 1001.
                pendingScrollDy = 0;
                // Show the back-to-top button once scrolled past half the screen height
                binding.btnGotoTop.setVisibility(totalScrollY <= SystemUtils.getScreenHeight(getContext()) / 2
                        ? View.GONE : View.VISIBLE);
            }
        });
    }
    /**
     * A null or empty result switches to the empty layout and leaves the adapter untouched.
     * Otherwise the adapter gets a fresh ArrayList copy rather than the list instance the
     * repository emitted.
     */
    private void onRecordsLoaded(List<CustomGenerateRecord> list) throws Exception {
        LogUtils.logTaggedMessage(LOG_TAG, StringDecoder.decode("", "") + list);
        if (null == list || list.isEmpty()) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            adapter.submitList(new ArrayList<>(list));
        }
    }
    /**
     * Jumps to the top without animation and clears both counters; onScrolled tracks the offset
     * only through deltas, so it would otherwise keep the old total.
     */
    private void onBackToTopClick(View view) {
        binding.recyclerView.scrollToPosition(0);
        totalScrollY = 0;
        pendingScrollDy = 0;
        binding.btnGotoTop.setVisibility(View.GONE);
    }
    /**
     * Dispatches on the integer from RecordTypeResolver.resolveType: 0 and 1 reopen
     * CustomSwapGenerateActivity with the task id and face image, 2 fetches the result from the
     * server, 3 opens the detail page directly, 4 shows an error dialog, and any other value is
     * ignored.
     */
    private void onRecordItemClick(CustomGenerateRecord item) {
        int type = RecordTypeResolver.resolveType(item);
        switch (type) {
            case 0:
            case 1:
                CustomSwapGenerateActivity.start(getContext(), item.getFaceSwapTaskId(), item.getFaceImagePath(), null);
                break;
            case 2:
                loadGenerateResult(item);
                break;
            case 3:
                GenerateRecordDetailActivity.start(getContext(), item);
                break;
            case 4:
                // The stored task error picks the dialog text: two known error values get their
                // own title and description, and any other value falls back to the upload-failed
                // text.
                String errTaskError = item.getFaceSwapTaskError();

                int titleRes, descRes;
                if (StringDecoder.decode("", "").equals(errTaskError)) {
                    titleRes = R.string.result_prohibited_content_title;
                    descRes = R.string.result_prohibited_content_desc;
                } else if (StringDecoder.decode("", "").equals(errTaskError)) {
                    titleRes = R.string.result_no_face_detected_title;
                    descRes = R.string.result_no_face_detected_desc;
                } else {
                    titleRes = R.string.upload_failed_title;
                    descRes = R.string.upload_failed_desc;
                }
                // The dialog's tertiary action deletes this record and its result file through
                // DeleteRecordListener.
                CommonDialogFragment.showWithTopImage(getChildFragmentManager(),
                        R.drawable.ic_dialog_emoji_bad,
                        titleRes,
                        descRes,
                        new DeleteRecordListener(this, item)
                );
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the io scheduler and blocks. It re-reads the latest stored copy of the record by
     * primary key with blockingFirst, so changes made since the list loaded are kept. A successful
     * response with a non-empty result URL is downloaded into the album directory, under a name
     * built from the current time in milliseconds. Any other response marks the task status and
     * saves the record. The returned record drives onGenerateSuccess.
     */
    private static CustomGenerateRecord applyGenerateResponse(CustomGenerateRecord record, BaseResponse<VideoFaceswapResultResponse> responseBaseResponse) throws Exception {
        CustomGenerateRecord resultRecord = RecordRepository.getInstance().getRecordByKey(record.getPrimaryKey()).blockingFirst();
        if (responseBaseResponse != null && responseBaseResponse.isSuccess() &&
                responseBaseResponse.getData() != null &&
                !TextUtils.isEmpty(responseBaseResponse.getData().getResult_url())) {
            String filePath = MediaFileUtils.getAlbumDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + StringDecoder.decode("", "");
            boolean ret = FileDownloader.download(responseBaseResponse.getData().getResult_url(), filePath);
            // Only a successful download sets the file path and video duration and saves the
            // record. On failure nothing is saved, and if the stored path is empty
            // onGenerateSuccess shows a toast instead of opening details.
            if (ret) {
                resultRecord.setResultFilePath(filePath);
                resultRecord.setResultDuration(MediaInfoUtils.getVideoDuration(filePath));
                RecordRepository.getInstance().updateRecord(resultRecord);
            }
        } else {
            resultRecord.setFaceSwapTaskStatus(StringDecoder.decode("", ""));
            RecordRepository.getInstance().updateRecord(resultRecord);
        }
        return resultRecord;
    }

    /**
     * An empty result path means no file was obtained, from either a failed response or a failed
     * download, so a toast is shown; otherwise the detail page opens with the updated record.
     */
    private void onGenerateSuccess(CustomGenerateRecord customGenerateRecord) throws Exception {
        dismissLoadingDialog();
        if (TextUtils.isEmpty(customGenerateRecord.getResultFilePath())) {
            Toast.makeText(getContext(), StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
        } else {
            GenerateRecordDetailActivity.start(getContext(), customGenerateRecord);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGenerateRecordListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Disposing here stops a pending load or result query from calling back into this fragment
     * after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposeGenerateSubscription();
        disposeLoadSubscription();
    }

    /**
     * initViews must run before loadRecords because onRecordsLoaded submits to the adapter that
     * initViews creates.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadRecords();
    }
}
