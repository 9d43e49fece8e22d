package com.ai.photoart.fx.settings.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shared by the intro screen and its pages: the height taken by the bottom area
 * (ad container or buttons), which the pages keep clear.
 */
public class IntroViewModel extends ViewModel {

    private final MutableLiveData<Integer> bottomHeight = new MutableLiveData<>();

    public LiveData<Integer> getBottomHeight() {
        return bottomHeight;
    }

    public void setBottomHeight(int height) {
        bottomHeight.setValue(height);
    }
}
