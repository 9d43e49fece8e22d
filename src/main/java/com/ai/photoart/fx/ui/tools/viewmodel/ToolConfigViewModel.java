/*
 * Keeps the chosen photo path in an androidx ViewModel, so the value lasts across configuration
 * changes of its owner.
 */
package com.ai.photoart.fx.ui.tools.viewmodel;

import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.StringDecoder;

public class ToolConfigViewModel extends ViewModel {
    private static final String TAG = StringDecoder.decode("", "");

    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
