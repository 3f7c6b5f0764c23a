/*
 * Turns a provided Surface into a SurfaceOutputTask linked to the consumer and returns it in an
 * already-completed future. If the consumer reports itself closed, a failed future is returned
 * instead. When the task's completer finishes, a close callback for the consumer runs on the app
 * executor. Each consumer accepts one linked output.
 */
package unnamed;

import android.util.Size;
import android.view.Surface;

public final class SurfaceProviderTransformer implements SurfaceFunction {
    public final SurfaceRequestSource source;
    public final SurfaceConsumer consumer;
    public final int mode;
    public final TransformInfo transformA;
    public final TransformInfo transformB;

    public SurfaceProviderTransformer(SurfaceRequestSource source, SurfaceConsumer consumer, int mode, TransformInfo transformA, TransformInfo transformB) {
        this.source = source;
        this.consumer = consumer;
        this.mode = mode;
        this.transformA = transformA;
        this.transformB = transformB;
    }

    @Override
    public final FutureResult apply(Object input) {
        SurfaceConsumer consumer = this.consumer;
        Surface surface = (Surface) input;
        SurfaceRequestSource source = this.source;

        source.getClass();
        surface.getClass();

        try {
            // A closed consumer throws SurfaceClosedException, which is returned as a failed
            // future rather than thrown to the caller.
            consumer.checkAvailable();
        } catch (SurfaceClosedException exception) {
            FutureResult result = new FailedFuture(exception, 1);
            return result;
        }

        Size sourceSize = source.streamSpec.size;
        int mode = this.mode;
        TransformInfo transformA = this.transformA;
        TransformInfo transformB = this.transformB;
        // The task takes the source stream's size together with the mode and both transforms.
        SurfaceOutputTask task = new SurfaceOutputTask(surface, mode, sourceSize, transformA, transformB);

        SurfaceCloseCallback callback = new SurfaceCloseCallback(consumer, 1);
        CallbackExecutor executor = AppUtils.getExecutor();
        // The listener fires once the task's completer future finishes, running
        // SurfaceCloseCallback on the executor from AppUtils.
        task.completer.future.addListener(callback, executor);

        // linkedOutput must be null on entry, so a second link to the same consumer fails this
        // check.
        ListUtils.checkState("Consumer can only be linked once.", consumer.linkedOutput == null);

        // Set only after the check passes, so linkedOutput always refers to the first task linked.
        consumer.linkedOutput = task;
        FutureResult result = FutureUtils.immediateResult(task);
        return result;
    }
}
