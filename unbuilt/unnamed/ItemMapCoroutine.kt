/*
 * List mapping and event handling share one suspendable state machine selected by kind. Kinds 0
 * and 1 turn each CoroutineFrame of a list into a MessageItem through the holder's
 * MessageFormatter2 with the state's settings, one item at a time; kind 0 then passes the items
 * through a PriorityComparator(15) step and ListUtils.wrap, kind 1 returns them as built. Kind 2
 * applies one ConversationEvent to the view model's uiState: open and update events refresh the
 * conversation, frame and id events run update coroutines on the holder's dispatcher, and a read
 * activity marks the conversation. Progress across suspensions is kept in untyped slot fields that
 * label tells how to read.
 */
package unnamed

import java.util.ArrayList
import kotlin.collections.CollectionsKt

class ItemMapCoroutine : CoroutineImplBase, Function2<CoroutineContextScope, Continuation2<Unit>, Any?> {
    /**
     * state, current, target, collected, index and count are save slots written right before a
     * suspending call and read back on resume; what each holds depends on kind and label.
     */
    var state: Any? = null
    var current: Any? = null
    var target: Any? = null
    var collected: Any? = null
    var index = 0
    var count = 0
    /**
     * Resume point: 0 means not started; kinds 0 and 1 use 1 for a pending format call; kind 2
     * uses 1 to 6 for refreshOpened, the current-user fetch, refreshUpdated, addFrame, changeId
     * and markRead.
     */
    var label = 0
    /**
     * 0 maps the list and passes it through CollectionsKt.M and ListUtils.wrap, 1 maps and returns
     * the list as is, 2 handles a single event.
     */
    val kind: Int

    // The item list for kinds 0 and 1, the view model for kind 2.
    val items: Any?
    var holder: Any? = null
    /**
     * Kinds 0 and 1 keep their constructor ConversationState here and the ConversationHolder in
     * holder; neither is reassigned in those kinds, which lets create rebuild the same task. Kind
     * 2 reuses both as save slots.
     */
    var ops: Any? = null
    /**
     * Holds the event for kind 2, which never overwrites it; kinds 0 and 1 park their list
     * iterator here while suspended.
     */
    var source: Any? = null

    /**
     * Used for the list kinds 0 and 1; the caller passes which of them.
     */
    constructor(
        list: List<*>,
        holder: ConversationHolder,
        ops: ConversationState,
        completion: Continuation2<*>?,
        kind: Int,
    ) : super(2, completion) {
        this.kind = kind
        this.items = list
        this.holder = holder
        this.ops = ops
    }

    /**
     * Always kind 2: the event goes into source and the view model into items.
     */
    constructor(
        event: ConversationEvent,
        model: ConversationViewModel,
        completion: Continuation2<*>?,
    ) : super(2, completion) {
        this.kind = 2
        this.source = event
        this.items = model
    }

