/*
 * Runs one of two suspend steps chosen by kind. Kind 0 executes a timed task with its start and
 * elapsed values and returns Unit. Kind 1 splits a fling velocity between a dispatcher and a
 * scroll logic.
 */
package unnamed

class TimedSuspendContinuation private constructor(
    private val kind: Int,
    private val input: Any,
    private val start: Long,
    private val elapsed: Long,
) {
    constructor(task: TimedTask, start: Long, elapsed: Long) : this(0, task, start, elapsed)

    constructor(logic: ScrollLogic) : this(1, logic, 0L, 0L)

    // For the first kind the argument is the coroutine scope and is ignored;
    // for the second kind it is the velocity to hand on.
    suspend fun run(arg: Any?): Any? =
        if (kind == 0) {
            TimedTask.execute(
                input as TimedTask,
                start,
                elapsed,
            )
            Unit
        } else {
            val logic = input as ScrollLogic
            val velocity = (arg as FlingVelocity).packedValue
            // The velocity left for the logic is the original minus what preFling returns.
            val available = FlingVelocity.subtract(
                velocity,
                (logic.dispatcher.preFling(velocity) as FlingVelocity).packedValue,
            )
            val left = (logic.fling(available) as FlingVelocity).packedValue
            val postConsumed = (logic.dispatcher.postFling(FlingVelocity.subtract(available, left), left) as FlingVelocity)
            // The result is the velocity minus what is still left after postFling's share is taken
            // from the fling's remainder.
            FlingVelocity(
                FlingVelocity.subtract(
                    velocity,
                    FlingVelocity.subtract(
                        left,
                        postConsumed.packedValue,
                    ),
                ),
            )
        }
}
