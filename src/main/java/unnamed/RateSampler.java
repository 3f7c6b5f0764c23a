/*
 * Holds a sample list, a capacity fixed at 5, and two window bounds starting at 0.
 */
package unnamed;

import java.util.ArrayList;

public final class RateSampler {
    public final ArrayList samples = new ArrayList<>();
    public final int capacity;
    public long windowStart = 0;
    public long windowEnd = 0;

    public RateSampler() {
        capacity = 5;
    }

}
