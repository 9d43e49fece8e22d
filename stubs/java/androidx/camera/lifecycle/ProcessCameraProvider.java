// Stand-in for androidx.camera.lifecycle.ProcessCameraProvider (CameraX, not served by the registry): one plain
// stand-in device with a back and a front camera; binding ties use cases to a camera until unbound or until the
// lifecycle owner is destroyed.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {

    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    @NonNull
    public static ListenableFuture<ProcessCameraProvider> getInstance(@NonNull Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    @NonNull
    public List<CameraInfo> getAvailableCameraInfos() {
        // Always reports one back and one front camera, whatever the device has, unlike CameraX,
        // which lists the cameras the device exposes.
        return Arrays.asList(() -> CameraSelector.LENS_FACING_BACK, () -> CameraSelector.LENS_FACING_FRONT);
    }

    public boolean hasCamera(@NonNull CameraSelector cameraSelector) {
        for (CameraInfo info : getAvailableCameraInfos()) {
            if (info.getLensFacing() == cameraSelector.getLensFacing()) {
                return true;
            }
        }
        return false;
    }

    public void bindToLifecycle(@NonNull LifecycleOwner lifecycleOwner, @NonNull CameraSelector cameraSelector,
                                @NonNull UseCase... useCases) {
        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalStateException("The lifecycle owner is destroyed");
        }
        List<UseCase> cases = Arrays.asList(useCases);
        // No check that a camera matches the selector or that a use case is bound elsewhere,
        // unlike CameraX, which throws in both cases.
        for (UseCase useCase : cases) {
            bound.add(useCase);
            useCase.onBind(cameraSelector);
        }
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                unbind(cases.toArray(new UseCase[0]));
            }
        });
    }

    public void unbind(@NonNull UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (bound.remove(useCase)) {
                useCase.onBind(null);
            }
        }
    }

    public void unbindAll() {
        for (UseCase useCase : new ArrayList<>(bound)) {
            useCase.onBind(null);
        }
        bound.clear();
    }
}
