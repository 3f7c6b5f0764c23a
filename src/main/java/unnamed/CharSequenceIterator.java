/*
 * Adapts a CharSequence to java.text.CharacterIterator over the range 0 to end, with the cursor
 * held in index. Moving past either end returns CharacterIterator.DONE (65535) instead of
 * throwing, while setIndex rejects positions outside 0..end.
 */
package unnamed;

import java.text.CharacterIterator;

public final class CharSequenceIterator implements CharacterIterator {
    public final CharSequence text;
    public final int end;
    public int index;

    /**
     * end is used as given rather than taken from text.length(), so it must not exceed that length
     * or charAt will throw; the cursor starts at 0.
     */
    public CharSequenceIterator(int end, CharSequence text) {
        this.text = text;
        this.end = end;
        this.index = 0;
    }

    @Override
    public final Object clone() {
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException cloneNotSupportedException) {
            throw new InternalError();
        }
    }

    @Override
    public final char current() {
        // DONE is returned whenever index sits at end.
        return this.index == this.end ? CharacterIterator.DONE : this.text.charAt(this.index);
    }

    @Override
    public final char first() {
        this.index = 0;
        return this.current();
    }

    @Override
    public final int getBeginIndex() {
        return 0;
    }

    @Override
    public final int getEndIndex() {
        return this.end;
    }

    @Override
    public final int getIndex() {
        return this.index;
    }

    @Override
    public final char last() {
        // An empty range leaves index at end and returns DONE; otherwise the cursor lands on end -
        // 1.
        if (this.end == 0) {
            this.index = this.end;
            return 65535;
        }
        this.index = this.end - 1;
        return this.text.charAt(this.index);
    }

    @Override
    public final char next() {
        // With end 3, next at index 2 moves to 3, finds it not below end, and returns DONE with
        // index pinned at 3.
        this.index++;
        if (this.index >= this.end) {
            this.index = this.end;
            return 65535;
        }
        return this.text.charAt(this.index);
    }

    @Override
    public final char previous() {
        // At index 0 the cursor stays put and DONE is returned.
        if (this.index <= 0) {
            return 65535;
        }
        this.index--;
        return this.text.charAt(this.index);
    }

    @Override
    public final char setIndex(int i) {
        // end itself is accepted, and then current returns DONE.
        if (i > this.end || i < 0) {
            throw new IllegalArgumentException("invalid position");
        }
        this.index = i;
        return this.current();
    }
}
