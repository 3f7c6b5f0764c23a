/*
 * A List that also returns another list through getOriginalList.
 */
package unnamed;

import java.util.List;

public interface TreeList extends List {
   List getOriginalList();
}
