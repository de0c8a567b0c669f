// Stand-in for androidx.camera.lifecycle.ProcessCameraProvider (CameraX, not served): a device with a back and a
// front camera; use cases stay bound until unbindAll or the lifecycle owner is destroyed.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(INSTANCE);
        return future;
    }

    /**
     * Unlike CameraX, where a camera runs only while its owner is started, this stub marks the use
     * cases bound at once unless the owner is destroyed, keeps them bound through ON_STOP, and
     * returns no Camera.
     */
    public void bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        Integer lens = cameraSelector.getLensFacing();
        if (lens != null && lens != CameraSelector.LENS_FACING_BACK && lens != CameraSelector.LENS_FACING_FRONT) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        List<UseCase> added = Arrays.asList(useCases);
        for (UseCase useCase : added) {
            if (!bound.contains(useCase)) {
                bound.add(useCase);
                useCase.setBound(true);
            }
        }
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) unbind(added);
        });
    }

    public void unbindAll() {
        unbind(new ArrayList<>(bound));
    }

    private void unbind(List<UseCase> useCases) {
        for (UseCase useCase : useCases) {
            if (bound.remove(useCase)) useCase.setBound(false);
        }
    }
}
