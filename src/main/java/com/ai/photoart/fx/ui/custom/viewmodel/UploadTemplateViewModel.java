/*
 * ViewModel that uploads a local video as a custom body template and exposes the stored record.
 * startUpload fetches a signed URL for the format, and uploadVideo then PUTs the file to it
 * synchronously, inserts a CustomTemplateRecord and starts the detect poller. The returned key is
 * then observed in the local repository, and each emitted record goes to templateLiveData on the
 * main thread. A failure ends with null posted to the LiveData. Starting a new upload or clearing
 * the ViewModel disposes the one in progress.
 */
package com.ai.photoart.fx.ui.custom.viewmodel;

import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.beans.VideoSignUrlResponse;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.MediaFileUtils;
import com.ai.photoart.fx.common.utils.MediaInfoUtils;
import com.ai.photoart.fx.repository.CustomTemplateRepository;
import com.ai.photoart.fx.repository.VideoRepository;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadTemplateViewModel extends ViewModel {

    private static final String TAG = StringDecoder.decode("", "");


    private final MutableLiveData<CustomTemplateRecord> templateLiveData = new MutableLiveData<>();
    private final VideoRepository templateRepository = VideoRepository.getInstance();
    private final CustomTemplateRepository localTemplateRepository = CustomTemplateRepository.getInstance();

    private Disposable uploadDisposable;


    /**
     * Returns the template key, or null on any failure. In RxJava 2 a null from map becomes a
     * NullPointerException, so failures reach onUploadError. Exceptions thrown inside the try
     * block are caught and fall through to the failure analytics below.
     */
    private String uploadVideo(String localVideoPath,
                              @Nullable CustomTemplateRecord template,
                              String referenceImageId,
                              BaseResponse<VideoSignUrlResponse> response) throws Exception {

        if (response != null && response.isSuccess() && response.getData() != null) {
            String bodyId = response.getData().getBody_template_id();
            String signUrl = response.getData().getSign_url();
            LogUtils.logTaggedMessage(TAG, StringDecoder.decode("", "") + bodyId + StringDecoder.decode("", "") + signUrl);

            // A new OkHttpClient is built for each upload, and execute() blocks this thread until
            // the PUT returns.
            OkHttpClient uploadClient = new OkHttpClient.Builder().build();

            RequestBody requestBody = RequestBody.create(new File(localVideoPath), MediaType.parse(StringDecoder.decode("", "")));
            Request request = new Request.Builder()
                    .put(requestBody)
                    .url(signUrl
                    ).build();
            // try-with-resources closes the response body on every path, including the early
            // return.
            try (Response uploadResponse = uploadClient.newCall(request).execute()) {
                if (uploadResponse.isSuccessful()) {
                    String templateId;
                    String templateFilePath;
                    long timestamps = System.currentTimeMillis();
                    // Passing an existing template reuses its key and file path, so no new copy of
                    // the video is made. Otherwise the key is the current time in ms as a string,
                    // and the video is copied into the temp directory first.
                    if (template != null) {
                        templateId = template.getPrimaryKey();
                        templateFilePath = template.getFilePath();
                    } else {
                        templateId = String.valueOf(timestamps);
                        templateFilePath = MediaFileUtils.copyToTempDir(localVideoPath);
                    }
                    CustomTemplateRecord templateRecord = new CustomTemplateRecord();
                    templateRecord.setPrimaryKey(templateId);
                    templateRecord.setTimestamps(timestamps);
                    // The format field receives referenceImageId, which startUpload fills with the
                    // same format string it used to fetch the signed URL.
                    templateRecord.setFormat(referenceImageId);
                    templateRecord.setFilePath(templateFilePath);
                    templateRecord.setDuration(MediaInfoUtils.getVideoDuration(templateFilePath));
                    templateRecord.setBodyTemplateId(bodyId);
                    localTemplateRepository.insert(templateRecord);
                    // The poller's first round runs after 1 s, and later rounds run 5 s after each
                    // one finishes.
                    CustomTemplateDetectPoller.getInstance().startPolling(1, 5, TimeUnit.SECONDS);

                    AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""),
                            new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                            new Pair<>(StringDecoder.decode("", ""), String.valueOf(MediaInfoUtils.getVideoDuration(localVideoPath) / 1000)));
                    return templateId;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached on a missing or unsuccessful response, on a non-successful PUT, or after a
        // caught exception.
        AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""),
                new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                new Pair<>(StringDecoder.decode("", ""), String.valueOf(MediaInfoUtils.getVideoDuration(localVideoPath) / 1000)));
        return null;
    }


    private void onUploadSuccess(CustomTemplateRecord template) throws Exception {
        LogUtils.logTaggedMessage(TAG, StringDecoder.decode("", "") + template);
        // LiveData.setValue must be called on the main thread, which the observeOn(mainThread) in
        // startUpload provides.
        templateLiveData.setValue(template);
    }

    private void onUploadError(Throwable error) throws Exception {
        LogUtils.logTaggedMessage(TAG, StringDecoder.decode("", "") + error);
        templateLiveData.setValue(null);
    }


    /**
     * Also clears the field, so a later call neither disposes an old subscription again nor holds
     * on to it.
     */
    private void disposeUpload() {
        if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
            uploadDisposable.dispose();
        }
        uploadDisposable = null;
    }


    public MutableLiveData<CustomTemplateRecord> getTemplateLiveData() {
        return templateLiveData;
    }

    /**
     * Pass null for expiredTemplate to create a new template, or pass an existing record to upload
     * again under its key and file.
     */
    public void startUpload(String format, String filePath, @Nullable CustomTemplateRecord expiredTemplate) {
        disposeUpload();
        uploadDisposable = templateRepository.fetchVideoSignUrl(format).subscribeOn(Schedulers.io())
                .map(response -> uploadVideo(filePath,
                        expiredTemplate,
                        format,
                        response))
                .flatMap(localTemplateRepository::observeById)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(template -> onUploadSuccess(template),
                        error -> onUploadError(error));
    }


    @Override
    protected void onCleared() {
        // Disposing on clear stops the repository observation and any pending upload from posting
        // to this ViewModel after it is gone.
        super.onCleared();
        disposeUpload();
    }
}
