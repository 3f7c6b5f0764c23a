/*
 * Holds the default text alignment, ALIGN_NORMAL, which follows paragraph direction; it is set
 * once at class load.
 */
package unnamed;

import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;

public abstract class TextLayoutDefaults {
    public static final Layout.Alignment alignment;

    static {
        alignment = Layout.Alignment.ALIGN_NORMAL;
        TextDirectionHeuristic heuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
    }
}
