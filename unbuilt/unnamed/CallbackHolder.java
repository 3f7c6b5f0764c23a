/*
 * Unpacks a CameraHelper's primary and secondary values into a Function1 listener and a
 * CallbackBinder; a value of the wrong type throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class CallbackHolder {
    public CallbackHolder(CameraHelper cameraHelper) {
        this.listener = (Function1) cameraHelper.primary;
        this.binder = (CallbackBinder) cameraHelper.secondary;
    }


    public final Function1 listener;
    public final CallbackBinder binder;
}
