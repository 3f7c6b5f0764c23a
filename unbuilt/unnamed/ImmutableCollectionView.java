/*
 * Read-only collection view backed by two parts. Membership tests go to the map, while copying and
 * iteration go to the entry list. Size is read from the map, which must be a CompactReadOnlyMap.
 */
package unnamed;

public final class ImmutableCollectionView extends ReadOnlyCollection {
    public final transient ReadOnlyMap map;
    public final transient ReadOnlyEntryList list;

    public ImmutableCollectionView(ReadOnlyMap map, ReadOnlyEntryList list) {
            this.map = map;
            this.list = list;
    }

    @Override
    public int copyInto(Object[] array) {
        return this.list.copyInto(array);
    }

    @Override
    public boolean contains(Object element) {
        // An element counts as present only when the map returns a non-null value for it.
        return this.map.get(element) != null;
    }

    @Override
    public ReadOnlyListIterator iteratorView() {
        return this.list.listIterator(0);
    }

    @Override
    public ReadOnlyList asListView() {
        throw null;
    }

    @Override
    public int size() {
        ReadOnlyMap map = this.map;
        // Any ReadOnlyMap other than CompactReadOnlyMap makes size() throw ClassCastException.
        return ((CompactReadOnlyMap) map).entryCount;
    }
}
