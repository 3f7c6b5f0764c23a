/*
 * Stores an owner and a list of Entry items and records, once at construction, the largest
 * stat.value() among them.
 */
package unnamed;

import java.util.ArrayList;

public final class MaxValueTracker {
    public final Owner owner;
    public final ArrayList entries;
    public final int maxValue;

    public MaxValueTracker(Owner owner, ArrayList entries) {
        this.owner = owner;
        this.entries = entries;
        // Picks the first entry with the largest value
        Object best;
        if (entries.isEmpty()) {
            best = null;
        } else {
            best = entries.get(0);
            int bestValue = ((Entry) best).stat.value();
            int index = 1;
            int lastIndex = entries.size() - 1;
            // Strict comparison keeps the first of equal maxima, e.g. values 3, 7, 7 select index
            // 1; a single entry skips the loop.
            if (1 <= lastIndex) {
                while (true) {
                    Object candidate = entries.get(index);
                    int value = ((Entry) candidate).stat.value();
                    if (bestValue < value) {
                        best = candidate;
                        bestValue = value;
                    }
                    if (index == lastIndex) {
                        break;
                    }
                    index++;
                }
            }
        }
        Entry bestEntry = (Entry) best;
        // An empty list gives 0, the same as a list whose largest value is 0.
        this.maxValue = bestEntry != null ? bestEntry.stat.value() : 0;
    }
}
