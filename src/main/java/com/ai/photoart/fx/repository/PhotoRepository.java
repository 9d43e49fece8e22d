/*
 * Wraps the photo endpoints of PhotoApi behind one lazily created shared instance. Each public
 * method turns its arguments into a JSON or multipart request body, adds the analytics common
 * parameters where the endpoint takes them, and returns the call as an Observable with ApiClient's
 * retry policy composed on, and for most of them the always-refresh transformer too. Uploaded
 * image ids are cached per file path in AppSettings, so uploadImageByPath can answer from that
 * cache and skip the network; those ids then feed the task-creating methods. Methods taking a
 * business type resolve it through PhotoStyleManager or match it against fixed values, and return
 * an error Observable without sending anything when it matches nothing. Task-creating responses
 * that carry a task id get the exact request JSON attached to them.
 */
package com.ai.photoart.fx.repository;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.strings.AnalyticsTracker;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.api.PhotoApi;
import com.ai.photoart.fx.beans.FaceAnalysisResponse;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.PhotoBean;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.beans.TaskCreateResponse;
import com.ai.photoart.fx.beans.TaskCreditsResponse;
import com.ai.photoart.fx.beans.UploadImageResponse;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.StringDecoder;
import com.google.gson.Gson;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 关于图片修改的数据
 */
public class PhotoRepository {

    /**
     * Shared instance built on first use by getInstance; the constructor is public as well, so
     * other instances can exist beside it.
     */
    private static PhotoRepository instance;
    /**
     * Retrofit proxy for PhotoApi, built once per instance from ApiClient's Retrofit setup; every
     * request in this class goes through it.
     */
    private final PhotoApi api;
    /**
     * Turns the HashMaps built by each method into the JSON text of the request bodies.
     */
    private final Gson gson;

    public PhotoRepository() {
        api = ApiClient.createRetrofit().create(PhotoApi.class);
        gson = new Gson();
    }

