/*
 * Serializable mutable holder for one public boolean; toString prints it as "true" or "false".
 */
package unnamed;

import java.io.Serializable;

public final class BooleanHolder implements Serializable {
    public boolean value;

    public BooleanHolder() {
    }

    @Override
    public final String toString() {
        boolean b = this.value;
        String result;
        result = String.valueOf(b);
        return result;
    }

    /**
     * Ignores its argument and delegates to the no-arg constructor, so value starts false.
     */
    public BooleanHolder(int unused) {
        this();
    }
}
