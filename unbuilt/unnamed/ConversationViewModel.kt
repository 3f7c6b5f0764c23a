/*
 * Drives a chat screen. It restores the conversation id and several flags from SavedStateHandle,
 * loads or creates the conversation through stateTracker, and publishes what the screen renders as
 * one ConversationState flow. Collectors started in init copy connection status, typing user,
 * theme, conversation updates and the attachments flag into that state. handleEvent turns UI
 * events into repository calls or direct state edits. buildState maps a loaded conversation to
 * header, message log and input-blocking fields, the three fetch helpers rebuild only the message
 * log while paging, and onCleared undoes the listener registrations made at start.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import java.util.Date
import java.util.UUID
import zendesk.ui.android.R

/**
 * All dependencies are injected. settings supplies the title, logo and attachments defaults that
 * the state starts with and falls back to, and buildState casts safeArgs.value to
 * MessagingSettings, so it must hold that type.
 */
class ConversationViewModel(
    private val settings: MessagingSettings,
    private val messageMapper: HelpCenterBundle,
    private val store: NewMessagesDividerHandler,
    private val savedState: SavedStateHandle,
    private val featureFlags: DataSource,
    private val coroutineScope: CoroutineScope,
    private val contentResolver: ContentResolverHolder,
    private val stateTracker: Repository,
    private val eventMapper: HelpCenterBundle,
    private val textProvider: ArticleViewModel,
    private val connection: ConversationSyncer,
    private val analytics: AnalyticsDispatcher,
    private val uploader: ArticleRepository,
    private val userInfoManager: UserInfoManager,
    private val safeArgs: ZendeskChatNavArgs
) : ViewModel() {

    /**
     * A Channel built with no capacity is a rendezvous channel, so send in initializeConversation
     * suspends until a collector of events receives. receiveAsFlow hands each event to only one
     * collector.
     */
    private val screenEvents = Channel<ScreenEvent>()

    /**
     * Screen events from this class and from the syncer reach the UI through this single flow.
     */
    val events: Flow<ScreenEvent> = merge(screenEvents.receiveAsFlow(), connection.events)

    /**
     * Starts from the navigation argument and may be null for a new conversation. It is replaced
     * by the id returned from getOrCreateConversation, which is then written back under the same
     * key.
     */
    private var conversationId: String? =
        savedState.getLiveData<String>("ConversationFragment.ARG_CONVERSATION_ID").value
    /**
     * Used for proactive-message tracking and as the notification id given to stateTracker in
     * init.
     */
    private val notificationId: Int? = savedState.getLiveData<Int>("NOTIFICATION_ID").value
    private val shouldStartDefaultConversation: Boolean? =
        savedState.getLiveData<Boolean>("ConversationFragment.ARG_SHOULD_START_DEFAULT_CONVERSATION").value
    /**
     * Stored as a JSON string. A string that fails to decode gives null, the same as a missing
     * argument, so getOrCreateConversation receives null either way.
     */
    private val navigationLogic: MessagingScreenNavigationLogic? =
        savedState.getLiveData<String>("ConversationFragment.ARG_MESSAGING_SCREEN_NAVIGATION_LOGIC").value?.let {
            try {
                Json.decodeFromString(MessagingScreenNavigationLogic.serializer(), it)
            } catch (e: Exception) {
                null
            }
        }

    /**
     * These three flags are read once from SavedStateHandle, defaulting to false. The collectors
     * in init write them back, so their values survive the screen being recreated.
     */
    private var hasSentProactiveReferralData: Boolean =
        savedState.getLiveData("HAS_SENT_PROACTIVE_REFERRAL_DATA", false).value ?: false
    private var hasRepliedToProactiveMessage: Boolean =
        savedState.getLiveData("HAS_REPLIED_TO_PROACTIVE_MESSAGE", false).value ?: false
    private var userAccessRevoked: Boolean =
        savedState.getLiveData("KEY_USER_ACCESS_REVOKED", false).value ?: false

    private val dialogState = MutableStateFlow<DialogState>(HiddenDialog)

    /**
     * Registered with conversationKit in init and removed in onCleared. Each event is forwarded to
     * stateTracker on viewModelScope, so forwarding stops once that scope is cancelled.
     */
    private val listener = ConversationKitEventListener { event ->
        viewModelScope.launch { stateTracker.onConversationKitEvent(event) }
    }

    /**
     * This state uses only settings, and toggleLoading(true) in init replaces it right away.
     */
    private val conversationState = MutableStateFlow(
        ConversationState(
            title = settings.title,
            toolbarImageUrl = settings.logoUrl,
            attachmentsEnabled = settings.attachmentsEnabled
        )
    )
    val conversationStateSource: StateFlow<ConversationState> = conversationState.asStateFlow()

    /**
     * Holds the running initializeConversation so that a new load can cancel the previous one.
     */
    private var loadJob: Job? = null

    /**
     * Order matters here: notification ids and the access-revoked flag are pushed into
     * stateTracker, and the listener is registered, before toggleLoading(true) starts the first
     * load.
     */
    init {
        val openedConversationId = conversationId
        // The opened event gets a fresh random id and the current time. Its conversation id may
        // still be null here for a new conversation.
        val timestamp = DateTimeUtils.toTimestamp(Date())
        val eventId = UUID.randomUUID().toString()
        analytics.dispatch(ConversationOpenedEvent(eventId, timestamp, openedConversationId))

        viewModelScope.launch {
            stateTracker.connectionStatus.collect { status ->
                conversationState.update { it.copy(connectionStatus = status) }
            }
        }
        viewModelScope.launch {
            stateTracker.typingUser.collect { user ->
                conversationState.update { it.copy(typingUser = user) }
            }
        }
        viewModelScope.launch {
            stateTracker.messagingTheme.collect { theme ->
                conversationState.update { it.copy(messagingTheme = theme) }
            }
        }

        // Tracking runs on the manager's own scope, not on viewModelScope. When there is no
        // manager, nothing is tracked.
        val proactiveMessagingManager = ProactiveMessaging.manager
        if (proactiveMessagingManager != null) {
            val event = ProactiveMessageEvent.CONVERSATION_OPENED
            proactiveMessagingManager.coroutineScope.launch {
                proactiveMessagingManager.trackEvent(notificationId, event)
            }
        }

        // The referral notification is only kept until the referral data has been sent once
        val referralNotificationId = if (hasSentProactiveReferralData) null else notificationId
        // Example: with notificationId 7 and referral data not yet sent, both ids become 7. After
        // the data was sent, referralNotificationId is null.
        val notificationInfo = stateTracker.notificationInfo
        notificationInfo.notificationId = notificationId
        notificationInfo.referralNotificationId = referralNotificationId
        stateTracker.isUserAccessRevoked = userAccessRevoked
        stateTracker.conversationKit.addEventListener(listener)

        // Passing true resets the state to IDLE, and because the flag is passed on as autoStart,
        // the finished load sends ConversationLoaded.
        toggleLoading(true)

        // Mirroring the value into SavedStateHandle lets a recreated instance hand it to
        // stateTracker.isUserAccessRevoked at start.
        viewModelScope.launch {
            stateTracker.userAccessRevoked.collect { revoked ->
                userAccessRevoked = revoked
                savedState["KEY_USER_ACCESS_REVOKED"] = revoked
            }
        }
        viewModelScope.launch {
            stateTracker.proactiveReferralSent.collect { sent ->
                hasSentProactiveReferralData = sent
                savedState["HAS_SENT_PROACTIVE_REFERRAL_DATA"] = sent
            }
        }
        viewModelScope.launch {
            stateTracker.proactiveReplySent.collect { replied ->
                hasRepliedToProactiveMessage = replied
                savedState["HAS_REPLIED_TO_PROACTIVE_MESSAGE"] = replied
            }
        }
        // Notifications are cleared only when an id is known at start. A conversation created
        // during loading is not cleared here.
        val initialConversationId = conversationId
        if (initialConversationId != null) {
            viewModelScope.launch { stateTracker.clearNotifications(initialConversationId) }
        }
        // Overwrites only the conversation field. messageLog and the header fields are rebuilt
        // only by buildState and the fetch helpers.
        viewModelScope.launch {
            stateTracker.conversationUpdates.collect { conversation ->
                conversationState.update { it.copy(conversation = conversation) }
            }
        }
        viewModelScope.launch {
            stateTracker.attachmentsEnabled.collect { enabled ->
                conversationState.update { it.copy(attachmentsEnabled = enabled) }
            }
        }
    }

    /**
     * Pages in older messages. It returns early when the conversation has no earlier page or a
     * page load is already LOADING. Otherwise it marks LOADING, asks conversationKit for messages
     * before beforeTimestamp, then sets NONE on LoadMoreSuccess or FAILED on LoadMoreFailure,
     * remapping the message log at each step.
     */
    private suspend fun loadMoreMessages(event: LoadMoreMessages) {
        val id = event.conversationId
        val beforeTimestamp = event.beforeTimestamp
        // Uses the conversation already held in state if there is one, so hasPrevious reflects the
        // last known copy.
        val conversation = getOrFetchConversation(id)
        val isLoadingMore = conversationState.value.loadMoreStatus == LoadMoreStatus.LOADING
        if (!conversation.hasPrevious || isLoadingMore) {
            return
        }
        conversationState.update { fetchAndMarkLoading(it, id) }
        when (stateTracker.conversationKit.loadMoreMessages(id, beforeTimestamp)) {
            is LoadMoreSuccess -> conversationState.update { fetchAndMarkIdle(it, id) }
            is LoadMoreFailure -> conversationState.update { fetchWithFailureStatus(it, id) }
        }
    }

    /**
     * Loads or creates the conversation, saves its id, and fills the whole state through
     * buildState with status SUCCESS. autoStart only decides whether ConversationLoaded is sent
     * afterwards.
     */
    private suspend fun initializeConversation(autoStart: Boolean) {
        try {
            val conversation = stateTracker.getOrCreateConversation(
                conversationId,
                navigationLogic,
                shouldStartDefaultConversation ?: false
            )
            conversationId = conversation.id
            // Saving the id lets a recreated instance reopen this conversation instead of creating
            // another.
            savedState["ConversationFragment.ARG_CONVERSATION_ID"] = conversationId
            val composerText = stateTracker.getComposerText(conversation.id)
            // The divider store is updated only when there are messages, so an empty conversation
            // leaves it unchanged.
            if (conversation.messages.isNotEmpty()) {
                store.update(conversation)
            }
            conversationState.update {
                buildState(
                    it,
                    conversation,
                    stateTracker.getCurrentUserId(),
                    composerText,
                    ConversationScreenStatus.SUCCESS,
                    isAutoStartEnabled()
                )
            }
            if (autoStart) {
                // Suspends until a collector of events takes the event.
                screenEvents.send(ConversationLoaded)
            }
        } catch (e: Throwable) {
            // Cancellation, such as toggleLoading cancelling loadJob, is rethrown so it is not
            // shown as FAILED. Any other error blocks input and sets FAILED, after which
            // RetryLoadConversation can start another load.
            if (e is CancellationException) throw e
            conversationState.update {
                it.copy(blockChatInput = true, status = ConversationScreenStatus.FAILED)
            }
        }
    }

    /**
     * Each file becomes its own upload message and is sent in a separate coroutine on the given
     * scope, all to the same conversation.
     */
    private fun emitMessages(scope: CoroutineScope, items: List<SelectedFile>, conversationId: String) {
        items.forEach { file ->
            val content = FileUploadContent(
                uri = file.uri,
                name = file.name,
                size = file.size,
                mimeType = file.mimeType
            )
            val message = Message.create(content)
            scope.launch { stateTracker.sendMessage(message, conversationId) }
        }
    }

    /**
     * Maps a conversation onto the current state. Header fields depend on whether
     * multi-conversation is on and autoStart is off, while connection status, typing user and
     * load-more status are carried over from state. A null status keeps the state's status, and
     * showDeniedPermission and shouldScrollToBottom are always reset to false.
     */
    private fun buildState(
        state: ConversationState,
        conversation: Conversation,
        currentUserId: String?,
        composerText: String?,
        status: ConversationScreenStatus? = null,
        autoStart: Boolean,
        navigationState: NavigationState = DefaultNavigationState
    ): ConversationState {
        // Latest author of the conversation that is not the current participant
        val lastAgent = conversation.messages.lastOrNull { !it.isAuthoredBy(conversation.myself) }?.author
        // description comes from the nav-args settings, while title and logo below come from
        // settings.
        val navSettings = safeArgs.value as MessagingSettings
        val showNavConversationHeader = navSettings.isMultiConvoEnabled && !autoStart
        // Example: multi-conversation on and autoStart false gives an empty description. Otherwise
        // it is the nav description, or empty when that is null.
        val description = (if (showNavConversationHeader) null else navSettings.description) ?: ""
        val messageLog = messageMapper.map(
            conversation,
            store.dividerDate(conversation.id),
            state.typingUser,
            LoadMoreStatus.NONE,
            currentUserId
        )
        // Only these five content types can block input, each through its own blockChatInput. Any
        // other type, no message at all, or a null flag gives false. For example, a last
        // TextContent with blockChatInput true blocks the composer.
        val blockChatInput = when (val content = conversation.messages.lastOrNull()?.content) {
            is CarouselContent, is TextContent, is FormContent, is FormResponseContent, is ImageContent ->
                content?.blockChatInput
            else -> false
        } ?: false
        val connectionStatus = state.connectionStatus
        val typingUser = state.typingUser
        val loadMoreStatus = state.loadMoreStatus
        val isReadOnly = conversation.isReadOnly()
        val agentName = lastAgent?.displayName
        // With the header shown, textProvider builds the title from the display name, the last
        // update time and the agent name, falling back to settings.title.
        val showConversationHeader = settings.isMultiConvoEnabled && !autoStart

        var title = settings.title
        if (showConversationHeader) {
            title = textProvider.formatTitle(conversation.displayName, conversation.lastUpdated, agentName ?: title)
        }

        // Example: header shown with no iconUrl and no agent avatar gives settings.logoUrl. With
        // the header hidden, the result is always settings.logoUrl, even when an icon exists.
        var imageUrl = conversation.iconUrl
        val agentAvatarUrl = lastAgent?.avatarUrl
        if (showConversationHeader) {
            if (imageUrl == null) {
                imageUrl = agentAvatarUrl ?: settings.logoUrl
            }
        } else {
            imageUrl = settings.logoUrl
        }

        val newStatus = status ?: state.status

        // Label precedence when the header is shown: displayName, else the formatted date and time
        // of lastUpdated, else the agent name, else settings.title. The agent name is set first
        // and is then overwritten by the later branches.
        var accessibilityTitle = settings.title
        if (showConversationHeader) {
            if (agentName != null) {
                accessibilityTitle = agentName
            }
            val displayName = conversation.displayName
            if (displayName == null) {
                val lastUpdated = conversation.lastUpdated
                val defaultTitle = if (lastUpdated != null) {
                    val localeProvider = textProvider.localeProvider
                    textProvider.context.getString(
                        R.string.zuia_multiconvo_conversation_screen_header_default_title_accessibility_label,
                        DateFormatter.formatDate(lastUpdated, localeProvider.currentLocale(), true),
                        DateTimeUtils.formatTime(lastUpdated, localeProvider.currentLocale(), textProvider.timeFormat)
                    )
                } else {
                    null
                }
                if (defaultTitle != null) {
                    accessibilityTitle = defaultTitle
                }
            } else {
                accessibilityTitle = displayName
            }
        }

        return state.copy(
            title = title,
            description = description,
            toolbarImageUrl = imageUrl,
            messageLog = messageLog,
            conversation = conversation,
            blockChatInput = blockChatInput,
            connectionStatus = connectionStatus,
            composerText = composerText,
            typingUser = typingUser,
            showDeniedPermission = false,
            loadMoreStatus = loadMoreStatus,
            isReadOnly = isReadOnly,
            status = newStatus,
            currentUserId = currentUserId,
            shouldScrollToBottom = false,
            titleAccessibilityLabel = accessibilityTitle,
            autoStartEnabled = autoStart,
            navigationState = navigationState
        )
    }

    /**
     * Removes this instance's listener. Then, only while the syncer is active, it clears the
     * syncer's job reference, resets attempts to 0, sets IdleSyncState and removes the syncer's
     * own listener.
     */
    override fun onCleared() {
        stateTracker.conversationKit.removeEventListener(listener)
        if (!connection.isActive()) {
            return
        }
        connection.job = null
        connection.attempts = 0
        connection.state.update { IdleSyncState }
        connection.conversationKit.removeEventListener(connection.eventListener)
    }

    /**
     * Suspends until an update from initializeConversation or the conversationUpdates collector
     * puts a conversation into state, then returns that snapshot. If loading fails and no update
     * arrives, it does not complete.
     */
    suspend fun awaitConversationState(): ConversationState =
        conversationState.filter { it.conversation != null }.first()

    /**
     * Repository work such as sending, saving drafts and paging is launched on the injected
     * coroutineScope. Postback status, seen marks and header clicks run on viewModelScope, and
     * plain UI flags are changed on the state directly without suspending.
     */
    fun handleEvent(event: MessagingEvent) {
        when (event) {
            is SendTextMessage -> {
                // The target conversation comes from the event, not from conversationId.
                val targetConversationId = event.conversationId
                val message = Message.create(
                    TextContent(event.text),
                    metadata = event.metadata,
                    payload = event.payload
                )
                coroutineScope.launch { stateTracker.sendMessage(message, targetConversationId) }
            }
            is ResendFailedMessage -> {
                val messageId = event.messageId
                coroutineScope.launch { stateTracker.resendMessage(messageId) }
            }
            is SubmitFormResponse -> {
                val targetConversationId = event.conversationId
                coroutineScope.launch { stateTracker.submitFormResponse(event, targetConversationId) }
            }
            is UpdateFormDraft -> {
                val targetConversationId = event.conversationId
                coroutineScope.launch { stateTracker.saveFormDraft(event, targetConversationId) }
            }
            is SendReplyAction -> {
                val targetConversationId = event.conversationId
                coroutineScope.launch { stateTracker.sendReplyAction(event, targetConversationId) }
            }
            is ConversationResumed -> {
                // Does nothing while no conversation id is known yet.
                coroutineScope.launch { conversationId?.let { stateTracker.markAsRead(it) } }
            }
            is ScrollToBottomChanged -> conversationState.update {
                it.copy(shouldScrollToBottom = event.shouldScrollToBottom)
            }
            is HideDeniedPermission -> conversationState.update { it.copy(showDeniedPermission = false) }
            is ShowDeniedPermission -> conversationState.update { it.copy(showDeniedPermission = true) }
            is ComposerTextChanged -> {
                val targetConversationId = event.conversationId
                val composerText = event.composerText
                // The text is saved in the background, but the state is updated at once so the
                // composer shows it without waiting.
                coroutineScope.launch { stateTracker.saveComposerText(targetConversationId, composerText) }
                conversationState.update { it.copy(composerText = composerText) }
            }
            is LoadMoreMessages -> {
                coroutineScope.launch { loadMoreMessages(event) }
            }
            is RetryLoadConversation -> toggleLoading(false)
            is DismissBanner -> conversationState.update { it.copy(isBannerVisible = false) }
            is PostbackButtonClicked -> {
                // The message is first marked LOADING, then the click is reported to analytics
                // with a new id and the current time, and finally the postback is sent.
                val text = event.text
                val messageId = event.messageId
                val status = PostbackStatus.LOADING
                viewModelScope.launch { stateTracker.updatePostbackStatus(messageId, status, text) }
                val actionId = event.actionId
                val eventId = IdGenerator.newId()
                val timestamp = DateTimeUtils.toTimestamp(Date())
                analytics.dispatch(PostbackClickedEvent(eventId, timestamp, PostbackData(actionId, text)))
                coroutineScope.launch { stateTracker.sendPostback(event, messageId) }
            }
            is DismissSnackbar -> conversationState.update { it.copy(isSnackbarVisible = false) }
            is SendFiles -> {
                // Uses the current conversationId rather than one from the event. While there is
                // no id yet, no files are sent.
                coroutineScope.launch {
                    conversationId?.let { emitMessages(coroutineScope, event.files, it) }
                }
            }
            is MessageSeen -> {
                viewModelScope.launch { stateTracker.markMessageSeen(event) }
            }
            is ConversationHeaderClicked -> {
                viewModelScope.launch { stateTracker.onHeaderClicked() }
            }
            is RetryConnection -> connection.retry()
        }
    }

    /**
     * The three fetch helpers differ only in the LoadMoreStatus they map with and store: FAILED
     * here, NONE and LOADING below. They are called inside update, which reruns its block when the
     * state changed meanwhile, so the conversation lookup can run more than once.
     */
    private suspend fun fetchWithFailureStatus(state: ConversationState, id: String): ConversationState {
        val conversation = getOrFetchConversation(id)
        val dividerDate = store.dividerDate(conversation.id)
        val typingUser = state.typingUser
        val loadMoreStatus = LoadMoreStatus.FAILED
        val currentUserId = state.currentUserId
        return state.copy(
            messageLog = messageMapper.map(conversation, dividerDate, typingUser, loadMoreStatus, currentUserId),
            loadMoreStatus = loadMoreStatus
        )
    }

    /**
     * The id is used only when state holds no conversation yet, as before the first load.
     * Otherwise the held conversation is returned.
     */
    private suspend fun getOrFetchConversation(id: String): Conversation =
        conversationState.value.conversation ?: stateTracker.getConversation(id)

    private suspend fun fetchAndMarkIdle(state: ConversationState, id: String): ConversationState {
        val conversation = getOrFetchConversation(id)
        val dividerDate = store.dividerDate(conversation.id)
        val typingUser = state.typingUser
        val loadMoreStatus = LoadMoreStatus.NONE
        val currentUserId = state.currentUserId
        return state.copy(
            messageLog = messageMapper.map(conversation, dividerDate, typingUser, loadMoreStatus, currentUserId),
            loadMoreStatus = loadMoreStatus
        )
    }

    /**
     * Returns true only when multi-conversation is on, hasSingleConversation is true and the user
     * cannot create more conversations. Example: multi-conversation on, one conversation and
     * creation disallowed gives true, which hides the conversation header in buildState.
     */
    private suspend fun isAutoStartEnabled(): Boolean {
        val hasSingleConversation = stateTracker.hasSingleConversation()
        val singleConversationOnly = hasSingleConversation && !settings.canUserCreateMoreConversations
        return settings.isMultiConvoEnabled && singleConversationOnly
    }

    private suspend fun fetchAndMarkLoading(state: ConversationState, id: String): ConversationState {
        val conversation = getOrFetchConversation(id)
        val dividerDate = store.dividerDate(conversation.id)
        val typingUser = state.typingUser
        val loadMoreStatus = LoadMoreStatus.LOADING
        val currentUserId = state.currentUserId
        return state.copy(
            messageLog = messageMapper.map(conversation, dividerDate, typingUser, loadMoreStatus, currentUserId),
            loadMoreStatus = loadMoreStatus
        )
    }

    /**
     * Passing true builds a fresh state that keeps only the theme, the attachments flag and the
     * current user id, with input blocked and status IDLE. Passing false keeps the state and only
     * blocks input with status LOADING. Either way, the flag is passed to the new load as
     * autoStart.
     */
    private fun toggleLoading(loading: Boolean) {
        conversationState.update { state ->
            if (loading) {
                ConversationState(
                    messagingTheme = state.messagingTheme,
                    title = settings.title,
                    toolbarImageUrl = settings.logoUrl,
                    blockChatInput = true,
                    attachmentsEnabled = state.attachmentsEnabled,
                    status = ConversationScreenStatus.IDLE,
                    currentUserId = state.currentUserId
                )
            } else {
                state.copy(blockChatInput = true, status = ConversationScreenStatus.LOADING)
            }
        }
        // Cancelling before relaunching keeps an older load from overwriting the state after a
        // newer one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch { initializeConversation(loading) }
    }
}
