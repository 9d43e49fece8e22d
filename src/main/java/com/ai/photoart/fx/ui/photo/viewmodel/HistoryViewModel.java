/*
 * Keeps the generation history for a screen. loadHistory reads every record from the shared
 * HistoryRepository on an io thread and posts the list into historyLiveData on the main thread.
 * saveHistory and deleteHistory pass single records straight to the repository. trimHistory reads
 * the same list off the main thread and removes every record after the first 100, together with
 * its image file. All subscriptions collect in one CompositeDisposable that onCleared disposes.
 */
package com.ai.photoart.fx.ui.photo.viewmodel;

import com.quametix.common.utils.LogUtils;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.beans.GenerateHistoryModel;
import com.ai.photoart.fx.repository.HistoryRepository;
import com.ai.photoart.fx.StringDecoder;
import com.vellaria.ad.util.AdLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HistoryViewModel extends ViewModel {

    private static final String TAG =
            StringDecoder.decode("", "");
    private final MutableLiveData<List<GenerateHistoryModel>> historyLiveData = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final HistoryRepository repository ;

    public HistoryViewModel() {
        repository = HistoryRepository.getInstance();
    }

    /**
     * Records at index 100 and beyond are removed, so which ones go depends on the order getAll
     * returns. For example, with 130 records, indices 100 to 129 (30 records) are deleted. A
     * record's file is deleted when it exists, but the record joins removeList either way, so a
     * missing file does not keep its row.
     */
    private static void removeOverflowRecords(List<GenerateHistoryModel> records) throws Exception {
        //history 超过100条删除多余的
        if(records.size() > 100) {
            List<GenerateHistoryModel> removeList = new ArrayList<>();
            for (int i = 100; i < records.size(); i++) {
                GenerateHistoryModel model = records.get(i);
                File file = new File(model.getImagePath());
                if (file.exists() && file.delete()) {
                    AdLog.logDebugWithTag(TAG, StringDecoder.decode("", "") + file.getAbsolutePath());
                }
                removeList.add(model);
            }
            // All overflow rows are removed in one deleteAll call after the loop.
            HistoryRepository.getInstance().deleteAll(removeList);
        }
    }

    public void trimHistory() {
        // Both subscribeOn and observeOn use io, so the callback's file deletions and repository
        // delete run on a background thread.
        disposables.add(HistoryRepository.getInstance().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(HistoryViewModel::removeOverflowRecords));
    }


    public void saveHistory(GenerateHistoryModel record) {
        repository.insert(record);
    }

    public void loadHistory() {
        // LiveData.setValue may only be called on the main thread, which is why results are
        // observed on AndroidSchedulers.mainThread().
        disposables.add(repository.getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(historyLiveData::setValue));
    }

    public MutableLiveData<List<GenerateHistoryModel>> getHistoryLiveData() {
        return historyLiveData;
    }

    public void deleteHistory(GenerateHistoryModel itemModel) {
        repository.delete(itemModel);
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
