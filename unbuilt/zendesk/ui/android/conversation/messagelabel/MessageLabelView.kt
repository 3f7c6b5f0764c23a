package zendesk.ui.android.conversation.messagelabel

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat.getColor
import unnamed.LabelModel
import unnamed.MessageLabelContent
import unnamed.MessageLabelState
import unnamed.StatefulView
import zendesk.ui.android.R

/**
 * A view displaying a message label.
 */
class MessageLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : FrameLayout(context, attrs, defStyleAttr, DEFAULT_VALUE),
    StatefulView<MessageLabelState> {

    /**
     * Sets the current and the view state of the [MessageLabelView] and updates
     * the values of [labelText] and [labelColor].
     */
    override fun update(produce: (MessageLabelState) -> MessageLabelState) {
        // The producer gets the current state, and its result becomes labelState before text and
        // color are copied out.
        labelState = produce(labelState)
        labelText.value = labelState.model.text
        // model.color is an ARGB int, wrapped as a Compose Color.
        labelColor.value = Color(labelState.model.color)
    }

    /**
     * update always derives the next state from this one, so it must hold a complete state before
     * the first call.
     */
    private var labelState = MessageLabelState(LabelModel("", 0))

    /**
     * Holds the current state of the text in the message label view
     */
    private val labelText = mutableStateOf("")

    /**
     * Holds the current state of the text color in the message label view.
     */
    private val labelColor = mutableStateOf(
        Color(getColor(context, R.color.colorOnBackground))
    )

    /**
     * This must stay below the state properties, because it reads labelState, labelText and
     * labelColor, and initializers run in declaration order.
     */
    init {
        ComposeView(context).apply {
            id = R.id.zuia_conversation_message_label_view
            // Dimension resources are converted to whole pixels for the layout margins.
            val margin =
                context.resources.getDimensionPixelSize(R.dimen.zuia_horizontal_spacing_small)
            val bottomMargin =
                context.resources.getDimensionPixelSize(R.dimen.zuia_vertical_spacing_medium)
            // Wraps its content in both directions, so the label takes only its text's size, inset
            // by the margins.
            layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                marginStart = margin
                marginEnd = margin
                this.bottomMargin = bottomMargin
            }
            setContent {
                MessageLabelContent(labelText.value, labelColor.value, null)
            }
            this@MessageLabelView.addView(this)
        }
        // Syncs the Compose values with labelState, so the first frame matches what update would
        // produce.
        labelText.value = labelState.model.text
        labelColor.value = Color(labelState.model.color)
    }

    private companion object {
        const val DEFAULT_VALUE = 0
    }
}
