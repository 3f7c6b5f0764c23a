/*
 * Presents one of four sources as an Iterable, chosen by kind: 0 is an Object array, 1 the array
 * in a TaskRunner's arg, 2 a TextSequence, and any other value an EnumDescriptor. The constructor
 * takes the target first and the kind second.
 */
package unnamed;

import java.util.Iterator;

import kotlinx.serialization.internal.EnumDescriptor;

public final class MultiIterable implements Iterable<Object>, MappedMarker {
    // Selects how target is turned into an iterator.
    public final int kind;
    public final Object target;

    public MultiIterable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Iterator iterator() {
        Object next;

        // target must match its kind or the cast throws ClassCastException. Each call builds a new
        // iterator, so the iterable can be traversed more than once.
        switch (kind) {
            case 0: {
                Object[] array = (Object[]) target;
                return new ElementIterator(array);
            }
            case 1: {
                next = ((TaskRunner) target).arg;
                Object[] array = (Object[]) next;
                return new IteratorWrapper(ListUtils.fromArray(array));
            }
            case 2: {
                TextSequence seq = (TextSequence) target;
                return new kotlin.text.b(seq);
            }
            default: {
                EnumDescriptor enumDescriptor = (EnumDescriptor) target;
                return new ElementIterator(enumDescriptor);
            }
        }
    }
}
