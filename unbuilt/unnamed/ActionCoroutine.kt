/*
 * Runs one of several suspendable view-model tasks as a state machine chosen by kind: 0 collects
 * the client's state flow, 1 requests a permission and records the outcome, 2 loads the entry
 * point and records a failure, and any other kind reloads the client. invoke builds a fresh
 * instance through create and starts it with invokeSuspend(Unit). stepIndex is set before each
 * suspending call so a later resume re-enters the right step, and uiState is changed only through
 * compareAndSet retry loops.
 */
package unnamed

import java.util.concurrent.CancellationException

/**
 * Coroutine body for the conversation view model; [kind] selects which task it runs.
 */
class ActionCoroutine(
    val model: ConversationViewModel,
    completion: Continuation2<*>?,
    val kind: Int
) : CoroutineImplBase(2, completion), Function2<CoroutineContextScope, Continuation2<Unit>, Any?> {

    /**
     * For kind 0 the fresh instance is started but its result is dropped and COROUTINE_SUSPENDED
     * is always returned, so the caller waits for p2 to be resumed; other kinds pass
     * invokeSuspend's result straight back.
     */
    override fun invoke(
        p1: CoroutineContextScope,
        p2: Continuation2<Unit>
    ): Any? {
        if (kind == 0) {
            (create(p1, p2) as ActionCoroutine).invokeSuspend(Unit)
            return SuspendState.COROUTINE_SUSPENDED
        }
        return (create(p1, p2) as ActionCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                // Step 1 means the collect call has resumed this object: a failure is rethrown,
                // and otherwise control goes to Unreachable.fail.
                if (stepIndex != 0) {
                    if (stepIndex != 1) {
                        Exceptions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    } else {
                        ResultChecks.throwOnFailure(result)
                        Unreachable.fail()
                    }
                    return null
                }
                ResultChecks.throwOnFailure(result)
                val flow = model.client.stateFlow()
                val collector = ViewModelCollector(model, 4)
                // stepIndex becomes 1 before collect, so that if collect suspends and later
                // resumes this object, the step 1 branch above handles it.
                stepIndex = 1
                flow.collect(collector, this)
                return suspended
            }

            1 -> {
                val holder = model.uiState
                val state = model.holder
                val suspended = SuspendState.COROUTINE_SUSPENDED
                var outcome: Any? = result
                // Step 0 starts the permission request, step 1 resumes with its response, and step
                // 2 resumes after the DbEvent was sent and only checks for a failure.
                if (stepIndex != 0) {
                    if (stepIndex != 1) {
                        if (stepIndex == 2) {
                            ResultChecks.throwOnFailure(result)
                            return Unit
                        }
                        Exceptions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    stepIndex = 1
                    outcome = (state.client as ConversationClient).requestPermission(null, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val response = outcome as PermissionResponse

                when (response) {
                    is PermissionGranted -> {
                        // Compare-and-set loop: withPermission is recomputed from the latest
                        // uiState value until no other writer changed it in between, so a
                        // concurrent update is not overwritten.
                        do {
                            val oldValue = holder.value
                            val newValue = ConversationHolder.withPermission(
                                state,
                                true,
                                oldValue as ConversationState,
                                2
                            )
                        } while (!holder.compareAndSet(oldValue, newValue))

                        // The granted payload is read as a CoroutineFrame; its id is stored in
                        // model.labels, the model is closed as DONE, and the same id travels in
                        // the DbEvent.
                        val entryId = (response.payload as CoroutineFrame).id
                        AuthorLabel.store(model.labels, entryId)
                        model.close(ClosedReason.DONE)
                        val events = model.events
                        val event = DbEvent(entryId)
                        // Set before send so that, if send suspends, the resume takes the step 2
                        // path and ends with Unit.
                        stepIndex = 2
                        if (events.send(this, event) === suspended) {
                            return suspended
                        }
                    }

                    is PermissionDenied -> {
                        do {
                            val oldValue = holder.value
                            val newValue = ConversationHolder.withPermission(
                                state,
                                false,
                                oldValue as ConversationState,
                                2
                            )
                        } while (!holder.compareAndSet(oldValue, newValue))
                    }

                    else -> {
                        WhenBranches.noMatch()
                        return null
                    }
                }
                return Unit
            }

            2 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                var failure: Exception? = null
                // A failure from loadEntryPoint is caught both when the call throws at once and
                // when it arrives with a later resume, so both cases reach the same handling
                // below.
                if (stepIndex != 0) {
                    if (stepIndex != 1) {
                        Exceptions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (cause: Exception) {
                        failure = cause
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    try {
                        stepIndex = 1
                        if (ConversationViewModel.loadEntryPoint(model, this) === suspended) {
                            return suspended
                        }
                    } catch (cause: Exception) {
                        failure = cause
                    }
                }
                if (failure != null) {
                    // Cancellation is rethrown so the coroutine stops; any other exception is
                    // turned into a FAILED_ENTRY_POINT state on uiState.
                    if (failure is CancellationException) {
                        throw failure
                    }

                    val holder = model.uiState
                    do {
                        val oldValue = holder.value
                        val newValue = ConversationStates.withFailure(
                            oldValue as ConversationState,
                            FailureState.FAILED_ENTRY_POINT
                        )
                        val logLevel = LogConfig.level
                    } while (!holder.compareAndSet(oldValue, newValue))
                }
                return Unit
            }

            else -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                if (stepIndex != 0) {
                    if (stepIndex != 1) {
                        Exceptions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Any kind other than 0, 1 and 2 reloads the client and returns Unit once that
                    // finishes.
                    val client = model.client
                    stepIndex = 1
                    if (client.reload(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }

    /**
     * Builds an unstarted instance for the same model and kind, with any kind other than 0, 1 or 2
     * becoming 3; invoke relies on this so every start runs from stepIndex 0.
     */
    override fun create(value: Any?, completion: Continuation2<*>?): Continuation2<*>? {
        return when (kind) {
            0 -> ActionCoroutine(model, completion, 0)
            1 -> ActionCoroutine(model, completion, 1)
            2 -> ActionCoroutine(model, completion, 2)
            else -> ActionCoroutine(model, completion, 3)
        }
    }

    /**
     * 0 before the first run, 1 while waiting on the first suspending call, and 2 only in kind 1
     * while waiting on events.send.
     */
    var stepIndex = 0
}
