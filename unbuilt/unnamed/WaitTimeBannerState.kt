/*
 * Immutable banner state pairing a type with three color ints.
 */
package unnamed

internal data class WaitTimeBannerState(
    val type: WaitTimeBannerType,
    val backgroundColor: Int,
    val onBackgroundColor: Int,
    val focusedBorderColor: Int,
)
