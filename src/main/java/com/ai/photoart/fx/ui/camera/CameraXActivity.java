/*
 * Base activity that connects CameraX preview and still capture to a PreviewView supplied by a
 * subclass. startCamera asks for the process camera provider, and once it is ready on the main
 * thread bindCamera builds 4:3 preview and capture use cases, unbinds any earlier ones and binds
 * the new ones to this activity's lifecycle on the front or back camera. takePhoto writes one
 * picture to the subclass's output path, then passes the saved Uri to handleSavedUri and the
 * optional CaptureCallback. The ready flag links the two: a successful bind sets it to false and a
 * capture sets it back to true, so each bind allows one capture.
 */
package com.ai.photoart.fx.ui.camera;

import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.contract.PhotoPickerActivity;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class CameraXActivity extends PhotoPickerActivity {

    private final String label = StringDecoder.decode("", "");
    private ExecutorService cameraExecutor;

    protected boolean useFrontCamera;

    private ProcessCameraProvider cameraProvider;
    private ImageCapture imageCapture = null;
    private VideoCapture<Recorder> videoCapture = null;
    private Recording recording = null;

    /**
     * True blocks takePhoto; it starts true, so no capture can happen before the first bind.
     */
    private boolean ready = true;

    private void showCameraError() {
        Toast.makeText(CameraXActivity.this, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
    }

    private void bindCamera(ListenableFuture<ProcessCameraProvider> cameraProviderFuture) {
        // The provider can arrive after the activity has begun closing; binding is skipped then.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        try {
            // A PreviewView that is not attached has no display, so rotation falls back to 0
            // degrees; both use cases use this rotation.
            int rotation = getPreviewView().getDisplay() == null ? Surface.ROTATION_0 : getPreviewView().getDisplay().getRotation();
            // Used to bind the lifecycle of cameras to the lifecycle owner
            cameraProvider = cameraProviderFuture.get();

            // Preview
            androidx.camera.core.Preview preview = new androidx.camera.core.Preview.Builder()
                    .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                    .setTargetRotation(rotation)
                    .build();

            imageCapture = new ImageCapture.Builder()
                    //实时捕获
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    // We request aspect ratio but no resolution to match preview config, but letting
                    // CameraX optimize for whatever specific resolution best fits our use cases
                    .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                    .setTargetRotation(rotation)
                    .build();

            // Must unbind the use-cases before rebinding them
            cameraProvider.unbindAll();

            // The camera is checked after unbindAll, so when it is missing nothing stays bound and
            // only the error toast shows.
            CameraSelector cameraSelector = selectCamera(cameraProvider, useFrontCamera);
            if (cameraSelector == null) {
                runOnUiThread(this::showCameraError);
                return;
            }
            // A variable number of use-cases can be passed here
            cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture);

            // Attach the viewfinder's surface provider to preview use case
            preview.setSurfaceProvider(getPreviewView().getSurfaceProvider());

            // Reached only after a successful bind, and allows exactly one takePhoto call.
            ready = false;
        } catch (ExecutionException | InterruptedException e) {
            // Failures of the provider future are only logged and leave ready unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Picks the front or back camera.
     *
     * @param provider      {@link ProcessCameraProvider}
     * @param useFrontCamera whether use front camera
     * @return the camera selector, or null if no such camera is available
     */
    @Nullable
    private CameraSelector selectCamera(ProcessCameraProvider provider, boolean useFrontCamera) {
        try {
            List<CameraInfo> cameraInfos = provider.getAvailableCameraInfos();

            // An empty camera list returns null before any lens is asked for.
            if (cameraInfos.size() == 0) {
                return null;
            }

            CameraSelector cameraSelector;

            if (useFrontCamera) {
                cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
            } else {
                cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
            }

            if (!provider.hasCamera(cameraSelector)) {
                return null;
            }
            return cameraSelector;
        } catch (Exception e) {
            // Any provider failure here is treated like a missing camera.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Read when a capture finishes, so it can be set or replaced while a save is in progress.
     */
    private CaptureCallback captureListener;

    protected void setCaptureListener(CaptureCallback listener) {
        this.captureListener = listener;
    }

    protected void startCamera() {
        // Without a preview view there is nothing to bind to, so the request is dropped.
        if (getPreviewView() == null) {
            StringDecoder.decode("", "");
            return;
        }
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);

        // Binding runs on the main executor because CameraX requires bindToLifecycle on the main
        // thread.
        cameraProviderFuture.addListener(() -> {
            bindCamera(cameraProviderFuture);
        }, ContextCompat.getMainExecutor(this));
    }

    protected void unbindCamera() {
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
    }

    protected void toggleCamera() {
        // Flips the lens and rebinds from scratch; unbindAll in bindCamera releases the old camera
        // first.
        useFrontCamera = !useFrontCamera;
        startCamera();
    }

    protected void onCameraReady() {

    }

    protected abstract void setupViews();

    protected abstract PreviewView getPreviewView();

    @NonNull
    protected abstract String getOutputPath();

    protected abstract void handleSavedUri(@NonNull Uri savedUri);

    protected void takePhoto() {
        // imageCapture is set as soon as bindCamera runs, even when binding then fails, so the
        // ready check below also covers a failed bind.
        if (imageCapture == null) {
            return;
        }
        if (cameraProvider == null) {
            return;
        }
        // Camera not bound yet, or a capture has already been started
        if (ready) {
            StringDecoder.decode("", "");
            return;
        }
        StringDecoder.decode("", "");

        String outputPath = getOutputPath();
        File outputFile = new File(outputPath);
        // Create output options object which contains file + metadata
        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(outputFile).build();

        // Set before the call so a second tap during saving is refused; a new bind is needed
        // before the next capture.
        ready = true;
        // Set up image capture listener, which is triggered after photo has
        // been taken
        imageCapture.takePicture(
                outputOptions,
                ContextCompat.getMainExecutor(this),
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onError(@NonNull ImageCaptureException exc) {
                        StringDecoder.decode("", "");
                        new StringBuilder().append(StringDecoder.decode("", "")).append(exc.getImageCaptureError());
                        exc.printStackTrace();
                        // Runs on the main executor given to takePicture, like onImageSaved.
                        if (captureListener != null) {
                            captureListener.onError();
                        }
                    }

                    @Override
                    public void onImageSaved(@NonNull ImageCapture.OutputFileResults output) {
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        Uri savedUri = output.getSavedUri();
                        // A null Uri is dropped, so neither handleSavedUri nor the listener hears
                        // about this capture.
                        if (savedUri == null) {
                            return;
                        }
                        // The subclass handles the file before the listener is told.
                        handleSavedUri(savedUri);
                        if (captureListener != null) {
                            captureListener.onSaved(savedUri);
                        }
                    }
                });
    }

    /**
     * Both methods run on the main thread because takePicture is given the main executor.
     */
    public interface CaptureCallback {
        void onError();

        void onSaved(Uri uri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraExecutor = Executors.newSingleThreadExecutor();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera explicitly, then stops the single-thread executor created in
        // onCreate.
        unbindCamera();
        if (cameraExecutor != null) {
            cameraExecutor.shutdown();
        }
    }
}
