package zendesk.ui.android.conversation.activitymessage

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat.getColor
import unnamed.ActivityMessageContent
import unnamed.ActivityMessageViewState
import unnamed.StatefulView
import zendesk.ui.android.R

/**
 * A view displaying an activity message.
 */
class ActivityMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = DEFAULT_VALUE
) : FrameLayout(context, attrs, defStyleAttr, DEFAULT_VALUE),
    StatefulView<ActivityMessageViewState> {

    /**
     * Sets the current and the view state of the [ActivityMessageView] and updates
     * the values of [textState] and state colors.
     */
    override fun update(produce: (ActivityMessageViewState) -> ActivityMessageViewState) {
        // The producer gets the current state. Its result replaces viewState before the Compose
        // values are refreshed from it.
        viewState = produce(viewState)
        textState.value = viewState.state.text
        colorState.value = Color(getColor(context, R.color.default_color_on_background))
    }

    /**
     * Keeps the current view state of the [ActivityMessageView]
     */
    private var viewState = ActivityMessageViewState()

    /**
     * Holds the current state of the text in the activity message view
     */
    private val textState = mutableStateOf(viewState.state.text)

    /**
     * Holds the current state of the text color in the activity message view.
     */
    private val colorState = mutableStateOf(
        Color(getColor(context, R.color.default_color_on_background))
    )

    /**
     * This must stay below the state properties, because it reads viewState, textState and
     * colorState, and Kotlin runs initializers in declaration order.
     */
    init {
        ComposeView(context).apply {
            id = R.id.zuia_activity_message_compose_view
            layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            isFocusable = true
            // The content reads the mutable states, so later assignments recompose this content
            // without rebuilding the view.
            setContent {
                ActivityMessageContent(
                    text = textState.value,
                    color = colorState.value
                )
            }
            // The ComposeView is the only child. The FrameLayout just hosts it.
            this@ActivityMessageView.addView(this)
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
