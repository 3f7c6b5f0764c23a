/*
 * Final, untyped ArrayList subclass that adds nothing beyond a default constructor.
 */
package unnamed;

import java.util.ArrayList;

public final class ObjectArrayList extends ArrayList {
    public ObjectArrayList() {
        super();
    }
}
