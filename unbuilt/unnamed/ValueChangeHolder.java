/*
 * Holds a packed long value and reports each change to onValueChanged; isEnabled always returns
 * true.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ValueChangeHolder extends BaseView implements ValueSink {
    public Function1 onValueChanged;
    public long value;

    @Override
    public final void setValue(long value) {
        // Values that PackedOffset.isSame treats as equal trigger nothing; the callback runs
        // before the field is updated, so during it the field still holds the old value.
        if (!PackedOffset.isSame(this.value, value)) {
            Function1 callback = this.onValueChanged;
            PackedOffset packed = new PackedOffset(value);
            callback.invoke(packed);
            this.value = value;
        }

    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
