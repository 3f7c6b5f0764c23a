/*
 * Holds one user record as a serializable value type: a required id, optional name, email, locale
 * and sign-up fields, two lists of client strings and a string-to-string property map. Equality,
 * hashing and the text form all cover every field.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
public class AppUserDto2(
    public val id: String,
    public val userId: String?,
    public val givenName: String?,
    public val surname: String?,
    public val email: String?,
    public val locale: String?,
    public val signedUpAt: String?,
    public val clients: List<String>,
    public val pendingClients: List<String>,
    public val properties: Map<String, String>,
) {
    /**
     * Compares every field in declaration order and returns false at the first mismatch. Nullable
     * fields are equal when both are null, and the lists and the map compare by content through
     * their own equals.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AppUserDto2) {
            return false
        }
        if (id != other.id) return false
        if (userId != other.userId) return false
        if (givenName != other.givenName) return false
        if (surname != other.surname) return false
        if (email != other.email) return false
        if (locale != other.locale) return false
        if (signedUpAt != other.signedUpAt) return false
        if (clients != other.clients) return false
        if (pendingClients != other.pendingClients) return false
        if (properties != other.properties) return false

        return true
    }

    /**
     * Folds each field into the running result with the multiply-by-31 step and uses 0 for a null
     * field, so instances that pass equals get the same hash. For example, after id and userId the
     * value is 31 * id.hashCode() plus userId's hash, or plus 0 when userId is null.
     */
    public override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (givenName?.hashCode() ?: 0)
        result = 31 * result + (surname?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (locale?.hashCode() ?: 0)
        result = 31 * result + (signedUpAt?.hashCode() ?: 0)
        result = 31 * result + clients.hashCode()
        result = 31 * result + pendingClients.hashCode()
        result = 31 * result + properties.hashCode()
        return result
    }

    /**
     * Builds the text by plain concatenation, printing null fields as null and the collections
     * through their own toString.
     */
    public override fun toString(): String {
        return "AppUserDto(id=" + id + ", userId=" + userId + ", givenName=" + givenName + ", surname=" + surname +
            ", email=" + email + ", locale=" + locale + ", signedUpAt=" + signedUpAt + ", clients=" + clients +
            ", pendingClients=" + pendingClients + ", properties=" + properties + ")"
    }
}
