package unnamed

/**
 * Initial state of the second layer.
 *
 * @property ccpaToggleValue Initial value of the CCPA toggle, or `null`.
 * @property tabIndex Index of the initially shown tab, or `null`.
 */
data class SecondLayerInitialState(
    val ccpaToggleValue: Boolean?,
    val tabIndex: Int?
)
