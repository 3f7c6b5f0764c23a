package unnamed

/**
 * Only buttonLayout is stored. A null buttonLayout hashes to 0.
 */
data class FirstLayerStyleSettings(
    /** Defines button layout. */
    val buttonLayout: ButtonLayout?,
) {
    // All other style settings are always null.
    override fun hashCode(): Int = (buttonLayout?.hashCode() ?: 0) * 29791

    /**
     * Every other style setting is printed as the literal null.
     */
    override fun toString(): String =
        "FirstLayerStyleSettings(layout=null, headerImage=null, title=null, message=null, buttonLayout=" + buttonLayout +
            ", backgroundColor=null, cornerRadius=null, overlayColor=null)"
}
