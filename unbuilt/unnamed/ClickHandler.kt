/*
 * Routes View clicks to one of five behaviours picked by kind, casting target and argument to the
 * types that branch expects. Kinds 0 and 1 pass the argument, or its payload value, to a callback.
 * Kinds 2 and 3 read a ClickEvent: a link event opens its text as a URL through the link handler's
 * context and then logs the event item. Kind 2 also sends other event types to the second-layer
 * controller. Every other kind builds a language list and shows it in a dropdown PopupWindow
 * anchored to the clicked view.
 */
package unnamed

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import com.usercentrics.sdk.ui.R
import com.usercentrics.sdk.ui.components.UCTextView
import com.usercentrics.sdk.ui.secondLayer.component.header.UCSecondLayerHeader

// One listener for several click actions: kind picks the action, target and argument are its inputs.
class ClickHandler(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : View.OnClickListener {
    /**
     * Needed for the unchecked cast to a function type in kind 1.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // The target and argument must match what kind expects; a wrong type makes the as-cast
        // throw.
        when (kind) {
            0 -> (target as ActionCallback).invoke(argument as ActionEvent)
            1 -> {
                // The cast is nullable, so a null target is allowed, but the ClickPayload cast
                // below still runs before the safe call skips the callback.
                val callback = target as ((Any?) -> Any?)?
                val payload = argument as ClickPayload
                callback?.invoke(payload.value)
            }
            2 -> {
                val sl = target as SecondLayerController
                val event = argument as ClickEvent
                val type = event.type
                // The index is read for every event but used only by ordinals 1 and 2.
                val index = type.index
                // Ordinal 0 opens a link, ordinals 1 and 2 forward the index, and any other
                // ordinal does nothing.
                when (type.ordinal) {
                    0 -> {
                        val linkHandler = sl.linkHandler
                        val url = event.text
                        // If the context reference yields null, no URL opens, but the event is
                        // still logged, through FallbackHandler(20) when no logger is set.
                        val context = linkHandler.contextProvider.contextRef.get()
                        if (context != null) ContextUtils.openUrl(context, url ?: "")
                        (EventLoggerHolder.logger ?: FallbackHandler(20)).log(event.item)
                    }
                    1, 2 -> sl.onAction(index)
                }
            }
            3 -> {
                val header = target as UCSecondLayerHeader
                val event = argument as ClickEvent
                val state = header.viewModel.state
                // The header handles only link events here, and every other type is ignored.
                if (event.type.ordinal == 0) {
                    val linkHandler = state.linkHandler
                    val url = event.text ?: ""
                    val context = linkHandler.contextProvider.contextRef.get()
                    if (context != null) ContextUtils.openUrl(context, url)
                    (EventLoggerHolder.logger ?: FallbackHandler(20)).log(event.item)
                }
            }
            else -> {
                val header = target as UCSecondLayerHeader
                val language = argument as LanguageViewModel
                // A null list or one with no languages shows nothing. Any other non-LanguageList
                // value throws at this cast.
                val list = header.viewModel.content.languageSettings as LanguageList?
                if (list != null && list.languages.isNotEmpty()) {
                    val currentLanguage = list.selected.code
                    val context = header.context
                    val languagePopup = LanguagePopup(context, language)
                    // A pick in the popup is reported back through the header.
                    languagePopup.onLanguageSelected = header::onLanguageSelected
                    val container = ScrollView(context)
                    val layout = LinearLayout(container.context).apply {
                        setId(R.id.ucLanguagesAvailable)
                        setOrientation(LinearLayout.VERTICAL)
                        // The column gets 16dp above and below, with the popup's default padding
                        // at the sides.
                        setPaddingRelative(languagePopup.defaultPadding(), context.dpToPx(16), languagePopup.defaultPadding(), context.dpToPx(16))
                    }
                    val iterator = list.languages.iterator()
                    do {
                        val languageItem = iterator.next()
                        val hasNext = iterator.hasNext()
                        // the last entry gets the default padding at the bottom instead of 16dp
                        val bottomPadding = if (hasNext) languagePopup.context.dpToPx(16) else languagePopup.defaultPadding()
                        // Only the entry whose code equals the selected code is bold. For example,
                        // with "de" selected, only the "de" item is bold.
                        val style = if (currentLanguage == languageItem.code) Typeface.BOLD else Typeface.NORMAL
                        val itemView = UCTextView(context, null).apply {
                            setTextSize(16f)
                            setText(languageItem.label)
                            setTag(languageItem.code)
                            setPaddingRelative(languagePopup.defaultPadding(), languagePopup.defaultPadding(), languagePopup.defaultPadding(), bottomPadding)
                            // Falls back to ucDarkGray when the colours give no text colour.
                            setTextColor(language.colors.textColor ?: ContextCompat.getColor(this.context, R.color.ucDarkGray))
                            setOnClickListener(PopupClickListener(languagePopup, 3))
                            setTypeface(Typeface.DEFAULT, style)
                        }
                        layout.addView(itemView)
                    } while (hasNext)
                    container.addView(layout)
                    languagePopup.popupWindow.apply {
                        setContentView(container)
                        // The width is fixed at 200dp, converted to pixels and truncated, and the
                        // height wraps the list.
                        setWidth(200f.dpToPxF(context).toInt())
                        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE)
                        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                        // Being focusable and touchable outside lets a tap outside the popup
                        // dismiss it, and the dismissal is reported to languagePopup.
                        setFocusable(true)
                        setOutsideTouchable(true)
                        setOnDismissListener(languagePopup)
                        setElevation(12f.dpToPxF(context))
                        setBackgroundDrawable(GradientDrawable().apply {
                            setCornerRadius(4f.dpToPxF(context))
                            // The background is white unless a colour is given, while the border
                            // colour is used exactly as given.
                            setColor(language.colors.backgroundColor ?: Color.WHITE)
                            setStroke(1f.dpToPxF(context).toInt(), language.colors.borderColor)
                        })
                        // The x offset of view.width shifts the dropdown sideways by the anchor's
                        // full width, and the y offset of 0 keeps it just below the anchor.
                        showAsDropDown(view, view.width, 0, 0)
                    }
                }
            }
        }
    }
}
