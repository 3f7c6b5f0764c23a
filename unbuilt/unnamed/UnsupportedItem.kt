/*
 * Serializable placeholder item of the unsupported type, whose equality, hash and string form
 * depend only on unsupportedId.
 */
package unnamed

@SerialTypeName("unsupported")
@SerializableModel
class UnsupportedItem(
    val unsupportedId: String
): ItemBase(ItemType.UNSUPPORTED) {
    /**
     * The no-argument constructor takes its id from newId().
     */
    constructor(): this(newId())

    /**
     * Any other field inherited from ItemBase is ignored, and hashCode stays consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnsupportedItem) return false

        if (unsupportedId != other.unsupportedId) return false

        return true
    }

    override fun hashCode(): Int {
        return unsupportedId.hashCode()
    }

    override fun toString(): String {
        return "Unsupported(id=$unsupportedId)"
    }
}
