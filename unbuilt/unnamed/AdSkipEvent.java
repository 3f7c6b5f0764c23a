/*
 * Describes an ad-skip analytics event: the name comes from BundleFactory.eventName and the only
 * parameter is percentProgress.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

public final class AdSkipEvent
extends BaseEvent {
    public Integer percentProgress;

    @Override
    public final String getEventName() {
        return BundleFactory.eventName("ad_skip");
    }

    @Override
    public final Map toParams() {
        Map params = MapHelper.mapOf(new Pair("percentProgress", this.percentProgress));
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        Iterator iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            // Entries with null values are skipped, so a null percentProgress gives an empty map
            // instead of a key mapped to null.
            if (((Map.Entry)obj).getValue() == null) continue;
            linkedHashMap2.put(((Map.Entry)obj).getKey(), ((Map.Entry)obj).getValue());
        }
        return linkedHashMap2;
    }
}
