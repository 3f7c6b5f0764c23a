/*
 * Runs one step of a ConversationSyncer chosen by stepIndex: it emits an enabled, disabled, open
 * or close marker, or it polls. Indexes 1 and 5 both emit DisabledEvent, while 0 and any unlisted
 * index emit EnabledEvent.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.pow
import kotlin.random.Random
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ConversationSyncLambda(
    val syncer: ConversationSyncer,
    val stepIndex: Int
) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        when (stepIndex) {
            0 -> syncer.events.emit(EnabledEvent)
            1 -> syncer.events.emit(DisabledEvent)
            2 -> syncer.signals.emit(OpenSignal)
            3 -> syncer.signals.emit(CloseSignal)
            4 -> {
                // Polling starts only if canPoll() allows it. It then syncs repeatedly until the
                // coroutine is cancelled, and a null conversationId ends it with
                // IllegalStateException.
                if (!syncer.canPoll()) {
                    return
                }
                while (true) {
                    if (!coroutineContext.isActive) {
                        return
                    }
                    val conversationId = syncer.conversationId ?: error("Conversation ID is null")
                    syncer.sync(conversationId)

                    // Random delay below an exponential backoff that is capped at the maximum delay
                    val retryPolicy = syncer.retryPolicy
                    // With baseDelay 1 s and retryCount 2 the cap is 8 s, unless maxDelay is
                    // smaller. The wait is then a uniform pick from 0 to 7999 ms, and
                    // Random.nextLong needs the cap to be at least 1 ms.
                    val backoff = minOf(
                        retryPolicy.maxDelay,
                        retryPolicy.baseDelay * 2.0.pow(syncer.retryCount + 1)
                    )
                    delay(Random.nextLong(backoff.inWholeMilliseconds).toDuration(DurationUnit.MILLISECONDS))
                }
            }
            5 -> syncer.events.emit(DisabledEvent)
            else -> syncer.events.emit(EnabledEvent)
        }
    }
}
