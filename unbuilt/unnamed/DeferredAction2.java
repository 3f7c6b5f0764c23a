/*
 * Holds the arguments of one of three render calls and replays them when invoked with a composer
 * and an Integer flags value. Each constructor fixes type (0, 1 or 2) and packs its arguments into
 * shared Object slots whose meaning depends on type. invoke switches on type, casts the slots back
 * to that shape, calls the matching render function and returns Unit.INSTANCE. Every field is
 * final, so each invocation passes the same stored arguments.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeferredAction2 implements Function2 {
    /**
     * Set only by the constructor used: 0 for the first, 1 for the second and 2 for the String
     * one. invoke relies on it to know how to cast the Object slots.
     */
    public final int type;
    public final TextStyle textStyle;
    /**
     * These Object slots are shared by all three shapes. For example, callback holds a Function1
     * for types 0 and 1 but a LabelInsets for type 2, and endValue and startValue hold Integers
     * only for type 2.
     */
    public final Object subject;
    public final Object options;
    public final Object color;
    public final boolean enabled;
    public final Object secondaryColor;
    public final Object startValue;
    public final Object endValue;
    public final Object callback;
    /**
     * Passed on with bit 0 forced on: for changed = 6 the render call receives
     * ChangedFlags.update(7).
     */
    public final int changed;
    /**
     * Forwarded unchanged for types 0 and 2, but through ChangedFlags.update for type 1.
     */
    public final int defaultFlags;

    /**
     * Type 0 shape, replayed through ItemRowContent.render. Its parameter order differs from the
     * type 1 constructor, because ItemLayout and ItemShape come before ItemColors here, and that
     * is what lets the two overloads coexist.
     */
    public DeferredAction2(TextStyle textStyle, ItemData subject, ItemState options, ItemLayout endValue,
            ItemShape startValue, ItemColors color, boolean enabled, ItemAccent secondaryColor, Function1 callback,
            int changed, int defaultFlags) {
        this.type = 0;
        this.textStyle = textStyle;
        this.subject = subject;
        this.options = options;
        this.endValue = endValue;
        this.startValue = startValue;
        this.color = color;
        this.enabled = enabled;
        this.secondaryColor = secondaryColor;
        this.callback = callback;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int type = this.type;
        int changed = this.changed;
        Object callback = this.callback;
        Object secondaryColor = this.secondaryColor;
        Object color = this.color;
        Object startValue = this.startValue;
        Object endValue = this.endValue;
        Object options = this.options;
        Object subject = this.subject;
        switch (type) {
            case 0:
                {
                    ItemData data = (ItemData) subject;
                    ItemState state = (ItemState) options;
                    ItemLayout layout = (ItemLayout) endValue;
                    ItemShape shape = (ItemShape) startValue;
                    ItemColors colors = (ItemColors) color;
                    ItemAccent accent = (ItemAccent) secondaryColor;
                    Function1 function = (Function1) callback;
                    ComposerScope composer = (ComposerScope) composerArg;
                    ((Integer) flagsArg).getClass();
                    // Type 0 hands defaultFlags to render unchanged.
                    ItemRowContent.render(ChangedFlags.update(changed | 1), defaultFlags, accent, layout, shape,
                            composer, colors, data, textStyle, state, function, enabled);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ItemData data = (ItemData) subject;
                    ItemState state = (ItemState) options;
                    ItemColors colors = (ItemColors) color;
                    ItemAccent accent = (ItemAccent) secondaryColor;
                    ItemShape shape = (ItemShape) startValue;
                    ItemLayout layout = (ItemLayout) endValue;
                    Function1 function = (Function1) callback;
                    ComposerScope composer = (ComposerScope) composerArg;
                    ((Integer) flagsArg).getClass();
                    // Unlike type 0, this also passes defaultFlags through ChangedFlags.update.
                    ItemCellContent.render(ChangedFlags.update(changed | 1), ChangedFlags.update(defaultFlags),
                            accent, layout, shape, composer, colors, data, textStyle, state, function, enabled);
                    return Unit.INSTANCE;
                }
            // Only type 2 reaches this branch, since the constructors set no other value. The
            // slots now hold label arguments, and callback carries the insets.
            default:
                {
                    String text = (String) subject;
                    LabelOptions labelOptions = (LabelOptions) options;
                    Integer end = (Integer) endValue;
                    Integer start = (Integer) startValue;
                    Color firstColor = (Color) color;
                    Color secondColor = (Color) secondaryColor;
                    LabelInsets insets = (LabelInsets) callback;
                    ComposerScope composer = (ComposerScope) composerArg;
                    ((Integer) flagsArg).getClass();
                    int updatedChanged = ChangedFlags.update(changed | 1);
                    LabelContent.render(text, textStyle, labelOptions, enabled, end, start, firstColor, secondColor,
                            insets, composer, updatedChanged, defaultFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Type 1 shape, replayed through ItemCellContent.render with the same argument order as type
     * 0.
     */
    public DeferredAction2(TextStyle textStyle, ItemData subject, ItemState options, ItemColors color,
            boolean enabled, ItemAccent secondaryColor, ItemShape startValue, ItemLayout endValue,
            Function1 callback, int changed, int defaultFlags) {
        this.type = 1;
        this.textStyle = textStyle;
        this.subject = subject;
        this.options = options;
        this.color = color;
        this.enabled = enabled;
        this.secondaryColor = secondaryColor;
        this.startValue = startValue;
        this.endValue = endValue;
        this.callback = callback;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Type 2 shape: a String label with its style, options, two Integers, two Colors and insets.
     * The insets are kept in the callback slot.
     */
    public DeferredAction2(String subject, TextStyle textStyle, LabelOptions options, boolean enabled,
            Integer endValue, Integer startValue, Color color, Color secondaryColor, LabelInsets insets,
            int changed, int defaultFlags) {
        this.type = 2;
        this.subject = subject;
        this.textStyle = textStyle;
        this.options = options;
        this.enabled = enabled;
        this.endValue = endValue;
        this.startValue = startValue;
        this.color = color;
        this.secondaryColor = secondaryColor;
        this.callback = insets;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }
}
