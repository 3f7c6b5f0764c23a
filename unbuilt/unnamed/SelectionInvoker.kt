/*
 * Reacts to new layout coordinates of a text field node: it records them, updates selection
 * toolbar, handle and cursor visibility for the current handle mode, syncs the text field, then
 * pushes updated geometry to the input session.
 */
package unnamed

import kotlin.Unit
import kotlin.jvm.functions.Function1

internal class SelectionInvoker(
  val viewModel: ChatViewState,
  val selectionEnabled: Boolean,
  val pointerState: PointerStateSource,
  val selectionActions: SelectionHelper,
  val textFieldState: TextFieldContent,
  val scope: CoroutineScope2
) : Function1<NodeCoordinates, Unit> {

  override fun invoke(coordinates: NodeCoordinates) {
    val offsetMapping = viewModel.showCursor
    viewModel.layoutCoordinates = coordinates

    val previousLayoutCoordinates = viewModel.layoutResult()
    
    if (previousLayoutCoordinates != null) {
      previousLayoutCoordinates.innerCoordinates = coordinates
    }

    // With selection disabled it returns here, so the sync and session update below are skipped as
    // well.
    if (!selectionEnabled) return

    if (viewModel.handleMode() == HandleMode.Selection) {
      // Actions are shown only when the view model is active and the pointer state holder's value
      // is true.
      if (viewModel.isActive.value && (pointerState as PointerStateHolder).state.value) {
        selectionActions.show()
      } else {
        selectionActions.hide()
      }

      viewModel.showSelectionStart.value = HandleVisibility.isVisible(selectionActions, true)
      viewModel.showSelectionEnd.value = HandleVisibility.isVisible(selectionActions, false)

      // In Selection mode showCursor follows whether the selection is collapsed; in Cursor mode it
      // follows start handle visibility.
      offsetMapping.value = TextRanges.isCollapsed(textFieldState.selection)
    } else if (viewModel.handleMode() == HandleMode.Cursor) {
      offsetMapping.value = HandleVisibility.isVisible(selectionActions, true)
    }

    TextFieldSync.update(viewModel, textFieldState, scope)
    val layoutCoordinates = viewModel.layoutResult()
    if (layoutCoordinates != null) {
      val session = viewModel.inputSession
      if (session != null && viewModel.hasFocus()) {
        val innerCoordinates = layoutCoordinates.innerCoordinates
        if (innerCoordinates != null && innerCoordinates.isAttached()) {
          val outerCoordinates = layoutCoordinates.outerCoordinates
          if (outerCoordinates != null) {
            val layout = layoutCoordinates.layout
            val transform = CoordinatesFunction(innerCoordinates, 3)
            val innerBounds = CoordinateBounds.boundsOf(innerCoordinates)
            val outerBounds = innerCoordinates.localBounds(outerCoordinates, false)
            // Only the session the owner currently holds as active receives the layout, bounds and
            // transform.
            if (session.owner.activeSession.get() == session) {
              session.delegate.update(textFieldState, scope, layout, transform, innerBounds, outerBounds)
            }
          }
        }
      }
    }
  }
}
