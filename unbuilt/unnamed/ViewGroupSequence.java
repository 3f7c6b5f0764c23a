/*
 * Kotlin Sequence over a ViewGroup. Every iterator() call starts a fresh ViewGroupIterator, so the
 * sequence can be walked more than once.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class ViewGroupSequence implements Sequence {
    final ViewGroup viewGroup;

    public ViewGroupSequence(final ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public final Iterator iterator() {
        final ViewGroup viewGroup = this.viewGroup;
        return new ViewGroupIterator(viewGroup);
    }
}
