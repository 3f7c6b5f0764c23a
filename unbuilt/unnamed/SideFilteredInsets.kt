package unnamed

/**
 * Reports each side from the delegate only when its bit is set in sides, and 0 otherwise. Which
 * bit gates left or right depends on the layout direction.
 */
public data class SideFilteredInsets(
    private val delegate: InsetsProvider,
    private val sides: Int,
) : InsetsProvider {
    // Left is allowed by bit 8 in left-to-right layouts and by bit 2 in right-to-left ones.
    override fun left(density: ScreenDensity, layoutDirection: LayoutDir): Int =
        if (sides and (if (layoutDirection == LayoutDir.Ltr) 8 else 2) != 0) {
            delegate.left(density, layoutDirection)
        } else {
            // A 0 here means the side is masked out, even if the delegate would report an inset.
            0
        }

    // Right is allowed by bit 4 in left-to-right layouts and by bit 1 in right-to-left ones.
    override fun right(density: ScreenDensity, layoutDirection: LayoutDir): Int =
        if (sides and (if (layoutDirection == LayoutDir.Ltr) 4 else 1) != 0) {
            delegate.right(density, layoutDirection)
        } else {
            0
        }

    // 0x20 is the bottom side bit.
    override fun bottom(density: ScreenDensity): Int =
        if (sides and 0x20 != 0) {
            delegate.bottom(density)
        } else {
            0
        }

    // 0x10 is the top side bit.
    override fun top(density: ScreenDensity): Int =
        if (sides and 0x10 != 0) {
            delegate.top(density)
        } else {
            0
        }

    override fun toString(): String = buildString {
        append("(")
        append(delegate)
        append(" only ")
        append(
            "WindowInsetsSides(" +
                buildString {
                    // Sides are listed in a fixed order. A side constant with several bits is
                    // named only when all of its bits are set.
                    if (sides and InsetsSides.start == InsetsSides.start) InsetsSides.appendSide(
                        this,
                        "Start",
                    )
                    if (sides and InsetsSides.left == InsetsSides.left) InsetsSides.appendSide(this, "Left")
                    if (sides and 0x10 == 0x10) InsetsSides.appendSide(this, "Top")
                    if (sides and InsetsSides.end == InsetsSides.end) InsetsSides.appendSide(this, "End")
                    if (sides and InsetsSides.right == InsetsSides.right) InsetsSides.appendSide(this, "Right")
                    if (sides and 0x20 == 0x20) InsetsSides.appendSide(this, "Bottom")
                } + ")",
        )
        append(")")
    }
}
