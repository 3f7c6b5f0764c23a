/*
 * Pairs a name with an untyped list of items; both fields are final, but the list is stored as
 * passed and its contents can still change.
 */
package unnamed;

import java.util.ArrayList;

public final class NamedList {
    public final ArrayList items;
    public final String name;
    
    public NamedList(final String name, final ArrayList items) {
        this.name = name;
        this.items = items;
    }
}
