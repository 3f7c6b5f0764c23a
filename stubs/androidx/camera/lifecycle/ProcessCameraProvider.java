// Stand-in for CameraX (outside code, not served here): a plain camera with no image sensor.
// The cameras are the ones the system's CameraManager lists.
package androidx.camera.lifecycle;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ProcessCameraProvider {
    private final CameraManager cameraManager;
    private final List<LifecycleCamera> cameras = new ArrayList<>();

    private ProcessCameraProvider(Context context) {
        cameraManager = context.getSystemService(CameraManager.class);
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        // Each call makes a new provider with its own bound cameras, so unbindAll on one leaves
        // the others bound; CameraX hands out one provider per process.
        final ProcessCameraProvider provider = new ProcessCameraProvider(context.getApplicationContext());
        return new ListenableFuture<ProcessCameraProvider>() {
            @Override
            public void addListener(Runnable listener, Executor executor) {
                executor.execute(listener);
            }

            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public ProcessCameraProvider get() {
                return provider;
            }

            @Override
            public ProcessCameraProvider get(long timeout, TimeUnit unit) {
                return provider;
            }
        };
    }

    public boolean hasCamera(CameraSelector cameraSelector) throws CameraInfoUnavailableException {
        int facing = cameraSelector.getLensFacing() == CameraSelector.LENS_FACING_BACK
                ? CameraCharacteristics.LENS_FACING_BACK : CameraCharacteristics.LENS_FACING_FRONT;
        try {
            for (String id : cameraManager.getCameraIdList()) {
                Integer lensFacing = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (lensFacing != null && lensFacing == facing) {
                    return true;
                }
            }
        } catch (CameraAccessException e) {
            throw new CameraInfoUnavailableException("Unable to retrieve info for camera", e);
        }
        return false;
    }

    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        boolean found;
        try {
            found = hasCamera(cameraSelector);
        } catch (CameraInfoUnavailableException e) {
            found = false;
        }
        if (!found) {
            throw new IllegalArgumentException("Provided camera selector unable to resolve a camera for the given use case");
        }
        // Every call makes a separate camera, even for the same owner and selector; CameraX adds
        // the use cases to the camera already bound for that owner.
        LifecycleCamera camera = new LifecycleCamera(lifecycleOwner, Arrays.asList(useCases));
        cameras.add(camera);
        return camera;
    }

    public void unbindAll() {
        for (LifecycleCamera camera : cameras) {
            camera.unbind();
        }
        cameras.clear();
    }
}
