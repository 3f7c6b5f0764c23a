/*
 * Node holding a PrefetchState and returning a fixed string as its traverse key.
 */
package unnamed;

public final class TraversablePrefetchStateNode extends BaseView implements InvalidCastTrap {
    public PrefetchState prefetchState;

    @Override
    public final Object getTraverseKey() {
        return "androidx.compose.foundation.lazy.layout.TraversablePrefetchStateNode";
    }
}
