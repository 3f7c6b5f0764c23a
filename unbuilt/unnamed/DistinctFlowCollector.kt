package unnamed

/**
 * Kind 0 drops consecutive equal values. Kind 1 stores a downstream failure in the shared holder.
 */
class TimingFlow private constructor(
    private val kind: Int,
    private val lastValue: ConversationHolder,
    private val downstream: CollectorState<Any?>,
) : CollectorState<Any?> {

    // The source flow is accepted but not kept.
    constructor(
        source: DistinctFlowSource,
        lastValue: ConversationHolder,
        downstream: CollectorState<Any?>,
    ) : this(0, lastValue, downstream)

    constructor(downstream: CollectorState<Any?>, lastValue: ConversationHolder) : this(1, lastValue, downstream)

    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            // Passes a value on only when it differs from the last one seen.
            val lastValue = this.lastValue.value
            // The unset sentinel lets the first value through, even null. For example, 1, 1, 2, 1
            // emits 1, 2, 1.
            if (lastValue !== Sentinels.unset && lastValue == value) return

            // The value is stored before the downstream emit, so a value that throws downstream
            // still counts as seen.
            this.lastValue.value = value
            downstream.emit(value)
        } else {
            // Records a failure of the downstream collector before rethrowing it.
            try {
                downstream.emit(value)
            } catch (e: Throwable) {
                // The holder keeps the throwable in place of the last value.
                this.lastValue.value = e
                throw e
            }
        }
    }
}
