/*
 * Adds two observable integers on top of the user view model: the billing screen's current item
 * index and a top offset.
 */
package com.ai.photoart.fx.ui.billing.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ai.photoart.fx.users.UserViewModel;

public class BillingViewModel extends UserViewModel {

    private final MutableLiveData<Integer> currentItemData = new MutableLiveData<>();
    private final MutableLiveData<Integer> offsetTopData = new MutableLiveData<>();

    public MutableLiveData<Integer> getMutableCurrentItem() {
        return currentItemData;
    }

    public LiveData<Integer> getOffsetTop() {
        return offsetTopData;
    }

    public void setCurrentItem(int currentItem) {
        Integer value = currentItemData.getValue();
        // Skips equal values so observers are not woken again; null means nothing has been set
        // yet.
        if (value == null || value != currentItem) {
            currentItemData.setValue(currentItem);
        }
    }

    public void setOffsetTop(int offsetTop) {
        // Set every time, even when equal, so observers get each offset; setValue must run on the
        // main thread.
        offsetTopData.setValue(offsetTop);
    }
}
