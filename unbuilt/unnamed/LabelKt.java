/*
 * Draws an icon from a vector image in Compose, with an optional tint and accessibility label.
 * drawLabel turns the vector into a painter and fills in a missing modifier or tint before calling
 * drawLabelContent. drawLabelContent builds a tint filter and a semantics block, each remembered
 * across recompositions. It picks a fallback size when the painter has none, then draws. Both
 * functions register a restart block that replays the call with the captured arguments.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class LabelKt {
    /**
     * Shared fallback size modifier for painters whose intrinsic size is unusable.
     */
    public static final TextStyle DEFAULT_MODIFIER = androidx.compose.foundation.layout.c.g(Modifier.a, LayoutDefaults.DefaultAlignment);

    /**
     * Each parameter owns a three-bit slot in changedBits: imageVector lowest, then label,
     * modifier and tint. Each slot holds its changed or same value according to composer.changed.
     */
    public static final void drawLabel(ImageVector imageVector, String label, TextStyle modifier, long tint, ComposerInstance composer, final int changed, int defaultMask) {
        composer.startRestartGroup(-126890956);
        // Compose change-tracking bits for each parameter
        int initialBits = (composer.changed(imageVector) ? 4 : 2) | changed | (composer.changed(label) ? 32 : 16);
        // Bit 4 of defaultMask means no modifier was passed, and bit 8 means no tint. A defaulted
        // modifier sets both bits of its slot, 0x180.
        int modifierDefault = defaultMask & 4;
        int changedBits = (modifierDefault != 0 ? initialBits | 0x180 : initialBits | (composer.changed(modifier) ? 256 : 128))
                | ((defaultMask & 8) == 0 && composer.changed(tint) ? 2048 : 1024);

        // changedBits & 0x493 equals 1170 only when every slot holds its same value (2, 16, 128
        // and 1024) and bit 0 is clear. Any changed argument therefore runs the body; otherwise
        // the group is skipped.
        if (composer.shouldExecute(changedBits & 1, (changedBits & 0x493) != 1170)) {
            composer.startDefaults();
            // When the caller sets bit 0 and the composer is not skipping, the defaults group is
            // skipped rather than recomputed.
            if (((changed & 1) != 0) && !composer.getSkipping()) {
                composer.skipToGroupEnd();
                if ((defaultMask & 8) != 0) {
                    changedBits &= ~0x1c00;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.a;
                }
                // A missing tint is read from LocalContentColor. Its slot bits are cleared so
                // drawLabelContent compares the tint itself.
                if ((defaultMask & 8) != 0) {
                    tint = ((Color) composer.consume(LocalContentColor.key)).value;
                    changedBits &= ~0x1c00;
                }
            }
            composer.endDefaults();
            Painter painter = WaitTimeBanner.rememberVectorPainter(imageVector, composer);
            // Passes on the label, modifier and tint slots, with the fixed value 8 in the painter
            // slot.
            drawLabelContent(painter, label, modifier, tint, composer, changedBits & 0x70 | 8 | changedBits & 0x380 | changedBits & 0x1c00);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate == null) {
            return;
        }
        // Captures the resolved modifier and tint along with the original changed and defaultMask
        // flags.
        LabelRecomposeBlock recomposeBlock = new LabelRecomposeBlock(imageVector, label, modifier, tint, changed, defaultMask);
        scopeUpdate.block = recomposeBlock;
    }

    public static final void drawLabelContent(Painter painter, String contentDescription, TextStyle modifier, long tint, ComposerInstance composer, int changed) {
        composer.startRestartGroup(-2142239481);
        // Compose change-tracking bits for each parameter
        int changedBits;
        // A slot the caller left at zero is filled from the composer here. A slot that is already
        // set is used as is.
        if ((changed & 6) == 0) {
            changedBits = (composer.changedInstance(painter) ? 4 : 2) | changed;
        } else {
            changedBits = changed;
        }
        if ((changed & 0x30) == 0) {
            changedBits |= composer.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            changedBits |= composer.changed(modifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            changedBits |= composer.changed(tint) ? 2048 : 1024;
        }
        if (composer.shouldExecute(changedBits & 1, (changedBits & 0x493) != 1170)) {
            composer.startDefaults();
            if (((changed & 1) != 0) && !composer.getSkipping()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            // The tint counts as changed when its slot reads 2048, or when the slot is undecided
            // and composer.changed reports a difference.
            int tintChanged = (changedBits & 0x1c00 ^ 0xc00) > 2048 && composer.changed(tint) || (changedBits & 0xc00) == 2048 ? 1 : 0;
            Object remembered = composer.rememberedValue();
            Object empty = ComposerEmpty.EMPTY;
            // The filter is rebuilt only when the tint changed or nothing is remembered yet. An
            // Unspecified tint stores null instead of a filter.
            if (tintChanged != 0 || remembered == empty) {
                remembered = (Color.isSameColor(tint, Color.Unspecified) ? null : new TintFilter(5, tint));
                composer.updateRememberedValue(remembered);
            }
            TintFilter colorFilter = (TintFilter) remembered;
            TextStyle sizeModifier = Modifier.a;
            TextStyle semanticsModifier;
            // With a description, a semantics block holding it is remembered and rebuilt when the
            // description slot reads 32. Without one, an empty replaceable group is opened and the
            // semantics modifier stays Modifier.a.
            if (contentDescription != null) {
                composer.startReplaceableGroup(-536990979);
                int descriptionChanged = (changedBits & 0x70) == 32 ? 1 : 0;
                Object block = composer.rememberedValue();
                if (descriptionChanged != 0 || block == empty) {
                    block = new TextLabelMapper(contentDescription, 4);
                    composer.updateRememberedValue(block);
                }

                semanticsModifier = ModifierFactory.withSemantics(sizeModifier, (Function1) block);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-536832197);
                composer.endReplaceableGroup(false);
                semanticsModifier = sizeModifier;
            }

            // Unspecified or infinite intrinsic sizes fall back to the default size
            long intrinsicSize = painter.getIntrinsicSize();
            // Intrinsic size packs width in the high 32 bits and height in the low 32 bits as
            // float bits. For a specified size, the fallback applies only when both are infinite,
            // not just one.
            if (!SizeUtils.isUnspecified(intrinsicSize, 9205357640488583168L)) {
                long size = painter.getIntrinsicSize();
                if (Float.isInfinite(Float.intBitsToFloat((int) (size >> 32)))
                        && Float.isInfinite(Float.intBitsToFloat((int) (size & 0xFFFFFFFFL)))) {
                    sizeModifier = DEFAULT_MODIFIER;
                }
            } else {
                sizeModifier = DEFAULT_MODIFIER;
            }

            // Passes the caller's modifier with the size choice, the painter,
            // Defaults.secondaryConfig and the tint filter through a_2.d. It then appends the
            // semantics and hands the result to DrawHelper.draw.
            DrawHelper.draw(androidx.compose.ui.draw.a_2.d(modifier.then(sizeModifier), painter, Defaults.secondaryConfig, 0f, colorFilter, 22).then(semanticsModifier), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate == null) {
            return;
        }
        LabelRecomposeBlock recomposeBlock = new LabelRecomposeBlock(painter, contentDescription, modifier, tint, changed);
        scopeUpdate.block = recomposeBlock;
    }
}
