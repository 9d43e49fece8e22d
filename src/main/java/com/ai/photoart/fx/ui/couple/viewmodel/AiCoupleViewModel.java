/*
 * Runs a two-photo couple generation: both images are loaded in parallel, the pair is sent to the
 * couple API, and the response becomes either a result path or a failure code.
 * startCoupleGeneration is the entry point. It resets state, then its Rx chain ends in
 * handleGenerateResponse or handleGenerateError, which call the onSucceeded or onFailed overrides.
 * Those overrides call the base class first and then update settings.
 */
package com.ai.photoart.fx.ui.couple.viewmodel;

import android.util.Pair;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoViewModel;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import rxutil.RxTransformers;

public class AiCoupleViewModel extends BasePhotoViewModel<Void, String> {
    /**
     * 请求生成
     */
    private ObservableSource<BaseResponse<PhotoStyleResponse>> requestCoupleGeneration(
            String businessType, String styleId, Pair<String, String> imageUrlsPair) throws Exception {
        // The pair's first element is sent as the first image argument and the second as the
        // second, so the male image must stay first in the zip in startCoupleGeneration.
        return getApi().generateCouple(businessType, styleId, imageUrlsPair.first, imageUrlsPair.second);
    }

    /**
     * 处理生成结果
     */
    private void handleGenerateResponse(BaseResponse<PhotoStyleResponse> response) throws Exception {
        // The failure cases report different codes: a null response and a successful response
        // without data use -1, while a rejected response passes the server's own code.
        if (response == null) {
            onFailed(null, -1);
            LogUtils.logTaggedError(TAG, StringDecoder.decode("", ""));
        } else if (!response.isSuccess()) {
            // 提交失败
            onFailed(null, response.getCode());
            LogUtils.logTaggedError(TAG, StringDecoder.decode("", "") + response.getCode());
        } else if (response.getData() == null) {
            onFailed(null, -1);
        } else {
            // Only a successful response with data reaches processStyle; if processing fails, its
            // error callback reuses this response's code rather than -1.
            processStyle((PhotoStyleResponse) response.getData(), new ResultCallback() {
                @Override
                public void onError(Throwable e) {
                    onFailed(null, response.getCode());
                }

                @Override
                public void onSuccess(String path) {
                    onSucceeded(null, path);
                }
            });
        }
    }

    /**
     * 处理生成异常
     */
    private void handleGenerateError(Throwable e) throws Exception {
        onFailed(null, -1);
        LogUtils.logTaggedError(TAG, StringDecoder.decode("", "") + e);
    }

    @Override
    protected void onFailed(Void v, int code) {
        // The base handler runs first, then the usage flag is marked; this covers every failure
        // path, including stream errors sent here through handleGenerateError.
        super.onFailed(v, code);
        AppSettings.BusinessUsageFlags.markUsedD(App.context(), StringDecoder.decode("", ""));
    }

    @Override
    protected void onSucceeded(Void v, String path) {
        super.onSucceeded(v, path);
        AppSettings.BusinessUsageFlags.markUsedD(App.context(), StringDecoder.decode("", ""));

        if (SettingsManager.getFreeCount(App.context()) == 0){
            SettingsManager.consumeFreeCount(App.context());
        } else {
            PhotoStyle style = PhotoStyleManager.getInstance().findStyle(StringDecoder.decode("", ""));
            if (style.getCreditNum() == 0) {
                SettingsManager.showPurchaseDialog(App.context());
            }
        }
    }

    /**
     * 开始Couple生成
     */
    public void startCoupleGeneration(String businessType, String styleId,
                                      String maleImagePath, String femaleImagePath) {
        resetState();

        // zip emits a single Pair only after both loadImage streams have emitted. An error in
        // either image load skips the request and reaches handleGenerateError, as does a failed
        // request from flatMap.
        Disposable disposable = Observable.zip(
                        loadImage(maleImagePath),
                        loadImage(femaleImagePath),
                        Pair::new)
                .flatMap(imageUrlsPair ->
                        requestCoupleGeneration(businessType, styleId, imageUrlsPair))
                .compose(RxTransformers.applySchedulers())
                .subscribe(
                        this::handleGenerateResponse,
                        this::handleGenerateError
                );

        // The subscription is handed to the base class through addDisposable instead of being kept
        // in a field here.
        addDisposable(disposable);
    }
}
