/*
 * Runnable that applies an active flag to one of two camera objects, chosen by variant. A non-zero
 * variant writes a CameraSession's activeFlag and, when that flag is true while state is 4, calls
 * updateState(false). Variant 0 acts on a CameraControlState only when the flag changes:
 * activation flushes a pending update to the camera's update queue, and deactivation fails any
 * pending completer.
 */
package unnamed;

public final class DeferredActionRunnable implements Runnable {
    public final int variant;
    public final Object target;
    public final boolean active;

    public DeferredActionRunnable(int variant, Object target, boolean active) {
        this.variant = variant;
        this.target = target;
        this.active = active;
    }

    @Override
    public final void run() {
        if (this.variant != 0) {
            CameraSession item = (CameraSession) this.target;
            // The assignment runs before the test, so activeFlag is stored even when active is
            // false or state is not 4.
            if ((item.activeFlag = this.active) && item.state == 4) {
                item.updateState(false);
            }
        } else {
            CameraControlState control = (CameraControlState) this.target;
            boolean active = this.active;
            // An unchanged flag makes the run do nothing, so repeated runs with the same value
            // have no effect.
            if (control.active != active) {
                control.active = active;
                if (active) {
                    if (control.pendingUpdate) {
                        control.cameraHandle.getUpdateQueue().submit(new CameraControlTask(control, 6), control.updateExecutor);
                        // Clearing the flag after submitting keeps later activations from
                        // resubmitting the same deferred update.
                        control.pendingUpdate = false;
                    }
                } else {
                    CameraInactiveException error = new CameraInactiveException("The camera control has became inactive.", 2);
                    ResultCompleter completer = control.pendingCompleter;
                    if (completer != null) {
                        completer.failWith(error);
                        // The completer is failed once and then dropped, so a later deactivation
                        // finds nothing left to fail.
                        control.pendingCompleter = null;
                    }
                }
            }
        }
    }
}
