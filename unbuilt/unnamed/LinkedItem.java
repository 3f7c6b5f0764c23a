/*
 * Selectable item tagged with an int type that checks membership in the list it was given; bounds
 * and end nodes start unset.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LinkedItem implements Selectable {

    public final int type;
    public final List items;
    public Float minValue;
    public Float maxValue;
    public ItemNode first;
    public ItemNode last;

    public LinkedItem(int i, ArrayList list) {
        this.type = i;
        this.items = list;
        this.minValue = null;
        this.maxValue = null;
        this.first = null;
        this.last = null;
    }

    @Override
    public final boolean isInList() {
        // contains uses equals, which this class leaves as identity, so this asks whether this
        // exact object is in the list.
        return this.items.contains(this);
    }
}
