/*
 * One process-wide map with weakly held keys, so entries can disappear once their keys are
 * collected; each call on it is synchronized, but iteration still needs manual locking on the map.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class SynchronizedWeakCache {
    public static final Map cache;

    static {
        Map weakMap = new WeakHashMap();
        Map synchronizedMap = Collections.synchronizedMap(weakMap);
        cache = synchronizedMap;
    }
}
