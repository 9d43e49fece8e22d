/*
 * Runs the two-image request: both images upload in parallel, and their results go as a pair into
 * one couple request. The response is checked, then passed to the base class's handleResponse,
 * which reports through postResult or postError. Both post overrides also set a usage flag. After
 * a success, the result is followed by a reward dialog for VIP type 0, or a buy-credit dialog when
 * the style's credit count is zero.
 */
package com.ai.photoart.fx.ui.couple.viewmodel;

import android.text.TextUtils;
import android.util.Pair;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoViewModel;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import rxutil.RxTransformers;

public class ToonCoupleViewModel extends BasePhotoViewModel<Void, String> {

    @Override
    protected void postError(Void input, int inferenceCode) {
        super.postError(input, inferenceCode);
        AppSettings.BusinessUsageFlags.markUsedD(App.context(), StringDecoder.get("", ""));
    }

    @Override
    protected void postResult(Void input, String resultPath) {
        super.postResult(input, resultPath);
        AppSettings.BusinessUsageFlags.markUsedD(App.context(), StringDecoder.get("", ""));

        // VIP type 0 always gets the reward dialog; other types get the buy-credit dialog only
        // when the looked-up style's credit number is 0.
        if (AppSettings.getVipType(App.context()) == 0) {
            AppSettings.showRewardDialog(App.context());
        } else if (PhotoStyleManager.getInstance().findStyle(StringDecoder.get("", "")).getCreditNum() == 0) {
            AppSettings.showBuyCreditDialog(App.context());
        }
    }

    public void generateToon(String firstImagePath, String secondImagePath) {
        // Returns without posting anything if either path is empty.
        if (TextUtils.isEmpty(firstImagePath) || TextUtils.isEmpty(secondImagePath)) {
            return;
        }

        // Cancels earlier requests before the new subscription replaces the stored one.
        cancelRequests();

        // zip waits for both uploads and emits one Pair of (first result, second result). A
        // failure in either upload ends the stream in onCoupleError with code -1.
        replaceSubscription(Observable.zip(getRepository().uploadImageByPath(firstImagePath), getRepository().uploadImageByPath(secondImagePath), Pair::new)
                .flatMap(this::requestCouple)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onCoupleResponse, this::onCoupleError));
    }

    private ObservableSource<BaseResponse<PhotoStyleResponse>> requestCouple(Pair<String, String> pair) throws Exception {
        return getRepository().requestToonCouple(pair.first, pair.second);
    }

    /**
     * Checks run in order: a null response posts -1, an unsuccessful one posts the server code,
     * and null data posts -1 without logging.
     */
    private void onCoupleResponse(BaseResponse<PhotoStyleResponse> response) throws Exception {
        if (null == response) {
            postError(null, -1);
            LogUtils.logTaggedMessage(tag, StringDecoder.get("", ""));
            return;
        }

        if (!response.isSuccess()) {
            postError(null, response.getCode());
            LogUtils.logTaggedMessage(tag, StringDecoder.get("", "") + response.getCode());
            return;
        }

        if (null == response.getData()) {
            postError(null, -1);
            return;
        }

        // If handleResponse fails, the error posts this response's code, not -1.
        handleResponse(response.getData(), PhotoStyleManager.getInstance().findStyle(StringDecoder.get("", "")), new ResultCallback() {
            @Override
            public void onSuccess(String path) {
                postResult(null, path);
            }

            @Override
            public void onError(Throwable error) {
                postError(null, response.getCode());
            }
        });
    }

    /**
     * Any error in the upload or request stream is posted as code -1 and logged together with the
     * throwable.
     */
    private void onCoupleError(Throwable e) throws Exception {
        postError(null, -1);
        LogUtils.logTaggedMessage(tag, StringDecoder.get("", "") + e);
    }
}
