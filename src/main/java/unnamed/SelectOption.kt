/*
 * Holds one selectable option with its id, label and text color, and compares, hashes and prints
 * it by all three values.
 */
package unnamed

class SelectOption(val textColor: Int, val id: String, val label: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SelectOption) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (label != other.label) {
            return false
        }
        return textColor == other.textColor
    }

    override fun hashCode(): Int {
        // Folds id and then label with the multiplier 31, and adds the color's hash last, so equal
        // options always hash alike.
        val result = (id.hashCode() * 31 + label.hashCode()) * 31
        return Integer.hashCode(textColor) + result
    }

    override fun toString(): String {
        return "SelectOption(id=$id, label=$label, textColor=$textColor)"
    }
}
