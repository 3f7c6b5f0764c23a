/*
 * A resolved fragment state that holds the error which made resolution fail.
 */
package unnamed

data class FailedFragmentState(
    val error: Throwable,
) : ResolvedFragmentState {
    override fun toString(): String = "FailedResolvedFragmentScreen(error=$error)"
}
