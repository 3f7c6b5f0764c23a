/*
 * Coroutine body that writes a timestamp-like long into state, in one of two modes fixed by the
 * constructor. In mode 0 the receiver is the StateScope passed to invoke and stored by create. In
 * mode 1 the receiver is a StateObject fixed at construction. invoke always builds a fresh
 * instance through create and runs invokeSuspend on it with Unit, so the instance used for invoke
 * is never resumed itself.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// mode 0 updates the position held by a StateScope; otherwise replaces the value of a StateObject.
public final class TimedValueSetter extends CoroutineImplBase implements Function2 {
    public final int mode;

    public final long timeValue;

    public Object receiver;

    public TimedValueSetter(long j, Continuation2 continuation2) {
        super(2, continuation2);
        this.mode = 0;
        this.timeValue = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // The StateScope argument becomes the new instance's receiver through create.
                return ((TimedValueSetter) create((StateScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                // The first argument is cast but otherwise unused, because create in this mode
                // keeps the StateObject given at construction.
                return ((TimedValueSetter) create((CoroutineContextScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // unnamed.CoroutineImplBase
    public final Object invokeSuspend(Object obj) {
        int i = this.mode;
        long j = this.timeValue;
        switch (i) {
            case 0:
                StateScope stateScope = (StateScope) this.receiver;
                AuthorLabel.checkResult(obj);
                PositionTracker tracker = stateScope.state;
                // The position is passed back unchanged along with timeValue and a flag of 1.
                tracker.update(tracker.currentPosition, j, 1);
                return Unit.INSTANCE;
            default:
                StateObject stateObject = (StateObject) this.receiver;
                AuthorLabel.checkResult(obj);
                TimedValue timedValue = (TimedValue) stateObject.getValue();
                if (timedValue != null) {
                    // A non-null current value is first set to null, so the state passes through
                    // null before the new TimedValue is stored.
                    stateObject.setValue(null);
                }
                stateObject.setValue(new TimedValue(j));
                return Unit.INSTANCE;
        }
    }

    @Override // unnamed.CoroutineImplBase
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        switch (this.mode) {
            case 0:
                TimedValueSetter timedValueSetter = new TimedValueSetter(this.timeValue, continuation2);
                timedValueSetter.receiver = obj;
                return timedValueSetter;
            default:
                // The copy shares the same StateObject and time value; only the continuation is
                // new.
                return new TimedValueSetter((StateObject) this.receiver, this.timeValue, continuation2);
        }
    }

    public TimedValueSetter(StateObject stateObject, long j, Continuation2 continuation2) {
        super(2, continuation2);
        this.mode = 1;
        this.receiver = stateObject;
        this.timeValue = j;
    }
}
