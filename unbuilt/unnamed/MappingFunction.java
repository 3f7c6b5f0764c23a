/*
 * Modes 0 and 1 rebuild a packed long from transformed high bits; any other mode runs the
 * transform on a receiver and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MappingFunction extends ArityBase implements Function1 {
    public final int $arity;
    public final Function1 $transform;

    public MappingFunction(Function1 function1, int i) {
        super(1);
        this.$arity = i;
        this.$transform = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$arity) {
            case 0: {
                PackedOffset packedOffset = (PackedOffset) obj;
                // Shifting right by 32 and casting to int takes the high half, and the transform's
                // int result goes back into the high half with a zero low half. For example,
                // 0x0000000500000007 yields 5, and a transform that returns 8 gives
                // 0x0000000800000000.
                long packed = (long) ((Number) this.$transform.invoke(Integer.valueOf((int) (packedOffset.packed >> 32)))).intValue() << 32;
                return new PackedResult(packed);
            }
            // Mode 1 does exactly what mode 0 does.
            case 1: {
                PackedOffset packedOffset2 = (PackedOffset) obj;
                long packed2 = (long) ((Number) this.$transform.invoke(Integer.valueOf((int) (packedOffset2.packed >> 32)))).intValue() << 32;
                return new PackedResult(packed2);
            }
            default: {
                ScopeReceiver scopeReceiver = (ScopeReceiver) obj;
                this.$transform.invoke(scopeReceiver);
                return Unit.INSTANCE;
            }
        }
    }
}
