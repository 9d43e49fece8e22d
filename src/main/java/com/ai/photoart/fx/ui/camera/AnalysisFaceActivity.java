/*
 * Loads an image from a file path, fits a crop frame over it, finds faces in it and checks that
 * the face under the crop frame is usable before letting the user confirm the crop. Face detection
 * runs on the device with ML Kit first. If ML Kit fails, it falls back to the repository's
 * upload-and-detect calls, and both routes end by storing a face list sorted largest first and
 * moving the crop rect onto the biggest face. Each crop gesture start re-runs the face check
 * against the current crop window, which sets the confirm button state, the overlay tips and the
 * avatar flag. Confirm writes the crop to a JPEG, which is then either handed straight to proceed
 * or uploaded so the returned gender and skin tone can be saved first. The Rx disposables, the
 * face list and the selected face are shared across these steps and are released in onDestroy.
 */
package com.ai.photoart.fx.ui.camera;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.ai.photoart.fx.beans.FaceAnalysisResponse;
import com.ai.photoart.fx.beans.FaceBean;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.UploadImageResponse;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.contract.PhotoActionActivity;
import com.ai.photoart.fx.databinding.ActivityFaceAnalysisBinding;
import com.ai.photoart.fx.repository.PhotoRepository;
import com.ai.photoart.fx.repository.RemoteConfigHelper;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.dialog.CheckFacialFeatureDialog;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.LogUtils;
import com.yalantis.ucrop.callback.BitmapCropCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxutil.RxTransformers;

/**
 * Show user crop & analysis face
 */
public class AnalysisFaceActivity extends PhotoActionActivity implements FaceImageUCropView.CropViewListener {
    /**
     * Returned as the activity tag and used as the tag for the upload result log line.
     */
    private static final String TAG = StringDecoder.decode("", "");

    /**
     * One key serves both as the launching intent extra and as the saved-state bundle entry, so
     * restoreState can read the path from either source.
     */
    public static final String EXTRA_IMAGE_PATH = StringDecoder.decode("", "");
    private ActivityFaceAnalysisBinding binding;

    private String imagePath;

    /**
     * Faces whose boxes lie inside the bitmap, sorted by area with the largest first. It stays
     * null until detection succeeds, and while it is null updateFaceFrame and hideFaceOverlay do
     * nothing.
     */
    private ArrayList<FaceBean> faceList;
    /**
     * The face currently outlined. updateFaceFrame compares it by reference to decide whether to
     * draw and fade a fresh yellow box or just hide the overlay.
     */
    private FaceBean selectedFace;
    /**
     * Set by updateFaceFrame from the face-to-crop area ratio, and passed along when the cropped
     * file is uploaded.
     */
    private boolean isAvatar;

    private Disposable progressDisposable;
    Disposable fetchDisposable;
    Disposable uploadDisposable;

    /**
     * Blocks a second crop while one is in progress. Both crop callbacks clear it.
     */
    private boolean isCropping = false;

    @NonNull
    @Override
    public String getActivityTag() {
        return TAG;
    }


