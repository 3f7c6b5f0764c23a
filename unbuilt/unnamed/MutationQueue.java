/*
 * Keeps at most one current mutation, chosen by priority. enqueueMutation swaps the new entry into
 * current with compare-and-set and cancels the displaced entry's job. If the running entry
 * outranks the newcomer, it throws CancellationException instead. A SuspendLock is created
 * alongside.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

public final class MutationQueue {
    public final AtomicReference current;
    public final SuspendLock pending;

    public MutationQueue() {
        AtomicReference current = new AtomicReference(null);
        this.current = current;
        SuspendLock pending = new SuspendLock();
        this.pending = pending;
    }

    public static final void enqueueMutation(MutationQueue queue, MutationEntry mutation) {
        AtomicReference current = queue.current;

        while (true) {
            Object value = current.get();
            MutationEntry existing = (MutationEntry) value;

            // compareTo < 0 means the newcomer ranks lower; an equal or higher priority replaces
            // the current entry.
            if (existing != null && mutation.priority.compareTo(existing.priority) < 0) {
                throw new CancellationException("Current mutation had a higher priority");
            }

            boolean updated;
            while (true) {
                // This compare-and-set fails only if current changed since it was read; the outer
                // loop then redoes the priority check against the new value.
                updated = current.compareAndSet(value, mutation);
                if (updated) break;

                Object fresh = current.get();
                if (fresh != value) {
                    // Retry the outer loop
                    break;
                }
            }

            if (!updated) {
                continue;
            }

            // Cancelling only after a successful swap means each displaced job is cancelled once,
            // by the thread that displaced it.
            if (existing != null) {
                InterruptCancellation reason = new InterruptCancellation("Mutation interrupted", 0);
                existing.job.cancel(reason);
            }
            return;
        }
    }
}
