package com.milalor.mobile.sdk;

import android.util.Log;

/**
 * Settings of a MilalorClient.
 */
public final class MilalorSettings {

    /**
     * Levels on the android.util.Log priority scale, so MilalorLogger compares them with Log
     * priorities directly.
     */
    public enum LogLevel {
        VERBOSE(Log.VERBOSE),
        DEBUG(Log.DEBUG),
        INFO(Log.INFO),
        WARN(Log.WARN),
        ERROR(Log.ERROR);

        public final int priority;

        LogLevel(final int priority) {
            this.priority = priority;
        }
    }

    /**
     * Called on the dispatcher's thread after each attempt of a TokenRequest, with the server's
     * "t" field (or null) and the HTTP status (0 when no status was read).
     */
    public interface TokenListener {
        void onToken(String userId, String sessionId, String tokenKind, String result, int code);
    }

    /**
     * Host that DeviceInfo's port probes connect to. The code names a fixed private address there;
     * every run and test probes this machine instead.
     */
    public static String probeHost = "127.0.0.1";

    /**
     * Base address of the SDK's server. The code does not name it; the default is this machine.
     */
    public String serverUrl = "https://127.0.0.1/";

    public String userId;

    public LogLevel logLevel = LogLevel.INFO;

    public RetryPolicy retryPolicy = new RetryPolicy();

    public TokenListener tokenListener;
}
