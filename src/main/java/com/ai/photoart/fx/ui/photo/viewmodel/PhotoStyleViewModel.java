/*
 * Runs three kinds of style generation and reports each outcome through the base class's
 * postResult and postError, keyed by the style object. generateCustomStyle uploads a target
 * picture and a face, then requests a face swap. generateStyle uploads every photo, tags each one
 * with its upload result, and requests a multi-photo task. generateSingleStyle calls ImageTaskApi,
 * which yields a result path directly. Each entry point calls cancelRequests before registering
 * its new chain with replaceSubscription, and successful results carry gender and skin-tone labels
 * built from facial features stored locally for the input faces.
 */
package com.ai.photoart.fx.ui.photo.viewmodel;

import android.text.TextUtils;
import android.util.Pair;

import app.strings.AnalyticsTracker;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.api.ImageTaskApi;
import com.ai.photoart.fx.beans.CustomStyle;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.PhotoBean;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.ApiClient;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoStyleViewModel;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

import rxutil.RxTransformers;

public class PhotoStyleViewModel extends BasePhotoStyleViewModel<PhotoStyleParamsResult> {
    /**
     * Receives the zipped upload results, with the target picture's result first and the face's
     * result second, and passes them to swapFace in that order.
     */
    private ObservableSource<BaseResponse<PhotoStyleResponse>> requestFaceMerge(Pair<String, String> pair) throws Exception {
        return getRepository().swapFace(pair.first, pair.second);
    }

    /**
     * Failure cases, in order: a null response posts -1, an unsuccessful one posts its server
     * code, and a successful one without data posts -1 without logging. With data, handleResponse
     * produces the final path, and its failure reuses the response code.
     */
    private void handleFaceMergeResponse(CustomStyle customStyle, String facePath, BaseResponse<PhotoStyleResponse> baseResponse) throws Exception {
        if (baseResponse == null) {
            postError(customStyle, -1);
            LogUtils.logTaggedDebug(tag, StringDecoder.decode("", ""));
            return;
        }

        if (!baseResponse.isSuccess()) {
            postError(customStyle, baseResponse.getCode());
            LogUtils.logTaggedDebug(tag, StringDecoder.decode("", "") + baseResponse.getCode());
            return;
        }

        if (baseResponse.getData() == null) {
            postError(customStyle, -1);
            return;
        }

        ArrayList<String> genderList = new ArrayList<>();
        ArrayList<String> skinToneList = new ArrayList<>();
        // Labels come from the features stored for this face path; when none are stored, the
        // helpers receive empty lists.
        FacialFeature facialFeature = AppSettings.findFacialFeature(App.context(), facePath);
        if (facialFeature!=null) {
            genderList.add(facialFeature.getGender());
            skinToneList.add(facialFeature.getSkinTone());
        }
        String genderVal = PhotoToolHelper.getGenderLabel(genderList);
        String skinTone = PhotoToolHelper.getSkinToneLabel(skinToneList);

        handleResponse(baseResponse.getData(), customStyle, new ResultCallback() {
            @Override
            public void onError(Throwable throwable) {
                PhotoStyleViewModel.this.postError(customStyle, baseResponse.getCode());
            }

            @Override
            public void onSuccess(String resultPath) {
                PhotoStyleParamsResult styleResult = new PhotoStyleParamsResult(customStyle, resultPath,
                        genderVal, skinTone);
                postResult(customStyle, styleResult);
            }
        });
    }

    private void handleFaceMergeError(CustomStyle customStyle, Throwable throwable) throws Exception {
        postError(customStyle, ApiClient.parseErrorCode(throwable).getCode());
        LogUtils.logTaggedDebug(tag, StringDecoder.decode("", "") + throwable);
    }

    private void handleStyleError(PhotoStyle photoStyle, Throwable throwable) throws Exception {
        postError(photoStyle, ApiClient.parseErrorCode(throwable).getCode());
        LogUtils.logTaggedDebug(tag, StringDecoder.decode("", "") + throwable);
    }

    /**
     * Mutates the bean in place, so the same objects in the caller's photoPaths end up carrying
     * the uploaded id.
     */
    private static PhotoBean bindImageId(PhotoBean photoBean, String imageId) throws Exception {
        photoBean.setImageId(imageId);
        return photoBean;
    }

