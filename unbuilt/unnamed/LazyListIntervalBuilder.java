/*
 * Puts one interval of count items, built from the given content and item function, into a fresh
 * IntervalStore at construction, and a() hands back that same store.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class LazyListIntervalBuilder extends androidx.compose.foundation.lazy.layout.b {
    public final Function1 itemContent;
    public final IntervalStore intervals;

    public LazyListIntervalBuilder(ContentLambda content, Function1 itemContent, int count) {
        this.itemContent = itemContent;
        IntervalStore store = new IntervalStore((byte) 0, 7);
        store.addInterval(count, new ContentInterval(itemContent, content));
        this.intervals = store;
    }

    @Override // androidx.compose.foundation.lazy.layout.b
    public final IntervalStore a() {
        return this.intervals;
    }
}
