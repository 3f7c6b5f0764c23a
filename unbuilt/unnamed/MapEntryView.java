/*
 * Presents a DelegatingMap as a set view: kind 0 acts as the entry set and any other kind as the
 * key set, both sized by the delegate and iterated by a MapIterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryView
extends BaseSetView {
    public final int kind;
    public final DelegatingMap map;
    public MapEntryView(DelegatingMap delegatingMap, int n) {
        super(0);
        this.kind = n;
        this.map = delegatingMap;
    }

    @Override
    public final boolean contains(Object object) {
        switch (this.kind) {
            default: {
                return this.map.delegate.containsKey(object);
            }
            case 0: 
        }
        Object object2 = object;
        if (!(object2 instanceof Map.Entry)) {
            return false;
        }
        object2 = (Map.Entry)object;
        // The value is looked up through the wrapping map; a null result is ambiguous, so an entry
        // (k, null) counts only when the delegate still contains key k.
        Object object3 = this.map.get(((Map.Entry)object2).getKey());
        if (object3 != null) {
            return object3.equals(((Map.Entry)object2).getValue());
        }
        if (((Map.Entry)object2).getValue() == null) {
            return this.map.delegate.containsKey(((Map.Entry)object2).getKey());
        }
        return false;
    }

    @Override
    public final int getSize() {
        switch (this.kind) {
            default: {
                return this.map.delegate.size();
            }
            case 0: 
        }
        return this.map.delegate.size();
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            default: {
                DelegatingMap delegatingMap = this.map;
                return new MapIterator(delegatingMap, 1);
            }
            case 0: 
        }
        Object object = this.map;
        // The entry view uses MapIterator mode 0, while the key view above uses mode 1.
        return new MapIterator((DelegatingMap)object, 0);
    }
}
