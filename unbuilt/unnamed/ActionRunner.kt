/*
 * Holds many small, unrelated actions in one function object. The fixed type selects a branch,
 * which casts holder to the type that branch expects. The branch then either performs a side
 * effect and returns Unit, or computes and returns a value, which is often null when its input is
 * missing. Each instance must be built with a holder that matches its type, because every branch
 * casts with as and a mismatch throws ClassCastException only when invoke runs. Nothing is cached,
 * so each invoke repeats the work of its branch.
 */
package unnamed

import android.net.ConnectivityManager
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.serialization.descriptors.SerialDescriptor
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity
import zendesk.ui.android.common.retryerror.RetryErrorView
import zendesk.ui.android.conversation.composer.MessageComposerView
import zendesk.ui.android.conversation.imagerviewer.ImageViewerView
import zendesk.ui.android.conversation.item.ItemView
import zendesk.ui.android.conversation.quickreply.QuickReplyOptionView

internal class ActionRunner(val holder: Any, val type: Int) : () -> Any? {

  override fun invoke(): Any? {
    // Any type outside 0..28 reaches the else branch, which then requires holder to be a
    // SizeHolder.
    return when (type) {
      0 -> {
        (holder as ImageViewerActivity).onBackPressed()
        Unit
      }
      1 -> {
        (holder as ImageViewerView).binding.onBackButtonClicked()
        Unit
      }
      2 -> {
        contextElementOf((holder as CoroutineOwner).coroutineContext)
      }
      3 -> {
        ((holder as CameraHelper).primary as View).context.getSystemService("input_method") as InputMethodManager
      }
      4 -> {
        // only the rendering is read, nothing else happens
        (holder as ItemView).rendering
        Unit
      }
      5 -> {
        BaseInputConnection((holder as InputHolder).view, false)
      }
      6 -> {
        ContextServices.getSystemService((holder as ConnectivityHolder).context, ConnectivityManager::class.java)
      }
      // Matching is exact and case-sensitive: "linear" gives CreativeType.Linear, while "Linear",
      // any other string or a null value gives null.
      7 -> {
        (holder as MediaProperty).value?.let { value ->
          when (value) {
            "companion" -> CreativeType.Companion
            "linear" -> CreativeType.Linear
            "nonLinear" -> CreativeType.NonLinear
            else -> {
              null
            }
          }
        }
      }
      // Same mapping style as type 7: only "audio" and "video" map to a MediaKind, and everything
      // else gives null.
      8 -> {
        (holder as MediaPlayerHolder).value?.let { value ->
          when (value) {
            "audio" -> MediaKind.Audio
            "video" -> MediaKind.Video
            else -> {
              null
            }
          }
        }
      }
      // Only the "player" entry is read; when it is missing or null the result is null, otherwise
      // the entry is wrapped as a string-keyed map.
      9 -> {
        (holder as Map<*, *>)["player"]?.let {
          @Suppress("UNCHECKED_CAST")
          MediaPlayerHolder(it as Map<String, Any?>)
        }
      }
      // A null list gives null; otherwise each element is converted in order, so the result has
      // the same size as the input.
      10 -> {
        (holder as NodeHolder).value?.map {
          MediaSerializer(it).value
        }
      }
      // Copies the gallery and camera flags and both colors from the composer's current rendering
      // state into a new menu view, and only then puts that view into a dialog and shows it.
      11 -> {
        with(holder as MessageComposerView) {
          val view = MediaMenuView(context!!)
          view.setGallerySupported(rendering.state.gallerySupported)
          view.setCameraSupported(rendering.state.cameraSupported)
          view.setMenuTextAndIconColor(rendering.state.menuTextAndIconColor)
          view.setBackgroundColor(rendering.state.backgroundColor)
          val dialog = SheetDialog(context)
          view.setOnItemClickListener(ComposerAction(2, this, dialog))
          // The sheet behavior is configured before setContentView and show, so the dialog opens
          // with these settings already applied.
          dialog.behavior.state = 3
          dialog.behavior.skipCollapsed = true
          dialog.setContentView(view)
          dialog.show()
        }
        Unit
      }
      12 -> {
        (holder as ReplyHolder).callback?.invoke()
        Unit
      }
      13 -> {
        (holder as MessageLogView).isReady = true
        Unit
      }
      14 -> {
        (holder as MessagingActivity).messagingScreenViewModel.dispatchAction(ScreenEvent)
        Unit
      }
      15 -> {
        unwrap((holder as DependencyHolder).dependency()) as ResolvedDependency
      }
      16 -> {
        val serializer = holder as BaseClassSerializer
        val descriptor = buildDescriptor(
          "kotlinx.serialization.Polymorphic",
          PolyKind.OPEN,
          emptyArray<SerialDescriptor>(),
          DescriptorBuilder(serializer, 18),
        )
        ClassBoundDescriptor(descriptor, serializer.baseClass)
      }
      17 -> {
        // Without a listener the option is left untouched; with one, the listener gets the action
        // id and text first, and only then is the view marked selected and re-rendered.
        val view = holder as QuickReplyOptionView
        val rendering = view.rendering
        val listener = rendering.onQuickReplyOptionSelected
        if (listener != null) {
          val callbackArgs = rendering.callbackArgs
          listener(callbackArgs.actionId, callbackArgs.text)
          view.isSelected = true
          view.render(RenderingUpdate(5))
        }
        Unit
      }
      18 -> {
        val recomposer = holder as RecomposerHolder
        // Taking the awaiter and checking the state happen under stateLock, so both see one
        // consistent state; resume is called only after the lock is released.
        val awaiter = synchronized(recomposer.stateLock) {
          val pending = recomposer.nextFrameAwaiter()
          // At or below ShuttingDown no frame can follow, so the branch throws a
          // CancellationException caused by closeCause instead of handing out the awaiter.
          if (recomposer.state.value <= RecomposerState.ShuttingDown) {
            val cause = recomposer.closeCause
            val error = CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
            error.initCause(cause)
            throw error
          }
          pending
        }
        // When no awaiter is returned, nothing is resumed.
        awaiter?.resume(Unit)
        Unit
      }
      19 -> {
        (holder as RetryErrorView).rendering.onRetryClicked()
        Unit
      }
      20 -> {
        // A set value is passed to the saver together with its holder; a null value goes to
        // ArgumentChecks with the message, and null is the result if that call returns.
        val authorHolder = holder as AuthorHolder
        val saver = authorHolder.saver
        val value = authorHolder.value
        if (value != null) {
          saver.save(authorHolder, value)
        } else {
          ArgumentChecks.throwIllegalArgument("Value should be initialized")
          null
        }
      }
      21 -> {
        // Starts from an empty bundle that the registry fills; if nothing was saved, the result is
        // null rather than an empty bundle.
        val bundleHolder = holder as BundleHolder
        val bundle = createBundle(*arrayOf<Pair<String, Any?>>()).also {
          bundleHolder.registry.performSave(it)
        }
        if (bundle.isEmpty) {
          null
        } else {
          bundle
        }
      }
      22 -> {
        nodeValue(holder as StateNode)
      }
      23 -> {
        val owner: LifecycleHost = holder as SavedStateOwner
        // Each invoke creates and registers a new LifecycleCallback instance.
        owner.lifecycle.addObserver(LifecycleCallback(owner, 0))
        Unit
      }
      24 -> {
        (holder as UuidHolder).value?.let {
          // A malformed string makes UUID.fromString throw IllegalArgumentException.
          UUID.fromString(it)
        }
      }
      25 -> {
        val labelHolder = holder as LabelHolder
        // placement and snapshot are always written together; a null placement clears both, and
        // otherwise the snapshot copies four fields as they are at this moment.
        val placement = readLocal(labelHolder, localPlacement) as GridPlacement?
        labelHolder.placement = placement
        labelHolder.snapshot = placement?.let {
          GridPlacementSnapshot(
            it.entity,
            it.topStartOffsetInGridColumns,
            it.widthInGridColumns,
            it.positioning,
          )
        }
        Unit
      }
      26 -> {
        // Returns the holder itself as a ViewParent; this only checks its type.
        holder as ViewParent
      }
      27 -> {
        val descriptor = holder as PolymorphicHolder
        computeHashCode(descriptor, descriptor.typeParameters)
      }
      // Reads element 0, so an empty list throws IndexOutOfBoundsException.
      28 -> {
        ((holder as ArrayList<*>)[0] as ContainerHolder).harness
      }
      else -> {
        // Returns null for an unspecified or empty size; otherwise it returns the size passed
        // through the mapper.
        val sizeHolder = holder as SizeHolder
        val sizeState = sizeHolder.sizeState
        // 9205357640488583168 packs two NaN dimensions, the unspecified size
        if (sizeState.value.packedValue != 9205357640488583168L && !sizeState.value.isEmpty()) {
          sizeHolder.mapper.map(sizeState.value)
        } else {
          null
        }
      }
    }
  }
}
