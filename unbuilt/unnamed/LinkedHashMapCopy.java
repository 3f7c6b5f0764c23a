/*
 * ExtrasBase that starts as a copy of another one's map, putting every source entry in the source
 * map's iteration order. The int constructor copies EmptyExtras.instance.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LinkedHashMapCopy extends ExtrasBase {
    public LinkedHashMapCopy(ExtrasBase source) {
        super();
        // A null source fails here with NullPointerException before anything is copied.
        source.getClass();
        LinkedHashMap sourceMap = source.map;
        sourceMap.getClass();
        this.map.putAll(sourceMap);
    }

    public LinkedHashMapCopy(int unused) {
        this(EmptyExtras.instance);
    }
}
