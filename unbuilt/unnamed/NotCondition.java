/*
 * Negates a list of child condition elements, checking each against the same context through
 * Conditions.evaluate.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class NotCondition implements Condition {
    public List children;

    // Matches only when none of the children match.
    @Override
    public final boolean matches(MatchContext context) {
        Iterator it = this.children.iterator();
        // Stops at the first child that matches, and an empty list yields true.
        while (it.hasNext()) {
            if (Conditions.evaluate((ConditionElement) it.next(), context)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String toString() {
        return "not(" + this.children + ")";
    }
}
