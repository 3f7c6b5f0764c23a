package unnamed

/**
 * Returns whatever the block returns, and exceptions from the block reach the caller.
 */
class SuspendBlockRunner(private val block: suspend () -> Any?) {
    // The scope is accepted but not handed to the block.
    suspend fun run(scope: ContextHolder): Any? = block()
}
