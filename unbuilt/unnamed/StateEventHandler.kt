/*
 * Dispatches each StateEvent to one receiver, with kind fixed at construction choosing how target
 * is cast and which events count. Kind 0 forwards all events; 1 drives a conversation view model's
 * uiState, stored flags, session state and unread store; 2 forwards conversation lifecycle and
 * activity events to a widget view model; 3 emits analytics events; 4 reports proactive message
 * status; 5 keeps queue state; any other kind passes revoked access to an authentication manager.
 * A target of the wrong type for its kind makes the cast throw ClassCastException. Calls wrapped
 * in launch run on each receiver's own scope and are not awaited.
 */
package unnamed

import android.os.Build
import androidx.lifecycle.viewModelScope
import java.util.Date
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Routes a StateEvent to the component selected by kind.
class StateEventHandler(@JvmField val target: Any, @JvmField val kind: Int) {
    fun handleEvent(stateEvent: StateEvent) {
        // Any kind outside 0 to 5 falls to the final branch, so its target must then be an
        // authentication manager.
        when (this.kind) {
            0 -> (this.target as StateEventDispatcher).dispatch(stateEvent)
            1 -> {
                // The view model's collaborators are read once per event; uiState is a state flow
                // read through value and changed through update.
                val viewModel = this.target as ConversationViewModel
                val sessionState = viewModel.sessionState
                val unreadMessagesStore = viewModel.unreadMessagesStore
                val storage = viewModel.storage
                val uiState = viewModel.uiState
                when (stateEvent) {
                    is ConversationUpdated -> {
                        val conversation = stateEvent.conversation
                        val conversationId = conversation.id
                        val messages = conversation.messages
                        val participant = conversation.participant
                        Logger.level
                        // Only events for the conversation already held in uiState are handled;
                        // events for any other conversation have no effect.
                        if (conversationId == uiState.value.conversation?.id) {
                            // The unread store is updated only while the tracker's set of visible
                            // conversation ids is empty.
                            if (VisibleConversationTracker.visibleConversationIds.isEmpty()) {
                                unreadMessagesStore.update(conversation)
                            }
                            // The reply check runs only when a proactive message id exists and no
                            // reply has been recorded yet.
                            val proactiveMessageId = viewModel.proactiveMessageId
                            if (proactiveMessageId != null) {
                                if (!viewModel.hasRepliedToProactiveMessage) {
                                    // Counts the participant's own messages in the previous
                                    // snapshot, 0 when there is none. Example: 2 before and 3 in
                                    // the new conversation means the participant replied, so the
                                    // proactive message is tracked as replied to.
                                    val previousOwnCount = uiState.value.conversation?.messages
                                        ?.filter { it.isAuthoredBy(participant) }?.size ?: 0
                                    if (messages.filter { it.isAuthoredBy(participant) }.size > previousOwnCount) {
                                        val sdk = Sdk.instance
                                        if (sdk != null) {
                                            // With no Sdk instance tracking is skipped, but the
                                            // reply flag below is still set.
                                            sdk.scope.launch {
                                                sdk.trackProactiveMessage(proactiveMessageId, ProactiveMessageAction.REPLIED_TO)
                                            }
                                        }
                                        // The in-memory flag stops repeat tracking for this view
                                        // model; the stored key records the same fact in storage.
                                        viewModel.hasRepliedToProactiveMessage = true
                                        storage.put("HAS_REPLIED_TO_PROACTIVE_MESSAGE", true)
                                    }
                                }
                            }
                            // Only the third scroll state lets new own messages trigger a scroll.
                            val scrollLocked = when (uiState.value.scrollState.ordinal) {
                                0, 1 -> true
                                2 -> false
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // Read before the update below replaces the conversation, so the
                            // scroll decision compares against the old snapshot.
                            val current = uiState.value.conversation
                            // Same message count and same last message id mean nothing new
                            // arrived, so no scroll. Otherwise, including when there is no
                            // snapshot, it scrolls only if the list is non-empty, scrolling is not
                            // locked and the newest message is the participant's own.
                            val shouldScrollToBottom = if (current != null &&
                                current.messages.size == messages.size &&
                                current.messages.lastOrNull()?.id == messages.lastOrNull()?.id
                            ) {
                                false
                            } else {
                                messages.isNotEmpty() && !scrollLocked && messages.last().isAuthoredBy(participant)
                            }
                            uiState.update { state ->
                                val updatedConversation = stateEvent.conversation
                                // The engagement prompt needs the config flag and API level 29 or
                                // higher. Once present in uiState it is kept; otherwise it is
                                // added when the participant sent a file message or others sent at
                                // least 100 messages.
                                val prompts = buildSet {
                                    if (viewModel.config.engagementPromptEnabled && Build.VERSION.SDK_INT >= 29) {
                                        if (!uiState.value.prompts.contains(Prompt.ENGAGEMENT)) {
                                            val updatedMessages = updatedConversation.messages
                                            val updatedParticipant = updatedConversation.participant
                                            if (updatedMessages.any { it.isAuthoredBy(updatedParticipant) && it.content is FileContent }) {
                                                add(Prompt.ENGAGEMENT)
                                            } else if (updatedMessages.count { !it.isAuthoredBy(updatedParticipant) } >= 100) {
                                                // Reached when the participant sent no file; for
                                                // example 99 messages from others leave the set
                                                // empty, while 100 add the prompt.
                                                add(Prompt.ENGAGEMENT)
                                            }
                                        } else {
                                            add(Prompt.ENGAGEMENT)
                                        }
                                    }
                                }
                                // Rebuilds the UI state from the new conversation, keeping user,
                                // composer state and attachment setting from the state being
                                // replaced and mapping the prompt set through promptMapper.
                                viewModel.buildUiState(
                                    state,
                                    updatedConversation,
                                    state.user,
                                    state.composerState,
                                    attachmentsEnabled = state.attachmentsEnabled,
                                    prompts = viewModel.promptMapper.toPrompts(prompts)
                                )
                            }
                            // The scroll is launched after the synchronous state update, so it
                            // runs against the rebuilt conversation.
                            if (shouldScrollToBottom) {
                                viewModel.viewModelScope.launch { viewModel.scrollToBottom() }
                            }
                        }
                    }
                    is MessageInteraction -> {
                        // Kind is matched by enum name and type by raw value; valueOf throws
                        // IllegalArgumentException if no InteractionKind has that name.
                        val interactionKind = InteractionKind.valueOf(stateEvent.kind.name)
                        val interactionType = InteractionType.fromValue(stateEvent.type.value)
                        // Surveys are only tracked, never shown here; every other type is both
                        // shown and tracked, in two separately launched coroutines.
                        if (interactionType != InteractionType.SURVEY) {
                            viewModel.viewModelScope.launch { viewModel.showInteraction(interactionKind, stateEvent) }
                        }
                        viewModel.viewModelScope.launch {
                            viewModel.trackInteraction(stateEvent, interactionKind, interactionType)
                        }
                    }
                    is ConversationActivated -> {
                        val activatedId = stateEvent.conversationId
                        // Only a conversation tracked as visible is marked read and the screen
                        // flagged as foreground; deactivation below clears that flag under the
                        // same check.
                        if (VisibleConversationTracker.isVisible(activatedId)) {
                            viewModel.sendActivity(OutgoingActivity(ActivityType.CONVERSATION_READ, activatedId))
                            uiState.update { it.copy(isInForeground = true) }
                        }
                    }
                    is ConversationDeactivated -> {
                        val deactivatedId = stateEvent.conversationId
                        if (VisibleConversationTracker.isVisible(deactivatedId)) {
                            uiState.update { it.copy(isInForeground = false) }
                        }
                    }
                    is ActivityReceived -> {
                        val activity = stateEvent.activity
                        val activityType = activity.type
                        val activityConversationId = activity.conversationId
                        val avatarUrl = activity.avatarUrl
                        val displayName = activity.displayName
                        val authorType = activity.authorType
                        // Only TYPING_START yields an active state, with a null avatar url
                        // replaced by an empty string; every other activity type maps to inactive.
                        val typingState: TypingState = if (activityType == ActivityType.TYPING_START) {
                            TypingActive(displayName, avatarUrl ?: "")
                        } else {
                            TypingInactive
                        }
                        // A read receipt from a business author is skipped. Other activities apply
                        // only when the derived typing state differs from the current one, so a
                        // repeated equal typing state causes no update.
                        if ((activityType != ActivityType.CONVERSATION_READ || authorType != AuthorType.BUSINESS) &&
                            uiState.value.typingState != typingState
                        ) {
                            val currentConversation = uiState.value.conversation
                            if (currentConversation != null) {
                                val currentId = currentConversation.id
                                // The current conversation is remapped with the new typing state,
                                // its unread count and LoadMoreStatus.NONE, and the typing state
                                // is also stored at top level of the UI state.
                                if (currentId == activityConversationId) {
                                    uiState.update { state ->
                                        state.copy(
                                            conversation = viewModel.conversationMapper.map(
                                                currentConversation,
                                                unreadMessagesStore.unreadCount(currentId),
                                                typingState,
                                                LoadMoreStatus.NONE,
                                                state.user
                                            ),
                                            typingState = typingState
                                        )
                                    }
                                }
                            }
                        }
                    }
                    is UserAccessRevoked -> {
                        // Marks access revoked in uiState (also forcing a failed load), in
                        // storage, on the view model and in session state; UserUpdated below
                        // clears the last three.
                        uiState.update { it.copy(accessRevoked = true, loadState = LoadState.FAILED) }
                        storage.put("KEY_USER_ACCESS_REVOKED", true)
                        viewModel.userAccessRevoked = true
                        sessionState.accessRevoked = true
                        Logger.level
                    }
                    is AuthenticationFailed -> {
                        // Failure passes no token; both authentication results go through
                        // handleAuthentication launched on the view model scope.
                        viewModel.viewModelScope.launch {
                            viewModel.handleAuthentication(null, AuthenticationStatus.FAILED)
                        }
                    }
                    is AuthenticationSucceeded -> {
                        val token = stateEvent.token
                        viewModel.viewModelScope.launch {
                            viewModel.handleAuthentication(token, AuthenticationStatus.SUCCESS)
                        }
                    }
                    is UserUpdated -> {
                        // A user update after revocation is treated as restored access: the flags
                        // are cleared and reload(false) runs before the converted user is put into
                        // uiState.
                        if (viewModel.userAccessRevoked) {
                            storage.put("KEY_USER_ACCESS_REVOKED", false)
                            viewModel.userAccessRevoked = false
                            sessionState.accessRevoked = false
                            viewModel.reload(false)
                        }
                        uiState.update { it.copy(user = UserConverter.convert(stateEvent.user)) }
                    }
                    is MessagesDeleted -> {
                        // Deletions and pending-message changes are handed to the view model in
                        // launched coroutines.
                        viewModel.viewModelScope.launch { viewModel.onMessagesDeleted(stateEvent) }
                    }
                    is PendingMessagesChanged -> {
                        viewModel.viewModelScope.launch { viewModel.onPendingMessagesChanged(stateEvent) }
                    }
                    else -> {
                        Logger.level
                    }
                }
            }
            2 -> {
                val widgetViewModel = this.target as ChatWidgetViewModel
                // Only these five event types reach the widget view model; any other event is
                // ignored.
                if (stateEvent !is ConversationActivated && stateEvent !is ConversationDeactivated &&
                    stateEvent !is ConversationAdded && stateEvent !is ConversationRemoved &&
                    stateEvent !is ActivityReceived
                ) {
                    Logger.level
                } else {
                    widgetViewModel.viewModelScope.launch { widgetViewModel.onStateEvent(stateEvent) }
                }
            }
            3 -> {
                // The analytics callback is read once; connection, custom payload, added
                // conversation and send result events are converted, and all others are dropped.
                val onEvent = (this.target as WidgetAnalytics).onEvent
                when (stateEvent) {
                    is ConnectionStatusChanged -> onEvent(
                        ConnectionStatusAnalyticsEvent(AnalyticsConnectionStatus.valueOf(stateEvent.status.name))
                    )
                    is AnalyticsEventReceived -> onEvent(CustomAnalyticsEvent(stateEvent.payload))
                    is ConversationAdded -> onEvent(ConversationAddedAnalyticsEvent(stateEvent.conversation.id))
                    is MessageSendSucceeded -> {
                        // Each send result gets a fresh id from generateId and a timestamp taken
                        // when this handler runs, not when the send happened.
                        val messageId = stateEvent.messageId
                        val eventId = generateId()
                        val timestamp = toTimestamp(Date())
                        onEvent(MessageSentAnalyticsEvent(eventId, timestamp, MessageSendSuccess(messageId)))
                    }
                    is MessageSendFailed -> {
                        val messageId = stateEvent.messageId
                        // A failure whose error has no message is reported with an empty reason.
                        val reason = stateEvent.error.message ?: ""
                        val eventId = generateId()
                        val timestamp = toTimestamp(Date())
                        onEvent(MessageSendFailedAnalyticsEvent(eventId, timestamp, MessageSendFailure(messageId, reason)))
                    }
                    else -> {}
                }
            }
            4 -> {
                val tracker = this.target as ProactiveMessageTracker
                if (stateEvent is ProactiveMessageStatusChanged) {
                    val status = stateEvent.status
                    // Sent, replied-to and opened statuses map to a status type with campaign and
                    // message id; any other status yields null and is not tracked.
                    val statusTriple = when (status) {
                        is ProactiveMessageSent ->
                            Triple(ProactiveMessageStatusType.SENT, status.message.campaignId, status.message.id)
                        is ProactiveMessageRepliedTo ->
                            Triple(ProactiveMessageStatusType.REPLIED_TO, status.message.campaignId, status.message.id)
                        is ProactiveMessageOpened ->
                            Triple(ProactiveMessageStatusType.OPENED, status.message.campaignId, status.message.id)
                        else -> null
                    }
                    if (statusTriple != null) {
                        val statusType = statusTriple.first
                        val campaignId = statusTriple.second
                        val messageId = statusTriple.third.toInt()
                        // Tracking runs on the tracker's own scope, so handleEvent does not wait
                        // for it.
                        tracker.scope.launch { tracker.track(campaignId, statusType, messageId) }
                    }
                }
            }
            5 -> {
                val queueTracker = this.target as QueueStatusTracker
                val scope = queueTracker.scope
                // Queue state lives in a state flow updated in place; AgentAssigned and
                // QueueStatusUnknown are referenced directly and reused for every update.
                val state = queueTracker.state
                val agentAssigned = AgentAssigned
                val statusUnknown = QueueStatusUnknown
                when (stateEvent) {
                    is ActivityReceived -> {
                        val activity = stateEvent.activity
                        // Activities for conversations other than the tracked one are ignored.
                        if (activity.conversationId == queueTracker.conversationId) {
                            val queueInfo = activity.queueInfo
                            when (activity.type) {
                                // A queue update stores wait time and position, both null when
                                // queueInfo is absent, with bounds converted to Int, then launches
                                // a position refresh.
                                ActivityType.QUEUE_UPDATED -> {
                                    state.update {
                                        queueTracker.queueState(
                                            queueInfo?.estimatedWaitTime,
                                            queueInfo?.position,
                                            activity.lowerBound.toInt(),
                                            activity.upperBound.toInt()
                                        )
                                    }
                                    scope.launch { queueTracker.refreshQueuePosition() }
                                }
                                // The assignment handler is launched and the state set at once,
                                // without waiting for the handler.
                                ActivityType.AGENT_ASSIGNED -> {
                                    scope.launch { queueTracker.onAgentAssigned() }
                                    state.update { agentAssigned }
                                }
                                ActivityType.QUEUE_EXITED -> {
                                    state.update { statusUnknown }
                                }
                                else -> {}
                            }
                        }
                    }
                    is ConversationUpdated -> {
                        val conversation = stateEvent.conversation
                        if (conversation.id == queueTracker.conversationId) {
                            // For the tracked conversation, QUEUED fetches status only when the
                            // state is not already Queued, so repeated queued updates do not
                            // refetch; ASSIGNED and UNKNOWN set the state directly.
                            when (conversation.status) {
                                ConversationStatus.QUEUED -> {
                                    if (state.value !is Queued) {
                                        scope.launch { queueTracker.fetchQueueStatus() }
                                    }
                                }
                                ConversationStatus.ASSIGNED -> state.update { agentAssigned }
                                ConversationStatus.UNKNOWN -> state.update { statusUnknown }
                            }
                        }
                    }
                    is ConnectionStatusChanged -> {
                        // Disconnect launches onDisconnected; any other status calls onConnected
                        // directly on the calling thread.
                        if (stateEvent.status == ConnectionStatus.DISCONNECTED) {
                            scope.launch { queueTracker.onDisconnected() }
                        } else {
                            queueTracker.onConnected()
                        }
                    }
                    is UserAccessRevoked -> {
                        // Revoked access resets queue state to unknown.
                        state.update { statusUnknown }
                    }
                    else -> {}
                }
            }
            else -> {
                val manager = this.target as AuthenticationManager
                // Only revoked access is handled here; a scope is taken from scopeProvider on each
                // such event and the handler launched on it.
                if (stateEvent is UserAccessRevoked) {
                    manager.scopeProvider.get().launch { manager.onUserAccessRevoked(stateEvent) }
                }
            }
        }
    }
}
