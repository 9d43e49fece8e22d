/*
 * Starts a baby-prediction job. It validates the inputs, uploads the mother and father images in
 * parallel, then submits one dual-person task with both upload results, a skin tone per parent and
 * the chosen gender. onPredictionResponse maps each failure to postError with a code. Valid data
 * goes to handleResponse with a PredictionCallback that later posts the final result. Stream
 * errors go to onPredictionError, which turns the Throwable into a code through
 * ApiClient.parseErrorCode.
 */
package com.ai.photoart.fx.ui.baby.viewmodel;

import android.text.TextUtils;
import android.util.Pair;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.repository.ApiClient;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoStyleViewModel;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import rxutil.RxTransformers;

public class BabyPredictionViewModel extends BasePhotoStyleViewModel<String> {


    /**
     * Checks run in order: a null response posts -1, an unsuccessful one posts its own code, and a
     * null payload posts -1 without logging; only data passing all three reaches handleResponse.
     */
    private void onPredictionResponse(PhotoStyle photoStyle, BaseResponse<PhotoStyleResponse> response) throws Exception {
        if (null == response) {
            postError(photoStyle, -1);
            LogUtils.logTaggedDebug(tag, StringDecoder.decode("", ""));
        } else if (!response.isSuccess()) {
            postError(photoStyle, response.getCode());
            LogUtils.logTaggedDebug(tag, StringDecoder.decode("", "") + response.getCode());
        } else if (null == response.getData()) {
            postError(photoStyle, -1);
        } else {
            handleResponse(response.getData(), photoStyle, new PredictionCallback(this, photoStyle, response));
        }
    }

    private void onPredictionError(PhotoStyle photoStyle, Throwable error) throws Exception {
        postError(photoStyle, ApiClient.parseErrorCode(error).getCode());
        LogUtils.logTaggedDebug(tag, StringDecoder.decode("", "") + error);
    }

    /**
     * Any empty argument posts -1 at once, before cancelRequests or the analytics event run.
     */
    public void startPrediction(PhotoStyle photoStyle, String motherImagePath, String fatherImagePath, String gender) {
        if (TextUtils.isEmpty(motherImagePath) || TextUtils.isEmpty(fatherImagePath) ||
                TextUtils.isEmpty(gender)) {
            postError(photoStyle, -1);
            return;
        }

        // cancelRequests runs before the new chain is built and handed to replaceSubscription;
        // keep that order when adding steps.
        cancelRequests();
        AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""),
                new Pair<>(StringDecoder.decode("", ""), photoStyle.getBusinessType()),
                new Pair<>(StringDecoder.decode("", ""), photoStyle.getStyleId()),
                new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        );
        // zip emits a single pair only after both uploads have emitted, and an error from either
        // upload ends the chain in onPredictionError. The task request then runs inside flatMap,
        // and applySchedulers sets the threads for the whole subscription.
        replaceSubscription(Observable.zip(getRepository().uploadImageByPath(motherImagePath), getRepository().uploadImageByPath(fatherImagePath), Pair::new)
                .flatMap(pair -> createPrediction(motherImagePath, fatherImagePath, photoStyle, gender, pair))
                .compose(RxTransformers.applySchedulers())
                .subscribe(response -> onPredictionResponse(photoStyle, response),
                        error -> onPredictionError(photoStyle, error))
        );
    }

    /**
     * The Pair is raw, so its elements are cast to String; first is the mother upload and second
     * the father upload because of the argument order given to zip.
     */
    private ObservableSource<BaseResponse<PhotoStyleResponse>> createPrediction(String motherImagePath, String fatherImagePath, PhotoStyle photoStyle, String gender, Pair pair) throws Exception {
        String motherImageBase64 = (String) pair.first;
        String fatherImageBase64 = (String) pair.second;

        FacialFeature motherFacialFeature = AppSettings.findFacialFeature(App.context(), motherImagePath);
        // A missing feature record or an empty skin tone falls back to a fixed decoded default, so
        // each parent gets a value from one of the two sources.
        String motherSkinColor = null != motherFacialFeature &&
                !TextUtils.isEmpty(motherFacialFeature.getSkinTone()) ? motherFacialFeature.getSkinTone() : StringDecoder.decode("", "");

        FacialFeature fatherFacialFeature = AppSettings.findFacialFeature(App.context(), fatherImagePath);
        String fatherSkinColor = null != fatherFacialFeature &&
                !TextUtils.isEmpty(fatherFacialFeature.getSkinTone()) ? fatherFacialFeature.getSkinTone() : StringDecoder.decode("", "");

        return getRepository().createDualPersonTask(
                photoStyle.getBusinessType(),
                motherImageBase64,
                fatherImageBase64,
                motherSkinColor,
                fatherSkinColor,
                gender
        );
    }

}
