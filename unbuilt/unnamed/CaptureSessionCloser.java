/*
 * Runs one of two steps on a CaptureSessionHandle, chosen by mode. Mode 0 only reports the session
 * as closed through notifyClosed. Any other mode requires that openCaptureSession has set
 * sessionWrapper, records the session under the registry's lock as closing, and closes the
 * underlying camera capture session. It then queues a mode-0 closer on the session's executor, so
 * the closed notification runs there after close() returns.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

import java.util.LinkedHashSet;

public final class CaptureSessionCloser implements Runnable {
  public final int mode;
  public final CaptureSessionHandle session;

  public CaptureSessionCloser(final CaptureSessionHandle session, final int mode) {
    this.mode = mode;
    this.session = session;
  }

  @Override
  public final void run() {
    final int mode = this.mode;
    final CaptureSessionHandle session = this.session;
    switch (mode) {
      case 0:
        session.notifyClosed(session);
        return;
      default: {
        // Closes the session, then runs mode 0 on the session's executor.
        CaptureSessionHandle.checkState();
        ListUtils.requireNonNull(
            session.sessionWrapper,
            "Need to call openCaptureSession before using this API.");
        SessionRegistry registry =
            session.registry;
        synchronized (registry.lock) {
          ((LinkedHashSet) registry.closingSessions).add(session);
        }
        ((CameraCaptureSession) ((Args) session.sessionWrapper.inner)
            .session).close();
        session.executor.execute(
            new CaptureSessionCloser(session, 0));
        return;
      }
    }
  }
}
