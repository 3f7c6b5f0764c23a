/*
 * Serializable user record whose given name, surname and email are all optional and default to
 * null.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class AppUserDto(
    val givenName: String? = null,
    val surname: String? = null,
    val email: String? = null,
) {
    override fun toString(): String =
        "SuncoAppUserDto(givenName=$givenName, surname=$surname, email=$email)"
}
