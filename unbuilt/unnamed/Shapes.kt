package unnamed

/**
 * Represents a shape collection.
 *
 * @param extraSmall defines [ThemeShape] for Extra Small size.
 * @param small defines [ThemeShape] for Small size.
 * @param medium defines [ThemeShape] for Medium size.
 * @param large defines [ThemeShape] for Large size.
 * @param extraLarge defines [ThemeShape] for Extra Large size.
 * @param largeIncreased defines [ThemeShape] for Large Increased size.
 * @param extralargeIncreased defines [ThemeShape] for Extra Large Increased size.
 * @param extraExtraLarge defines [ThemeShape] for Extra Extra Large size.
 */
public data class Shapes(
    val extraSmall: ThemeShape = DefaultShapes.extraSmall,
    val small: ThemeShape = DefaultShapes.small,
    val medium: ThemeShape = DefaultShapes.medium,
    val large: ThemeShape = DefaultShapes.large,
    val extraLarge: ThemeShape = DefaultShapes.extraLarge,
    val largeIncreased: ThemeShape = DefaultShapes.largeIncreased,
    val extralargeIncreased: ThemeShape = DefaultShapes.extraLargeIncreased,
    val extraExtraLarge: ThemeShape = DefaultShapes.extraExtraLarge,
) {
    /**
     * Lists largeIncreased before extraLarge, so the printed order differs from the constructor
     * order. The equality and copy generated for the data class are unaffected.
     */
    override fun toString(): String =
        "Shapes(extraSmall=$extraSmall, small=$small, medium=$medium, large=$large, " +
            "largeIncreased=$largeIncreased, extraLarge=$extraLarge, " +
            "extralargeIncreased=$extralargeIncreased, extraExtraLarge=$extraExtraLarge)"
}
