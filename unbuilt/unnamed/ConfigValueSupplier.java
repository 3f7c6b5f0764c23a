/*
 * Lazily builds one config-derived value chosen by kind. Kind 0 turns a delegated list of maps
 * into records, and kinds 1 to 3 wrap one entry of the source's map in a mapper. Each branch
 * returns null when its data is absent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class ConfigValueSupplier implements Function0 {
    /**
     * Selects the branch in invoke; every value other than 0, 1 and 2 takes the default branch.
     */
    public final int kind;
    public final ConfigSource source;

    public ConfigValueSupplier(ConfigSource source, int id) {
        this.kind = id;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object result = null;
        ConfigSource owner = this.source;
        switch (i) {
            case 0: {
                // Reads the third delegated property by name from owner.holder; a non-null value
                // of another type throws ClassCastException on the List cast.
                Iterable iterable = (List) DelegateMaps.getValue(owner.holder, ConfigSource.delegatedProperties[2].getName());
                if (iterable != null) {
                    // Presized to the iterable's size, or 10 when that size is unknown; each map
                    // becomes one record, in input order.
                    ArrayList list = new ArrayList<>(IterableUtils.collectionSizeOrDefault(iterable, 10));
                    result = list;
                    for (Map map : (Iterable<Map>) iterable) {
                        list.add(new MapRecord(map).toRecord());
                    }
                }
                return result;
            }
            case 1:
                // A missing or null "player" entry yields null, and a non-Map value throws
                // ClassCastException.
                Object obj = owner.map.get("player");
                return obj != null ? new PlayerMapper((Map) obj) : result;
            case 2:
                Object obj2 = owner.map.get("");
                return obj2 != null ? new AdMapper((Map) obj2) : result;
            default:
                Object obj3 = owner.map.get("adBreak");
                return obj3 != null ? new AdBreakMapper((Map) obj3) : result;
        }
    }
}
