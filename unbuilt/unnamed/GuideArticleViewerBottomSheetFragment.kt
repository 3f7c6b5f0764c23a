/*
 * Shows an article viewer inside a full-height bottom sheet and finishes the host activity
 * whenever its setup cannot complete. onViewCreated hooks a back callback into the sheet dialog's
 * dispatcher, renders the ArticleViewer with the onArticleEvent handler, and launches a startup
 * block in the view lifecycle scope. loadCredentialsAndInit parses a credentials argument,
 * resolves it, and on success fills the lateinit view model and dependencies from the component
 * graph. collectViewState reads guideArticleViewerViewModel, so initViewModel must have run first.
 * onStart expands the sheet to full height and locks dragging.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import dagger.internal.Preconditions
import zendesk.messaging.R
import zendesk.ui.android.conversation.articleviewer.ArticleViewer

internal class GuideArticleViewerBottomSheetFragment :
    BaseBottomSheetFragment(R.layout.zma_bottom_sheet_guide_article_viewer) {

    /* ---------------------------------- DI ---------------------------------- */
    private lateinit var guideArticleViewerViewModel: GuideArticleViewerViewModel
    private lateinit var localizer: Localizer
    private lateinit var errorReporter: Localizer
    /**
     * Stays null until initViewModel copies it from the graph.
     */
    private var credentials: String? = null
    private lateinit var navigator: MessagingSettings
    /**
     * Becomes true only as the last step of initViewModel; every failure path leaves it false.
     */
    private var viewModelReady = false

    /* ---------------------------------- UI ---------------------------------- */
    private lateinit var articleViewer: ArticleViewer
    private val backPressedCallback = ArticleBackPressedCallback(this, 3)
    private val dismissHandler = TaskRunner(this, 29)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireDialog() as SheetDialog).onBackPressedDispatcher.addCallback(backPressedCallback)

        articleViewer = view.findViewById(R.id.zma_article_viewer)
        // onArticleEvent is declared further down but is already set, because all property
        // initializers run during construction, before onViewCreated.
        articleViewer.render(onArticleEvent)

        // The coroutine is bound to viewLifecycleOwner, not to the fragment's own lifecycle.
        CoroutineLauncher.launch(LifecycleScopes.of(viewLifecycleOwner), null, ViewerStartupBlock(this, null, 3), 3)
    }

    suspend fun collectViewState() {
        // Throws UninitializedPropertyAccessException if called before initViewModel has assigned
        // the view model.
        guideArticleViewerViewModel.viewState.flow.collect(ArticleStateCollector(this, 7))
    }

    suspend fun loadCredentialsAndInit() {
        val context = requireContext()
        // A missing arguments bundle, a missing key or a null parse result all end in closeSheet.
        val credentials = arguments
            ?.getString("GuideArticleViewerBottomSheetFragment.ARG_CREDENTIALS")
            ?.let(AppIdProvider::parse)
            ?: return closeSheet()

        // Both a failure and a success whose value is not a MessagingStarterImpl finish the
        // activity.
        return when (val result = resolveCredentials(context, credentials)) {
            is FailureResult -> closeSheet()
            is SuccessResult -> {
                val messaging = result.value
                if (messaging is MessagingStarterImpl) messaging.initViewModel()
                else closeSheet()
            }
        }
    }

    private fun MessagingStarterImpl.initViewModel() {
        val fragment = this@GuideArticleViewerBottomSheetFragment
        val graph = component.graph
        val arguments = fragment.arguments
        Preconditions.checkNotNull(fragment)
        // the first provided instance is not used
        graph.profileService.get()
        val guideArticleViewerViewModelFactory = Preconditions.checkNotNullFromProvides(
            GuideArticleViewerViewModelFactory(graph.profileService.get(), graph.repository.get(), fragment, arguments)
        )
        fragment.localizer = graph.localizer
        fragment.errorReporter = graph.errorReporter
        fragment.credentials = graph.credentials
        fragment.navigator = graph.navigator
        // The lookup is scoped to this fragment's viewModelStore, so later lookups with the same
        // key reuse the stored instance.
        val viewModelLookup = ViewModelLookup(
            fragment.viewModelStore,
            guideArticleViewerViewModelFactory,
            fragment.defaultViewModelCreationExtras
        )
        val modelClass = GuideArticleViewerViewModel::class
        // Local or anonymous classes have no qualified name, and requireNotNull then throws
        // IllegalArgumentException.
        val qualifiedName = requireNotNull(modelClass.qualifiedName) { "Local and anonymous classes can not be ViewModels" }
        fragment.guideArticleViewerViewModel =
            viewModelLookup.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName)
        fragment.viewModelReady = true
    }

    private fun Dialog.decorateDialog() {
        // Any other dialog type throws IllegalStateException.
        val sheetDialog = this as? SheetDialog ?: error("Dialog must be a BottomSheetDialog.")
        // If the sheet view is not found, the layout changes are skipped, but the behavior
        // settings below are still applied.
        sheetDialog.findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)?.apply {
            // The params are reassigned so the view takes up the changed height.
            layoutParams = layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
            clipToOutline = true
            outlineProvider = SheetOutlineProvider(1)
        }
        sheetDialog.behavior.apply {
            setState(3) // expanded
            isDraggable = false
            skipCollapsed = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the callback so the dispatcher no longer holds it.
        backPressedCallback.remove()
    }

    private fun closeSheet() {
        // Finishes the whole host activity rather than just dismissing the sheet, and does nothing
        // if the fragment is detached.
        activity?.finish()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start and does nothing when there is no dialog.
        dialog?.decorateDialog()
    }


    /* ---------------------------------- Callbacks ---------------------------------- */
    private val onBackClick = ArticleActionHandler(this, 0)
    private val onRetryClick = ArticleActionHandler(this, 1)
    private val onLinkClick = ArticleActionHandler(this, 2)
    private val onArticleEvent = ArticleActionHandler(this, 3)
}
