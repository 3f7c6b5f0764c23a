/*
 * Runs one of many unrelated small tasks, chosen by kind, against the single target object given
 * at construction. Each branch casts target to the type it needs, so a target that does not match
 * its kind fails with a ClassCastException when run, and any kind outside 0 through 28 falls to
 * the last branch. The longer branches load a font and report it to a callback, scroll and
 * announce new entries in a message log, and fold queued focus commands into one keyboard show or
 * hide and at most one input restart. The class keeps no state of its own beyond its two fields.
 */
package unnamed

import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Trace
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.transition.Fade
import androidx.transition.Slide
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.installations.FirebaseInstallations
import com.sellerex.titan.ClosedCallback
import com.sellerex.titan.GameApp
import com.sellerex.titan.R
import com.sellerex.titan.ScInfoBox
import com.sellerex.titan.TitanWebView
import com.usercentrics.sdk.ui.components.UCControllerId
import io.flutter.plugin.platform.PlatformViewsController
import java.nio.MappedByteBuffer
import java.util.ArrayDeque
import java.util.concurrent.ScheduledFuture
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.ui.android.R.plurals as R_plurals
import zendesk.ui.android.R.string as R_string

/**
 * target is held as Any and only interpreted inside run, so the pairing of kind and target type is
 * fixed by whoever constructs the runnable.
 */
