/*
 * Loads all CustomGenerateRecord entries from RecordRepository on an io thread and delivers them
 * to recordsLiveData on the main thread. At most one load is in flight, because loadRecords
 * cancels any running one first. cancelLoad also runs from onCleared, so no result is posted after
 * the ViewModel is cleared.
 */
package com.ai.photoart.fx.ui.photo.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.repository.RecordRepository;
import com.ai.photoart.fx.StringDecoder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RecordViewModel extends ViewModel {

    private static final String TAG =
            StringDecoder.decode("", "");
    private final MutableLiveData<List<CustomGenerateRecord>> recordsLiveData;
    private final RecordRepository repository;
    private Disposable disposable;

    public RecordViewModel() {
        recordsLiveData = new MutableLiveData<>();
        repository = RecordRepository.getInstance();
    }

    public void cancelLoad() {
        // An already disposed subscription is not disposed again, and the field is cleared in
        // every case so the next load starts from null.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    public void loadRecords() {
        // Without this, a slower earlier load could overwrite newer results in recordsLiveData.
        cancelLoad();
        disposable = repository
                .loadAllRecords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recordsLiveData::setValue);
    }

    public MutableLiveData<List<CustomGenerateRecord>> getRecordsLiveData() {
        return recordsLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        cancelLoad();
    }
}