    /**
     * Double-checked lazy creation: the unlocked check skips the lock once the instance exists,
     * and the check inside the lock stops two threads that both saw null from each building a
     * repository.
     */
    public static PhotoRepository getInstance() {
        if (instance == null) {
            synchronized (PhotoRepository.class) {
                if (instance == null) {
                    instance = new PhotoRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Posts two flag values as a small JSON object with the common analytics parameters and
     * ignores the reply; the lint suppression covers the discarded Disposable, so nothing can
     * cancel the call once it starts. Each boolean picks one of two fixed strings.
     */
    @SuppressLint("CheckResult")
    public void submitFlags(boolean isSuccess, boolean isUpdateFormat) {
        Map<String, String> json = new HashMap<>();
        json.put(StringDecoder.decode("", ""), isSuccess ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
        json.put(StringDecoder.decode("", ""), isUpdateFormat ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
        RequestBody requestBody = RequestBody.create(MediaType.parse(StringDecoder.decode("", "")), gson.toJson(json));

        Map<String, String> params = AnalyticsTracker.getInstance().getCommonParams();
        api.convertCompress(requestBody, params)
                .compose(ApiClient.applyRetryPolicy(false, true))
                .subscribe(baseResponse -> {
                });
    }

    /**
     * Returns an image id for the file, reusing the id cached for that path when present. The
     * cache read runs on the io scheduler and a read failure becomes an empty id, which the next
     * step treats as a miss and uploads. Any upload failure also ends as an empty string, so
     * callers get one item and never an error, and must treat "" as failure. Example: a cached
     * "x1" emits "x1" with no request; no cache entry emits the server's id and stores it.
     */
    public Observable<String> uploadImageByPath(String imagePath) {
        return Observable.fromCallable(() -> readSetting(imagePath))
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem("")
                .flatMap(imageId -> uploadImageIfNeeded(imagePath, imageId))
                .onErrorReturnItem("");
    }

    /**
     * Looks up the id AppSettings stored for this path; a thrown exception here becomes an empty
     * id in uploadImageByPath.
     */
    private static String readSetting(String path) throws Exception {
        return AppSettings.findImageIdByPath(App.context(), path);
    }

    /**
     * A non-empty id short-circuits to that id; otherwise the file is uploaded as one multipart
     * part and the returned id is cached. The raw ObservableSource return lets it serve directly
     * as the flatMap result.
     */
    private ObservableSource uploadImageIfNeeded(String path, String imageId) throws Exception {
        if (!TextUtils.isEmpty(imageId)) {
            return Observable.just(imageId);
        }

        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData(
                StringDecoder.decode("", ""),
                file.getName(),
                RequestBody.create(MediaType.parse(StringDecoder.decode("", "")),
                        file)
        );
        return api.uploadImage(part)
                .compose(ApiClient.applyRetryPolicy(false, true))
                .map(PhotoRepository::extractImageId)
                .doOnNext(id -> cacheImageId(path, id));
    }

    /**
     * A response without data throws here, which becomes an error and then the empty string in
     * uploadImageByPath.
     */
    private static String extractImageId(BaseResponse<UploadImageResponse> response) throws Exception {
        return response.getData().getImage_id();
    }

    /**
     * Empty ids are not stored, so the next uploadImageByPath for this path uploads again.
     */
    private static void cacheImageId(String path, String id) throws Exception {
        if (!TextUtils.isEmpty(id)) {
            AppSettings.cacheImageId(App.context(), path, id);
        }
    }

    /**
     * Uploads the file with an extra fixed form field and returns the whole response rather than
     * just the id. Unlike uploadImageByPath it never consults the cache first and lets errors
     * reach the subscriber.
     */
    public Observable<BaseResponse<UploadImageResponse>> uploadImageFile(String imagePath) {
        File file = new File(imagePath);
        MultipartBody.Part part = MultipartBody.Part.createFormData(
                StringDecoder.decode("", ""),
                file.getName(),
                RequestBody.create(MediaType.parse(StringDecoder.decode("", "")),
                        file)
        );
        MultipartBody.Part curAb = MultipartBody.Part.createFormData(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return api.uploadImagePair(part, curAb)
                .compose(ApiClient.applyRetryPolicy(false, true))
                .doOnNext(uploadImageResponse -> cacheUploadedImage(imagePath, uploadImageResponse));
    }

    /**
     * Caches only a successful response whose data holds a non-empty image id, so failed or
     * partial replies leave any earlier cached id for that path in place.
     */
    private static void cacheUploadedImage(String path, BaseResponse<UploadImageResponse> response) throws Exception {
        if (response != null && response.isSuccess() && response.getData() != null
                && !TextUtils.isEmpty(response.getData().getImage_id())) {
            AppSettings.cacheImageId(App.context(), path, response.getData().getImage_id());
        }
    }

    /**
     * Creates a style task from a style id and two image ids on the business's URL path. An
     * unknown business type returns an error at once with no request. The JSON string is kept so
     * the same text that was sent can be attached to the response.
     */
    public Observable<BaseResponse<TaskCreateResponse>> createStyleTask(String businessType, String styleId,
                                                                        String maleImageId, String femaleImageId) {
        PhotoStyleBusiness business = PhotoStyleManager.getInstance().findBusiness(businessType);
        if (business == null) {
            return Observable.error(new Exception(StringDecoder.decode("", "")));
        }
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), styleId);
        map.put(StringDecoder.decode("", ""), maleImageId);
        map.put(StringDecoder.decode("", ""), femaleImageId);
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode("", "")),
                json);

        Map<String, String> params = AnalyticsTracker.getInstance().getCommonParams();
        return api.postPathTask(business.getUrlPath(), body, params)
                .compose(ApiClient.applyRetryPolicy(true, true))
                .compose(ApiClient.applyAlwaysRefresh())
                .doOnNext(baseResponse -> recordTaskRequestJson(json, baseResponse));
    }

    /**
     * Mutates the response's data in place, so downstream subscribers read the request JSON from
     * the same object; responses with no data or an empty task id pass on unchanged.
     */
    private static void recordTaskRequestJson(String json, BaseResponse<TaskCreateResponse> baseResponse) throws Exception {
        if (baseResponse != null && baseResponse.getData() != null
                && !TextUtils.isEmpty(baseResponse.getData().getTaskId())) {
            baseResponse.getData().setRequestBodyJson(json);
        }
    }

    /**
     * Sends the image and a gender field together as multipart to the redraw endpoint, with the
     * common parameters.
     */
    public Observable<BaseResponse<PhotoStyleResponse>> uploadGenderPhoto(File imageFile, String gender) {
        MultipartBody.Part part = MultipartBody.Part.createFormData(
                StringDecoder.decode("", ""),
                imageFile.getName(),
                RequestBody.create(MediaType.parse(StringDecoder.decode("", "")),
                        imageFile)
        );
        MultipartBody.Part detectGenderType = MultipartBody.Part.createFormData(StringDecoder.decode("", ""), gender);
        Map<String, String> params = AnalyticsTracker.getInstance().getCommonParams();
        return api.redraw(part, detectGenderType, params)
                .compose(ApiClient.applyRetryPolicy(false, true))
                .compose(ApiClient.applyAlwaysRefresh());
    }

    /**
     * Posts both image ids, both skin tones and a fifth value derived from gender to the
     * business's URL path.
     */
    public Observable<BaseResponse<PhotoStyleResponse>> createDualPersonTask(String businessType, String girlImageId,
                                                                             String boyImageId, String girlSkinTone,
                                                                             String boySkinTone, String gender) {
        PhotoStyleBusiness business = PhotoStyleManager.getInstance().findBusiness(businessType);
        if (business == null) {
            return Observable.error(new Exception(StringDecoder.decode("", "")));
        }
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), girlImageId);
        map.put(StringDecoder.decode("", ""), boyImageId);
        map.put(StringDecoder.decode("", ""), girlSkinTone);
        map.put(StringDecoder.decode("", ""), boySkinTone);
        // Only a gender equal to the fixed comparison string gets the first value; any other
        // gender, null included, gets the second.
        map.put(StringDecoder.decode("", ""), StringDecoder.decode("", "").equals(gender) ?
                StringDecoder.decode("", "") : StringDecoder.decode("", ""));
        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode("", "")),
                gson.toJson(map));

