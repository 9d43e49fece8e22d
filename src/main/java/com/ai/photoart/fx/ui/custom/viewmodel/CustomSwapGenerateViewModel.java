/*
 * Loads one generate record by primary key from the shared RecordRepository and exposes it through
 * recordLiveData, where null stands for a load error. Each loadRecord call first starts
 * CustomTemplateDetectPoller and then replaces any earlier subscription, so only the most recent
 * key can update the LiveData. The subscription is also disposed when the ViewModel is cleared.
 */
package com.ai.photoart.fx.ui.custom.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.repository.RecordRepository;
import com.quametix.common.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CustomSwapGenerateViewModel extends ViewModel {
    private static final String TAG = StringDecoder.decode("", "");

    private final MutableLiveData<CustomGenerateRecord> recordLiveData = new MutableLiveData<>();
    private final RecordRepository repository;

    private Disposable disposable;

    public CustomSwapGenerateViewModel() {
        repository = RecordRepository.getInstance();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposeRequest();
    }

    public MutableLiveData<CustomGenerateRecord> getRecordLiveData() {
        return recordLiveData;
    }

    public void loadRecord(String primaryKey) {
        CustomTemplateDetectPoller.getInstance().startPolling(1L, 5L, TimeUnit.SECONDS);
        // Disposing before resubscribing stops an older key's emissions from overwriting the newer
        // record.
        disposeRequest();
        // Results are observed on the main thread because MutableLiveData.setValue must be called
        // on the main thread.
        disposable = repository.getRecordByKey(primaryKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onRecordLoaded,
                        this::onRecordError
                );
    }

    private void onRecordLoaded(CustomGenerateRecord record) throws Exception {
        LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", "") + record);
        recordLiveData.setValue(record);
    }

    private void onRecordError(Throwable throwable) throws Exception {
        LogUtils.logTaggedDebug(TAG, StringDecoder.decode("", "") + throwable);
        // Observers have to treat a null value as the error case.
        recordLiveData.setValue(null);
    }

    private void disposeRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }
}
