/*
 * Three-argument layout lambda that turns constraints into an offset and reports it as the result
 * size. The size drops to zero when an update is pending and the predicate rejects the current
 * state value.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ClampedOffsetFunction extends LambdaBase implements OffsetFunction{
    public final Function1 predicate;
    public final ExitCheckPair stateHolder;

    public ClampedOffsetFunction(Function1 predicate, ExitCheckPair stateHolder) {
        super(3);
        this.predicate = predicate;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object params, Object state, Object key) {
        MeasureScope measureScope = (MeasureScope) params;
        Density density = (Density) state;
        IntOffset offset = density.toIntOffset(((Constraints) key).value);
        long packed;
        if (measureScope.needsUpdate()) {
            Object current = ((SnapshotMutableState)stateHolder.state).getValue();
            if (!((Boolean) predicate.invoke(current))) {
                packed = 0L;
            } else {
                // x goes into the high 32 bits. Masking y keeps a negative y, such as -1, from
                // overwriting those bits, and the casts below recover both values.
                packed = (long) offset.x << 32 | offset.y & 0xffffffffL;
            }
        } else {
            packed = (long) offset.x << 32 | offset.y & 0xffffffffL;
        }

        return MeasureScope.createResult(measureScope, (int) (packed >> 32), (int) (packed & 4294967295L), new Placement(offset, 1));
    }
}
