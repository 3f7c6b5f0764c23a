/*
 * MessageLogItem with an avatar URL and optional author label; id defaults to a fixed constant.
 */
package unnamed

internal data class TypingIndicatorContainer(
    val id: String = "CONSTANT_TYPING_INDICATOR_ID",
    val avatarUrl: String,
    val authorLabel: AuthorLabel?
) : MessageLogItem()
