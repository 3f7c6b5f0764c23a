/*
 * Holds the arguments of one AvatarImage call and replays them when invoked with a composer, so
 * the same call can run again with the saved values.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentSetter implements Function2 {
    public final String text;
    public final TextStyle style;
    public final int size;
    public final int tint;
    public final HorizontalArrangement arrangement;
    public final VerticalAlignment alignment;
    public final float weight;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public ContentSetter(String text, TextStyle style, int size, int tint, HorizontalArrangement arrangement, VerticalAlignment alignment, float weight, boolean enabled, int changed, int defaults) {
        this.text = text;
        this.style = style;
        this.size = size;
        this.tint = tint;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.weight = weight;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer, since getClass throws
        // NullPointerException on null; its value is otherwise ignored.
        ComposerInstance composer = (ComposerInstance) obj;
        ((Integer) obj2).getClass();
        // The lowest bit of changed is forced on before FlagUtils.updateChangedFlags sees it: a
        // saved 6 is passed as 7, and a saved 7 stays 7.
        GeneralUtils.AvatarImage(this.text, this.style, this.size, this.tint, this.arrangement, this.alignment, this.weight, this.enabled, composer, FlagUtils.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
