/*
 * Holds a font weight number that must lie in 1..1000 and orders weights by that number. It also
 * exposes the weights 400 to 700 as shared constants and a list of the nine hundred-step weights
 * from 100 to 900.
 */
package unnamed

data class FontWeight(
    @JvmField val weight: Int
) : Comparable<FontWeight> {

    init {
        // Values such as 0 or 1001 fail here. Because this is a data class, FontWeight(400) equals
        // Normal by value.
        if (!(weight in 1..1000)) {
            ArgumentChecks.throwIllegalArgument("Font weight can be in range [1, 1000]. Current value: $weight")
        }
    }

    override fun compareTo(other: FontWeight): Int =
        weight.compareTo(other.weight)

    companion object {
        @JvmField
        val Normal: FontWeight = FontWeight(400)
        @JvmField
        val Medium: FontWeight = FontWeight(500)
        @JvmField
        val SemiBold: FontWeight = FontWeight(600)
        @JvmField
        val Bold: FontWeight = FontWeight(700)
        @JvmField
        val Regular: FontWeight = Normal
        @JvmField
        val MediumAlias: FontWeight = Medium
        @JvmField
        val BoldAlias: FontWeight = Bold
        // This must stay below the aliases, since companion fields initialize top to bottom and an
        // earlier position would read them as null.
        @JvmField
        val allWeights: List<FontWeight> = ArrayUtils.toList(
            arrayOf(FontWeight(100), FontWeight(200), FontWeight(300), Regular, MediumAlias, SemiBold, BoldAlias, FontWeight(800), FontWeight(900))
        )
    }
}
