/*
 * Bridges handleResponse back to BabyPredictionViewModel for one request, keeping the style and
 * response so the outcome is posted against the right PhotoStyle.
 */
package com.ai.photoart.fx.ui.baby.viewmodel;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoViewModel;
import com.quametix.common.http.beans.BaseResponse;

class PredictionCallback implements BasePhotoViewModel.ResultCallback {

    final BabyPredictionViewModel viewModel;
    final PhotoStyle photoStyle;
    final BaseResponse<PhotoStyleResponse> response;

    PredictionCallback(
            BabyPredictionViewModel viewModel,
            PhotoStyle photoStyle,
            BaseResponse<PhotoStyleResponse> response
    ) {
        this.viewModel = viewModel;
        this.photoStyle = photoStyle;
        this.response = response;
    }

    @Override
    public void onError(Throwable error) {
        // Posts the code from the stored response; the Throwable passed in is not read.
        viewModel.postError(photoStyle, response.getCode());
    }

    @Override
    public void onSuccess(String result) {
        // The result string goes to postResult together with the style captured at construction.
        viewModel.postResult(photoStyle, result);
    }
}
