/*
 * Maps a string to an AuthorType: "android" becomes USER, an entry whose value matches is returned
 * as is, and any other string falls back to BOT.
 */
package unnamed

import kotlinx.serialization.KSerializer

object AuthorTypeCompanion {
    @JvmStatic
    fun fromValue(value: String) =
        if (value == "android") AuthorType.USER else AuthorType.entries.find { it.value == value } ?: AuthorType.BOT

    fun serializer(): KSerializer<AuthorType> = AuthorType.serializer()
}
