/*
 * Marks a channel failure from closing; instances with equal causes, including two null causes,
 * compare equal.
 */
package unnamed

class ClosedState(
    @JvmField val cause: Throwable?,
) : ChannelFailure() {
    override fun equals(other: Any?): Boolean = other is ClosedState && cause == other.cause

    override fun hashCode(): Int = cause.hashCode()

    override fun toString(): String = "Closed($cause)"
}
