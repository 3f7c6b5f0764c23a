// Stand-in for Flutter's Android embedding (outside code, served by no registry).
// No native engine or Dart snapshot is loaded; initialization completes at once on the given handler.
package io.flutter.embedding.engine.loader;

import android.content.Context;
import android.os.Handler;

public class FlutterLoader {
    private boolean initialized;

    public void startInitialization(Context applicationContext) {
        initialized = true;
    }

    public void ensureInitializationCompleteAsync(Context applicationContext, String[] args, Handler callbackHandler, Runnable callback) {
        if (!initialized) {
            throw new IllegalStateException("ensureInitializationComplete must be called after startInitialization");
        }
        callbackHandler.post(callback);
    }
}