    @Override
    protected void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        super.restoreState(savedInstanceState, intent);
        // Saved state wins over the intent, so a recreated activity keeps the path it already had.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString(EXTRA_IMAGE_PATH);
        } else if (intent != null) {
            imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
        }
    }

    /**
     * Back follows the same close path as the close button, so the listener is detached and the
     * animations are stopped before finishing.
     */
    @Override
    public void onBackPressed() {
        closeWithoutResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupButtons must run before loadImage because loadImage reads and hides views that
        // setupButtons makes visible.
        binding = ActivityFaceAnalysisBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupButtons();
        loadImage();
    }

    private void closeWithoutResult() {
        if (binding == null) {
            return;
        }
        // Detach the crop view listener before finishing
        binding.cropView.setListener(null);
        stopAnimations();
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three Rx chains and the Lottie animations are cancelled here, so no subscriber
        // touches the views after destroy.
        disposeProgressTimer();
        disposeUpload();
        disposeFetch();
        stopAnimations();
        // Cancel any running fade animation
        ViewCompat.animate(binding.ivFaceRect).cancel();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_IMAGE_PATH, imagePath);
    }

    /**
     * Uses the tool title for the current business type, or the generic upload label when that
     * title is empty. Confirm starts invisible and only appears once the fast progress run in
     * startProgress completes.
     */
    private void setupButtons() {
        String title = PhotoToolHelper.getToolTitle(this, getBusinessType());
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.action_upload);
        }
        binding.tvTitle.setText(title);

        binding.btnClose.setOnClickListener(this::onCancelClick);
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
        binding.layoutProgress.setVisibility(View.VISIBLE);
        binding.btnConfirm.setVisibility(View.INVISIBLE);
    }

    /**
     * Called from doOnComplete in startProgress, which swaps the progress bar for the confirm
     * button.
     */
    private void showResultUi() throws Exception {
        binding.layoutProgress.setVisibility(View.INVISIBLE);
        binding.btnConfirm.setVisibility(View.VISIBLE);
    }

    /**
     * Math.toIntExact throws ArithmeticException for a value outside int range. The catch logs it,
     * so the Rx subscription has no error to deliver.
     */
    private void updateProgress(Long aLong) throws Exception {
        try {
            if (binding == null) {
                return;
            }
            int progress = Math.toIntExact(aLong);
            binding.progressBar.setProgress(progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disposeProgressTimer() {
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
    }

    /**
     * Stopping both Lottie views is needed on every exit from detection, because the detecting
     * animation loops forever.
     */
    private void stopAnimations() {
        binding.lottieScanning.cancelAnimation();
        binding.lottieDetecting.cancelAnimation();
    }

    private void disposeFetch() {
        if (fetchDisposable != null && !fetchDisposable.isDisposed()) {
            fetchDisposable.dispose();
        }
    }

    private void disposeUpload() {
        if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
            uploadDisposable.dispose();
        }
    }

    /**
     * The overlay bitmap matches the crop view in size, and the canvas takes the image matrix, so
     * a rect in bitmap pixels lands where the face shows on screen. The stroke width is divided by
     * the current scale to undo the matrix zoom. For example, 2 dp at density 3 is 6 px, which
     * becomes 3 image units at scale 2 and is drawn back as 6 screen pixels. The fill uses alpha
     * 25 out of 255 and the outline is fully opaque.
     */
    private void drawFaceRect(Rect rect, Matrix matrix, @ColorRes int colorId) {
        try {

            Bitmap bitmap = Bitmap.createBitmap(binding.cropView.getWidth(), binding.cropView.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            paint.setColor(getColor(colorId));
            Canvas canvas = new Canvas(bitmap);
            canvas.setMatrix(matrix);
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(25);
            canvas.drawRect(rect, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(SystemUtils.dpToPx(this, 2.0F) / binding.cropView.getCropImageView().getCurrentScale());
            paint.setAlpha(255);
            canvas.drawRect(rect, paint);
            binding.ivFaceRect.setImageBitmap(bitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Counts on from the bar's current value up to 199 at 2 ms per step, then shows the confirm
     * button. For example, from 120 the range emits 120..199, which is 80 ticks over about 158 ms.
     * Any earlier timer is disposed first, so only one chain ever drives the bar.
     */
    private void startProgress() {
        try {
            disposeProgressTimer();
            int currentProgress = binding.progressBar.getProgress();
            progressDisposable = Observable.intervalRange(currentProgress, 200 - currentProgress, 0, 2, TimeUnit.MILLISECONDS)
                    .compose(RxTransformers.applySchedulers())
                    .doOnComplete(this::showResultUi)
                    .subscribe(this::updateProgress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fallback path: the image is uploaded by path, and the value it emits is fed into face
     * detection through flatMap. An error from either stage lands in onAnalysisError, and results
     * are observed on the main thread because the handlers touch views.
     */
    private void fetchFaceAnalysis(String path) {
        disposeFetch();
        fetchDisposable = PhotoRepository.getInstance().uploadImageByPath(path)
                .flatMap(AnalysisFaceActivity::uploadImage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAnalysisResponse, this::onAnalysisError);
    }

    /**
     * Despite its name, this asks the repository to detect faces on whatever value the upload
     * stage emitted.
     */
    private static ObservableSource<BaseResponse<FaceAnalysisResponse>> uploadImage(String path) throws Exception {
        return PhotoRepository.getInstance().detectFace(path);
    }

    private void onAnalysisResponse(BaseResponse response) throws Exception {
        // A missing body, missing data or non-success flag is all treated the same way as finding
        // no face.
        if (response != null && response.getData() != null && response.isSuccess()) {
            FaceAnalysisResponse data = (FaceAnalysisResponse) response.getData();
            handleFaces(data.getFace_list(), data.getWidth(), data.getHeight());
        } else {
            showNoFaceError();
        }
    }

    private void onAnalysisError(Throwable throwable) throws Exception {
        showNoFaceError();
    }

    /**
     * Rotation 0 means the bitmap is analysed exactly as decoded. A new detector client is built
     * on every call with accurate mode. ML Kit tasks deliver their listeners on the main thread by
     * default, so the callbacks can update views directly.
     */
    private void detectFaces(Bitmap bitmap, @FaceDetectorOptions.ContourMode int contourMode, OnSuccessListener<List<Face>> callback,
                             OnFailureListener onFailureListener) {
        InputImage inputImage = InputImage.fromBitmap(bitmap, 0);
        FaceDetectorOptions faceDetectorOptions = new FaceDetectorOptions.Builder()
                .setContourMode(contourMode)
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                .build();
        // detect face
        FaceDetection.getClient(faceDetectorOptions).process(inputImage)
                .addOnSuccessListener(callback)
                .addOnFailureListener(onFailureListener)
                .addOnCompleteListener(AnalysisFaceActivity::onMlkitComplete);
    }

    /**
     * Success and failure are handled by their own listeners, so completion needs no work.
     */
    private static void onMlkitComplete(Task<List<Face>> task) {
        // ignore
    }

    private void onCancelClick(View view) {
        closeWithoutResult();
    }

    private void onConfirmClick(View view) {
        AnalyticsLogger.logSimpleEvent(StringDecoder.decode("", ""));
        cropAndSaveImage();
    }

    /**
     * Subtracts the left area from the right area, so larger faces sort first. For example,
     * 100x100 against 50x50 gives 2500 - 10000, a negative result, which puts the 100x100 face
     * first.
     */
    private static int compareFaceAreaDesc(FaceBean lft, FaceBean rgt) {
        Rect leftRect = lft.getFaceRect();
        Rect rightRect = rgt.getFaceRect();
        return rightRect.width() * rightRect.height() - leftRect.width() * leftRect.height();
    }

    /**
     * Writes the gender and skin tone the user picked into the feature before it is persisted.
     */
    private void onFeatureConfirmed(FacialFeature facialFeature, String gender, String skinTone) {
        facialFeature.setGender(gender);
        facialFeature.setSkinTone(skinTone);
        saveFacialFeature(facialFeature);
    }

    /**
     * The ratio is the crop frame's width over its height: 0.75 by default, 5/8 or 4/5 for certain
     * action types. The crop view is then sized so the padded inner box fits that ratio. For
     * example, with a 1080x1600 view, 40 px padding on each side and ratio 0.75: 1520*0.75 = 1140
     * is more than 1000, so the width stays 1080 and the height becomes 1000/0.75 + 80 = 1413.
     */
    private void layoutOverlay(Bitmap bitmap) {
        // The call is posted, so the activity may already be closing by the time it runs.
        if (binding == null || isDestroyed() || isFinishing()) {
            return;
        }
        float ratio = 0.75f;
        if (StringDecoder.decode("", "").equals(getCurrentActionType())) {
            ratio = 0.75f;
        } else if (StringDecoder.decode("", "").equals(getCurrentActionType())||StringDecoder.decode("", "").equals(getCurrentActionType())) {
            ratio = 5 / 8f;
        } else if(StringDecoder.decode("", "").equals(getCurrentActionType())){
            ratio = 4/5f;
        }
        int width = binding.cropView.getMeasuredWidth();
        int height = binding.cropView.getMeasuredHeight();
        int horizontalPadding = binding.cropView.getOverlayPaddingH();
        int verticalPadding = binding.cropView.getOverlayPaddingV();
        //Adjust overlay frame size
        ViewGroup.LayoutParams overlayLayoutParams = binding.cropView.getLayoutParams();
        if ((height - verticalPadding * 2) * ratio > width - horizontalPadding * 2) {
            overlayLayoutParams.width = width;
            overlayLayoutParams.height = (int) ((width - horizontalPadding * 2) / ratio + verticalPadding * 2);
        } else {
            overlayLayoutParams.width = (int) ((height - verticalPadding * 2) * ratio + horizontalPadding * 2);
            overlayLayoutParams.height = height;
        }
        String debugLog = StringDecoder.decode("", "") + width +
                StringDecoder.decode("", "") + height +
                StringDecoder.decode("", "") + overlayLayoutParams.width +
                StringDecoder.decode("", "") + overlayLayoutParams.height;
        binding.cropView.setLayoutParams(overlayLayoutParams);
        binding.cropView.setOverlayBitmap(bitmap, ratio, 1 / 3f);
        // The error layout is inset by the padding plus half the frame stroke, so it sits just
        // inside the drawn frame.
        int borderWidth = binding.cropView.getOverlayFrameStrokeW() / 2;
        ConstraintLayout.LayoutParams cropRectLayoutParams = (ConstraintLayout.LayoutParams) binding.layoutFaceError.getLayoutParams();
        cropRectLayoutParams.setMargins(horizontalPadding + borderWidth, verticalPadding + borderWidth, horizontalPadding + borderWidth, verticalPadding + borderWidth);
        binding.layoutFaceError.setLayoutParams(cropRectLayoutParams);
    }

    /**
     * Only the loading view is hidden here; error dialogs are shown separately.
     */
    private void hideErrorTip() {
        binding.viewLoading.setVisibility(View.GONE);
    }

    /**
     * Sets a default crop rect covering the middle third horizontally and the second quarter
     * vertically. For example, a 900x1200 bitmap gives the rect (300, 300, 600, 600).
     */
    private void setCropRectCenter(int bmpWidth, int bmpHeight) {
        RectF rectF = new RectF(bmpWidth / 3f, bmpHeight / 4f, bmpWidth / 3f * 2, bmpHeight / 4f * 2);
        binding.cropView.setCropRect(rectF);
    }

    /**
     * Writes the crop as a JPEG at quality 100. Success passes the file path to onCropSaved.
     * Failure hides the loading view, finishes the activity and shows a toast.
     */
    private void cropAndSaveImage() {
        if (isCropping) return;
        isCropping = true;
        binding.viewLoading.setVisibility(View.VISIBLE);
        binding.cropView.getCropImageView().cropAndSaveImage(Bitmap.CompressFormat.JPEG, 100, new BitmapCropCallback() {

            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                isCropping = false;
                onCropSaved(resultUri.getPath());
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                isCropping = false;
                binding.viewLoading.setVisibility(View.GONE);
                finish();
                Toast.makeText(AnalysisFaceActivity.this, R.string.image_not_found, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Uses the same ordering as compareFaceAreaDesc, largest area first.
     */
    private static int compareFaceArea(FaceBean lft, FaceBean rgt) {
        Rect leftRect = lft.getFaceRect();
        Rect rightRect = rgt.getFaceRect();
        return rightRect.width() * rightRect.height() - leftRect.width() * leftRect.height();
    }

    /**
     * Handles ML Kit results. The checks run in order: no faces at all, then the per-action-type
     * face-count rules (at least 3, exactly 2 or exactly 1). Every rejection shows a tip, stops
     * and resets the progress bar, and logs why. Some action types skip the box handling and
     * proceed right away.
     */
    private void handleDetectedFaces(int bmpWidth, int bmpHeight, List<Face> faces) {
        binding.layoutDetecting.setVisibility(View.INVISIBLE);
        stopAnimations();
        if (faces == null || faces.isEmpty()) {
            showErrorTip(R.string.face_oops_tip_no_face);
            disposeProgressTimer();
            resetProgress();
            AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""), new Pair<>(StringDecoder.decode("", ""), getBusinessType()), new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
            return;
        }
        if (StringDecoder.decode("", "").equals(getCurrentActionType()) && faces.size() < 3) {
            showErrorTip(R.string.face_oops_tip_not_group_photo);
            disposeProgressTimer();
            resetProgress();
            AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""), new Pair<>(StringDecoder.decode("", ""), getBusinessType()), new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
            return;
        }
        if (StringDecoder.decode("", "").equals(getCurrentActionType()) && faces.size() != 2) {
            showErrorTip(R.string.face_oops_tip_not_couple_photo);
            disposeProgressTimer();
            resetProgress();
            AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""), new Pair<>(StringDecoder.decode("", ""), getBusinessType()), new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
            return;
        }
        if (StringDecoder.decode("", "").equals(getCurrentActionType()) && faces.size() != 1) {
            showErrorTip(R.string.face_oops_tip_not_single_photo);
            disposeProgressTimer();
            resetProgress();
            AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""), new Pair<>(StringDecoder.decode("", ""), getBusinessType()), new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
            return;
        }
        if(StringDecoder.decode("", "").equals(getCurrentActionType()) || StringDecoder.decode("", "").equals(getCurrentActionType())){
            //Ignore detect face & rect
            proceed(imagePath);
            return;
        }

        List<FaceBean> faceList = new ArrayList<>();
        for (Face face : faces) {
            // ML Kit boxes can reach past the image edges for partly visible faces. Those faces
            // are dropped, because the later crop checks assume the box lies inside the bitmap.
            Rect rect = face.getBoundingBox();
            if (rect.left < 0 || rect.right > bmpWidth || rect.top < 0 || rect.bottom > bmpHeight) {
                continue;
            }
            FaceBean faceBean = new FaceBean();
            faceBean.setFaceRect(face.getBoundingBox());
            faceList.add(faceBean);
        }
        // Faces were detected but every one was cut off at an edge, so the tip shown differs from
        // the no-face case.
        if (faceList.isEmpty()) {
            showErrorTip(R.string.face_oops_tip_exceeded_face);
            disposeProgressTimer();
            resetProgress();
            AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""), new Pair<>(StringDecoder.decode("", ""), getBusinessType()), new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
            return;
        }
        AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""), new Pair<>(StringDecoder.decode("", ""), getBusinessType()));
        if (StringDecoder.decode("", "").equals(getCurrentActionType())) {
            proceed(imagePath);
        }else{
            // The local list shadows the field. Copying it in is what enables updateFaceFrame, and
            // the crop starts on the largest face.
            this.faceList = new ArrayList<>(faceList);
            this.faceList.sort((lft, rgt) -> compareFaceArea(lft, rgt));
            selectedFace = this.faceList.get(0);
            binding.cropView.setCropRect(new RectF(selectedFace.getFaceRect()));
        }
    }

    private void runFaceDetection(Bitmap bitmap, int bmpWidth, int bmpHeight) {
        // Contours are off because only bounding boxes are used.
        detectFaces(bitmap, FaceDetectorOptions.CONTOUR_MODE_NONE, faces -> handleDetectedFaces(bmpWidth, bmpHeight, faces), this::onDetectFailure);
    }

    private void onDetectFailure(Exception ex) {
        ex.printStackTrace();

        //ML Kit failed, fall back to the repository face analysis
        AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""), new Pair<>(StringDecoder.decode("", ""), getBusinessType()), new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", "")), new Pair<>(StringDecoder.decode("", ""), ex.getMessage()));
        // On an ML Kit failure, the error message is logged and the repository route is tried with
        // the full image path.
        fetchFaceAnalysis(imagePath);

    }

    /**
     * Slow progress while detection runs: values 0..179, one every 36 ms, about 6.4 s to reach
     * 179. This timer has no completion handler, so the confirm button only appears after
     * startProgress finishes its run.
     */
    private void startProgressTimer() {
        binding.progressBar.setEnabled(false);
        progressDisposable = Observable.intervalRange(0, 180, 0, 36, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::updateProgressTick);
    }

    /**
     * Same conversion and catch as updateProgress.
     */
    private void updateProgressTick(Long aLong) throws Exception {
        try {
            if (binding == null){
                return;
            }
            int progress = Math.toIntExact(aLong);
            binding.progressBar.setProgress(progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A file that cannot be decoded closes the screen at once. Otherwise the loading animations
     * and the slow timer start, the overlay is sized after the next layout pass, and the crop view
     * is reset and loaded.
     */
    private void loadImage() {
        Bitmap bitmap = BitmapUtils.decodeFileSafely(imagePath);
        if (bitmap == null) {
            finish();
            Toast.makeText(this, R.string.image_not_found, Toast.LENGTH_SHORT).show();
            return;
        }

        binding.viewLoading.setVisibility(View.INVISIBLE);
        startLoadingAnimation();
        startProgressTimer();

        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        // A local copy is read here.
        String imagePath = this.imagePath;

        prepareOverlay(bitmap);

        binding.cropView.setTranslationY(0);
        binding.cropView.reset();
        binding.cropView.setImageData(imagePath);
        binding.cropView.setBackgroundColor(Color.TRANSPARENT);
        binding.cropView.setShowCropGrid(StringDecoder.decode("", "").equals(getCurrentActionType()));
        binding.cropView.setListener(this);

        // One action type skips face detection and just centres a default crop rect after 100 ms.
        // All other types run ML Kit one second later on a main-thread Handler, and the scanning
        // animation keeps playing in the meantime.
        if (StringDecoder.decode("", "").equals(getCurrentActionType())) {
            binding.layoutDetecting.setVisibility(View.INVISIBLE);
            stopAnimations();
            binding.layoutProgress.setVisibility(View.INVISIBLE);
            binding.cropView.postDelayed(() -> setCropRectCenter(bmpWidth, bmpHeight), 100);
        } else {
            new Handler().postDelayed(() -> runFaceDetection(bitmap, bmpWidth, bmpHeight), 1000);
        }
    }

    /**
     * The detecting animation loops until stopAnimations runs. The scanning animation repeats
     * twice, so it plays three times in all.
     */
    private void startLoadingAnimation() {
        binding.lottieDetecting.setAnimation(R.raw.lottie_detecting);
        binding.lottieDetecting.setRepeatMode(ValueAnimator.RESTART);
        binding.lottieDetecting.setRepeatCount(ValueAnimator.INFINITE);
        binding.lottieDetecting.playAnimation();
        binding.lottieScanning.setAnimation(R.raw.lottie_scanning);
        binding.lottieScanning.setRepeatMode(ValueAnimator.RESTART);
        binding.lottieScanning.setRepeatCount(2);
        binding.lottieScanning.playAnimation();
        binding.layoutDetecting.setVisibility(View.VISIBLE);

    }

    /**
     * Logs success or failure and the upload time rounded to whole seconds (for example, 2600 ms
     * becomes 3). On success it builds a FacialFeature from the cropped path, the returned gender,
     * skin tone and image id, and the avatar flag captured when the upload began. Any failure
     * offers a retry.
     */
    private void handleUploadResult(long uploadTime, String resultImagePath, boolean isAvatar, BaseResponse response) throws Exception {
        boolean success = response != null && response.getData() != null && response.isSuccess();
        String status = StringDecoder.decode(success ? "" : "", success ? "" : "");
        String uploadCost = Math.round((System.currentTimeMillis() - uploadTime) / 1000f) + StringDecoder.decode("", "");
        AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""), new Pair<>(StringDecoder.decode("", ""), status), new Pair<>(StringDecoder.decode("", ""), uploadCost));
        LogUtils.logTaggedMessage(TAG, StringDecoder.decode("", "") + status + StringDecoder.decode("", "")+ uploadCost);
        if (success) {
            UploadImageResponse uploadImageResponse = (UploadImageResponse) response.getData();
            onFacialFeatureReady(new FacialFeature(resultImagePath, uploadImageResponse.getGender(), uploadImageResponse.getSkin_tone(), isAvatar, uploadImageResponse.getImage_id()));
        } else {
            showRetryDialog(resultImagePath, isAvatar);
        }
    }

    private void onUploadError(String resultImagePath, boolean isAvatar, Throwable throwable) throws Exception {
        showRetryDialog(resultImagePath, isAvatar);
    }

    /**
     * The same rejection steps as the ML Kit route, but without the analytics event.
     */
    private void showNoFaceError() {
        showErrorTip(R.string.face_oops_tip_no_face);
        disposeProgressTimer();
        resetProgress();
    }

    /**
     * Handles the fallback result: faces that reach past the bitmap are dropped, with no
     * per-action-type count checks, and the crop starts on the largest remaining face.
     */
    private void handleFaces(List<FaceBean> faces, int bmpWidth, int bmpHeight) {
        binding.layoutDetecting.setVisibility(View.INVISIBLE);
        stopAnimations();
        if (faces == null || faces.isEmpty()) {
            showNoFaceError();
            return;
        }
        List<FaceBean> faceList = new ArrayList<>();
        for (FaceBean faceBean : faces) {
            Rect rect = faceBean.getFaceRect();
            if (rect.left < 0 || rect.right > bmpWidth || rect.top < 0 || rect.bottom > bmpHeight) {
                continue;
            }
            faceList.add(faceBean);
        }
        if (faceList.isEmpty()) {
            showErrorTip(R.string.face_oops_tip_exceeded_face);
            disposeProgressTimer();
            resetProgress();
            return;
        }
        this.faceList = new ArrayList<>(faceList);
        this.faceList.sort((lft, rgt) -> compareFaceAreaDesc(lft, rgt));
        selectedFace = this.faceList.get(0);
        binding.cropView.setCropRect(new RectF(selectedFace.getFaceRect()));
    }

    /**
     * Persists the feature and then continues with the photo path stored in it.
     */
    private void saveFacialFeature(FacialFeature facialFeature) {
        AppSettings.getInstance().saveFacialFeature(this, facialFeature);
        proceed(facialFeature.getPhotoPath());
    }

    /**
     * Only one action type uploads the cropped file for feature analysis; every other type
     * proceeds straight away with the cropped file path.
     */
    private void onCropSaved(String resultImagePath) {
        if (!StringDecoder.decode("", "").equals(getCurrentActionType())) {
            proceed(resultImagePath);
        } else {
            uploadAndSave(resultImagePath, isAvatar);
        }

    }

    /**
     * Secondary only hides the loading view, leaving the user on this screen. Tertiary re-uploads
     * the same file with the same avatar flag.
     */
    private void showRetryDialog(String resultImagePath, boolean isAvatar) {
        CommonDialogFragment.showTitledDialog(getSupportFragmentManager(), R.string.please_retry,
                R.string.image_generate_retry_dialog, R.string.retry, new CommonDialogFragment.ActionListener() {
                    @Override
                    public void onSecondary() {
                        if (binding != null) {
                            binding.viewLoading.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onTertiary() {
                        uploadAndSave(resultImagePath, isAvatar);
                    }
                });
    }

    private void onFacialFeatureReady(FacialFeature facialFeature) {
        if (binding != null) {
            binding.viewLoading.setVisibility(View.GONE);
        }
        // If the server left gender or skin tone empty, the user picks them in a dialog before
        // saving. Otherwise the feature is saved directly.
        if (TextUtils.isEmpty(facialFeature.getGender()) || TextUtils.isEmpty(facialFeature.getSkinTone())) {
            CheckFacialFeatureDialog.showCheckFacialFeature(getSupportFragmentManager(), facialFeature.getGender(), facialFeature.getSkinTone(), (gender, skinTone) -> onFeatureConfirmed(facialFeature, gender, skinTone));
        }else{
            saveFacialFeature(facialFeature);
        }
    }

    /**
     * Posting defers the sizing until the container has been measured, so layoutOverlay reads real
     * widths and heights rather than zero.
     */
    private void prepareOverlay(Bitmap bitmap) {
        binding.viewContainer.post(() -> layoutOverlay(bitmap));
    }

    private void resetProgress() {
        if (binding != null) {
            binding.progressBar.setProgress(0);
        }
    }

    private void showErrorTip(int errorTipResStringId) {
        // The loading view is hidden on the UI thread, and the error dialog's tertiary action
        // closes the screen without a result.
        runOnUiThread(() -> {
            hideErrorTip();
        });
        CommonDialogFragment.showErrorTips(getSupportFragmentManager(), errorTipResStringId, new CommonDialogFragment.ActionListener() {
            @Override
            public void onTertiary() {
                closeWithoutResult();
            }
        });
    }

    /**
     * Alpha is reset to 1 so that the next time the box is shown it starts fully visible rather
     * than partly faded.
     */
    @Override
    public void hideFaceOverlay() {
        if (binding == null || faceList == null || isDestroyed() || isFinishing()) {
            return;
        }

        // Cancel any running fade animation
        ViewCompat.animate(binding.ivFaceRect).cancel();

        // Force hide immediately
        binding.ivFaceRect.setAlpha(1f);
        binding.ivFaceRect.setVisibility(View.GONE);
        binding.layoutFaceError.setVisibility(View.GONE);
    }

    /**
     * Maps the crop window from view space into bitmap space through the inverted image matrix,
     * then walks the sorted faces. The first face with more than a third of its area inside the
     * window is chosen; failing that, the first face that overlaps at all is used. The result then
     * decides between three outcomes: a no-face tip, a red exceeded-face or small-face tip, or an
     * enabled confirm button with a fading yellow box.
     */
    @Override
    public void updateFaceFrame() {
        if (binding == null || faceList == null || isDestroyed() || isFinishing()) {
            return;
        }
        // Stops running animations and snaps the image to wrap the crop bounds without animating,
        // so the matrix read next reflects the final position.
        binding.cropView.getCropImageView().cancelAllAnimations();
        binding.cropView.getCropImageView().setImageToWrapCropBounds(false);
        RectF cropViewRectF = binding.cropView.getOverlayView().getCropViewRect();
        Matrix matrix = binding.cropView.getCropImageView().getImageMatrix();
        RectF imageCropViewRectF = new RectF();
        Matrix inverseMatrix = new Matrix();
        matrix.invert(inverseMatrix);
        inverseMatrix.mapRect(imageCropViewRectF, cropViewRectF);
        //Find face, intersect 1/3 area
        FaceBean restFaceBean = null;
        FaceBean invalidFaceBean = null;
        for (FaceBean faceBean : faceList) {
            Rect faceRect = faceBean.getFaceRect();
            // Faces that do not touch the crop window are skipped, so later checks only see faces
            // that overlap it.
            if (faceRect.left > imageCropViewRectF.right || faceRect.right < imageCropViewRectF.left || faceRect.top > imageCropViewRectF.bottom || faceRect.bottom < imageCropViewRectF.top) {
                continue;
            }
            RectF intersectRect = new RectF();
            intersectRect.left = Math.max(faceRect.left, imageCropViewRectF.left);
            intersectRect.top = Math.max(faceRect.top, imageCropViewRectF.top);
            intersectRect.right = Math.min(faceRect.right, imageCropViewRectF.right);
            intersectRect.bottom = Math.min(faceRect.bottom, imageCropViewRectF.bottom);
            // The share of the face inside the window. For example, a 100x100 face with a 60x70
            // overlap gives 4200/10000 = 0.42, which passes the 1/3 test and ends the search.
            float intersectRatio = (intersectRect.width() * intersectRect.height()) / faceRect.width() / faceRect.height();
            if (intersectRatio > 1 / 3F) {
                restFaceBean = faceBean;
                break;
            } else if (invalidFaceBean == null) {
                invalidFaceBean = faceBean;
            }
        }
        if (restFaceBean != null) {
            invalidFaceBean = restFaceBean;
        }
        if (invalidFaceBean == null) {
            //Tip: no face
            binding.tvFaceError.setText(R.string.face_error_tip_no_face);
            binding.layoutFaceError.setVisibility(View.VISIBLE);
            binding.btnConfirm.setEnabled(false);
            return;
        }
        Rect rect = invalidFaceBean.getFaceRect();

        // A one-unit tolerance in bitmap pixels, so a box that touches the crop edge still counts
        // as inside.
        if(rect.left < imageCropViewRectF.left - 1 || rect.right > imageCropViewRectF.right + 1 || rect.top < imageCropViewRectF.top - 1 || rect.bottom > imageCropViewRectF.bottom + 1){
            //Tip: face exceeded
            selectedFace = invalidFaceBean;
            drawFaceRect(rect, matrix, R.color.color_red);
            binding.tvFaceError.setText(R.string.face_error_tip_exceeded_face);
            ViewCompat.animate(binding.ivFaceRect).cancel();
            binding.ivFaceRect.setAlpha(1f);
            binding.ivFaceRect.setVisibility(View.VISIBLE);
            binding.layoutFaceError.setVisibility(View.VISIBLE);
            binding.btnConfirm.setEnabled(false);
            return;
        }

        // For one action type, the face must also fill enough of the crop, judged against a
        // remotely configured threshold. For example, a 200x200 face in a 400x500 crop gives
        // 40000/200000 = 0.2. The ratio is also compared with a second remote value to set
        // isAvatar.
        if (StringDecoder.decode("", "").equals(getCurrentActionType())) {
            float ratio = rect.width() * rect.height() / imageCropViewRectF.width() / imageCropViewRectF.height();
            if (ratio < RemoteConfigHelper.getInstance().getThreshold()) {
                //Not valid face
                selectedFace = invalidFaceBean;
                drawFaceRect(rect, matrix, R.color.color_red);
                //Face is too small, please take a closer shot or photo
                binding.tvFaceError.setText(R.string.face_error_tip_small_face);
                ViewCompat.animate(binding.ivFaceRect).cancel();
                binding.ivFaceRect.setAlpha(1f);
                binding.ivFaceRect.setVisibility(View.VISIBLE);
                binding.layoutFaceError.setVisibility(View.VISIBLE);
                binding.btnConfirm.setEnabled(false);
                return;
            }
            isAvatar = ratio >= RemoteConfigHelper.getInstance().getRatio();
        }
        //Face inside area
        binding.btnConfirm.setEnabled(true);
        ViewCompat.animate(binding.ivFaceRect).cancel();
        binding.ivFaceRect.setAlpha(1f);
        // A newly chosen face gets a yellow outline that fades out over one second. When the same
        // face is still selected, the overlay and tip are simply hidden.
        if (selectedFace != invalidFaceBean) {
            selectedFace = invalidFaceBean;
            drawFaceRect(rect, matrix, R.color.color_yellow);
            binding.ivFaceRect.setVisibility(View.VISIBLE);
            ViewCompat.animate(binding.ivFaceRect).alpha(0f).setDuration(1000).start();
        } else {
            binding.ivFaceRect.setVisibility(View.GONE);
            binding.layoutFaceError.setVisibility(View.GONE);
        }
    }

    @Override
    public void onImageNotFound() {
        finish();
        Toast.makeText(this, R.string.image_not_found, Toast.LENGTH_LONG).show();
    }

    /**
     * Each crop gesture start restarts the fast progress run from the bar's current value and
     * re-validates the face under the crop window.
     */
    @Override
    public void onCropStart() {
        startProgress();
        updateFaceFrame();
    }

    /**
     * Any earlier upload is disposed so only one result can arrive. The start time is captured
     * here so handleUploadResult can log how long the upload took.
     */
    private void uploadAndSave(String resultImagePath, boolean isAvatar) {
        disposeUpload();
        long uploadTime = System.currentTimeMillis();
        uploadDisposable = PhotoRepository.getInstance().uploadImageFile(resultImagePath)
                .compose(RxTransformers.applySchedulers())
                .subscribe(response -> handleUploadResult(uploadTime, resultImagePath, isAvatar, response),
                        throwable -> onUploadError(resultImagePath, isAvatar, throwable));

    }
}
