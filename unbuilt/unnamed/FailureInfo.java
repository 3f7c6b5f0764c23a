/*
 * Times an operation and classifies the exception that ended it, keeping the classified throwable
 * as payload. The other constructors build an empty record or one carrying a URL.
 */
package unnamed;

import android.os.SystemClock;

import java.net.URL;

public final class FailureInfo {

    public int kind;

    public Object payload;

    public long durationMs;

    public FailureInfo(long startTime, Exception exception) {
        // startTime must be a SystemClock.elapsedRealtime reading, so that the difference is in
        // milliseconds.
        this.durationMs = SystemClock.elapsedRealtime() - startTime;
        if (exception instanceof KnownFailureException) {
            this.kind = 2;
            this.payload = exception;
        } else if (exception instanceof WrapperException) {
            Throwable th = (Throwable) exception;
            Throwable cause = th.getCause();
            // A wrapper is unwrapped one level. Its cause is classified as 2 for
            // KnownCauseException, 1 for IllegalArgumentException and 0 otherwise; when there is
            // no cause, the wrapper itself is classified.
            if (cause != null) {
                th = cause;
            }
            this.payload = th;
            if (th instanceof KnownCauseException) {
                this.kind = 2;
            } else if (th instanceof IllegalArgumentException) {
                this.kind = 1;
            } else {
                this.kind = 0;
            }
        } else {
            this.kind = 0;
            this.payload = exception;
        }
    }

    public FailureInfo() {}


    public FailureInfo(
            int kind, URL url, long durationMs) {
        this.kind = kind;
        this.payload = url;
        this.durationMs = durationMs;
    }
}
