/*
 * Pairs a DispatchCallback with a Looper; the shared MAIN instance binds to the process main
 * looper fetched when the class loads.
 */
package unnamed;

import android.os.Looper;

public final class MainDispatcher {

    public static final MainDispatcher MAIN = new MainDispatcher(new DispatchCallback(22), Looper.getMainLooper());

    public final DispatchCallback dispatcher;
    public final Looper looper;

    public MainDispatcher(DispatchCallback dispatchCallback, Looper looper) {
        this.dispatcher = dispatchCallback;
        this.looper = looper;
    }
}
