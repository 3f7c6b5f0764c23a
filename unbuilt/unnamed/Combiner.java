/*
 * Two-argument function whose behavior depends on kind: kind 0 returns the first argument as a
 * CoroutineState and ignores the element, while any other kind returns the Job, or Empty.instance
 * when it is null, and ignores the list.
 */
package unnamed;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class Combiner implements Function2 {
    public final int kind;

    public Combiner(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch(this.kind) {
            case 0:
                CoroutineState state = (CoroutineState)first;
                CoroutineContext.Element element = (CoroutineContext.Element)second;
                return state;
            default:
                Job job = (Job)first;
                List list = (List)second;
                return job == null ? Empty.instance : job;
        }
    }
}
