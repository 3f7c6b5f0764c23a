/*
 * Read-only iterator over a LinkedEntryMap that walks entries through a LinkedEntryIterator.
 * Depending on mode, next returns each entry as a TaggedPair (mode 0), its key (mode 1) or its
 * value (any other mode). hasNext defers to the delegate in every mode, and remove always throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

public final class MapIterator implements Iterator, ReadOnlyMarker {

    /**
     * Every mode builds an identical delegate from map.firstKey and map.links; the mode only
     * changes what next returns.
     */
    public MapIterator(LinkedEntryMap map, int i) {
        this.mode = i;
        switch (this.mode) {
            case 1:
                this.delegate = new LinkedEntryIterator(map.firstKey, map.links, 0);
                break;
            case 2:
                this.delegate = new LinkedEntryIterator(map.firstKey, map.links, 0);
                break;
            default:
                this.delegate = new LinkedEntryIterator(map.firstKey, map.links, 0);
                break;
        }

    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                return this.delegate.hasNext();
            case 1:
                return this.delegate.hasNext();
            default:
                return this.delegate.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                // The key is read from nextKey before advance is called, and the value comes from
                // the entry that advance returns; the two are paired with tag 1.
                LinkedEntryIterator iterator = this.delegate;
                Object obj = iterator.nextKey;
                Object value = iterator.advance().value;
                return new TaggedPair(1, obj, value);
            case 1:
                LinkedEntryIterator iterator2 = this.delegate;
                Object obj2 = iterator2.nextKey;
                iterator2.advance();
                return obj2;
            default:
                LinkedEntryIterator iterator3 = this.delegate;
                return iterator3.advance().value;
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public final int mode;

    public final LinkedEntryIterator delegate;
}
