/*
 * Registers one back-invoked callback with the dispatcher found from a content view, and removes
 * it again. The callback field is the shared state: register does nothing while it is set, and
 * unregister clears it so a later register can install a fresh one.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public class BackCallbackRegistrar {
    public OnBackInvokedCallback callback;

    /**
     * Create the {@link OnBackInvokedCallback} that will be run when back is pushed.
     *
     * <p>Can be overridden by subclasses to change callback behavior.
     */
    public OnBackInvokedCallback createCallback(BackEventHandler callback) {
        // A null handler fails here, before any adapter is built.
        Objects.requireNonNull(callback);
        return new BackCallbackAdapter(callback, 2);
    }

    public void register(BackEventHandler callback, View contentView, boolean predictiveBack) {
        // A second register without an unregister is ignored, even with a different handler or
        // priority.
        if (this.callback == null) {
            OnBackInvokedDispatcher dispatcher = contentView.findOnBackInvokedDispatcher();
            // When the view has no dispatcher nothing is stored, so a later call can try again.
            if (dispatcher != null) {
                this.callback =
                        createCallback(callback);
                        // Requesting predictive back raises the callback to overlay priority.
                        int priority =
                        predictiveBack
                        ? OnBackInvokedDispatcher.PRIORITY_OVERLAY
                        : OnBackInvokedDispatcher.PRIORITY_DEFAULT;
                dispatcher.registerOnBackInvokedCallback(priority, this.callback);
            }
        }
    }

    public void unregister(View contentView) {
        OnBackInvokedDispatcher dispatcher = contentView.findOnBackInvokedDispatcher();
        // Without a dispatcher the field stays set, and register keeps refusing to install a new
        // callback.
        if (dispatcher == null) return;
        dispatcher.unregisterOnBackInvokedCallback(callback);
        callback = null;
    }
}
