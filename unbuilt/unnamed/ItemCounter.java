/*
 * Holds a map built by MapUtils.copyMap from the given map with a MapValueTransformer of kind 21,
 * plus property references for index and itemsCount.
 */
package unnamed;

import java.util.Map;

public final class ItemCounter {
    // References to the delegated index and itemsCount properties
    public static final KProperty[] properties = {new MutablePropertyReference(ItemCounter.class, "index", "getIndex()I", 0),
            StringUtils2.property(Reflection.factory, ItemCounter.class, "itemsCount", "getItemsCount()Ljava/lang/Integer;", 0)};
    public final Map items;

    public ItemCounter(Map items) {
        this.items = MapUtils.copyMap(items, new MapValueTransformer(21));
    }
}
