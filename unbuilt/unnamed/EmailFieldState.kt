/*
 * Immutable data class holding a nullable email value and placeholder, plus the label and Int
 * color values that FieldStyle declares and this class overrides.
 */
package unnamed

data class Email(
    val email: String?,
    val placeholder: String?,
    override val label: String?,
    override val onErrorColor: Int,
    override val borderColor: Int,
    override val focusedBorderColor: Int,
    override val inputTextColor: Int,
    override val labelTextColor: Int,
    override val inputFieldBackgroundColor: Int
) : FieldStyle() {
}