class ActionRunnable(
    val target: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> FirebaseInstallations.d(target as FirebaseInstallations)
            1 -> {
                val b = target as FontLoader
                // The callback is checked under lock before any work, so a loader whose callback
                // is already null returns without fetching and without calling cleanUp.
                synchronized(b.lock) {
                    if (b.callback == null) {
                        return
                    }
                }
                try {
                    val fontRequestResult = b.fetchFonts()
                    val resultCode = fontRequestResult.resultCode
                    if (resultCode == 2) {
                        synchronized(b.lock) {
                        }
                    }

                    // Any non-zero result code throws here; the catch below turns that into
                    // onFailed and cleanUp, so the callback hears of the failure instead of the
                    // exception leaving run.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // Three trace sections nest here, each ended in its own finally, so begin and
                    // end calls stay balanced on this thread even when building the typeface or
                    // reading metadata throws.
                    val ov = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val a = b.context
                        val ghs = arrayOf(fontRequestResult)
                        Trace.beginSection(TraceSections.sectionName("TypefaceCompat.createFromFontInfo"))
                        val typeface: Typeface? = try {
                            TypefaceFactory.impl.createFromFontInfo(a, ghs, 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer: MappedByteBuffer? = BufferLoader.load(b.context, fontRequestResult.location)
                        // Both the typeface and the mapped buffer are required; if either is null
                        // the load fails through the same catch path as a bad result code.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        Trace.beginSection("EmojiCompat.MetadataRepo.create")
                        try {
                            OvKeyProto(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under lock at delivery, so a callback cleared
                    // while loading receives neither onLoaded nor onFailed.
                    synchronized(b.lock) {
                        b.callback?.onLoaded(ov)
                    }
                    // cleanUp follows both onLoaded here and onFailed in the catch, so every load
                    // that passed the callback check ends with it.
                    b.cleanUp()
                    return
                } catch (e: Throwable) {
                    // Catching Throwable also covers errors from fetchFonts, file loading and
                    // metadata parsing, each reported to onFailed.
                    synchronized(b.lock) {
                        b.callback?.onFailed(e)
                    }
                    b.cleanUp()
                }
            }
            2 -> Fragment.f(target as Fragment)
            3 -> {
                val fragmentManager = target as androidx.fragment.app.w
                (fragmentManager.n as ArrayList<FragmentListener>).iterator()
                    .forEach { listener ->
                        listener.javaClass
                    }
            }
            // cancel(true) lets a task that is already running be interrupted, not only one still
            // waiting to start.
            4 -> (target as ScheduledFuture<*>).cancel(true)
            5 -> (target as ResultCallback).onResult(null)
            6 -> {
                val chatViewModel = target as ChatViewModel
                // Under stateLock, scheduledTask is cleared and the pending state is taken and
                // nulled before dispatch, so each stored state is dispatched at most once by these
                // runs.
                synchronized(chatViewModel.stateLock) {
                    chatViewModel.scheduledTask = null
                    val state = chatViewModel.pendingState
                    if (state != null) {
                        chatViewModel.pendingState = null
                        chatViewModel.dispatch(state)
                    }
                }
            }
            7 -> (target as Startable).start()
            8 -> {
                val b = target as MessageLogView
                val logAdapter = b.m0
                val recyclerView2 = b.i0
                val lastIndex = logAdapter.messageLog.items.size - 1
                val size = b.m0.messageLog.items.size
                val lastPosition = size - 1
                // The check depends on what comes last: with 5 items, lastPosition is 4 and
                // previousPosition 3; when the last item is quick replies after an agent message,
                // a value of 4, 3 or 2 from n0.d1() counts, otherwise only 3 does. An empty log
                // always gives false.
                val isLastMessageVisible = if (lastPosition >= 0) {
                    val lastVisiblePosition = b.n0.d1()
                    val lastMessage = b.m0.messageLog.items.lastOrNull()
                    val previousPosition = size - 2
                    val previousMessage = b.m0.messageLog.items.getOrNull(previousPosition)
                    if (lastMessage is QuickRepliesItem && previousMessage is AgentMessageItem) {
                        lastVisiblePosition == lastPosition ||
                                lastVisiblePosition == previousPosition ||
                                lastVisiblePosition == size - 3
                    } else {
                        lastVisiblePosition == previousPosition
                    }
                } else {
                    false
                }
                // When the check passes, o is called with the last index and false, and the
                // follow-up is keyed 0; otherwise the follow-up keyed 1 is used only while
                // shouldScroll is set.
                if (isLastMessageVisible) {
                    b.o(lastIndex, false)
                    var canLoadMore: Boolean
                    // A view not yet laid out, or with a layout pending, gets a
                    // MessageLogLayoutListener instead of a post; otherwise MessageLogRunnable is
                    // posted 1500 ms later, and only if the log still has items.
                    if (!recyclerView2.isLaidOut || recyclerView2.isLayoutRequested) {
                        recyclerView2.addOnLayoutChangeListener(
                            MessageLogLayoutListener(
                                b,
                                0
                            )
                        )
                    } else {
                        canLoadMore =
                            !b.m0.messageLog.items.isEmpty()
                        if (canLoadMore) {
                            recyclerView2.postDelayed(MessageLogRunnable(b, 0), 1500L)
                        }
                    }
                } else if (b.m0.messageLog.shouldScroll) {
                    var canLoadMore: Boolean
                    // Same split as above, but the posting path rechecks shouldScroll on the
                    // current messageLog before posting.
                    if (!recyclerView2.isLaidOut || recyclerView2.isLayoutRequested) {
                        recyclerView2.addOnLayoutChangeListener(
                            MessageLogLayoutListener(
                                b,
                                1
                            )
                        )
                    } else {
                        val messageLog = b.m0.messageLog
                        canLoadMore =
                            messageLog.shouldScroll && !messageLog.items.isEmpty()
                        if (canLoadMore) {
                            recyclerView2.postDelayed(MessageLogRunnable(b, 1), 1500L)
                        }
                    }
                }
                val a = b.m0.messageLog.items
                val notification = b.m0.messageLog.notifyNewMessages
                // Only these six item kinds are kept, and only the last of them is announced, and
                // only when notifyNewMessages is set.
                val soundAccessibilityNotifications =
                    a
                        .filter { it ->
                            it is AgentMessageItem ||
                                    it is ImageMessageItem ||
                                    it is FileMessageItem ||
                                    it is FormMessageItem ||
                                    it is QuickRepliesItem ||
                                    it is CarouselMessageItem
                        }

                if (soundAccessibilityNotifications.isNotEmpty() && notification) {
                    val it =
                        soundAccessibilityNotifications.last() as MessageLogItem
                    when (it) {
                        is AgentMessageItem -> {
                            // Inbound agent messages pass the label, author and the text of text
                            // content to n; non-text content passes an empty string.
                            if (it.direction == MessageDirection.INBOUND) {
                                val agent = it.message
                                b.n(
                                    R_string.zuia_new_content_change_accessibility_label,
                                    it.author,
                                    agent.content.run {
                                        this as? TextContent
                                    }?.text ?: ""
                                )
                            }
                        }
                        is QuickRepliesItem -> {
                            var strQuickReplyActionsDescription =
                                recyclerView2.context
                                    .getString(R_string.zuia_accessibility_quick_replies_available_actions_announcement)
                            val strQuickReplyDescription =
                                recyclerView2.context
                                    .getString(R_string.zuia_quick_reply_button_accessibility_label)
                            val contentDescription = StringBuilder()
                            val listLogItemSoundAccessibility = soundAccessibilityNotifications
                            // The prefix comes from the entry just before the quick replies in the
                            // filtered list, not the whole log; if that entry is an agent message
                            // with text "Pick one", the result starts "Pick one " followed by the
                            // actions announcement.
                            val mapListLogItem =
                                listLogItemSoundAccessibility.getOrNull(listLogItemSoundAccessibility.size - 2)
                            if (mapListLogItem is AgentMessageItem) {
                                val strMessageAnnounce =
                                    (mapListLogItem.message.content as? TextContent)?.text
                                strQuickReplyActionsDescription =
                                    strMessageAnnounce + " " + strQuickReplyActionsDescription
                            }
                            contentDescription.append(strQuickReplyActionsDescription)
                            // Each reply is turned into text by StringArgFunction with the
                            // quick-reply label, joined by commas and appended directly after the
                            // actions announcement with no separator.
                            val quickReplies =
                                it.replies.joinToString(",", transform = StringArgFunction(strQuickReplyDescription, 8))
                            contentDescription.append(quickReplies)
                            AccessibilityAnnouncer.announce(recyclerView2, contentDescription.toString())
                        }
                        is ImageMessageItem -> {
                            if (it.direction == MessageDirection.INBOUND) {
                                val agent = it.message
                                val author =
                                    it.author
                                val imageMessage = agent.content.run {
                                    this as? ImageContent
                                }
                                // Image messages with non-empty text are announced with the
                                // author's label and the text, but only when both the author and
                                // its label exist, and the return then ends run; images without
                                // text go to n with an empty string.
                                if (!(imageMessage?.text.isNullOrEmpty())) {
                                    if (author != null) {
                                        val title =
                                            author.accessibilityLabel(recyclerView2.context)
                                        if (title != null) {
                                            val mediaPluralFile =
                                                agent.content.run {
                                                    this as? ImageContent
                                                }
                                            val strMessageAnnounce =
                                                recyclerView2.context
                                                    .getString(
                                                        R_string.zuia_accessibility_image_and_text_message_received_announcement,
                                                        title,
                                                        mediaPluralFile?.text
                                                    )
                                            AccessibilityAnnouncer.announce(recyclerView2, strMessageAnnounce)
                                        }
                                    }
                                    return
                                } else
                                    b.n(
                                        R_string.zuia_accessibility_image_message_received_announcement,
                                        author,
                                        ""
                                    )
                            }
                        }
                        is FileMessageItem -> {
                            // File messages pass the file name, or an empty string when the
                            // content is not file content.
                            if (it.direction == MessageDirection.INBOUND)
                                b.n(
                                    R_string.zuia_accessibility_file_message_received_announcement,
                                    it.author,
                                    it.message.content.run {
                                        this as? FileContent
                                    }?.fileName ?: ""
                                )
                        }
                        is FormMessageItem -> {
                            if (it.direction == MessageDirection.INBOUND)
                                b.n(
                                    R_string.zuia_accessibility_form_message_received_announcement,
                                    it.author,
                                    ""
                                )
                        }
                        is CarouselMessageItem -> {
                            val agent = it.message.content
                            // Carousel announcements need inbound direction, carousel content, an
                            // author and a non-null label; the item count picks the plural form,
                            // so 3 items selects the form for 3 and passes the label and 3 as
                            // arguments.
                            if (it.direction == MessageDirection.INBOUND && agent is CarouselContent) {
                                val title =
                                    it.author
                                if (title != null) {
                                    val title =
                                        title.accessibilityLabel(b.context)
                                    if (title != null) {
                                        val description =
                                            b.context.resources.getQuantityString(
                                                R_plurals.carouselArticles,
                                                agent.items.size,
                                                title,
                                                agent.items.size
                                            )
                                        AccessibilityAnnouncer.announce(recyclerView2, description)
                                    }
                                }
                            }
                        }
                        else -> {}
                    }

                }

            }
            // Fades the image to full opacity after a 100 ms delay over 200 ms at a constant rate,
            // starting from whatever alpha the view already has.
            9 -> (target as ImageView).animate()
                .alpha(1.0f)
                .setStartDelay(100L)
                .setDuration(200L)
                .setInterpolator(LinearInterpolator())
                .start()
            10 -> (target as TextView).setVisibility(View.VISIBLE)
            11 -> (target as InputMethodHelper).update(true)
            12 -> PlatformViewsController.c(target as PlatformViewsController)
            13 -> (target as RefreshTask).refresh()
            14 -> {
                val lifecycle = target as ProcessLifecycleOwner
                val registry = lifecycle.f
                // ON_PAUSE is dispatched only when b is 0, and that also sets c; ON_STOP then
                // needs a to be 0 and c set, here or by an earlier run, and sets d afterwards.
                // With b at 1 nothing is paused, and ON_STOP fires only if c was already set.
                if (lifecycle.b == 0) {
                    lifecycle.c = true
                    registry.handleEvent(LifecycleEvent.ON_PAUSE)
                }

                if (lifecycle.a == 0 && lifecycle.c) {
                    registry.handleEvent(LifecycleEvent.ON_STOP)
                    lifecycle.d = true
                }
            }
            15 -> ScheduledWork.execute(target as ScheduledWork)
            16 -> (target as ClosedCallback).listener.onClosed()
            17 -> {
                val scInfoBox = target as ScInfoBox
                val infoLayout = scInfoBox.content
                val container =
                    infoLayout.parent as CoordinatorLayout?
                if (container != null) {
                    container.removeView(infoLayout)
                    if (container.childCount == 0) {
                        val scContainer = container.parent as ViewGroup
                        scContainer.removeView(container)
                    }
                }
            }
            18 -> {
                val formatter = target as MessageFormatter2
                // The deque's monitor is held while it is read, and commit writes on this thread.
                // Each entry is followed by the separator, the last included, so entries a and b
                // with separator "," store "a,b,".
                synchronized(formatter.entries as ArrayDeque<*>) {
                    val editor = (formatter.preferences as SharedPreferences).edit()
                    val key = formatter.key as String
                    val builder = StringBuilder()
                    for (s in formatter.entries as ArrayDeque<String>) {
                        builder.append(s)
                        builder.append(formatter.separator as String)
                    }
                    editor.putString(key, builder.toString()).commit()
                }
            }
            19 -> {
                val settlingTracker = target as SettlingTracker
                // pending is cleared first, before either settling step runs.
                settlingTracker.pending = false
                val sideSheetBehavior = settlingTracker.behavior as SideSheetBehavior<*>
                val marginLayoutParamsCompat = sideSheetBehavior.w

                // Settling continues through settle with the same targetState while w reports more
                // to do; once it does not, x is called with targetState only if v is 2.
                if (marginLayoutParamsCompat != null && marginLayoutParamsCompat.continueSettling()) {
                    settlingTracker.settle(settlingTracker.targetState)
                } else if (sideSheetBehavior.v == 2) {
                    sideSheetBehavior.x(settlingTracker.targetState)
                }
            }
            20 -> {
                val dispatcher =
                    (target as CallbackRegistry).callbacks as CallbackMap?
                if (dispatcher != null) {
                    for (callback in dispatcher.values as Collection<RegisteredCallback>) {
                        callback.release()
                    }
                }
            }
            21 -> (target as DeferredAction).perform()
            22 -> (target as TextInputLayout).d.requestLayout()
            23 -> {
                val inputViewRef = target as InputViewRef
                val inputConnection = inputViewRef.inputMethodHelper
                // scheduledRunnable is cleared before anything else, so it is null even when the
                // queued commands are dropped below.
                inputViewRef.scheduledRunnable = null

                val stateChanges = inputViewRef.commands
                // Commands are discarded, with no keyboard change, when this view lacks focus and
                // the focused view in its window is a text editor.
                if (!inputViewRef.view.isFocused && inputViewRef.view.rootView.findFocus()
                        ?.onCheckIsTextEditor() == true
                ) {
                    stateChanges.clear()
                    return
                }

                val shouldShowKeyboard = ConversationHolder(0)
                val shouldRestartInput = ConversationHolder(0)
                val focusActions = stateChanges.content
                val focusActionCount = stateChanges.size
                // Commands fold in order: ordinal 0 then ShowKeyboard leaves both flags true;
                // ordinal 1 then any ordinal 2 or 3 action leaves both false, because that branch
                // only acts while the restart flag is not false.
                var i = 0
                while (i < focusActionCount) {
                    val focusAction = focusActions[i] as FocusAction
                    // Ordinals 0 and 1 set both flags; 2 and 3 only update the keyboard request.
                    when (focusAction.ordinal) {
                        0 -> {
                            shouldRestartInput.value = true
                            shouldShowKeyboard.value = true
                        }
                        1 -> {
                            shouldRestartInput.value = false
                            shouldShowKeyboard.value = false
                        }
                        2, 3 -> {
                            if (shouldRestartInput.value != false) {
                                shouldShowKeyboard.value =
                                    focusAction == FocusAction.ShowKeyboard
                            }
                        }
                        else -> {
                            // An unexpected ordinal reports and returns before the queue is
                            // cleared, so no restart and no keyboard change happen.
                            UnreachableBranch.report()
                            return
                        }
                    }
                    i += 1
                }

                stateChanges.clear()

                // restartInput runs before show or hide when the restart flag is true and after it
                // when false; when the flag is neither, no restart happens.
                if (shouldRestartInput.value == true) {
                    inputConnection.inputMethodManager.value.restartInput(inputConnection.view)
                }

                // A null keyboard value leaves the keyboard as it is.
                val requestShowIme = shouldShowKeyboard.value as Boolean?
                if (requestShowIme != null) {
                    if (requestShowIme) {
                        inputConnection.keyboardController.impl.show()
                    } else {
                        inputConnection.keyboardController.impl.hide()
                    }
                }

                if (shouldRestartInput.value == false) {
                    inputConnection.inputMethodManager.value.restartInput(inputConnection.view)
                }
            }
            24 -> {
                val command = target as Runnable
                // setThreadPriority lowers the calling thread's priority, and it stays lowered
                // after the command returns.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND)
                command.run()
            }
            25 -> {
                val gameApp = target as GameApp
                // Re-applies the orientation already requested, then shows the stage view found in
                // the window of GameApp.getInstance(), not of target; a missing stage view is
                // skipped.
                gameApp.setRequestedOrientation(gameApp.requestedOrientation)
                val titan = GameApp.getInstance()
                val stage = titan.window.findViewById<View>(R.id.stage);
                if (stage != null) {
                    stage.visibility = View.VISIBLE;
                }
            }
            26 -> (target as SwipeDetector).listener.onSwipeRight()
            27 -> {
                val adapter = target as TitanWebView.TitanWebViewClient
                // backAvailable is refreshed from the web view's history first; the back button is
                // visible only when the navigation bar is enabled and going back is possible, and
                // a null button is skipped.
                adapter.outer.backAvailable = adapter.outer.webView.canGoBack()
                val host = adapter.host
                host.navBackButton?.visibility = if (host.showNavigationBar && adapter.outer.backAvailable) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            28 -> {
                (target as TransitionHost).run {
                    // Each transition is begun on its view before the visibility change it
                    // animates: the content slides in and the background fades in, both over 300
                    // ms.
                    val slide = Slide().apply {
                        duration = 300L
                        addTarget(contentView)
                    }
                    TransitionRunner.beginDelayed(contentView, slide)
                    contentView.visibility = View.VISIBLE
                    val fade = Fade(Fade.IN).apply {
                        duration = 300L
                        addTarget(backgroundView())
                    }
                    TransitionRunner.beginDelayed(backgroundView(), fade)
                    backgroundView().visibility = View.VISIBLE
                }
            }
            else -> (target as UCControllerId).m()
        }
    }

}
