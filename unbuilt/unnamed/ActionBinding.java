/*
 * Unpacks a CameraHelper's primary and secondary values into a typed callback and a target.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ActionBinding {
    public final Function1 callback;
    public final Target target;

    public ActionBinding(CameraHelper args) {
        callback = (Function1) args.primary;
        target = (Target) args.secondary;
    }
}
