/*
 * A named value holding a list of items; the list is stored as given, not copied.
 */
package unnamed;

import java.util.ArrayList;

public final class NamedArrayValue extends NamedValue {
	public final ArrayList items;

	public NamedArrayValue(String name, ArrayList items) {
		super(name);
		this.items = items;
	}
}
