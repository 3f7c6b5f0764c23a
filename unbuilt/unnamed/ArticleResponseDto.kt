/*
 * Wraps a single Article as a kotlinx serializable response body with an empty companion.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ArticleResponseDto(
   val article:Article
) {
   companion object
}
