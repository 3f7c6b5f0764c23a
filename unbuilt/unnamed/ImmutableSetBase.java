package unnamed;

import java.util.Set;

public abstract class ImmutableSetBase extends AbstractSetBase implements Set {
    public static final int NO_FLAGS = 0;
    /**
     * The cache is transient, so it is not serialized.
     */
    public transient ImmutableListBase cachedAsList;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == this) {
            return true;
        }
        // Any Set counts, whatever its class, so equality depends only on which elements each set
        // holds.
        if (obj instanceof Set) {
            Set set = (Set) obj;
            try {
                // Equal sizes plus this set containing every element of the other imply the same
                // elements; a ClassCastException or NullPointerException during the check yields
                // false.
                if (set.size() == size()) {
                    return containsAll(set);
                }
            } catch (ClassCastException | NullPointerException unused) {
            }
        }
        return false;
    }
}
