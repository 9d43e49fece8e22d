package com.ai.photoart.fx.ui.photo.basic;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.settings.AppSettings;

public abstract class BasePhotoStyleViewModel<O> extends BasePhotoViewModel<PhotoStyle, O> {

    @Override
    public void postError(PhotoStyle input, int error) {
        super.postError(input, error);
        //mark business have been tried when error
        AppSettings.BusinessUsageFlags.markUsedA(App.context(), input.getBusinessType());
    }

    @Override
    public void postResult(PhotoStyle input, O path) {
        super.postResult(input, path);
        //mark business have been tried when a result is posted
        AppSettings.BusinessUsageFlags.markUsedA(App.context(), input.getBusinessType());
    }
}