    override fun invokeSuspend(result: Any?): Any? {
        val input = items
        when (kind) {
            0 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val savedCount: Int
                val savedIndex: Int
                val iterator: Iterator<*>
                val conversationHolder: ConversationHolder
                val conversationState: ConversationState
                val results: MutableCollection<Any?>
                // On label 1 the pending format call has finished: the saved iterator, list and
                // inputs are restored and its item is added before the loop continues with the
                // next frame.
                if (label != 0) {
                    if (label != 1) {
                        Exceptions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    savedCount = count
                    savedIndex = index
                    // collected and target hold the same list, so adding here puts the resumed
                    // item among the results.
                    val pending = collected as MutableCollection<Any?>
                    iterator = source as Iterator<*>
                    results = target as MutableCollection<Any?>
                    conversationState = current as ConversationState
                    conversationHolder = state as ConversationHolder
                    ResultChecks.throwOnFailure(result)
                    pending.add(result as MessageItem)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val iterable = input as List<*>
                    conversationHolder = holder as ConversationHolder
                    conversationState = ops as ConversationState
                    // The second argument of CollectionUtils.sizeOrDefault only feeds the
                    // ArrayList capacity, so it affects allocation and not contents.
                    results = ArrayList(CollectionUtils.sizeOrDefault(iterable, 10))
                    iterator = iterable.iterator()
                    savedIndex = 0
                    savedCount = 0
                }
                while (iterator.hasNext()) {
                    val frame = iterator.next() as CoroutineFrame
                    val formatter = conversationHolder.formatter as MessageFormatter2
                    val settings = conversationState.settings
                    // Everything needed to continue is saved before format is called, because a
                    // suspended format resumes this object at label 1 instead of returning here.
                    state = conversationHolder
                    current = conversationState
                    target = results
                    source = iterator
                    collected = results
                    index = savedIndex
                    count = savedCount
                    label = 1
                    // Worked case: with frames A, B, C and format suspending on B, A is added in
                    // this loop, B is added on resume at label 1, and C in the continued loop, so
                    // the items keep input order.
                    val item = formatter.format(frame, settings, this)
                    if (item === suspended) {
                        return suspended
                    }
                    results.add(item as MessageItem)
                }
                // The items pass through CollectionsKt.M with PriorityComparator(15) and then
                // ListUtils.wrap; an empty input reaches this line with an empty list.
                return ListUtils.wrap(CollectionsKt.M(PriorityComparator(15), results as List<*>))
            }
            // Same mapping and resume handling as kind 0, but the built list is returned unchanged
            // in input order.
            1 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val savedCount: Int
                val savedIndex: Int
                val iterator: Iterator<*>
                val conversationHolder: ConversationHolder
                val conversationState: ConversationState
                val results: MutableCollection<Any?>
                if (label != 0) {
                    if (label != 1) {
                        Exceptions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    savedCount = count
                    savedIndex = index
                    val pending = collected as MutableCollection<Any?>
                    iterator = source as Iterator<*>
                    results = target as MutableCollection<Any?>
                    conversationState = current as ConversationState
                    conversationHolder = state as ConversationHolder
                    ResultChecks.throwOnFailure(result)
                    pending.add(result as MessageItem)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val iterable = input as List<*>
                    conversationHolder = holder as ConversationHolder
                    conversationState = ops as ConversationState
                    results = ArrayList(CollectionUtils.sizeOrDefault(iterable, 10))
                    iterator = iterable.iterator()
                    savedIndex = 0
                    savedCount = 0
                }
                while (iterator.hasNext()) {
                    val frame = iterator.next() as CoroutineFrame
                    val formatter = conversationHolder.formatter as MessageFormatter2
                    val settings = conversationState.settings
                    state = conversationHolder
                    current = conversationState
                    target = results
                    source = iterator
                    collected = results
                    index = savedIndex
                    count = savedCount
                    label = 1
                    val item = formatter.format(frame, settings, this)
                    if (item === suspended) {
                        return suspended
                    }
                    results.add(item as MessageItem)
                }
                return results
            }
            else -> {
                // Kind 2 changes model.uiState; each helper below retries its update with
                // compareAndSet and saves its inputs before each suspending call so the matching
                // label branch can finish or retry after a resume.
                val model = input as ConversationViewModel
                val flow = model.uiState
                val suspended = SuspendState.COROUTINE_SUSPENDED

                // Refreshes the opened conversation until the state update succeeds.
                fun refreshOpened(
                    viewModel: ConversationViewModel,
                    stateFlow: StateFlowHolder,
                    conversationId: String,
                    info: ConversationInfo,
                    savedIndex: Int,
                ): Any? {
                    // Reads the current state, asks ConversationHolder.refresh for a new one with
                    // false as the other-user flag, and stores it only if uiState still holds the
                    // value read; otherwise it loops with the newer value.
                    var value: Any?
                    var updated: Any?
                    do {
                        value = stateFlow.value
                        val currentState = value as ConversationState
                        val conversationHolder = viewModel.holder
                        // Saved for label 1: id in state, info in holder, flow in current, view
                        // model in ops and the read value in target.
                        state = conversationId
                        holder = info
                        current = stateFlow
                        ops = viewModel
                        target = value
                        collected = null
                        index = savedIndex
                        count = 0
                        label = 1
                        updated = ConversationHolder.refresh(conversationHolder, conversationId, info, currentState, false, this, 8)
                        if (updated === suspended) {
                            return suspended
                        }
                    } while (!stateFlow.compareAndSet(value, updated as ConversationState))
                    return Unit
                }

                // Refreshes the updated conversation, passing whether the participant differs from the current user.
                fun refreshUpdated(
                    viewModel: ConversationViewModel,
                    stateFlow: StateFlowHolder,
                    conversationId: String,
                    info: ConversationInfo,
                    otherUser: Int,
                    savedCount: Int,
                ): Any? {
                    var value: Any?
                    var updated: Any?
                    do {
                        value = stateFlow.value
                        var currentState = value as ConversationState
                        // With the feature enabled, the state is first copied with the
                        // participant's detail and a sequence one past the cached item's for this
                        // conversation: a cached sequence of 4 gives 5, and no cached item gives
                        // 1.
                        if (FeatureRegistry.enabled.contains(FeatureKey.INSTANCE)) {
                            val detail = info.participant.detail
                            val cacheHolder = viewModel.holder
                            val cache = cacheHolder.cache as ItemCache
                            val cached = (cache.items as LinkedHashMap<Any?, Any?>)[conversationId] as MessageItem?
                            currentState = ConversationState.copyWith(
                                currentState, null, null, null, null, null, false, 0, null, detail,
                                (if (cached == null) 0 else (cached as StoredMessageItem).sequence) + 1, 16383
                            )
                        }
                        val conversationHolder = viewModel.holder
                        // Saved for label 3, including otherUser in index and the value read
                        // before the copy in collected, which the compareAndSet on resume compares
                        // against.
                        val isOtherUser = otherUser != 0
                        state = conversationId
                        holder = info
                        current = null
                        ops = stateFlow
                        target = viewModel
                        collected = value
                        index = otherUser
                        count = savedCount
                        label = 3
                        updated = ConversationHolder.refresh(conversationHolder, conversationId, info, currentState, isOtherUser, this, 16)
                        if (updated === suspended) {
                            return suspended
                        }
                    } while (!stateFlow.compareAndSet(value, updated as ConversationState))
                    return Unit
                }

                fun afterUserFetched(conversationId: String, info: ConversationInfo, fetched: Any?): Any? {
                    // otherUser is 1 only when a current user exists and the participant's id
                    // differs from it; with no current user it stays 0, so refresh gets false.
                    val user = fetched as CurrentUser?
                    val otherUser = if (user != null) {
                        if (info.participant.id != user.id) 1 else 0
                    } else {
                        0
                    }
                    return refreshUpdated(model, flow, conversationId, info, otherUser, 0)
                }

                fun addFrame(
                    viewModel: ConversationViewModel,
                    stateFlow: StateFlowHolder,
                    event: ConversationEvent,
                    savedIndex: Int,
                ): Any? {
                    var value: Any?
                    var updated: Any?
                    do {
                        value = stateFlow.value
                        val currentState = value as ConversationState
                        val conversationHolder = viewModel.holder
                        // The event is cast to FrameAdded; its frame and the current state go to a
                        // HolderUpdateCoroutine run on the holder's dispatcher, whose result
                        // becomes the candidate new state.
                        val frame = (event as FrameAdded).frame
                        // Saved for label 4: flow in state, view model in holder, event in current
                        // and the read value in ops.
                        state = stateFlow
                        holder = viewModel
                        current = event
                        ops = value
                        target = null
                        index = savedIndex
                        count = 0
                        label = 4
                        val frameId = frame.id
                        val logLevel = LogConfig.level
                        updated = Coroutines.withContext(
                            conversationHolder.dispatcher as DispatcherContext,
                            HolderUpdateCoroutine(conversationHolder, frame, currentState, null, 13),
                            this
                        )
                        if (updated === suspended) {
                            return suspended
                        }
                    } while (!stateFlow.compareAndSet(value, updated as ConversationState))
                    return Unit
                }

                fun changeId(
                    viewModel: ConversationViewModel,
                    stateFlow: StateFlowHolder,
                    event: ConversationEvent,
                    savedIndex: Int,
                ): Any? {
                    var value: Any?
                    var updated: Any?
                    do {
                        value = stateFlow.value
                        val currentState = value as ConversationState
                        val conversationHolder = viewModel.holder
                        // Same pattern as addFrame for an id change, using a StateUpdateCoroutine
                        // and label 5.
                        val id = (event as IdChanged).id
                        state = stateFlow
                        holder = viewModel
                        current = event
                        ops = value
                        target = null
                        index = savedIndex
                        count = 0
                        label = 5
                        val logLevel = LogConfig.level
                        updated = Coroutines.withContext(
                            conversationHolder.dispatcher as DispatcherContext,
                            StateUpdateCoroutine(currentState, conversationHolder, id, null, 3),
                            this
                        )
                        if (updated === suspended) {
                            return suspended
                        }
                    } while (!stateFlow.compareAndSet(value, updated as ConversationState))
                    return Unit
                }

                fun markRead(
                    viewModel: ConversationViewModel,
                    stateFlow: StateFlowHolder,
                    activityId: String,
                    savedIndex: Int,
                ): Any? {
                    // This loop breaks out on suspension and returns COROUTINE_SUSPENDED after it,
                    // the same outcome as the do-while helpers; a successful compareAndSet returns
                    // Unit.
                    while (true) {
                        val value = stateFlow.value
                        val currentState = value as ConversationState
                        val conversationHolder = viewModel.holder
                        state = null
                        // Saved for label 6: the activity's conversation id in holder, flow in
                        // current, view model in ops and the read value in target.
                        holder = activityId
                        current = stateFlow
                        ops = viewModel
                        target = value
                        collected = null
                        index = savedIndex
                        count = 0
                        label = 6
                        val logLevel = LogConfig.level
                        val updated = Coroutines.withContext(
                            conversationHolder.dispatcher as DispatcherContext,
                            HolderUpdateCoroutine(conversationHolder, activityId, currentState, null, 14),
                            this
                        )
                        if (updated === suspended) {
                            break
                        }
                        if (stateFlow.compareAndSet(value, updated as ConversationState)) {
                            return Unit
                        }
                    }
                    return suspended
                }

                // label 0 dispatches on the event type; labels 1 to 6 restore the saved slots and
                // finish the step that was suspended.
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val event = source as ConversationEvent
                        if (event is ConversationOpened) {
                            return refreshOpened(model, flow, event.conversationId, event.info, 0)
                        }
                        if (event is ConversationUpdated) {
                            val conversationId = event.conversationId
                            val info = event.info
                            state = conversationId
                            holder = info
                            label = 2
                            // Id and info are saved and label set to 2 before fetching the current
                            // user, so a suspended fetch resumes into afterUserFetched with the
                            // same inputs.
                            val fetched = ConversationViewModel.fetchCurrentUser(model, this)
                            if (fetched === suspended) {
                                return suspended
                            }
                            return afterUserFetched(conversationId, info, fetched)
                        }
                        if (event is FrameAdded) {
                            return addFrame(model, flow, event, 0)
                        }
                        if (event is IdChanged) {
                            return changeId(model, flow, event, 0)
                        }
                        // Only a CONVERSATION_READ activity changes state; any other activity or
                        // event type returns Unit with uiState untouched.
                        if (event is ActivityReceived) {
                            val activity = event.activity
                            if (activity.type == ActivityType.CONVERSATION_READ) {
                                return markRead(model, flow, activity.conversationId, 0)
                            }
                        }
                        return Unit
                    }
                    1 -> {
                        val savedIndex = index
                        val value = target
                        val savedModel = ops as ConversationViewModel
                        val savedFlow = current as StateFlowHolder
                        val info = holder as ConversationInfo
                        val conversationId = state as String
                        ResultChecks.throwOnFailure(result)
                        // If uiState still holds the value read before suspending, the refreshed
                        // state is stored; if another writer changed it during the refresh,
                        // compareAndSet fails and refreshOpened recomputes from the newer value.
                        if (savedFlow.compareAndSet(value, result as ConversationState)) {
                            return Unit
                        }
                        return refreshOpened(savedModel, savedFlow, conversationId, info, savedIndex)
                    }
                    2 -> {
                        val info = holder as ConversationInfo
                        val conversationId = state as String
                        ResultChecks.throwOnFailure(result)
                        return afterUserFetched(conversationId, info, result)
                    }
                    3 -> {
                        val savedCount = count
                        val otherUser = index
                        val value = collected
                        val savedModel = target as ConversationViewModel
                        val savedFlow = ops as StateFlowHolder
                        val info = holder as ConversationInfo
                        val conversationId = state as String
                        ResultChecks.throwOnFailure(result)
                        // Retries with the same otherUser and count, so the current user is not
                        // fetched again.
                        if (savedFlow.compareAndSet(value, result as ConversationState)) {
                            return Unit
                        }
                        return refreshUpdated(savedModel, savedFlow, conversationId, info, otherUser, savedCount)
                    }
                    4 -> {
                        val savedIndex = index
                        val value = ops
                        val event = current as ConversationEvent
                        val savedModel = holder as ConversationViewModel
                        val savedFlow = state as StateFlowHolder
                        ResultChecks.throwOnFailure(result)
                        // On a failed compareAndSet the frame update is rerun against the newer
                        // state.
                        if (savedFlow.compareAndSet(value, result as ConversationState)) {
                            return Unit
                        }
                        return addFrame(savedModel, savedFlow, event, savedIndex)
                    }
                    5 -> {
                        val savedIndex = index
                        val value = ops
                        val event = current as ConversationEvent
                        val savedModel = holder as ConversationViewModel
                        val savedFlow = state as StateFlowHolder
                        ResultChecks.throwOnFailure(result)
                        // Same retry rule for the id change.
                        if (savedFlow.compareAndSet(value, result as ConversationState)) {
                            return Unit
                        }
                        return changeId(savedModel, savedFlow, event, savedIndex)
                    }
                    6 -> {
                        val savedIndex = index
                        val value = target
                        val savedModel = ops as ConversationViewModel
                        val savedFlow = current as StateFlowHolder
                        val activityId = holder as String
                        ResultChecks.throwOnFailure(result)
                        // Same retry rule for the read mark.
                        if (savedFlow.compareAndSet(value, result as ConversationState)) {
                            return Unit
                        }
                        return markRead(savedModel, savedFlow, activityId, savedIndex)
                    }
                    else -> {
                        // A label outside 0 to 6 has no resume point and raises an illegal-state
                        // error.
                        Exceptions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
        }
    }

    /**
     * Rebuilds an unstarted copy from the constructor inputs, which kinds 0 and 1 keep in items,
     * holder and ops and kind 2 keeps in source and items.
     */
    override fun create(value: Any?, completion: Continuation2<*>?): Continuation2<*>? {
        val list = items
        return when (kind) {
            0 -> ItemMapCoroutine(list as List<*>, holder as ConversationHolder, ops as ConversationState, completion, 0)
            1 -> ItemMapCoroutine(list as List<*>, holder as ConversationHolder, ops as ConversationState, completion, 1)
            else -> ItemMapCoroutine(source as ConversationEvent, list as ConversationViewModel, completion)
        }
    }

    /**
     * Starts a fresh copy with p2 as completion and returns whatever its first run yields, either
     * the result or COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: CoroutineContextScope, p2: Continuation2<Unit>): Any? {
        return (create(p1, p2) as ItemMapCoroutine).invokeSuspend(Unit)
    }
}