    /**
     * zip hands over the results as Object[] in the order of its source list, so the PhotoBeans
     * come back in photoPaths order.
     */
    private static ArrayList toPhotoBeanList(Object[] objects) throws Exception {
        ArrayList<PhotoBean> photoList = new ArrayList<>();
        for (Object obj: objects) {
            photoList.add((PhotoBean) obj);
        }

        return photoList;
    }

    private ObservableSource<BaseResponse<PhotoStyleResponse>> requestMultiImageStyle(PhotoStyle photoStyle, String methodName,ArrayList photoList) throws Exception {
        return getRepository().createMultiPhotoTask(photoStyle.getBusinessType(), methodName, photoList);
    }

    /**
     * Uses the same failure ladder as handleFaceMergeResponse. Labels are gathered from every
     * photo that has stored features.
     */
    private void handleMultiStyleResponse(PhotoStyle photoStyle, List photoList, BaseResponse<PhotoStyleResponse> baseResponse) throws Exception {
        if (baseResponse == null) {
            postError(photoStyle, -1);
            LogUtils.logTaggedDebug(tag, StringDecoder.decode("", ""));
            return;
        }

        if (!baseResponse.isSuccess()) {
            postError(photoStyle, baseResponse.getCode());
            LogUtils.logTaggedDebug(tag, StringDecoder.decode("", "")+baseResponse.getCode());
            return;
        }

        if (baseResponse.getData() == null) {
            postError(photoStyle, -1);
            return;
        }

        ArrayList<String> genderList = new ArrayList<>();
        ArrayList<String> skinToneList = new ArrayList<>();
        if (photoList.size() == 1) {
            PhotoBean photoBean = (PhotoBean) photoList.get(0);
            FacialFeature facialFeature = AppSettings.findFacialFeature(App.context(), photoBean.getPhotoPath());
            if (facialFeature!=null) {
                genderList.add(facialFeature.getGender());
                skinToneList.add(facialFeature.getSkinTone());
            }
        } else {
            for (Object obj: photoList) {
                PhotoBean photoBean = (PhotoBean) obj;
                FacialFeature facialFeature = AppSettings.findFacialFeature(App.context(), photoBean.getPhotoPath());
                if (facialFeature!=null) {
                    genderList.add(facialFeature.getGender());
                    skinToneList.add(facialFeature.getSkinTone());
                }
            }
        }
        
        String genderVal = PhotoToolHelper.getGenderLabel(genderList);
        String skinTone = PhotoToolHelper.getSkinToneLabel(skinToneList);

        handleResponse(baseResponse.getData(), photoStyle, new ResultCallback() {
            @Override
            public void onError(Throwable throwable) {
                PhotoStyleViewModel.this.postError(photoStyle, baseResponse.getCode());
            }

            @Override
            public void onSuccess(String resultPath) {
                PhotoStyleParamsResult styleResult = new PhotoStyleParamsResult(photoStyle, resultPath,
                        genderVal, skinTone);
                postResult(photoStyle, styleResult);
            }
        });
    }

    private static void saveGenerateRecord(GenerateTaskRecord record) {
        GenerateTaskRepository.getInstance().insert(record);
    }

    /**
     * An empty path posts -1. Otherwise a history record, whose id is a prefix plus the creation
     * millis, is inserted on an IO thread, and the result is posted without waiting for that
     * insert.
     */
    private void onStyleResultReady(PhotoStyle photoStyle, String facePath, String resultPath) throws Exception {
        if (TextUtils.isEmpty(resultPath)) {
            postError(photoStyle, -1);
        } else {
            ArrayList<String> genderList = new ArrayList<>();
            ArrayList<String> skinToneList = new ArrayList<>();
            FacialFeature facialFeature = AppSettings.findFacialFeature(App.context(), facePath);
            if (facialFeature!=null) {
                genderList.add(facialFeature.getGender());
                skinToneList.add(facialFeature.getSkinTone());
            }

            String genderVal = PhotoToolHelper.getGenderLabel(genderList);
            String skinTone = PhotoToolHelper.getSkinToneLabel(skinToneList);

            long createTime = System.currentTimeMillis();
            GenerateTaskRecord record = new GenerateTaskRecord(
                    StringDecoder.decode("", "") + createTime,
                    null, null,
                    StringDecoder.decode("", ""),
                    photoStyle.getCategoryId(), photoStyle.getBusinessType(), photoStyle.getStyleId(),
                    photoStyle.getPreviewListPic());
            record.setCreateTime(createTime);
            record.setResultPath(resultPath);
            ThreadUtils.runOnIoThread(() -> saveGenerateRecord(record));
            postResult(photoStyle, new PhotoStyleParamsResult(photoStyle, resultPath, genderVal, skinTone));
        }
    }

