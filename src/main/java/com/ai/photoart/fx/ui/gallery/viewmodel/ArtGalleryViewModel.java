/*
 * Keeps a LiveData of generate-task records fed from the repository's observable stream. loadTasks
 * drops any earlier subscription, subscribes on the io scheduler, and posts each emitted list to
 * tasks on the main thread. The subscription is disposed again when the ViewModel is cleared.
 */
package com.ai.photoart.fx.ui.gallery.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.repository.GenerateTaskRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ArtGalleryViewModel extends ViewModel {
    private static final String LOG_TAG = StringDecoder.decode("", "");

    private final MutableLiveData<List<GenerateTaskRecord>> tasks;

    private final GenerateTaskRepository repository;

    private Disposable subscription;

    public ArtGalleryViewModel() {
        tasks = new MutableLiveData<>();
        repository = GenerateTaskRepository.getInstance();
    }

    /**
     * Can be called any number of times: it disposes only a live subscription and always leaves
     * the field null, so a second call does nothing.
     */
    public void cancelSubscription() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        subscription = null;
    }

    public void loadTasks() {
        cancelSubscription();
        // setValue must run on the main thread, which is why observeOn switches there before each
        // list reaches tasks.
        subscription = repository.observeAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tasks::setValue);
    }

    public MutableLiveData<List<GenerateTaskRecord>> getTasks() {
        return tasks;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        cancelSubscription();
    }

}
