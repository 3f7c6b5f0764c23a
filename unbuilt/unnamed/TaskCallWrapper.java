/*
 * Adapts a TaskApiMethod to the queued-call contract by sharing one TaskCompletionSource between
 * the method and the failure paths. doRun runs the method against the connection's client. A dead
 * connection is rethrown to the caller. Other remote errors become a Status that the
 * ExceptionMapper turns into an exception. trackCompletion records the source in the holder's map
 * and listens for the task to finish.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

/**
 * Runs a TaskApiMethod on a connection and reports the outcome through taskSource.
 */
public final class TaskCallWrapper extends QueuedApiCall {
    /**
     * Passed to the method in doRun, so it and the failure paths may race; only the first
     * completion sticks.
     */
    public final TaskCompletionSource taskSource;

    public final TaskApiMethod method;

    public final ExceptionMapper exceptionMapper;

    public TaskCallWrapper(int i, TaskApiMethod method, TaskCompletionSource taskCompletionSource, ExceptionMapper exceptionMapper) {
        super(i);
        this.taskSource = taskCompletionSource;
        this.method = method;
        this.exceptionMapper = exceptionMapper;
        // Type 2 calls may not carry a method that auto-resolves missing features. The constructor
        // throws in that case.
        if (i == 2 && method.shouldAutoResolveMissingFeatures()) {
            CryptoKeyParser.throwIllegalArgument("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
            throw null;
        }
    }

    @Override // unnamed.QueuedApiCall
    public final void failWithStatus(Status status) {
        // trySetException leaves an already completed task unchanged instead of throwing.
        this.taskSource.trySetException(this.exceptionMapper.getException(status));
    }

    @Override // unnamed.QueuedApiCall
    public final void failWithException(Exception exc) {
        this.taskSource.trySetException(exc);
    }

    @Override // unnamed.QueuedApiCall
    public final void doRun(ApiConnection connection) throws DeadObjectException {
        try {
            this.method.doExecute(connection.client, this.taskSource);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e2) {
            failWithStatus(StatusFactory.fromRemoteException(e2));
        } catch (RuntimeException e3) {
            // Runtime errors complete the task directly, bypassing the ExceptionMapper.
            this.taskSource.trySetException(e3);
        }
    }

    @Override // unnamed.QueuedApiCall
    public final void trackCompletion(CallbackHolder holder, boolean z) {
        ((Map) holder.taskMap).put(this.taskSource, Boolean.valueOf(z));
        // The flag z is stored first under this source as key, then a CallbackHolder listener
        // given the holder and this source is attached to run on completion.
        this.taskSource.getTask().addOnCompleteListener(new CallbackHolder(6, holder, this.taskSource, false));
    }

    @Override // unnamed.QueuedApiCall
    public final boolean shouldAutoResolve(ApiConnection connection) {
        // The connection is ignored; the answer comes only from the method.
        return this.method.shouldAutoResolveMissingFeatures();
    }

    @Override // unnamed.QueuedApiCall
    public final Feature[] getRequiredFeatures(ApiConnection connection) {
        return this.method.zab();
    }
}