    private void handleStyleRequestError(PhotoStyle photoStyle, Throwable throwable) throws Exception {
        postError(photoStyle, ApiClient.parseErrorCode(throwable).getCode());
        LogUtils.logTaggedDebug(tag, StringDecoder.decode("", "") + throwable);
    }

    /**
     * Rejects a null style, an empty target picture or an empty face path with -1 before any
     * network call. The two uploads are zipped, so the swap request starts only after both emit,
     * and an error from either goes to handleFaceMergeError.
     */
    public void generateCustomStyle(CustomStyle customStyle, String myFace) {
        if (customStyle==null || TextUtils.isEmpty(customStyle.getTargetPic())
                || TextUtils.isEmpty(myFace)) {
            postError(customStyle, -1);
            return;
        }

        cancelRequests();
        replaceSubscription(
                Observable.zip(getRepository().uploadImageByPath(customStyle.getTargetPic()),
                                getRepository().uploadImageByPath(myFace), Pair::new)
                        .flatMap(this::requestFaceMerge)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(baseResponse -> handleFaceMergeResponse(customStyle, myFace, baseResponse),
                                throwable -> handleFaceMergeError(customStyle, throwable)));
    }

    /**
     * photoStyle is read before the list check, so it must be non-null. Analytics records the
     * preview picture, or the preview video when the picture is empty.
     */
    public void generateStyle(PhotoStyle photoStyle, List<PhotoBean> photoPaths) {
        String methodName = photoStyle.getStyleId();
        LogUtils.logTaggedDebug(tag, StringDecoder.decode("", "") + methodName);
        if (photoPaths==null || photoPaths.isEmpty()) {
            postError(photoStyle, -1);
            return;
        }

        if (!TextUtils.isEmpty(photoStyle.getPreviewPic())) {
            AnalyticsTracker.getInstance().trackPreview(photoStyle.getPreviewPic());
        } else {
            AnalyticsTracker.getInstance().trackPreview(photoStyle.getPreviewVideo());
        }

        List<Observable<PhotoBean>> uploadObservableList = new ArrayList<>();
        // One upload per photo, each mapped back to its own bean so every uploaded id stays with
        // the right photo.
        for (PhotoBean photoBean: photoPaths) {
            uploadObservableList.add(getRepository().uploadImageByPath(photoBean.getPhotoPath())
                    .map(fileName -> bindImageId(photoBean, fileName))
            );
        }
        cancelRequests();
        // zip waits for every upload, and any single failed upload sends the whole task to
        // handleStyleError.
        replaceSubscription(Observable.zip(uploadObservableList, PhotoStyleViewModel::toPhotoBeanList)
                .flatMap(photoBeans -> requestMultiImageStyle(photoStyle, methodName, photoBeans))
                .compose(RxTransformers.applySchedulers())
                .subscribe(response -> handleMultiStyleResponse(photoStyle, photoPaths, response),
                        throwable -> handleStyleError(photoStyle, throwable)));
    }

    /**
     * A null style returns without posting anything, unlike the other entry points, which post -1
     * on bad input.
     */
    public void generateSingleStyle(PhotoStyle photoStyle, String face) {
        if (photoStyle==null) {
            return;
        }

        String comboId = photoStyle.getComboId();
        String businessType = photoStyle.getBusinessType();
        String styleId = photoStyle.getStyleId();

        cancelRequests();
        replaceSubscription(ImageTaskApi.getInstance().generate(comboId, face, businessType, styleId)
                .compose(RxTransformers.applySchedulers()).subscribe(resultPath -> onStyleResultReady(photoStyle, face, resultPath),
                        throwable -> handleStyleRequestError(photoStyle, throwable)));
    }
}
