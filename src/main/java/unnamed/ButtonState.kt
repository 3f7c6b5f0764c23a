/*
 * Describes a button's label, loading flag and optional colors, with clickability fixed to true.
 */
package unnamed

/**
 * UI state of a button; it is always clickable.
 */
data class ButtonState(
    val text: String,
    val isLoading: Boolean,
    val backgroundColor: Int?,
    val textColor: Int?,
    val loadingColor: Int?,
) {
    val isClickable: Boolean
        get() = true

    /**
     * Folds each field in with the usual 31 multiplier, counting null colors as 0; isClickable
     * adds the same term for every instance, so states equal in their constructor fields hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + isLoading.hashCode()
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + (loadingColor?.hashCode() ?: 0)
        result = 31 * result + isClickable.hashCode()
        return result
    }

    override fun toString(): String =
        "ButtonState(text=$text, isLoading=$isLoading, backgroundColor=$backgroundColor, " +
            "textColor=$textColor, loadingColor=$loadingColor, isClickable=$isClickable)"
}