        Map<String, String> params = AnalyticsTracker.getInstance().getCommonParams();
        return api.postPath(business.getUrlPath(), body, params)
                .compose(ApiClient.applyRetryPolicy(true, true))
                .compose(ApiClient.applyAlwaysRefresh());
    }

    /**
     * Same flow as createDualPersonTask, but the business type is fixed here and only the two
     * image ids are sent.
     */
    public Observable<BaseResponse<PhotoStyleResponse>> requestToonCouple(String firstImageId, String secondImageId) {
        PhotoStyleBusiness business = PhotoStyleManager.getInstance().findBusiness(StringDecoder.decode("", ""));
        if (business == null) {
            return Observable.error(new Exception(StringDecoder.decode("", "")));
        }
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), firstImageId);
        map.put(StringDecoder.decode("", ""), secondImageId);
        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode("", "")),
                gson.toJson(map));

        Map<String, String> params = AnalyticsTracker.getInstance().getCommonParams();
        return api.postPath(business.getUrlPath(), body, params)
                .compose(ApiClient.applyRetryPolicy(true, true))
                .compose(ApiClient.applyAlwaysRefresh());
    }

    /**
     * No business lookup: the face and target ids go straight to the custom swap endpoint,
     * composed with retry flags (false, true) rather than the (true, true) used by most
     * business-path tasks.
     */
    public Observable<BaseResponse<PhotoStyleResponse>> swapFace(String targetImageId, String faceImageId) {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), faceImageId);
        map.put(StringDecoder.decode("", ""), targetImageId);

        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode("", "")),
                gson.toJson(map));

        Map<String, String> params = AnalyticsTracker.getInstance().getCommonParams();
        return api.customSwap(body, params)
                .compose(ApiClient.applyRetryPolicy(false, true))
                .compose(ApiClient.applyAlwaysRefresh());
    }

    /**
     * Chooses the endpoint by matching businessType against two fixed values; the body holds only
     * the image id.
     */
    public Observable<BaseResponse<PhotoStyleResponse>> createSingleImageTask(String businessType, String imageId) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), imageId);

        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode("", "")),
                gson.toJson(map));
        Map<String, String> params = AnalyticsTracker.getInstance().getCommonParams();
        Observable<BaseResponse<PhotoStyleResponse>> upstream;
        if (StringDecoder.decode("", "").equals(businessType)) {
            upstream = api.ghibliFilter(body, params);
        } else if (StringDecoder.decode("", "").equals(businessType)) {
            upstream = api.facialBeauty(body, params);
        } else {
            // An unmatched type still yields an Observable: an error delayed by 500 ms. Passing
            // true delays the error signal itself, so subscribers see the failure after half a
            // second, through the same retry and refresh composition as the real calls.
            upstream = Observable.<BaseResponse<PhotoStyleResponse>>error(new Exception(StringDecoder.decode("", ""))).delay(500,
                    TimeUnit.MILLISECONDS, true);
        }
        return upstream.compose(ApiClient.applyRetryPolicy(true, true))
                .compose(ApiClient.applyAlwaysRefresh());
    }

    /**
     * Builds one request for several photos. The list must not be empty: the first photo supplies
     * the image id and the facial-feature lookup, and an empty list throws before any Observable
     * is returned.
     */
    public Observable<BaseResponse<PhotoStyleResponse>> createMultiPhotoTask(String businessType, String styleId, List<PhotoBean> photoBeanList) {
        PhotoStyleBusiness business = PhotoStyleManager.getInstance().findBusiness(businessType);
        if (business == null) {
            return Observable.error(new Exception(StringDecoder.decode("", "")));
        }
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), styleId);
        map.put(StringDecoder.decode("", ""), photoBeanList.get(0).getImageId());
        // Facial features cached for the first photo's path add gender, skin tone and avatar flag;
        // without a cached entry those three are left out of the body.
        FacialFeature facialFeature = AppSettings.findFacialFeature(App.context(), photoBeanList.get(0).getPhotoPath());
        if (facialFeature != null) {
            map.put(StringDecoder.decode("", ""), facialFeature.getGender());
            map.put(StringDecoder.decode("", ""), facialFeature.getSkinTone());
            map.put(StringDecoder.decode("", ""), facialFeature.isAvatar());
        }

        // Category 2 also sends every photo with its position
        if (business.getCategoryId() == 2) {
            // Example: photos at positions 0 and 1 give a list of two maps, each holding that
            // photo's image id and position, in list order.
            List<Map<String, Object>> imageMapList = new ArrayList<>();
            for (PhotoBean photoBean : photoBeanList) {
                Map<String, Object> imageMap = new HashMap<>();
                imageMap.put(StringDecoder.decode("", ""), photoBean.getImageId());
                imageMap.put(StringDecoder.decode("", ""), photoBean.getPos());
                imageMapList.add(imageMap);
            }
            map.put(StringDecoder.decode("", ""), imageMapList);
        }

        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode("", "")),
                gson.toJson(map));
        Map<String, String> params = AnalyticsTracker.getInstance().getCommonParams();
        return api.postPath(business.getUrlPath(), body, params)
                .compose(ApiClient.applyRetryPolicy(false, true))
                .compose(ApiClient.applyAlwaysRefresh());
    }

    /**
     * Two-field variant of createStyleTask: a style id and one image id, with the sent JSON
     * attached to a response that carries a task id.
     */
    public Observable<BaseResponse<TaskCreateResponse>> createImageTask(String businessType, String styleId, String imageId) {
        PhotoStyleBusiness business = PhotoStyleManager.getInstance().findBusiness(businessType);
        if (business == null) {
            return Observable.error(new Exception(StringDecoder.decode("", "")));
        }
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), styleId);
        map.put(StringDecoder.decode("", ""), imageId);
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode("", "")),
                json);

        Map<String, String> params = AnalyticsTracker.getInstance().getCommonParams();
        return api.postPathTask(business.getUrlPath(), body, params)
                .compose(ApiClient.applyRetryPolicy(true, true))
                .compose(ApiClient.applyAlwaysRefresh())
                .doOnNext(baseResponse -> recordTaskRequestJson(json, baseResponse));
    }

    /**
     * Sends the image and its mask as two multipart parts to the object-removal endpoint, with the
     * common parameters.
     */
    public Observable<BaseResponse<PhotoStyleResponse>> inpaintImage(File imageFile, File maskFile) {
        Map<String, String> params = AnalyticsTracker.getInstance().getCommonParams();
        MultipartBody.Part imageBody = MultipartBody.Part.createFormData(StringDecoder.decode("", ""),
                imageFile.getName(),
                RequestBody.create(MediaType.parse(StringDecoder.decode("", "")),
                        imageFile));
        MultipartBody.Part maskBody = MultipartBody.Part.createFormData(StringDecoder.decode("", ""),
                imageFile.getName(),
                RequestBody.create(MediaType.parse(StringDecoder.decode("", "")),
                        maskFile));
        return api.removeObjects(imageBody, maskBody, params)
                .compose(ApiClient.applyRetryPolicy(false, true))
                .compose(ApiClient.applyAlwaysRefresh());
    }


    /**
     * Uploads the file as one multipart part and routes it by businessType to one of four
     * endpoints; any other type gets the same 500 ms delayed error as createSingleImageTask.
     */
    public Observable<BaseResponse<PhotoStyleResponse>> uploadFileTask(String businessType, File imageFile) {
        MultipartBody.Part part = MultipartBody.Part.createFormData(
                StringDecoder.decode("", ""),
                imageFile.getName(),
                RequestBody.create(MediaType.parse(StringDecoder.decode("", "")),
                        imageFile)
        );
        Map<String, String> params = AnalyticsTracker.getInstance().getCommonParams();
        Observable<BaseResponse<PhotoStyleResponse>> upstream;
        if (StringDecoder.decode("", "").equals(businessType)) {
            upstream = api.upscale(part, params);
        } else if (StringDecoder.decode("", "").equals(businessType)) {
            upstream = api.colourize(part, params);
        } else if (StringDecoder.decode("", "").equals(businessType)) {
            upstream = api.removeBackground(part, params);
        } else if (StringDecoder.decode("", "").equals(businessType)) {
            upstream = api.enhance(part, params);
        } else {
            upstream = Observable.<BaseResponse<PhotoStyleResponse>>error(new Exception(StringDecoder.decode("", ""))).delay(500,
                    TimeUnit.MILLISECONDS, true);
        }
        return upstream.compose(ApiClient.applyRetryPolicy(false, true))
                .compose(ApiClient.applyAlwaysRefresh());
    }

    /**
     * Asks the server what a video of this resolution and duration costs; duration is an int, so
     * it serializes as a JSON number. No common parameters and no always-refresh transformer are
     * added.
     */
    public Observable<BaseResponse<TaskCreditsResponse>> queryVideoCredits(String resolution, int duration) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), resolution);
        map.put(StringDecoder.decode("", ""), duration);

        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode("", "")),
                gson.toJson(map));

        return api.totalCredits(body).compose(ApiClient.applyRetryPolicy(true, true));
    }

    /**
     * Creates a video task from style, image, prompt, aspect ratio, resolution and duration on the
     * business's URL path. Unknown business types fail without a request, and the sent JSON is
     * attached to a response with a task id.
     */
    public Observable<BaseResponse<TaskCreateResponse>> createVideoTask(String businessType, String styleId, String imageId, String prompt, String aspectRatio, String resolution, int duration) {
        PhotoStyleBusiness business = PhotoStyleManager.getInstance().findBusiness(businessType);
        if (business == null) {
            return Observable.error(new Exception(StringDecoder.decode("", "")));
        }
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), styleId);
        map.put(StringDecoder.decode("", ""), imageId);
        map.put(StringDecoder.decode("", ""), prompt);
        map.put(StringDecoder.decode("", ""), aspectRatio);
        map.put(StringDecoder.decode("", ""), resolution);
        map.put(StringDecoder.decode("", ""), duration);

        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode("", "")), json);

        Map<String, String> params = AnalyticsTracker.getInstance().getCommonParams();
        return api.postPathTask(business.getUrlPath(), body, params)
                .compose(ApiClient.applyRetryPolicy(true, true))
                .compose(ApiClient.applyAlwaysRefresh())
                .doOnNext(baseResponse -> recordTaskRequestJson(json, baseResponse));
    }

    /**
     * Sends the image id to face analysis with only the retry policy composed on.
     */
    public Observable<BaseResponse<FaceAnalysisResponse>> detectFace(String imageId) {
        //单独接口，不带header参数
        Map<String, String> body = new HashMap<>();
        body.put(StringDecoder.decode("", ""), imageId);
        RequestBody requestBody = RequestBody.create(MediaType.parse(StringDecoder.decode("", "")),
                gson.toJson(body));
        return api.faceAnalysis(requestBody).compose(ApiClient.applyRetryPolicy(false, true));
    }
}
