package zendesk.ui.android.conversations.informationbanner

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat.getColor
import unnamed.InformationBannerContent
import unnamed.InformationBannerViewState
import unnamed.StatefulView
import zendesk.ui.android.R

/**
 * A view displaying an information banner.
 */
class InformationBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = DEFAULT_VALUE
) : FrameLayout(context, attrs, defStyleAttr, DEFAULT_VALUE),
    StatefulView<InformationBannerViewState> {

    /**
     * Sets the current and the view state of the [InformationBannerView] and updates
     * the values of [textState] and state colors.
     */
    override fun update(produce: (InformationBannerViewState) -> InformationBannerViewState) {
        // The producer gets the current state. Its result replaces viewState before the text is
        // copied into the Compose state.
        viewState = produce(viewState)
        textState.value = viewState.state.text
        colorState.value = Color(getColor(context, R.color.default_color_on_background))
    }

    /**
     * Keeps the current view state of the [InformationBannerView]
     */
    private var viewState = InformationBannerViewState()

    /**
     * Holds the current state of the text in the information banner view
     */
    private val textState = mutableStateOf(viewState.state.text)

    /**
     * Holds the current state of the text color in the information banner view.
     */
    private val colorState = mutableStateOf(
        Color(getColor(context, R.color.default_color_on_background))
    )

    /**
     * This must follow the state properties, because it reads viewState, textState and colorState,
     * which are initialized in declaration order.
     */
    init {
        ComposeView(context).apply {
            id = R.id.zuia_information_banner_compose_view
            layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            isFocusable = true
            // The content reads the mutable states, so later assignments recompose it without
            // recreating the view.
            setContent {
                InformationBannerContent(
                    text = textState.value,
                    color = colorState.value
                )
            }
            // The FrameLayout hosts only this ComposeView.
            this@InformationBannerView.addView(this)
        }
        textState.value = viewState.state.text
        colorState.value = Color(getColor(context, R.color.default_color_on_background))
    }

    /**
     * Used for both defStyleAttr and defStyleRes, so no default style is applied.
     */
    private companion object {
        const val DEFAULT_VALUE = 0
    }
}
