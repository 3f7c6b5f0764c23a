// Stand-in for CameraX (outside code, not served here): a plain camera with no image sensor.
// A bound camera is active while its lifecycle owner is at least STARTED.
package androidx.camera.lifecycle;

import androidx.camera.core.Camera;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

public final class LifecycleCamera implements Camera {
    private final LifecycleOwner owner;
    private final List<UseCase> useCases;
    private final LifecycleEventObserver observer;
    private boolean active;

    LifecycleCamera(LifecycleOwner owner, List<UseCase> useCases) {
        this.owner = owner;
        this.useCases = useCases;
        observer = (source, event) -> update();
        owner.getLifecycle().addObserver(observer);
        update();
    }

    private void update() {
        setActive(owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
    }

    private void setActive(boolean active) {
        if (this.active == active) {
            return;
        }
        this.active = active;
        for (UseCase useCase : useCases) {
            if (active) {
                useCase.onStateAttached();
            } else {
                useCase.onStateDetached();
            }
        }
    }

    void unbind() {
        owner.getLifecycle().removeObserver(observer);
        setActive(false);
    }
}
