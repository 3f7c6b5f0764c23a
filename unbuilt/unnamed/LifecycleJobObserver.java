/*
 * Ties a coroutine job to a window between two lifecycle states. On startState it launches block
 * under lock in scope and keeps the job in jobHolder. On stopState it cancels and clears that job.
 * On ON_DESTROY it resumes the continuation with Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LifecycleJobObserver implements LifecycleEventListener {
    public final LifecycleEventType startState;
    public final ConversationHolder jobHolder;
    public final CoroutineContextScope scope;
    public final LifecycleEventType stopState;
    public final ResumableContinuation continuation;
    public final SuspendLock lock;
    public final Function2 block;

    public LifecycleJobObserver(LifecycleEventType startState, ConversationHolder jobHolder, CoroutineContextScope scope, LifecycleEventType stopState, ResumableContinuation continuation, SuspendLock lock, Function2 block) {
        this.startState = startState;
        this.jobHolder = jobHolder;
        this.scope = scope;
        this.stopState = stopState;
        this.continuation = continuation;
        this.lock = lock;
        this.block = block;
    }

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleEventType state) {
        LifecycleEventType start = this.startState;
        ConversationHolder jobHolder = this.jobHolder;

        if (state == start) {
            CoroutineContextScope scope = this.scope;
            Function2 blockFn = this.block;
            SuspendLock lockFn = this.lock;
            LifecycleBlockTask launchBlock = new LifecycleBlockTask(lockFn, blockFn, null, 19);
            // Any job already held is replaced here without being cancelled; only the stop branch
            // cancels a job.
            jobHolder.value = CoroutineLauncher.launchTask(scope, null, launchBlock, 3);
            // Returning early means a start event is never also treated as a stop or destroy
            // event.
            return;
        }

        LifecycleEventType stop = this.stopState;
        // This is not an else branch: if stopState is ON_DESTROY, the same event both cancels the
        // job and resumes the continuation.
        if (state == stop) {
            RunningJob job = (RunningJob) jobHolder.value;
            if (job != null) {
                job.cancel(null);
            }
            // The holder is cleared even when no job existed, so a repeated stop finds nothing to
            // cancel.
            jobHolder.value = null;
        }

        LifecycleEventType destroy = LifecycleEventType.ON_DESTROY;
        if (state == destroy) {
            OutcomeCompanion resultWrapper = Outcome.companion;
            ResumableContinuation continuation = this.continuation;
            Unit unit = Unit.INSTANCE;
            // Resumes the waiting continuation with Unit as its success value.
            continuation.resumeWith(unit);
        }
    }
}
